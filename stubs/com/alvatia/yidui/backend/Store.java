// Replacement of the app's backend server: the in-memory store (users, codes, posts, orders, ...)
// with a short seed and the placeholder files it serves.
package com.alvatia.yidui.backend;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public class Store {

    public static final String FILE_HOST = "http://api.appserver.example/";
    public static final int SERVICE_UID = 1;
    public static final int SEED_MAX_UID = 5;

    public static class User {
        public int id;
        public String mobile = "", pwd = "", token = "", rToken = "", type = "1";
        public String name = "", img = "", au = "0";
        public String post = "", company = "", abbreviation = "", phone = "", residence = "", wei = "", desc = "", card = "";
        public int isVip, vipState;
        public String vipExpiry = "";
        public Set<Integer> labels = new LinkedHashSet<>();
        public int isExpand = 1, isContact = 1;
        public String unionid = "", openid = "";
        public int minutes, reportState = 1, partner, lastSeenComment;
        public boolean encounterUsed, caller;
        public String callId;
        public long callStart;
        public Map<Integer, Long> history = new LinkedHashMap<>();
        public Set<Integer> favourites = new HashSet<>();
        public List<String[]> contacts = new ArrayList<>();
        public List<String> invited = new ArrayList<>();
    }

    /** A published item: kind 1 text post, 2 pushed post / fast help, 3 comment, 4 voice road show. */
    public static class Info {
        public int id, uid, kind, isNi, lookNum;
        public String content = "", title = "", voice = "", voiceTime = "", label = "1";
        public String userName = "", userCompany = "", userMobile = "", labelId = "", typeId = "";
        public Map<String, String> files = new LinkedHashMap<>();
        public Map<Integer, Integer> votes = new HashMap<>();
        public Set<Integer> played = new HashSet<>();
        public Set<Integer> helpers = new LinkedHashSet<>();
        public int seenHelpers;
        public boolean published = true;
        public long time = System.currentTimeMillis();
    }

    public static class Sub {
        public int id, uid, target;
        public boolean active = true;
        public long time = System.currentTimeMillis();
    }

    public static class Message {
        public int id, uid, isRead;
        public String title = "", content = "";
        public long time = System.currentTimeMillis();
    }

    public static class Meeting {
        public int id, owner, anonymous;
        public String name = "", meetingTime = "";
        public Map<Integer, Integer> members = new LinkedHashMap<>();
        public Set<Integer> invited = new LinkedHashSet<>();
        public boolean deleted;
    }

    public static class Order {
        public int id, uid, pay, isPay, target, ruleId, minutes;
        public String orderNum = "", type = "1", money = "", fenshu = "";
        public long time = System.currentTimeMillis();
    }

    public static class Call {
        public int id, uid, partner, minutes;
        public String callId = "";
        public long start, end;
    }

    public static class Report {
        public int id, uid, target;
        public String kind = "", type = "", desc = "";
        public long time = System.currentTimeMillis();
    }

    public static class Feedback {
        public int id, uid;
        public String contents = "", phone = "";
        public List<String> imgs = new ArrayList<>();
    }

    public final Map<Integer, User> users = new LinkedHashMap<>();
    public final List<Info> infos = new ArrayList<>();
    public final List<Info> ads = new ArrayList<>();
    public final List<Sub> subs = new ArrayList<>();
    public final List<Message> messages = new ArrayList<>();
    public final Map<Integer, Meeting> meetings = new LinkedHashMap<>();
    public final Map<Integer, Order> orders = new LinkedHashMap<>();
    public final List<Call> calls = new ArrayList<>();
    public final List<Report> reports = new ArrayList<>();
    public final List<Feedback> feedbacks = new ArrayList<>();
    public final Set<String> matches = new HashSet<>();
    public final LinkedList<Integer> waiting = new LinkedList<>();
    public final Map<String, String> codes = new HashMap<>();
    public final Map<String, byte[]> files = new HashMap<>();
    /** The API routes that were called over plain http rather than through a TLS tunnel. */
    public final Set<String> plainHttp = new HashSet<>();
    public final Map<String, List<String>> horns = new HashMap<>();
    public final Map<String, List<String>> labelGroups = new LinkedHashMap<>();
    public final Map<Integer, String> labelNames = new LinkedHashMap<>();
    public String edition = "1.0";
    public int enforce = 0;
    private int seq = 100;
    private final Random random = new Random();

    public Store() {
        seed();
    }

    public synchronized int nextId() {
        return ++seq;
    }

    public String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    public String randomHex(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(Integer.toHexString(random.nextInt(16)));
        return sb.toString();
    }

    public static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    public User user(String id) {
        try {
            return users.get(Integer.parseInt(id.trim()));
        } catch (Exception e) {
            return null;
        }
    }

    public User userByMobile(String mobile) {
        for (User u : users.values()) if (u.mobile.equals(mobile)) return u;
        return null;
    }

    public Info info(int id) {
        for (Info i : infos) if (i.id == id) return i;
        for (Info i : ads) if (i.id == id) return i;
        return null;
    }

    public Sub sub(int uid, int target) {
        for (Sub s : subs) if (s.active && s.uid == uid && s.target == target) return s;
        return null;
    }

    public boolean subscribed(int uid, int target) {
        return sub(uid, target) != null;
    }

    public void message(int uid, String title, String content) {
        Message m = new Message();
        m.id = nextId();
        m.uid = uid;
        m.title = title;
        m.content = content;
        messages.add(m);
    }

    public String saveFile(String name, byte[] bytes) {
        String path = "uploads/" + nextId() + "_" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(path, bytes);
        return path;
    }

    public User newUser(String mobile, String type) {
        User u = new User();
        u.id = nextId();
        u.mobile = mobile;
        u.type = type == null || type.isEmpty() ? "1" : type;
        u.name = "用户" + (mobile.length() > 4 ? mobile.substring(mobile.length() - 4) : mobile);
        u.img = FILE_HOST + "uploads/avatar.png";
        u.phone = mobile;
        users.put(u.id, u);
        message(u.id, "欢迎加入", "完善资料并认证后即可发布信息、查看人脉和发起会议。");
        return u;
    }

    private User seedUser(int id, String name, String company, String abbreviation, String post, String type, Color colour) {
        User u = new User();
        u.id = id;
        u.mobile = "1380000000" + id;
        u.phone = u.mobile;
        u.pwd = "123456";
        u.token = randomHex(32);
        u.rToken = "rt" + id + "_seed";
        u.name = name;
        u.company = company;
        u.abbreviation = abbreviation;
        u.post = post;
        u.type = type;
        u.au = "1";
        u.residence = "上海";
        u.wei = "wx_" + id;
        u.desc = company + "，欢迎交流合作。";
        u.img = FILE_HOST + "uploads/avatar" + id + ".png";
        u.card = FILE_HOST + "uploads/card.png";
        files.put("uploads/avatar" + id + ".png", png(colour));
        users.put(id, u);
        return u;
    }

    private Info seedInfo(int uid, int kind, String content) {
        Info i = new Info();
        i.id = nextId();
        i.uid = uid;
        i.kind = kind;
        i.content = content;
        i.label = kind == 2 ? "2" : "1";
        i.time = System.currentTimeMillis() - i.id * 60000L;
        infos.add(i);
        return i;
    }

    private void seed() {
        files.put("uploads/avatar.png", png(new Color(0x9E9E9E)));
        files.put("uploads/card.png", png(new Color(0x90CAF9)));
        files.put("uploads/ad.png", png(new Color(0xFFB300)));
        files.put("uploads/voice.wav", wav());
        files.put("uploads/app.apk", apk());

        labelGroups.put("行业", List.of("互联网", "金融", "制造", "教育"));
        labelGroups.put("需求", List.of("找投资", "找客户", "找渠道", "找人才"));
        labelGroups.put("资源", List.of("资金", "技术", "供应链", "市场"));
        int labelId = 1;
        for (List<String> names : labelGroups.values()) for (String n : names) labelNames.put(labelId++, n);

        User service = seedUser(SERVICE_UID, "客服小助手", "平台客服中心", "客服", "客服专员", "1", new Color(0x26A69A));
        service.isVip = 1;
        User a = seedUser(2, "张伟", "上海启明科技有限公司", "启明科技", "总经理", "1", new Color(0xEF5350));
        User b = seedUser(3, "李娜", "杭州云帆资本", "云帆资本", "投资总监", "2", new Color(0x42A5F5));
        User c = seedUser(4, "王强", "苏州精工制造", "精工制造", "创始人", "3", new Color(0x66BB6A));
        User d = seedUser(5, "陈静", "北京优学教育", "优学教育", "市场总监", "1", new Color(0xAB47BC));
        a.labels.addAll(List.of(1, 6));
        b.labels.addAll(List.of(2, 9));
        c.labels.addAll(List.of(3, 11));
        d.labels.addAll(List.of(4, 8));
        b.isVip = 1;
        b.vipState = 1;
        b.vipExpiry = time(System.currentTimeMillis() + 300L * 86400000L);
        for (User u : users.values()) u.minutes = 100;

        seedInfo(2, 1, "寻找长三角地区的软件外包合作伙伴，项目周期半年。");
        seedInfo(3, 2, "关注早期科技项目，欢迎创业者投递商业计划书。");
        seedInfo(4, 1, "工厂有闲置产能，承接精密零部件加工订单。");
        seedInfo(5, 1, "招募线下教育渠道代理，城市不限。");
        seedInfo(2, 1, "公司新产品上线，寻找行业客户试用。");
        seedInfo(3, 1, "本周五在上海有一场投资人沙龙，欢迎报名。");
        Info comment = seedInfo(4, 3, "合作顺利，按时交付，值得推荐。");
        comment.userName = "王强";
        comment.userCompany = "苏州精工制造";
        Info comment2 = seedInfo(5, 3, "对接效率很高，沟通顺畅。");
        comment2.userName = "陈静";
        comment2.userCompany = "北京优学教育";
        Info show = seedInfo(2, 4, "");
        show.title = "一分钟介绍启明科技";
        show.voice = "uploads/voice.wav";
        show.voiceTime = "1";
        Info show2 = seedInfo(3, 4, "");
        show2.title = "云帆资本的投资方向";
        show2.voice = "uploads/voice.wav";
        show2.voiceTime = "1";

        for (int n = 1; n <= 2; n++) {
            Info ad = new Info();
            ad.id = nextId();
            ad.uid = SERVICE_UID;
            ad.kind = 1;
            ad.label = "3";
            ad.content = n == 1 ? "开通VIP，查看更多人脉" : "一分钟路演，让更多人听见你";
            ads.add(ad);
        }

        Sub s1 = new Sub();
        s1.id = nextId();
        s1.uid = 2;
        s1.target = 3;
        Sub s2 = new Sub();
        s2.id = nextId();
        s2.uid = 3;
        s2.target = 2;
        subs.add(s1);
        subs.add(s2);

        Meeting m = new Meeting();
        m.id = nextId();
        m.owner = 2;
        m.name = "周五项目对接会";
        m.meetingTime = time(System.currentTimeMillis() + 86400000L);
        m.members.put(2, 1);
        meetings.put(m.id, m);

        horns.put("1", List.of("欢迎来到首页，右滑收藏感兴趣的信息", "完成认证可获得更多曝光"));
        horns.put("2", List.of("VIP会员可查看全网搜索和浏览记录", "VIP会员享专属服务团队"));
        horns.put("3", List.of("人脉广场每日更新"));
        horns.put("4", List.of("趣味偶遇：随机匹配一位同行语音畅聊"));
        horns.put("5", List.of("会议室内请文明发言"));
        horns.put("6", List.of("点评内容需真实客观"));
        horns.put("7", List.of("一分钟路演，介绍你的项目"));

        waiting.add(4);
    }

    public static byte[] png(Color colour) {
        try {
            BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 16; x++) for (int y = 0; y < 16; y++) image.setRGB(x, y, colour.getRGB());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (Exception e) {
            return new byte[0];
        }
    }

    private static byte[] wav() {
        int rate = 8000, samples = rate / 2;
        byte[] b = new byte[44 + samples];
        String head = "RIFF....WAVEfmt ";
        for (int i = 0; i < head.length(); i++) b[i] = (byte) head.charAt(i);
        putInt(b, 4, 36 + samples);
        putInt(b, 16, 16);
        b[20] = 1;
        b[22] = 1;
        putInt(b, 24, rate);
        putInt(b, 28, rate);
        b[32] = 1;
        b[34] = 8;
        String data = "data";
        for (int i = 0; i < 4; i++) b[36 + i] = (byte) data.charAt(i);
        putInt(b, 40, samples);
        for (int i = 0; i < samples; i++) b[44 + i] = (byte) (128 + 40 * Math.sin(2 * Math.PI * 440 * i / rate));
        return b;
    }

    private static void putInt(byte[] b, int at, int v) {
        for (int i = 0; i < 4; i++) b[at + i] = (byte) (v >> (8 * i));
    }

    private static byte[] apk() {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ZipOutputStream zip = new ZipOutputStream(out);
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write("<manifest package=\"com.alvatia.yidui\"/>".getBytes("UTF-8"));
            zip.closeEntry();
            zip.close();
            return out.toByteArray();
        } catch (Exception e) {
            return new byte[0];
        }
    }
}

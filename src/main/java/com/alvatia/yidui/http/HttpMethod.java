/*
 * Holds the server addresses the app talks to, the integer codes that tag each request, and static
 * helpers that put together a request's form fields and start it. Most helpers build a new HashMap
 * of String fields, often adding the signed-in user's id read from the UserInfoCache singleton.
 * They pass it with an HTTP verb, a URL constant, the caller's callback and a request code to
 * AnsynHttpRequest.requestGetOrPost. A few upload files through the overload that also takes
 * parallel lists of file paths and form field names. The class keeps no mutable state, so calls
 * are independent and may come in any order, and the IS_TEST flag fixes which hosts the URLs name
 * when the class is compiled.
 */
package com.alvatia.yidui.http;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alvatia.yidui.app.App;
import com.alvatia.yidui.app.UserInfoCache;
import com.alvatia.yidui.utils.LogUtil;
import com.alvatia.yidui.utils.ToastUtil;
import com.alvatia.yidui.utils.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 数据请求接口
 */
public class HttpMethod {
    /**
     * Base for web pages and share links rather than API calls, used by DOWNLOAD_SHARE_URL,
     * MAIN_PAGE_SHARE_URL and PRIVACY_PROTOCOL. It is not tied to IS_TEST, so it names the same
     * host in both environments.
     */
    public static final String HTTP_H5_URL = "http://h5.appserver.example/";

    /**
     * true 测试环境  false 正式环境
     */
    private static final boolean IS_TEST = false;
    public static final String ROOT_URL = IS_TEST ? "https://test.appserver.example//api/" : "https://api.appserver.example/api1/" ;

    public static final String ROOT_IMG_URL = IS_TEST ? "http://test.appserver.example/" : "http://api.appserver.example/" ;
    /**
     * Both branches of this ternary and of the one on the next line hold the same string, so
     * IS_TEST does not change IP or _IP.
     */
    public static final String IP = IS_TEST ? "http://test.appserver.example/:443/" : "http://test.appserver.example/:443/" ;
    public static final String _IP = IS_TEST ? "http://test.appserver.example/" : "http://test.appserver.example/" ;
    /**
     * FORMAL_URL and FORMAL give the same string in both branches, and FORMAL_IMG_URL differs
     * between branches only in its host name. The endpoint constants below are built from
     * ROOT_URL, TEST_URL, ROOT_IMG_URL and HTTP_H5_URL, not from these.
     */
    public static final String FORMAL_URL = IS_TEST ? "http://api.appserver.example/api1/" : "http://api.appserver.example/api1/" ;//正式环境
    public static final String FORMAL_IMG_URL = IS_TEST ? "http://api.appserver.example//" : "http://api1.appserver.example//" ;//正式环境
    private static final String FORMAL = IS_TEST ? "http://api.appserver.example" : "http://api.appserver.example" ;//正式环境
    private static final String TEST_URL = IS_TEST ? "https://test.appserver.example//api/" : ROOT_URL ;//测试环境或正式环境
    private static final String api = IS_TEST ? "api1" : "api1" ;

    public static final int MAX_LIMIT = 10;

    //接口地址
    public static final String ABOUT_US_URL = ROOT_IMG_URL + "html/about_as.html";
    /**
     * Each address is a base plus a server path, and the helpers further down pair one with the
     * request code of a matching name, for example LOGIN with HTTP_LOGIN. Some paths repeat: HRON
     * and GET_HORN both end in "user/horn", SELECT_LABEL and USER_LABEL both end in
     * "user/user_label", and WX_BIND and WX_OLD_WX_NEW_WX_BIND both end in
     * "login/bind_user_wxinfo". The helpers that share a path still pass different request codes.
     */
    public static final String ADD_ONE_MINUTE = ROOT_URL + "road_show/add_show";
    public static final String ADVERTISIN_MAP = ROOT_URL + "index/Advertisin_map";
    public static final String ALL_INTERNET_SEARCH = ROOT_URL + "search/search";
    public static final String AUDIT_SHIELDING = ROOT_URL + "login/app_result";
    public static final String AUTHENTICATION = ROOT_URL + "Authentication/Authentication";
    public static final String BANGBANG_ADD = ROOT_URL + "fast_help/add";
    public static final String BANGBANG_PERMISSION = ROOT_URL + "fast_help/check_user";
    public static final String BANG_HELP_HIM = ROOT_URL + "fast_help/help_him";
    public static final String CALL_CHANGE_USERINFO = ROOT_URL + "encounter_match/change_userinfo";
    public static final String CALL_CHECK_USER = ROOT_URL + "encounter_match/check_user";
    public static final String CALL_MATCHING_LIST = ROOT_URL + "encounter_match/matching_list";
    public static final String CALL_MATCHING_USER = ROOT_URL + "encounter_match/matching_user";
    public static final String CALL_RELEASE_USER = ROOT_URL + "encounter_match/release_user";
    public static final String CALL_REMAINING_TIME = ROOT_URL + "encounter_match/get_userinfo";
    public static final String CALL_USER_CALLING = ROOT_URL + "encounter_match/user_calling";
    public static final String CANCLE_SUBSCRIBER = ROOT_URL + "login/user_qudingmy";
    /**
     * A full literal that is not built from any base, so IS_TEST does not move it. Like
     * DOWNLOAD_SHARE_URL and MAIN_PAGE_SHARE_URL, it ends in an open "uid=" query parameter with
     * no value after it.
     */
    public static final String CARD_SHARE_URL = "http://share.appserver.example/share.html?uid=";
    public static final String CHAR_INFO = ROOT_URL + "user/chat";
    public static final String CODE = ROOT_URL + "login/code";
    public static final String COMMENTS_DO_LIKES = ROOT_URL + "comments/do_likes";
    public static final String COMMENT_ADD = ROOT_URL + "comments/add";
    public static final String COMMENT_LIST = ROOT_URL + "comments/comments_list";
    public static final String COMMENT_LIST_RED_POINT = ROOT_URL + "comments/message_unread";
    public static final String COMMENT_LIST_RED_POINTS = ROOT_URL + "comments/comments_allbrowse";
    public static final String DELETE_MY_ISSUE = ROOT_URL + "login/del_rel";
    public static final String DOWNLOAD_SHARE_URL = HTTP_H5_URL + "H5/down/index?uid=";
    public static final String EACH_SUBSCRIBE = ROOT_URL + "/Square/each_subscribe";
    public static final String EDIT_APP = ROOT_URL + "login/user_channel";
    /**
     * Built on TEST_URL rather than ROOT_URL, like the meeting endpoints further down. In a build
     * with IS_TEST false both bases are the same string, so the resulting address is the same
     * either way.
     */
    public static final String EXIT_TALK = TEST_URL + "amusing_see/exit_talk";
    public static final String FAST_HELP_GET_REMINDER = ROOT_URL + "fast_help/get_reminder";
    public static final String FEED_BACK = ROOT_URL + "login/user_content";
    public static final String FOLLOW_DISPLAY = ROOT_URL + "login/user_follow_display";
    public static final String GET_AU = ROOT_URL + "show/gerUserAu";
    public static final String GET_ENTERPRISE = ROOT_URL + "Partner/Partner";
    public static final String GET_HOME = ROOT_URL + "index/index";
    public static final String GET_HOME_CALLBACK = ROOT_URL + "index/callBack";
    public static final String GET_HORN = ROOT_URL + "user/horn";
    public static final String GET_MINUTES = TEST_URL + "meeting/get_minutes";
    public static final String GET_ORDER_REMINDER = ROOT_URL + "my/get_order_reminder";
    public static final String GET_PIPEI = ROOT_URL + "user/setSystem";
    public static final String GET_REPORT_TYPE = ROOT_URL + "encounter_match/get_report_type";
    public static final String GET_RONGTOKEN = ROOT_URL + "login/r_token";
    public static final String GET_SERVER_INFO = ROOT_URL + "user_message/get_server_info";
    public static final String GET_TAG = ROOT_URL + "login/my_push";
    public static final String GET_USER_IMG = ROOT_URL + "login/user_img";
    public static final String GET_VERSION = ROOT_URL + "version";
    public static final String H5_URL = ROOT_IMG_URL + "html/Privacy.html";
    public static final String H5_URL_COMMENT = ROOT_IMG_URL + "html/comments.html";
    public static final String HRON = ROOT_URL + "user/horn";
    public static final String HTTTP_meetingUsers = ROOT_URL + "meeting/meeting_user";
    public static final String LOGIN = ROOT_URL + "login/login";
    public static final String LOOK_HISTORY = ROOT_URL + "History/lists";
    public static final String MAINPAGE = ROOT_URL + "center/center";
    public static final String MAIN_PAGE_SHARE_URL = HTTP_H5_URL + "h5/card/index?uid=";
    public static final String MEETING_ADD_NUMBER = TEST_URL + "meeting/add_number";
    public static final String MEETING_DEL = TEST_URL + "meeting/meeting_del";
    public static final String MEETING_DEL_USER = TEST_URL + "meeting/del_user";
    public static final String MEETING_DINFO = TEST_URL + "meeting/meeting_desc";
    public static final String MEETING_INVITE = TEST_URL + "meeting/invite_meeting";
    public static final String MEETING_LEVEL = TEST_URL + "meeting/level_meeting";
    public static final String MEETING_UPDATE = TEST_URL + "meeting/update_meeting";
    public static final String MEETNG_ADD = TEST_URL + "meeting/add_meeting";
    public static final String MEETNG_CHECK = TEST_URL + "meeting/add_check";
    public static final String MEETNG_LIST = TEST_URL + "meeting/meeting_list";
    public static final String MY_ATTENTION = ROOT_URL + "login/user_follow";
    public static final String MY_FOLLOW_DEL = ROOT_URL + "my/follow_del";
    public static final String MY_FOLLOW_LIST = ROOT_URL + "my/follow_list";
    public static final String MY_GET_INFO = ROOT_URL + "my/get_info";
    public static final String MY_HISTORY_LIST = ROOT_URL + "my/history_list";
    public static final String MY_ISSUE = ROOT_URL + "login/user_release";
    public static final String MY_ORDER = ROOT_URL + "user/my_order";
    public static final String MY_ORDER_LIST = ROOT_URL + "my/order_list";
    public static final String MY_PEOPLE_NUMBER = ROOT_URL + "login/user_totalchannel";
    public static final String MY_PEOPLE_PULSE = ROOT_URL + "login/user_mysubscribe";
    public static final String MY_RELEASE_DEL = ROOT_URL + "my/release_del";
    public static final String MY_RELEASE_LIST = ROOT_URL + "my/release_list";
    public static final String MY_SEARCH_ALL = ROOT_URL + "search/search_all";
    public static final String NEW_RELEASE = ROOT_URL + "login/new_release";
    public static final String ONE_MINUTE = ROOT_URL + "road_show/show_list";
    public static final String ORDER_PAY = ROOT_URL + "user/order";
    public static final String PEOPLE_PULSE_SQUARE = ROOT_URL + "login/user_square";
    public static final String PEOPLE_PULSE_SQUARE_SEARCH = ROOT_URL + "login/square_search";
    public static final String PHONE_CODE_LOGIN = ROOT_URL + "login/user_code_login";
    public static final String PHONE_WX_REGISTER = ROOT_URL + "login/user_register";
    public static final String PRIVACY_PROTOCOL = HTTP_H5_URL + "privacy.html";
    public static final String RECHARGE_MINUTES = ROOT_URL + "recharge/recharge_minutes";
    public static final String REFUND = ROOT_URL + "vip/refund";
    public static final String REGISTER_USER_LABEL = ROOT_URL + "show/choice_userlabel";
    public static final String REGITER = ROOT_URL + "login/register";
    public static final String REPORT = ROOT_URL + "user/user_report";
    public static final String ROAD_SHOW_CHECK_USER = ROOT_URL + "road_show/check_user";
    public static final String ROAD_SHOW_GET_REMINDER = ROOT_URL + "road_show/get_reminder";
    public static final String SELECT_LABEL = ROOT_URL + "user/user_label";
    public static final String SHOW_PLAY = ROOT_URL + "road_show/show_play";
    public static final String SUBSCRIBER_MY = ROOT_URL + "login/user_subscribe";
    public static final String SUBSCRIBER_TA = ROOT_URL + "login/user_dingmy";
    public static final String UPDATE_MESSAGE = ROOT_URL + "user/user_update";
    public static final String UPDATE_PASSWORD = ROOT_URL + "login/up_pwd";
    public static final String UPDATE_PHONE = ROOT_URL + "login/up_mobile";
    public static final String UP_LABEL = ROOT_URL + "user/up_label";
    public static final String USER_CLEAN_MESSAGE = ROOT_URL + "user_message/clean_message";
    public static final String USER_CONTACT_DYNAMIC = ROOT_URL + "address_book/contact_dynamic";
    public static final String USER_FIRST_OPEN = ROOT_URL + "encounter_match/use_encounter";
    public static final String USER_IMAGE_ZILIAO = ROOT_URL + "encounter_match/getzl_info";
    public static final String USER_LABEL = ROOT_URL + "user/user_label";
    public static final String USER_LAST_MESSAGE = ROOT_URL + "user_message/get_last_message";
    public static final String USER_MESSAGE_LIST = ROOT_URL + "user_message/message_list";
    public static final String USER_MSG_SHARE = ROOT_URL + "address_book/bookinvite_state";
    public static final String USER_PHONELIST = ROOT_URL + "address_book/user_contact";
    public static final String USER_RECHARGER = ROOT_URL + "recharge/get_rechargerules";
    public static final String USER_REPORT = ROOT_URL + "encounter_match/user_report";
    public static final String USER_SEND_MSG_SHARE = ROOT_URL + "address_book/send_message";
    public static final String USER_UPDATE_PHONELIST = ROOT_URL + "address_book/save_addressbook";
    public static final String VIP_SERVICE = ROOT_URL + "vip/index";
    public static final String WX_BIND = ROOT_URL + "login/bind_user_wxinfo";
    public static final String WX_CHECK = ROOT_URL + "login/check_user_wxinfo";
    public static final String WX_LOGIN = ROOT_URL + "login/user_wxwarrant";
    public static final String WX_OLD_WX_NEW_WX_BIND = ROOT_URL + "login/bind_user_wxinfo";

    //请求码
    public static final int HTTP_ADVERTISIN_MAP = 110016;
    /**
     * Each helper passes one of these codes as the last argument of requestGetOrPost, right beside
     * its callback. Where two helpers post to the same URL, the codes are what tell them apart.
     * For example, getOrderPay passes HTTP_ORDER_PAY (110013) and getOrderInfoPay passes
     * HTTP_ORDER_INFO_PAY (110014), and both post to ORDER_PAY. Adding an endpoint takes a URL
     * constant, a code constant and a helper that pairs them.
     */
    public static final int HTTP_ALL_INTERNET_SEARCH = 130017;
    public static final int HTTP_AUDIT_SHIELDING = 130025;
    public static final int HTTP_AUTHENTICATION = 130004;
    public static final int HTTP_CALL_CHANGE_USERINFO = 200011;
    public static final int HTTP_CALL_CHECK_USER = 200007;
    public static final int HTTP_CALL_MATCHING_LIST = 200013;
    public static final int HTTP_CALL_MATCHING_USER = 200010;
    public static final int HTTP_CALL_RELEASE_USER = 200008;
    public static final int HTTP_CALL_REMAINING_TIME = 200009;
    public static final int HTTP_CALL_USER_CALLING = 200012;
    public static final int HTTP_CANCLE_SUBSCRIBER = 130014;
    public static final int HTTP_CHAR_INFO = 110010;
    public static final int HTTP_CODE = 130003;
    public static final int HTTP_DELETE_MY_ISSUE = 130011;
    public static final int HTTP_EDIT_APP = 110061;
    public static final int HTTP_FEED_BACK = 130019;
    public static final int HTTP_FOLLOW_DISPLAY = 110017;
    public static final int HTTP_GET_AU = 110022;
    public static final int HTTP_GET_ENTERPRISE = 110019;
    public static final int HTTP_GET_HOME = 110001;
    public static final int HTTP_GET_HOME_CALLBACK = 110002;
    public static final int HTTP_GET_HORN = 110007;
    public static final int HTTP_GET_PIPEI = 110021;
    public static final int HTTP_GET_REPORT_TYPE = 200014;
    public static final int HTTP_GET_RONGTOKEN = 110020;
    public static final int HTTP_GET_TAG = 110003;
    public static final int HTTP_GET_USER_IMG = 110008;
    public static final int HTTP_GET_VERSION = 110018;
    public static final int HTTP_LOGIN = 130002;
    public static final int HTTP_LOOK_HISTORY = 130009;
    public static final int HTTP_MAINPAGE = 130005;
    public static final int HTTP_MY_ATTENTION = 130018;
    public static final int HTTP_MY_ISSUE = 130010;
    public static final int HTTP_MY_ORDER = 110011;
    public static final int HTTP_MY_PEOPLE_NUMBER = 130022;
    public static final int HTTP_MY_PEOPLE_PULSE = 130014;
    public static final int HTTP_NEW_RELEASE = 110004;
    public static final int HTTP_OLD_WX_NEW_WX_BIND = 200003;
    public static final int HTTP_ORDER_INFO_PAY = 110014;
    public static final int HTTP_ORDER_PAY = 110013;
    public static final int HTTP_PEOPLE_PULSE_SQUARE = 130015;
    public static final int HTTP_PEOPLE_PULSE_SQUARE_SEARCH = 130021;
    public static final int HTTP_PHONE_CODE_LOGIN = 200005;
    public static final int HTTP_PHONE_WX_REGISTER = 200004;
    public static final int HTTP_REFUND = 110015;
    public static final int HTTP_REGISTER_USER_LABEL = 200006;
    public static final int HTTP_REGITER = 130001;
    public static final int HTTP_RENMAI = 120000;
    public static final int HTTP_REPORT = 110009;
    public static final int HTTP_SELECT_LABEL = 130020;
    public static final int HTTP_SUBSCRIBER_MY = 130012;
    public static final int HTTP_SUBSCRIBER_TA = 110012;
    public static final int HTTP_UPDATE_MESSAGE = 130007;
    public static final int HTTP_UPDATE_PASSWORD = 130016;
    public static final int HTTP_UPDATE_PHONE = 130008;
    public static final int HTTP_UPDATE_USER_PHONELIST = 200018;
    public static final int HTTP_UP_LABEL = 110006;
    public static final int HTTP_USER_CONTACT_DYNAMIC = 200019;
    public static final int HTTP_USER_FIRST_OPEN = 200022;
    public static final int HTTP_USER_IMAGE_ZILIAO = 200023;
    public static final int HTTP_USER_LABEL = 110005;
    public static final int HTTP_USER_MSG_SHARE = 200020;
    public static final int HTTP_USER_PHONELIST = 200017;
    public static final int HTTP_USER_RECHARGER = 200016;
    public static final int HTTP_USER_REPORT = 200015;
    public static final int HTTP_USER_SEND_MSG_SHARE = 200021;
    public static final int HTTP_VIP_SERVICE = 130006;
    public static final int HTTP_WX_BIND = 200002;
    public static final int HTTP_WX_CHECK = 200001;
    public static final int HTTP_WX_LOGIN = 200000;
    /**
     * From here the codes use the HTTTP_ prefix. commentList, the meeting helpers, the
     * one-minute-show helpers and the message helpers pass these, so search for both prefixes when
     * looking for a code.
     */
    public static final int HTTTP_ADD_ONE_MINUTE = 120029;
    public static final int HTTTP_BANGBANG_ADD = 110026;
    public static final int HTTTP_BANGBANG_PERMISSION = 110025;
    public static final int HTTTP_BANG_HELP_HIM = 110042;
    public static final int HTTTP_COMMENTS_DO_LIKES = 110039;
    public static final int HTTTP_COMMENT_ADD = 110024;
    public static final int HTTTP_COMMENT_LIST = 110023;
    public static final int HTTTP_COMMENT_LIST_RED_POINT = 130023;
    public static final int HTTTP_COMMENT_LIST_RED_POINTS = 130024;
    public static final int HTTTP_EXIT_TALK = 110143;
    public static final int HTTTP_FAST_HELP_GET_REMINDER = 110056;
    public static final int HTTTP_GET_MINUTES = 110038;
    public static final int HTTTP_GET_ORDER_REMINDER = 110059;
    public static final int HTTTP_GET_SERVER_INFO = 110055;
    public static final int HTTTP_MEETING_ADD_NUMBER = 110037;
    public static final int HTTTP_MEETING_DEL = 110035;
    public static final int HTTTP_MEETING_DEL_USER = 110040;
    public static final int HTTTP_MEETING_INFO = 110036;
    public static final int HTTTP_MEETING_INVITE = 110041;
    public static final int HTTTP_MEETING_LEVEL = 110043;
    public static final int HTTTP_MEETING_UPDATE = 110034;
    public static final int HTTTP_MEETNG_ADD = 110032;
    public static final int HTTTP_MEETNG_CHECK = 110030;
    public static final int HTTTP_MEETNG_LIST = 110031;
    public static final int HTTTP_MY_FOLLOW_DEL = 110049;
    public static final int HTTTP_MY_FOLLOW_LIST = 110048;
    public static final int HTTTP_MY_GET_INFO = 110044;
    public static final int HTTTP_MY_HISTORY_LIST = 110050;
    public static final int HTTTP_MY_ORDER_LIST = 110045;
    public static final int HTTTP_MY_RELEASE_DEL = 110047;
    public static final int HTTTP_MY_RELEASE_LIST = 110046;
    public static final int HTTTP_MY_SEARCH_ALL = 110051;
    public static final int HTTTP_ONE_MINUTE = 110027;
    public static final int HTTTP_RECHARGE_MINUTES = 110033;
    public static final int HTTTP_ROAD_SHOW_CHECK_USER = 110057;
    public static final int HTTTP_ROAD_SHOW_GET_REMINDER = 110058;
    public static final int HTTTP_SHOW_PLAY = 110028;
    public static final int HTTTP_USER_CLEAN_MESSAGE = 110054;
    public static final int HTTTP_USER_LAST_MESSAGE = 110053;
    public static final int HTTTP_USER_MESSAGE_LIST = 110052;
    /**
     * This field has the same name as the meetingUsers method further down. Java keeps fields and
     * methods in separate namespaces, so both compile, and the method passes this field (110060)
     * as its request code.
     */
    public static final int meetingUsers = 110060;

    //注册
    public static void regiter(Context context, AnsynHttpRequest.ObserverCallBack callback ,String mobile ,String pwd
            ,String yzm,String type) {

        // The four sign-up values go into the map exactly as given, with no check for null or
        // empty text here, and are posted to REGITER under code HTTP_REGITER (130001). type is
        // passed through unchanged.
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("pwd",pwd);
        params.put("yzm",yzm);
        params.put("type",type);
        AnsynHttpRequest.requestGetOrPost(context, AnsynHttpRequest.POST,
                REGITER, params, callback, HTTP_REGITER);
    }
    //登录
    public static void login(Context context, AnsynHttpRequest.ObserverCallBack callback ,String mobile ,String pwd) {
        // Posts only mobile and pwd. Unlike most helpers it reads nothing from UserInfoCache, so
        // it does not depend on any cached user id.
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("pwd",pwd);
        AnsynHttpRequest.requestGetOrPost(context, AnsynHttpRequest.POST,
                LOGIN, params, callback, HTTP_LOGIN);
    }
    //验证码
    public static void code(Context context, AnsynHttpRequest.ObserverCallBack callback ,String mobile ,String type) {

        // type is passed through unchanged beside the mobile number.
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("type",type);
        // Logs the whole map before the request starts, so the log line holds both the mobile
        // number and type as sent.
        Log.d("HttpMethod","params:"+params);
        AnsynHttpRequest.requestGetOrPost(context, AnsynHttpRequest.POST, CODE, params, callback, HTTP_CODE);
    }
    //认证中心
    public static void getAuthentication(Context context,AnsynHttpRequest.ObserverCallBack callback,String uid){
        // uid is taken from the caller here, not from UserInfoCache as in getMainPage, so the
        // caller decides which user's record is requested.
        HashMap<String,String> params = new HashMap<>();
        params.put("uid" ,uid);
        AnsynHttpRequest.requestGetOrPost(context , AnsynHttpRequest.POST ,
                AUTHENTICATION , params , callback , HTTP_AUTHENTICATION);
    }
    //我的
    public static void getMainPage(Context context,AnsynHttpRequest.ObserverCallBack callback,String id){
        // id names the profile to load, while uid is always the signed-in user read from
        // UserInfoCache. The "" + turns the cached id into a String for the map, so viewing
        // profile "88" while signed in as user 42 sends id=88 and uid=42.
        HashMap<String,String> params = new HashMap<>();
        params.put("id" ,id);
        params.put("uid" ,""+UserInfoCache.init().getUserId());
        AnsynHttpRequest.requestGetOrPost(context , AnsynHttpRequest.POST ,
                MAINPAGE , params , callback , HTTP_MAINPAGE);
    }
    //会员服务
    public static void getVipService(Context context,AnsynHttpRequest.ObserverCallBack callback,String uid){
        // As in getAuthentication, the caller supplies uid, so nothing is read from the cache
        // here.
        HashMap<String,String> params = new HashMap<>();
        params.put("uid" ,uid);
        AnsynHttpRequest.requestGetOrPost(context , AnsynHttpRequest.POST ,
                VIP_SERVICE , params , callback , HTTP_VIP_SERVICE);
    }
    //修改信息
    public static void getUpdateMessage(Context context,AnsynHttpRequest.ObserverCallBack callback,
                                        String uid ,String name ,String post ,String company ,String abbreviation
                                        ,String phone ,String residence ,String wei ,String desc ,String card
                                        ,String img){
        // The profile text fields go in as plain form values, each put as given, null included.
        // The two optional images, card and img, are collected apart from them as file uploads.
        HashMap<String,String> params = new HashMap<>();
        params.put("uid" ,uid);
        params.put("name" ,name);
        params.put("post" ,post);
        params.put("company" ,company);
        params.put("abbreviation" ,abbreviation);
        params.put("phone" ,phone);
        params.put("residence" ,residence);
        params.put("wei" ,wei);
        params.put("desc" ,desc);
        // The two lists are built in step: the path at index i and the field name at index i
        // always belong together, so any new optional image must be added to both lists at once.
        List<String> filePaths  = new ArrayList<>();
        List<String> fieldNames  = new ArrayList<>();
        // TextUtils.isEmpty is true for both null and "", so a missing card adds nothing to either
        // list. Example: card "" and img "/sdcard/a.jpg" give filePaths ["/sdcard/a.jpg"] and
        // fieldNames ["img"].
        if(!TextUtils.isEmpty(card)){
            filePaths.add(card);
            fieldNames.add("card");
        }
        if(!TextUtils.isEmpty(img)){
            filePaths.add(img);
            fieldNames.add("img");
        }
        // Calls the overload that also takes the file lists. When both images are empty, the lists
        // passed are empty rather than null.
        AnsynHttpRequest.requestGetOrPost(context , AnsynHttpRequest.POST ,
                UPDATE_MESSAGE , params , filePaths,fieldNames,callback , HTTP_UPDATE_MESSAGE);
    }

    //修改手机号码
    public static void getUpdatePhone(Context context,AnsynHttpRequest.ObserverCallBack callback
            ,String uid ,String mobiles
            ,String newMobile ,String yzm){
        // The current number goes under "mobiles" and the new one under "new_mobile", next to the
        // code yzm and the caller's uid.
        HashMap<String,String> params = new HashMap<>();
        params.put("uid" ,uid);
        params.put("mobiles" ,mobiles);
        params.put("new_mobile" ,newMobile);
        params.put("yzm" ,yzm);
        AnsynHttpRequest.requestGetOrPost(context , AnsynHttpRequest.POST ,
                UPDATE_PHONE , params , callback , HTTP_UPDATE_PHONE);
    }

    //查看历史记录
    public static void getLookHistory(Context context,AnsynHttpRequest.ObserverCallBack callback
            ,String uid ,String page){
        // page is a String here, passed on unchanged. Helpers such as oneMinute and meetingList
        // take an int instead and convert it with "" +.
        HashMap<String,String> params = new HashMap<>();
        params.put("uid" ,uid);
        params.put("page" ,page);
        AnsynHttpRequest.requestGetOrPost(context , AnsynHttpRequest.POST ,
                LOOK_HISTORY , params , callback , HTTP_LOOK_HISTORY);
    }
    //我的发布
    public static void getMyIssue(Context context,AnsynHttpRequest.ObserverCallBack callback
            ,String uid ,String page){
        HashMap<String,String> params = new HashMap<>();
        params.put("uid" ,uid);
        params.put("page" ,page);
        AnsynHttpRequest.requestGetOrPost(context , AnsynHttpRequest.POST ,
                MY_ISSUE , params , callback , HTTP_MY_ISSUE);
    }
    //删除我的发布
    public static void getDeleteMyIssue(Context context,AnsynHttpRequest.ObserverCallBack callback
            ,String id ){
        // Sends only the post id. No uid is added, so the post is identified by id alone.
        HashMap<String,String> params = new HashMap<>();
        params.put("id" ,id);
        AnsynHttpRequest.requestGetOrPost(context , AnsynHttpRequest.POST ,
                DELETE_MY_ISSUE , params , callback , HTTP_DELETE_MY_ISSUE);
    }
    //我的订阅
    public static void getSubscriberMy(Context context,AnsynHttpRequest.ObserverCallBack callback
            ,String uid ,String page){
        // uid and page both come from the caller rather than from the cache.
        HashMap<String,String> params = new HashMap<>();
        params.put("uid" ,uid);
        params.put("page" ,page);
        AnsynHttpRequest.requestGetOrPost(context , AnsynHttpRequest.POST ,
                SUBSCRIBER_MY , params , callback , HTTP_SUBSCRIBER_MY);
    }
    //订阅他人
    public static void getSubscriberTA(Context context,AnsynHttpRequest.ObserverCallBack callback
            ,String uid ,String subscribeId){
        // Same two fields as getCancleSubscriberTA: the caller's uid and the target's
        // subscribe_id. Only the URL and the request code differ.
        HashMap<String,String> params = new HashMap<>();
        params.put("uid" ,uid);
        params.put("subscribe_id" ,subscribeId);
        AnsynHttpRequest.requestGetOrPost(context , AnsynHttpRequest.POST ,
                SUBSCRIBER_TA , params , callback , HTTP_SUBSCRIBER_TA);
    }
    //取消订阅他人
    public static void getCancleSubscriberTA(Context context,AnsynHttpRequest.ObserverCallBack callback
            ,String uid ,String subscribeId){
        // Undoes getSubscriberTA. It sends the identical fields to CANCLE_SUBSCRIBER under code
        // HTTP_CANCLE_SUBSCRIBER.
        HashMap<String,String> params = new HashMap<>();
        params.put("uid" ,uid);
        params.put("subscribe_id" ,subscribeId);
        AnsynHttpRequest.requestGetOrPost(context , AnsynHttpRequest.POST ,
                CANCLE_SUBSCRIBER , params , callback , HTTP_CANCLE_SUBSCRIBER);
    }


    //我的人脉
    public static void getMyPeoplePulse(Context context,AnsynHttpRequest.ObserverCallBack callback
            ,String uid ,String page){
        // The caller supplies both uid and page, as in getSubscriberMy.
        HashMap<String,String> params = new HashMap<>();
        params.put("uid" ,uid);
        params.put("page" ,page);
        AnsynHttpRequest.requestGetOrPost(context , AnsynHttpRequest.POST ,
                MY_PEOPLE_PULSE , params , callback , HTTP_MY_PEOPLE_PULSE);
    }
    //我的频道数
    public static void getTotalChannelNumber(Context context,AnsynHttpRequest.ObserverCallBack callback
            ,String uid ){
        // Sends only the caller's uid.
        HashMap<String,String> params = new HashMap<>();
        params.put("uid" ,uid);
        AnsynHttpRequest.requestGetOrPost(context , AnsynHttpRequest.POST ,
                MY_PEOPLE_NUMBER , params , callback , HTTP_MY_PEOPLE_NUMBER);
    }
    //人脉广场
    public static void getPeoplePulseSquare(Context context,AnsynHttpRequest.ObserverCallBack callback
            ,String page){
        // page comes from the caller and uid from UserInfoCache. Compare getpPeoplePulseSquare,
        // whose name differs by one letter and which posts a search to another address.
        HashMap<String,String> params = new HashMap<>();
        params.put("page" ,page);
        params.put("uid" , "" + UserInfoCache.init().getUserId());
        AnsynHttpRequest.requestGetOrPost(context , AnsynHttpRequest.POST ,
                PEOPLE_PULSE_SQUARE , params , callback , HTTP_PEOPLE_PULSE_SQUARE);
    }
    //修改密码
    public static void getUpdatePassword(Context context,AnsynHttpRequest.ObserverCallBack callback
            ,String mobiles ,String newPassword ,String yzm){
        // Carries no uid. The account is found by the mobile number sent under "mobiles", together
        // with the new password and the code yzm.
        HashMap<String,String> params = new HashMap<>();
        params.put("mobiles" ,mobiles);
        params.put("new_password" ,newPassword);
        params.put("yzm" ,yzm);
        AnsynHttpRequest.requestGetOrPost(context , AnsynHttpRequest.POST ,
                UPDATE_PASSWORD , params , callback , HTTP_UPDATE_PASSWORD);
    }
    //全网搜索
    public static void getAllInternetSearch(Context context,AnsynHttpRequest.ObserverCallBack callback
            ,String uid ,String search ){
        // search is sent as given, empty or null included, next to the caller's uid.
        HashMap<String,String> params = new HashMap<>();
        params.put("uid" ,uid);
        params.put("search" ,search);
        AnsynHttpRequest.requestGetOrPost(context , AnsynHttpRequest.POST ,
                ALL_INTERNET_SEARCH , params , callback , HTTP_ALL_INTERNET_SEARCH);
    }
    //首页
    public static void getHome(Context context,AnsynHttpRequest.ObserverCallBack callback
            , String page ,String extra){
        // uid is read from the cache on every call, so each request carries whatever id the cache
        // holds at that moment. Only uid, page and from are sent.
        HashMap<String,String> params = new HashMap<>();
        params.put("uid" ,"" + UserInfoCache.init().getUserId());
        params.put("page" ,page);
        params.put("from" ,page);//值和page一样
        AnsynHttpRequest.requestGetOrPost(context , AnsynHttpRequest.POST ,
                GET_HOME , params , callback , HTTP_GET_HOME);
        LogUtil.e("请求业务",String.valueOf(params));

    }
    //我关注的人
    public static void getMyAttention(Context context,AnsynHttpRequest.ObserverCallBack callback
            ,String page){
        // Unlike the helpers that always add uid, this one builds the map so that a signed-out
        // user can still fetch the list without any uid field.
        HashMap<String,String> params = new HashMap<>();
        // isLogin() is compared with 1, so any other return value, not just 0, counts as signed
        // out and leaves uid out.
        if (UserInfoCache.init().isLogin() == 1) {//没有登录不传uid
            params.put("uid" ,"" + UserInfoCache.init().getUserId());
        }
        params.put("page" ,page);
        AnsynHttpRequest.requestGetOrPost(context , AnsynHttpRequest.POST ,
                MY_ATTENTION , params , callback , HTTP_MY_ATTENTION);
    }

    //意见反馈
    public static void getFeedback(Context context,AnsynHttpRequest.ObserverCallBack callback
            ,String contents,String phone ,List<String> filesPath){
        HashMap<String,String> params = new HashMap<>();
        // Uses the same isLogin() == 1 test as getMyAttention; contents and phone are sent in both
        // cases.
        if (UserInfoCache.init().isLogin() == 1) {//用户登录uid传，否则不传
            params.put("uid" ,"" + UserInfoCache.init().getUserId());
        }
        params.put("contents" ,contents);
        params.put("phone" ,phone);
        List<String> fieldNames  = new ArrayList<>();
        // Field names are numbered from 1 while list positions start at 0, so three paths give
        // img1, img2 and img3. A null or empty filesPath leaves fieldNames empty.
        if (filesPath != null && filesPath.size() > 0) {
            for (int i = 0; i < filesPath.size(); i ++) {
                fieldNames.add("img" + (i+1));
            }
        }
        // filesPath is passed on as the caller gave it, even when it is null, alongside the
        // fieldNames built above.
        AnsynHttpRequest.requestGetOrPost(context , AnsynHttpRequest.POST ,
                FEED_BACK , params , filesPath, fieldNames , callback , HTTP_FEED_BACK);
    }
    //选择标签
    public static void getSelectLabel(Context context,AnsynHttpRequest.ObserverCallBack callback){
        HashMap<String,String> params = new HashMap<>();
        // When signed in, both uid and the cached token are sent. When signed out, the map stays
        // empty but is still passed as a non-null map.
        if (UserInfoCache.init().isLogin() == 1) {
            params.put("uid" ,"" + UserInfoCache.init().getUserId());
            params.put("token" ,UserInfoCache.init().getUserToken());
        }
        AnsynHttpRequest.requestGetOrPost(context , AnsynHttpRequest.POST ,
                SELECT_LABEL , params , callback , HTTP_SELECT_LABEL);
    }
    //点击拨打
    public static void getHomeCallback(Context context,AnsynHttpRequest.ObserverCallBack callback
            ,int infoId, int state,int type){
        // The three ints become Strings through "" +. infoId 7, state 1 and type 2 give info_id=7,
        // state=1 and type=2, plus the cached uid.
        HashMap<String,String> params = new HashMap<>();
        params.put("uid" ,"" + UserInfoCache.init().getUserId());
        params.put("info_id" ,"" + infoId);
        params.put("state" ,"" + state);
        params.put("type" ,"" + type);
        AnsynHttpRequest.requestGetOrPost(context , AnsynHttpRequest.POST ,
                GET_HOME_CALLBACK , params , callback , HTTP_GET_HOME_CALLBACK);
        // Logs the map after the request has been started. The tag text is only a log label.
        LogUtil.e("10000000000",String.valueOf(params));
    }
    //个人标签
    public static void getTag(Context context,AnsynHttpRequest.ObserverCallBack callback){
        // Sends only the cached uid to GET_TAG under code HTTP_GET_TAG (110003).
        HashMap<String,String> params = new HashMap<>();
        params.put("uid" ,"" + UserInfoCache.init().getUserId());
        AnsynHttpRequest.requestGetOrPost(context , AnsynHttpRequest.POST ,
                GET_TAG , params , callback , HTTP_GET_TAG);
    }
    //新增发布
    public static void getNewRelease(Context context,AnsynHttpRequest.ObserverCallBack callback
            ,String content, String labelId, String isNi, String typeId){

        // Sends the same four posting fields that getOrderInfoPay sends with a payment: content,
        // label_id, is_ni and type_id. This helper posts them to NEW_RELEASE with no payment
        // fields.
        HashMap<String,String> params = new HashMap<>();
        params.put("uid" ,"" + UserInfoCache.init().getUserId());
        params.put("content" ,content);
        params.put("label_id" ,labelId);
        params.put("is_ni" ,isNi);
        params.put("type_id" ,typeId);

        AnsynHttpRequest.requestGetOrPost(context , AnsynHttpRequest.POST ,
                NEW_RELEASE , params , callback , HTTP_NEW_RELEASE);
    }

    //获取自己的个人标签
    public static void getUserLabel(Context context,AnsynHttpRequest.ObserverCallBack callback){

        // Reads the user's own labels through USER_LABEL, the same path as SELECT_LABEL. It sends
        // no token, unlike getSelectLabel.
        HashMap<String,String> params = new HashMap<>();
        params.put("uid" ,"" + UserInfoCache.init().getUserId());

        AnsynHttpRequest.requestGetOrPost(context , AnsynHttpRequest.POST ,
                USER_LABEL , params , callback , HTTP_USER_LABEL);
    }

    //更新个人标签
    public static void getUpLabel(Context context,AnsynHttpRequest.ObserverCallBack callback,String userLabel){
        // The whole label selection goes as one string under user_label, so any joining of several
        // labels into one value happens before this call.
        HashMap<String,String> params = new HashMap<>();
        params.put("uid" ,"" + UserInfoCache.init().getUserId());
        params.put("user_label" ,userLabel);

        AnsynHttpRequest.requestGetOrPost(context , AnsynHttpRequest.POST ,
                UP_LABEL , params , callback , HTTP_UP_LABEL);
    }

    //获取人脉资源
    public static void getHorn(Context context,AnsynHttpRequest.ObserverCallBack callback, String...type){
        HashMap<String,String> params = new HashMap<>();
        // type is a varargs array and only type[0] is sent. getHorn(ctx, cb) sends no fields at
        // all. getHorn(ctx, cb, "2", "5") sends type=2, and "5" never reaches the map. Java makes
        // an empty array when no varargs are given, so the length check works then, but an
        // explicit null array would throw here.
        if (type.length != 0) {
            params.put("type" ,type[0]);
        }
        AnsynHttpRequest.requestGetOrPost(context , AnsynHttpRequest.POST ,
                HRON , params , callback , HTTP_GET_HORN);
    }

    // 获取用户头像信息
    public static void getUserImg(Context context,AnsynHttpRequest.ObserverCallBack callback,
                                  String id){
        // Sends only the id passed in; the cached user id is not added.
        HashMap<String,String> params = new HashMap<>();
        params.put("id" ,id);


        AnsynHttpRequest.requestGetOrPost(context , AnsynHttpRequest.POST ,
                GET_USER_IMG , params , callback , HTTP_GET_USER_IMG);
    }


    //获取人脉广场搜索
    public static void getpPeoplePulseSquare(Context context,AnsynHttpRequest.ObserverCallBack callback,
                                  int page ,String search ,String from){

        // page arrives as an int and becomes a String through "" +, so page 3 is sent as "3".
        // search and from are passed as given, and uid comes from the cache.
        HashMap<String,String> params = new HashMap<>();
        params.put("page" ,"" + page);
        params.put("search" ,search);
        params.put("uid" ,""+UserInfoCache.init().getUserId());
        params.put("from" ,from);

        AnsynHttpRequest.requestGetOrPost(context , AnsynHttpRequest.POST ,
                PEOPLE_PULSE_SQUARE_SEARCH , params , callback , HTTP_PEOPLE_PULSE_SQUARE_SEARCH);
    }

    //频道举报
    public static void getReport(Context context,AnsynHttpRequest.ObserverCallBack callback
            ,int jbType ,int jbDesc ,int bzjUid){
        // All three report values are ints turned into Strings, so jb_desc carries a number, not
        // free text. The reporter's uid comes from the cache.
        HashMap<String,String> params = new HashMap<>();
        params.put("jb_type" ,"" + jbType);
        params.put("jb_desc" ,"" + jbDesc);
        params.put("bzj_uid" ,"" + bzjUid);
        params.put("uid" ,"" + UserInfoCache.init().getUserId());

        AnsynHttpRequest.requestGetOrPost(context , AnsynHttpRequest.POST ,
                REPORT , params , callback , HTTP_REPORT);
    }

    //消息列表
    public static void getChatInfo(Context context,AnsynHttpRequest.ObserverCallBack callback
            ,String dUid){//dUid 目标id
        // Pairs the cached uid with the other user's id under d_uid.
        HashMap<String,String> params = new HashMap<>();
        params.put("uid" ,"" + UserInfoCache.init().getUserId());
        params.put("d_uid" ,dUid);

        AnsynHttpRequest.requestGetOrPost(context , AnsynHttpRequest.POST ,
                CHAR_INFO , params , callback , HTTP_CHAR_INFO);
    }

    //我的订单列表
    public static void getOrderList(Context context,AnsynHttpRequest.ObserverCallBack callback
            ,String type ,int page){
        // Posts to MY_ORDER ("user/my_order"). myOrderLst further down posts to MY_ORDER_LIST
        // ("my/order_list"), with its own code.
        HashMap<String,String> params = new HashMap<>();
        params.put("uid" ,"" + UserInfoCache.init().getUserId());
        params.put("type" ,type);
        params.put("page" ,"" + page);
        AnsynHttpRequest.requestGetOrPost(context , AnsynHttpRequest.POST ,
                MY_ORDER , params , callback , HTTP_MY_ORDER);
    }

    //下订阅租合租频道订单
    public static void getOrderPay(Context context,AnsynHttpRequest.ObserverCallBack callback ,String pay
            ,String money){
        // Posts to the same ORDER_PAY address as getOrderInfoPay, under its own request code.
        HashMap<String,String> params = new HashMap<>();
        params.put("uid" ,"" + UserInfoCache.init().getUserId());
        // type is fixed at "1" here and at "0" in getOrderInfoPay. This value and the request code
        // are the only things telling the server and the callback which kind of order was placed.
        params.put("type" ,"1");
        params.put("pay" ,pay);
        params.put("money" ,money);

        AnsynHttpRequest.requestGetOrPost(context , AnsynHttpRequest.POST ,
                ORDER_PAY , params , callback , HTTP_ORDER_PAY);
    }

    //订阅他人钱下订阅订单
    public static void getOrderInfoPay(Context context,AnsynHttpRequest.ObserverCallBack callback ,String pay
            ,String money ,String fenshu ,String content ,String labelId ,String isNi ,String typeId){
        // Order with a post attached: besides pay and money it sends fenshu and the four posting
        // fields that getNewRelease uses, so the order and the post's details go out together in
        // one request.
        HashMap<String,String> params = new HashMap<>();
        params.put("uid" ,"" + UserInfoCache.init().getUserId());
        params.put("type" ,"0");
        params.put("pay" ,pay);
        params.put("money" ,money);
        params.put("fenshu" ,fenshu);

        params.put("content" ,content);
        params.put("label_id" ,labelId);
        params.put("is_ni" ,isNi);
        params.put("type_id" ,typeId);

        AnsynHttpRequest.requestGetOrPost(context , AnsynHttpRequest.POST ,
                ORDER_PAY , params , callback , HTTP_ORDER_INFO_PAY);
    }

    //申请退款
    public static void getRefund(Context context,AnsynHttpRequest.ObserverCallBack callback ){
        // The map holds only the cached uid; no order id is sent.
        HashMap<String,String> params = new HashMap<>();
        params.put("uid" ,"" + UserInfoCache.init().getUserId());

        AnsynHttpRequest.requestGetOrPost(context , AnsynHttpRequest.POST ,
                REFUND , params , callback , HTTP_REFUND);
    }

    //获取广告数据  无公参
    public static void getAdvertisin(Context context,AnsynHttpRequest.ObserverCallBack callback
            ){
        // One of the three helpers that pass null instead of a map, so no uid and no other field
        // is sent. getEnterprise also uses GET, while getVersion passes null with POST.
        AnsynHttpRequest.requestGetOrPost(context , AnsynHttpRequest.GET ,
                ADVERTISIN_MAP , null , callback , HTTP_ADVERTISIN_MAP);
    }

    //关注与取关
    public static void getFollowDisplay(Context context,AnsynHttpRequest.ObserverCallBack callback
            ,int id){
        HashMap<String,String> params = new HashMap<>();
        params.put("id" ,"" + id);

        AnsynHttpRequest.requestGetOrPost(context , AnsynHttpRequest.POST ,
                FOLLOW_DISPLAY , params , callback , HTTP_FOLLOW_DISPLAY);
    }


    //获取版本
    public static void getVersion(Context context,AnsynHttpRequest.ObserverCallBack callback
    ){

        // Passes null params with POST, so the request carries no form fields at all.
        AnsynHttpRequest.requestGetOrPost(context , AnsynHttpRequest.POST ,
                GET_VERSION , null , callback , HTTP_GET_VERSION);
    }

    //关于我们
    public static void getEnterprise(Context context,AnsynHttpRequest.ObserverCallBack callback
    ){
        // GET with null params, like getAdvertisin, tagged HTTP_GET_ENTERPRISE (110019).
        AnsynHttpRequest.requestGetOrPost(context , AnsynHttpRequest.GET ,
                GET_ENTERPRISE , null , callback , HTTP_GET_ENTERPRISE);
    }

    //获取融云token
    public static void getRongToken(Context context,AnsynHttpRequest.ObserverCallBack callback){

        // Only the cached uid is sent; the token comes back in the response handled by the
        // callback.
        HashMap<String,String> params = new HashMap<>();
        params.put("uid" ,"" + UserInfoCache.init().getUserId());


        AnsynHttpRequest.requestGetOrPost(context , AnsynHttpRequest.POST ,
                GET_RONGTOKEN , params , callback , HTTP_GET_RONGTOKEN);
    }

    //是否接受推送
    public static void getPiPei(Context context,AnsynHttpRequest.ObserverCallBack callback
            ,int type ,int status){
        // type and status are ints turned into Strings: type 1 with status 0 sends type=1 and
        // status=0 with the cached uid.
        HashMap<String,String> params = new HashMap<>();
        params.put("uid" ,"" + UserInfoCache.init().getUserId());
        params.put("type" ,"" + type);
        params.put("status" ,"" + status);
        AnsynHttpRequest.requestGetOrPost(context , AnsynHttpRequest.POST ,
                GET_PIPEI , params , callback , HTTP_GET_PIPEI);
    }

    /**
     * Posts only the cached uid to GET_AU, tagged HTTP_GET_AU (110022).
     */
    public static void getAu(Context context,AnsynHttpRequest.ObserverCallBack callback){

        HashMap<String,String> params = new HashMap<>();
        params.put("uid" ,"" + UserInfoCache.init().getUserId());


        AnsynHttpRequest.requestGetOrPost(context , AnsynHttpRequest.POST ,
                GET_AU , params , callback , HTTP_GET_AU);
    }

    //用户评论
    public static void commentList(Context context,AnsynHttpRequest.ObserverCallBack callback
            ,int page ,String keyword){
        // page becomes a String through "" +. keyword is put as given, so a null keyword is passed
        // on as null.
        HashMap<String,String> params = new HashMap<>();
        params.put("uid" ,"" + UserInfoCache.init().getUserId());
        params.put("page" ,"" + page);
        params.put("keyword" ,keyword);

        AnsynHttpRequest.requestGetOrPost(context , AnsynHttpRequest.POST ,
                COMMENT_LIST , params , callback , HTTTP_COMMENT_LIST);
    }

    //获取是否有未读消息
    public static void getRedPoint(Context context,AnsynHttpRequest.ObserverCallBack callback
    ){
        // Only reads the unread state. getAddRedPoint below sends the same single uid field, and
        // the two differ only in URL and request code.
        HashMap<String,String> params = new HashMap<>();
        params.put("uid" ,"" + UserInfoCache.init().getUserId());

        AnsynHttpRequest.requestGetOrPost(context , AnsynHttpRequest.POST ,
                COMMENT_LIST_RED_POINT , params , callback , HTTTP_COMMENT_LIST_RED_POINT);
    }

    //点进去时数据已读
    public static void getAddRedPoint(Context context,AnsynHttpRequest.ObserverCallBack callback
    ){
        // Sends the same uid as getRedPoint, but to COMMENT_LIST_RED_POINTS under code
        // HTTTP_COMMENT_LIST_RED_POINTS (130024).
        HashMap<String,String> params = new HashMap<>();
        params.put("uid" ,"" + UserInfoCache.init().getUserId());

        AnsynHttpRequest.requestGetOrPost(context , AnsynHttpRequest.POST ,
                COMMENT_LIST_RED_POINTS , params , callback , HTTTP_COMMENT_LIST_RED_POINTS);
    }

    //用户评论
    public static void addComment(Context context,AnsynHttpRequest.ObserverCallBack callback
            ,String userName ,String userMobile ,String userCompany ,String content
            ,List<String> values ,List<String> fieldNames){
        // Unlike getUpdateMessage, the file lists are not built here. values and fieldNames come
        // from the caller and are passed on unchanged, so the caller must pair them index by index
        // in the same way.
        HashMap<String,String> params = new HashMap<>();
        params.put("uid" ,"" + UserInfoCache.init().getUserId());
        params.put("user_name" ,userName);
        params.put("user_mobile" ,userMobile);
        params.put("user_company" ,userCompany);
        params.put("content" ,content);

        AnsynHttpRequest.requestGetOrPost(context , AnsynHttpRequest.POST ,
                COMMENT_ADD , params , values, fieldNames , callback , HTTTP_COMMENT_ADD);
    }

    /**
     * Sends the cached uid to BANGBANG_PERMISSION under code HTTTP_BANGBANG_PERMISSION (110025).
     */
    public static void checkUser(Context context,AnsynHttpRequest.ObserverCallBack callback
            ){
        HashMap<String,String> params = new HashMap<>();
        params.put("uid" ,"" + UserInfoCache.init().getUserId());

        AnsynHttpRequest.requestGetOrPost(context , AnsynHttpRequest.POST ,
                BANGBANG_PERMISSION , params , callback , HTTTP_BANGBANG_PERMISSION);
    }

    //邦帮帮发布，voiceUrl不再上传
    public static void addBangBang(Context context,AnsynHttpRequest.ObserverCallBack callback
            ,String content ,String voiceUrl ,String payType ){
        // pay_type is passed on as the caller's string, next to content and the cached uid.
        HashMap<String,String> params = new HashMap<>();
        params.put("uid" ,"" + UserInfoCache.init().getUserId());
        params.put("content" ,content);
        params.put("pay_type" ,payType);

        AnsynHttpRequest.requestGetOrPost(context , AnsynHttpRequest.POST ,
                BANGBANG_ADD , params , callback , HTTTP_BANGBANG_ADD);
    }

    //一分钟秀
    public static void oneMinute(Context context,AnsynHttpRequest.ObserverCallBack callback,int page){
        // The int page becomes a String, so page 1 is sent as "1".
        HashMap<String,String> params = new HashMap<>();
        params.put("uid" ,"" + UserInfoCache.init().getUserId());
        params.put("page" ,"" + page);
        AnsynHttpRequest.requestGetOrPost(context , AnsynHttpRequest.POST ,
                ONE_MINUTE , params , callback , HTTTP_ONE_MINUTE);
    }

    //一分钟秀
    public static void addOneMinute(Context context, AnsynHttpRequest.ObserverCallBack callback
            ,String title,String labelId ,String typeId ,String voiceUrl ,String voiceTime ,String num
            ,String payType){
        // The text fields go as form values, and the recording goes as a file upload built below.
        HashMap<String,String> params = new HashMap<>();
        params.put("uid" ,"" + UserInfoCache.init().getUserId());
        params.put("title" ,title);
        params.put("label_id" ,labelId);
        params.put("type_id" ,typeId);
        params.put("voice_time" ,voiceTime);
        params.put("num" ,num);
        params.put("pay_type" ,payType);

        // These lists always hold exactly one entry.
        List<String> values = new ArrayList<>();
        List<String> fieldNames = new ArrayList<>();
        // Unlike the image checks in getUpdateMessage, voiceUrl is added with no emptiness test,
        // so the "voice" field is listed even when voiceUrl is null or "".
        values.add(voiceUrl);
        fieldNames.add("voice");

        AnsynHttpRequest.requestGetOrPost(context , AnsynHttpRequest.POST ,
                ADD_ONE_MINUTE , params , values, fieldNames , callback , HTTTP_ADD_ONE_MINUTE);
    }

    //播放
    public static void showPlay(Context context,AnsynHttpRequest.ObserverCallBack callback
            ,int rId){
        // The int rId is sent as r_id through "" +.
        HashMap<String,String> params = new HashMap<>();
        params.put("uid" ,"" + UserInfoCache.init().getUserId());
        params.put("r_id" ,"" + rId);
        AnsynHttpRequest.requestGetOrPost(context , AnsynHttpRequest.POST ,
                SHOW_PLAY , params , callback , HTTTP_SHOW_PLAY);
    }

    //建群时检查
    public static void meetingCheck(Context context,AnsynHttpRequest.ObserverCallBack callback
            ){
        // Sends only the cached uid, to an address built on TEST_URL like every other meeting
        // endpoint.
        HashMap<String,String> params = new HashMap<>();
        params.put("uid" ,"" + UserInfoCache.init().getUserId());
        AnsynHttpRequest.requestGetOrPost(context , AnsynHttpRequest.POST ,
                MEETNG_CHECK , params , callback , HTTTP_MEETNG_CHECK);
    }

    //群列表
    public static void meetingList(Context context,AnsynHttpRequest.ObserverCallBack callback
            ,int page){
        // Same shape as oneMinute: cached uid plus an int page turned into a String.
        HashMap<String,String> params = new HashMap<>();
        params.put("uid" ,"" + UserInfoCache.init().getUserId());
        params.put("page" ,"" + page);
        AnsynHttpRequest.requestGetOrPost(context , AnsynHttpRequest.POST ,
                MEETNG_LIST , params , callback , HTTTP_MEETNG_LIST);
    }

    //建群
    public static void addMeeting(Context context,AnsynHttpRequest.ObserverCallBack callback
            ,String name ,String meetingTime ,int anonymous){
        // meeting_time is passed as the caller's string without any formatting here. anonymous is
        // an int flag turned into a String, for example 1 becomes "1".
        HashMap<String,String> params = new HashMap<>();
        params.put("uid" ,"" + UserInfoCache.init().getUserId());
        params.put("name" ,name);
        params.put("meeting_time" ,meetingTime);
        params.put("anonymous" ,"" + anonymous);
        AnsynHttpRequest.requestGetOrPost(context , AnsynHttpRequest.POST ,
                MEETNG_ADD , params , callback , HTTTP_MEETNG_ADD);
    }
    //充值分钟
    public static void rechargeMinutes(Context context,AnsynHttpRequest.ObserverCallBack callback
            ,String payType ,String ruleId){
        // pay_type and rule_id are both passed as given.
        HashMap<String,String> params = new HashMap<>();
        params.put("uid" ,"" + UserInfoCache.init().getUserId());
        params.put("pay_type" ,payType);
        params.put("rule_id" ,ruleId);
        AnsynHttpRequest.requestGetOrPost(context , AnsynHttpRequest.POST ,
                RECHARGE_MINUTES , params , callback , HTTTP_RECHARGE_MINUTES);
    }
    //更新群名称
    public static void meetingUpdate(Context context,AnsynHttpRequest.ObserverCallBack callback
            ,String mId ,String name ,String meetingTime ,int anonymous){
        // Sends the same fields as addMeeting plus m_id, which names the meeting to change.
        HashMap<String,String> params = new HashMap<>();
        params.put("uid" ,"" + UserInfoCache.init().getUserId());
        params.put("m_id" ,mId);
        params.put("name" ,name);
        params.put("meeting_time" ,meetingTime);
        params.put("anonymous" ,"" + anonymous);
        AnsynHttpRequest.requestGetOrPost(context , AnsynHttpRequest.POST ,
                MEETING_UPDATE , params , callback , HTTTP_MEETING_UPDATE);
    }
    //删除会议
    public static void meetingDel(Context context,AnsynHttpRequest.ObserverCallBack callback
            ,String mId ){
        // Sends the cached uid and m_id.
        HashMap<String,String> params = new HashMap<>();
        params.put("uid" ,"" + UserInfoCache.init().getUserId());
        params.put("m_id" ,mId);
        AnsynHttpRequest.requestGetOrPost(context , AnsynHttpRequest.POST ,
                MEETING_DEL , params , callback , HTTTP_MEETING_DEL);
    }
    //群详情信息
    public static void meetingInfo(Context context,AnsynHttpRequest.ObserverCallBack callback
            ,String mId ){
        // Posts to MEETING_DINFO but passes code HTTTP_MEETING_INFO (110036), so the URL name and
        // the code name do not match.
        HashMap<String,String> params = new HashMap<>();
        params.put("uid" ,"" + UserInfoCache.init().getUserId());
        params.put("m_id" ,mId);
        AnsynHttpRequest.requestGetOrPost(context , AnsynHttpRequest.POST ,
                MEETING_DINFO , params , callback , HTTTP_MEETING_INFO);
    }
    //添加人数
    public static void meetingAddNumber(Context context,AnsynHttpRequest.ObserverCallBack callback
            ,String mId ,int number){
        // number is an int turned into a String, so adding 5 seats sends number=5.
        HashMap<String,String> params = new HashMap<>();
        params.put("uid" ,"" + UserInfoCache.init().getUserId());
        params.put("m_id" ,mId);
        params.put("number" ,"" + number);
        AnsynHttpRequest.requestGetOrPost(context , AnsynHttpRequest.POST ,
                MEETING_ADD_NUMBER , params , callback , HTTTP_MEETING_ADD_NUMBER);
    }
    //拥有的分钟数
    public static void getMinutes(Context context,AnsynHttpRequest.ObserverCallBack callback){
        // Sends only the cached uid.
        HashMap<String,String> params = new HashMap<>();
        params.put("uid" ,"" + UserInfoCache.init().getUserId());
        AnsynHttpRequest.requestGetOrPost(context , AnsynHttpRequest.POST ,
                GET_MINUTES , params , callback , HTTTP_GET_MINUTES);
    }

    //点赞
    public static void commentsDoLikes(Context context,AnsynHttpRequest.ObserverCallBack callback
            ,String cId ,int type){
        // c_id identifies the comment and the int type is turned into a String.
        HashMap<String,String> params = new HashMap<>();
        params.put("uid" ,"" + UserInfoCache.init().getUserId());
        params.put("c_id" ,cId);
        params.put("type" ,"" + type);
        AnsynHttpRequest.requestGetOrPost(context , AnsynHttpRequest.POST ,
                COMMENTS_DO_LIKES , params , callback , HTTTP_COMMENTS_DO_LIKES);
    }

    //会议删除用户
    public static void meetingDelUser(Context context,AnsynHttpRequest.ObserverCallBack callback
            ,String mId ,String delUid){
        // Compares the current user's id, as text, with delUid. On a match it shows a toast and
        // returns before any request is built, so the callback is never passed on. With user id
        // 42, delUid "42" stops here, while "042" or null go through because equals compares exact
        // text.
        if (("" + UserInfoCache.init().getUserId()).equals(delUid)) {
            ToastUtil.showToast("不能踢自己哦");
            return;
        }
        HashMap<String,String> params = new HashMap<>();
        params.put("uid" ,"" + UserInfoCache.init().getUserId());
        params.put("m_id" ,mId);
        params.put("del_uid" ,delUid);
        AnsynHttpRequest.requestGetOrPost(context , AnsynHttpRequest.POST ,
                MEETING_DEL_USER , params , callback , HTTTP_MEETING_DEL_USER);
    }
    //邀请好友入群
    public static void meetingInvite(Context context,AnsynHttpRequest.ObserverCallBack callback
            ,String inviteUid ,String mId){
        // Parameters arrive as inviteUid then mId, but map keys carry no order, so the sequence of
        // put calls does not affect what is sent.
        HashMap<String,String> params = new HashMap<>();
        params.put("uid" ,"" + UserInfoCache.init().getUserId());
        params.put("m_id" ,mId);
        params.put("invite_uid" ,inviteUid);
        AnsynHttpRequest.requestGetOrPost(context , AnsynHttpRequest.POST ,
                MEETING_INVITE , params , callback , HTTTP_MEETING_INVITE);
    }
    //邦帮帮，帮好友
    public static void helpHim(Context context,AnsynHttpRequest.ObserverCallBack callback
            ,String helpId){
        // Pairs the cached uid with help_id.
        HashMap<String,String> params = new HashMap<>();
        params.put("uid" ,"" + UserInfoCache.init().getUserId());
        params.put("help_id" ,helpId);
        AnsynHttpRequest.requestGetOrPost(context , AnsynHttpRequest.POST ,
                BANG_HELP_HIM , params , callback , HTTTP_BANG_HELP_HIM);
    }

    //离开会议
    public static void meetingLevel(Context context,AnsynHttpRequest.ObserverCallBack callback
            ,String mId ,String startTime ,String endTime){
        // start_time and end_time are passed as the caller's strings, with no parsing or check
        // that start comes before end.
        HashMap<String,String> params = new HashMap<>();
        params.put("uid" ,"" + UserInfoCache.init().getUserId());
        params.put("m_id" ,mId);
        params.put("start_time" ,startTime);
        params.put("end_time" ,endTime);
        AnsynHttpRequest.requestGetOrPost(context , AnsynHttpRequest.POST ,
                MEETING_LEVEL , params , callback , HTTTP_MEETING_LEVEL);
    }

    /**
     * Sends the same four fields as meetingLevel, but to EXIT_TALK under code HTTTP_EXIT_TALK
     * (110143), so the caller picks the endpoint by choosing the method.
     */
    public static void exitTalk(Context context,AnsynHttpRequest.ObserverCallBack callback
            ,String mId ,String startTime ,String endTime){
        HashMap<String,String> params = new HashMap<>();
        params.put("uid" ,"" + UserInfoCache.init().getUserId());
        params.put("m_id" ,mId);
        params.put("start_time" ,startTime);
        params.put("end_time" ,endTime);
        AnsynHttpRequest.requestGetOrPost(context , AnsynHttpRequest.POST ,
                EXIT_TALK , params , callback , HTTTP_EXIT_TALK);
    }

    //我的
    public static void myGetInfo(Context context,AnsynHttpRequest.ObserverCallBack callback
    ){
        // Sends only the cached uid. getMainPage instead sends both a profile id and uid to
        // MAINPAGE.
        HashMap<String,String> params = new HashMap<>();
        params.put("uid" ,"" + UserInfoCache.init().getUserId());
        AnsynHttpRequest.requestGetOrPost(context , AnsynHttpRequest.POST ,
                MY_GET_INFO , params , callback , HTTTP_MY_GET_INFO);
    }

    //我的订单
    public static void myOrderLst(Context context,AnsynHttpRequest.ObserverCallBack callback
    ,int page){
        // Posts to MY_ORDER_LIST with an int page, unlike getOrderList, which posts to MY_ORDER
        // with a String type.
        HashMap<String,String> params = new HashMap<>();
        params.put("uid" ,"" + UserInfoCache.init().getUserId());
        params.put("page" ,"" + page);
        AnsynHttpRequest.requestGetOrPost(context , AnsynHttpRequest.POST ,
                MY_ORDER_LIST, params , callback , HTTTP_MY_ORDER_LIST);
    }

    //我的复购管家发布信息列表
    public static void myREleaseList(Context context,AnsynHttpRequest.ObserverCallBack callback
            ,int page){
        // Cached uid plus an int page turned into a String.
        HashMap<String,String> params = new HashMap<>();
        params.put("uid" ,"" + UserInfoCache.init().getUserId());
        params.put("page" ,"" + page);
        AnsynHttpRequest.requestGetOrPost(context , AnsynHttpRequest.POST ,
                MY_RELEASE_LIST, params , callback , HTTTP_MY_RELEASE_LIST);
    }

    //我的复购管家发布信息删除
    public static void myREleaseDel(Context context,AnsynHttpRequest.ObserverCallBack callback
            ,String id){
        // Pairs the cached uid with the id of the post to remove.
        HashMap<String,String> params = new HashMap<>();
        params.put("uid" ,"" + UserInfoCache.init().getUserId());
        params.put("id" ,id);
        AnsynHttpRequest.requestGetOrPost(context , AnsynHttpRequest.POST ,
                MY_RELEASE_DEL, params , callback , HTTTP_MY_RELEASE_DEL);
    }

    /**
     * Here page is a String passed as given, unlike myREleaseList's int.
     */
    public static void myFollowList(Context context,AnsynHttpRequest.ObserverCallBack callback
            ,String page){
        HashMap<String,String> params = new HashMap<>();
        params.put("uid" ,"" + UserInfoCache.init().getUserId());
        params.put("page" ,page);
        AnsynHttpRequest.requestGetOrPost(context , AnsynHttpRequest.POST ,
                MY_FOLLOW_LIST, params , callback , HTTTP_MY_FOLLOW_LIST);
    }


    /**
     * Pairs the cached uid with the id of the entry to remove.
     */
    public static void myFollowDel(Context context,AnsynHttpRequest.ObserverCallBack callback
            ,String id){
        HashMap<String,String> params = new HashMap<>();
        params.put("uid" ,"" + UserInfoCache.init().getUserId());
        params.put("id" ,id);
        AnsynHttpRequest.requestGetOrPost(context , AnsynHttpRequest.POST ,
                MY_FOLLOW_DEL, params , callback , HTTTP_MY_FOLLOW_DEL);
    }

    /**
     * Sends the same three fields as mySearchAll; only the URL and code differ. keywords is passed
     * as given, null included.
     */
    public static void myHistoryList(Context context,AnsynHttpRequest.ObserverCallBack callback
            ,String page ,String keywords ){
        HashMap<String,String> params = new HashMap<>();
        params.put("uid" ,"" + UserInfoCache.init().getUserId());
        params.put("page" ,page);
        params.put("keywords" , keywords);
        AnsynHttpRequest.requestGetOrPost(context , AnsynHttpRequest.POST ,
                MY_HISTORY_LIST, params , callback , HTTTP_MY_HISTORY_LIST);
    }

    /**
     * Same fields as myHistoryList, sent to MY_SEARCH_ALL under code HTTTP_MY_SEARCH_ALL (110051).
     */
    public static void mySearchAll(Context context,AnsynHttpRequest.ObserverCallBack callback
            ,String page ,String keywords ){
        HashMap<String,String> params = new HashMap<>();
        params.put("uid" ,"" + UserInfoCache.init().getUserId());
        params.put("page" ,page);
        params.put("keywords" , keywords);
        AnsynHttpRequest.requestGetOrPost(context , AnsynHttpRequest.POST ,
                MY_SEARCH_ALL, params , callback , HTTTP_MY_SEARCH_ALL);
    }

    /**
     * page is an int turned into a String through "" +.
     */
    public static void userMessageList(Context context,AnsynHttpRequest.ObserverCallBack callback
            ,int page){
        HashMap<String,String> params = new HashMap<>();
        params.put("uid" ,"" + UserInfoCache.init().getUserId());
        params.put("page" ,"" + page);
        AnsynHttpRequest.requestGetOrPost(context , AnsynHttpRequest.POST ,
                USER_MESSAGE_LIST, params , callback , HTTTP_USER_MESSAGE_LIST);
    }

    //获取最后一条消息
    public static void userLastMessage(Context context,AnsynHttpRequest.ObserverCallBack callback){
        // Sends only the cached uid.
        HashMap<String,String> params = new HashMap<>();
        params.put("uid" ,"" + UserInfoCache.init().getUserId());
        AnsynHttpRequest.requestGetOrPost(context , AnsynHttpRequest.POST ,
                USER_LAST_MESSAGE, params , callback , HTTTP_USER_LAST_MESSAGE);
    }

    /**
     * Sends only the cached uid, to USER_CLEAN_MESSAGE under code HTTTP_USER_CLEAN_MESSAGE
     * (110054).
     */
    public static void userCleanMessage(Context context,AnsynHttpRequest.ObserverCallBack callback){
        HashMap<String,String> params = new HashMap<>();
        params.put("uid" ,"" + UserInfoCache.init().getUserId());
        AnsynHttpRequest.requestGetOrPost(context , AnsynHttpRequest.POST ,
                USER_CLEAN_MESSAGE, params , callback , HTTTP_USER_CLEAN_MESSAGE);
    }

    /**
     * Sends only the cached uid to GET_SERVER_INFO.
     */
    public static void getServerInfo(Context context,AnsynHttpRequest.ObserverCallBack callback){
        HashMap<String,String> params = new HashMap<>();
        params.put("uid" ,"" + UserInfoCache.init().getUserId());
        AnsynHttpRequest.requestGetOrPost(context , AnsynHttpRequest.POST ,
                GET_SERVER_INFO, params , callback , HTTTP_GET_SERVER_INFO);
    }
    //邦帮帮检查
    public static void getReminder(Context context,AnsynHttpRequest.ObserverCallBack callback){
        // Sends only the cached uid to FAST_HELP_GET_REMINDER.
        HashMap<String,String> params = new HashMap<>();
        params.put("uid" ,"" + UserInfoCache.init().getUserId());
        AnsynHttpRequest.requestGetOrPost(context , AnsynHttpRequest.POST ,
                FAST_HELP_GET_REMINDER, params , callback , HTTTP_FAST_HELP_GET_REMINDER);
    }
    //一分钟秀检查
    public static void roadCheckUser(Context context,AnsynHttpRequest.ObserverCallBack callback){
        // Sends only the cached uid to ROAD_SHOW_CHECK_USER.
        HashMap<String,String> params = new HashMap<>();
        params.put("uid" ,"" + UserInfoCache.init().getUserId());
        AnsynHttpRequest.requestGetOrPost(context , AnsynHttpRequest.POST ,
                ROAD_SHOW_CHECK_USER, params , callback , HTTTP_ROAD_SHOW_CHECK_USER);
    }
    //一分钟秀提醒
    public static void roadGetReminder(Context context,AnsynHttpRequest.ObserverCallBack callback){
        // Sends only the cached uid to ROAD_SHOW_GET_REMINDER.
        HashMap<String,String> params = new HashMap<>();
        params.put("uid" ,"" + UserInfoCache.init().getUserId());
        AnsynHttpRequest.requestGetOrPost(context , AnsynHttpRequest.POST ,
                ROAD_SHOW_GET_REMINDER, params , callback , HTTTP_ROAD_SHOW_GET_REMINDER);
    }
    //订单提醒
    public static void getOrderRemider(Context context,AnsynHttpRequest.ObserverCallBack callback){
        // Sends only the cached uid to GET_ORDER_REMINDER.
        HashMap<String,String> params = new HashMap<>();
        params.put("uid" ,"" + UserInfoCache.init().getUserId());
        AnsynHttpRequest.requestGetOrPost(context , AnsynHttpRequest.POST ,
                GET_ORDER_REMINDER, params , callback , HTTTP_GET_ORDER_REMINDER);
    }
    //查看群用户
    public static void meetingUsers(Context context,AnsynHttpRequest.ObserverCallBack callback
            ,String mId){
        HashMap<String,String> params = new HashMap<>();
        params.put("uid" ,"" + UserInfoCache.init().getUserId());
        params.put("m_id" ,mId);
        // Despite its prefix, HTTTP_meetingUsers is the URL constant here, and meetingUsers is the
        // request code field (110060).
        AnsynHttpRequest.requestGetOrPost(context , AnsynHttpRequest.POST ,
                HTTTP_meetingUsers, params , callback , meetingUsers);
    }
    //编辑应用获取
    public static void getEditMsg(Context context,AnsynHttpRequest.ObserverCallBack callback){
        // Always sends both uid and token, whether or not the user is signed in, unlike
        // getSelectLabel, which adds them only when isLogin() is 1.
        HashMap<String,String> params = new HashMap<>();
        params.put("uid" ,"" + UserInfoCache.init().getUserId());
        params.put("token" ,UserInfoCache.init().getUserToken());
        AnsynHttpRequest.requestGetOrPost(context , AnsynHttpRequest.POST ,
                EDIT_APP, params , callback , HTTP_EDIT_APP);
    }



//***********************************************************************************************
//    人脉

    //频道详情
    public static void getRenmai(Context context,String type,AnsynHttpRequest.ObserverCallBack callback){
        // In this signature type comes before the callback, the reverse of most helpers.
        HashMap<String,String> params = new HashMap<>();
        params.put("type",type);
        // GET_HORN is the same address as HRON, which getHorn uses, but this call passes
        // HTTP_RENMAI (120000), so its request is tagged apart from getHorn's.
        AnsynHttpRequest.requestGetOrPost(context, AnsynHttpRequest.POST,
                GET_HORN, params, callback, HTTP_RENMAI);
    }


//************************************************************************************************

//    免登录

    public static void wXLogin(Context context, String unionid, String openid, String nickname, String headimgurl, AnsynHttpRequest.ObserverCallBack callback) {
        // The four identity values from the caller are put as given. No cached uid is added, since
        // the user may not be signed in yet.
        HashMap<String, String> params = new HashMap<>();
        params.put("unionid", unionid);
        params.put("openid",openid);
        params.put("nickname",nickname);
        params.put("headimgurl",headimgurl);
        // type is fixed at "1"; 1 + "" turns the int into that String.
        params.put("type",1 + "");
        AnsynHttpRequest.requestGetOrPost(context, AnsynHttpRequest.POST,
                WX_LOGIN, params, callback, HTTP_WX_LOGIN);
    }

    /**
     * Sends mobile and yzm only, with no uid, to WX_CHECK.
     */
    public static void wXCheck(Context context, String mobile, String yzm , AnsynHttpRequest.ObserverCallBack callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("yzm",yzm);
        AnsynHttpRequest.requestGetOrPost(context, AnsynHttpRequest.POST,
                WX_CHECK, params, callback, HTTP_WX_CHECK);
    }

    //微信绑定
    public static void wXBind(Context context, String mobile, String unionid, String app_openid , AnsynHttpRequest.ObserverCallBack callback) {
        // Same three fields and same path as oldWXNewWXBind; only the request code differs,
        // HTTP_WX_BIND (200002) here against 200003 there.
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("unionid",unionid);
        params.put("app_openid",app_openid);
        AnsynHttpRequest.requestGetOrPost(context, AnsynHttpRequest.POST,
                WX_BIND, params, callback, HTTP_WX_BIND);
    }
    //旧微信绑定新微信
    public static void oldWXNewWXBind(Context context, String mobile, String unionid, String app_openid , AnsynHttpRequest.ObserverCallBack callback) {
        // Same fields and path as wXBind, tagged HTTP_OLD_WX_NEW_WX_BIND (200003).
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("unionid",unionid);
        params.put("app_openid",app_openid);
        AnsynHttpRequest.requestGetOrPost(context, AnsynHttpRequest.POST,
                WX_OLD_WX_NEW_WX_BIND, params, callback, HTTP_OLD_WX_NEW_WX_BIND);
    }

    //手机号微信注册
    public static void phoneWXRegister(Context context, String yzm ,String mobile,String type, String user_label, String register_type, String unionid, String app_openid , AnsynHttpRequest.ObserverCallBack callback) {
        // All seven values are Strings in one long list with yzm first, so swapping two arguments
        // at a call site still compiles and sends wrong fields. Each value is put as given, null
        // included.
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("type",type);
        params.put("user_label",user_label);
        params.put("register_type",register_type);
        params.put("unionid",unionid);
        params.put("app_openid",app_openid);
        params.put("yzm",yzm);
        AnsynHttpRequest.requestGetOrPost(context, AnsynHttpRequest.POST,
                PHONE_WX_REGISTER, params, callback, HTTP_PHONE_WX_REGISTER);
    }

    //手机验证码登录
    public static void phoneCodeLogin(Context context, String mobile, String yzm , AnsynHttpRequest.ObserverCallBack callback) {
        // Sends mobile and yzm only, with no uid.
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("yzm",yzm);
        AnsynHttpRequest.requestGetOrPost(context, AnsynHttpRequest.POST,
                PHONE_CODE_LOGIN, params, callback, HTTP_PHONE_CODE_LOGIN);
    }


    //注册获取标签
    public static void getRegisterUserLabel(Context context, AnsynHttpRequest.ObserverCallBack callback) {
        // Passes an empty map, not null as getVersion does, so no fields are sent.
        HashMap<String, String> params = new HashMap<>();
        AnsynHttpRequest.requestGetOrPost(context, AnsynHttpRequest.POST,
                REGISTER_USER_LABEL, params, callback, HTTP_REGISTER_USER_LABEL);
    }


    //查看邀请状态
    public static void getUserStatus(Context context, AnsynHttpRequest.ObserverCallBack callback) {
        // Sends only the cached uid to CALL_CHECK_USER.
        HashMap<String, String> params = new HashMap<>();
        params.put("uid" ,"" + UserInfoCache.init().getUserId());
        AnsynHttpRequest.requestGetOrPost(context, AnsynHttpRequest.POST,
                CALL_CHECK_USER, params, callback, HTTP_CALL_CHECK_USER);
    }


    //释放用户
    public static void getReleaseUser(Context context, AnsynHttpRequest.ObserverCallBack callback) {
        // Sends only the cached uid to CALL_RELEASE_USER.
        HashMap<String, String> params = new HashMap<>();
        params.put("uid" ,"" + UserInfoCache.init().getUserId());
        AnsynHttpRequest.requestGetOrPost(context, AnsynHttpRequest.POST,
                CALL_RELEASE_USER, params, callback, HTTP_CALL_RELEASE_USER);
    }



    //获取剩余次数
    public static void getRemainingTime(Context context, AnsynHttpRequest.ObserverCallBack callback) {
        // Sends only the cached uid to CALL_REMAINING_TIME.
        HashMap<String, String> params = new HashMap<>();
        params.put("uid" ,"" + UserInfoCache.init().getUserId());
        AnsynHttpRequest.requestGetOrPost(context, AnsynHttpRequest.POST,
                CALL_REMAINING_TIME, params, callback, HTTP_CALL_REMAINING_TIME);
    }

    //匹配人脉
    public static void getMatchingUser(Context context, AnsynHttpRequest.ObserverCallBack callback) {
        // Sends only the cached uid to CALL_MATCHING_USER.
        HashMap<String, String> params = new HashMap<>();
        params.put("uid" ,"" + UserInfoCache.init().getUserId());
        AnsynHttpRequest.requestGetOrPost(context, AnsynHttpRequest.POST,
                CALL_MATCHING_USER, params, callback, HTTP_CALL_MATCHING_USER);
    }


    //修改用户信息
    public static void getChangeUserInfo(Context context, String state, String converId, AnsynHttpRequest.ObserverCallBack callback) {
        // state and converId come before the callback and are sent as state and conver_id.
        HashMap<String, String> params = new HashMap<>();
        params.put("uid" ,"" + UserInfoCache.init().getUserId());
        params.put("state", state);
        params.put("conver_id", converId);
        AnsynHttpRequest.requestGetOrPost(context, AnsynHttpRequest.POST,
                CALL_CHANGE_USERINFO, params, callback, HTTP_CALL_CHANGE_USERINFO);
    }


    //匹配用户
    public static void getUserCalling(Context context, String converId, AnsynHttpRequest.ObserverCallBack callback) {
        // Pairs the cached uid with conver_id.
        HashMap<String, String> params = new HashMap<>();
        params.put("uid" ,"" + UserInfoCache.init().getUserId());
        params.put("conver_id", converId);
        AnsynHttpRequest.requestGetOrPost(context, AnsynHttpRequest.POST,
                CALL_USER_CALLING, params, callback, HTTP_CALL_USER_CALLING);
    }

    //获取所有聊天
    public static void getMatchingList(Context context, String page, AnsynHttpRequest.ObserverCallBack callback) {
        // page is a String passed as given.
        HashMap<String, String> params = new HashMap<>();
        params.put("uid" ,"" + UserInfoCache.init().getUserId());
        params.put("page", page);
        AnsynHttpRequest.requestGetOrPost(context, AnsynHttpRequest.POST,
                CALL_MATCHING_LIST, params, callback, HTTP_CALL_MATCHING_LIST);
    }


    //获取举报状态
    public static void getReportType(Context context, String type, AnsynHttpRequest.ObserverCallBack callback) {
        // type is passed as given next to the cached uid.
        HashMap<String, String> params = new HashMap<>();
        params.put("uid" ,"" + UserInfoCache.init().getUserId());
        params.put("type", type);
        AnsynHttpRequest.requestGetOrPost(context, AnsynHttpRequest.POST,
                GET_REPORT_TYPE, params, callback, HTTP_GET_REPORT_TYPE);
    }

    //主动举报
    public static void setUserReport(Context context, String reportUid, String reportType, AnsynHttpRequest.ObserverCallBack callback) {
        // Adds the other user's id and the report type to the cached uid.
        HashMap<String, String> params = new HashMap<>();
        params.put("uid" ,"" + UserInfoCache.init().getUserId());
        //对方的id
        params.put("report_uid", reportUid);
        //举报的状态
        params.put("report_type", reportType);
        AnsynHttpRequest.requestGetOrPost(context, AnsynHttpRequest.POST,
                USER_REPORT, params, callback, HTTP_USER_REPORT);
    }

    //获取充值规则
    public static void setUserRechange(Context context, String type, AnsynHttpRequest.ObserverCallBack callback) {
        // type is passed as given to USER_RECHARGER.
        HashMap<String, String> params = new HashMap<>();
        params.put("uid" ,"" + UserInfoCache.init().getUserId());
        params.put("type", type);
        AnsynHttpRequest.requestGetOrPost(context, AnsynHttpRequest.POST,
                USER_RECHARGER, params, callback, HTTP_USER_RECHARGER);
    }

    //获取用户通讯录
    public static void getUserPhoneList(Context context, AnsynHttpRequest.ObserverCallBack callback) {
        // Sends only the cached uid.
        HashMap<String, String> params = new HashMap<>();
        params.put("uid" ,"" + UserInfoCache.init().getUserId());
        AnsynHttpRequest.requestGetOrPost(context, AnsynHttpRequest.POST,
                USER_PHONELIST, params, callback, HTTP_USER_PHONELIST);
    }
    //上传用户通讯录
    public static void updateUserPhoneList(Context context,
                                           String addBook,
                                           AnsynHttpRequest.ObserverCallBack callback) {
        // The whole address book goes as one string field, add_book, so turning the contacts into
        // a single string happens before this call.
        HashMap<String, String> params = new HashMap<>();
        params.put("uid" ,"" + UserInfoCache.init().getUserId());
        params.put("add_book", addBook);
        AnsynHttpRequest.requestGetOrPost(context, AnsynHttpRequest.POST,
                USER_UPDATE_PHONELIST, params, callback, HTTP_UPDATE_USER_PHONELIST);
    }

    //获取通讯录的邀请情况
    public static void getContactDynamic(Context context,
                                           String page,
                                           AnsynHttpRequest.ObserverCallBack callback) {
        // page is a String passed as given.
        HashMap<String, String> params = new HashMap<>();
        params.put("uid" ,"" + UserInfoCache.init().getUserId());
        params.put("page", page);
        AnsynHttpRequest.requestGetOrPost(context, AnsynHttpRequest.POST,
                USER_CONTACT_DYNAMIC, params, callback, HTTP_USER_CONTACT_DYNAMIC);
    }

    //获取短信和消息
    public static void getMsgShare(Context context,
                                         AnsynHttpRequest.ObserverCallBack callback) {
        // Sends only the cached uid.
        HashMap<String, String> params = new HashMap<>();
        params.put("uid" ,"" + UserInfoCache.init().getUserId());
        AnsynHttpRequest.requestGetOrPost(context, AnsynHttpRequest.POST,
                USER_MSG_SHARE, params, callback, HTTP_USER_MSG_SHARE);
    }

    //获取分享短信和消息的链接
    public static void getSendMsgShare(Context context,
                                       String mobile,
                                       String type,
                                       AnsynHttpRequest.ObserverCallBack callback) {
        // mobile and type are both passed as given.
        HashMap<String, String> params = new HashMap<>();
        params.put("uid" ,"" + UserInfoCache.init().getUserId());
        params.put("mobile", mobile);
        params.put("type", type);
        AnsynHttpRequest.requestGetOrPost(context, AnsynHttpRequest.POST,
                USER_SEND_MSG_SHARE, params, callback, HTTP_USER_SEND_MSG_SHARE);
    }

    //首次打开请求
    public static void getFirstOpen(Context context,
                                       AnsynHttpRequest.ObserverCallBack callback) {
        // Sends only the cached uid to USER_FIRST_OPEN.
        HashMap<String, String> params = new HashMap<>();
        params.put("uid" ,"" + UserInfoCache.init().getUserId());
        AnsynHttpRequest.requestGetOrPost(context, AnsynHttpRequest.POST,
                USER_FIRST_OPEN, params, callback, HTTP_USER_FIRST_OPEN);
    }
    //获取图片资料
    public static void getImageZiliao(Context context,
                                    AnsynHttpRequest.ObserverCallBack callback) {
        // Sends only the cached uid to USER_IMAGE_ZILIAO.
        HashMap<String, String> params = new HashMap<>();
        params.put("uid" ,"" + UserInfoCache.init().getUserId());
        AnsynHttpRequest.requestGetOrPost(context, AnsynHttpRequest.POST,
                USER_IMAGE_ZILIAO, params, callback, HTTP_USER_IMAGE_ZILIAO);
    }

    //审核屏蔽
    public static void getAuditShielding(Context context, AnsynHttpRequest.ObserverCallBack callback) {
        // Sends no uid, only version and channel.
        HashMap<String, String> params = new HashMap<>();
        // The version name comes from App.getInstance(), not from the context argument. Through ""
        // + a null result becomes the text "null" instead of a missing field.
        params.put("version","" + Util.getAppVersionName(App.getInstance()));
        // channel is a fixed literal, so every build sends the same value.
        params.put("channel","110");
        AnsynHttpRequest.requestGetOrPost(context, AnsynHttpRequest.POST,
                AUDIT_SHIELDING, params, callback, HTTP_AUDIT_SHIELDING);
    }

}

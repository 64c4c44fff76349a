// Replacement of the app's backend server: routes requests by host and path (the app reaches the
// server as an HTTP proxy, so the request line holds the absolute URL), parses form and multipart
// bodies, checks sign and token, and serves uploaded and placeholder files.
package com.alvatia.yidui.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

class Router implements HttpHandler {

    static final String ROOT = "api.appserver.example/api1/";
    static final String SALT = "YOUR_SIGN_SALT";

    private final Store store;
    private final Map<String, Api.Handler> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();

    Router(Store store) {
        this.store = store;
        AccountApi.register(this);
        SocialApi.register(this);
        MeetingApi.register(this);
        PayApi.register(this);
    }

    void on(String route, Api.Handler handler) {
        routes.put(route, handler);
    }

    void onOpen(String route, Api.Handler handler) {
        routes.put(route, handler);
        open.add(route);
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String host = uri.getHost();
            if (host == null) {
                host = ex.getRequestHeaders().getFirst("Host");
                host = host == null ? "" : host.replaceAll(":\\d+$", "");
            }
            String path = uri.getPath().replaceAll("/+", "/");
            if (path.startsWith("/uploads/")) {
                byte[] bytes;
                synchronized (store) {
                    bytes = store.files.get(path.substring(1));
                }
                send(ex, bytes == null ? 404 : 200, contentType(path), bytes == null ? new byte[0] : bytes);
                return;
            }
            if (path.endsWith(".html")) {
                send(ex, 200, "text/html;charset=utf-8",
                        ("<html><body><h3>" + path.substring(path.lastIndexOf('/') + 1) + "</h3></body></html>").getBytes(StandardCharsets.UTF_8));
                return;
            }
            String route = route(host, path);
            Api.Handler handler = route == null ? null : routes.get(route);
            if (handler == null) {
                reply(ex, 404, Api.fail("404", "接口不存在"));
                return;
            }
            Map<String, String> params = new HashMap<>();
            List<Api.Upload> files = new ArrayList<>();
            parseForm(uri.getRawQuery(), params);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), params, files);
            } else if (body.length > 0) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            JSONObject result;
            synchronized (store) {
                if (uri.getHost() != null) store.plainHttp.add(route);
                result = dispatch(route, handler, ex.getRequestMethod(), params, files);
            }
            System.out.println("[backend] " + ex.getRequestMethod() + " " + host + path + " " + params.keySet()
                    + " -> " + result.getString("ResultCode"));
            reply(ex, 200, result);
        } catch (Exception e) {
            e.printStackTrace();
            reply(ex, 500, Api.fail("500", "服务器错误"));
        }
    }

    private JSONObject dispatch(String route, Api.Handler handler, String method, Map<String, String> params,
                                List<Api.Upload> files) throws Exception {
        Api.Req r = new Api.Req(store, params, files);
        if (!open.contains(route)) {
            if ("POST".equals(method) && !params.isEmpty() && !sign(params).equalsIgnoreCase(r.p("sign"))) {
                return Api.fail("403", "签名错误");
            }
            if (params.containsKey("uid")) {
                r.user = store.user(r.p("uid"));
                if (r.user == null || r.user.token.isEmpty() || !r.user.token.equals(r.p("token"))) {
                    return Api.fail("401", "登录已失效，请重新登录");
                }
            }
        } else {
            r.user = store.user(r.p("uid"));
        }
        try {
            return handler.handle(r);
        } catch (NullPointerException e) {
            if (r.user == null) return Api.fail("401", "请先登录");
            throw e;
        }
    }

    static String route(String host, String path) {
        boolean local = host.equals("127.0.0.1") || host.equals("localhost");
        if ((local || host.equals("api.appserver.example") || host.equals("api.service.example")
                || host.equals("api.matchapp.example")) && path.startsWith("/api1/")) {
            return ROOT + path.substring(6);
        }
        return null;
    }

    static String sign(Map<String, String> params) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (!e.getKey().equals("sign")) sb.append(e.getKey()).append(e.getValue());
        }
        sb.append(SALT);
        byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) hex.append(String.format("%02x", b));
        return hex.toString();
    }

    private static void parseForm(String text, Map<String, String> params) throws Exception {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            params.put(key, value);
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params, List<Api.Upload> files) {
        byte[] mark = ("--" + boundary).getBytes(StandardCharsets.UTF_8);
        int pos = indexOf(body, mark, 0);
        while (pos >= 0) {
            int start = pos + mark.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int next = indexOf(body, mark, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.UTF_8), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataStart = headEnd + 4, dataEnd = next - 2;
            byte[] data = new byte[Math.max(0, dataEnd - dataStart)];
            System.arraycopy(body, dataStart, data, 0, data.length);
            String name = attribute(head, "name"), fileName = attribute(head, "filename");
            if (name != null) {
                if (fileName != null) files.add(new Api.Upload(name, fileName, data));
                else params.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attribute(String head, String key) {
        int at = head.indexOf(" " + key + "=\"");
        if (at < 0) at = head.indexOf(";" + key + "=\"");
        if (at < 0) return null;
        int from = at + key.length() + 3;
        return head.substring(from, head.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static String contentType(String path) {
        if (path.endsWith(".png")) return "image/png";
        if (path.endsWith(".jpg") || path.endsWith(".jpeg")) return "image/jpeg";
        if (path.endsWith(".wav")) return "audio/wav";
        if (path.endsWith(".amr")) return "audio/amr";
        if (path.endsWith(".apk")) return "application/vnd.android.package-archive";
        return "application/octet-stream";
    }

    private static void reply(HttpExchange ex, int status, JSONObject json) throws IOException {
        send(ex, status, "application/json;charset=utf-8", JSON.toJSONString(json,
                SerializerFeature.WriteMapNullValue, SerializerFeature.DisableCircularReferenceDetect)
                .getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}

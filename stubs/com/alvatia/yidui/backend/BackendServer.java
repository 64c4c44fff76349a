// Replacement of the app's backend server: a JDK HTTP server on 127.0.0.1 (ephemeral port) with an
// in-memory store. The app keeps its own hosts and reaches it as the JVM's HTTP proxy.
package com.alvatia.yidui.backend;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import io.rong.imlib.ImHub;

public class BackendServer {

    private final HttpServer server;
    private final ExecutorService executor;
    private final Store store = new Store();

    private BackendServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", new Router(store));
        for (Store.User u : store.users.values()) ImHub.registerToken(u.rToken, String.valueOf(u.id));
    }

    public static BackendServer start() throws IOException {
        BackendServer backend = new BackendServer();
        backend.server.start();
        System.out.println("[backend] listening on 127.0.0.1:" + backend.port());
        return backend;
    }

    /** Points the JVM's http and https proxies at a server on this machine's loopback. */
    public static void useAsProxy(int port) {
        for (String scheme : new String[]{"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", String.valueOf(port));
        }
    }

    public BackendServer useAsProxy() {
        useAsProxy(port());
        return this;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        for (String scheme : new String[]{"http", "https"}) {
            if (String.valueOf(port()).equals(System.getProperty(scheme + ".proxyPort"))) {
                System.clearProperty(scheme + ".proxyHost");
                System.clearProperty(scheme + ".proxyPort");
            }
        }
        server.stop(0);
        executor.shutdownNow();
    }

    public Store store() {
        return store;
    }

    /** The last SMS code sent to this phone, or null. */
    public String lastCode(String phone) {
        synchronized (store) {
            return store.codes.get(phone);
        }
    }

    /** The id of the newest order of this user, or 0. */
    public int lastOrderId(int uid) {
        synchronized (store) {
            int id = 0;
            for (Store.Order o : store.orders.values()) if (o.uid == uid) id = o.id;
            return id;
        }
    }

    /** Signs a user in as the login call does; returns the user JSON that call answers. */
    public String signIn(String mobile) {
        synchronized (store) {
            Store.User u = store.userByMobile(mobile);
            u.token = store.randomHex(32);
            AccountApi.imToken(u);
            return Api.userLogin(u).toJSONString();
        }
    }

    /** Marks an order paid and applies what was bought; only tests call this. */
    public boolean markPaid(int orderId) {
        synchronized (store) {
            return PayApi.markPaid(store, orderId);
        }
    }
}

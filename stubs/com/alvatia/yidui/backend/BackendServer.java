// Replacement of the app's backend server: a JDK HTTP server on 127.0.0.1 (ephemeral port) with an
// in-memory store. The app keeps its own hosts and reaches it as the JVM's HTTP and HTTPS proxy: a
// CONNECT is answered, the tunnel is opened as TLS with a certificate made on this machine, and the
// requests inside it go to the same server.
package com.alvatia.yidui.backend;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import io.rong.imlib.ImHub;

public class BackendServer {

    /** The hosts the app reaches over https. */
    private static final String TLS_HOSTS = "dns:api.matchapp.example,dns:api.appserver.example,dns:api.service.example";
    private static final String TLS_PASSWORD = "backend";

    private final HttpServer server;
    private final ServerSocket proxy;
    private final SSLSocketFactory tls;
    private final ExecutorService executor;
    private final Set<Socket> clients = ConcurrentHashMap.newKeySet();
    private final Store store = new Store();

    private BackendServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        tls = tlsContext().getSocketFactory();
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", new Router(store));
        for (Store.User u : store.users.values()) ImHub.registerToken(u.rToken, String.valueOf(u.id));
    }

    public static BackendServer start() throws Exception {
        BackendServer backend = new BackendServer();
        backend.server.start();
        backend.executor.execute(backend::accept);
        System.out.println("[backend] listening on 127.0.0.1:" + backend.port());
        return backend;
    }

    /**
     * Points the JVM's http and https proxies at a server on this machine's loopback, and makes the
     * JVM trust the certificate that server shows in its tunnels.
     */
    public static void useAsProxy(int port) {
        for (String scheme : new String[]{"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", String.valueOf(port));
        }
        // Setting javax.net.ssl.trustStore makes the JDK's default SSL context load this keystore
        // in place of its default cacerts, so this JVM then trusts only this certificate. It only
        // takes effect if it is set before the default context is first built.
        System.setProperty("javax.net.ssl.trustStore", keyStore().getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", TLS_PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    /** The key and self-signed certificate for the https hosts, made with the JDK's keytool once. */
    private static synchronized File keyStore() {
        File file = new File(System.getProperty("java.io.tmpdir"), "backend-tls-" + Integer.toHexString(TLS_HOSTS.hashCode()) + ".p12");
        if (file.exists()) return file;
        try {
            Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
                    "-genkeypair", "-alias", "backend", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=backend", "-ext", "SAN=" + TLS_HOSTS, "-storetype", "PKCS12",
                    "-keystore", file.getPath(), "-storepass", TLS_PASSWORD, "-keypass", TLS_PASSWORD)
                    .inheritIO().start();
            if (keytool.waitFor() != 0) throw new IllegalStateException("keytool failed");
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }

    private static SSLContext tlsContext() throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore())) {
            keys.load(in, TLS_PASSWORD.toCharArray());
        }
        KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        managers.init(keys, TLS_PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(managers.getKeyManagers(), null, null);
        return context;
    }

    private void accept() {
        while (!proxy.isClosed()) {
            try {
                Socket client = proxy.accept();
                clients.add(client);
                executor.execute(() -> relay(client));
            } catch (IOException e) {
                return;
            }
        }
    }

    /** Hands a proxy connection on to the HTTP server; a CONNECT tunnel is first opened as TLS. */
    private void relay(Socket client) {
        try (Socket in = client; Socket inner = new Socket(InetAddress.getLoopbackAddress(), server.getAddress().getPort())) {
            Socket outer = in;
            String line = readLine(in.getInputStream());
            if (line.startsWith("CONNECT ")) {
                while (!readLine(in.getInputStream()).isEmpty()) {
                    // the CONNECT's headers
                }
                in.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                // The tunnel shows the self-signed certificate for the names in TLS_HOSTS, not the
                // certificate the named hosts would show. A client completes the handshake only if
                // it trusts the keystore that useAsProxy points at.
                outer = tls.createSocket(in, null, true);
            } else {
                inner.getOutputStream().write((line + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
            }
            Socket from = outer;
            executor.execute(() -> copy(from, inner));
            copy(inner, outer);
        } catch (IOException e) {
            // the client or the server closed the connection
        } finally {
            clients.remove(client);
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b; (b = in.read()) != '\n'; ) {
            if (b < 0) throw new IOException("connection closed");
            if (b != '\r') line.write(b);
        }
        return line.toString(StandardCharsets.ISO_8859_1);
    }

    private static void copy(Socket from, Socket to) {
        try (InputStream in = from.getInputStream(); OutputStream out = to.getOutputStream()) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
                out.flush();
            }
        } catch (IOException e) {
            // one side closed the connection
        }
    }

    public BackendServer useAsProxy() {
        useAsProxy(port());
        return this;
    }

    public int port() {
        return proxy.getLocalPort();
    }

    public void stop() {
        for (String scheme : new String[]{"http", "https"}) {
            if (String.valueOf(port()).equals(System.getProperty(scheme + ".proxyPort"))) {
                System.clearProperty(scheme + ".proxyHost");
                System.clearProperty(scheme + ".proxyPort");
            }
        }
        try {
            proxy.close();
            for (Socket client : clients) client.close();
        } catch (IOException e) {
            // already closed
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

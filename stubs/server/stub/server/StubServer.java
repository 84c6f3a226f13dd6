// Stand-in server (replaces the apps' backends, which cannot be had): one in-process HTTP server on
// 127.0.0.1:80 and HTTPS server on 127.0.0.1:443 (JDK com.sun.net.httpserver, Gson) answering every
// path the apps call from the in-memory State seeded from seed.json. The apps' host names reach it
// through -Djdk.net.hosts.file=stubs/server/hosts (pom.xml, surefire argLine); the TLS key is the
// keystore target/stub-server.jks made by keytool at build time. Routes live in one class per area
// (FishRoutes, DiaoyuRoutes and its Video/Shop/Live siblings, AmapRoutes, WechatRoutes, QiniuRoutes,
// MediaRoutes); each registers its own paths.
package stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {
    /** Handles one request. */
    public interface Route {
        Reply handle(Req req) throws Exception;
    }

    // Kept in System properties: Robolectric may load this class in more than one class loader,
    // and only the loader that started the server holds the live state.
    private static final String STARTED = "stub.server.started";
    private static final String RESET = "stub.server.reset";
    private static final String STOP = "stub.server.stop";
    static final String KEYSTORE = System.getProperty("basedir", ".") + "/target/stub-server.jks";
    static final char[] PASSWORD = "changeit".toCharArray();

    private static final Map<String, Route> ROUTES = new HashMap<>();
    private static final List<Route> FALLBACKS = new ArrayList<>();

    static {
        FishRoutes.register();
        FishVideoRoutes.register();
        FishShopRoutes.register();
        FishOrderRoutes.register();
        DiaoyuRoutes.register();
        DiaoyuVideoRoutes.register();
        DiaoyuShopRoutes.register();
        DiaoyuLiveRoutes.register();
        AmapRoutes.register();
        WechatRoutes.register();
        QiniuRoutes.register();
        MediaRoutes.register();
    }

    private StubServer() {
    }

    /** Adds the route for an exact path, e.g. "/v1/user/onEntry". */
    static void on(String path, Route route) {
        if (ROUTES.put(path, route) != null) throw new IllegalStateException("two routes for " + path);
    }

    /** Adds a route tried, in order, for paths no exact route has; it answers null to pass. */
    static void fallback(Route route) {
        FALLBACKS.add(route);
    }

    /**
     * Starts the server once per JVM; later calls (from any class loader) do nothing. While another
     * JVM holds ports 80/443 (another test run on this machine), it waits up to 5 minutes.
     */
    public static synchronized void ensureStarted() {
        long end = System.currentTimeMillis() + 300_000;
        while (System.getProperty(STARTED) == null) {
            try {
                start();
            } catch (BindException e) {
                if (System.getProperty(STARTED) != null) return; // started meanwhile from another class loader
                if (System.currentTimeMillis() > end) throw new IllegalStateException("ports 80/443 stay taken, or need root", e);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ie) {
                    throw new IllegalStateException(ie);
                }
            } catch (Exception e) {
                throw new IllegalStateException("stub server did not start", e);
            }
        }
    }

    private static void start() throws Exception {
        // Listen where the hosts-file setting sends the apps' host names (127.0.0.1 by default).
        InetAddress lo = InetAddress.getByName("shop.example");
        SSLContext ssl = sslContext();
        HttpServer http = HttpServer.create(new InetSocketAddress(lo, 80), 50);
        HttpsServer https;
        try {
            https = HttpsServer.create(new InetSocketAddress(lo, 443), 50);
        } catch (BindException e) {
            http.stop(0);
            throw e;
        }
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        for (HttpServer s : new HttpServer[]{http, https}) {
            s.createContext("/", StubServer::serve);
            s.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }));
            s.start();
        }
        State.reset();
        System.getProperties().put(RESET, (Runnable) State::reset);
        System.getProperties().put(STOP, (Runnable) () -> {
            http.stop(0);
            https.stop(0);
        });
        System.setProperty(STARTED, "true");
    }

    /** Puts the state back to the seed; a server started from another class loader (another Robolectric sandbox) starts anew in this one, whose tests read its state. */
    public static void reset() {
        Object reset = System.getProperties().get(RESET);
        if (reset != null && reset.getClass().getClassLoader() != StubServer.class.getClassLoader()) stop();
        ensureStarted();
        ((Runnable) System.getProperties().get(RESET)).run();
    }

    /** Stops the server; a later ensureStarted starts a fresh one. */
    public static synchronized void stop() {
        Object stop = System.getProperties().remove(STOP);
        if (stop != null) ((Runnable) stop).run();
        System.getProperties().remove(RESET);
        System.clearProperty(STARTED);
    }

    private static SSLContext sslContext() throws Exception {
        KeyStore ks = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(KEYSTORE)) {
            ks.load(in, PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(ks, PASSWORD);
        SSLContext ctx = SSLContext.getInstance("TLS", "SunJSSE");
        ctx.init(kmf.getKeyManagers(), null, null);
        // The JDK's TLS classes set up their curve table once, from the first EC provider; inside
        // Robolectric that is Conscrypt, which rejects some curves. Let them set up without it.
        Provider conscrypt = Security.getProvider("Conscrypt");
        int at = Arrays.asList(Security.getProviders()).indexOf(conscrypt);
        if (conscrypt != null) Security.removeProvider("Conscrypt");
        try {
            ctx.createSSLEngine();
        } finally {
            if (conscrypt != null) Security.insertProviderAt(conscrypt, at + 1);
        }
        return ctx;
    }

    private static void serve(HttpExchange ex) {
        Reply reply;
        try {
            Req req = new Req(ex);
            synchronized (StubServer.class) {
                reply = dispatch(req);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Reply(500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        try {
            reply.headers.forEach((k, v) -> ex.getResponseHeaders().add(k, v));
            ex.getResponseHeaders().set("Content-Type", reply.type);
            boolean head = ex.getRequestMethod().equals("HEAD");
            ex.sendResponseHeaders(reply.status, head || reply.body.length == 0 ? -1 : reply.body.length);
            try (OutputStream out = ex.getResponseBody()) {
                if (!head) out.write(reply.body);
            }
        } catch (Exception e) {
            ex.close();
        }
    }

    private static Reply dispatch(Req req) throws Exception {
        Route route = ROUTES.get(req.path);
        if (route != null) return route.handle(req);
        for (Route f : FALLBACKS) {
            Reply r = f.handle(req);
            if (r != null) return r;
        }
        return Reply.notFound(req.path);
    }
}

// Stand-in network setting for the app's backend, not part of the app: points the app's *.example URLs at the
// stand-in servers on this machine, leaving the URLs in the app's code as written. JDK only, except installGameServer.
// - "https" URLs are opened as the same URL over plain http, characters a URI may not hold percent-encoded
//   (java.net.URL handler factory; http keeps the JDK's own handler because the factory answers null for it);
// - hosts ending in ".example" go through the backend stand-in as an HTTP proxy (other hosts: the previous
//   ProxySelector), so the backend sees the path and the host.
// Volley (HurlStack), Picasso, Glide, jsoup and FeedReader all open java.net.URL connections, so all go this way.
// The socket.io game server uses OkHttp, which this routing does not cover: installGameServer(port) points
// socket.io-client's OkHttp at the game server stand-in (GameServer); that part needs okhttp and socket.io-client.
// The JVM-wide hooks can be set only once per JVM, also when Robolectric loads this class again in another
// sandbox class loader: the guard and the port are therefore System properties, not static fields.
package stubs.server;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.Collections;
import java.util.List;

public final class Routing {
    /** System property holding the backend stand-in's port (read on every connection, so a later install() can move it). */
    public static final String BACKEND_PORT = "stubs.backend.port";
    private static final String INSTALLED = "stubs.routing.installed";

    private Routing() {}

    /** Routes *.example to the backend on this port. The JVM-wide hooks are set once; later calls only change the port. */
    public static synchronized void install(int backendPort) {
        System.setProperty(BACKEND_PORT, String.valueOf(backendPort));
        if (System.getProperty(INSTALLED) != null) return;
        // Unlike the JDK's https handler, this one does no TLS handshake and no certificate check:
        // every https URL, for any host, is opened as a plain http connection.
        URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL u) throws IOException {
                // the port is dropped on purpose: the proxy below decides where the request goes
                return new URL("http", u.getHost(), escape(u.getFile())).openConnection();
            }

            @Override
            protected URLConnection openConnection(URL u, Proxy p) throws IOException {
                return new URL("http", u.getHost(), escape(u.getFile())).openConnection(p);
            }

            @Override
            protected int getDefaultPort() {
                // Gives 443 as the JDK's https handler does, although the connection actually made
                // is plain http.
                return 443;
            }
        });
        final ProxySelector previous = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                String host = uri.getHost();
                if (host != null && host.endsWith(".example")) {
                    int port = Integer.parseInt(System.getProperty(BACKEND_PORT));
                    return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(Backend.host(), port)));
                }
                return previous != null ? previous.select(uri) : Collections.singletonList(Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException e) {
                if (previous != null && (uri.getHost() == null || !uri.getHost().endsWith(".example"))) previous.connectFailed(uri, sa, e);
            }
        });
        System.setProperty(INSTALLED, "true");
    }

    /**
     * Percent-encodes the characters a URI may not hold (spaces, quotes, non-ASCII ...), as Android's own
     * HttpURLConnection does; the JDK's sends them raw, which breaks the request line (e.g. the rating screens put
     * a country name with a space, and the order request literal quotes, into the query unencoded).
     */
    static String escape(String file) {
        StringBuilder b = new StringBuilder();
        for (byte x : file.getBytes(java.nio.charset.StandardCharsets.UTF_8)) {
            int c = x & 0xff;
            if (c <= 0x20 || c >= 0x7f || "\"<>\\^`{|}".indexOf(c) >= 0) b.append(String.format("%%%02X", c));
            else b.append((char) c);
        }
        return b.toString();
    }

    /** Starts the backend stand-in (once) and routes to it; returns it. */
    public static Backend installBackend() {
        Backend b = Backend.start();
        install(b.port());
        return b;
    }

    /**
     * Routes the app's socket.io client to the game server stand-in on this port. socket.io-client 1.0.0 goes through
     * OkHttp, not java.net.URL, so neither the URL handler nor the proxy above reaches it: its default OkHttp call and
     * WebSocket factories get a client whose interceptor sends https://game-server.example:8443 (polling and the
     * WebSocket upgrade) to http://&lt;stubs.host&gt;:&lt;port&gt;. The defaults are static in IO, so this is called in
     * every class loader (Robolectric sandbox) before a socket is made; sockets made before keep their client.
     */
    public static void installGameServer(int port) {
        okhttp3.OkHttpClient client = new okhttp3.OkHttpClient.Builder().proxy(Proxy.NO_PROXY).addInterceptor(chain -> {
            okhttp3.Request request = chain.request();
            okhttp3.HttpUrl url = request.url();
            if ("game-server.example".equals(url.host()) && url.port() == 8443) {
                url = url.newBuilder().scheme("http").host(Backend.host()).port(port).build();
                request = request.newBuilder().url(url).build();
            }
            return chain.proceed(request);
        }).build();
        io.socket.client.IO.setDefaultOkHttpCallFactory(client);
        io.socket.client.IO.setDefaultOkHttpWebSocketFactory(client);
    }
}

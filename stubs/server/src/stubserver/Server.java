// Stand-in for the app's web service: a small HTTP server on 127.0.0.1 that answers the form posts to
// AppService.asmx/<Method> with ASMX-style XML around JSON, and serves uploads, placeholder pictures and
// plain HTML pages. A raw socket loop, because the JDK's HttpServer refuses request paths that start
// with "//", which the app sends (IMAGEPATH + "/path").
package stubserver;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Server {
    private final ServerSocket socket;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stubserver");
        t.setDaemon(true);
        return t;
    });
    private final Store store;
    private byte[] png;

    public static void main(String[] args) throws Exception {
        int port = new URL(System.getProperty("shizuishan.server", "http://localhost:8089/")).getPort();
        Server server = start(port < 0 ? 80 : port);
        System.out.println("stub server on http://localhost:" + server.port() + "/");
        Thread.currentThread().join();
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free one. */
    public static Server start(int port) {
        try {
            return new Server(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private Server(int port) throws IOException {
        socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        store = new Store("http://localhost:" + port() + "/");
        pool.execute(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket client = socket.accept();
                    pool.execute(() -> serve(client));
                } catch (IOException e) {
                    // closed by stop()
                }
            }
        });
    }

    public int port() {
        return socket.getLocalPort();
    }

    /** A table of the server's state, for tests that set up a case. */
    public java.util.List<Map<String, Object>> table(String name) {
        return store.table(name);
    }

    /** The names of the tables the server has now, for tests that put their rows back. */
    public Set<String> tables() {
        return store.tables();
    }

    public void stop() {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
        pool.shutdownNow();
    }

    /** One request per connection: request line, headers, Content-Length body; the answer closes it. */
    private void serve(Socket client) {
        try (Socket c = client) {
            InputStream in = new BufferedInputStream(c.getInputStream());
            String[] request = line(in).split(" ");
            if (request.length < 2) return;
            int length = 0;
            for (String h; !(h = line(in)).isEmpty(); )
                if (h.toLowerCase().startsWith("content-length:")) length = Integer.parseInt(h.substring(15).trim());
            byte[] body = new byte[length];
            new DataInputStream(in).readFully(body);
            OutputStream out = c.getOutputStream();
            try {
                answer(out, request[1], new String(body, StandardCharsets.UTF_8));
            } catch (RuntimeException e) {
                e.printStackTrace();
                send(out, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException | RuntimeException e) {
            // client went away or sent no request
        }
    }

    private void answer(OutputStream out, String target, String body) throws IOException {
        int q = target.indexOf('?');
        String path = (q < 0 ? target : target.substring(0, q)).replaceAll("/+", "/"), query = q < 0 ? "" : target.substring(q + 1);
        // This prefix check is case-sensitive. IIS matches URL paths regardless of case, so it
        // would also route a path such as /appservice.asmx/.
        if (path.startsWith("/AppService.asmx/")) {
            Map<String, String> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            form(query, params);
            form(body, params);
            Object r = store.call(path.substring(17), params);
            // An unknown method gets a 404 here. ASP.NET answers a call to a method that an .asmx
            // service does not have with status 500.
            if (r == null) send(out, 404, "text/plain", "unknown method".getBytes(StandardCharsets.UTF_8));
            else send(out, 200, "text/xml; charset=utf-8", xml(r).getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] upload = store.file(path);
        Map<String, String> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        form(query, params);
        if (upload != null) send(out, 200, path.endsWith(".png") ? "image/png" : "image/jpeg", upload);
        else if (path.equals("/") || path.startsWith("/h5") || path.endsWith(".aspx") || path.endsWith(".html"))
            send(out, 200, "text/html; charset=utf-8", store.html(params.getOrDefault("id", "")).getBytes(StandardCharsets.UTF_8));
        else if (path.matches("(?i).*\\.(jpg|jpeg|png|gif)")) send(out, 200, "image/png", placeholder());
        else if (path.endsWith(".apk")) send(out, 200, "application/vnd.android.package-archive", new byte[]{'P', 'K', 5, 6, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0});
        else send(out, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
    }

    /** The ASMX envelope: JSON and text in <string>, booleans in <boolean>, counts in <int>. */
    static String xml(Object r) {
        String root = r instanceof Boolean ? "boolean" : r instanceof Integer ? "int" : "string";
        String text = r instanceof Map ? Store.GSON.toJson(r) : String.valueOf(r);
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?>\r\n<" + root + " xmlns=\"http://tempuri.org/\""
                + (text.isEmpty() ? " />" : ">" + Store.esc(text) + "</" + root + ">");
    }

    private static void send(OutputStream out, int status, String type, byte[] body) throws IOException {
        String head = "HTTP/1.1 " + status + (status == 200 ? " OK" : " Error") + "\r\nDate: "
                + DateTimeFormatter.RFC_1123_DATE_TIME.format(ZonedDateTime.now(ZoneOffset.UTC)) + "\r\nContent-Type: " + type
                + "\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
        out.write(body);
        out.flush();
    }

    private static void form(String text, Map<String, String> params) throws UnsupportedEncodingException {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int e = pair.indexOf('=');
            params.put(URLDecoder.decode(e < 0 ? pair : pair.substring(0, e), "UTF-8"), e < 0 ? "" : URLDecoder.decode(pair.substring(e + 1), "UTF-8"));
        }
    }

    private static String line(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int c; (c = in.read()) >= 0 && c != '\n'; ) if (c != '\r') b.write(c);
        return new String(b.toByteArray(), StandardCharsets.ISO_8859_1);
    }

    /** A plain grey picture stands in for every seeded image. */
    private synchronized byte[] placeholder() throws IOException {
        if (png == null) {
            BufferedImage img = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
            for (int k = 0; k < 64; k++) img.setRGB(k % 8, k / 8, 0xCCCCCC);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            png = out.toByteArray();
        }
        return png;
    }
}

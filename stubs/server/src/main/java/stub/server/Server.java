// Part of the replacement server that stands in for the app's backend: entry point, media and uploads.
package stub.server;

import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;

/**
 * Starts the REST server (JDK HttpServer, every endpoint under /api/) and the socket.io server, both on 127.0.0.1.
 * Usage: java -jar stub-server.jar [restPort] [socketPort]   (defaults 8089 and 8090).
 * Set STUB_SERVER_VERBOSE=1 to log every request.
 */
public final class Server {
    static boolean verbose = System.getenv("STUB_SERVER_VERBOSE") != null && !System.getenv("STUB_SERVER_VERBOSE").isEmpty();

    public static void main(String[] args) throws Exception {
        System.setProperty("java.awt.headless", "true");
        System.setProperty("org.slf4j.simpleLogger.defaultLogLevel", "warn");
        int restPort = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        int socketPort = args.length > 1 ? Integer.parseInt(args[1]) : 8090;
        String host = System.getProperty("stub.host", "127.0.0.1");

        Store store = Store.fromResource("/seed.json");
        Object lock = store;
        Chat chat = new Chat(store, lock);
        chat.start(host, socketPort);

        Http http = new Http(lock);
        AccountHandlers.register(http, store);
        ContentHandlers.register(http, store);
        CoachingHandlers.register(http, store);
        CommunityHandlers.register(http, store, chat);
        http.raw("/api/media/", (r, ex) -> {
            String name = r.path.substring("/api/media/".length());
            if (name.endsWith(".pdf")) Http.sendBytes(ex, 200, "application/pdf", pdf(label(name)));
            else Http.sendBytes(ex, 200, "image/png", png(label(name)));
        });
        http.raw("/api/uploads/", (r, ex) -> {
            Http.Upload u;
            synchronized (lock) {
                u = store.upload(r.path.substring("/api/uploads/".length()));
            }
            if (u == null) Http.sendBytes(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            else Http.sendBytes(ex, 200, contentType(u), u.data());
        });

        HttpServer rest = HttpServer.create(new InetSocketAddress(host, restPort), 50);
        rest.createContext("/", http);
        rest.setExecutor(Executors.newFixedThreadPool(8));
        rest.start();
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            rest.stop(0);
            chat.stop();
        }));
        System.out.println("server ready rest=http://" + host + ":" + restPort + "/api/ socket=http://" + host + ":" + socketPort + "/");
    }

    /** "recipe-salad.png" -> "recipe salad". */
    private static String label(String file) {
        String base = file.replaceAll("\\.[A-Za-z0-9]+$", "");
        return base.replaceAll("[-_]+", " ").trim();
    }

    /** The type an uploaded file is served with, from its name (the app labels every file part multipart/form-data). */
    private static String contentType(Http.Upload u) {
        String f = u.filename().toLowerCase();
        if (f.endsWith(".png")) return "image/png";
        if (f.endsWith(".jpg") || f.endsWith(".jpeg")) return "image/jpeg";
        if (f.endsWith(".gif")) return "image/gif";
        if (f.endsWith(".webp")) return "image/webp";
        if (f.endsWith(".mp4")) return "video/mp4";
        if (f.endsWith(".pdf")) return "application/pdf";
        String t = u.contentType();
        return t == null || t.startsWith("multipart/") ? "application/octet-stream" : t;
    }

    /** A placeholder picture: a solid colour chosen from the name, with one darker shape on it. */
    static byte[] png(String name) throws Exception {
        BufferedImage img = new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        float hue = ((name.hashCode() * 0x9E3779B1) >>> 8) / (float) (1 << 24); // neighbouring names far apart
        g.setColor(Color.getHSBColor(hue, 0.45f, 0.80f));
        g.fillRect(0, 0, 320, 200);
        g.setColor(Color.getHSBColor(hue, 0.55f, 0.55f));
        g.fillOval(110, 40, 100, 100);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** A one-page PDF with a title line. */
    static byte[] pdf(String title) {
        String safe = title.replaceAll("[^A-Za-z0-9 .,:'-]", " ");
        String content = "BT /F1 24 Tf 72 720 Td (" + safe + ") Tj ET\nBT /F1 12 Tf 72 690 Td (Document de votre coach) Tj ET\n";
        String[] objs = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "endstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objs.length];
        for (int i = 0; i < objs.length; i++) {
            offsets[i] = sb.length();
            sb.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = sb.length();
        sb.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) sb.append(String.format("%010d 00000 n \n", off));
        sb.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return sb.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}

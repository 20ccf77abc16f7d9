// Part of the replacement server that stands in for the app's backend: request parsing, routing and JSON replies.
package stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Small HTTP layer over com.sun.net.httpserver: routes "VERB path/{var}" to handlers, parses forms and multipart. */
public final class Http implements HttpHandler {

    /** One uploaded file part (a part with an empty filename is not a file). */
    public record Upload(String name, String filename, String contentType, byte[] data) {}

    /** A parsed request: path values, query values, form or multipart text fields, and files. */
    public static final class Req {
        public final String method;
        public final String path;
        public final String base; // e.g. http://127.0.0.1:8089 (from the Host header)
        final Map<String, String> pathVars = new LinkedHashMap<>();
        final Map<String, List<String>> query = new LinkedHashMap<>();
        final Map<String, List<String>> body = new LinkedHashMap<>();
        public final List<Upload> files = new ArrayList<>();

        Req(String method, String path, String base) {
            this.method = method;
            this.path = path;
            this.base = base;
        }

        /** First value of a name: path value, then body field, then query value; null when absent. */
        public String p(String name) {
            if (pathVars.containsKey(name)) return pathVars.get(name);
            List<String> v = body.get(name);
            if (v != null && !v.isEmpty()) return v.get(0);
            v = query.get(name);
            if (v != null && !v.isEmpty()) return v.get(0);
            return null;
        }

        /** Trimmed value or "" when absent. */
        public String s(String name) {
            String v = p(name);
            return v == null ? "" : v.trim();
        }

        /** Every value of a repeated field (body first, then query). */
        public List<String> all(String name) {
            List<String> out = new ArrayList<>(body.getOrDefault(name, List.of()));
            out.addAll(query.getOrDefault(name, List.of()));
            return out;
        }

        /** Leading decimal digits of a value ("42}" from a deep link gives 42); -1 when there are none. */
        public int id(String name) {
            return Json.leadingInt(s(name));
        }

        /** Uploaded files of a part name, empty-filename parts left out. */
        public List<Upload> files(String name) {
            List<Upload> out = new ArrayList<>();
            for (Upload u : files) if (u.name().equals(name)) out.add(u);
            return out;
        }

        public Upload file(String name) {
            List<Upload> f = files(name);
            return f.isEmpty() ? null : f.get(0);
        }
    }

    public interface Handler {
        JSONObject handle(Req r) throws Exception;
    }

    /** A raw (non-JSON) answer, used for media and uploads. */
    public interface RawHandler {
        void handle(Req r, HttpExchange ex) throws Exception;
    }

    private record Route(String method, Pattern pattern, List<String> names, Handler handler) {}

    private final List<Route> routes = new ArrayList<>();
    private final Map<String, RawHandler> rawPrefixes = new LinkedHashMap<>();
    private final Object lock;

    public Http(Object lock) {
        this.lock = lock;
    }

    /** Registers "VERB template" where the template is relative to /api/ and may hold {name} segments. */
    public void on(String method, String template, Handler h) {
        List<String> names = new ArrayList<>();
        StringBuilder rx = new StringBuilder("^/api/");
        Matcher m = Pattern.compile("\\{([^}]+)}").matcher(template);
        int last = 0;
        while (m.find()) {
            rx.append(Pattern.quote(template.substring(last, m.start()))).append("([^/]*)");
            names.add(m.group(1));
            last = m.end();
        }
        rx.append(Pattern.quote(template.substring(last))).append("/?$");
        routes.add(new Route(method, Pattern.compile(rx.toString()), names, h));
    }

    /** Registers a GET prefix (e.g. "/api/media/") answered with raw bytes. */
    public void raw(String prefix, RawHandler h) {
        rawPrefixes.put(prefix, h);
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String rawPath = ex.getRequestURI().getRawPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            if (host == null || host.isBlank()) host = ex.getLocalAddress().getHostString() + ":" + ex.getLocalAddress().getPort();
            Req r = new Req(ex.getRequestMethod().toUpperCase(), rawPath, "http://" + host);
            parseUrlEncoded(ex.getRequestURI().getRawQuery(), r.query);

            for (Map.Entry<String, RawHandler> e : rawPrefixes.entrySet()) {
                if (rawPath.startsWith(e.getKey())) {
                    e.getValue().handle(r, ex);
                    return;
                }
            }

            JSONObject answer;
            Route route = null;
            Matcher match = null;
            for (Route rt : routes) {
                Matcher m = rt.pattern().matcher(rawPath);
                if (m.matches() && rt.method().equals(r.method)) {
                    route = rt;
                    match = m;
                    break;
                }
            }
            if (route == null) {
                answer = Json.fail("Unknown endpoint: " + r.method + " " + rawPath);
            } else {
                for (int i = 0; i < route.names().size(); i++) {
                    r.pathVars.put(route.names().get(i), URLDecoder.decode(match.group(i + 1).replace("+", "%2B"), StandardCharsets.UTF_8));
                }
                readBody(ex, r);
                try {
                    synchronized (lock) {
                        answer = route.handler().handle(r);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    answer = Json.fail("Server error: " + e);
                }
            }
            answer = Json.absolutize(answer, r.base);
            byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
            if (Server.verbose) System.out.println(r.method + " " + rawPath + " -> " + (answer.optString("status")) + " " + answer.optString("msg"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Sends raw bytes with a content type. */
    public static void sendBytes(HttpExchange ex, int code, String contentType, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(data);
            }
        }
    }

    private static void readBody(HttpExchange ex, Req r) throws IOException {
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] data;
        try (InputStream in = ex.getRequestBody()) {
            data = in.readAllBytes();
        }
        if (data.length == 0 || ct == null) return;
        String lower = ct.toLowerCase();
        if (lower.startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(ct);
            if (m.find()) parseMultipart(data, m.group(1), r);
        } else if (lower.startsWith("application/x-www-form-urlencoded")) {
            parseUrlEncoded(new String(data, StandardCharsets.ISO_8859_1), r.body);
        } else if (lower.startsWith("application/json")) {
            JSONObject o = new JSONObject(new String(data, StandardCharsets.UTF_8));
            for (String k : o.keySet()) {
                Object v = o.get(k);
                if (v instanceof JSONArray a) {
                    for (int i = 0; i < a.length(); i++) r.body.computeIfAbsent(k, x -> new ArrayList<>()).add(String.valueOf(a.get(i)));
                } else {
                    r.body.computeIfAbsent(k, x -> new ArrayList<>()).add(String.valueOf(v));
                }
            }
        }
    }

    /** Parses a=1&b=2&a=3 (UTF-8 percent-encoding); repeated names keep every value. */
    static void parseUrlEncoded(String s, Map<String, List<String>> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            k = URLDecoder.decode(k, StandardCharsets.UTF_8);
            v = URLDecoder.decode(v, StandardCharsets.UTF_8);
            // Retrofit sends an array field as name=..., some clients as name[]=...
            if (k.endsWith("[]")) k = k.substring(0, k.length() - 2);
            into.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    /** Splits a multipart body: text parts become fields, parts with a non-empty filename become files. */
    static void parseMultipart(byte[] data, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(data, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < data.length && data[start] == '-' && data[start + 1] == '-') break; // closing delimiter
            start = skipCrlf(data, start);
            int next = indexOf(data, delim, start);
            if (next < 0) break;
            int headerEnd = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) {
                pos = next;
                continue;
            }
            String headers = new String(data, start, headerEnd - start, StandardCharsets.UTF_8);
            int bodyStart = headerEnd + 4;
            int bodyEnd = next;
            if (bodyEnd >= 2 && data[bodyEnd - 2] == '\r' && data[bodyEnd - 1] == '\n') bodyEnd -= 2;
            if (bodyEnd < bodyStart) bodyEnd = bodyStart;
            byte[] body = new byte[bodyEnd - bodyStart];
            System.arraycopy(data, bodyStart, body, 0, body.length);

            String name = headerParam(headers, "name");
            String filename = headerParam(headers, "filename");
            String type = "application/octet-stream";
            for (String line : headers.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-type:")) type = line.substring(13).trim();
            }
            if (name != null) {
                if (filename == null) {
                    r.body.computeIfAbsent(name, x -> new ArrayList<>()).add(new String(body, StandardCharsets.UTF_8));
                } else if (!filename.isEmpty() && body.length > 0) {
                    r.files.add(new Upload(name, filename, type, body));
                } // an empty filename means "no file chosen"
            }
            pos = next;
        }
    }

    private static String headerParam(String headers, String param) {
        Matcher m = Pattern.compile("(?i)[; ]" + param + "=\"([^\"]*)\"").matcher(headers);
        if (m.find()) return m.group(1);
        m = Pattern.compile("(?i)[; ]" + param + "=([^;\\r\\n]*)").matcher(headers);
        return m.find() ? m.group(1).trim() : null;
    }

    private static int skipCrlf(byte[] d, int i) {
        if (i + 1 < d.length && d[i] == '\r' && d[i + 1] == '\n') return i + 2;
        return i;
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) if (data[i + j] != pat[j]) continue outer;
            return i;
        }
        return -1;
    }
}

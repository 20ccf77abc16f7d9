// Part of the replacement server that stands in for the app's backend: JSON reply helpers and date formats.
package stub.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Collection;

/** Reply shapes the app reads: status "true"/"false" as strings, msg always present, scalars as strings. */
public final class Json {
    private Json() {}

    public static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    public static final DateTimeFormatter YMD = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    public static final DateTimeFormatter MDY = DateTimeFormatter.ofPattern("MM/dd/yyyy");

    /** Success with a message. */
    public static JSONObject ok(String msg) {
        return new JSONObject().put("status", "true").put("msg", msg);
    }

    /** Success carrying data (an object or an array). */
    public static JSONObject ok(String msg, Object data) {
        return ok(msg).put("data", data);
    }

    /** Failure: HTTP 200 still, status "false" and the message. */
    public static JSONObject fail(String msg) {
        return new JSONObject().put("status", "false").put("msg", msg);
    }

    /** Current time as the ISO text the app parses (yyyy-MM-dd'T'HH:mm:ss.SSS). */
    public static String nowIso() {
        return ZonedDateTime.now(ZoneOffset.UTC).format(ISO);
    }

    public static String today() {
        return LocalDate.now().format(YMD);
    }

    /** Parses yyyy-MM-dd (anything after the 10th character, like T00:00, is ignored) or MM/dd/yyyy; null if neither. */
    public static LocalDate date(String s) {
        if (s == null) return null;
        s = s.trim();
        try {
            if (s.length() >= 10 && s.charAt(4) == '-') return LocalDate.parse(s.substring(0, 10), YMD);
            if (s.length() >= 10 && s.charAt(2) == '/') return LocalDate.parse(s.substring(0, 10), MDY);
        } catch (Exception ignored) {
        }
        return null;
    }

    /** Leading decimal digits as an int, or -1. */
    public static int leadingInt(String s) {
        if (s == null) return -1;
        s = s.trim();
        int i = 0;
        while (i < s.length() && Character.isDigit(s.charAt(i))) i++;
        if (i == 0 || i > 9) return -1;
        return Integer.parseInt(s.substring(0, i));
    }

    /** A string JSON array of the given values. */
    public static JSONArray strings(Collection<?> values) {
        JSONArray a = new JSONArray();
        for (Object v : values) a.put(String.valueOf(v));
        return a;
    }

    /** Copies an object, turning every scalar (numbers, booleans) into a string, recursively. */
    public static Object stringify(Object v) {
        if (v instanceof JSONObject o) {
            JSONObject out = new JSONObject();
            for (String k : o.keySet()) out.put(k, stringify(o.get(k)));
            return out;
        }
        if (v instanceof JSONArray a) {
            JSONArray out = new JSONArray();
            for (int i = 0; i < a.length(); i++) out.put(stringify(a.get(i)));
            return out;
        }
        if (v == null || v == JSONObject.NULL) return "";
        return String.valueOf(v);
    }

    /** Turns the server's own relative media paths (/api/...) into absolute URLs on the host the request came to. */
    public static JSONObject absolutize(JSONObject o, String base) {
        for (String k : o.keySet()) o.put(k, abs(o.get(k), base));
        return o;
    }

    private static Object abs(Object v, String base) {
        if (v instanceof JSONObject o) return absolutize(o, base);
        if (v instanceof JSONArray a) {
            for (int i = 0; i < a.length(); i++) a.put(i, abs(a.get(i), base));
            return a;
        }
        if (v instanceof String s && (s.startsWith("/api/media/") || s.startsWith("/api/uploads/"))) return base + s;
        return v;
    }
}

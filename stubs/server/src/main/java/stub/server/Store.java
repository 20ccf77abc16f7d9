// Part of the replacement server that stands in for the app's backend: the in-memory state, seeded from seed.json.
package stub.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * All state lives here as tables of JSON objects (every scalar a string), keyed by the names used in seed.json.
 * Callers hold the store's lock (Http and the socket handlers synchronize on it).
 */
public final class Store {
    /** The coach: receiver "1" of every chat message the app sends. */
    public static final String COACH_ID = "1";

    private final Map<String, List<JSONObject>> tables = new LinkedHashMap<>();
    private final Map<String, Http.Upload> uploads = new LinkedHashMap<>();
    private int nextId = 1000;

    public static Store fromResource(String name) throws Exception {
        try (InputStream in = Store.class.getResourceAsStream(name)) {
            if (in == null) throw new IllegalStateException("missing resource " + name);
            return new Store(new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
        }
    }

    public Store(JSONObject seed) {
        int maxId = 0;
        for (String table : seed.keySet()) {
            JSONArray rows = seed.optJSONArray(table);
            if (rows == null) continue; // e.g. "_about"
            List<JSONObject> list = new ArrayList<>();
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = (JSONObject) Json.stringify(rows.getJSONObject(i));
                resolveDates(row);
                maxId = Math.max(maxId, Json.leadingInt(row.optString("id")));
                list.add(row);
            }
            tables.put(table, list);
        }
        nextId = Math.max(nextId, maxId + 1);
    }

    /**
     * Seed dates may be written relative to the start day: "today", "today+3", "today-14".
     * created_date becomes ISO date-time text (09:00 UTC), other keys yyyy-MM-dd.
     */
    private static void resolveDates(JSONObject row) {
        for (String k : row.keySet()) {
            String v = row.optString(k);
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("^today(?:([+-])(\\d+))?$").matcher(v);
            if (!m.matches()) continue;
            LocalDate d = LocalDate.now();
            if (m.group(1) != null) d = d.plusDays((m.group(1).equals("-") ? -1 : 1) * Long.parseLong(m.group(2)));
            row.put(k, k.equals("created_date") ? d.atTime(9, 0).format(Json.ISO) : d.format(Json.YMD));
        }
    }

    /** The rows of a table (created empty on first use). */
    public List<JSONObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** A new decimal id, unique across all tables (so articles and blogs never share one). */
    public String newId() {
        return String.valueOf(nextId++);
    }

    /** Adds a row, giving it an id when it has none. */
    public JSONObject insert(String table, JSONObject row) {
        if (!row.has("id")) row.put("id", newId());
        table(table).add(row);
        return row;
    }

    public JSONObject find(String table, String key, String value) {
        if (value == null) return null;
        for (JSONObject o : table(table)) if (value.equals(o.optString(key))) return o;
        return null;
    }

    public JSONObject byId(String table, String id) {
        return find(table, "id", id);
    }

    public List<JSONObject> where(String table, Predicate<JSONObject> p) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : table(table)) if (p.test(o)) out.add(o);
        return out;
    }

    public List<JSONObject> where(String table, String key, String value) {
        return where(table, o -> value != null && value.equals(o.optString(key)));
    }

    // ---- users ----

    public JSONObject user(String id) {
        return byId("users", id);
    }

    public JSONObject userByEmail(String email) {
        for (JSONObject u : table("users")) if (u.optString("email").equalsIgnoreCase(email.trim())) return u;
        return null;
    }

    /** The user object that login, signup, update-profile and get-user-by-id answer with. */
    public JSONObject userJson(JSONObject u) {
        String id = u.getString("id");
        JSONObject o = new JSONObject();
        for (String k : new String[]{"id", "user_type", "user_name", "email", "profile_img", "mobile", "country_code_id",
                "nutrition", "goal", "weight", "height_in_m", "height_in_cm", "dob", "gender", "address", "activity_level",
                "isPrevious", "isProfileUpdated", "isWeightSubscribed", "isCurveSubscribed", "language"}) {
            o.put(k, u.optString(k, k.startsWith("is") ? "false" : ""));
        }
        o.put("isApointmentBooked", String.valueOf(!where("appointments", "user_id", id).isEmpty()));
        o.put("isProgramCreated", !where("programs", "user_id", id).isEmpty()); // read with getBoolean
        String p1 = "", p2 = "";
        for (JSONObject s : activeSubscriptions(id)) {
            if ("2".equals(s.getString("package_id"))) p2 = "2";
            else p1 = s.getString("package_id");
        }
        o.put("package_id", p1);
        o.put("package2_id", p2);
        o.put("isPaidUser", String.valueOf(!p1.isEmpty() || !p2.isEmpty()));
        return o;
    }

    /** Subscriptions of a user whose expiry date is today or later, oldest first. */
    public List<JSONObject> activeSubscriptions(String userId) {
        LocalDate today = LocalDate.now();
        List<JSONObject> out = where("subscriptions", s -> userId.equals(s.optString("user_id"))
                && (Json.date(s.optString("expired_date")) == null || !Json.date(s.optString("expired_date")).isBefore(today)));
        out.sort(Comparator.comparing(s -> s.optString("subscribed_date")));
        return out;
    }

    // ---- content ----

    /** The four content kinds, in the order the home screen shows them, with their table names. */
    public static final String[][] KINDS = {{"Recipes", "recipes"}, {"Articles", "articles"}, {"Blogs", "blogs"}, {"Sports", "sports"}};

    /** Normalises a kind name the app sends (Recipe, Recettes, Sport, Des sports, ...) to a table; null for All/unknown. */
    public static String kindTable(String type) {
        if (type == null) return null;
        String t = type.trim().toLowerCase();
        if (t.startsWith("recip") || t.startsWith("recett")) return "recipes";
        if (t.startsWith("article")) return "articles";
        if (t.startsWith("blog")) return "blogs";
        if (t.contains("sport")) return "sports";
        return null;
    }

    public static String kindTitle(String table) {
        for (String[] k : KINDS) if (k[1].equals(table)) return k[0];
        return table;
    }

    /** Finds a content item in any kind; returns {table, item} or null. */
    public Object[] content(String id) {
        for (String[] k : KINDS) {
            JSONObject o = byId(k[1], id);
            if (o != null) return new Object[]{k[1], o};
        }
        return null;
    }

    public boolean isFavourite(String userId, String itemId) {
        for (JSONObject f : table("favourites"))
            if (f.optString("user_id").equals(userId) && f.optString("item_id").equals(itemId)) return true;
        return false;
    }

    // ---- uploads ----

    /** Keeps an uploaded file in memory and returns its relative URL under /api/uploads/. */
    public String saveUpload(Http.Upload u) {
        String key = newId() + "-" + u.filename().replaceAll("[^A-Za-z0-9._-]", "_");
        uploads.put(key, u);
        return "/api/uploads/" + key;
    }

    public Http.Upload upload(String key) {
        return uploads.get(key);
    }
}

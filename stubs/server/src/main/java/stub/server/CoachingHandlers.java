// Part of the replacement server that stands in for the app's backend: home dashboard, weights, programs, appointments.
package stub.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The paid home dashboard, weight entries, the program wizard and programs, program files and appointments. */
final class CoachingHandlers {
    private CoachingHandlers() {}

    static final String[] DAYS = {"Lundi", "Mardi", "Mercredi", "Jeudi", "Vendredi", "Samedi", "Dimanche"};
    static final String[] MEALS = {"breakfast", "lunch", "snacks", "dinner"};
    static final LocalTime OPEN = LocalTime.of(9, 0), CLOSE = LocalTime.of(18, 0);
    static final DateTimeFormatter HM = DateTimeFormatter.ofPattern("HH:mm");

    static void register(Http http, Store st) {
        http.on("GET", "get-program-weight-appointment/{id}/{language}", r -> {
            String userId = r.s("id");
            if (st.user(userId) == null) return Json.fail("User Not Found");
            LocalDate now = LocalDate.now();
            int year = r.id("year") > 0 ? r.id("year") : now.getYear();
            int month = r.id("month") >= 1 && r.id("month") <= 12 ? r.id("month") : now.getMonthValue();

            JSONArray programs = new JSONArray();
            for (JSONObject p : programsOf(st, userId)) programs.put(programJson(p));

            JSONArray appointments = new JSONArray();
            for (JSONObject a : appointmentsOf(st, userId)) {
                LocalDate d = Json.date(a.getString("date"));
                if (d != null && d.getYear() == year && d.getMonthValue() == month) appointments.put(appointmentJson(a));
            }

            JSONArray weights = new JSONArray();
            List<JSONObject> ws = st.where("weights", "user_id", userId);
            ws.sort(Comparator.comparing(w -> w.getString("date")));
            for (JSONObject w : ws) {
                LocalDate d = Json.date(w.getString("date"));
                if (d != null && d.getYear() == year && d.getMonthValue() == month)
                    weights.put(new JSONObject().put("user_weight", w.getString("user_weight"))
                            .put("month", d.format(DateTimeFormatter.ofPattern("dd/MM"))).put("date", w.getString("date")));
            }
            return Json.ok("Home data", new JSONObject()
                    .put("programList", programs).put("programsMore", programs.length() > 2)
                    .put("appointments", appointments).put("appointmentsMore", appointments.length() > 2)
                    .put("weight", weights));
        });

        http.on("POST", "add-user-weight", r -> {
            JSONObject u = st.user(r.s("user_id"));
            if (u == null) return Json.fail("User Not Found");
            double kg;
            try {
                kg = Double.parseDouble(r.s("user_weight").replace(',', '.'));
            } catch (NumberFormatException e) {
                return Json.fail("Please enter a valid weight");
            }
            if (kg <= 0 || kg > 500) return Json.fail("Please enter a valid weight");
            LocalDate d = Json.date(r.s("date"));
            if (d == null) d = LocalDate.now();
            String text = kg == Math.floor(kg) ? String.valueOf((long) kg) : String.valueOf(kg);
            String date = d.format(Json.YMD);
            st.table("weights").removeIf(w -> w.optString("user_id").equals(u.getString("id")) && w.optString("date").equals(date));
            st.insert("weights", new JSONObject().put("user_id", u.getString("id")).put("user_weight", text).put("date", date));
            // The profile weight follows the newest entry.
            st.where("weights", "user_id", u.getString("id")).stream().max(Comparator.comparing(w -> w.getString("date")))
                    .ifPresent(w -> u.put("weight", w.getString("user_weight")));
            return Json.ok("Your weight has been added successully!");
        });

        // ---- program wizard and programs ----

        http.on("GET", "get-medical-questions/{language}/{id}", r -> questions(st, "medical_questions", "medical_que_en"));
        http.on("GET", "get-i-need-questions/{language}/{id}", r -> questions(st, "i_need_questions", "i_need_que_en"));

        http.on("GET", "get-diet-components/{language}/{id}", r -> {
            boolean vegetarian = r.s("vegeterian").equals("1");
            JSONArray data = new JSONArray();
            for (JSONObject c : st.table("diet_components")) {
                JSONArray items = new JSONArray();
                JSONArray all = c.getJSONArray("items");
                for (int i = 0; i < all.length(); i++) {
                    JSONObject it = all.getJSONObject(i);
                    if (vegetarian && "false".equals(it.optString("vegetarian"))) continue;
                    items.put(new JSONObject().put("category_id", c.getString("id")).put("id", it.getString("id"))
                            .put("title", it.getString("title")).put("title_img", it.optString("title_img"))
                            .put("restriction", it.optString("restriction", "3")));
                }
                data.put(new JSONObject().put("id", c.getString("id")).put("category_en", c.getString("category_en"))
                        .put("category_img", c.optString("category_img")).put("items", items));
            }
            return Json.ok("Diet components", data);
        });

        http.on("POST", "create-program", r -> {
            String userId = r.s("user_id");
            if (st.user(userId) == null) return Json.fail("User Not Found");
            String raw = r.s("diet_component");
            if (raw.isEmpty()) return Json.fail("diet_components key is required");
            JSONArray chosen;
            try {
                chosen = new JSONArray(raw);
            } catch (JSONException e) {
                return Json.fail("diet_components key is required");
            }
            JSONArray itemIds = new JSONArray();
            for (JSONObject c : st.table("diet_components")) {
                boolean any = false;
                for (int i = 0; i < chosen.length(); i++) {
                    JSONObject ch = chosen.optJSONObject(i);
                    if (ch == null || !c.getString("id").equals(ch.optString("category_id"))) continue;
                    String item = ch.optString("item_id");
                    if (dietItem(st, item) != null) {
                        itemIds.put(item);
                        any = true;
                    }
                }
                if (!any) return Json.fail("Please select at least one daily item from each categories.!");
            }
            String title = r.s("title_en").isEmpty() ? "Mon programme" : r.s("title_en");
            String desc = r.s("description_en").isEmpty() ? "Programme personnalisé préparé par votre coach." : r.s("description_en");
            JSONObject p = st.insert("programs", new JSONObject().put("user_id", userId).put("title_en", title)
                    .put("description_en", desc).put("gender_en", r.s("gender_en"))
                    .put("weight_loose", r.s("weight_loose").isEmpty() ? "0" : r.s("weight_loose"))
                    .put("weeks_en", r.s("weeks_en")).put("medical_condtion", r.s("medical_condtion"))
                    .put("vegeterian", r.s("vegeterian")).put("medical_que_id", r.s("medical_que_id"))
                    .put("i_need_que_id", r.s("i_need_que_id")).put("diet_items", itemIds).put("diet_component", chosen)
                    .put("created_date", Json.nowIso()));
            st.insert("program_files", new JSONObject().put("user_id", userId).put("program_id", p.getString("id"))
                    .put("pdf", "/api/media/programme-" + p.getString("id") + ".pdf").put("created_date", Json.today())
                    .put("title_en", title).put("title_fr", title).put("pdf_image", "/api/media/pdf.png"));
            st.insert("notifications", new JSONObject().put("user_id", userId).put("title_fr", "Votre programme est prêt")
                    .put("body_fr", "Le programme « " + title + " » vous attend.").put("status", "3")
                    .put("entity_id", p.getString("id")).put("created_date", Json.nowIso()));
            return Json.ok("Program created successfully");
        });

        // test hook: the programs of a user as stored, answers of the wizard included
        http.on("GET", "test/programs/{user_id}", r -> {
            JSONArray data = new JSONArray();
            for (JSONObject p : programsOf(st, r.s("user_id"))) data.put(p);
            return Json.ok("Programs as stored", data);
        });

        http.on("GET", "get-my-program-list/{id}/{language}", r -> {
            if (st.user(r.s("id")) == null) return Json.fail("User Not Found");
            JSONArray data = new JSONArray();
            for (JSONObject p : page(programsOf(st, r.s("id")), r.id("count"))) data.put(programJson(p));
            return Json.ok(data.isEmpty() ? "No more programs" : "Program list", data);
        });

        http.on("GET", "get-program-details/{user_id}/{language}/{id}", r -> {
            JSONObject p = st.byId("programs", String.valueOf(r.id("id")));
            if (p == null || !p.getString("user_id").equals(r.s("user_id"))) return Json.fail("Program not found");
            JSONArray sports = new JSONArray();
            for (JSONObject s : st.table("sports")) {
                JSONArray videos = ContentHandlers.sportMedia(s);
                sports.put(new JSONObject().put("title_en", s.getString("title_en")).put("image", s.optString("image"))
                        .put("pdf_name", s.optString("pdf_name", s.getString("title_en"))).put("videos", videos));
            }
            JSONObject o = new JSONObject().put("id", p.getString("id"))
                    // sent as array text: the app does new JSONArray(getString("sports"))
                    .put("sports", Json.absolutize(new JSONObject().put("a", sports), r.base).getJSONArray("a").toString())
                    .put("diet_chart", dietChart(st, p));
            return Json.ok("Program details", new JSONArray().put(o));
        });

        http.on("GET", "get-program-file/{id}", r -> {
            List<JSONObject> files = st.where("program_files", "user_id", r.s("id"));
            if (files.isEmpty()) return Json.fail("No program file found. Please contact to admin!");
            JSONArray data = new JSONArray();
            for (JSONObject f : files) {
                data.put(new JSONObject().put("id", f.getString("id")).put("pdf", f.getString("pdf"))
                        .put("created_date", f.getString("created_date")).put("title_en", f.getString("title_en"))
                        .put("title_fr", f.optString("title_fr", f.getString("title_en"))).put("pdf_image", f.optString("pdf_image")));
            }
            return Json.ok("Program files", data);
        });

        // ---- appointments ----

        http.on("GET", "get-appointments-list/{id}", r -> {
            if (st.user(r.s("id")) == null) return Json.fail("User Not Found");
            JSONArray data = new JSONArray();
            for (JSONObject a : page(appointmentsOf(st, r.s("id")), r.id("count"))) data.put(appointmentJson(a));
            return Json.ok(data.isEmpty() ? "No more appointments" : "Appointment list", data);
        });

        http.on("POST", "get-appointments", r -> {
            if (st.user(r.s("user_id")) == null) return Json.fail("User Not Found");
            LocalDate d = Json.date(r.s("filterDate"));
            if (d == null) return Json.fail("Invalid date");
            JSONArray data = new JSONArray();
            for (JSONObject a : appointmentsOf(st, r.s("user_id")))
                if (d.equals(Json.date(a.getString("date")))) data.put(appointmentJson(a));
            // a day without appointments fails, which is when the app shows its empty view
            return data.isEmpty() ? Json.fail("No appointment on this date") : Json.ok("Appointments", data);
        });

        http.on("POST", "get-appointments-by-date/{id}", r -> {
            if (st.user(r.s("id")) == null) return Json.fail("User Not Found");
            LocalDate d = Json.date(r.s("date"));
            if (d == null) return Json.fail("Invalid date");
            int minutes = switch (r.s("duration")) {
                case "20" -> 20;
                case "50" -> 50;
                default -> 30;
            };
            JSONArray slots = new JSONArray();
            if (d.isBefore(LocalDate.now())) return Json.ok("No slot available", slots);
            for (LocalTime t = OPEN; !t.plusMinutes(minutes).isAfter(CLOSE); t = t.plusMinutes(minutes)) {
                LocalTime end = t.plusMinutes(minutes);
                if (d.equals(LocalDate.now()) && t.isBefore(LocalTime.now())) continue;
                if (!overlaps(st, d, t, end)) slots.put(t.format(HM) + "-" + end.format(HM));
            }
            return Json.ok(slots.isEmpty() ? "No slot available" : "Available slots", slots);
        });

        http.on("POST", "add-appointment-in-app-purchase", r -> book(st, r, r.s("payment_id"), "in-app", ""));

        http.on("POST", "add-appointment", r -> {
            // The card goes through the same local checks as a package payment and is never
            // charged; the booking then records the amount exactly as the request sent it.
            String cardError = AccountHandlers.cardError(r.s("number"), r.s("exp_month"), r.s("exp_year"), r.s("cvc"));
            if (cardError != null) return Json.fail(cardError);
            return book(st, r, "card_" + st.newId(), "card", r.s("amount"));
        });
    }

    /** Books an appointment from the fields both booking endpoints send. */
    private static JSONObject book(Store st, Http.Req r, String paymentId, String method, String amount) {
        String userId = r.s("user_id");
        if (st.user(userId) == null) return Json.fail("User Not Found");
        LocalDate d = Json.date(r.s("appointment_date"));
        if (d == null) return Json.fail("Invalid appointment date");
        String slot = r.s("time_slot");
        if (!slot.matches("\\d{2}:\\d{2}-\\d{2}:\\d{2}")) slot = r.s("time_start") + "-" + r.s("time_end");
        if (!slot.matches("\\d{2}:\\d{2}-\\d{2}:\\d{2}")) return Json.fail("Invalid time slot");
        LocalTime start = LocalTime.parse(slot.substring(0, 5)), end = LocalTime.parse(slot.substring(6));
        if (!end.isAfter(start)) return Json.fail("Invalid time slot");
        if (overlaps(st, d, start, end)) return Json.fail("Appointment already booked on this date and time!");
        JSONArray reports = new JSONArray();
        for (Http.Upload u : r.files("medical_reports")) reports.put(st.saveUpload(u));
        String title = r.s("title_en").isEmpty() ? "Rendez-vous avec votre coach" : r.s("title_en");
        st.insert("appointments", new JSONObject().put("user_id", userId).put("date", d.format(Json.YMD))
                .put("time_slot", slot).put("title_en", title).put("description", r.s("description"))
                .put("payment_id", paymentId).put("method", method).put("amount", amount).put("medical_reports", reports));
        st.insert("notifications", new JSONObject().put("user_id", userId).put("title_fr", "Rendez-vous confirmé")
                .put("body_fr", "Votre rendez-vous du " + d.format(Json.MDY) + " à " + slot + " est confirmé.")
                .put("status", "5").put("entity_id", d.format(Json.YMD)).put("created_date", Json.nowIso()));
        return Json.ok("Appointment booked successfully");
    }

    /** True when [start, end) on that day meets any booked appointment (the coach has one calendar). */
    private static boolean overlaps(Store st, LocalDate d, LocalTime start, LocalTime end) {
        for (JSONObject a : st.table("appointments")) {
            if (!d.equals(Json.date(a.getString("date")))) continue;
            String s = a.getString("time_slot");
            try {
                LocalTime as = LocalTime.parse(s.substring(0, 5)), ae = LocalTime.parse(s.substring(6, 11));
                if (start.isBefore(ae) && as.isBefore(end)) return true;
            } catch (Exception ignored) {
            }
        }
        return false;
    }

    static List<JSONObject> programsOf(Store st, String userId) {
        List<JSONObject> list = st.where("programs", "user_id", userId);
        list.sort(Comparator.comparing((JSONObject p) -> p.getString("created_date")).reversed());
        return list;
    }

    static List<JSONObject> appointmentsOf(Store st, String userId) {
        List<JSONObject> list = st.where("appointments", "user_id", userId);
        list.sort(Comparator.comparing((JSONObject a) -> a.getString("date")).thenComparing(a -> a.getString("time_slot")));
        return list;
    }

    static JSONObject programJson(JSONObject p) {
        return new JSONObject().put("id", p.getString("id")).put("title_en", p.getString("title_en"))
                .put("created_date", p.getString("created_date")).put("description_en", p.getString("description_en"))
                .put("weight_loose", p.optString("weight_loose", "0"));
    }

    static JSONObject appointmentJson(JSONObject a) {
        LocalDate d = Json.date(a.getString("date"));
        return new JSONObject().put("id", a.getString("id")).put("title_en", a.getString("title_en"))
                .put("appointment_date", d == null ? a.getString("date") : d.format(Json.MDY))
                .put("time_slot", a.getString("time_slot")).put("description", a.optString("description"));
    }

    static <T> List<T> page(List<T> all, int page) {
        int from = Math.max(0, page) * ContentHandlers.PAGE;
        if (from >= all.size()) return new ArrayList<>();
        return all.subList(from, Math.min(all.size(), from + ContentHandlers.PAGE));
    }

    private static JSONObject questions(Store st, String table, String key) {
        JSONArray data = new JSONArray();
        for (JSONObject q : st.table(table)) data.put(new JSONObject().put("id", q.getString("id")).put(key, q.getString(key)));
        return Json.ok("Questions", data);
    }

    /** {category, item} of a diet item id, or null. */
    private static JSONObject[] dietItem(Store st, String itemId) {
        for (JSONObject c : st.table("diet_components")) {
            JSONArray items = c.getJSONArray("items");
            for (int i = 0; i < items.length(); i++)
                if (items.getJSONObject(i).getString("id").equals(itemId)) return new JSONObject[]{c, items.getJSONObject(i)};
        }
        return null;
    }

    /** A week of meals built from the items chosen in the wizard; "" when the program has none. */
    private static Object dietChart(Store st, JSONObject p) {
        JSONArray ids = p.optJSONArray("diet_items");
        if (ids == null || ids.isEmpty()) return "";
        Map<String, List<String>> byMeal = new LinkedHashMap<>();
        for (String m : MEALS) byMeal.put(m, new ArrayList<>());
        for (int i = 0; i < ids.length(); i++) {
            JSONObject[] ci = dietItem(st, ids.getString(i));
            if (ci != null) byMeal.computeIfAbsent(ci[0].optString("meal", "lunch"), k -> new ArrayList<>()).add(ci[1].getString("title"));
        }
        JSONArray days = new JSONArray();
        for (int d = 0; d < DAYS.length; d++) {
            JSONObject day = new JSONObject().put("day", DAYS[d]);
            for (String m : MEALS) {
                JSONArray meal = new JSONArray();
                List<String> items = byMeal.get(m);
                if (!items.isEmpty()) meal.put(new JSONObject().put("dietEn", items.get(d % items.size())));
                day.put(m, meal);
            }
            days.put(day);
        }
        JSONArray notes = new JSONArray();
        for (JSONObject n : st.table("diet_notes")) notes.put(new JSONObject().put("notesEn", n.getString("notesEn")));
        long week = 1;
        try {
            LocalDateTime created = ZonedDateTime.parse(p.getString("created_date").replace("Z", "+00:00"),
                    DateTimeFormatter.ISO_OFFSET_DATE_TIME).withZoneSameInstant(ZoneOffset.UTC).toLocalDateTime();
            week = ChronoUnit.WEEKS.between(created.toLocalDate(), LocalDate.now()) % 4 + 1;
        } catch (Exception ignored) {
        }
        return new JSONObject().put("weeks", String.valueOf(Math.max(1, week))).put("days", days).put("notes", notes);
    }
}

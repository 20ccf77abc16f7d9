// Part of the replacement server that stands in for the app's backend: accounts, profile, packages and payments.
package stub.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;

/** login, singup, forget/change password, logout, language, profile, packages, card and in-app payments. */
final class AccountHandlers {
    private AccountHandlers() {}

    static void register(Http http, Store st) {
        http.on("POST", "login", r -> {
            JSONObject u = st.userByEmail(r.s("email"));
            if (u == null) return Json.fail("This email does not exist!");
            if ("false".equals(u.optString("active", "true"))) return Json.fail("Your account is inactive,Please contact to Admin!");
            if (!u.getString("password").equals(r.s("password"))) return Json.fail("Invalid password!");
            u.put("fcm_token", r.s("fcm_token")).put("device_type", r.s("device_type"));
            return Json.ok("Login successfully", st.userJson(u));
        });

        http.on("POST", "singup", r -> {
            String name = r.s("user_name"), email = r.s("email"), password = r.s("password");
            if (name.isEmpty() || email.isEmpty() || password.isEmpty()) return Json.fail("Please fill all the fields!");
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return Json.fail("Please enter a valid email!");
            if (password.length() < 5) return Json.fail("Password must be at least 5 characters!");
            if (st.userByEmail(email) != null) return Json.fail("Email already exist, choose another email!");
            JSONObject u = st.insert("users", new JSONObject()
                    .put("user_type", "2").put("user_name", name).put("email", email).put("password", password)
                    .put("profile_img", "").put("mobile", "").put("country_code_id", "").put("nutrition", "")
                    .put("goal", "").put("weight", "").put("height_in_m", "").put("height_in_cm", "").put("dob", "")
                    .put("gender", "").put("address", "").put("activity_level", "").put("isPrevious", "false")
                    .put("isProfileUpdated", "false").put("isWeightSubscribed", "false").put("isCurveSubscribed", "false")
                    .put("language", "fr").put("created_date", Json.nowIso()));
            return Json.ok("Registered successfully", st.userJson(u));
        });

        http.on("POST", "forget-password", r -> {
            if (st.userByEmail(r.s("email")) == null) return Json.fail("This email does not exist!");
            // No email is sent: the reply claims a reset link went out, but this handler only
            // checks that the email belongs to a stored user.
            return Json.ok("A password reset link is sent to your registered email.");
        });

        http.on("POST", "change-password", r -> {
            JSONObject u = st.user(r.s("user_id"));
            JSONObject res;
            if (u == null) res = Json.fail("User Not Found");
            else if (!u.getString("password").equals(r.s("oldpassword"))) res = Json.fail("The old password does not match!");
            else if (r.s("newpassword").length() < 5) res = Json.fail("Password do not match!");
            else {
                u.put("password", r.s("newpassword"));
                res = Json.ok("Password changed successfully");
            }
            return res.put("message", res.getString("msg")); // the app reads "message" here
        });

        http.on("POST", "logout", r -> {
            JSONObject u = st.user(r.s("id"));
            if (u == null) return Json.fail("User Not Found");
            u.put("fcm_token", "");
            return Json.ok("Logout successfully");
        });

        http.on("PUT", "change-language", r -> {
            String lang = r.s("language");
            if (!lang.equals("fr") && !lang.equals("en")) return Json.fail("Unsupported language");
            JSONObject u = st.user(r.s("user_id"));
            if (u != null) u.put("language", lang);
            return Json.ok("Language changed successfully");
        });

        http.on("POST", "update-profile/{id}", r -> {
            JSONObject u = st.user(r.s("id"));
            if (u == null) return Json.fail("User Not Found");
            for (String k : new String[]{"user_name", "country_code_id", "mobile", "dob", "address", "gender", "nutrition",
                    "goal", "weight", "height_in_m", "height_in_cm", "activity_level"}) {
                if (r.p(k) != null) u.put(k, r.s(k));
            }
            if (u.optString("user_name").isEmpty()) return Json.fail("Name is required");
            Http.Upload img = r.file("profile_img");
            if (img != null) u.put("profile_img", st.saveUpload(img));
            u.put("isProfileUpdated", "true");
            return Json.ok("Profile updated successfully", st.userJson(u));
        });

        http.on("GET", "get-user-by-id/{id}", r -> {
            JSONObject u = st.user(r.s("id"));
            // with the online status that the homes report over the socket (active_status)
            return u == null ? Json.fail("User Not Found") : Json.ok("User details", st.userJson(u).put("activeStatus", u.optString("activeStatus", "offline")));
        });

        // ---- packages ----

        http.on("GET", "get-pacakge-list/{language}", r -> {
            JSONArray data = new JSONArray();
            for (JSONObject p : st.table("packages")) data.put(packageJson(p));
            return Json.ok("Package list", data);
        });

        http.on("GET", "get-pacakge-details", r -> {
            // The app sends the package ids its login stored (a payment since then changes none), so the user's own active subscriptions decide.
            String userId = r.s("user_id");
            if (st.user(userId) == null) return Json.fail("User Not Found");
            JSONArray p1 = new JSONArray(), p2 = new JSONArray();
            for (JSONObject s : st.activeSubscriptions(userId)) {
                JSONObject p = st.byId("packages", s.getString("package_id"));
                if (p == null) continue;
                JSONObject o = packageJson(p).put("subscribed_date", s.optString("subscribed_date"))
                        .put("expired_date", s.optString("expired_date")).put("status", "1");
                JSONArray target = "2".equals(p.getString("id")) ? p2 : p1;
                if (target.isEmpty()) target.put(o);
                else target.put(0, o); // the newest subscription wins; only [0] is read
            }
            return Json.ok("Package details").put("package1", p1).put("package2", p2);
        });

        http.on("POST", "payment-in-app-purchase", r -> {
            JSONObject u = st.user(r.s("user_id"));
            if (u == null) return Json.fail("User Not Found");
            JSONObject p = st.byId("packages", r.s("package_id"));
            if (p == null) return Json.fail("Package not found");
            LocalDate from = orToday(r.s("subscribed_date"));
            LocalDate to = Json.date(r.s("expired_date"));
            if (to == null) to = from.plusWeeks(Math.max(1, Json.leadingInt(p.getString("weeks_en"))));
            subscribe(st, u, p, from, to, r.s("payment_type"), r.s("amount"), r.s("payment_id"), "in-app");
            return Json.ok("Payment successful, your package is active.");
        });

        http.on("POST", "package-payment", r -> {
            JSONObject u = st.user(r.s("user_id"));
            if (u == null) return Json.fail("User Not Found");
            JSONObject p = st.byId("packages", r.s("package_id"));
            if (p == null) return Json.fail("Package not found");
            String cardError = cardError(r.s("number"), r.s("exp_month"), r.s("exp_year"), r.s("cvc"));
            if (cardError != null) return Json.fail(cardError);
            LocalDate from = LocalDate.now();
            subscribe(st, u, p, from, from.plusWeeks(Math.max(1, Json.leadingInt(p.getString("weeks_en")))),
                    r.s("payment_type"), p.getString("amount_en"), "card_" + st.newId(), "card");
            return Json.ok("Payment successful, your package is active.");
        });

        http.on("POST", "payment-in-app-purchase-user-weight-curve", r -> {
            JSONObject u = st.user(r.s("user_id"));
            if (u == null) return Json.fail("User Not Found");
            String type = r.s("payment_type");
            if (type.equals("4")) u.put("isWeightSubscribed", "true");
            else if (type.equals("5")) u.put("isCurveSubscribed", "true");
            else return Json.fail("Unknown payment type");
            st.insert("payments", new JSONObject().put("user_id", u.getString("id")).put("payment_type", type)
                    .put("amount", r.s("amount")).put("payment_id", r.s("payment_id"))
                    .put("subscribed_date", orToday(r.s("subscribed_date")).format(Json.YMD)).put("method", "in-app"));
            return Json.ok(type.equals("4") ? "Ads removed successfully" : "Weight curve unlocked successfully");
        });
    }

    static JSONObject packageJson(JSONObject p) {
        JSONObject o = new JSONObject();
        for (String k : new String[]{"id", "title_en", "package_image", "weeks_en", "amount_en", "discount_en", "description_en"})
            o.put(k, p.optString(k));
        return o;
    }

    private static LocalDate orToday(String s) {
        LocalDate d = Json.date(s);
        return d == null ? LocalDate.now() : d;
    }

    private static void subscribe(Store st, JSONObject u, JSONObject p, LocalDate from, LocalDate to, String type,
                                  String amount, String paymentId, String method) {
        String userId = u.getString("id");
        st.insert("subscriptions", new JSONObject().put("user_id", userId).put("package_id", p.getString("id"))
                .put("subscribed_date", from.format(Json.YMD)).put("expired_date", to.format(Json.YMD)));
        st.insert("payments", new JSONObject().put("user_id", userId).put("package_id", p.getString("id"))
                .put("payment_type", type).put("amount", amount).put("payment_id", paymentId).put("method", method));
        st.insert("notifications", new JSONObject().put("user_id", userId).put("title_fr", "Abonnement activé")
                .put("body_fr", "Votre forfait « " + p.getString("title_en") + " » est actif jusqu'au " + to.format(Json.YMD) + ".")
                .put("status", "4").put("entity_id", "").put("created_date", Json.nowIso()));
    }

    /**
     * Simple card checks standing in for the payment provider; null when the card passes.
     * The texts are the provider's, which the app translates.
     */
    static String cardError(String number, String expMonth, String expYear, String cvc) {
        // No payment is taken and nothing is sent to any provider. A card passes if it has 13 to
        // 19 digits with a valid Luhn checksum, a month from 1 to 12, an expiry from the current
        // month up to 20 years ahead, and a 3- or 4-digit code. The single number 4000000000000002
        // is the only card declined.
        String digits = number.replaceAll("[\\s-]", "");
        if (!digits.matches("\\d{13,19}") || !luhn(digits)) return "Your card number is incorrect.";
        int month = Json.leadingInt(expMonth);
        if (month < 1 || month > 12) return "Your card's expiration month is invalid.";
        int year = Json.leadingInt(expYear);
        if (year >= 0 && year < 100) year += 2000;
        LocalDate now = LocalDate.now();
        if (year < now.getYear() || year > now.getYear() + 20 || (year == now.getYear() && month < now.getMonthValue()))
            return "Your card's expiration year is invalid.";
        if (!cvc.matches("\\d{3,4}")) return "Your card's security code is incorrect.";
        if (digits.equals("4000000000000002")) return "Your card was declined.";
        return null;
    }

    private static boolean luhn(String digits) {
        int sum = 0;
        boolean dbl = false;
        for (int i = digits.length() - 1; i >= 0; i--) {
            int d = digits.charAt(i) - '0';
            if (dbl && (d *= 2) > 9) d -= 9;
            sum += d;
            dbl = !dbl;
        }
        return sum % 10 == 0;
    }
}

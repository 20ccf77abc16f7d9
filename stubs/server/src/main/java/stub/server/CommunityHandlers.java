// Part of the replacement server that stands in for the app's backend: community posts, notifications, chat history, test hook.
package stub.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Comparator;
import java.util.List;

/** Community posts and likes, abuse reports, notifications, the chat history, and the coach-send test hook. */
final class CommunityHandlers {
    private CommunityHandlers() {}

    static void register(Http http, Store st, Chat chat) {
        http.on("GET", "get-post/{user_id}", r -> {
            String userId = r.s("user_id");
            if (st.user(userId) == null) return Json.fail("User Not Found");
            List<JSONObject> posts = st.where("posts", p -> !reported(st, userId, p.getString("id")));
            posts.sort(Comparator.comparing((JSONObject p) -> p.getString("created_date")).reversed());
            JSONArray data = new JSONArray();
            for (JSONObject p : CoachingHandlers.page(posts, r.id("count"))) data.put(postJson(st, p, userId));
            return Json.ok(data.isEmpty() ? "No more posts" : "Posts", data);
        });

        http.on("POST", "add-post", r -> {
            String userId = r.s("user_id");
            if (st.user(userId) == null) return Json.fail("User Not Found");
            Http.Upload media = r.file("image_video");
            if (r.s("caption").isEmpty() && media == null) return Json.fail("Please write something or add a photo");
            String type = r.s("isType").isEmpty() ? "1" : r.s("isType");
            if (media != null && media.filename().toLowerCase().matches(".*\\.(mp4|3gp|mov|webm)")) type = "2";
            st.insert("posts", new JSONObject().put("user_id", userId).put("caption", r.s("caption"))
                    .put("image_video", media == null ? "" : st.saveUpload(media)).put("isType", type)
                    .put("comment", "").put("likes", new JSONArray()).put("created_date", Json.nowIso()));
            return Json.ok("Post added successfully");
        });

        http.on("POST", "like-dislike-post", r -> {
            String userId = r.s("user_id");
            if (st.user(userId) == null) return Json.fail("User Not Found");
            JSONObject p = st.byId("posts", String.valueOf(r.id("post_id")));
            if (p == null) return Json.fail("Post not found");
            JSONArray likes = p.getJSONArray("likes");
            int at = likes.toList().indexOf(userId);
            if (at >= 0) likes.remove(at);
            else likes.put(userId);
            return Json.ok(at >= 0 ? "Post disliked" : "Post liked",
                    new JSONObject().put("isLike", at >= 0 ? "0" : "1").put("likeCounts", String.valueOf(likes.length())));
        });

        http.on("POST", "report-abuse", r -> {
            String userId = r.s("user_id"), postId = String.valueOf(r.id("post_id"));
            if (st.user(userId) == null) return Json.fail("User Not Found");
            if (st.byId("posts", postId) == null) return Json.fail("Post not found");
            if (!reported(st, userId, postId))
                st.insert("reports", new JSONObject().put("user_id", userId).put("post_id", postId).put("created_date", Json.nowIso()));
            return Json.ok("Post reported successfully");
        });

        http.on("GET", "get/user/notifications", r -> {
            String userId = r.s("user_id");
            if (st.user(userId) == null) return Json.fail("User Not Found");
            List<JSONObject> list = st.where("notifications", "user_id", userId);
            list.sort(Comparator.comparing((JSONObject n) -> n.optString("created_date")).reversed());
            JSONArray data = new JSONArray();
            for (JSONObject n : CoachingHandlers.page(list, r.id("count"))) {
                data.put(new JSONObject().put("id", n.getString("id")).put("title_fr", n.getString("title_fr"))
                        .put("body_fr", n.getString("body_fr")).put("status", n.optString("status", "6"))
                        .put("entity_id", n.optString("entity_id")));
            }
            return Json.ok(data.isEmpty() ? "No more notifications" : "Notifications", data);
        });

        http.on("POST", "get-chats", r -> {
            String chatId = r.s("chat_id");
            if (st.user(chatId) == null) return Json.fail("User Not Found");
            JSONArray data = new JSONArray();
            for (JSONObject m : st.where("chats", "chat_id", chatId)) data.put(Chat.messageJson(m));
            return Json.ok("Chats", data);
        });

        // Test hook: the coach writes to a user; stored like any message and emitted as user_get_message.
        http.on("POST", "test/coach-send", r -> {
            String userId = r.s("user_id"), text = r.s("message").isEmpty() ? r.s("msg") : r.s("message");
            if (st.user(userId) == null) return Json.fail("User Not Found");
            if (text.isEmpty()) return Json.fail("message is required");
            JSONObject m = chat.store(userId, Store.COACH_ID, userId, text);
            chat.deliver(m, null);
            st.insert("notifications", new JSONObject().put("user_id", userId).put("title_fr", "Nouveau message")
                    .put("body_fr", "Votre coach vous a écrit.").put("status", "1").put("entity_id", "").put("created_date", Json.nowIso()));
            return Json.ok("Message sent", Chat.messageJson(m));
        });
    }

    private static boolean reported(Store st, String userId, String postId) {
        for (JSONObject rep : st.table("reports"))
            if (rep.optString("user_id").equals(userId) && rep.optString("post_id").equals(postId)) return true;
        return false;
    }

    private static JSONObject postJson(Store st, JSONObject p, String userId) {
        JSONObject author = st.user(p.optString("user_id"));
        JSONArray likes = p.optJSONArray("likes") == null ? new JSONArray() : p.getJSONArray("likes");
        String count = String.valueOf(likes.length());
        return new JSONObject().put("id", p.getString("id"))
                .put("user_name", author == null ? "" : author.optString("user_name"))
                .put("profile_img", author == null ? "" : author.optString("profile_img"))
                .put("comment", p.optString("comment")).put("created_date", p.getString("created_date"))
                .put("heart", count).put("image_video", p.optString("image_video")).put("caption", p.optString("caption"))
                .put("isLike", likes.toList().contains(userId) ? "1" : "0").put("likeCounts", count)
                .put("isType", p.optString("isType", "1"));
    }
}

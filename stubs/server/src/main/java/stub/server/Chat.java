// Part of the replacement server that stands in for the app's backend: socket.io chat relay and online status.
package stub.server;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketConfig;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * socket.io (netty-socketio, protocol of socket.io-client 1.x) for the events the app uses:
 * active_status {activeStatus, id} in; user_send_message {senderName, msg, chat_id, senderId, receiverId, msgType, user_type} in;
 * user_get_message {chat_id, senderName, senderId, receiverId, msg, msgType, seen, user_type, created_date} out.
 */
public final class Chat {
    private static final String USER = "user"; // the user id a socket speaks for, once known

    private final Store st;
    private final Object lock;
    private SocketIOServer server;

    public Chat(Store st, Object lock) {
        this.st = st;
        this.lock = lock;
    }

    public void start(String host, int port) {
        Configuration config = new Configuration();
        config.setHostname(host);
        config.setPort(port);
        SocketConfig sc = new SocketConfig();
        sc.setReuseAddress(true);
        config.setSocketConfig(sc);
        server = new SocketIOServer(config);

        server.addEventListener("active_status", Map.class, (client, data, ack) -> {
            synchronized (lock) {
                String id = idText(data.get("id"));
                String status = String.valueOf(data.get("activeStatus"));
                JSONObject u = id == null ? null : st.user(id);
                if (u == null) return;
                client.set(USER, id);
                u.put("activeStatus", "online".equals(status) ? "online" : "offline");
                log("active_status " + id + " " + status);
            }
        });

        server.addEventListener("user_send_message", Map.class, (client, data, ack) -> {
            synchronized (lock) {
                String chatId = idText(data.get("chat_id"));
                String senderId = idText(data.get("senderId"));
                String text = data.get("msg") == null ? "" : String.valueOf(data.get("msg")).trim();
                if (chatId == null || st.user(chatId) == null || text.isEmpty()) {
                    log("user_send_message ignored: " + data);
                    return;
                }
                if (senderId == null || st.user(senderId) == null) senderId = chatId;
                client.set(USER, senderId);
                String receiverId = senderId.equals(Store.COACH_ID) ? chatId : Store.COACH_ID;
                JSONObject m = store(chatId, senderId, receiverId, text);
                deliver(m, client);
                log("user_send_message " + senderId + " -> " + receiverId + ": " + text);
            }
        });

        server.addDisconnectListener(client -> {
            synchronized (lock) {
                Object id = client.get(USER);
                if (id == null) return;
                boolean stillOnline = server.getAllClients().stream()
                        .anyMatch(c -> c != client && id.equals(c.get(USER)));
                JSONObject u = st.user(String.valueOf(id));
                if (u != null && !stillOnline) u.put("activeStatus", "offline");
            }
        });

        server.start();
    }

    public void stop() {
        if (server != null) server.stop();
    }

    /** Stores a message of conversation chatId (the app user's id) and returns it. */
    public JSONObject store(String chatId, String senderId, String receiverId, String text) {
        JSONObject sender = st.user(senderId);
        String name = sender == null || sender.optString("user_name").isEmpty() ? "Utilisateur" : sender.getString("user_name");
        return st.insert("chats", new JSONObject().put("chat_id", chatId).put("senderName", name).put("senderId", senderId)
                .put("receiverId", receiverId).put("msg", text).put("msgType", "text").put("seen", "0").put("isDelete", "0")
                .put("user_type", sender == null ? "2" : sender.optString("user_type", "2")).put("created_date", Json.nowIso()));
    }

    /**
     * Emits user_get_message to the other side. A user's message goes to the coach's sockets and the user's other
     * sockets; a coach's message goes to the user's sockets and to sockets not yet tied to a user (the app's chat
     * screen only says who it is when it first sends, and it filters on chat_id). Never back to the sending socket:
     * the app reloads get-chats right after sending and would show the message twice.
     */
    public void deliver(JSONObject m, SocketIOClient from) {
        if (server == null) return;
        Map<String, String> payload = new LinkedHashMap<>();
        for (String k : new String[]{"id", "chat_id", "senderName", "senderId", "receiverId", "msg", "msgType", "seen", "isDelete", "user_type", "created_date"})
            payload.put(k, m.optString(k));
        String chatId = m.getString("chat_id");
        boolean fromCoach = Store.COACH_ID.equals(m.getString("senderId"));
        for (SocketIOClient c : server.getAllClients()) {
            if (c == from) continue;
            Object bound = c.get(USER);
            boolean send = Store.COACH_ID.equals(bound) || chatId.equals(bound) || (fromCoach && bound == null);
            if (send) c.sendEvent("user_get_message", payload);
        }
    }

    /** A chat message as get-chats lists it. */
    public static JSONObject messageJson(JSONObject m) {
        JSONObject o = new JSONObject();
        for (String k : new String[]{"id", "chat_id", "senderName", "senderId", "receiverId", "msg", "msgType", "seen", "isDelete", "user_type", "created_date"})
            o.put(k, m.optString(k));
        return o;
    }

    private static String idText(Object v) {
        if (v == null) return null;
        int id = Json.leadingInt(String.valueOf(v));
        return id < 0 ? null : String.valueOf(id);
    }

    private static void log(String s) {
        if (Server.verbose) System.out.println("socket: " + s);
    }
}

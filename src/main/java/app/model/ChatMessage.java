/*
 * Holds one chat message as four strings: its text, sender name, time and sender id, each assigned
 * from the matching constructor argument. Being Serializable with only String fields, an instance
 * can be written whole by Java serialization.
 */
package app.model;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

public final class ChatMessage implements Serializable {
    @NotNull
    public String message;
    @NotNull
    public String senderName;
    @NotNull
    public String time;
    @NotNull
    public String senderId;

    public ChatMessage(@NotNull String id, @NotNull String chat_id, @NotNull String chatMessage, @NotNull String chatSenderName,
                       @NotNull String chatTime, @NotNull String senderId, @NotNull String seen, @NotNull String isDelete,
                       @NotNull String user_type, @NotNull String receiverId, @NotNull String msgType) {
        super();
        message = chatMessage;
        senderName = chatSenderName;
        time = chatTime;
        this.senderId = senderId;
    }
}

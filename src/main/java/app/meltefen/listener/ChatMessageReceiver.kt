/*
 * Appends an incoming socket chat message to the open ChatActivity's list and refreshes its view.
 * The JSON object in args[0] is read field by field, turned into a ChatMessage and added to the
 * activity's messages, after which the adapter is told the data changed and the list scrolls to
 * the new last item.
 */
package app.meltefen.listener

import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import app.meltefen.R
import app.meltefen.activity.ChatActivity
import app.model.ChatMessage
import org.json.JSONObject

class ChatMessageReceiver(private val args: Array<Any?>, private val chatActivity: ChatActivity) : Runnable {
    override fun run() {
        chatActivity.apply {
            Log.e("SOCKET_MESSAGE_RECEIVE", "" + args[0])
            val obj = args[0] as JSONObject
            val chatId: String = obj.getString("chat_id")
            // The only branch matches when chat_id equals the stored "id"; a message for any other
            // chat, or one arriving while appHelper is null, falls through and is dropped.
            when (chatId) {

                appHelper?.getString("id") -> {
                    val senderName: String = obj.getString("senderName")
                    val senderId: String = obj.getString("senderId")
                    val receiverId: String = obj.getString("receiverId")
                    val msg: String = obj.getString("msg")
                    val msgType: String = obj.getString("msgType")
                    val seen: String = obj.getString("seen")
                    val userType: String = obj.getString("user_type")
                    val createdDate: String = obj.getString("created_date")

                    // messages must already exist; the "0" and "false" arguments are the same for
                    // every received message.
                    messages!!.add(ChatMessage("0", chatId, msg,senderName,
                        createdDate,senderId,seen,"false",userType,receiverId,msgType))

                    chatAdapter?.let {
                        it.notifyDataSetChanged()
                        // Scrolls to size - 1, the message just added; e.g. with 12 messages it
                        // scrolls to position 11.
                        findViewById<RecyclerView>(R.id.chatRecyclerView).layoutManager!!.scrollToPosition(messages!!.size - 1)
                    }
                }

            }
        }
    }
}

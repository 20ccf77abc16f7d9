/*
 * Sends the typed chat message: it builds a JSON payload from the message field and stored profile
 * values, emits it on the activity's socket and asks the activity to load messages. It then opens
 * the message text in the com.whatsapp app when that package is installed, or shows a toast when
 * it is not. The message field is cleared at the end in both cases. The activity's appHelper must
 * be set and hold numeric id text, or the click throws.
 */
package app.meltefen.listener;

import app.common.AppUtils;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.meltefen.R;
import app.meltefen.activity.ChatActivity;
import app.common.PreferenceStore;
import kotlin.jvm.internal.Intrinsics;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public final class ChatSendClickListener implements View.OnClickListener {
    public final ChatActivity activity;

    public ChatSendClickListener(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override
    public final void onClick(View view) {
        try {
            ChatActivity chatActivity = this.activity;
            int i = ChatActivity.defaultIndex;
            Intrinsics.checkNotNullParameter(chatActivity, "this$0");
            // A field that isTextEqual finds equal to the empty string makes the click do nothing.
            if (!AppUtils.isTextEqual((EditText) chatActivity.findCachedViewById(R.id.etMessage), "")) {
                JSONObject jSONObject = new JSONObject();
                PreferenceStore preferenceStore = chatActivity.appHelper;
                Intrinsics.checkNotNull(preferenceStore);
                jSONObject.put("senderName", preferenceStore.getString("name"));
                jSONObject.put("msg", ((EditText) chatActivity.findCachedViewById(R.id.etMessage)).getText().toString());
                PreferenceStore preferenceStore2 = chatActivity.appHelper;
                Intrinsics.checkNotNull(preferenceStore2);
                String chatId = preferenceStore2.getString("id");
                Intrinsics.checkNotNull(chatId);
                // Throws NumberFormatException, uncaught here, when the stored id is not an
                // integer; "42" is sent as the number 42.
                jSONObject.put("chat_id", Integer.parseInt(chatId));
                PreferenceStore preferenceStore3 = chatActivity.appHelper;
                Intrinsics.checkNotNull(preferenceStore3);
                String senderId = preferenceStore3.getString("id");
                Intrinsics.checkNotNull(senderId);
                jSONObject.put("senderId", Integer.parseInt(senderId));
                // Unlike the ids above, receiverId is sent as the string "1".
                jSONObject.put("receiverId", "1");
                jSONObject.put("msgType", "text");
                PreferenceStore preferenceStore4 = chatActivity.appHelper;
                Intrinsics.checkNotNull(preferenceStore4);
                jSONObject.put("user_type", preferenceStore4.getString("user_type"));
                // The emit happens before any external app is opened, so the socket send stands
                // even if the later steps fail.
                chatActivity.getMSocket().emit("user_send_message", jSONObject);
                Intrinsics.checkNotNullParameter("CHat time start", "msg");
                Log.e("Log.e By Dev : ", "CHat time start");
                chatActivity.loadMessages();
                // The text is read again here, before the field is cleared below, so the external
                // app gets the same message.
                String obj = ((EditText) chatActivity.findCachedViewById(R.id.etMessage)).getText().toString();
                PackageManager packageManager = chatActivity.getPackageManager();
                boolean z = false;
                try {
                    // getPackageInfo throws NameNotFoundException when the package is absent,
                    // which leaves z false.
                    packageManager.getPackageInfo("com.whatsapp", 1);
                    z = true;
                } catch (PackageManager.NameNotFoundException unused) {
                }
                if (z) {
                    PackageManager packageManager2 = chatActivity.getPackageManager();
                    Intrinsics.checkNotNullExpressionValue(packageManager2, "packageManager");
                    Intent intent = new Intent("android.intent.action.VIEW");
                    try {
                        // URL-encoding turns spaces into '+' and escapes reserved characters, so
                        // "a b&c" becomes "a+b%26c".
                        String encode = URLEncoder.encode(obj, "UTF-8");
                        intent.setPackage("com.whatsapp");
                        // The link's phone parameter is fixed in code; only the text parameter
                        // varies.
                        StringBuilder sb = new StringBuilder();
                        sb.append("https://api.whatsapp.com/send?phone=");
                        sb.append("447700900123");
                        sb.append("&text=");
                        sb.append(encode);
                        intent.setData(Uri.parse(sb.toString()));
                        // If no installed activity handles the link, nothing is started and no
                        // message is shown.
                        if (intent.resolveActivity(packageManager2) != null) {
                            chatActivity.startActivity(intent);
                        }
                    } catch (Exception e) {
                        // Encoding or launch failures are only printed, and the field is still
                        // cleared afterwards.
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(chatActivity, "WhatsApp n'est pas installé sur votre téléphone", Toast.LENGTH_SHORT).show();
                }
                ((EditText) chatActivity.findCachedViewById(R.id.etMessage)).setText("");
            }
        } catch (JSONException exception) {
            throw sneakyThrow(exception);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

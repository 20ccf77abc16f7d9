/*
 * Shows a chat screen. loadMessages fetches the stored user's history through Retrofit and
 * rebuilds the RecyclerView from the shared messages list, while a Socket.IO connection delivers
 * new messages to messageListener under the "user_get_message" event. onCreate must create
 * messages before loadMessages runs, because the response handler adds to the list without a null
 * check. A banner ad loads only for users flagged as neither paid nor weight-subscribed, and the
 * ad view follows the activity's pause, resume and destroy calls.
 */
package app.meltefen.activity;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.meltefen.R;

import app.meltefen.listener.AdStatusListener2;
import app.meltefen.listener.ChatBackListener;
import app.meltefen.listener.ChatMessageListener;
import app.meltefen.listener.ChatSendClickListener;
import app.meltefen.listener.LocalizedBaseActivity;

import app.adapter.ChatAdapter;

import app.model.ChatMessage;

import app.common.network.ApiResponseHandler;
import app.common.network.ApiService;
import app.common.network.ResultCallback;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import app.common.AppUtils;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ChatActivity extends LocalizedBaseActivity {
    public static final int defaultIndex = 0;
    /**
     * Created once in onCreate and cleared, not replaced, on each load, so the same list object is
     * shared with every ChatAdapter built from it.
     */
    public ArrayList<ChatMessage> messages;
    public ChatAdapter chatAdapter;
    /**
     * Created and connected in onCreate; unsubscribed and disconnected in onDestroy.
     */
    public Socket mSocket;
    public AdView mAdView;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    // Receives messages pushed by the server
    @SuppressLint("NotifyDataSetChanged")
    public final Emitter.Listener messageListener = new ChatMessageListener(this);

    // Looks up a view by id once and keeps it for later calls
    public View findCachedViewById(int id) {
        Map<Integer, View> map = viewCache;
        View view = map.get(id);
        if (view == null) {
            view = getDelegate().findViewById(id);
            if (view != null) {
                map.put(id, view);
            }
        }
        return view;
    }

    public final void loadMessages() {
        // Clearing first stops a reload from duplicating earlier messages; the null check only
        // covers a call made before onCreate creates the list.
        if (messages != null) {
            messages.clear();
        }
        ApiService mApiService = (ApiService) AppUtils.createService(ApiService.class);
        // String.valueOf means a missing stored id is sent as the text "null".
        Call<ResponseBody> call = mApiService.getChats(String.valueOf(appHelper.getString("id")));

        ResultCallback callback = new ResultCallback() {
            @Override
            public void onResult(boolean success, String response) {
                try {
                    int msgMaxLen = 4000;
                    if (response.length() > msgMaxLen) {
                        // Splits long bodies into 4000-character pieces for Log.e. For example, a
                        // 9000-character response gives lastChunk 2 and logs the ranges 0–4000,
                        // 4000–8000 and 8000 to the end; a length of exactly 8000 logs a third,
                        // empty piece.
                        int lastChunk = response.length() / msgMaxLen;
                        for (int i = 0; i <= lastChunk; i++) {
                            int end = (i + 1) * msgMaxLen;
                            String part;
                            if (end >= response.length()) {
                                part = response.substring(i * msgMaxLen);
                            } else {
                                part = response.substring(i * msgMaxLen, end);
                            }
                            Log.e("Log.e By Sam : ", part);
                        }
                    } else {
                        Log.e("Log.e By Sam : ", response);
                    }

                    // Nothing is shown unless the call succeeded; a reply whose status is not
                    // "true" still rebuilds the list, but with no messages.
                    if (success) {
                        JSONObject obj = new JSONObject(response);
                        if ("true".equals(obj.getString("status"))) {
                            JSONArray msgArray = obj.getJSONArray("data");
                            int length = msgArray.length();
                            for (int i = 0; i < length; i++) {
                                // getString throws if any of these keys is missing, so one
                                // incomplete entry aborts the whole load through rethrow, after
                                // the earlier entries were already added.
                                JSONObject msgObject = msgArray.getJSONObject(i);
                                String id = msgObject.getString("id");
                                String c_id = msgObject.getString("chat_id");

                                String senderName = msgObject.getString("senderName");
                                String senderId = msgObject.getString("senderId");
                                String receiverId = msgObject.getString("receiverId");
                                String msg = msgObject.getString("msg");
                                String msgType = msgObject.getString("msgType");
                                String seen = msgObject.getString("seen");
                                String isDelete = msgObject.getString("isDelete");
                                String userType = msgObject.getString("user_type");
                                String created_date = msgObject.getString("created_date");

                                messages.add(
                                        new ChatMessage(
                                                id, c_id, msg, senderName, created_date, senderId,
                                                seen, isDelete, userType, receiverId,
                                                msgType
                                        )
                                );
                            }
                        }

                        ((RecyclerView) findCachedViewById(R.id.chatRecyclerView))
                                .setLayoutManager(new LinearLayoutManager(ChatActivity.this, LinearLayoutManager.VERTICAL, false));
                        // A new adapter is built on every load instead of notifying the old one;
                        // it wraps the same messages list.
                        chatAdapter = new ChatAdapter(appHelper, ChatActivity.this, messages);
                        ((RecyclerView) findCachedViewById(R.id.chatRecyclerView)).setAdapter(chatAdapter);
                        RecyclerView.LayoutManager layoutManager =
                                ((RecyclerView) findCachedViewById(R.id.chatRecyclerView)).getLayoutManager();
                        // Scrolls to the last entry of data, which is the last one added.
                        layoutManager.scrollToPosition(messages.size() - 1);
                    }
                } catch (Throwable t) {
                    // rethrow does not wrap: T is inferred as RuntimeException and the cast is
                    // unchecked at run time, so a JSONException reaches the caller as itself.
                    throw rethrow(t);
                }
            }

            // Lets checked exceptions pass through unchanged
            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        };
        // The callback runs when the response arrives, after loadMessages has already returned.
        call.enqueue(new ApiResponseHandler(callback));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        // Integer.MIN_VALUE is 0x80000000, the FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS bit, which the
        // status and navigation bar colours set next need.
        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor(Color.parseColor("#F7F6F6"));
        window.setNavigationBarColor(Color.parseColor("#FFFFFF"));
        Locale locale = new Locale("fr");
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());

        try {
            // The server address comes from the system property meltefen.socket.url, with a
            // built-in default; a malformed URI aborts onCreate with a RuntimeException.
            mSocket = IO.socket(System.getProperty("meltefen.socket.url", "https://socket.example/"));
        } catch (URISyntaxException e) {
            throw new RuntimeException(e);
        }

        getMSocket().connect();

        ((TextView) findCachedViewById(R.id.btnSend)).setOnClickListener(new ChatSendClickListener(this));
        ((TextView) findCachedViewById(R.id.txtUserName)).setText(appHelper.getString("name"));
        ((TextView) findCachedViewById(R.id.btnCancel)).setOnClickListener(new ChatBackListener(this));
        messages = new ArrayList<>();

        loadMessages();
        getMSocket().on("user_get_message", messageListener);

        // Found with findViewById directly, not through viewCache; onPause, onResume and onDestroy
        // all use this field.
        mAdView = (AdView) findViewById(R.id.adView);

        // Both flags must be the exact string "false"; any other value, including a missing one,
        // hides the banner instead of loading an ad.
        if ("false".equals(appHelper.getString("isPaidUser")) && "false".equals(appHelper.getString("isWeightSubscribed"))) {
            AdRequest adRequest = new AdRequest.Builder().build();
            getMAdView().loadAd(adRequest);

            getMAdView().setAdListener(new AdStatusListener2());
        } else {
            getMAdView().setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_chat;
    }

    public final AdView getMAdView() {
        return mAdView;
    }

    public final Socket getMSocket() {
        return mSocket;
    }

    @Override
    public void onPause() {
        getMAdView().pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        getMAdView().resume();
    }

    @Override
    public void onDestroy() {
        // The listener is removed before disconnecting, so the socket no longer calls into the
        // destroyed activity; this works only because it is the same messageListener instance
        // registered in onCreate.
        getMSocket().off("user_get_message", messageListener);
        getMSocket().disconnect();
        getMAdView().destroy();
        super.onDestroy();
    }
}

/*
 * Turns incoming push messages into status bar notifications that open SplashActivity.
 * onMessageReceived passes showNotification either the data payload or, when there is none, the
 * notification body wrapped into the same shape. showNotification expects a JSON object whose
 * "body" string is itself JSON with a "msg" field. That msg becomes the notification text, and the
 * whole payload travels to SplashActivity as the "notificationData" extra.
 */
package app.meltefen.utilitis

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.media.RingtoneManager
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import app.meltefen.R
import app.meltefen.activity.SplashActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.json.JSONObject

class MyFirebaseMessagingService : FirebaseMessagingService() {

    var logTag = "MyFirebaseMsgService"

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d(logTag, "From: ${remoteMessage.from}")

        // Check if message contains a data payload.
        if (remoteMessage.data.isNotEmpty()) {
            Log.d(logTag, "Message data payload: " + remoteMessage.data)
            // A message carrying both a data and a notification payload is shown once, from this
            // branch.
            showNotification(remoteMessage.data.toString())
        }

        // Check if message contains a notification payload.
        remoteMessage.notification?.let {
            Log.d(logTag, "Message Notification Body: ${it.body}")
            if (remoteMessage.data.isEmpty()) {
                // Wraps the body so showNotification can parse it; e.g. a body of Hi becomes
                // {"body":"{\"msg\":\"Hi\"}"}, and a null body gives an empty msg.
                showNotification(JSONObject().put("body", JSONObject().put("msg", it.body ?: "").toString()).toString())
            }
        }
    }

    fun showNotification(payload: String) {

        // Parsing throws JSONException if the payload is not JSON, lacks "body", or its body has
        // no "msg".
        val jsonObject = JSONObject(payload)
        val body = jsonObject.getString("body")
        val obj = JSONObject(body)
        val msg = obj.getString("msg")
        val sf: SharedPreferences = getSharedPreferences("mydietcoatch", Context.MODE_PRIVATE)
        val editor: SharedPreferences.Editor = sf.edit()
        var intent: Intent? = null

        if (sf.getString("0","") != "0") {
            intent = Intent(this, SplashActivity::class.java)
        }
        else{
            intent = Intent(this, SplashActivity::class.java)
        }

        intent!!.putExtra("notificationData", jsonObject.toString())
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // One random number from 0 to 10000 inclusive serves as request code, channel id and
        // notification id. Separate pushes therefore usually get their own PendingIntent and
        // status bar entry instead of replacing each other, and two equal draws share them.
        val not_id: Int=(0..10000).random()
        // FLAG_IMMUTABLE is required for PendingIntents from Android 12 on; FLAG_UPDATE_CURRENT
        // swaps in the new extras when a PendingIntent with the same request code still exists.
        val pendingIntent = PendingIntent.getActivity( this , not_id , intent , PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT )
        //status bar notification and sound
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(this, not_id.toString())
        notificationBuilder.setSmallIcon(R.drawable.logo_icon1)
        notificationBuilder.setContentTitle(getString(R.string.app_name))
        notificationBuilder.setContentText(msg)
        notificationBuilder.setAutoCancel(true)
        notificationBuilder.setSound(defaultSoundUri)
        notificationBuilder.setContentIntent(pendingIntent)
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // status bar notification for Api 26 and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                not_id.toString(),
                "Channel human readable title",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationManager.createNotificationChannel(channel)
        }

        notificationManager.notify(not_id, notificationBuilder.build())
    }


    /**
     * A refreshed token is neither stored nor sent anywhere from here.
     */
    override fun onNewToken(token: String) {
    }

}

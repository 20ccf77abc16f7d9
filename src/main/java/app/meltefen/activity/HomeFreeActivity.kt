/*
 * Hosts the free home screen, with a fragment frame, three tab buttons, a banner ad and a
 * socket.io connection. onCreate forces French and connects a socket that is also published as the
 * shared Constants.mSocket. It sets up Mobile Ads and loads the banner only when both stored
 * subscription flags read "false", then puts a HomeFreeFragment into the frame. After that it may
 * start a chat, notification or item-detail screen from notification extras or a pending deep
 * link. Pause, resume and destroy are forwarded to the ad view; onDestroy also detaches the
 * connect listener, may announce offline status and disconnects the socket.
 */
package app.meltefen.activity

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import app.meltefen.R
import app.home.HomeFreeFragment
import app.meltefen.listener.AdLoadListener
import app.meltefen.listener.FavouriteTabClickListener
import app.meltefen.listener.HomeTabClickListener
import app.meltefen.listener.LocalizedBaseActivity
import app.meltefen.listener.MoreClickListener
import app.meltefen.listener.HomeFreeUiCallback
import app.common.AppConstants as Constants

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration

import io.socket.client.IO
import io.socket.client.Socket
import io.socket.emitter.Emitter

import kotlinx.android.synthetic.main.activity_home_free.*

import org.json.JSONObject

import java.util.Arrays
import java.util.Locale

class HomeFreeActivity : LocalizedBaseActivity() {

    lateinit var mAdView: AdView
    var homeFragment: Fragment? = null
    var fm: FragmentManager? = null
    /**
     * Created once per instance; the same object is passed to on() and off(), so onDestroy removes
     * exactly this listener.
     */
    val onConnect: Emitter.Listener = HomeFreeUiCallback(this)
    lateinit var socket: Socket

    companion object {
        const val DEFAULT_POSITION = 0
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_home_free
    }

    override fun onCreate(savedInstanceState: Bundle?) {


        super.onCreate(savedInstanceState)

        val locale = Locale("fr")
        Locale.setDefault(locale)
        val config = Configuration()
        config.locale = locale
        resources.updateConfiguration(config, resources.displayMetrics)

        // Constants.mSocket is a shared static that a later HomeFreeActivity overwrites, which is
        // why onDestroy compares its own socket against it.
        socket = IO.socket(Constants.SOCKET_URL)
        Constants.mSocket = socket
        Constants.mSocket.connect()
        Constants.mSocket.on("connect", onConnect)

        MobileAds.initialize(this)
        // Ad requests from the listed devices are served as test ads.
        val testDeviceIds = Arrays.asList("ABCDEF012345")
        val configuration = RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build()
        MobileAds.setRequestConfiguration(configuration)

        mAdView = findViewById<View>(R.id.adView) as AdView
        // Banner ads are only shown to users without any subscription
        if (appHelper!!.getString("isPaidUser") == "false") {
            if (appHelper!!.getString("isWeightSubscribed") == "false") {
                val adRequest = AdRequest.Builder().build()
                mAdView.loadAd(adRequest)
                mAdView.adListener = AdLoadListener()
            } else {
                mAdView.visibility = View.GONE
            }
        } else {
            mAdView.visibility = View.GONE
        }

        fm = supportFragmentManager
        val transaction = fm!!.beginTransaction()
        homeFragment = HomeFreeFragment()
        // Runs on every onCreate, so after recreation it replaces any restored fragment under the
        // tag "home".
        transaction.replace(R.id.fragment_frame, homeFragment as HomeFreeFragment, "home")
        transaction.commit()

        btnHome.setOnClickListener(HomeTabClickListener(this))
        btnFavourite.setOnClickListener(FavouriteTabClickListener(this))
        btnMore_.setOnClickListener(MoreClickListener(this))

        // Open the screen that belongs to the push notification this activity was started from
        if (savedInstanceState == null && intent?.extras != null) {
            val extras = intent.extras!!
            if (extras.getString("notificationData") != null && extras.getString("notificationData") != "") {
                try {
                    Log.e("EXTRAS", "" + intent.extras!!.getString("notificationData"))
                    val notificationData = intent.extras!!.getString("notificationData")
                    // E.g. {"status":"6"} opens NotificationActivity; other statuses open nothing,
                    // and bad JSON or a missing key is caught below.
                    val status = JSONObject(notificationData).getString("status")
                    if (status == "1") {
                        startActivity(Intent(this, ChatActivity::class.java))
                    } else if (status == "6") {
                        startActivity(Intent(this, NotificationActivity::class.java))
                    }
                } catch (e: Exception) {
                    Log.e("EXTRAS", "" + e)
                }
            }
        }

        // The pending deep link is cleared after starting ItemDetailActivity, so it opens only
        // once.
        if (Constants.deepLinkId != "" && Constants.deepLinkFrom != "") {
            startActivity(
                Intent(this, ItemDetailActivity::class.java).putExtra("id", Constants.deepLinkId)
                    .putExtra("from", Constants.deepLinkFrom).putExtra("link", "")
            )
            Constants.deepLinkId = ""
            Constants.deepLinkFrom = ""
        }

    }

    override fun onResume() {
        super.onResume()
        mAdView.resume()
    }

    override fun onDestroy() {
        super.onDestroy()
        mAdView.destroy()
        socket.off("connect", onConnect)
        // The offline status is sent only while connected, while no later home has replaced the
        // shared socket, and when a user id is stored.
        if (socket.connected() && socket === Constants.mSocket && appHelper!!.getString("id") != "") {
            val jsonObject = JSONObject()
            jsonObject.put("activeStatus", "offline")
            // The stored id must parse as an integer, otherwise toInt throws.
            jsonObject.put("id", appHelper!!.getString("id")!!.toInt())
            Constants.mSocket.emit("active_status", jsonObject)
        }
        // This instance's own socket is disconnected even when the shared one has been replaced.
        socket.disconnect()
    }

    override fun onPause() {
        // The ad is paused before super.onPause, the reverse of onResume, where it resumes after
        // super.
        mAdView.pause()
        super.onPause()
    }
}

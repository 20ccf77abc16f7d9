/*
 * Runs the paid user's home screen. It opens a socket shared through Constants, hosts HomeFragment
 * in the content frame, and wires the tab and add-menu buttons to listener classes that each
 * receive this activity. On a fresh launch it also follows a push payload passed as the
 * notificationData extra, which SplashActivity fills. It also follows a deep link that
 * SplashActivity parsed into Constants. onDestroy tears down the socket that onCreate opened.
 */
package app.meltefen.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.meltefen.R
import app.home.HomeFragment
import app.common.AppConstants as Constants
import app.meltefen.listener.FavouriteClickListener
import app.meltefen.listener.HomeAddToggleClickListener
import app.meltefen.listener.HomeClickListener
import app.meltefen.listener.HomePaidAddPostListener
import app.meltefen.listener.HomePaidBookAppointmentListener
import app.meltefen.listener.HomePaidClickListener
import app.meltefen.listener.HomePaidCreateProgramListener
import app.meltefen.listener.HomePaidEventListener
import app.meltefen.listener.HomePaidTouchListener
import app.meltefen.listener.LocalizedBaseActivity
import app.meltefen.listener.MoreClickListener2
import app.meltefen.listener.PopupCloseClickListener
import app.meltefen.listener.ResourceClickListener
import io.socket.client.IO
import io.socket.client.Socket
import kotlinx.android.synthetic.main.activity_home_paid.*
import org.json.JSONObject
import java.util.Locale

class HomePaidActivity : LocalizedBaseActivity() {
    /**
     * Holds the fragment that onCreate places in fragment_frame; null until then.
     */
    var currentFragment: Fragment? = null
    var fm: FragmentManager? = null
    /**
     * Built once per instance, so off in onDestroy can remove the same object that onCreate
     * registered on EVENT_CONNECT.
     */
    val connectListener = HomePaidEventListener(this)
    lateinit var socket: Socket
    /**
     * Set to "notification" by every branch that handles a push payload in onCreate; otherwise it
     * stays empty.
     */
    var source: String = ""

    companion object {
        const val DEFAULT_VALUE = 0
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        fm = supportFragmentManager
        // Forces French as the default locale and pushes it into the resources configuration, so
        // resources looked up after this point resolve in French whatever the device language.
        val myLocale = Locale("fr")
        Locale.setDefault(myLocale)
        val config = Configuration()
        config.locale = myLocale
        resources.updateConfiguration(config, resources.displayMetrics)

        // The socket is published in Constants.mSocket, and onDestroy compares it by reference to
        // tell whether a later home screen has replaced it.
        socket = IO.socket(Constants.SOCKET_URL)
        Constants.mSocket = socket
        Constants.mSocket.connect()
        Constants.mSocket.on(Socket.EVENT_CONNECT, connectListener)

        // Marks Home as the active tab. Each tab has a button and a layout: the active tab shows
        // its layout, and the others show their buttons.
        btnHome.visibility = View.GONE
        layoutHome.visibility = View.VISIBLE
        btnFavourite.visibility = View.VISIBLE
        layoutFavourite.visibility = View.GONE
        btnMore.visibility = View.VISIBLE
        layoutMore.visibility = View.GONE
        layoutResource.visibility = View.GONE
        btnResource.visibility = View.VISIBLE

        val fragmentTransaction = fm!!.beginTransaction()
        // The fragment is kept in currentFragment and tagged "cart"; commit schedules the replace
        // rather than running it at once.
        currentFragment = HomeFragment()
        fragmentTransaction.replace(
            R.id.fragment_frame,
            currentFragment as HomeFragment,
            "cart"
        )
        fragmentTransaction.commit()

        btnPlus.setOnClickListener(HomeAddToggleClickListener(this))
        view.setOnTouchListener(HomePaidTouchListener.instance)
        btnCreateNewRecipe.setOnClickListener(HomePaidClickListener(this))

        if (Constants.packageId2 == "" || Constants.packageId2 == "2") {
            btnCreateNewProgram.visibility = View.GONE
        }

        if (Constants.packageId1 == "1" && Constants.programCreated) {
            btnCreateNewProgram.visibility = View.GONE
        }
        else {
            btnCreateNewProgram.visibility = View.VISIBLE
        }

        // A created program hides the button whatever the package checks above set; when
        // programCreated is false, the else branch has already made it visible.
        if (Constants.programCreated) {
            btnCreateNewProgram.visibility = View.GONE
        }

        btnCreateNewProgram.setOnClickListener(HomePaidCreateProgramListener(this))
        btnBookAppointment.setOnClickListener(HomePaidBookAppointmentListener(this))
        btnAddCommunity.setOnClickListener(HomePaidAddPostListener(this))
        btnHome.setOnClickListener(HomeClickListener(this))
        btnResource.setOnClickListener(ResourceClickListener(this))
        btnFavourite.setOnClickListener(FavouriteClickListener(this))
        btnMore.setOnClickListener(MoreClickListener2(this))

        // Only a fresh start handles the payload. When the activity is recreated from saved state,
        // savedInstanceState is non-null and the target screen is not opened again.
        if (savedInstanceState == null && intent?.extras != null) {
            val extras = intent.extras
            if (extras!!.getString("notificationData") != null) {
                if (extras.getString("notificationData") != "") {
                    try {
                        Log.e("EXTRAS", "" + extras.getString("notificationData"))
                        val notification = extras.getString("notificationData")
                        // The payload must be JSON with a "body" object and a "status" string. If
                        // either is missing, or a branch's key is absent, the catch logs the
                        // exception and no screen starts. For example, status "2" with body
                        // {"recipe_id":"42"} opens ItemDetailActivity with id "42" and from
                        // "Recipes".
                        val jsonNotification = JSONObject(notification)
                        val jsonBody = jsonNotification.getJSONObject("body")
                        val status = jsonNotification.getString("status")
                        var i: Intent
                        when (status) {
                            "1" -> {
                                source = "notification"
                                i = Intent(this, ChatActivity::class.java)
                            }
                            "2" -> {
                                source = "notification"
                                val id = jsonBody.getString("recipe_id")
                                i = Intent(this, ItemDetailActivity::class.java)
                                    .putExtra("id", id)
                                    .putExtra("from", "Recipes")
                            }
                            "3" -> {
                                source = "notification"
                                val id = jsonBody.getString("program_id")
                                i = Intent(this, MyProgramDetailActivity::class.java)
                                    .putExtra("id", id)
                            }
                            "4" -> {
                                source = "notification"
                                // Overwrites the shared package ids before opening the
                                // subscription screen; the button visibility above was already
                                // decided from the old values.
                                Constants.packageId1 = jsonBody.getString("package_id1")
                                Constants.packageId2 = jsonBody.getString("package_id2")
                                i = Intent(this, SubscriptionDetailActivity::class.java)
                            }
                            "5" -> {
                                source = "notification"
                                val appointmentDate = jsonBody.getString("appointment_date")
                                i = Intent(this, MyAppointmentActivity::class.java)
                                    .putExtra("date", appointmentDate)
                            }
                            else -> {
                                // Any status other than "1" to "5" opens the notification list.
                                source = "notification"
                                i = Intent(this, NotificationActivity::class.java)
                            }
                        }
                        startActivity(i)
                    } catch (e: Exception) {
                        Log.e("EXTRAS", "" + e)
                    }
                }
            }
        }

        // Both deep-link fields must be non-empty. They are cleared right after the detail screen
        // starts, so one parsed link opens only once.
        if (Constants.deepLinkId != "" && Constants.deepLinkFrom != "") {
            startActivity(
                Intent(this, ItemDetailActivity::class.java)
                    .putExtra("id", Constants.deepLinkId)
                    .putExtra("from", Constants.deepLinkFrom)
                    .putExtra("link", "")
            )
            Constants.deepLinkId = ""
            Constants.deepLinkFrom = ""
        }
    }

    override fun onBackPressed() {
        // super.onBackPressed is not called, so whether the screen closes depends on
        // BackPressHelper.
        BackPressHelper.handle()
    }

    /**
     * Offline status is sent only while connected, while no later home has replaced the shared
     * socket, and when a user id is stored. That id must parse as an Int or toInt throws. This
     * screen's socket is disconnected in every case.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Removing the connect listener first keeps a later connect event on this socket from
        // reaching the destroyed activity.
        socket.off(Socket.EVENT_CONNECT, connectListener)
        if (socket.connected() && socket === Constants.mSocket) {
            if (appHelper!!.getString("id") != "") {
                val j = JSONObject()
                j.put("activeStatus", "offline")
                j.put("id", appHelper!!.getString("id")!!.toInt())
                Constants.mSocket.emit("active_status", j)
            }
        }
        socket.disconnect()
    }

    override fun getLayoutResId() = R.layout.activity_home_paid

    /**
     * Shows the profile-update popup in place of the paid home layout. It collapses the add menu
     * and sets the plus button's rotation back to 0. The continue button gets a
     * PopupCloseClickListener bound to this activity.
     */
    fun showProfileUpdatePopup() {
        lytPopupProfileUpdate.visibility = View.VISIBLE
        layoutAdd.visibility = View.GONE
        btnPlus.rotation = 0.0f
        lytPaidHome.visibility = View.GONE

        btnContinueProfileUpdate.setOnClickListener(PopupCloseClickListener(this))
    }

}

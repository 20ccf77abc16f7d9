/*
 * Decides where the app starts. It copies a deep link from the launch URI into Constants, and
 * stops with a toast when no Wi-Fi or cellular network is active. Otherwise it schedules
 * SplashRunnable on the main looper after 500 ms. login posts credentials, stores the returned
 * profile through appHelper, and opens HomeFreeActivity, HomePaidActivity or LoginActivity in a
 * cleared task. It passes notificationData on so HomePaidActivity can act on it.
 */
package app.meltefen.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import app.meltefen.R
import app.common.AppConstants as Constants
import app.common.network.ApiResponseHandler
import app.common.network.ApiService
import app.common.network.ResultCallback
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import app.common.AppUtils
import app.meltefen.listener.LocalizedBaseActivity
import app.meltefen.listener.SplashRunnable
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class SplashActivity : LocalizedBaseActivity() {
    @JvmField
    var preferences: SharedPreferences? = null
    /**
     * Compared with the request code that reaches onActivityResult.
     */
    val requestCode = 17326
    @JvmField var fcmToken: String = ""
    /**
     * Forwarded in the bundle under "notificationData", the key HomePaidActivity reads on a fresh
     * start.
     */
    @JvmField
    var notificationData: String = ""

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The last path segment must hold "<from>-<id>". For example, "Recipes-42" gives from
        // "Recipes" and id "42". Extra hyphen parts are ignored. A segment without "-" is skipped.
        if (intent != null) {
            val data: Uri? = intent.data
            if (data != null) {
                val path = data.lastPathSegment
                val res = path?.split("-")
                if (res != null && res.size > 1) {
                    Constants.deepLinkFrom = res[0]
                    Constants.deepLinkId = res[1]
                }
            }
        }

        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val isConnected: Boolean

        // On API 23 and later, only a Wi-Fi or cellular transport counts, so a network with only
        // an ethernet transport is treated as offline. Older versions accept any connected active
        // network.
        isConnected = if (Build.VERSION.SDK_INT >= 23) {
            val activeNetwork: android.net.Network? = cm.activeNetwork
            if (activeNetwork != null) {
                val networkCapabilities = cm.getNetworkCapabilities(activeNetwork)
                networkCapabilities != null && (networkCapabilities.hasTransport(
                    NetworkCapabilities.TRANSPORT_WIFI
                )
                        || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
            } else false
        } else {
            val activeNetwork = cm.activeNetworkInfo
            activeNetwork?.isConnected ?: false
        }

        // Returning here leaves the splash on screen with nothing scheduled, and skips the date
        // logging below.
        if (!isConnected) {
            Toast.makeText(this, getString(R.string.internet_not_connected), Toast.LENGTH_SHORT)
                .show()
            return
        } else {
            // SplashRunnable receives this activity and runs on the main thread after 500 ms.
            Handler(Looper.getMainLooper()).postDelayed(SplashRunnable(this), 500)
        }

        val c = Calendar.getInstance()
        println("Current time => $c")

        val df = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val formattedDate = df.format(c.time)
        Log.e("Expired ->", formattedDate)

        // Calendar.add moves ahead by one month and clamps the day, so day 31 becomes the last day
        // of a shorter following month.
        c.add(Calendar.MONTH, 1)
        val formattedDate2 = df.format(c.time)
        Log.e("Expired", formattedDate2)
    }

    override fun onResume() {
        super.onResume()
        val appUpdateManager = AppUpdateManagerFactory.create(this)

        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
    }

    override fun getLayoutResId() = R.layout.activity_splash

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == this.requestCode) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    if (resultCode != Activity.RESULT_OK) {
                        Log.e("RESULT_OK  :", "" + resultCode)
                    }
                }
                Activity.RESULT_CANCELED -> {
                    if (resultCode != Activity.RESULT_CANCELED) {
                        Log.e("RESULT_CANCELED  :", "" + resultCode)
                    }
                }
            }
        }
    }

    /**
     * Sends email, password, fcmToken and "2" to the login endpoint. The callback runs through
     * ApiResponseHandler.
     */
    fun login(e: String, p: String) {
        val service = AppUtils.createService(ApiService::class.java)
        val call = service.login(e, p, fcmToken, "2")
        call.enqueue(ApiResponseHandler(object : ResultCallback {
            override fun onResult(success: Boolean, response: String) {
                // Logcat truncates long entries, so the response is logged in 4000-character
                // slices. For 9000 characters the loop runs i = 0..2, giving [0,4000), [4000,8000)
                // and [8000,9000). An exact multiple such as 8000 also runs i = 2 and logs an
                // empty last slice.
                val maxLogSize = 4000
                if (response.length > maxLogSize) {
                    for (i in 0..(response.length / maxLogSize)) {
                        val start = i * maxLogSize
                        var end = (i + 1) * maxLogSize
                        end = if (end > response.length) response.length else end
                        Log.e("Log.e By Robin : ", response.substring(start, end))
                    }
                } else {
                    Log.e("Log.e By Robin : ", response)
                }
                if (success) {
                    // getString and getJSONObject throw JSONException when a key is absent, and
                    // onResult has no catch of its own, so a reply missing any of these fields
                    // never reaches the navigation below.
                    val obj = JSONObject(response)
                    val status = obj.getString("status")
                    val i: Intent
                    val b = Bundle()
                    if (status == "true") {
                        val data = obj.getJSONObject("data")
                        val id = data.getString("id")
                        val userType = data.getString("user_type")
                        val userName = data.getString("user_name")
                        val userEmail = data.getString("email")
                        val userProfile = data.getString("profile_img")
                        val mobileNo = data.getString("mobile")
                        val countryCode = data.getString("country_code_id")
                        val nutrition = data.getString("nutrition")
                        val goal = data.getString("goal")
                        val weight = data.getString("weight")
                        val height = data.getString("height_in_m")
                        val height2 = data.getString("height_in_cm")
                        val dob = data.getString("dob")
                        val gender = data.getString("gender")
                        val address = data.getString("address")
                        val previous = data.getString("isPrevious")
                        val profileUpdate = data.getString("isProfileUpdated")
                        val appointmentBooking = data.getString("isApointmentBooked")
                        val weightSubscribed = data.getString("isWeightSubscribed")
                        val curve = data.getString("isCurveSubscribed")
                        // These shared values are what HomePaidActivity reads to decide the
                        // create-program button.
                        Constants.programCreated = data.getBoolean("isProgramCreated")
                        Constants.packageId1 = data.getString("package_id")
                        Constants.packageId2 = data.getString("package2_id")
                        val packageId = if (data.has("package_id")) {
                            data.getString("package_id")
                        } else {
                            "0"
                        }
                        // The flag is "true" when at least one package id is non-empty. For
                        // example, packageId1 "" and packageId2 "3" give "true", while two empty
                        // ids leave "false".
                        Constants.subscriptionFlag = "false"
                        if (Constants.packageId1 != "" || Constants.packageId2 != "") {
                            Constants.subscriptionFlag = "true"
                        }
                        // height_in_m and height_in_cm are joined by "_", so "1" and "75" are
                        // saved as "1_75"; the password argument p is saved as given.
                        appHelper!!.saveUser(
                            id,
                            userName,
                            userEmail,
                            p,
                            countryCode,
                            mobileNo,
                            userProfile,
                            userType,
                            dob,
                            weight,
                            "$height" + "_" + height2,
                            nutrition,
                            goal,
                            gender,
                            address,
                            packageId,
                            previous,
                            profileUpdate,
                            appointmentBooking,
                            Constants.subscriptionFlag,
                            weightSubscribed,
                            curve
                        )
                        b.putString("notificationData", notificationData)
                        // isPaidUser is read after saveUser. Only the exact string "false" leads
                        // to HomeFreeActivity, and any other value opens HomePaidActivity.
                        i = if (appHelper!!.getString("isPaidUser") == "false") {
                            Intent(this@SplashActivity, HomeFreeActivity::class.java)
                        } else {
                            Intent(this@SplashActivity, HomePaidActivity::class.java)
                        }
                    } else {
                        // A reply whose status is not "true" goes to LoginActivity, still carrying
                        // the notification payload.
                        b.putString("notificationData", notificationData)
                        i = Intent(this@SplashActivity, LoginActivity::class.java)
                    }
                    // NEW_TASK with CLEAR_TASK starts the target in a fresh task and removes the
                    // existing activities, so pressing back there does not return to the splash.
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    i.putExtras(b)
                    startActivity(i)
                } else {
                    // On failure, the raw response text is shown as a toast.
                    Toast.makeText(this@SplashActivity, response, Toast.LENGTH_SHORT).show()
                }
            }
        }))
    }
}

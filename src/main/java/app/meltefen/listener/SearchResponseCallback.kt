/*
 * Handles the reply to a question search for CreateProgramWhatYouLookingFor and lays its results
 * out in a horizontal slider. After logging the raw reply and hiding the activity's loading
 * dialog, a successful call is parsed. A "true" status appends one Question per data entry to
 * itemList, and any other status shows a toast. Either way the RecyclerView is then padded, given
 * a HorizontalSliderLayoutManager and a new ListAdapter over itemList, and a scroll runnable is
 * posted. A failed call only shows the response text as a toast.
 */
package app.meltefen.listener

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Log
import android.view.WindowManager
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.common.network.ResultCallback
import app.meltefen.R
import app.meltefen.activity.CreateProgramWhatYouLookingFor
import app.meltefen.utilitis.HorizontalSliderLayoutManager
import app.model.Question
import app.adapter.ListAdapter
import org.json.JSONArray
import org.json.JSONObject

class SearchResponseCallback(private val activity: CreateProgramWhatYouLookingFor) : ResultCallback {
    override fun onResult(success: Boolean, response: String) {
        // Long responses are logged in chunks of 4000 characters
        if (response?.length!! > 4000) {
            // E.g. a 9000-character reply gives 9000 / 4000.0 = 2.25, truncated to 2, so i runs 0,
            // 1, 2 and logs 0–4000, 4000–8000 and 8000–9000; for an exact multiple such as 8000
            // the last pass logs an empty piece.
            val loopIterations = (response?.length!! / 4e3).toInt()
            for (i in 0..loopIterations) {
                Log.e("Log.e By Alex : ", response.substring(i * 4000, if ((i + 1) * 4000 >= response?.length!!) response?.length!! else ((i+1)*4000)))
            }
        } else {
            Log.e("Log.e By Alex : ", response)
        }

        activity.loadingDialog!!.hide()
        if (success) {
            val jObject = JSONObject(response)
            val status = jObject.getString("status")
            // status is compared as text, so only the string "true" counts as found.
            if (status == "true") {

                val jarray: JSONArray = jObject.getJSONArray("data")
                for (i in 0 until jarray.length()) {
                    val jsonobject: JSONObject = jarray.getJSONObject(i)
                    val id: String = jsonobject.getString("id")
                    val question: String = jsonobject.getString("medical_que_en")
                    // Entries are appended and this method never clears itemList, so rows from
                    // earlier replies are still in the list it shows.
                    activity.itemList!!.add(Question(id, question, false))
                }

            } else {

                // With French selected, a fixed message is shown instead of the server's msg.
                if (activity.languagePrefs!!.getLanguage() == "fr") {
                    Toast.makeText(activity, "donn\u00e9es non trouv\u00e9es", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(activity, jObject.getString("msg"), Toast.LENGTH_SHORT).show()
                }
            }

            val windowManager: WindowManager =
                activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val displayMetrics: DisplayMetrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            val width: Int = displayMetrics.widthPixels
            // Half the screen width less the _40sdp dimension, applied on both sides; e.g. a 1080
            // px wide screen with that dimension at 120 px gives 420 px of padding each side.
            val padding: Int = (width / 2) - activity.resources.getDimension(R.dimen._40sdp).toInt()

            // find the recyclerView from layout file
            activity.findViewById<RecyclerView>(R.id.recyclerView).setPadding(
                padding,
                0,
                padding,
                0
            )
            val layoutManager = HorizontalSliderLayoutManager(activity)

            // register the snap listener
            layoutManager.listener = ItemSelectListener()
            // finally attach the layout manager to recyclerView and also our adapter
            layoutManager.isSmoothScrollbarEnabled = true
            activity.findViewById<RecyclerView>(R.id.recyclerView).setLayoutManager(layoutManager)
            activity.findViewById<RecyclerView>(R.id.recyclerView)
                .setAdapter(ListAdapter(activity, activity.itemList!!))

            // Posting to the main looper after 200 ms makes CreateProgramScrollToTopRunnable run
            // after this method returns, when the new layout manager and adapter are already set.
            Handler(Looper.getMainLooper()).postDelayed(CreateProgramScrollToTopRunnable(activity), 200)
        } else {
            Toast.makeText(activity, response, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Receives the position the slider snaps to and only logs it.
     */
    class ItemSelectListener : HorizontalSliderLayoutManager.OnPositionSnappedListener {
        override fun onPositionSnapped(position: Int) {
            // handle the position change event here
            Log.i("TAG", "onItemSelected: $position")
        }
    }
}

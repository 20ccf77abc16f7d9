/*
 * Switches the activity's tab bar to the favourite tab and shows a new CommunityFreeFragment in
 * fragment_frame. Each tab has an icon button and a layout, and one of the two is visible: here
 * the favourite layout shows along with the other tabs' buttons. The new fragment is stored in
 * activity.homeFragment, which holds whichever tab fragment was last shown.
 */
package app.meltefen.listener

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import app.meltefen.R
import app.meltefen.activity.HomeFreeActivity
import app.home.CommunityFragment as CommunityFreeFragment

class FavouriteTabClickListener(activity: HomeFreeActivity) : View.OnClickListener {

    private var activity = activity

    override fun onClick(view: View) {
        activity.findViewById<AppCompatImageView>(R.id.btnHome).visibility = View.VISIBLE
        activity.findViewById<LinearLayout>(R.id.layoutHome).visibility = View.GONE
        activity.findViewById<AppCompatImageView>(R.id.btnFavourite).visibility = View.GONE
        activity.findViewById<LinearLayout>(R.id.layoutFavourite).visibility = View.VISIBLE
        activity.findViewById<AppCompatImageView>(R.id.btnMore_).visibility = View.VISIBLE
        activity.findViewById<LinearLayout>(R.id.layoutMore).visibility = View.GONE

        // fm must be set before any tab click or `!!` throws. replace() removes fragments already in
        // fragment_frame, then adds a new one tagged "fav".
        val fragmentTransaction = activity.fm!!.beginTransaction()
        activity.homeFragment = CommunityFreeFragment()
        fragmentTransaction.replace(R.id.fragment_frame, activity.homeFragment as CommunityFreeFragment, "fav")
        // commit() schedules the transaction to run later on the main thread rather than at once.
        fragmentTransaction.commit()
    }
}

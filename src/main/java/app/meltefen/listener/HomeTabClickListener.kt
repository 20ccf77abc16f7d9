/*
 * Switches the activity's tab bar to the home tab and shows a new HomeFreeFragment in
 * fragment_frame, tagged "home". Each tab's icon button and layout are toggled so that only the
 * home layout and the favourite and more buttons show. The fragment is stored in
 * activity.homeFragment before the replace, so that field points at it even before the commit
 * runs.
 */
package app.meltefen.listener

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import app.meltefen.R
import app.meltefen.activity.HomeFreeActivity
import app.home.HomeFreeFragment

class HomeTabClickListener(activity: HomeFreeActivity) : View.OnClickListener {

    private var activity = activity

    override fun onClick(view: View) {
        activity.findViewById<AppCompatImageView>(R.id.btnHome).visibility = View.GONE
        activity.findViewById<LinearLayout>(R.id.layoutHome).visibility = View.VISIBLE
        activity.findViewById<AppCompatImageView>(R.id.btnFavourite).visibility = View.VISIBLE
        activity.findViewById<LinearLayout>(R.id.layoutFavourite).visibility = View.GONE
        activity.findViewById<AppCompatImageView>(R.id.btnMore_).visibility = View.VISIBLE
        activity.findViewById<LinearLayout>(R.id.layoutMore).visibility = View.GONE

        // fm must be non-null. replace() removes fragments already in fragment_frame, then adds a
        // new one tagged "home".
        val fragmentTransaction = activity.fm!!.beginTransaction()
        activity.homeFragment = HomeFreeFragment()
        fragmentTransaction.replace(R.id.fragment_frame, activity.homeFragment as HomeFreeFragment, "home")
        // A new fragment is built on every click, even when the home tab is already showing.
        fragmentTransaction.commit()
    }
}

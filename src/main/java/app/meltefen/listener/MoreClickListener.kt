/*
 * Switches the free home screen to its More tab. HomeFreeActivity has three tabs, so only Home,
 * Favourite and More are toggled: More's layout is shown and its btnMore_ button is hidden. A new
 * MoreFreeFragment, tagged "more", replaces fragment_frame and is stored in the activity's
 * homeFragment field.
 */
package app.meltefen.listener

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import app.meltefen.R
import app.meltefen.activity.HomeFreeActivity
import app.home.MoreFreeFragment

class MoreClickListener(private val homeFreeActivity: HomeFreeActivity) : View.OnClickListener {
    override fun onClick(view: View) {

        homeFreeActivity.apply {
            findViewById<AppCompatImageView>(R.id.btnHome).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.layoutHome).visibility = View.GONE

            findViewById<AppCompatImageView>(R.id.btnFavourite).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.layoutFavourite).visibility = View.GONE

            findViewById<AppCompatImageView>(R.id.btnMore_).visibility = View.GONE
            findViewById<LinearLayout>(R.id.layoutMore).visibility = View.VISIBLE

            val fragmentTransaction = fm!!.beginTransaction()
            homeFragment = MoreFreeFragment()

            fragmentTransaction.replace(R.id.fragment_frame, homeFragment as MoreFreeFragment, "more")
            fragmentTransaction.commit()
        }
    }
}

/*
 * Switches the paid home screen to the Home tab: the Home layout is shown in place of its button,
 * the Favourite, More and Resource tabs go back to showing their buttons, and the add panel is
 * hidden. A new HomeFragment then replaces whatever is in fragment_frame and becomes
 * currentFragment, so each tap builds a new fragment rather than reusing an earlier instance.
 */
package app.meltefen.listener

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import app.meltefen.R
import app.meltefen.activity.HomePaidActivity
import app.home.HomeFragment

class HomeClickListener(private val homePaidActivity: HomePaidActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        homePaidActivity.apply {
            // -- Home --
            findViewById<AppCompatImageView>(R.id.btnHome).visibility = View.GONE
            findViewById<LinearLayout>(R.id.layoutHome).visibility = View.VISIBLE

            // -- Favourite --
            findViewById<AppCompatImageView>(R.id.btnFavourite).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.layoutFavourite).visibility = View.GONE

            // -- More --
            findViewById<AppCompatImageView>(R.id.btnMore).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.layoutMore).visibility = View.GONE

            // -- Resource --
            findViewById<AppCompatImageView>(R.id.btnResource).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.layoutResource).visibility = View.GONE
            // -- Add --
            findViewById<LinearLayout>(R.id.layoutAdd).visibility = View.GONE

            // Resets the plus icon together with hiding layoutAdd, as the Favourite and Resource
            // tab listeners for this activity also do.
            findViewById<AppCompatImageView>(R.id.btnPlus).rotation = 0f

            val fragmentTransaction = fm!!.beginTransaction()
            currentFragment = HomeFragment()
            fragmentTransaction.replace(R.id.fragment_frame, currentFragment as HomeFragment, "cart")
            fragmentTransaction.commit()
        }
    }
}

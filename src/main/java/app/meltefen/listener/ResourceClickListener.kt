/*
 * Switches the paid home screen to the Resource tab, in the same way as the other tab listeners of
 * HomePaidActivity. Only the Resource layout is visible, the other tabs show their buttons, and
 * the add panel is hidden with the plus icon's rotation back at 0. The fragment shown is
 * FavoriteFragment, imported here as ResourceFragment, tagged "resource" and kept in
 * currentFragment.
 */
package app.meltefen.listener

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import app.meltefen.R
import app.meltefen.activity.HomePaidActivity
import app.home.FavoriteFragment as ResourceFragment

class ResourceClickListener(private val homePaidActivity: HomePaidActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        homePaidActivity.apply {
            // -- Home --
            findViewById<AppCompatImageView>(R.id.btnHome).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.layoutHome).visibility = View.GONE

            // -- Favourite --
            findViewById<AppCompatImageView>(R.id.btnFavourite).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.layoutFavourite).visibility = View.GONE

            // -- More --
            findViewById<AppCompatImageView>(R.id.btnMore).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.layoutMore).visibility = View.GONE

            findViewById<AppCompatImageView>(R.id.btnResource).visibility = View.GONE
            findViewById<LinearLayout>(R.id.layoutResource).visibility = View.VISIBLE
            // -- Add --
            findViewById<LinearLayout>(R.id.layoutAdd).visibility = View.GONE


            findViewById<AppCompatImageView>(R.id.btnPlus).rotation = 0f

            // replace removes whatever fragment currently sits in fragment_frame before adding the
            // new one, so one tab fragment lives there at a time; commit schedules the change
            // rather than running it at once.
            val fragmentTransaction = fm!!.beginTransaction()
            currentFragment = ResourceFragment()
            fragmentTransaction.replace(R.id.fragment_frame, currentFragment as ResourceFragment, "resource")
            fragmentTransaction.commit()
        }
    }
}

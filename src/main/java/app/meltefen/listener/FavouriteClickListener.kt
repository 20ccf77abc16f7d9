/*
 * Switches the paid home screen to the Favourite tab. Each tab pairs an icon button with a layout:
 * the selected tab shows its layout and hides its button, while the other tabs do the opposite.
 * The add panel is closed and the plus icon's rotation reset. fragment_frame is then replaced with
 * a fresh CommunityFragment, which is also stored as the activity's currentFragment.
 */
package app.meltefen.listener

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import app.meltefen.R
import app.meltefen.activity.HomePaidActivity
import app.home.CommunityFragment as CommunityFreeFragment

class FavouriteClickListener(private val homePaidActivity: HomePaidActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        homePaidActivity.apply {
            // -- Home --
            findViewById<AppCompatImageView>(R.id.btnHome).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.layoutHome).visibility = View.GONE

            // -- Favourite --
            findViewById<AppCompatImageView>(R.id.btnFavourite).visibility = View.GONE
            findViewById<LinearLayout>(R.id.layoutFavourite).visibility = View.VISIBLE

            // -- More --
            findViewById<AppCompatImageView>(R.id.btnMore).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.layoutMore).visibility = View.GONE

            // -- Resource --
            findViewById<AppCompatImageView>(R.id.btnResource).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.layoutResource).visibility = View.GONE
            // -- Add --
            findViewById<LinearLayout>(R.id.layoutAdd).visibility = View.GONE



            findViewById<AppCompatImageView>(R.id.btnPlus).rotation = 0f

            // fm must be set on the activity before any tab is tapped; the fragment is tagged
            // "cart", the same tag the Home tab uses.
            val fragmentTransaction = fm!!.beginTransaction()
            currentFragment = CommunityFreeFragment()
            fragmentTransaction.replace(R.id.fragment_frame, currentFragment as CommunityFreeFragment, "cart")
            fragmentTransaction.commit()
        }
    }
}

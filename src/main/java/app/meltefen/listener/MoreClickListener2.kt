/*
 * Opens the More tab on the paid home screen, passing the activity's pending notification source
 * to a new MoreFreeFragment.
 */
package app.meltefen.listener

import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import app.meltefen.R
import app.meltefen.activity.HomePaidActivity
import app.home.MoreFreeFragment

class MoreClickListener2(private val homePaidActivity: HomePaidActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        homePaidActivity.apply {
            // Tab visibility is left to HomePaidTabsRunnable, posted about 200 ms later on a
            // Handler bound to the thread that runs onClick.
            Handler().postDelayed(HomePaidTabsRunnable(this), 200)

            findViewById<AppCompatImageView>(R.id.btnPlus).rotation = 0f

            val bundle = Bundle()
            bundle.putString("notification", source.toString())
            // handed on once: the push that opened the home is answered, later taps on More just open More
            source = ""

            val fragmentTransaction = fm!!.beginTransaction()
            currentFragment = MoreFreeFragment()
            // Arguments are attached before the transaction commits, so the fragment can read
            // "notification" once it is created.
            currentFragment!!.arguments = bundle

            fragmentTransaction.replace(R.id.fragment_frame, currentFragment as MoreFreeFragment, "cart")
            fragmentTransaction.commit()
        }
    }
}

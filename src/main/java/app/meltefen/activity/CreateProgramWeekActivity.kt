/*
 * Lets the user pick a program length of 2, 4 or 6 weeks on a horizontal snapping slider. onCreate
 * forces the French locale and a white status bar, fills weekList, pads the RecyclerView, and
 * installs a HorizontalSliderLayoutManager whose snap callback turns the snapped position into
 * selectedWeek. The Next button gets a CreateProgramWeekNextListener built with this activity, so
 * selectedWeek holds the last snapped value, or 2, whenever that button is pressed.
 */
package app.meltefen.activity

import android.content.res.Configuration
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.WindowManager

import androidx.core.content.ContextCompat

import app.meltefen.R
import app.adapter.WeekRollerAdapter
import app.meltefen.listener.CreateProgramWeekNextListener
import app.meltefen.listener.LocalizedBaseActivity
import app.meltefen.utilitis.HorizontalSliderLayoutManager

import kotlinx.android.synthetic.main.activity_create_program_week.*

import java.util.Locale

class CreateProgramWeekActivity : LocalizedBaseActivity() {


    var weekList: ArrayList<String>? = null
    @JvmField
    var selectedWeek = 2

    companion object {
        const val DEFAULT_POSITION = 0
    }

     override fun getLayoutResId(): Int {
        return R.layout.activity_create_program_week
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Sets both the JVM default locale and this activity's resource configuration to French.
        val locale = Locale("fr")
        Locale.setDefault(locale)
        val config = Configuration()
        config.locale = locale
        resources.updateConfiguration(config, resources.displayMetrics)
        val window = this.window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, R.color.white)

        weekList = ArrayList()

        // Snapped positions index this list, so selectedWeek becomes 2, 4 or 6 after a snap and
        // is the 2 shown in the middle until the first snap happens.
        weekList!!.add(2.toString())
        weekList!!.add(4.toString())
        weekList!!.add(6.toString())

        val windowManager = this.getSystemService(WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)

        // Side padding so that the first and last items can be centred on screen
        val paddingSide = displayMetrics.widthPixels / 2 - resources.getDimension(R.dimen._40sdp).toInt()
        recyclerView.setPadding(paddingSide, 0, paddingSide, 0)

        val layoutManager = HorizontalSliderLayoutManager(this)

        layoutManager.listener =
            object : HorizontalSliderLayoutManager.OnPositionSnappedListener {
                override fun onPositionSnapped(position: Int) {
                    Log.i("TAG", "onItemSelected: $position")
                    // Maps the position to its label, so position 1 gives "4" and selectedWeek
                    // becomes 4.
                    selectedWeek = weekList!![position].toInt()
                }
            }
        layoutManager.isSmoothScrollbarEnabled = true
        recyclerView.layoutManager = layoutManager

        var adapter = WeekRollerAdapter(weekList!!)
        recyclerView.adapter = adapter

        btnNext.setOnClickListener(CreateProgramWeekNextListener(this))
    }

}

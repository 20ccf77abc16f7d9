/*
 * Shows the weight screen in French with a white status bar. It hosts WeightFragment in
 * fragment_frames and hands the back and add buttons to listeners that receive this activity.
 */
package app.meltefen.activity

import android.content.res.Configuration
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.meltefen.R
import app.meltefen.listener.LocalizedBaseActivity
import app.meltefen.listener.MyWeightAddClickListener
import app.meltefen.listener.MyWeightBackClickListener
import app.meltefen.listener.WeightFragment as MyWeightFragment
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import kotlinx.android.synthetic.main.activity_my_weight.*
import java.util.Locale

class MyWeightActivity : LocalizedBaseActivity(), OnChartValueSelectedListener {
    override fun onValueSelected(entry: Entry?, h: Highlight?) {
    }

    override fun onNothingSelected() {
    }

    var fm: FragmentManager? = null
    var currentFragment: Fragment? = null

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // This is the same French override as the home screen: the default locale and the
        // resources configuration are both set before this screen loads its content.
        val myLocale = Locale("fr")
        Locale.setDefault(myLocale)
        val config = Configuration()
        config.locale = myLocale
        resources.updateConfiguration(config, resources.displayMetrics)

        val window: Window = window
        // statusBarColor only takes effect while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, so the
        // flag is added first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, R.color.white)

        fm = supportFragmentManager

        ivBack.setOnClickListener(MyWeightBackClickListener(this))
        btnAddWeight.setOnClickListener(MyWeightAddClickListener(this))

        val fragmentTransaction = fm!!.beginTransaction()
        // WeightFragment is imported under the alias MyWeightFragment; the instance is kept in
        // currentFragment and tagged "cart".
        currentFragment = MyWeightFragment()
        fragmentTransaction.replace(
            R.id.fragment_frames,
            currentFragment as MyWeightFragment,
            "cart"
        )
        fragmentTransaction.commit()

    }

    override fun getLayoutResId() = R.layout.activity_my_weight
}

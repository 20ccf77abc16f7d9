/*
 * Shows a list of exercise groups passed in by the caller as a vertical list. onCreate forces the
 * French locale and a white status bar, reads the groups from the "list" intent extra into
 * exerciseList, and hands them to an ExerciseParentAdapter. The back button gets an
 * ExerciseClickListener built with this activity.
 */
package app.meltefen.activity

import android.content.res.Configuration
import android.os.Bundle
import android.view.WindowManager

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.meltefen.R
import app.adapter.ExerciseParentAdapter
import app.meltefen.listener.ExerciseClickListener
import app.meltefen.listener.LocalizedBaseActivity
import app.model.ExerciseGroup

import kotlinx.android.synthetic.main.activity_exersice.*

import java.util.Locale

class ExersiceActivity : LocalizedBaseActivity() {
    var exerciseList: ArrayList<ExerciseGroup>? = null


    override fun getLayoutResId(): Int {
        return R.layout.activity_exersice
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        val locale = Locale("fr")
        Locale.setDefault(locale)
        val config = Configuration()
        config.locale = locale
        resources.updateConfiguration(config, resources.displayMetrics)
        val window = this.window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, R.color.white)

        // Without the extra, the cast of null to a non-null ArrayList throws; element types are
        // not checked here, so a list of other objects fails only when an element is used.
        exerciseList = intent.getSerializableExtra("list") as ArrayList<ExerciseGroup>

        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        recyclerView.adapter = ExerciseParentAdapter(this, exerciseList!!)

        btnBack.setOnClickListener(ExerciseClickListener(this))

    }


    companion object {
        const val DEFAULT_POSITION = 0

    }
}

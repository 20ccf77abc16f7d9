/*
 * Shows a user's monthly weights as a line chart loaded from the server, plus a banner ad for
 * users who have neither paid nor subscribed to weight tracking. onCreateView inflates the layout,
 * creates monthLabels and decides whether to show the ad. onViewCreated writes the current
 * month-year label and attaches the date picker listener. onResume resets the selection to today's
 * month and calls loadWeightData, which clears the two parallel lists, requests that month's
 * weights, and in its callback either fills the lists and draws the chart or shows the empty view.
 * The ad view follows the fragment's pause, resume and destroy calls.
 */
package app.meltefen.listener;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis.AxisDependency;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Calendar;

import kotlinx.android.synthetic.main.fragment_my_weight.*;

import org.json.JSONObject;

import app.meltefen.R;
import app.common.AppUtils;
import app.common.LanguagePrefs;
import app.common.PreferenceStore;
import app.common.WeightMarkerView;
import app.common.network.ApiResponseHandler;
import app.common.network.ApiService;
import app.common.network.ResultCallback;

class WeightFragment: Fragment(), OnChartValueSelectedListener {
    /**
     * Kept in step with monthLabels: entry k sits at x = k and is labelled by
     * monthLabels[k].
     */
    private val chartEntries = ArrayList<Entry>()
    /**
     * Null until onCreateView creates it, and loadWeightData dereferences it with !!, so calling
     * loadWeightData before onCreateView throws.
     */
    private var monthLabels: ArrayList<String>? = null
    @JvmField var currentYear=0
    @JvmField var selectedMonth=0
    @JvmField var selectedYear=0
    private var userPrefs: PreferenceStore? = null
    private var languagePrefs: LanguagePrefs? = null
    /**
     * Assigned in onCreateView and used by onPause, onResume and onDestroyView, which would throw
     * UninitializedPropertyAccessException if they ran before that assignment.
     */
    private lateinit var mAdView: AdView
    private lateinit var v: View

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppUtils.INSTANCE.applyStatusBarColor(requireActivity())
        userPrefs = PreferenceStore(requireContext())
        languagePrefs = LanguagePrefs(requireContext())
        val c = Calendar.getInstance()
        currentYear = c[Calendar.YEAR]
        selectedYear = currentYear
        // Both selections start at today, so the label written below and the first load in
        // onResume refer to the same month.
        selectedMonth = c[Calendar.MONTH]

        // The formatted date is split on "-": part 0 is the month with dots removed, part 1 is the
        // year. For example, "Jan.-2024" gives "Jan" and "2024". A null result throws at !!, and a
        // string without "-" makes index 1 throw.
        val month = AppUtils.INSTANCE.formatMonthYear(AppUtils.INSTANCE.getTodayDate())!!.split("-")[0].replace(".","")
        val year = AppUtils.INSTANCE.formatMonthYear(AppUtils.INSTANCE.getTodayDate())!!.split("-")[1]

        spinnerGraphTypeFree.text = "$month-$year"
        // The listener receives this fragment, so it can reach the public selection fields and
        // findCachedView.
        spinnerGraphTypeFree.setOnClickListener(
            DatePickerClickListener(this)
        )


    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Called before the inflate, so any locale change it makes applies to the views inflated
        // below.
        AppUtils.INSTANCE.setLocale(requireContext(),"fr")
        v = inflater.inflate(R.layout.fragment_my_weight, container, false)
        // A fresh list on each view creation, so labels from an earlier view are not carried over.
        monthLabels = ArrayList()


        mAdView = v.findViewById(R.id.adView)
        userPrefs = PreferenceStore(requireContext())
        // The banner loads only when both stored values are exactly the string "false"; any other
        // value hides the ad view instead.
        if (userPrefs!!.getString("isPaidUser").equals("false") && userPrefs!!.getString("isWeightSubscribed").equals("false")) {
            val adRequest: AdRequest = AdRequest.Builder().build()
            mAdView.loadAd(adRequest)
            // Every callback is empty, so a failed load leaves the banner space in place with
            // nothing shown.
            mAdView.adListener = object : AdListener() {
                override fun onAdFailedToLoad(i: Int) {
                }

                override fun onAdLoaded() {}
                override fun onAdClicked() {
                }

                override fun onAdClosed() {
                }
            }
        } else {
            mAdView.visibility = View.GONE
        }
        return v
    }

    // View lookup used by the Java date listeners (GraphDatePickedListener)
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    override fun onDestroyView() {
        // The ad is destroyed before super.onDestroyView, while its view still belongs to the
        // fragment.
        mAdView.destroy()
        super.onDestroyView()
    }

    override fun onPause() {
        mAdView!!.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        mAdView!!.resume()
        // Each resume resets the selection to the current month and discards any month picked
        // earlier. For example, in March 2024 Calendar.MONTH is 2, so the request gets "3" and
        // "2024".
        val c = Calendar.getInstance()
        currentYear = c[Calendar.YEAR]
        selectedYear = currentYear
        selectedMonth = c[Calendar.MONTH]
        loadWeightData((selectedMonth + 1).toString(), selectedYear.toString())


    }

    /**
     * month is 1-based and both arguments are strings passed straight into the request. Both lists
     * are emptied at once, before the response arrives, so the chart and marker that hold them see
     * empty data while the request is in flight.
     */
    fun loadWeightData(month: String, year: String) {
        if (!monthLabels!!.isEmpty()) monthLabels!!.clear()
        if (!chartEntries.isEmpty()) chartEntries.clear()

        val builder = cc.cloudist.acplibrary.ACProgressFlower.Builder(requireContext())
        builder.direction(100)
        builder.themeColor(Color.WHITE)
        builder.fadeColor(Color.DKGRAY)
        // The progress dialog stays up until the callback dismisses it.
        val mDialog = AppUtils.buildDialog(builder, null, "", false)

        val apiService = AppUtils.createService(ApiService::class.java)
        // Arguments go in the order id, language, user type, year, month, with year before month.
        apiService.getProgramWeightAppointment(
            userPrefs!!.getString("id"),
            languagePrefs!!.language,
            userPrefs!!.getString("user_type"),
            year,
            month,
        ).enqueue(
            ApiResponseHandler(object : ResultCallback {
                @SuppressLint("SetTextI18n")
                override fun onResult(success: Boolean, response: String) {
                    AppUtils.INSTANCE.logLong(response)
                        // The dialog is dismissed before the view check, so it closes even when
                        // the fragment's view is already gone.
                        AppUtils.INSTANCE.dismissSafely(mDialog)
                        // A null view means the view was destroyed while the request was pending;
                        // returning here avoids touching the synthetic chart views and the layout.
                        if (this@WeightFragment.view == null) return

                        if (success) {

                            // JSONObject throws JSONException on a malformed body, and nothing
                            // here catches it.
                            val objJSon = JSONObject(response)
                            val status = objJSon.getString("status")

                            // The status is compared as the string "true", not as a boolean.
                            if (status == "true") {
                                val subMenuArray =
                                    objJSon.getJSONObject("data").getJSONArray("weight")


                                if (subMenuArray.length() > 0) {
                                    // Index k ties each label to its entry: labels and entries are
                                    // appended together, so monthLabels[k] names the point at x =
                                    // k.
                                    for (k in 0 until subMenuArray.length()) {
                                        val subMenuobj = subMenuArray.getJSONObject(k)
                                        val score = subMenuobj.getString("user_weight")
                                        val secondaryLabel = subMenuobj.getString("month")
                                        monthLabels!!.add(secondaryLabel)

                                        var intData = score
                                        // intData keeps only the part before the dot, for example
                                        // "72.8" becomes "72". It feeds the log and the total
                                        // text, while the chart entry gets the full 72.8.
                                        if (score.contains(".")) {
                                            intData =
                                                intData.substring(0, intData.indexOf('.'))
                                        }
                                        Log.e(
                                            "Y_Value",
                                            "" + intData.toFloat()
                                        )
                                        // Points sit on whole steps, the first at 0 and the second
                                        // at 1, so with axisMinimum -0.2 the first point stays
                                        // clear of the left edge.
                                        chartEntries.add(
                                            Entry(
                                                k.toFloat(),
                                                score.toFloat()
                                            )
                                        )

                                        // parseInt throws NumberFormatException if the truncated
                                        // text is not an integer, for example ".5" becomes "". The
                                        // text is rewritten on each pass, so it ends with the last
                                        // element: weights "70.5" then "68.9" show "68 Kg".
                                        val totalWeight = Integer.parseInt(intData)
                                        val txtTotalWeight: TextView =
                                            v.findViewById(R.id.txtTotalWeight)
                                        txtTotalWeight.text =
                                            "$totalWeight Kg"


                                    }
                                    // Only reached when at least one entry was added, so the empty
                                    // view is hidden whenever the chart has data.
                                    chartEmptyView.visibility = View.GONE
                                    chart.description.isEnabled = false
                                    chart.setBackgroundColor(Color.WHITE)
                                    chart.setDrawGridBackground(false)
                                    chart.legend.apply {
                                        isWordWrapEnabled = false

                                        verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
                                        horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
                                        orientation = Legend.LegendOrientation.HORIZONTAL
                                        setDrawInside(false)
                                    }
                                    val data = CombinedData()
                                    val rightAxis = chart.axisRight
                                    rightAxis.isEnabled = false
                                    chart.axisLeft.apply {
                                        // Top for the left axis, which the data set is bound
                                        // to: 100, or the highest weight when above it.
                                        axisMaximum = chartEntries.fold(100f) { m, e -> maxOf(m, e.y) }
                                        granularity = 0f
                                        setDrawGridLines(true)
                                    }


                                    chart.xAxis.apply {
                                        position = XAxis.XAxisPosition.BOTTOM

                                        axisMinimum = -0.2f

                                        // With a step of 1, axis labels fall on whole x values,
                                        // and IndexAxisValueFormatter turns x = k into
                                        // monthLabels[k].
                                        granularity = 1f
                                        isGranularityEnabled = true
                                        Log.e("DATA MONTH", monthLabels!!.size.toString())
                                        valueFormatter =
                                            IndexAxisValueFormatter(monthLabels)


                                        setDrawGridLines(false)
                                    }


                                    val lineData = LineData()
                                    val set = LineDataSet(chartEntries, "")
                                    // The legend is switched off after it was configured above, so
                                    // those settings have no visible effect while this line stays.
                                    chart.legend.isEnabled = false
                                    set.color = ContextCompat.getColor(
                                        requireActivity(),
                                        R.color.primary
                                    )
                                    set.lineWidth = 2.5f
                                    // With circles off, the circle colour and radius set next show
                                    // only if circles are turned back on.
                                    set.setDrawCircles(false)
                                    set.setCircleColor(
                                        ContextCompat.getColor(
                                            requireActivity(),
                                            R.color.primary
                                        )
                                    )
                                    set.circleRadius = 5f
                                    set.highLightColor = ContextCompat.getColor(
                                        requireActivity(),
                                        R.color.primary
                                    )
                                    set.setDrawValues(true)
                                    set.valueTextSize = 10f
                                    set.setValueTextColor(Color.BLACK)
                                    // Binds the set to the left axis, which is the only one
                                    // enabled and the one whose maximum is computed above.
                                    set.axisDependency = AxisDependency.LEFT
                                    set.mode = LineDataSet.Mode.CUBIC_BEZIER
                                    chart.animateX(500, Easing.EaseInOutQuart)
                                    lineData.addDataSet(set)
                                    // The combined data holds only this line data.
                                    data.setData(lineData)
                                    // The marker gets the same entry and label lists, which share
                                    // indices with the chart's x values.
                                    val marker = WeightMarkerView(
                                        requireContext(),
                                        R.layout.marker_view,
                                        chartEntries,
                                        monthLabels!!
                                    )
                                    chart.marker = marker
                                    chart.apply {

                                        setExtraLeftOffset(0f)
                                        setExtraTopOffset(15f)
                                        setExtraRightOffset(40f)
                                        setExtraBottomOffset(25f)

                                    }
                                    // The data is assigned before invalidate, so the redraw uses
                                    // the new entries.
                                    chart.data = data
                                    chart.setScaleEnabled(false)
                                    chart.setNoDataText("")
                                    chart.invalidate()
                                    chart.setNoDataTextColor(Color.WHITE)





                                } else {
                                    // The lists were already emptied at the start of
                                    // loadWeightData; clearing again keeps them empty along with
                                    // the blanked total text.
                                    monthLabels!!.clear()
                                    chartEntries.clear()
                                    v.findViewById<TextView>(R.id.txtTotalWeight).text = ""
                                    chartEmptyView.visibility = View.VISIBLE
                                    chart.invalidate()
                                    // clear() drops the chart's data, so the empty view is left as
                                    // the only content.
                                    chart.clear()
                                }
                            } else {
                                // For any language other than French the server's msg is shown,
                                // and getString throws JSONException if that key is absent. French
                                // users get a fixed French message instead.
                                if (languagePrefs!!.language != "fr") {
                                    Toast.makeText(
                                        requireContext(),
                                        objJSon.getString("msg"),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                } else {
                                    Toast.makeText(
                                        requireContext(),
                                        "données non trouvées",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }
                        } else {
                            // When the request fails, the raw response string is shown as the
                            // toast text.
                            Toast.makeText(requireContext(), response, Toast.LENGTH_SHORT).show()
                        }
                }
            })
        )
    }

    override fun onValueSelected(
        e: Entry?,
        h: Highlight?
    ) {
        TODO("Not yet implemented")
    }

    override fun onNothingSelected() {
        TODO("Not yet implemented")
    }
}

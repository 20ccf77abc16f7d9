/*
 * Builds one ViewPager page per subscription plan, showing its title, its price, its price per
 * week and a banner. The weekly figure is amount divided by time, cut to two decimals by the
 * shared DecimalFormat. The first page's banner text differs from the rest, and the banner image
 * depends on the amount. Taps on the image and on the banner text pass the adapter and the page
 * position to two separate listeners.
 */
package app.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import app.model.SubscriptionPlan
import app.meltefen.R
import java.math.RoundingMode
import java.text.DecimalFormat

class PackageSliderAdapter (context: Context, dataList: ArrayList<SubscriptionPlan>) : PagerAdapter()
{

    @JvmField
    var dataList : ArrayList<SubscriptionPlan>? = null
    lateinit var context: Context
    var format : DecimalFormat? = null


    init {
        this.context = context
        this.dataList = dataList
        // "#.##" with RoundingMode.DOWN truncates, so 8.259 formats as "8.25" and 5.0 as "5".
        format = DecimalFormat("#.##")
        format!!.roundingMode = RoundingMode.DOWN
    }


    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    @SuppressLint("SetTextI18n")
    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        val inflater = LayoutInflater.from(context)
        val layout = inflater.inflate(R.layout.home_slider_pager_adapter_item, container, false) as ViewGroup

        // The page is added to the container here and removed in destroyItem. The same view is
        // returned as the page key that isViewFromObject compares.
        container.addView(layout)

        val tvTitle = layout.findViewById<TextView>(R.id.tvTitle)
        val tvPackageAmount = layout.findViewById<TextView>(R.id.tvPackageAmount)
        val tvPackageValue = layout.findViewById<TextView>(R.id.tvPackageValue)
        val tvUnlockAll = layout.findViewById<TextView>(R.id.tvUnlockAll)
        val bannerImg = layout.findViewById<ImageView>(R.id.bannerImg)

        val s =  dataList!![position].title.toString()

        tvTitle.text = s.substring(0, 1).toUpperCase( )+""+s.substring(1)
        tvPackageAmount.text = "€"+dataList!![position].amount
        // For example, amount 10 and time 3 give 3.333..., which shows as "€3.33".
        val pVal : Double =  dataList!![position].amount!!.toDouble()/ dataList!![position].time!!.toDouble()
        // The value is a price per week, so the unit is always one week, as on the package screens.
        var sfx = context.resources.getString(R.string.week)
        val converted : String = format!!.format(pVal)
        // The format uses the default locale, which may write a comma as the decimal separator, so
        // commas are turned into dots.
        tvPackageValue.text = "€"+converted.replace(",",".")+" /"+ sfx

        tvUnlockAll.text = if(position == 0) context.resources.getString(R.string.banner1)
        else context.resources.getString(R.string.banner2)

        val score = dataList!![position].amount
        // Amounts of 33 or more get the 33 image, so 33 gets it and 32.99 does not.
        if(score!!.toDouble() >= 33) bannerImg.setImageResource(R.drawable.package_img_33)
        else bannerImg.setImageResource(R.drawable.package_img_16)

        bannerImg.setOnClickListener(TicketClickListener2(this@PackageSliderAdapter,position))
        tvUnlockAll.setOnClickListener(TicketItemClickListener(this@PackageSliderAdapter,position))

        return layout
    }


    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view  as View)
    }

    override fun getCount(): Int {
        return dataList!!.size
    }


}

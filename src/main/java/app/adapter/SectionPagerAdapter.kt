/*
 * Pages through the intro screens, one page per IntroLayout constant in declaration order, each
 * inflated from that constant's layoutRes. The btnRight view on every page gets a
 * LoginRedirectListener with the page position and this adapter.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.model.IntroLayout
import app.meltefen.R

class SectionPagerAdapter(@JvmField val context: Context, @JvmField val viewPager: ViewPager) : PagerAdapter() {




    override fun instantiateItem(collection: ViewGroup, position: Int): Any {


        val sectionLayout = IntroLayout.values()[position]
        val inflater = LayoutInflater.from(context)
        val layout = inflater.inflate(sectionLayout.layoutRes, collection, false) as ViewGroup

        collection.addView(layout)

        // Every intro layout must contain a TextView with id btnRight. Otherwise the lookup
        // returns null and the listener call throws.
        var btnLeft = layout.findViewById<TextView>(R.id.btnRight)
        btnLeft.setOnClickListener(LoginRedirectListener(position,this))


        return layout
    }

    override fun getItemPosition(`object`: Any): Int {
        // Pages are never reported as moved or removed, so notifyDataSetChanged keeps the existing
        // page views.
        return POSITION_UNCHANGED
    }

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
    }

    override fun getCount(): Int {
        return IntroLayout.values().size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }
}

/*
 * Backs a list-style widget with one text row per string in units. Row views are reused through a
 * holder kept in each view's tag.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import app.meltefen.R

class UnitAdapter (context: Context, var units: ArrayList<String>?, var inflater: LayoutInflater) : BaseAdapter() {

    override fun getItem(position: Int): Any {
        return units!![position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        // units must be non-null whenever the widget asks for the count or for a row.
        return units!!.size
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        val holder: UnitViewHolder
        var v = convertView
        // A new row is inflated and its label is looked up once. A recycled row brings its holder
        // back from the tag set below.
        if (convertView == null) {
            holder = UnitViewHolder()
            v = inflater.inflate(R.layout.unit_item, parent, false)
            holder.label = v.findViewById(R.id.textView5)
        }else{
            val temp = convertView.tag
            holder =  temp as UnitViewHolder
        }

        holder.label!!.text = units!![position]


        v!!.tag = holder

        return v

    }


    internal class UnitViewHolder {
        var label: TextView? = null

    }
}

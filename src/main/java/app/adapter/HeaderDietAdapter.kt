/*
 * Shows a row of diet category titles, each capitalised. A title is coloured primary when its
 * position equals selectedPosition and black otherwise. selectedPosition starts at 0, so the first
 * title is highlighted until code elsewhere changes it. Each title's click goes to a
 * HeaderSelectListener built with this adapter and its position. The last two titles get extra
 * margins and the rest get plain wrap-content params.
 */
package app.adapter

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.common.DataCallback
import app.meltefen.R
import app.model.MenuCategory
import app.common.AppUtils
import java.util.Locale

class HeaderDietAdapter(
    context: Context,
    list: MutableList<MenuCategory>,
    onClicked: DataCallback,
    ) : RecyclerView.Adapter<HeaderDietAdapter.HeaderViewHolder>() {

    private var context = context
    private val items = list
    @JvmField var onClicked = onClicked
    @JvmField var selectedPosition = 0

    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.tvTitle)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderViewHolder {
        return HeaderViewHolder(AppUtils.inflate(parent, "parent", R.layout.create_program_diet_header_item, parent, false))
    }

    override fun onBindViewHolder(holder: HeaderViewHolder, position: Int) {
        // Only the first character is uppercased; an empty name is shown as is.
        holder.title.text = items[position].name.toString().replaceFirstChar { it.uppercase(Locale.getDefault()) }
        // The colour is recomputed on every bind, so after selectedPosition changes, both the old
        // and the new row must be rebound to show it.
        holder.title.setTextColor(
            ContextCompat.getColor(
                context,
                if (selectedPosition == position) R.color.primary else R.color.black
            )
        )

        holder.title.setOnClickListener(HeaderSelectListener(this, position))
        Log.d("TAG", "onBindViewHolder: "+position+" "+items.size)
        // setMargins takes pixels. The last title gets 200 px on the right, the second-to-last 30
        // left and 100 right. New LayoutParams replace the inflated ones, dropping any layout
        // margins. Other titles get plain params again. With one item only the last-item rule applies.
        if(position == items.size - 1) {
            var params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT)
            params.setMargins(0, 0, 200, 0)
            holder.title.layoutParams = params
        }
        // With five items, position 4 gets the 200 px rule, position 3 gets this one, and
        // positions 0 to 2 get plain params.
        if(position == items.size - 2) {
            var params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT)
            params.setMargins(30, 0, 100, 0)
            holder.title.layoutParams = params
        }
        if(position < items.size - 2) {
            holder.title.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Position doubles as view type, so holders are only reused at the position they were made
     * for.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}

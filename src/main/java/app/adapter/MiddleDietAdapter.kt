/*
 * Shows diet categories as image cards. Each card shows a number from the item's sortOrder and a
 * checkbox icon whose look follows the item's expanded flag. Checkbox clicks go to a
 * SelectToggleListener2 with the holder, this adapter and the position. Image clicks go to a
 * PositionClickListener2 with the position and this adapter. The last card gets a wide right
 * margin so the row ends with free space.
 */
package app.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.common.DataCallback
import app.meltefen.R
import app.model.MenuCategory
import app.common.AppUtils
import com.bumptech.glide.Glide
import java.util.Locale

class MiddleDietAdapter(
    context: Context,
    list: MutableList<MenuCategory>,
    onClicked: DataCallback,
): RecyclerView.Adapter<MiddleDietAdapter.MiddleViewHolder>()
{
    private var context = context
    @JvmField val items = list
    @JvmField var onClicked = onClicked

    inner class MiddleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(R.id.imageView)
        @JvmField
        val checkbox: ImageView = itemView.findViewById(R.id.checkbox)
        @JvmField
        val numberText: TextView = itemView.findViewById(R.id.tvNum)
        val card: CardView = itemView.findViewById(R.id.card)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MiddleViewHolder {
        return MiddleViewHolder(AppUtils.inflate(parent, "parent", R.layout.create_program_diet_middle_item, parent, false))
    }

    override fun onBindViewHolder(holder: MiddleViewHolder, position: Int) {
        // The first character is uppercased and the rest appended, so a number such as 12 shows as
        // "12". An empty string would make substring(0, 1) throw.
        holder.numberText.text = items[position].sortOrder.toString().let { it.substring(0, 1).uppercase(Locale.getDefault()) + it.substring(1) }

        // The placeholder shows while the image loads and stays if the load fails.
        Glide.with(context)
            .load(items[position].image)
            .placeholder(R.drawable.image_placeholder)
            .error(R.drawable.image_placeholder).into(holder.image)

        if (items[position].expanded) {
            holder.checkbox.setImageResource(R.drawable.selection_icon)
            // The tag records which icon is on: "uselected" with the filled icon and "unselected"
            // with the white one.
            holder.checkbox.tag = "uselected"
        } else {
            holder.checkbox.setImageResource(R.drawable.selection_icon_white)
            holder.checkbox.tag = "unselected"
        }

        holder.checkbox.setOnClickListener(SelectToggleListener2(holder, this, position))
        holder.image.setOnClickListener(PositionClickListener2(position, this))

        if(position == items.size - 1) {
            // The card's current params are cast and changed in place, so the parent must give it
            // margin params. Setting them back triggers a new layout. The 0 reset also drops any
            // margins set in the layout file.
            var params =  holder.card.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(0, 0, 400, 0)
            holder.card.layoutParams = params
        } else {
            var params =  holder.card.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(0, 0, 0, 0)
            holder.card.layoutParams = params
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }
}

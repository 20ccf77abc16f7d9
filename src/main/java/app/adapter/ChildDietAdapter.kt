/*
 * Shows a list of selectable diet options. Each row has a capitalised name, an image loaded
 * through Glide, a selected look when the option's selected flag is set, and a frequency label
 * taken from its restriction code. The list is exposed as childList and read on every bind. Clicks
 * on a row's container go to a SelectToggleListener built with that row's holder, this adapter and
 * the bound position.
 */
package app.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.DataCallback
import app.meltefen.R
import app.model.MenuCategory
import app.common.AppUtils
import com.bumptech.glide.Glide
import java.util.Locale

class ChildDietAdapter(
    context: Context,
    list: MutableList<MenuCategory.SelectableOption>,
    onClicked: DataCallback,
    ) : RecyclerView.Adapter<ChildDietAdapter.ChildViewHolder>() {

    private var context = context
    @JvmField val childList = list
    @JvmField var onClicked = onClicked

    inner class ChildViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @JvmField
        val title: TextView = itemView.findViewById(R.id.tvTitle)
        val image: ImageView = itemView.findViewById(R.id.imageView1)
        @JvmField
        val checkIcon: ImageView = itemView.findViewById(R.id.imageview)
        @JvmField
        val container: View = itemView.findViewById(R.id.view)
        val restrictionText: TextView = itemView.findViewById(R.id.txtRestriction)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChildViewHolder {
        return ChildViewHolder(AppUtils.inflate(parent, "parent", R.layout.create_program_diet_child_adapter_item, parent, false))
    }

    override fun onBindViewHolder(holder: ChildViewHolder, position: Int) {
        // Only the first character is uppercased; an empty name is shown as is.
        holder.title.text = childList[position].name.toString().replaceFirstChar { it.uppercase(Locale.getDefault()) }
        Glide.with(context).load(childList[position].image).into(holder.image)

        // Only a true flag changes the row here: it sets the tag, background, check icon and black
        // title. A false flag leaves the holder's views as they are.
        if (childList[position].selected) {
            holder.container.tag = "selected"
            holder.container.setBackgroundResource(R.drawable.i_need_bg_selected)
            holder.checkIcon.visibility = View.VISIBLE
            holder.title.setTextColor(Color.BLACK)
        }

        // The last digit of the restriction code selects the frequency label
        val restriction: String = childList[position].restriction!!
        // For example, a code of "23" gives 23 % 10 = 3 and shows "Au quotidien". Remainders 0 and
        // 5 to 9 leave the label untouched. A null code fails at !! and a non-numeric one fails at
        // toInt().
        when (restriction.toInt() % 10) {
            1 -> holder.restrictionText.text = "Une fois par semaine"
            2 -> holder.restrictionText.text = "Deux fois par semaine"
            3 -> holder.restrictionText.text = "Au quotidien"
            4 -> holder.restrictionText.text = "Déjeuner ou dîner"
        }

        holder.container.setOnClickListener(SelectToggleListener(holder, this, position))
    }
    override fun getItemCount(): Int {
        return childList.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position is its own view type, so RecyclerView only reuses a holder at the position it
     * was created for.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}

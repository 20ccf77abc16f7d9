/*
 * Shows a list of questions as single-choice rows. The row at selectedPosition gets the selected
 * background and a visible icon, and the other rows lose both. Binding the selected row also
 * copies its question id into the shared AppConstants.selectedNeed. selectedPosition starts at -1,
 * so no row is marked until it is set. Each row's click goes to a TabClickListener built with this
 * adapter and the row's position.
 */
package app.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.meltefen.R
import app.model.Question
import app.common.AppUtils
import app.common.AppConstants
import java.util.Locale

class IneedAdapter(
    context: Context,
    list: MutableList<Question>,
    ) : RecyclerView.Adapter<IneedAdapter.IneedViewHolder>() {

    private val items = list
    @JvmField var selectedPosition = -1

    inner class IneedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.tvTitle)
        val image: ImageView = itemView.findViewById(R.id.imageview)
        val container: View = itemView.findViewById(R.id.view)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IneedViewHolder {
        return IneedViewHolder(AppUtils.inflate(parent, "parent", R.layout.create_program_ineed_adapter_item, parent, false))
    }

    override fun onBindViewHolder(holder: IneedViewHolder, position: Int) {
        // Only the first character is uppercased; an empty question is shown as is.
        holder.title.text = items[position].question.toString().replaceFirstChar { it.uppercase(Locale.getDefault()) }
        holder.title.setTextColor(Color.BLACK)

        if(selectedPosition == position){
            holder.container.setBackgroundResource(R.drawable.i_need_bg_selected)
            holder.image.visibility = View.VISIBLE
            // This runs only when the selected row is bound, so selectedNeed keeps its old value
            // until that row is drawn.
            AppConstants.selectedNeed = items[position].id
        }else{
            // Resource id 0 removes the background, which undoes the selected look on a reused
            // view.
            holder.container.setBackgroundResource(0)
            holder.image.visibility = View.GONE
        }

        holder.container.setOnClickListener(TabClickListener(this, position))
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

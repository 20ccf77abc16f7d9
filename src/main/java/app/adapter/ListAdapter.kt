/*
 * Lists questions as full-width rows, each with a checkbox, and at most one of them shows as
 * checked. selectedPosition holds the chosen row, or -1 for none. Binding that row also writes its
 * id into AppConstants as selectedQuestionId and selectedProgram, so the shared selection is set
 * when the row is drawn, not when the box is tapped. Each checkbox reports changes through
 * SelectionCheckListener with its position.
 */
package app.adapter

import android.content.Context
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.AppConstants
import app.model.Question
import app.meltefen.R

class ListAdapter (var context: Context, @JvmField val items : List<Question>) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){



    @JvmField
    var selectedPosition = -1

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun getItemCount(): Int {

        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val view = LayoutInflater.from(parent.context).inflate(R.layout.create_program_lookin_for_pager_adapter_item, parent, false)
        val param : ViewGroup.LayoutParams = view.layoutParams
        val wm  = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display =  wm.defaultDisplay

        val displaymetrics : DisplayMetrics = DisplayMetrics()

        display.getMetrics(displaymetrics)
        // Sets each row to the full display width in pixels, so one question fills the screen
        // horizontally.
        param.width = displaymetrics.widthPixels
        return OptionViewHolder(view)


    }


    override fun onBindViewHolder (holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as OptionViewHolder

        val s = items[position].question.toString()
        // Capitalises the first character, so "how often?" becomes "How often?".
        holder.textView.text = s.substring(0, 1).toUpperCase( )+""+s.substring(1)
        if (selectedPosition == position) {
            itemHolder.checkBox.isChecked = true
            AppConstants.selectedQuestionId =items[position].id.toString()
            AppConstants.selectedProgram = items[position].id
        } else {
            itemHolder.checkBox.isChecked = false
        }

        // The listener is attached after isChecked is set, so the assignment above does not
        // trigger this bind's listener.
        itemHolder.checkBox.setOnCheckedChangeListener(SelectionCheckListener(this@ListAdapter, position))


    }

    inner class OptionViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val textView: TextView = itemView.findViewById(R.id.tvQuestion)
        val checkBox: CheckBox = itemView.findViewById(R.id.checkBox)


    }



}

/*
 * Shows a vertical list of video sections, each with a capitalised heading and a nested
 * RecyclerView of that section's items served by CategoryAdapter. Each bind creates a fresh layout
 * manager and adapter for the nested list. Featured sections show a "more" link wired to
 * ReadMoreClickListener with this adapter and the holder, and the others hide it.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.VideoSection
import app.meltefen.R

class SectionAdapter(@JvmField val context: Context, val type: LayoutType, val sections: List<VideoSection>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Using the position as the view type means each section keeps its own holder.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun getItemCount(): Int {
        return sections.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val view = LayoutInflater.from(parent.context).inflate(R.layout.headerone_view, parent, false)
        return SectionViewHolder(view)

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {


        val sectionHolder = holder as SectionViewHolder


        val sectionModel = sections[position]

        val s = sectionModel.title.toString()
        sectionHolder.headingView!!.text = s.substring(0, 1).toUpperCase( )+""+s.substring(1)


        // Fixed size tells the nested list that its own size does not depend on its contents.
        // Turning nested scrolling off keeps it from taking part in the outer list's nested
        // scroll.
        sectionHolder.recyclerView.setHasFixedSize(true)
        sectionHolder.recyclerView.isNestedScrollingEnabled = false

        when (type.ordinal) {
            1 -> {
                val manager1 = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                sectionHolder.recyclerView.layoutManager = manager1
            }
            2 -> {
                val manager2 = GridLayoutManager(context, 3)
                sectionHolder.recyclerView.layoutManager = manager2
            }
        }

        // This is set after the type-based choice, so the horizontal manager is the one each
        // nested list keeps.
        val manager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        sectionHolder.recyclerView.layoutManager = manager


        // A section with null items gets no adapter, so its nested list shows nothing. The
        // section's position is passed to CategoryAdapter.
        val items = if (sectionModel.items != null) CategoryAdapter(context, sectionModel.items!!,position) else null
        sectionHolder.recyclerView.adapter = items

        if (sectionModel.featured) {
            sectionHolder.moreButton!!.visibility = View.VISIBLE
            sectionHolder.moreButton!!.setOnClickListener(ReadMoreClickListener(this@SectionAdapter,sectionHolder))

        } else {
            // GONE rather than INVISIBLE frees the button's space in sections that are not
            // featured.
            sectionHolder.moreButton!!.visibility = View.GONE
        }


    }


    inner class SectionViewHolder (v: View) : RecyclerView.ViewHolder(v) {
        val moreButton: TextView = itemView.findViewById(R.id.tvMore)
        @JvmField
        val headingView: TextView = itemView.findViewById(R.id.tvHeading)
        val recyclerView: RecyclerView = itemView.findViewById(R.id.recycleviewtwo)

    }


}

/*
 * Shows video items as image-and-title rows in a RecyclerView and filters them by title. The rows
 * on screen come from items. filteredItems gets the same full list at construction, and this class
 * only reads it afterwards, so every search runs against the full set rather than the last result.
 * The Filter builds a new list off the main thread, then publishResults swaps it into items and
 * redraws every row. Tapping a row's image hands the adapter and that row's item to
 * FavoriteItemClickListener.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.VideoSection
import app.meltefen.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import java.util.ArrayList
import java.util.Locale

class HomeItemsAdapter(context: Context, items: List<VideoSection.VideoItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    Filterable {



    @JvmField
    var context: Context? = null
    var items: List<VideoSection.VideoItem>? = null
    var filteredItems: List<VideoSection.VideoItem>? = null


    init{
        this.context = context
        this.items = items
        this.filteredItems = items
    }

    /**
     * Ids are positions, so after a filter the same id can name a different item.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position gets its own view type, so RecyclerView only reuses a holder for the same
     * position it was created for.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun getItemCount(): Int {
        return items!!.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val view = LayoutInflater.from(parent.context).inflate(R.layout.home_more_items, parent, false)
        return HomeItemViewHolder(view)

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = holder as HomeItemViewHolder

        // Reads from items, so the rows follow the current filter result.
        val itemModel = items!![position]
        // A null or empty title skips the capitalising, because substring(0, 1) would throw, and the
        // view keeps its layout text.
        if (itemModel.title != null && itemModel.title != "")
        {
            val s = itemModel.title.toString()

            // Uppercases the first character with the default locale, so "yoga basics" shows as
            // "Yoga basics".
            holder.titleView.text = s.substring(0, 1).toUpperCase( )+""+s.substring(1)

        }


            // Requests the image resized to 660 by 250 pixels and shows the placeholder both while
            // it loads and if the load fails.
            Glide.with(context!!).load(itemModel.image).apply(
                RequestOptions().override(
                    660,
                    250
                )
            ).placeholder (R.drawable.image_placeholder).error(R.drawable.image_placeholder).into(holder.imageView)

        holder.imageView.setOnClickListener(
            FavoriteItemClickListener(
                this@HomeItemsAdapter,
                itemModel
            )
        )



    }

    inner class HomeItemViewHolder(v : View) : RecyclerView.ViewHolder(v) {

        val imageView: ImageView = v.findViewById(R.id.imageViewItem)
        val titleView: TextView = v.findViewById(R.id.textViewItemTitle)

    }





    override fun getFilter(): Filter {
        return object : Filter() {

            /**
             * An empty query returns the full list. Otherwise a title matches when its lowercased
             * form contains the lowercased query, so "YOG" matches "Morning yoga". Both sides are
             * lowercased with the default locale.
             */
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val searchKey = charSequence.toString()
                val filterResults = FilterResults()

                val list = ArrayList<VideoSection.VideoItem>()

                if (charSequence.isEmpty()) {
                    filterResults.count = filteredItems!!.size
                    filterResults.values = filteredItems
                } else {
                    val lowercaseSearchKey = searchKey.toLowerCase(Locale.getDefault())

                    for (i in filteredItems!!.indices) {
                        val listDataTitle = this@HomeItemsAdapter.filteredItems!![i].title.toString().toLowerCase(Locale.getDefault())
                        if (listDataTitle.contains(lowercaseSearchKey)) {
                            // Each match becomes a new VideoItem with id, headerTitle, title,
                            // image, type and video copied from the source item, so the result
                            // holds no objects from the full list.
                            val dataObj = VideoSection.VideoItem()
                            dataObj.id = this@HomeItemsAdapter.filteredItems!![i].id
                            dataObj.headerTitle = this@HomeItemsAdapter.filteredItems!![i].headerTitle
                            dataObj.title = this@HomeItemsAdapter.filteredItems!![i].title
                            dataObj.image = this@HomeItemsAdapter.filteredItems!![i].image
                            dataObj.type = this@HomeItemsAdapter.filteredItems!![i].type
                            dataObj.video = this@HomeItemsAdapter.filteredItems!![i].video

                            list.add(dataObj)
                        }
                    }

                    filterResults.count = list.size
                    filterResults.values = list


                }

                return filterResults
            }

            /**
             * Filter delivers results on the main thread, where items can be replaced. The cast
             * holds because both branches of performFiltering store a list of VideoItem.
             */
            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                val ser = filterResults.values
                items = ser as List<VideoSection.VideoItem>
                notifyDataSetChanged()
            }
        }

    }
}

/*
 * Feeds a RecyclerView with community comments and lets a Filter narrow them by caption. The
 * adapter keeps two lists: data, the full list given at construction, and filteredData, which
 * starts as that same list and is what getItemCount and onBindViewHolder read. CommunityFilter
 * builds a new list from data on a worker thread and swaps it in through publishResults. Binding
 * fills each row's texts and images and wires the like, more, zoom and hashtag taps. After layout
 * it measures the caption to decide whether a two-line cut with a "Voir plus" toggle is needed,
 * and hashtag taps go out through the ResultCallback given to the constructor.
 */
package app.adapter

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.common.PreferenceStore
import app.common.ResultCallback
import app.model.Comment
import app.meltefen.R
import com.bumptech.glide.Glide
import com.makeramen.roundedimageview.RoundedImageView
import com.ortiz.touchview.TouchImageView
import com.volokh.danylo.hashtaghelper.HashTagHelper

/**
 * Entries are nullable in the list type, but binding and filtering dereference each one with !!,
 * so a null element throws when it is bound or filtered.
 */
class CommunityAdapter(@JvmField val context: Context, @JvmField var data: ArrayList<Comment?>, onHashTag: ResultCallback) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    @JvmField val sessionManager: PreferenceStore = PreferenceStore(context)
    @JvmField var progressDialog: cc.cloudist.acplibrary.ACProgressFlower? = null
    @JvmField val hashTagCallback: ResultCallback


    /**
     * Starts as the same list object as data, not a copy, so until a filter is published both
     * names refer to one list; the private setter leaves publishResults as the only place that
     * replaces it.
     */
    var filteredData: ArrayList<Comment?>? =  data
        private set


    init{
        hashTagCallback = onHashTag
    }

    fun showZoomImage(zoomImage: String?) {
        var imageHeaderUrl = zoomImage
        if (imageHeaderUrl != null) {
            Log.e("imageHeaderUrl", imageHeaderUrl)
        }
        // A null or empty URL shows nothing; otherwise a new dialog with a zoomable image view is
        // built on each call.
        if (imageHeaderUrl != "" && !imageHeaderUrl.isNullOrEmpty()) {
            val builder = AlertDialog.Builder(context)
            val inflater = LayoutInflater.from(context).inflate(R.layout.zoomimage_alert, null)
            val image = inflater.findViewById<TouchImageView>(R.id.imageZoomAlert)
            // The placeholder is shown while loading and stays if the load fails.
            Glide.with(context)
                .load(imageHeaderUrl).error(R.drawable.image_placeholder).placeholder(R.drawable.image_placeholder)
                .into(image)
            builder.setView(inflater)
            builder.setNegativeButton("Fermer") { dialogInterface, _ -> dialogInterface.dismiss() }
            builder.show()
        }
    }

    inner class CommunityFilter : Filter() {
        override fun performFiltering(charSequence: CharSequence): FilterResults {
            val filterResults = FilterResults()
            // This local list shadows the adapter's filteredData property, which is only replaced
            // later in publishResults.
            val filteredData = ArrayList<Comment>()
            // An empty query publishes data itself, which restores every item together with any
            // in-place changes made to those objects.
            if (charSequence.length == 0) {
                filterResults.count = data.size
                filterResults.values = data
            } else {
                // Matching is a case-insensitive substring test on caption only: the query "Run"
                // matches the caption "Morning running".
                val filterPattern = charSequence.toString().toLowerCase()
                for (i in data.indices) {
                    if (data[i]!!.caption.toString().toLowerCase().contains(filterPattern)) {
                        // Only the fields set below are carried into the copy; any other field
                        // keeps the value a new `Comment` starts with.
                        val entity: Comment = Comment()
                        entity.id = data[i]!!.id
                        entity.userName = data[i]!!.userName
                        entity.comment = data[i]!!.comment
                        entity.createdDate = data[i]!!.createdDate
                        entity.heart = data[i]!!.heart
                        entity.profileImg = data[i]!!.profileImg
                        entity.imageVideo = data[i]!!.imageVideo
                        entity.caption = data[i]!!.caption
                        entity.isLike = data[i]!!.isLike
                        entity.likeCounts = data[i]!!.likeCounts
                        entity.createdTime = data[i]!!.createdTime
                        entity.isType = data[i]!!.isType
                        entity.hideMore = data[i]!!.hideMore
                        // Because matches are copies, like toggles made while a filter is active
                        // change the copy in filteredData, not the object in data.
                        filteredData.add(entity)
                    }
                }
                filterResults.count = filteredData.size
                filterResults.values = filteredData
            }
            return filterResults
        }

        /**
         * Runs on the main thread after performFiltering; the unchecked cast holds because both
         * branches of performFiltering store an ArrayList in values.
         */
        override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
            filteredData = filterResults.values as ArrayList<Comment?>
            // The whole list is refreshed, since any row may have moved or disappeared.
            notifyDataSetChanged()
        }
    }

    /**
     * Looks up each row view once per holder so rebinding only sets values. commentText holds the
     * caption that may be cut to two lines, and commentMoreText holds the same text uncut, swapped
     * in by the expand toggle.
     */
    inner class CommunityViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @JvmField
        val commentExpandText: TextView
        @JvmField
        val commentMoreText: TextView
        @JvmField
        val commentText: TextView
        val likeButton: ImageView
        val likesText: TextView
        val moreButton: TextView
        val nameText: TextView
        val playButton: ImageView
        val postImage: RoundedImageView
        val profileImage: ImageView
        val timeText: TextView

        init {
            nameText = itemView.findViewById<TextView>(R.id.tvName)
            likesText = itemView.findViewById<TextView>(R.id.tvLikes)
            commentText = itemView.findViewById<TextView>(R.id.tvComment)
            commentExpandText = itemView.findViewById<TextView>(R.id.tvCommentExpand)
            commentMoreText = itemView.findViewById<TextView>(R.id.tvCommentMore)
            timeText = itemView.findViewById<TextView>(R.id.tvTime)
            profileImage = itemView.findViewById<ImageView>(R.id.profile_image)
            likeButton = itemView.findViewById<ImageView>(R.id.btnLike)
            postImage = itemView.findViewById<RoundedImageView>(R.id.postImg)
            playButton = itemView.findViewById<ImageView>(R.id.btnPlay)
            moreButton = itemView.findViewById<TextView>(R.id.btnMore)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_community_free, parent, false)
        return CommunityViewHolder(v)
    }

    /**
     * Counts the filtered list, so rows that do not match the current filter are not shown.
     */
    override fun getItemCount(): Int {
        return filteredData!!.size
    }

    /**
     * Holders are reused between rows, so each view state set here is set in every branch; the
     * image branches clear Glide and set a fallback for that reason.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val comViewHolder = holder as CommunityViewHolder
        val comment: Comment? = filteredData!![position]

        // Capitalize the first letter of the name
        var name : String? = ""
        // An empty name is left as it is, because substring(0, 1) would throw on an empty string.
        if("${comment!!.userName}".length >0 ){
            name = "${comment!!.userName}"
            name = name.substring(0, 1).toUpperCase() + name.substring(1)
        } else {
            name = "${comment.userName}"
        }
        comViewHolder.nameText.text = name

        val likes: String
        val likesCount: String? = comment!!.likeCounts
        // likeCounts must be a numeric string: "3" gives "3 " plus the likes string, "1" gives "1
        // " plus the like string, and "0" gives the like string with no number. A null or
        // non-numeric value throws.
        likes = if (likesCount!!.toInt() > 1) {
            likesCount + " " + context.resources.getString(R.string.likes)
        } else if (likesCount.toInt() == 0) {
            context.resources.getString(R.string.like)
        } else {
            likesCount + " " + context.resources.getString(R.string.like)
        }
        comViewHolder.likesText.text = likes

        // The text always contains " : ", so it is never empty and substring(0, 1) cannot throw
        // even when the name is empty.
        var commentText = comment!!.userName + " : " + comment.caption
        commentText = commentText.substring(0, 1).toUpperCase() + commentText.substring(1)
        comViewHolder.commentText.text = commentText

        // Same text as commentText but never cut; it is shown when the row is expanded.
        var commentMoreText: String? = comment!!.userName + " : " + comment!!.caption
        commentMoreText = commentMoreText!!.substring(0, 1).toUpperCase() + commentMoreText.substring(1)
        comViewHolder.commentMoreText.text = commentMoreText

        // The coach comment is parsed as HTML, so tags in it are rendered as formatting in
        // timeText.
        val advice: String? = "Conseil de votre coach: " + comment.comment
        val category: Spanned
        // API 24 and later take a flags argument; older versions only have the one-argument form.
        category = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(advice, Html.FROM_HTML_MODE_COMPACT)
        } else {
            Html.fromHtml(advice)
        }

        comViewHolder.timeText.text = category


        // Only an empty string selects the fallback branch; a null URL is still handed to Glide.
        if (comment!!.profileImg != "") {
            Glide.with(context)
                .load(comment!!.profileImg)
                .error(R.drawable.ic_baseline_account_circle_24).placeholder(R.drawable.ic_baseline_account_circle_24)
                .circleCrop()
                .into(comViewHolder.profileImage)
        } else {
            // Clearing cancels any load still running for the holder's previous item, which would
            // otherwise overwrite the default icon when it finished.
            Glide.with(context).clear(comViewHolder.profileImage)
            comViewHolder.profileImage.setImageResource(R.drawable.ic_baseline_account_circle_24)
        }
        if (comment!!.imageVideo != "") {
            Glide.with(context)
                .load(comment!!.imageVideo).error(R.drawable.image_placeholder).placeholder(R.drawable.image_placeholder)
                .into(comViewHolder.postImage)
        } else {
            Glide.with(context).clear(comViewHolder.postImage)
            // An empty imageVideo leaves the post image blank.
            comViewHolder.postImage.setImageDrawable(null)
        }

        // INVISIBLE keeps the button's space in the layout, so the row does not shift when
        // hideMore is true.
        comViewHolder.moreButton.setVisibility(if (comment.hideMore == true) View.INVISIBLE else View.VISIBLE)
        comViewHolder.moreButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ReportClickListener(this@CommunityAdapter, comment, position).onClick(v)
            }
        })

        // Make the hashtags of the comment clickable
        val tagHandler: HashTagHelper = HashTagHelper.Creator.create(Color.BLUE, object : HashTagHelper.OnHashTagClickListener {
            override fun onHashTagClicked(s: String?) {
                if (s != null) {
                    // The tapped tag is passed to onError of the callback; null tags are dropped.
                    hashTagCallback.onError(s)
                }
            }
        })
        // A new helper is made on every bind, and only commentText is handled, so hashtags in the
        // expanded commentMoreText are not clickable.
        tagHandler.handle(comViewHolder.commentText)

        // isLike is compared as a string: only "1" counts as liked.
        if (comment!!.isLike == "1") {
            comViewHolder.likeButton.setImageResource(R.drawable.heart_filled)
        } else {
            comViewHolder.likeButton.setImageResource(R.drawable.heart_icon)
        }

        // The play overlay appears only when isType is exactly "2"; otherwise GONE removes it from
        // the layout.
        comViewHolder.playButton.setVisibility(if (comment.isType == "2") View.VISIBLE else View.GONE)

        comViewHolder.postImage.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // imageVideo is read at tap time, so an empty value opens no dialog.
                showZoomImage(comment.imageVideo)
            }
        })

        // Tapping flips the `liked` flag and the icon at once; SubmitClickListener sends it, and the
        // server's answer sets the flag and the `likes` count (LikeResponseCallback).
        comViewHolder.likeButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The flip changes the bound object itself, so a later rebind of this row shows
                // the new state.
                if (comment.isLike == "1") {
                    comment.isLike = "0"
                    comViewHolder.likeButton.setImageResource(R.drawable.heart_icon)
                } else {
                    comment.isLike = "1"
                    comViewHolder.likeButton.setImageResource(R.drawable.heart_filled)
                }
                // Called after the flip, so the listener sees the updated isLike.
                SubmitClickListener(this@CommunityAdapter, comment, position).onClick(v)
            }
        })

        // lineCount is only known after layout, so it is checked just before the first draw.
        comViewHolder.commentText.getViewTreeObserver().addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // Removing itself first makes the check run once per registration instead of on
                // every frame.
                comViewHolder.commentText.getViewTreeObserver().removeOnPreDrawListener(this)
                // Long comments are cut to two lines and can be expanded
                if (comViewHolder.commentText.lineCount > 2) {
                    comViewHolder.commentText.setMaxLines(2)
                    comViewHolder.commentExpandText.setVisibility(View.VISIBLE)
                } else {
                    comViewHolder.commentExpandText.setVisibility(View.GONE)
                }
                // Returning true lets the current draw go ahead.
                return true
            }
        })
        // These resets put a reused holder back into the collapsed state before the new listener
        // below takes over with its flag at 0.
        comViewHolder.commentExpandText.text = "Voir plus"
        comViewHolder.commentText.setVisibility(View.VISIBLE)
        comViewHolder.commentMoreText.setVisibility(View.GONE)
        comViewHolder.commentExpandText.setOnClickListener(object : View.OnClickListener {
            // 0 means collapsed, with the two-line commentText shown; 1 means expanded, with the
            // full commentMoreText shown.
            var i = 0

            override fun onClick(v: View?) {
                if (i == 0) {
                    comViewHolder.commentExpandText.text = "Voir moins"
                    comViewHolder.commentText.setVisibility(View.GONE)
                    comViewHolder.commentMoreText.setVisibility(View.VISIBLE)
                    i = 1
                } else {
                    comViewHolder.commentExpandText.text = "Voir plus"
                    comViewHolder.commentText.setVisibility(View.VISIBLE)
                    comViewHolder.commentMoreText.setVisibility(View.GONE)
                    i = 0
                }
            }
        })

    }

    /**
     * The id is the row position, so it changes whenever filtering moves a comment to another row.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }


    /**
     * Each call makes a new filter, but all of them read the adapter's data, so every query starts
     * from the full list rather than from the previous result.
     */
    override fun getFilter(): Filter {
        return CommunityFilter()
    }


}

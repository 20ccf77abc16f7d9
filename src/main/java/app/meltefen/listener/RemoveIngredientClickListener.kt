/*
 * Removes one ingredient block from the recipe form. Its layout and an extra view leave lytMain,
 * and the matching entry is dropped from activity.ingredientItems. The add-ingredient button
 * reappears once lytMain is empty. If the cancel button's tag holds an id, a progress dialog is
 * built and deleteTempIngredient is sent with the stored "id" value and that id. The reply goes to
 * an AddRecipeResponseHandler. The view and list changes happen at once and do not wait for the
 * server.
 */
package app.meltefen.listener

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import app.common.network.ApiResponseHandler
import app.common.network.ApiService
import app.meltefen.R
import app.meltefen.activity.AddRecipeActivity
import app.common.AppUtils
import cc.cloudist.acplibrary.ACProgressFlower

class RemoveIngredientClickListener(
    activity: AddRecipeActivity,
    parentLayout: LinearLayout,
    view: View,
    btnCancel: ImageView,
) : View.OnClickListener {

    private var activity = activity
    private var parentLayout = parentLayout
    private var view = view
    private var btnCancel = btnCancel

    override fun onClick(view: View) {
        // The index is read before the layout is removed, because indexOfChild would no longer
        // find it afterwards.
        val index: Int =
            activity.findViewById<LinearLayoutCompat>(R.id.lytMain).indexOfChild(parentLayout)
        parentLayout.removeAllViewsInLayout()
        activity.findViewById<LinearLayoutCompat>(R.id.lytMain).removeView(parentLayout)
        // this.view is the view passed to the constructor; the bare name view inside onClick is
        // the clicked view.
        activity.findViewById<LinearLayoutCompat>(R.id.lytMain).removeView(this.view)

        // The child index, less one when above 0, is the list position: index 3 removes item 2 and
        // index 0 removes item 0. If the list is too short for that position, the entry before it
        // goes, so a list of size 2 with position 2 loses item 1.
        var newIngredientIndex = index
        if (newIngredientIndex > 0) {
            newIngredientIndex -= 1
        }
        if (activity.ingredientItems != null && !activity.ingredientItems!!.isEmpty()) {
            if (activity.ingredientItems!!.size > newIngredientIndex) {
                activity.ingredientItems!!.removeAt(newIngredientIndex)
            } else {
                activity.ingredientItems!!.removeAt(newIngredientIndex - 1)
            }
        }

        // The add button is shown again only once lytMain has no children left.
        if (activity.findViewById<LinearLayoutCompat>(R.id.lytMain).childCount == 0) {
            activity.findViewById<AppCompatImageView>(R.id.btnAddIngredient).visibility =
                View.VISIBLE
        }

        // A non-empty tag holds the id of an ingredient already stored on the server
        if (btnCancel.tag != null && btnCancel.tag.toString() != "") {
            val id = btnCancel.tag as String
            val builder = ACProgressFlower.Builder(activity)
            builder.direction(100)
            builder.themeColor(Color.WHITE)
            builder.fadeColor(Color.DKGRAY)
            val dialog = AppUtils.buildDialog(builder, null, "", false)
            val apiService = AppUtils.createService(ApiService::class.java)
            val call =
                apiService.deleteTempIngredient(activity.appHelper!!.getString("id").toString(), id)
            // enqueue sends the request in the background, so onClick returns before any reply
            // arrives.
            call.enqueue(ApiResponseHandler(AddRecipeResponseHandler(dialog, activity)))
        }
    }
}

/*
 * Removes one ingredient row from AddIngredientActivity when its cancel icon is tapped. The row's
 * views leave lytMain and the matching entry is removed from the activity's ingredients list. A
 * screen left empty returns to its starting state, with the add button shown and no pending
 * changes. If the cancel icon's tag holds an id, the temporary ingredient is also deleted through
 * the API, and a loading dialog is handed to DeleteIngredientResponseListener.
 */
package app.meltefen.listener

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import android.widget.Button
import app.meltefen.R
import app.meltefen.activity.AddIngredientActivity
import app.common.network.ApiService
import app.common.network.ApiResponseHandler
import cc.cloudist.acplibrary.ACProgressFlower
import app.common.AppUtils

// Cancel Button Listener
class IngredientRemoveListener(
        private val ingredientActivity: AddIngredientActivity,
        private val parentLayout: LinearLayout,
        private val ingredientView: View,
        private val cancelButton: ImageView
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The index is read before the views are removed, because afterwards parentLayout is no
        // longer a child of lytMain.
        var removedIndex = ingredientActivity.findViewById<LinearLayoutCompat>(R.id.lytMain).indexOfChild(parentLayout)
        parentLayout.removeAllViewsInLayout()
        ingredientActivity.findViewById<LinearLayoutCompat>(R.id.lytMain).removeView(parentLayout)
        ingredientActivity.findViewById<LinearLayoutCompat>(R.id.lytMain).removeView(ingredientView)
        // The list index is derived from the view index: one step back, then one more if it is at
        // or past the list's end. E.g. a row at index 3 maps to 2 with 3 ingredients and to 1 with
        // 2 ingredients, while a row at index 0 stays 0.
        if (removedIndex > 0) {
            removedIndex -= 1
        }
        if (ingredientActivity.ingredients != null) {
            if (!ingredientActivity.ingredients!!.isEmpty()) {
                removedIndex = if (ingredientActivity.ingredients!!.size <= removedIndex) {
                    removedIndex - 1
                } else {
                    removedIndex
                }
                ingredientActivity.ingredients!!.removeAt(removedIndex)
            }
        }

        if (ingredientActivity.findViewById<LinearLayoutCompat>(R.id.lytMain).childCount == 0) {
            ingredientActivity.findViewById<AppCompatImageView>(R.id.btnAddIngredient).visibility = View.VISIBLE
            ingredientActivity.findViewById<Button>(R.id.btnCreateRecipe).visibility = View.GONE
            ingredientActivity.hasChanges = false
        }
        // Only a non-empty tag, read as the ingredient's id, triggers the delete call; the local
        // removal above has already happened before the request is sent.
        if (cancelButton.tag != null && cancelButton.tag.toString() != "") {
            val id = cancelButton.tag as String
            val loadingDialog = AppUtils.buildDialog(ACProgressFlower.Builder(ingredientActivity).apply {
                direction(100)
                themeColor(Color.WHITE)
                fadeColor(Color.DKGRAY)
            }, null, "Builder(c)\n            .\u2026lor(Color.DKGRAY).build()", false)
            val apiService = AppUtils.createService(ApiService::class.java)
            val call = apiService.deleteTempIngredient(ingredientActivity.appHelper!!.getString("id").toString(), id)
            // enqueue sends the request asynchronously; its response goes through
            // ApiResponseHandler to the listener, which also receives the loading dialog.
            call.enqueue(
                    ApiResponseHandler(DeleteIngredientResponseListener(loadingDialog, ingredientActivity))
            )
        }
    }
}

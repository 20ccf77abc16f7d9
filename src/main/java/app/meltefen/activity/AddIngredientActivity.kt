/*
 * Lets the user add an ingredient with a unit and a picture. onCreate forces a French locale,
 * wires the back and add buttons to listener classes, puts a placeholder at index 0 of the
 * parallel unitDataIDs and unitNames lists, then requests units asynchronously and passes the
 * reply and a loading dialog to IngredientUnitsCallback. After permission request 200 is fully
 * granted, ImageChooser shows its source dialog; onActivityResult then stores the gallery (1) or
 * camera (2) file in the shared AppConstants.picturePath and pictureFile and displays it.
 * IngredientUnitListener keeps unitName and unitId matched to the spinner, and hasChanges decides
 * whether back asks for confirmation.
 */
package app.meltefen.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import app.meltefen.R
import app.meltefen.listener.AddIngredientDialogListener
import app.meltefen.listener.AddIngredientFormClickListener
import app.meltefen.listener.AddIngredientPermissionListener
import app.meltefen.listener.BackButtonClickListener
import app.meltefen.listener.BannerAdLogListener
import app.meltefen.listener.SimpleDismissListener
import app.meltefen.listener.IngredientUnitsCallback
import app.meltefen.listener.LocalizedBaseActivity
import app.common.AppConstants
import app.common.AppUtils
import app.common.ImageChooser
import cc.cloudist.acplibrary.ACProgressFlower
import app.common.UriPathResolver
import app.common.network.ApiResponseHandler
import app.common.network.ApiService
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import java.io.File
import java.util.Locale

class AddIngredientActivity : LocalizedBaseActivity() {

    companion object {
        const val ZERO = 0
    }

    lateinit var mAdView: AdView

    /**
     * It starts false; back only asks for confirmation once something has set it to true.
     */
    @JvmField
    var hasChanges = false
    /**
     * Starts as "0", the id of the placeholder at index 0 of unitDataIDs, and is replaced by
     * IngredientUnitListener when a spinner item is chosen.
     */
    @JvmField
    var unitId: String = "0"
    /**
     * Replaced by the spinner's item label on selection; until then it holds "0", not the
     * placeholder label.
     */
    @JvmField
    var unitName: String = "0"
    /**
     * Created in onCreate; its showImageSourceDialog is called only after permission request 200
     * is fully granted.
     */
    @JvmField
    var permissionManager: ImageChooser? = null
    /**
     * Not assigned in this class; onActivityResult dereferences it with !!, so it must be set
     * before a picture result arrives or the image update throws.
     */
    @JvmField
    var ingredientImageView: ImageView? = null
    lateinit var thumbnailView: ImageView

    lateinit var ingredients: ArrayList<RecipeIngredient>
    /**
     * Parallel to unitDataIDs: the label at index i belongs to the id at index i, and index 0 is
     * the selectUnit placeholder.
     */
    @JvmField
    var unitNames: ArrayList<String>? = null
    /**
     * Indexed by spinner position in IngredientUnitListener, so it must hold at least as many
     * entries as the spinner shows.
     */
    @JvmField
    var unitDataIDs: ArrayList<String>? = null

    // Layout
    override fun getLayoutResId() = R.layout.activity_add_ingradients

    @SuppressLint("RtlHardcoded")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Force French locale
        val locale = Locale("fr")
        // setDefault changes the default locale for the whole process, so formatting elsewhere in
        // the app also becomes French.
        Locale.setDefault(locale)
        @Suppress("DEPRECATION")
        val config = Configuration().apply { this.locale = locale }
        // Updating this activity's resources makes the getString calls below resolve French
        // strings.
        @Suppress("DEPRECATION")
        resources.updateConfiguration(config, resources.displayMetrics)

        // Status bar
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        @Suppress("DEPRECATION")
        window.statusBarColor = ContextCompat.getColor(this, R.color.white)

        // Permission manager
        permissionManager = ImageChooser(this)

        // Data containers
        ingredients = ArrayList()
        unitNames = ArrayList()
        unitDataIDs = ArrayList()

        // Back
        findViewById<AppCompatImageView>(R.id.btnBack).setOnClickListener(
            BackButtonClickListener(this)
        )

        // Add ingredient
        findViewById<AppCompatImageView>(R.id.btnAddIngredient).setOnClickListener(
            AddIngredientFormClickListener(this)
        )

        // Units: prime with a default
        if (unitDataIDs!!.isNotEmpty()) unitDataIDs!!.clear()
        // The lists were just created, so the clears find nothing; the placeholder lands at index
        // 0, so spinner position 0 maps to id "0", matching the unitId default.
        if (unitNames!!.isNotEmpty()) unitNames!!.clear()
        unitDataIDs!!.add("0")
        unitNames!!.add(resources.getString(R.string.selectUnit))


        // Load units
        val loadingDialog = AppUtils.buildDialog(
            ACProgressFlower.Builder(this).direction(100).themeColor(Color.WHITE)
                .fadeColor(Color.DKGRAY),
            null, "Builder(c)\n            .\u2026lor(Color.DKGRAY).build()",
            false
        )
        val apiService = AppUtils.createService(ApiService::class.java)
        // The !! throws if languagePrefs or appHelper is null. The call is enqueued, so onCreate
        // carries on while units load, and IngredientUnitsCallback receives this activity and the
        // loading dialog.
        val call = apiService.getUnits(languagePrefs!!.language, appHelper!!.getString("id").toString())
        val handler = ApiResponseHandler(IngredientUnitsCallback(this, loadingDialog))
        call.enqueue(handler)

        // Assigned before the ad check because onPause, onResume and onDestroy use it whether or
        // not ads load; an unassigned lateinit would throw there.
        mAdView = findViewById(R.id.adView)
        // Ads
        val allowAds = AppUtils.isPrefEqual(
            appHelper, "isPaidUser", "false"
        ) && AppUtils.isPrefEqual(
            appHelper, "isWeightSubscribed", "false"
        )
        // The banner loads only when both isPaidUser and isWeightSubscribed read "false". In every
        // other case it is hidden.
        if (allowAds) {
            val adRequest = AdRequest.Builder().build()
            mAdView.loadAd(adRequest)
            mAdView.setAdListener(BannerAdLogListener())
        } else {
            mAdView.visibility = View.GONE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        // Each branch writes the shared picture fields and returns if the file is missing, so only
        // an existing file reaches the image update below. Any other code, a cancelled result or a
        // gallery result without an intent returns without changes.
        when {
            requestCode == 1 && resultCode == RESULT_OK && intent != null -> {
                val imageUri = intent.data
                // path!! throws if the resolver cannot map the URI to a file path. The shared
                // fields are written before the exists check, so a missing file still leaves them
                // pointing at it.
                val path = UriPathResolver.getPath(this, imageUri!!)
                AppConstants.picturePath = path!!
                AppConstants.pictureFile = File(AppConstants.picturePath)
                if (!AppConstants.pictureFile!!.exists()) return
            }

            // Camera result, request code 2. The intent is not read. The file comes from
            // AppConstants.imagePath, which must already hold the capture path when this result
            // arrives.
            requestCode == 2 && resultCode == RESULT_OK -> {
                AppConstants.pictureFile = File(AppConstants.imagePath)
                AppConstants.picturePath = AppConstants.pictureFile!!.absolutePath
                if (!AppConstants.pictureFile!!.exists()) return
            }

            else -> return
        }

        // Update UI once when a file is present
        ingredientImageView!!.setPadding(0, 0, 0, 0)
        ingredientImageView!!.setImageURI(Uri.fromFile(AppConstants.pictureFile))
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A grant result of 0 is PackageManager.PERMISSION_GRANTED; all three must be granted, so
        // a shorter array or any denial falls through to the rationale branch.
        if (requestCode == 200) {
            if (grantResults.size >= 3 && grantResults[0] == 0 && grantResults[1] == 0 && grantResults[2] == 0) {
                permissionManager!!.showImageSourceDialog()
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)
            ) {
                // Reached only on API 23 and up when the system says a rationale is due for
                // READ_EXTERNAL_STORAGE; otherwise, for example after the user chose not to be
                // asked again, nothing is shown. The OK button's listener receives the same
                // permissions array that was just answered.
                val message = resources.getString(R.string.cameraPermission)
                val positiveButtonClick: DialogInterface.OnClickListener =
                    AddIngredientPermissionListener(this, permissions)
                val alertDialog =
                    androidx.appcompat.app.AlertDialog.Builder(this).setMessage(message)
                        .setPositiveButton(
                            resources.getString(R.string.ok), positiveButtonClick
                        ).setNegativeButton(
                            resources.getString(R.string.cancel), null
                        ).create()
                alertDialog.show()
            }
        }
    }

    override fun onBackPressed() {
        // With changes pending, OK goes to AddIngredientDialogListener and Cancel only dismisses,
        // so the activity stays open unless that listener acts.
        if (hasChanges) {
            val builder = AlertDialog.Builder(this)
            builder.setMessage(resources.getString(R.string.areYouSureYouWantToUndoYourChanges))
            builder.setPositiveButton(
                resources.getString(R.string.ok),
                AddIngredientDialogListener(this)
            )
            builder.setNegativeButton(resources.getString(R.string.cancel), SimpleDismissListener.INSTANCE)
            builder.show()

        } else {
            super.onBackPressed()
        }
    }

    /**
     * Maps a spinner position to the adapter's label and to the id at the same index in
     * unitDataIDs. Example: choosing position 2 sets unitName to the adapter's item 2 and unitId
     * to unitDataIDs[2]; a position past the end of unitDataIDs throws.
     */
    class IngredientUnitListener(private val activity: AddIngredientActivity) :
        AdapterView.OnItemSelectedListener {
        override fun onItemSelected(
            parent: AdapterView<*>, view: View?, position: Int, id: Long
        ) {
            activity.unitName = parent.getItemAtPosition(position) as String
            activity.unitId = activity.unitDataIDs!![position]
        }

        /**
         * Leaves the last unitName and unitId in place.
         */
        override fun onNothingSelected(parent: AdapterView<*>?) {}

    }

    /**
     * As a data class, two entries with the same three strings are equal; AddRecipeActivity keeps
     * its ingredientItems as a list of these.
     */
    data class RecipeIngredient(val recipeName: String, val ingredientName: String, val image: String)


    override fun onPause() {
        /**
         * The banner pauses before the activity pauses and resumes after it resumes, in step with
         * the lifecycle.
         */
        mAdView.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        mAdView.resume()
    }

    override fun onDestroy() {
        mAdView.destroy()
        super.onDestroy()
    }

}

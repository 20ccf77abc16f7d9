/*
 * Collects input for a new recipe: images, a video, ingredients and a unit. onCreate forces a
 * French locale, then enqueues three separate requests, for recipe categories, recipe types and
 * units, each with its own loading dialog and handler, so their replies may arrive in any order.
 * Each button gets a listener class that holds this activity. onActivityResult sorts results by
 * request code: 4 collects several image URIs, 5 a video file, 1 and 2 the main image from gallery
 * or camera, and 11 and 22 write the shared AppConstants picture fields and preview the picture in
 * recipeImageView.
 */
package app.meltefen.activity

import android.Manifest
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
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import app.meltefen.R
import app.meltefen.listener.AddIngredientRowClickListener
import app.meltefen.listener.AddRecipeAttachClickListener
import app.meltefen.listener.AddRecipeBackClickListener
import app.meltefen.listener.CameraPermissionListener
import app.meltefen.listener.RecipeSubmitClickListener
import app.meltefen.listener.LocalizedBaseActivity
import app.meltefen.listener.RecipeCategoryResponseHandler
import app.meltefen.listener.AddRecipeResponseHandler2
import app.meltefen.listener.AddRecipeResponseHandler3
import app.meltefen.listener.RequestPermissionsClickListener
import app.meltefen.listener.VideoPickerClickListener
import app.model.NamedId
import app.common.AppConstants
import app.common.AppUtils
import app.common.ImageChooser
import cc.cloudist.acplibrary.ACProgressFlower
import app.common.UriPathResolver
import app.common.network.ApiResponseHandler
import app.common.network.ApiService
import java.io.File
import java.util.Locale

class AddRecipeActivity : LocalizedBaseActivity() {
    companion object {
        const val ZERO = 0
    }

    /**
     * Preview target for request codes 11 and 22; not assigned in this class, and those branches
     * dereference it with !!, so it must be set before such a result arrives or the throw becomes
     * a toast.
     */
    @JvmField
    var recipeImageView: ImageView? = null
    lateinit var secondImageView: ImageView

    /**
     * Parallel to unitNames; index 0 holds the placeholder id "0", and RecipeUnitListener reads it
     * by spinner position.
     */
    @JvmField
    var unitDataIDs: ArrayList<String>? = null

    lateinit var ingredientIds: ArrayList<String>
    lateinit var ingredientNames: ArrayList<String>

     /**
      * Entries use AddIngredientActivity.RecipeIngredient; the list is created empty in onCreate.
      */
     lateinit var ingredientItems: ArrayList<AddIngredientActivity.RecipeIngredient>
    @JvmField
    var unitName: String = "0"
    /**
     * Starts as "0", matching the placeholder id, until a spinner selection replaces it.
     */
    @JvmField
    var unitId: String = "0"

     lateinit var stepList: ArrayList<NamedId>
      @JvmField
      var unitNames: ArrayList<String>? = null
    @JvmField
    var permissionManager: ImageChooser? = null
    /**
     * URIs from request code 4 are appended and never cleared here, so picks add up: choosing 3
     * images and then 2 more shows a count of 5.
     */
    @JvmField
    var selectedImageUris: ArrayList<Uri>? = null
    /**
     * Set together with videoFile by request code 5.
     */
    var videoPath: String? = null
    @JvmField
    var videoFile: File? = null
    /**
     * Set together with recipeImageFile by request code 1 (resolved gallery path) or 2 (camera
     * path taken from AppConstants.imagePath).
     */
    var imagePath: String? = null
    @JvmField
    var recipeImageFile: File? = null

    lateinit var ingredientList: ArrayList<NamedId>

    override fun getLayoutResId(): Int {
        return R.layout.activity_add_recipe
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val locale = Locale("fr")
        // Sets the process-wide default locale and this activity's resources, so later getString
        // calls return French strings.
        Locale.setDefault(locale)
        val config = Configuration()
        config.locale = locale
        resources.updateConfiguration(config, resources.displayMetrics)

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        window.statusBarColor = ContextCompat.getColor(this, R.color.white)

        permissionManager = ImageChooser(this)

        ingredientItems = ArrayList()
        selectedImageUris = ArrayList<Uri>()
        unitNames = ArrayList<String>()
        unitDataIDs = ArrayList<String>()
        ingredientIds = ArrayList<String>()
        ingredientNames = ArrayList<String>()
        ingredientList = ArrayList()


        val loadingDialog = AppUtils.buildDialog(
            ACProgressFlower.Builder(this).direction(100).themeColor(Color.WHITE)
                .fadeColor(Color.DKGRAY), null, "Builder(c)\n            .\u2026lor(Color.DKGRAY).build()", false
        )

        val apiService = AppUtils.createService(ApiService::class.java)

        // Categories request; RecipeCategoryResponseHandler receives the first loading dialog and
        // this activity. enqueue returns at once, so the rest of the setup runs while the request
        // is in flight.
        val call = apiService.getRecipeCategories(
            languagePrefs!!.language, appHelper!!.getString(
                "id"
            ).toString()
        )
        val handler =
            ApiResponseHandler(RecipeCategoryResponseHandler(loadingDialog, this))
        call.enqueue(handler)

        stepList = ArrayList()

        // A separate dialog for the recipe types request, passed to AddRecipeResponseHandler2.
        val dialog = AppUtils.buildDialog(
            ACProgressFlower.Builder(
                this
            ).direction(100).themeColor(Color.WHITE).fadeColor(
                Color.DKGRAY
            ), null, "Builder(c)\n            .\u2026lor(Color.DKGRAY).build()", false
        )

        val apiService2 = AppUtils.createService(ApiService::class.java)

        val call2 = apiService2.getRecipeTypes(
            languagePrefs!!.language, appHelper!!.getString(
                "id"
            ).toString()
        )
        val handler2 = ApiResponseHandler(AddRecipeResponseHandler2(dialog, this))

        call2.enqueue(handler2)

        // The btnCreateNewRecipe button is handled by RecipeSubmitClickListener.
        val ingredientRowButton = findViewById<TextView>(R.id.btnCreateNewRecipe)
        ingredientRowButton.setOnClickListener(RecipeSubmitClickListener(this))

        val backButton = findViewById<AppCompatImageView>(R.id.btnback)
        backButton.setOnClickListener(AddRecipeBackClickListener(this))

        val uploadImage1 = findViewById<AppCompatImageView>(R.id.btnAddImage1)
        // The first image button goes to AddRecipeAttachClickListener, the second to
        // CameraPermissionListener, and the video button to VideoPickerClickListener.
        uploadImage1.setOnClickListener(AddRecipeAttachClickListener(this))

        val uploadImage2 = findViewById<AppCompatImageView>(R.id.btnAddImage2)
        uploadImage2.setOnClickListener(CameraPermissionListener(this))

        val uploadVideo = findViewById<AppCompatImageView>(R.id.btnAddVideo)
        uploadVideo.setOnClickListener(VideoPickerClickListener(this))

        val addIngredientRowButton = findViewById<AppCompatImageView>(R.id.btnAddIngredient)

        addIngredientRowButton.setOnClickListener(AddIngredientRowClickListener(this))



        // The placeholder is added before the units request is enqueued, so it is already at index
        // 0 when AddRecipeResponseHandler3 receives the activity; the clears find nothing because
        // the lists were created above.
        if (unitDataIDs!!.isNotEmpty()) {
            unitDataIDs!!.clear()
        }
        if (unitNames!!.isNotEmpty()) {
            unitNames!!.clear()
        }
        unitDataIDs!!.add("0")
        unitNames!!.add(resources.getString(R.string.selectUnit))

        val loadingDialog1 = AppUtils.buildDialog(
            ACProgressFlower.Builder(
                this
            ).direction(100).themeColor(Color.WHITE).fadeColor(
                Color.DKGRAY
            ), null, "Builder(c)\n            .\u2026lor(Color.DKGRAY).build()", false
        )

        val apiService1 = AppUtils.createService(ApiService::class.java)

        val call1 = apiService1.getUnits(
            languagePrefs!!.language, appHelper!!.getString(
                "id"
            ).toString()
        )
        val handler1 = ApiResponseHandler(AddRecipeResponseHandler3(this, loadingDialog1))

        call1.enqueue(handler1)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // The try covers every branch: any exception, such as a !! on a null URI or path, is shown
        // as a long toast with its message and the rest of that branch is skipped. super is called
        // after the try, so it runs either way.
        try {
            if (requestCode == 4 && resultCode == RESULT_OK && null != intent) {
                val clipData = intent.clipData
                val imageUri = intent.data



                // A multi-select result carries clipData, and up to 4 items are taken from it.
                // With no clipData, or with more than 4 items, the single intent.data is used
                // instead, and a null there throws into the catch. Example: 3 selected images add
                // three URIs, while 6 selected add only intent.data.
                if ((clipData != null) && clipData.itemCount <= 4) {
                    val totalItems = clipData.itemCount

                    if ((totalItems) > 0) {
                        for (i in 0 until totalItems) {
                            // An item without a URI throws at !!, and the URIs added before it
                            // stay in the list.
                            selectedImageUris!!.add(clipData?.getItemAt(i)?.uri!!)
                        }
                    }

                } else {
                    selectedImageUris!!.add(imageUri!!)
                }
                val txtRecipeImage2 = findViewById<TextView>(R.id.txtRecipeImage2)
                // Shows the running total of selectedImageUris followed by the imageSelected text.
                txtRecipeImage2.text = "${selectedImageUris!!.size} ${resources.getString(R.string.imageSelected)}"
            } else if (requestCode == 5 && resultCode == RESULT_OK && null != intent) {
                val videoUri = intent.data
                // A null path from getPath makes the File constructor throw, and the catch turns
                // that into a toast; videoPath is then null while videoFile keeps its previous
                // value.
                videoPath = UriPathResolver.getPath(this, videoUri!!)
                videoFile = File(videoPath)
                val txtRecipeVideo = findViewById<TextView>(R.id.txtRecipeVideo)
                txtRecipeVideo.text = resources.getString(R.string.videoSelected)


            } else if (requestCode == 1 && resultCode == RESULT_OK && null != intent) {
                val imageUri = intent.data
                // imagePath!! throws on a null path before recipeImageFile is changed.
                imagePath = UriPathResolver.getPath(this, imageUri!!)
                recipeImageFile = File(imagePath!!)
                val txtRecipeImage1 = findViewById<TextView>(R.id.txtRecipeImage1)
                txtRecipeImage1.text = resources.getString(R.string.imageSelected)


            } else if (requestCode == 2 && resultCode == RESULT_OK) {
                // The camera result does not read the intent; the path comes from
                // AppConstants.imagePath, which must already hold the capture path. No exists
                // check is made here, so the label changes even if the file is absent.
                imagePath = AppConstants.imagePath
                recipeImageFile = File(imagePath!!)
                AppConstants.picturePath = recipeImageFile!!.absolutePath
                val txtRecipeImage1 = findViewById<TextView>(R.id.txtRecipeImage1)
                txtRecipeImage1.text = resources.getString(R.string.imageSelected)

            } else if (requestCode == 11 && resultCode == RESULT_OK && null != intent) {
                // Unlike codes 1 and 2, codes 11 and 22 write the shared AppConstants picture
                // fields and update the preview only when the file exists.
                val imageUri = intent.data
                AppConstants.picturePath = UriPathResolver.getPath(this, imageUri!!)!!
                AppConstants.pictureFile = File(AppConstants.picturePath)

                if (AppConstants.pictureFile!!.exists()) {
                    recipeImageView!!.setPadding(0, 0, 0, 0)
                    recipeImageView!!.setImageURI(Uri.fromFile(AppConstants.pictureFile))
                }
            } else if (requestCode == 22 && resultCode == RESULT_OK) {
                // Camera variant of code 11, again taking the path from AppConstants.imagePath.
                AppConstants.pictureFile = File(AppConstants.imagePath)
                AppConstants.picturePath = AppConstants.pictureFile!!.absolutePath

                if (AppConstants.pictureFile!!.exists()) {
                    recipeImageView!!.setPadding(0, 0, 0, 0)
                    recipeImageView!!.setImageURI(Uri.fromFile(AppConstants.pictureFile))
                }
            }
        } catch (e: Exception) {
            Toast.makeText(this, e.message.toString(), Toast.LENGTH_LONG).show()
        }

        super.onActivityResult(requestCode, resultCode, intent)


    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 200) {
            // When all three permissions are granted (0 is PERMISSION_GRANTED), the gallery picker
            // opens directly, whereas AddIngredientActivity shows a source dialog instead.
            if ((grantResults.size >= 3) && (grantResults[0] == 0) && (grantResults[1] == 0) && (grantResults[2] == 0)) {
                permissionManager!!.openGalleryPicker()
            } else if (Build.VERSION.SDK_INT >= 23 && shouldShowRequestPermissionRationale(
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            ) {
                // Reached only on API 23 and up when a rationale is due for READ_EXTERNAL_STORAGE;
                // otherwise nothing is shown. The OK button goes to
                // RequestPermissionsClickListener with the same permissions array.
                val message = resources.getString(R.string.cameraPermission)
                val positiveButtonClick: DialogInterface.OnClickListener =
                    RequestPermissionsClickListener(this, permissions)
                val alertDialog =
                    androidx.appcompat.app.AlertDialog.Builder(this).setMessage(message)
                        .setPositiveButton(
                            resources.getString(R.string.ok),
                            positiveButtonClick
                        ).setNegativeButton(resources.getString(R.string.cancel), null)
                        .create()
                alertDialog.show()
            }
        }
    }

    /**
     * Same mapping as AddIngredientActivity.IngredientUnitListener: the adapter's label at the
     * position and the id at the same index of unitDataIDs; a position past the end of unitDataIDs
     * throws.
     */
    class RecipeUnitListener(private val activity: AddRecipeActivity) :
        AdapterView.OnItemSelectedListener {
        override fun onItemSelected(
            parent: AdapterView<*>, view: View?, position: Int, id: Long
        ) {
            activity.unitName = parent.getItemAtPosition(position) as String
            activity.unitId = activity.unitDataIDs!![position]
        }

        /**
         * Keeps the previous unit selection.
         */
        override fun onNothingSelected(parent: AdapterView<*>?) {

        }
    }

}

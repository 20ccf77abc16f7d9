/*
 * Checks the recipe screen's ingredient form and, once name, quantity and unit are all set,
 * uploads the ingredient as a multipart request. Each text value becomes a plain-text part, the
 * user id comes from the activity's preference store, and the picture comes from the shared
 * AppConstants.pictureFile. A loading dialog is built before the call is queued, and
 * AddRecipeResponseCallback, given that dialog, the activity and the ingredient name, handles the
 * reply. When a check fails, a short toast with the matching message is shown instead and no
 * request is made.
 */
package app.meltefen.listener;

import android.graphics.Color;
import cc.cloudist.acplibrary.ACProgressFlower;
import app.common.AppUtils;
import retrofit2.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.common.AppConstants;
import app.common.PreferenceStore;
import app.common.network.ApiResponseHandler;
import app.common.network.ApiService;
import app.meltefen.R;
import app.meltefen.activity.AddRecipeActivity;

import j.k.b.Intrinsics;

import java.io.File;

public final class AddIngredientClickListener implements View.OnClickListener {
    public final EditText ingredientNameField;
    public final AddRecipeActivity activity;
    public final EditText quantityField;

    public AddIngredientClickListener(EditText ingredientNameField, AddRecipeActivity addRecipeActivity, EditText quantityField) {
        this.ingredientNameField = ingredientNameField;
        this.activity = addRecipeActivity;
        this.quantityField = quantityField;
    }

    @Override
    public final void onClick(View view) {
        EditText nameField = this.ingredientNameField;
        AddRecipeActivity activity = this.activity;
        EditText quantityField = this.quantityField;
        Resources resources;
        int messageRes;
        String message;

        // Checks run in the order name, quantity, unit, and the first one that fails picks the
        // toast message.
        if (kotlin.jvm.internal.Intrinsics.areEqual(nameField.getText().toString(), "")) {
            resources = activity.getResources();
            messageRes = R.string.enterIngredients;
            message = resources.getString(messageRes);
        } else if (AppUtils.isTextEqual(quantityField, "") || AppUtils.isTextEqual(quantityField, ".")) {
            // A lone dot counts as no quantity, the same as an empty field.
            message = activity.getResources().getString(R.string.enterQuantity);
        } else {
            // The unit counts as unset while the activity's unitName still equals the selectUnit
            // prompt text; the request sends unitId, not the shown name.
            if (!kotlin.jvm.internal.Intrinsics.areEqual(activity.unitName, activity.getResources().getString(R.string.selectUnit))) {
                String ingredientName = AppUtils.getText(nameField);
                String qty = quantityField.getText().toString();
                String unit = activity.unitId;

                MediaType requestType = MediaType.parse("text/plain");
                PreferenceStore preferenceStore = activity.appHelper;
                String userId;
                if (preferenceStore != null) {
                    userId = preferenceStore.getString("id");
                } else {
                    userId = null;
                }
                // If the preference store or the stored id is missing, this throws before any
                // request part is built.
                kotlin.jvm.internal.Intrinsics.checkNotNull(userId);
                RequestBody requestUserid = RequestBody.create(requestType, userId);
                RequestBody groupIngredient = RequestBody.create(MediaType.parse("text/plain"), ingredientName);
                RequestBody groupQuantity = RequestBody.create(MediaType.parse("text/plain"), qty);
                RequestBody inputUnit = RequestBody.create(MediaType.parse("text/plain"), unit);
                // Send an empty image part when no picture was chosen
                MultipartBody.Part imagePart;
                if (AppConstants.pictureFile == null) {
                    imagePart = MultipartBody.Part.createFormData("image", "", RequestBody.create(MediaType.parse("text/plain"), ""));
                } else {
                    // With a file, the part carries the file's bytes under the file's own name.
                    MediaType mediaType = MediaType.get("multipart/form-data");
                    File pictureFile = AppConstants.pictureFile;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(pictureFile);
                    RequestBody requestFile = RequestBody.create(mediaType, pictureFile);
                    File namedFile = AppConstants.pictureFile;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(namedFile);
                    imagePart = MultipartBody.Part.createFormData("image", namedFile.getName(), requestFile);
                }
                // The loading dialog is built before the call and handed to the callback along
                // with the activity and the ingredient name.
                ACProgressFlower.Builder dialogBuilder = new ACProgressFlower.Builder(activity);
                dialogBuilder.direction(100);
                dialogBuilder.themeColor(Color.WHITE);
                dialogBuilder.fadeColor(Color.DKGRAY);
                ACProgressFlower loadingDialog = AppUtils.buildDialog(dialogBuilder, null, "Builder(c)\n            .\u2026lor(Color.DKGRAY).build()",
                        false);
                ApiService service = (ApiService) AppUtils.createService(ApiService.class);
                Call<ResponseBody> addIngredientCall = service.addIngredientImage(requestUserid, groupIngredient, groupQuantity, inputUnit, imagePart);
                AddRecipeResponseCallback callback = new AddRecipeResponseCallback(loadingDialog, activity, ingredientName);
                // Retrofit's enqueue runs the request in the background and returns at once, so
                // the method returns without a toast and the outcome arrives through
                // ApiResponseHandler.
                addIngredientCall.enqueue(new ApiResponseHandler(callback));
                return;
            }
            // Reached when name and quantity are filled in but no unit has been picked.
            resources = activity.getResources();
            messageRes = R.string.pleaseSelectUnit;
            message = resources.getString(messageRes);
        }

        // Only validation failures reach this toast.
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}

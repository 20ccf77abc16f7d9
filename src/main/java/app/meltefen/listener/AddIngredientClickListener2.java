/*
 * Validates the add-ingredient form and, when it passes, uploads the ingredient to the server as a
 * multipart request. A click checks the ingredient name, then the quantity, then the unit chosen
 * on the activity, and shows a toast for the first check that fails. When all three pass, it reads
 * the user id from the activity's preference store, the unit id from the activity and the optional
 * photo from the static AppConstants.pictureFile. It then enqueues the call with an
 * AddIngredientResponseHandler2 that gets the progress dialog, the activity and the ingredient
 * name.
 */
package app.meltefen.listener;

import android.graphics.Color;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.meltefen.R;
import app.meltefen.activity.AddIngredientActivity;
import app.common.AppConstants;
import app.common.PreferenceStore;
import app.common.network.ApiResponseHandler;
import app.common.network.ApiService;

import app.common.AppUtils;

import cc.cloudist.acplibrary.ACProgressFlower;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Holds the two form fields and the activity so each click can read them; a valid submission needs
 * the activity's unitName, unitId and appHelper to be set, and appHelper is checked with
 * checkNotNull.
 */
public final class AddIngredientClickListener2 implements View.OnClickListener {
    public final EditText ingredientNameField;
    public final AddIngredientActivity activity;
    public final EditText quantityField;

    public AddIngredientClickListener2(EditText editText, AddIngredientActivity addIngredientActivity, EditText editText2) {
        this.ingredientNameField = editText;
        this.activity = addIngredientActivity;
        this.quantityField = editText2;
    }

    @Override
    public final void onClick(View view) {
        EditText ingredientNameField = this.ingredientNameField;
        AddIngredientActivity activity = this.activity;
        EditText quantityField = this.quantityField;
        Intrinsics.checkNotNullParameter(ingredientNameField, "$etIngradientName");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(quantityField, "$etQuantity");
        Resources resources;
        int messageId;
        String msgText;
        // The checks run in this order, so with every field empty only the ingredient message
        // appears.
        if (Intrinsics.areEqual(ingredientNameField.getText()
                .toString(), "")) {
            resources = activity.getResources();
            messageId = R.string.enterIngredients;
            msgText = resources.getString(messageId);
        } else if (AppUtils.isTextEqual(quantityField, "") || AppUtils.isTextEqual(quantityField, ".")) {
            msgText = activity.getResources()
                    .getString(R.string.enterQuantity);
        } else if (!Intrinsics.areEqual(activity.unitName, activity.getResources()
                .getString(R.string.selectUnit))) {
            String ingredient = AppUtils.getText(ingredientNameField);
            String value = quantityField.getText()
                    .toString();
            String unitId = activity.unitId;
            MediaType textType = MediaType.parse("text/plain");
            PreferenceStore appHelper = activity.appHelper;
            Intrinsics.checkNotNull(appHelper);
            // Each text value is sent as its own text/plain part; String.valueOf turns a null
            // stored id into the text "null".
            RequestBody userId = RequestBody.create(textType, String.valueOf(appHelper.getString("id")));
            RequestBody id = RequestBody.create(MediaType.parse("text/plain"), ingredient);
            RequestBody qty = RequestBody.create(MediaType.parse("text/plain"), value);
            RequestBody unit = RequestBody.create(MediaType.parse("text/plain"), unitId);
            MultipartBody.Part createFormData;
            // Without a picture, an "image" part with an empty file name and an empty body is
            // still added, so the request always carries an image field.
            if (AppConstants.pictureFile == null) {
                createFormData = MultipartBody.Part.createFormData("image", "", RequestBody.create(MediaType.parse("text/plain"), ""));
                Intrinsics.checkNotNullExpressionValue(createFormData, "createFormData(\"image\", \"\", attachmentEmpty)");
            } else {
                MediaType formType = MediaType.get("multipart/form-data");
                File pictureFile = AppConstants.pictureFile;
                Intrinsics.checkNotNull(pictureFile);
                // The picture is sent with the multipart/form-data type under its own file name.
                RequestBody requestFile = RequestBody.create(formType, pictureFile);
                Intrinsics.checkNotNullExpressionValue(requestFile, "create(MediaType.get(\"mu\u2026Constants.PICTURE_FILE!!)");
                File namedFile = AppConstants.pictureFile;
                Intrinsics.checkNotNull(namedFile);
                createFormData = MultipartBody.Part.createFormData("image", namedFile.getName(), requestFile);
                Intrinsics.checkNotNullExpressionValue(createFormData, "createFormData(\n        \u2026requestFile\n            )");
            }
            ACProgressFlower.Builder dialogBuilder = new ACProgressFlower.Builder(activity);
            dialogBuilder.direction(100);
            dialogBuilder.themeColor(Color.WHITE);
            dialogBuilder.fadeColor(Color.DKGRAY);
            // The progress dialog created here is handed to the response handler below.
            ACProgressFlower dialog = AppUtils.buildDialog(dialogBuilder, null, "Builder(c)\n            .\u2026lor(Color.DKGRAY).build()", false);
            ApiService service = (ApiService) AppUtils.createService(ApiService.class);
            Intrinsics.checkNotNullExpressionValue(userId, "userId");
            Intrinsics.checkNotNullExpressionValue(id, "ingredient");
            Intrinsics.checkNotNullExpressionValue(qty, "quantity");
            Intrinsics.checkNotNullExpressionValue(unit, "unit");
            Call<ResponseBody> call = service.addIngredientImage(userId, id, qty, unit, createFormData);
            AddIngredientResponseHandler2 callback = new AddIngredientResponseHandler2(dialog, activity, ingredient);
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(callback, "callback");
            // The request runs asynchronously; the return skips the toast at the end, which only
            // the three failure branches reach.
            call.enqueue(new ApiResponseHandler(callback));
            return;
        } else {
            msgText = activity.getResources()
                    .getString(R.string.pleaseSelectUnit);
        }
        Toast.makeText(activity, msgText, Toast.LENGTH_SHORT).show();
    }
}

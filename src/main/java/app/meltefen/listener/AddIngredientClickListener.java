package app.meltefen.listener;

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

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

/**
 * Checks name, quantity and unit, then uploads the ingredient as a multipart request. A failed
 * check shows a short toast.
 */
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

        // The order of checks decides the message: an empty name is reported before quantity, and
        // quantity before unit.
        if (Intrinsics.areEqual(nameField.getText().toString(), "")) {
            resources = activity.getResources();
            messageRes = R.string.enterIngredients;
            message = resources.getString(messageRes);
        } else if (e.a.b.a.a_2.N(quantityField, "") || e.a.b.a.a_2.N(quantityField, ".")) {
            message = activity.getResources().getString(R.string.enterQuantity);
        } else {
            // A unitName still equal to the localized "select unit" label counts as no unit
            // chosen.
            if (!Intrinsics.areEqual(activity.unitName, activity.getResources().getString(R.string.selectUnit))) {
                String ingredientName = e.a.b.a.a_2.f(nameField);
                String qty = quantityField.getText().toString();
                String unit = activity.unitId;

                // Every text field is sent as its own text/plain part.
                l.x requestType = l.x.b("text/plain");
                PreferenceStore preferenceStore = activity.appHelper;
                String userId;
                if (preferenceStore != null) {
                    userId = preferenceStore.getString("id");
                } else {
                    userId = null;
                }
                // A missing preference store or missing stored id throws here, before any request
                // is sent.
                Intrinsics.checkNotNull(userId);
                l.g0 requestUserid = l.g0.c(requestType, userId);
                l.g0 groupIngredient = l.g0.c(l.x.b("text/plain"), ingredientName);
                l.g0 groupQuantity = l.g0.c(l.x.b("text/plain"), qty);
                l.g0 inputUnit = l.g0.c(l.x.b("text/plain"), unit);
                // Send an empty image part when no picture was chosen
                l.y.b_2 imagePart;
                if (AppConstants.pictureFile == null) {
                    imagePart = l.y.b_2.b("image", "", l.g0.c(l.x.b("text/plain"), ""));
                } else {
                    l.x mediaType = l.x.a("multipart/form-data");
                    File pictureFile = AppConstants.pictureFile;
                    Intrinsics.checkNotNull(pictureFile);
                    l.f0 requestFile = new l.f0(mediaType, pictureFile);
                    File namedFile = AppConstants.pictureFile;
                    Intrinsics.checkNotNull(namedFile);
                    // The picture file's own name becomes the filename of the image part.
                    imagePart = l.y.b_2.b("image", namedFile.getName(), requestFile);
                }
                d.a.a.c_2.b_2 dialogBuilder = new d.a.a.c_2.b_2(activity);
                dialogBuilder.d = 100;
                dialogBuilder.b = -1;
                dialogBuilder.c = -12303292;
                d.a.a.c_2 loadingDialog = e.a.b.a.a_2.S(dialogBuilder, null, "Builder(c)\n            .\u2026lor(Color.DKGRAY).build()",
                        false);
                ApiService service = (ApiService) e.a.b.a.a_2.e(ApiService.class);
                o.d_2<l.j0> addIngredientCall = service.addIngredientImage(requestUserid, groupIngredient, groupQuantity, inputUnit, imagePart);
                // The trimmed ingredient name and the loading dialog are handed to the response
                // callback.
                AddRecipeResponseCallback callback = new AddRecipeResponseCallback(loadingDialog, activity, ingredientName);
                addIngredientCall.t(new ApiResponseHandler(callback));
                // Returning here skips the toast, which is reached only by a failed check.
                return;
            }
            resources = activity.getResources();
            messageRes = R.string.pleaseSelectUnit;
            message = resources.getString(messageRes);
        }

        Toast.makeText(activity, message, 0).show();
    }
}

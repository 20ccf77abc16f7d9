/*
 * Runs when the user confirms a dialog in AddIngredientActivity. It closes the dialog, shows the
 * add-ingredient control again, records the ingredient locally with the unit currently stored in
 * AppConstants, and tags the thumbnail with the reply's temporary id. Then it sends an
 * add-ingredient request. The local list and the thumbnail tag change before the request is sent,
 * so they stay changed whatever the request's outcome. The reply goes to
 * AddIngredientResponseHandler through ApiResponseHandler.
 */
package app.meltefen.listener;

import retrofit2.Call;
import okhttp3.ResponseBody;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import app.common.AppConstants;
import app.common.network.ApiResponseHandler;
import app.common.network.ApiService;
import app.common.network.RetrofitFactory;
import app.meltefen.R;
import app.meltefen.activity.AddIngredientActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import org.json.JSONObject;

public final class ConfirmIngredientClickListener implements DialogInterface.OnClickListener {
    public final AddIngredientActivity activity;
    public final String ingredientName;
    /**
     * Earlier reply whose "temp_id" becomes the thumbnail's tag.
     */
    public final JSONObject json;

    public ConfirmIngredientClickListener(AddIngredientActivity activity, String ingredientName, JSONObject json) {
        this.activity = activity;
        this.ingredientName = ingredientName;
        this.json = json;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        try {
            AddIngredientActivity addIngredientActivity = activity;
            String str = ingredientName;
            JSONObject jSONObject = json;
            Intrinsics.checkNotNullParameter(addIngredientActivity, "this$0");
            Intrinsics.checkNotNullParameter(str, "$ingredientName");
            Intrinsics.checkNotNullParameter(jSONObject, "$json");
            // The dialog argument must be non-null. Otherwise checkNotNull throws a
            // NullPointerException before any state changes.
            Intrinsics.checkNotNull(dialogInterface);
            dialogInterface.dismiss();
            ((AppCompatImageView) addIngredientActivity.findCachedView(R.id.btnAddIngredient)).setVisibility(View.VISIBLE);
            ArrayList<AddIngredientActivity.RecipeIngredient> arrayList = addIngredientActivity.ingredients;
            Intrinsics.checkNotNull(arrayList);
            // The unit is read from the shared AppConstants field at confirm time, so it is
            // whatever was stored there last.
            arrayList.add(new AddIngredientActivity.RecipeIngredient("recipeName", str, AppConstants.selectedUnit));
            ImageView imageView = addIngredientActivity.thumbnailView;
            Intrinsics.checkNotNull(imageView);
            // getString throws JSONException if "temp_id" is missing. The catch below rethrows it
            // unchecked, after the ingredient has already been added to the list.
            imageView.setTag(jSONObject.getString("temp_id"));
            Log.e("IngredientList", "" + addIngredientActivity.ingredients);
            // A new Retrofit instance and ApiService proxy are built on every confirmation. The
            // user id comes from the activity's appHelper.
            Call<ResponseBody> addUserIngredient = ((ApiService) new RetrofitFactory().createRetrofit().create(ApiService.class)).addUserIngredient(String.valueOf(addIngredientActivity.appHelper.getString("id")), "");
            AddIngredientResponseHandler callback = new AddIngredientResponseHandler(addIngredientActivity);
            Intrinsics.checkNotNullParameter(addUserIngredient, "call");
            Intrinsics.checkNotNullParameter(callback, "callback");
            // enqueue runs the call asynchronously, so this method returns before the reply
            // arrives.
            addUserIngredient.enqueue(new ApiResponseHandler(callback));
        } catch (Throwable th) {
            // Because sneakyThrow is declared to return RuntimeException, the caller can write
            // throw in front of it and the compiler treats the branch as ending. In fact
            // sneakyThrow itself throws before returning.
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased at runtime. So
        // a checked exception such as JSONException is thrown unchanged and undeclared.
        throw (T) thrown;
    }
}

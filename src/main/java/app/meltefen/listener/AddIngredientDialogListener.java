/*
 * Dialog button handler that closes the dialog, shows a progress spinner and sends a
 * delete-ingredient request for the id kept in the activity's preference store. The spinner and
 * the activity are passed to AddIngredientResponseCallback, which ApiResponseHandler wraps to
 * receive the reply.
 */
package app.meltefen.listener;

import android.content.DialogInterface;
import android.graphics.Color;

import app.common.PreferenceStore;
import app.common.network.ApiResponseHandler;
import app.common.network.ApiService;
import app.meltefen.activity.AddIngredientActivity;
import cc.cloudist.acplibrary.ACProgressFlower;
import app.common.AppUtils;
import j.k.b.Intrinsics;
import okhttp3.ResponseBody;
import retrofit2.Call;

public final class AddIngredientDialogListener implements DialogInterface.OnClickListener {
    public final AddIngredientActivity activity;

    public AddIngredientDialogListener(AddIngredientActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        AddIngredientActivity this$0 = activity;
        int signum$zero = AddIngredientActivity.ZERO;

        Intrinsics.f(this$0, "this$0");

        Intrinsics.c(dialogInterface);
        // The prompt is dismissed first so that only the spinner is on screen while the request
        // runs.
        dialogInterface.dismiss();

        ACProgressFlower.Builder builder_1 = new ACProgressFlower.Builder(this$0);
        builder_1.direction(100);
        builder_1.themeColor(Color.WHITE);
        builder_1.fadeColor(Color.DKGRAY);
        ACProgressFlower loading = AppUtils.buildDialog(builder_1, null,
                "Builder(c)\n            .\u2026lor(Color.DKGRAY).build()", false);

        ApiService apiService = (ApiService) AppUtils.createService(ApiService.class);
        PreferenceStore preferenceStore = this$0.appHelper;
        Intrinsics.c(preferenceStore);
        // The id is read under the key "id"; if the stored value is null, String.valueOf sends the
        // text "null" instead of throwing.
        Call<ResponseBody> call = apiService.deleteIngredient(String.valueOf(preferenceStore.getString("id")));
        AddIngredientResponseCallback callback = new AddIngredientResponseCallback(loading, this$0);
        Intrinsics.f(call, "call");
        Intrinsics.f(callback, "callback");

        // enqueue returns at once, so this click handler finishes before any reply arrives.
        call.enqueue(new ApiResponseHandler(callback));
    }
}

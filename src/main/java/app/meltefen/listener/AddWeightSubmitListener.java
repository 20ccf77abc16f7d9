/*
 * Sends a new weight entry when the submit view is clicked. The weight field must be non-empty,
 * otherwise a toast asks for it. If it is filled, a progress dialog is built and the user id from
 * preferences is sent to the API with the weight and date texts. The reply is handled
 * asynchronously by AddWeightResponseCallback, which is handed the dialog.
 */
package app.meltefen.listener;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.common.network.ApiResponseHandler;
import app.common.network.ApiService;
import app.meltefen.R;
import app.meltefen.activity.AddMyWeightActivity;
import app.common.AppUtils;
import cc.cloudist.acplibrary.ACProgressFlower;
import okhttp3.ResponseBody;
import retrofit2.Call;

public final class AddWeightSubmitListener implements View.OnClickListener {

    public final AddMyWeightActivity activity;

    public AddWeightSubmitListener(AddMyWeightActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Only the weight field is checked; the date text is sent as typed.
        if (AppUtils.isTextEqual((EditText) activity.findCachedViewById(R.id.etTitle), "")) {
            Toast.makeText(activity, activity.getResources().getString(R.string.pleaseEnterYourWeight), Toast.LENGTH_SHORT).show();
        } else {
            // Progress dialog shown while the request runs
            ACProgressFlower.Builder builder = new ACProgressFlower.Builder(activity);
            builder.direction(100);
            builder.themeColor(Color.WHITE);
            builder.fadeColor(Color.DKGRAY);
            ACProgressFlower dialog = AppUtils.buildDialog(builder, null, "Builder(c)\n            .\u2026lor(Color.DKGRAY).build()", false);
            // The id comes from stored preferences, not from the screen; the call is queued, so
            // onClick returns before any response arrives.
            Call<ResponseBody> call = ((ApiService) AppUtils.createService(ApiService.class))
                    .addUserWeight(AppUtils.getPrefValue(activity.appHelper, "id"), ((EditText) activity.findCachedViewById(R.id.etTitle)).getText().toString(),
                            ((EditText) activity.findCachedViewById(R.id.etDate)).getText().toString());
            // AddWeightResponseCallback receives the progress dialog together with the activity.
            call.enqueue(new ApiResponseHandler(new AddWeightResponseCallback(dialog, activity)));
        }
    }

}

package app.meltefen.listener;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.common.network.ApiResponseHandler;
import app.common.network.ApiService;
import app.meltefen.R;
import app.meltefen.activity.AddMyWeightActivity;
import app.shared.util.CommonHelpers;
import d.a.a.c_2;
import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * Sends a weight entry along with the stored user id and the date field.
 */
public final class AddWeightSubmitListener implements View.OnClickListener {

    public final AddMyWeightActivity activity;

    public AddWeightSubmitListener(AddMyWeightActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Only the weight field is checked. The date text is sent exactly as entered.
        if (CommonHelpers.isTextEqual((EditText) activity.findCachedView(R.id.etTitle), "")) {
            Toast.makeText(activity, activity.getResources().getString(R.string.pleaseEnterYourWeight), Toast.LENGTH_SHORT).show();
        } else {
            // Progress dialog shown while the request runs
            c_2.b_2 builder = new c_2.b_2(activity);
            builder.d = 100;
            builder.b = Color.WHITE;
            builder.c = Color.DKGRAY;
            c_2 dialog = CommonHelpers.buildDialog(builder, null, "Builder(c)\n            .\u2026lor(Color.DKGRAY).build()", false);
            // The user id is read from the "id" preference entry.
            Call<ResponseBody> call = ((ApiService) CommonHelpers.createService(ApiService.class))
                    .addWeight(CommonHelpers.readString(activity.prefs, "id"), ((EditText) activity.findCachedView(R.id.etTitle)).getText().toString(),
                            ((EditText) activity.findCachedView(R.id.etDate)).getText().toString());
            // AddWeightCallback receives the progress dialog together with the activity.
            call.enqueue(new ApiResponseHandler(new AddWeightCallback(dialog, activity)));
        }
    }

}

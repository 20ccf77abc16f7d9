/*
 * Turns the choices made on the create-program diet-chart screen into a program submission. On
 * click, it flattens the static programItems list into a JSON array with one object per option and
 * keeps that array on the activity as foodArray. If the array is non-empty, it shows a loading
 * dialog and sends createProgram with the program fields held in AppConstants, and the reply goes
 * to DietChartResponseHandler. An empty or abandoned array only shows a toast.
 */
package app.meltefen.listener;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.common.AppConstants;
import app.common.network.ApiResponseHandler;
import app.common.network.ApiService;
import app.common.network.ResultCallback;
import app.common.network.RetrofitFactory;
import app.meltefen.R;
import app.meltefen.activity.CreateProgramDietChartActivity;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import retrofit2.Call;
import app.common.AppUtils;
import cc.cloudist.acplibrary.ACProgressFlower;

public final class DietChartSubmitListener implements View.OnClickListener {

    public final CreateProgramDietChartActivity activity;

    public DietChartSubmitListener(CreateProgramDietChartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        try {
            // The array is rebuilt on every click, so an earlier attempt leaves no entries behind.
            activity.foodArray = new JSONArray();
            // Create program request
            for (int i = 0; i < Objects.requireNonNull(CreateProgramDietChartActivity.programItems).size(); i++) {
                // A category with no options aborts the whole build: foodArray becomes null, and
                // the toast below asks for an item in every category.
                if(Objects.requireNonNull(Objects.requireNonNull(CreateProgramDietChartActivity.programItems).get(i).options).size() == 0) {
                    activity.foodArray = null;
                    break;
                }
                // Each option yields one entry, so two categories with three and two options give
                // five objects.
                for (int j = 0; j < Objects.requireNonNull(Objects.requireNonNull(CreateProgramDietChartActivity.programItems).get(i).options).size(); j++) {
                    String itemId = Objects.requireNonNull(Objects.requireNonNull(CreateProgramDietChartActivity.programItems).get(i).options).get(j).id;
                    JSONObject request =  new JSONObject();
                    request.put("category_id", Objects.requireNonNull(CreateProgramDietChartActivity.programItems).get(i).id);
                    request.put("item_id", itemId);
                    request.put("user_id", activity.userId);
                    // The option value must be an integer string. Otherwise parseInt throws
                    // NumberFormatException, which the JSONException handler does not catch.
                    request.put("restriction", Integer.parseInt(Objects.requireNonNull(Objects.requireNonNull(Objects.requireNonNull(CreateProgramDietChartActivity.programItems).get(i).options).get(j).value)));
                    Objects.requireNonNull(activity.foodArray).put(request);
                }
            }
            // This is also false when programItems is empty, since the loop then adds nothing.
            if(activity.foodArray != null && activity.foodArray.length() > 0) {
                Log.e("DATA", String.valueOf(activity.foodArray));

                ACProgressFlower.Builder builder = new ACProgressFlower.Builder(activity);
                builder.direction(100);
                builder.themeColor(Color.WHITE);
                builder.fadeColor(Color.DKGRAY);
                // The dialog is kept on the activity rather than handed to the response handler,
                // which receives only the activity.
                activity.loadingDialog = AppUtils.buildDialog(builder, null, "Builder(c)\n            .…lor(Color.DKGRAY).build()", false);
                AppConstants.loadingCounter = 0;
                Log.e("Data", String.valueOf(activity.foodArray));

                ApiService service = new RetrofitFactory().createRetrofit().create(ApiService.class);
                // The user id in the call comes from stored preferences, while each array entry
                // carries activity.userId.
                final Call<ResponseBody> call = service.createProgram(AppUtils.getPrefValue(activity.appHelper, "id"), AppConstants.programTitle, AppConstants.programDescription, AppConstants.programGender,
                        AppConstants.programWeight, AppConstants.weeks, AppConstants.MEDICAL_HEALTH, AppConstants.VEGETARIAN, AppConstants.selectedProgram, AppConstants.selectedNeed,
                        activity.foodArray);
                final ResultCallback callback = new DietChartResponseHandler(activity);
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(callback, "callback");
                // ApiResponseHandler adapts the ResultCallback to Retrofit's asynchronous enqueue,
                // so the reply arrives later and onClick returns at once.
                call.enqueue(new ApiResponseHandler(callback));
            }
            else {
                Toast.makeText(activity, activity.getResources().getString(R.string.pleaseSelectAtLeastOneItemFromAllCategories), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // rethrows a checked exception without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Opens the program detail screen for the current user's first program when clicked. It builds the
 * intent, then requests the first page of the program list in the fragment's language. In the
 * asynchronous callback it adds the first program's id as the "id" extra and starts the activity.
 */
package app.home;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.common.AppUtils;
import app.common.network.ApiResponseHandler;
import app.common.network.ApiService;

import app.meltefen.activity.MyProgramDetailActivity;

public final class ProgramDetailClickListener implements View.OnClickListener {
    /**
     * Supplies the activity, the stored user id and the language used for the request.
     */
    public final MoreFreeFragment fragment;

    @Override
    public final void onClick(View v) {
        MoreFreeFragment detailFragment = this.fragment;
        int startPage = MoreFreeFragment.ZERO;
        Intent intent = new Intent(detailFragment.getActivity(), MyProgramDetailActivity.class);
        // The card holds no program id: the user's newest program, first of the list's first page, is opened.
        ApiService service = (ApiService) AppUtils.createService(ApiService.class);
        service.getProgramList(detailFragment.prefs.getString("id"), detailFragment.apiClient.getLanguage(), String.valueOf(startPage))
                .enqueue(new ApiResponseHandler((success, response) -> {
                    Activity activity = detailFragment.getActivity();
                    try {
                        // A response that is not JSON or has no data array throws here and is only
                        // logged.
                        JSONArray programs = new JSONObject(response).getJSONArray("data");
                        // Nothing opens if the call failed, the fragment is no longer attached to
                        // an activity, or the list is empty.
                        if (success && activity != null && programs.length() > 0) {
                            activity.startActivity(intent.putExtra("id", programs.getJSONObject(0).getString("id")));
                        }
                    } catch (JSONException e) {
                        // a failed call or an answer without programs opens nothing
                        Log.e("MyProgram", String.valueOf(response));
                    }
                }));
    }

    public ProgramDetailClickListener(MoreFreeFragment fragment) {
        this.fragment = fragment;
    }
}

/*
 * Shows the medical question step of program creation. onCreate forces French, builds a loading
 * dialog and requests the questions for the current language and the stored user id. The request
 * runs asynchronously, and its result goes to SearchResponseCallback, which receives this
 * activity. onCreate returns before any answer arrives. Back and next clicks go to listeners that
 * also receive this activity.
 */
package app.meltefen.activity;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.meltefen.R;
import cc.cloudist.acplibrary.ACProgressFlower;
import app.common.AppUtils;
import app.common.network.ApiResponseHandler;
import app.common.network.ApiService;
import app.common.network.RetrofitFactory;
import app.meltefen.listener.LocalizedBaseActivity;
import app.meltefen.listener.WhatYouLookingForBackClickListener;
import app.meltefen.listener.SearchResponseCallback;
import app.meltefen.listener.WhatYouLookingForNextClickListener;
import app.model.Question;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

public final class CreateProgramWhatYouLookingFor extends LocalizedBaseActivity {

    /**
     * Assigned an empty list before the request is enqueued, so it is non-null for anything that
     * runs after onCreate.
     */
    public ArrayList<Question> itemList;
    public cc.cloudist.acplibrary.ACProgressFlower loadingDialog;


    @Override
    public int getLayoutResId() {
        return R.layout.activity_create_program_looking_for;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Force the French locale
        Locale locale = new Locale("fr");
        // Like the other screens, this sets the process-wide default locale, which affects every
        // screen and not only this one.
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.white));

        findCachedView(R.id.ivBack).setOnClickListener(new WhatYouLookingForBackClickListener(this));


        ACProgressFlower.Builder builder = new ACProgressFlower.Builder(this);
        builder.direction(100);
        builder.themeColor(Color.WHITE);
        builder.fadeColor(Color.DKGRAY);
        // The dialog uses the direction and colors set on the builder above.
        loadingDialog = AppUtils.buildDialog(builder, null, "Builder(c)\n            .\u2026lor(Color.DKGRAY).build()", false);

        itemList = new ArrayList<>();
        itemList.clear();

        // A new Retrofit instance and service are built just for this request.
        ApiService apiService = (new RetrofitFactory()).createRetrofit().create(ApiService.class);
        Call<ResponseBody> call = apiService.getMedicalQuestions(languagePrefs.getLanguage(), String.valueOf(appHelper.getString("id")));
        SearchResponseCallback responseCallback = new SearchResponseCallback(this);
        // enqueue returns at once. The response is delivered later through ApiResponseHandler to
        // the search callback.
        call.enqueue(new ApiResponseHandler(responseCallback));


        findCachedView(R.id.btnNext).setOnClickListener(new WhatYouLookingForNextClickListener(this));
    }


    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Each id is looked up through the delegate at most once while it resolves to a view. Ids that
     * resolve to null are retried on every call.
     */
    public View findCachedView(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = getDelegate().findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            } else {
                view = null;
            }
        }
        return view;
    }
}

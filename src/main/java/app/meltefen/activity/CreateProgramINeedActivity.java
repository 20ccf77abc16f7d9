package app.meltefen.activity;

import android.graphics.Color;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.AppCompatImageView;

import app.meltefen.R;
import cc.cloudist.acplibrary.ACProgressFlower;

import app.common.LanguagePrefs;
import app.common.network.ApiResponseHandler;
import app.common.network.ApiService;
import app.common.network.RetrofitFactory;
import app.meltefen.listener.BackPressDispatchClickListener;
import app.meltefen.listener.CreateProgramResponseListener;
import app.meltefen.listener.LocalizedBaseActivity;
import app.meltefen.listener.OpenDietChartClickListener;
import app.model.Question;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

import app.common.AppUtils;

public final class CreateProgramINeedActivity extends LocalizedBaseActivity {
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    public static final int defaultValue = 0;
    /**
     * Replaced with a new empty list in onCreate; nothing in this class adds to it.
     */
    public ArrayList<Question> items;
    public cc.cloudist.acplibrary.ACProgressFlower loadingDialog;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_create_program_looking_for;
    }

    /**
     * Looks up view id i through the AppCompat delegate on first use and caches it; a missing id
     * returns null and is not cached.
     */
    public View findCachedView(int i) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(i);
        if (view == null) {
            View found = getDelegate().findViewById(i);
            if (found == null) {
                return null;
            }
            map.put(i, found);
            return found;
        }
        return view;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // French is forced regardless of languagePrefs, which still supplies the language sent
        // with the request below.
        Locale locale = new Locale("fr");
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
        Window window = getWindow();
        // Integer.MIN_VALUE is the flag that lets the window draw the system bar backgrounds
        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor(androidx.core.content.ContextCompat.getColor(this, R.color.white));

        ((AppCompatImageView) findCachedView(R.id.ivBack)).setOnClickListener(new BackPressDispatchClickListener(this));

        // Loading dialog: white theme with a dark gray fade
        ACProgressFlower.Builder loadingDialogBuilder = new ACProgressFlower.Builder(this);
        loadingDialogBuilder.direction(100);
        loadingDialogBuilder.themeColor(Color.WHITE);
        loadingDialogBuilder.fadeColor(Color.DKGRAY);
        // Only built and stored here; nothing in this class shows or hides it.
        loadingDialog = AppUtils.buildDialog(loadingDialogBuilder, null, "Builder(c)\n            .…lor(Color.DKGRAY).build()", false);

        ArrayList<Question> arrayList = new ArrayList<>();
        items = arrayList;
        arrayList.clear();
        ApiService apiService = new RetrofitFactory().createRetrofit().create(ApiService.class);
        LanguagePrefs languagePrefs = this.languagePrefs;
        // If appHelper.getString returns null, String.valueOf sends the text "null" as the id
        // instead of failing here.
        Call<ResponseBody> iNeedQuestions = apiService.getINeedQuestions(languagePrefs.getLanguage(), String.valueOf(appHelper.getString("id")));
        iNeedQuestions.enqueue(new ApiResponseHandler(new CreateProgramResponseListener(this)));

        ((AppCompatImageView) findCachedView(R.id.btnNext)).setOnClickListener(new OpenDietChartClickListener(this));
    }
}

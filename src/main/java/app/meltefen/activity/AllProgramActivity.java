/*
 * Shows the user's programs in a paged list with an add button. onCreate forces a French locale
 * before inflating the layout, colours the status bar and creates the two preference helpers. It
 * then wires the add, back and refresh listeners and loads the first page. loadPrograms sends the
 * user id, the stored language and pageNumber to the program endpoint. ProgramResponseHandler then
 * fills programs, attaches or refreshes adapter and advances pageNumber.
 */
package app.meltefen.activity;

import android.graphics.Color;
import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import app.adapter.AllProgramAdapter;
import app.common.LanguagePrefs;
import app.common.PreferenceStore;
import app.common.network.ApiResponseHandler;
import app.common.network.ApiService;
import app.model.WeightEntry;
import app.meltefen.R;
import app.meltefen.listener.AllProgramBackClickListener;
import app.meltefen.listener.AllProgramCreateClickListener;
import app.meltefen.listener.AllProgramRefreshListener;
import app.common.AppUtils;

import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;

import cc.cloudist.acplibrary.ACProgressFlower;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

public final class AllProgramActivity extends AppCompatActivity  {
    public static final int INITIAL_PAGE = 0;
    public int pageNumber;
    /**
     * Created with the activity so the handler can append to it from the first reply onward.
     * Entries from every page accumulate here, because nothing in this class clears the list.
     */
    public ArrayList<WeightEntry> programs = new ArrayList<>();
    public AllProgramAdapter adapter;
    public PreferenceStore sessionManager;
    public LanguagePrefs languageSessionManager;
    // Views looked up by id, kept after the first lookup
    public Map<Integer, View> viewCache = new LinkedHashMap();

    /**
     * Returns the view with this id and looks it up through the AppCompat delegate only on a cache
     * miss. Null results are not cached, so a view that is missing now is searched for again
     * later.
     */
    public View findCachedView(int viewId) {
        Map<Integer, View> viewMap = viewCache;
        View view = viewMap.get(Integer.valueOf(viewId));
        if (view == null) {
            view = this.getDelegate().findViewById(viewId);
            if (view != null) {
                viewMap.put(Integer.valueOf(viewId), view);
            }
        }
        return view;
    }

    /**
     * Reads both preference helpers, so it may run only after onCreate has created them. A null
     * languageSessionManager throws UninitializedPropertyAccessException before any request is
     * made.
     */
    public final void loadPrograms() {
        ACProgressFlower.Builder dialogBuilder = new ACProgressFlower.Builder(this);
        dialogBuilder.direction(100);
        dialogBuilder.themeColor(Color.WHITE);
        dialogBuilder.fadeColor(Color.DKGRAY);
        ACProgressFlower progressDialog = AppUtils.buildDialog(dialogBuilder, null, "Builder(c)\n            .\u2026lor(Color.DKGRAY).build()", false);
        ApiService service = (ApiService) AppUtils.createService(ApiService.class);
        String userId = AppUtils.getPrefValue(sessionManager, "id");
        LanguagePrefs languagePrefs = this.languageSessionManager;
        if (languagePrefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("languageSessionManager");
        }
        Call<ResponseBody> call = service.getProgramList(
                userId,
                languagePrefs.getLanguage(),
                String.valueOf(pageNumber));
        ProgramResponseHandler responseHandler = new ProgramResponseHandler(progressDialog, this);
        call.enqueue(new ApiResponseHandler(responseHandler));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String languageToLoad = "fr";
        Locale locale = new Locale(languageToLoad);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
        // The layout is inflated after the locale change so its strings resolve against the French
        // configuration.
        setContentView(R.layout.activity_all_my_program);
        Activity activity = this;
        Window window = activity.getWindow();
        // Integer.MIN_VALUE is the bit of FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, which the window
        // needs for setStatusBarColor on the next line to take effect.
        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor(ContextCompat.getColor(activity, R.color.white));
        sessionManager = new PreferenceStore(this);
        languageSessionManager =new LanguagePrefs(this);
        ((AppCompatImageView) findCachedView(R.id.ivAddProgram)).setOnClickListener(new AllProgramCreateClickListener(this));
        ((AppCompatImageView) findCachedView(R.id.ivBack)).setOnClickListener(new AllProgramBackClickListener(this));
        ((SwipyRefreshLayout) findCachedView(R.id.mSwipyRefreshLayout)).setOnRefreshListener(new AllProgramRefreshListener(this));
        // Runs last, once the preference helpers and the listeners are in place.
        loadPrograms();
    }
}

/*
 * Lists the user's favorite recipes and opens a recipe's detail screen when one is selected.
 * onCreate sets the French locale, the status bar and the banner ad, which is loaded on one branch
 * of the stored subscription flags and hidden on all others. Each onResume resumes the ad,
 * replaces the loading dialog and sends a fresh favorites request, whose response goes to
 * FavoriteResponseCallback with this activity. The list therefore reloads whenever the screen
 * comes back to the front. onPause and onDestroy pause and destroy the same ad view.
 */
package app.meltefen.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.meltefen.R;
import cc.cloudist.acplibrary.ACProgressFlower;
import app.common.AppUtils;
import app.common.ResultCallback;
import app.common.network.ApiResponseHandler;
import app.common.network.ApiService;
import app.common.network.RetrofitFactory;
import app.meltefen.listener.FavoriteClickListener;
import app.meltefen.listener.FavoriteResponseCallback;
import app.meltefen.listener.InterstitialAdLogListener;
import app.meltefen.listener.LocalizedBaseActivity;
import app.model.IngredientGroup;
import app.model.RecipeGroup;

import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdView;

import com.google.android.gms.ads.AdRequest;

import kotlin.NotImplementedError;
import j.k.b.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

public final class FavoriteActivity extends LocalizedBaseActivity implements ResultCallback {

    public ArrayList<RecipeGroup> favoriteList;

    public cc.cloudist.acplibrary.ACProgressFlower loadingDialog;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_favorites;
    }

    /**
     * Passes the recipe's fields as extras to the detail screen. The id is converted to a string,
     * and isBookmark is always the string "false".
     */
    @Override
    public void onItemSelected(RecipeGroup.RecipeSummary data) {
        startActivity((new Intent(this, ItemDetailActivity.class))
                .putExtra("id",String.valueOf(data.id))
                .putExtra("from",data.headerTitle)
                .putExtra("title_en",data.title)
                .putExtra("recipe_image",data.image)
                .putExtra("isBookmark","false")
                .putExtra("favorite",data.favorite)
                .putExtra("preparation_steps_fr",data.preparationSteps)
                .putExtra("link",data.video));
    }

    /**
     * Ingredient selections do nothing on this screen.
     */
    @Override
    public void onSelected(IngredientGroup.Ingredient data) {
    }

    @Override
    public void onPageChanged(int position) {
        throw new NotImplementedError("An operation is not implemented: " + "Not yet implemented");
    }


    @Override
    public void onError(String data) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Force the French locale
        Locale locale = new Locale("fr");
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.white));

        findCachedView(R.id.btnBack).setOnClickListener(new FavoriteClickListener(this));
        View adView = findViewById(R.id.adView);
        // mAdView is set here from a direct lookup, not the cache, before any call to getMAdView.
        // onResume, onPause and onDestroy all read it through that getter.
        mAdView = (AdView) adView;
        // Ads are shown only to users without any subscription
        if (Intrinsics.a(appHelper.getString("isPaidUser"),"false")){
            if (Intrinsics.a(appHelper.getString("isWeightSubscribed"),"false")) {
                AdRequest.Builder builder = new AdRequest.Builder();
                AdRequest adRequest = builder.build();
                getMAdView().loadAd(adRequest);
                getMAdView().setAdListener(new InterstitialAdLogListener());
                // Returning here skips the hiding step below, so only this branch keeps the banner
                // visible.
                return;
            }
        }

        // Hidden with GONE, so the banner also gives up its layout space.
        getMAdView().setVisibility(View.GONE);
    }



    @Override
    public void onResume() {
        super.onResume();
        getMAdView();
        getMAdView().resume();

        favoriteList = new ArrayList<>();
        favoriteList.clear();


        ACProgressFlower.Builder builder = new ACProgressFlower.Builder(this);
        builder.direction(100);
        builder.themeColor(Color.WHITE);
        builder.fadeColor(Color.DKGRAY);

        // A dialog still showing from an earlier resume is dismissed first, so coming back to the
        // screen does not stack dialogs.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = AppUtils.buildDialog(builder, null, "Builder(c)\n            .\u2026lor(Color.DKGRAY).build()", false);


        ApiService mService = (new RetrofitFactory()).createRetrofit().create(ApiService.class);

        // The request is built from the stored "id" and the current language, with the fixed
        // arguments "All" and "0".
        Call<ResponseBody> call = mService.getFavorites(String.valueOf(appHelper.getString("id")),
                        languagePrefs.getLanguage(),"All","0");
        FavoriteResponseCallback responseCallback = new FavoriteResponseCallback(this);
        call.enqueue(new ApiResponseHandler(responseCallback));

    }

    @Override
    public void onDestroy() {
        // The ad is destroyed before super.onDestroy runs.
        getMAdView().destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        getMAdView();
        // The ad is paused before super.onPause, mirroring onResume, where it resumes after
        // super.onResume.
        getMAdView().pause();
        super.onPause();
    }




    public AdView mAdView;

    /**
     * Never returns null: when mAdView is unset it throws instead. Any lifecycle method that
     * reaches this before onCreate assigns the field therefore fails.
     */
    public final AdView getMAdView() {
        if (mAdView == null) {
            Intrinsics.k("mAdView");
            throw null;
        } else {
            return mAdView;
        }

    }



    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Each id is looked up through the delegate at most once while it resolves to a view. Ids that
     * resolve to null are looked up again on each call.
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

/*
 * Shows the free home screen. It forces a French locale before inflating its layout, then
 * onViewCreated creates its helpers and lists and starts the request chain that fills them.
 * HomeListCallback answers the home-list request, builds sectionList, and then asks for the
 * package list. BannerResponseCallback answers that request and fills bannerList. Both callbacks
 * read the public fields here directly, and findViewCached memoizes view lookups in viewCache,
 * which onDestroyView empties.
 */
package app.home;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.meltefen.R;

import app.common.LanguagePrefs;
import app.common.PreferenceStore;
import app.common.network.ApiResponseHandler;
import app.common.network.ApiService;

import app.model.SubscriptionPlan;
import app.model.VideoSection;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import retrofit2.Call;

import app.common.AppUtils;

public final class HomeFreeFragment extends Fragment {
    /**
     * Maps a view id to the view found in the current view hierarchy. Entries point into that
     * hierarchy, so they are valid only until onDestroyView.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    public static final int DEFAULT_INDEX = 0;
    /**
     * bannerList, session, sectionList and languageHelper stay null until onViewCreated assigns
     * them. The callbacks assert them non-null and throw if they find null.
     */
    public ArrayList<SubscriptionPlan> bannerList;
    public PreferenceStore session;
    public ArrayList<VideoSection> sectionList;
    public LanguagePrefs languageHelper;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing here drops references to the destroyed views, so a view created later for this
        // fragment is looked up afresh instead of returning stale entries.
        this.viewCache.clear();
    }

    /**
     * Checks viewCache first, then getView(). A missing root view or an unknown id returns null
     * and is not cached, so later calls try the lookup again; the callbacks rely on that null to
     * detect a view that is gone.
     */
    public View findViewCached(int i) {
        View findViewById;
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null || (findViewById = view2.findViewById(i)) == null) {
                return null;
            }
            view = findViewById;
            map.put(Integer.valueOf(i), findViewById);
        }
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");

        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter("fr", "languageToLoad");
        // The locale is always French here, whatever LanguagePrefs holds. It is set before
        // inflation so the layout's strings resolve against French resources, and
        // Locale.setDefault also changes the default for the whole process.
        Locale locale = new Locale("fr");
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
        return layoutInflater.inflate(R.layout.fragment_home_free, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        Activity activity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");

        Intrinsics.checkNotNullParameter(activity, "activity");
        Window window = activity.getWindow();
        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor(ContextCompat.getColor(activity, R.color.white));

        // The helpers and lists are created before any request is sent, because the callback chain
        // started below dereferences them.
        session = new PreferenceStore(requireActivity());
        languageHelper = new LanguagePrefs(requireActivity());

        bannerList = new ArrayList<>();
        sectionList = new ArrayList<>();

        AppCompatImageView btnNotification;
        // View.INVISIBLE keeps the button's space. The listener below is set in both
        // cases.
        if (AppUtils.isPrefEqual(session, "isPaidUser", "true")) {
            btnNotification = (AppCompatImageView) findViewCached(R.id.btnNotification);
            btnNotification.setVisibility(View.INVISIBLE);
        } else {
            btnNotification = (AppCompatImageView) findViewCached(R.id.btnNotification);
            btnNotification.setVisibility(View.VISIBLE);
        }

        btnNotification = (AppCompatImageView) findViewCached(R.id.btnNotification);
        btnNotification.setOnClickListener(new NotificationFragmentClickListener(this));

        ArrayList<VideoSection> sectionList = this.sectionList;
        if (sectionList != null) {
            Intrinsics.checkNotNull(sectionList);
            sectionList.clear();
        }

        ApiService apiService = (ApiService) AppUtils.createService(ApiService.class);
        String userId = AppUtils.getPrefValue(session, "id");
        LanguagePrefs languageHelper = this.languageHelper;
        Intrinsics.checkNotNull(languageHelper);
        String selectedLang = languageHelper.getLanguage();
        // "All" and "0" are sent as fixed type and category values. ApiResponseHandler delivers
        // the reply to HomeListCallback, which then issues the banner request.
        String type = "All";
        String categoryId = "0";
        Call<ResponseBody> call = apiService.getRecipesArticleBlogsSports(userId, selectedLang, type, categoryId);
        HomeListCallback callback = new HomeListCallback(this);
        call.enqueue(new ApiResponseHandler(callback));
    }

}

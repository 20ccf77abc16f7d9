package app.home;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.meltefen.R;

import app.common.LanguagePrefs;
import app.common.PreferenceStore;
import app.common.ResultCallback;
import app.common.network.ApiResponseHandler;
import app.common.network.ApiService;
import app.model.RecipeGroup;
import app.model.VideoSection;
import app.model.IngredientGroup.Ingredient;

import kotlin.NotImplementedError;

import app.common.AppUtils;

import okhttp3.ResponseBody;

import retrofit2.Call;

import cc.cloudist.acplibrary.ACProgressFlower;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Lists the sections returned by getRecipesArticleBlogsSports for the stored user, parsed by
 * FavoriteListCallback.
 */
public final class FavoriteFragment extends Fragment implements ResultCallback {
    public PreferenceStore prefs;
    public ArrayList<VideoSection> items;
    public ACProgressFlower progressDialog;
    public LanguagePrefs languageHelper;
    /**
     * View lookups cached by id. The cache is cleared in onDestroyView so a recreated view is
     * never served stale children.
     */
    public Map<Integer, View> _$_findViewCache = new LinkedHashMap<>();

    /**
     * Returns null when there is no view yet or the id is not in it. Only found views are cached,
     * so a miss is retried on the next call.
     */
    public View _$_findCachedViewById(int i) {
        Map<Integer, View> cache = _$_findViewCache;
        View view = cache.get(i);
        if (view == null) {
            View root = getView();
            if (root != null) {
                view = root.findViewById(i);
                if (view != null) {
                    cache.put(i, view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }

    /**
     * Called to have the Fragment instantiate its user interface view;
     * this is optional, and non-GUI fragments may return null (which is the default implementation).
     * This will be called between [onCreate] and [onViewCreated].
     *
     *
     * If you return a View from here, you will later be called in
     * [onDestroyView] when the view is being released.
     *
     * @param inflater The LayoutInflater object that can be used to inflate any views in the Fragment.
     * @param container If non-null, this is the parent view that the Fragment's UI should be attached to. The Fragment should not add the view itself, but this can be used to generate the LayoutParams of the view.
     * @param savedInstanceState If non-null, this Fragment is being re-constructed from a previous saved state as given
     *  here.
     * @return Return the View for the Fragment's UI, or null.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // requireContext throws IllegalStateException if the fragment is not attached.
        Context context = requireContext();
        // This screen always loads the French resources
        Locale locale = new Locale("fr");
        // Setting the default locale affects the whole process, not just this fragment.
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
        return inflater.inflate(R.layout.fragment_resource, container, false);
    }

    /**
     * Called immediately prior to the Fragment's view being destroyed.
     * Keep in mind that the Fragment's view lifecycle will never match the Fragment's lifecycle;
     * this is because Fragments may be retained for long periods of time
     * while their views are destroyed and recreated when they are attached and detached
     * from their owning [Activity].
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached views belong to the destroyed hierarchy; keeping them would hold it in memory
        // and return detached views.
        _$_findViewCache.clear();
    }

    /**
     * Called immediately after [onCreateView] has returned, but before any saved state has been restored in to the view. It is called after onCreateView but before onViewStateRestored.
     *
     * @param view The View returned by [onCreateView].
     * @param savedInstanceState If non-null, this Fragment is being re-constructed from a previous saved state as given
     *  here.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Activity activity = requireActivity();
        Window window = activity.getWindow();
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor(ContextCompat.getColor(activity, R.color.white));
        // prefs and languageHelper must exist before the request below, because the callback hands
        // both to the adapter.
        prefs = new PreferenceStore(requireContext());
        languageHelper = new LanguagePrefs(requireContext());

        // items is recreated on every view creation; FavoriteListCallback appends to this list.
        items = new ArrayList<>();
        ACProgressFlower.Builder mAlertDialogBuilder = new ACProgressFlower.Builder(getActivity());
        mAlertDialogBuilder.direction(100);
        mAlertDialogBuilder.themeColor(Color.WHITE);
        mAlertDialogBuilder.fadeColor(Color.DKGRAY);
        // FavoriteListCallback dereferences progressDialog, so it must be built before the request
        // is enqueued.
        progressDialog = AppUtils.buildDialog(mAlertDialogBuilder, null, "Builder(c)\n            .\u2026lor(Color.DKGRAY).build()", false);
        if (items != null) {
            items.clear();
        }

        ApiService apiService = (ApiService) AppUtils.createService(ApiService.class);
        // The user id is read from preferences under "id"; "All" and "0" fill the remaining
        // request parameters.
        String userId = AppUtils.getPrefValue(prefs, "id");
        Call<ResponseBody> call = apiService.getRecipesArticleBlogsSports(
                userId,
                languageHelper.getLanguage(),
                "All",
                "0"
        );

        // The response is handled asynchronously and may arrive after the view is destroyed.
        call.enqueue(new ApiResponseHandler(new FavoriteListCallback(this)));
    }

    @Override
    public void onItemSelected(RecipeGroup.RecipeSummary data) {
        throw new NotImplementedError("An operation is not implemented: " + "Not yet implemented");
    }

    @Override
    public void onError(String data) {
        throw new NotImplementedError("An operation is not implemented: " + "Not yet implemented");
    }

    @Override
    public void onSelected(Ingredient data) {
        throw new NotImplementedError("An operation is not implemented: " + "Not yet implemented");
    }

    @Override
    public void onPageChanged(int type) {
        throw new NotImplementedError("An operation is not implemented: " + "Not yet implemented");
    }
}

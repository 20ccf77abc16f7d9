/*
 * Shows one content type (recipes, articles, blogs or sports) as a vertical list filled by
 * asynchronous API calls, with a text search, a category filter popup and a banner ad that loads
 * only when two stored flags both read "false". onCreate normalizes the type passed in the intent
 * and starts a category load for recipes and blogs. It then fills the list either from the type's
 * own endpoint or, when intentFrom is "favo", from the user's favorites. Each list callback closes
 * the loading dialog where one exists, parses the JSON into VideoItem objects appended to the
 * shared items list, and then either builds the RecyclerView through setupRecyclerView when its
 * page counter is zero or notifies the existing adapter. The callbacks and the text watcher share
 * several fields: items, page, dataPage, showLoader, loadingDialog and the parallel
 * categoryNames/categoryIds lists, and items must exist before any request is made.
 */
package app.meltefen.activity;

import android.graphics.Color;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.meltefen.R;
import cc.cloudist.acplibrary.ACProgressFlower;

import app.meltefen.listener.HomeMoreDataBackListener;
import app.meltefen.listener.LocalizedBaseActivity;
import app.meltefen.listener.PopupMenuClickListener;
import app.meltefen.listener.SearchClearClickListener;
import app.meltefen.listener.SearchEditorActionListener;
import app.meltefen.listener.AdLogListenerAlt;
import app.meltefen.listener.HomeMoreDataScrollListener;
import app.adapter.HomeItemsAdapter;
import app.model.VideoSection;
import app.common.LanguagePrefs;
import app.common.AppUtils;
import app.common.network.ApiService;
import app.common.network.ApiResponseHandler;
import app.common.network.ResultCallback;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public final class HomeMoreDataActivity extends LocalizedBaseActivity {
    /**
     * Content type used to build the requests; onCreate sets it from the intent's "type" extra,
     * maps "Recipes"/"Recettes" to "Recipe" and "Sport" to "Sports", and leaves other values as
     * given.
     */
    public String type;
    /**
     * Page counter read by searchItems, loadFavorites and the category callbacks: zero makes a
     * callback build the RecyclerView, anything above zero makes it only notify the adapter.
     * searchItems advances it on a "true" status and the category callbacks on any successful
     * response; the favorites branch of the text watcher resets it to 0.
     */
    public int page;
    /**
     * Popup anchored to the filter button; the category callbacks add one menu entry per category
     * title, while clicks on the filter button itself go to PopupMenuClickListener.
     */
    public PopupMenu filterMenu;
    /**
     * Adapter created by setupRecyclerView; it stays null until the first list is built, so the
     * text watcher and searchItems check for null before notifying it.
     */
    public HomeItemsAdapter adapter;
    /**
     * List handed to the adapter; callbacks append parsed items to it and then notify the adapter,
     * so it must stay the same object the adapter was built with.
     */
    public ArrayList<VideoSection.VideoItem> items;
    public int visibleItemCount;
    public int totalItemCount;
    public int pastVisibleItems;
    /**
     * Boxed flag that decides whether loadInitialData and loadFavorites build a new loading dialog
     * and whether the favorites callback dismisses one; a null value makes checkNotNull throw.
     */
    public Boolean showLoader = Boolean.TRUE;
    /**
     * Set to true whenever loadInitialData or loadFavorites receives a response, whatever its
     * outcome.
     */
    public boolean isDataLoaded = true;
    /**
     * Intent extra "intentFrom"; the value "favo" switches the screen to favorites. In that case
     * there is no category load and no filter button, and loadFavorites runs instead of
     * loadInitialData, also when the search text is cleared.
     */
    public String intentFrom;
    /**
     * Scroll listener created by setupRecyclerView with the list's layout manager.
     */
    public RecyclerView.OnScrollListener scrollListener;
    /**
     * Dialog shown while a request runs; each method that builds a loader replaces it with a fresh
     * one, and several callbacks require it to be non-null.
     */
    public cc.cloudist.acplibrary.ACProgressFlower loadingDialog;
    /**
     * Page number sent by loadInitialData; when it is above zero that callback only notifies the
     * adapter, otherwise it builds the RecyclerView.
     */
    public int dataPage;
    /**
     * Category titles, kept index-aligned with categoryIds: entry i of both lists comes from the
     * same JSON object, which searchItems relies on to turn a title into an id.
     */
    public ArrayList<String> categoryNames;
    public ArrayList<String> categoryIds;
    /**
     * Title of the category chosen in the filter; when it matches no title in categoryNames,
     * searchItems sends an empty category id.
     */
    public String selectedCategory = "";
    /**
     * True while the search box holds text; only the text watcher sets it.
     */
    public boolean isSearching;
    /**
     * Views already found by findViewCached, keyed by resource id.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Banner ad view assigned in onCreate and read through getAdView.
     */
    public AdView adView;
    public static final int initialIndex;

    public HomeMoreDataActivity() {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_home_more_data;
    }

    /**
     * Returns the view with the given id, asking the AppCompat delegate only on the first request
     * and serving the cached view after that. A lookup that finds nothing is not cached, so it
     * returns null and is retried on the next call; callers cast the result directly.
     */
    public View findViewCached(int id) {
        Map<Integer, View> cache = viewCache;
        View cached = cache.get(id);
        if (cached == null) {
            View view = getDelegate().findViewById(id);
            if (view != null) {
                cache.put(id, view);
            } else {
                view = null;
            }
            cached = view;
        }
        return cached;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This screen always uses the French locale.
        Locale locale = new Locale("fr");
        Locale.setDefault(locale);
        // updateConfiguration applies the French locale to this activity's Resources, so strings
        // read after this point resolve against it.
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
        // Draw the system bar backgrounds and use a white status bar.
        Window window = getWindow();
        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.white));

        // Both category lists and the popup must exist before loadCategories runs, because it
        // clears the lists and its callback adds to all three.
        categoryNames = new ArrayList<>();
        categoryIds = new ArrayList<>();
        filterMenu = new PopupMenu(this, findViewCached(R.id.btnFilter));
        type = getIntent().getStringExtra("type");
        intentFrom = getIntent().getStringExtra("intentFrom");
        TextView txtTitle = (TextView) findViewCached(R.id.txtTitle);
        // The title shows the raw extra (for example "Recettes") before the value is normalized
        // below.
        txtTitle.setText(type);
        // Recipes arrive as "Recipes" or "Recettes" and become "Recipe", the value loadCategories
        // and loadFavorites check for; outside favorites the categories are fetched and the filter
        // button is shown.
        if (Intrinsics.areEqual(type, "Recipes") || Intrinsics.areEqual(type, "Recettes")) {
            type = "Recipe";
            if (!Intrinsics.areEqual(intentFrom, "favo")) {
                String type2 = type;
                Intrinsics.checkNotNull(type2);
                loadCategories(type2);
                AppCompatImageView btnFilter = (AppCompatImageView) findViewCached(R.id.btnFilter);
                btnFilter.setVisibility(View.VISIBLE);
            }
        }
        // "Sport" is folded into "Sports"; the Articles branch below assigns the value it already
        // holds.
        if (Intrinsics.areEqual(type, "Sports") || Intrinsics.areEqual(type, "Sport")) {
            type = "Sports";
        }
        if (Intrinsics.areEqual(type, "Articles")) {
            type = "Articles";
        }
        // Blogs get the same category load and filter button as recipes, again only outside
        // favorites.
        if (Intrinsics.areEqual(type, "Blogs")) {
            type = "Blogs";
            if (!Intrinsics.areEqual(intentFrom, "favo")) {
                String type3 = type;
                Intrinsics.checkNotNull(type3);
                loadCategories(type3);
                AppCompatImageView btnFilter2 = (AppCompatImageView) findViewCached(R.id.btnFilter);
                btnFilter2.setVisibility(View.VISIBLE);
            }
        }

        // items must exist before either load starts, since every callback appends to it.
        items = new ArrayList<>();
        if (!Intrinsics.areEqual(intentFrom, "favo")) {
            loadInitialData();
        } else {
            loadFavorites();
        }

        AppCompatImageView btnBack = (AppCompatImageView) findViewCached(R.id.btnBack);
        btnBack.setOnClickListener(new HomeMoreDataBackListener(this));
        AppCompatImageView btnSearch = (AppCompatImageView) findViewCached(R.id.btnSearch);
        btnSearch.setOnClickListener(new SearchClearClickListener(this));

        EditText etSearch = (EditText) findViewCached(R.id.etSearch);
        etSearch.setOnEditorActionListener(new SearchEditorActionListener(this));
        EditText etSearch2 = (EditText) findViewCached(R.id.etSearch);
        // Reacts to every text change: non-empty text shows the search button and sets
        // isSearching, while an empty box reloads the list and hides the button.
        etSearch2.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Intrinsics.checkNotNullParameter(s, "s");
                // Each change is printed to standard output together with the current text.
                String msg = "Text [" + s + "]";
                System.out.println(msg);
                // Typing alone starts no request here; only clearing the box does.
                if (s.length() > 0) {
                    AppCompatImageView btnSearch2 = (AppCompatImageView) findViewCached(R.id.btnSearch);
                    btnSearch2.setVisibility(View.VISIBLE);
                    isSearching = true;
                } else {
                    // When the text is cleared, the list is reloaded through searchItems with an
                    // empty query, or from favorites when the screen lists favorites.
                    if (Intrinsics.areEqual(intentFrom, "favo")) {
                        // Favorites reload from scratch. The list is emptied and the adapter
                        // notified first, and page goes back to 0 so the callback rebuilds the
                        // RecyclerView. showLoader is set false, so no new dialog is built and the
                        // callback skips dismissing one.
                        items.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        page = 0;
                        showLoader = false;
                        loadFavorites();
                    } else {
                        // With an empty box, searchItems sends an empty query together with the
                        // selected category id, so the list is refilled from the filter endpoint
                        // and not from loadInitialData.
                        searchItems();
                    }
                    AppCompatImageView btnSearch3 = (AppCompatImageView) findViewCached(R.id.btnSearch);
                    btnSearch3.setVisibility(View.GONE);
                    isSearching = false;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Intrinsics.checkNotNullParameter(s, "s");
            }

            @Override
            public void afterTextChanged(Editable s) {
                Intrinsics.checkNotNullParameter(s, "s");
            }
        });

        // The filter button gets its listener even when hidden; it is made visible only for
        // recipes and blogs outside favorites.
        AppCompatImageView btnFilter3 = (AppCompatImageView) findViewCached(R.id.btnFilter);
        btnFilter3.setOnClickListener(new PopupMenuClickListener(this));

        // The ad view is kept in a field because onPause, onResume and onDestroy reach it through
        // getAdView.
        View adViewView = findViewById(R.id.adView);
        Intrinsics.checkNotNullExpressionValue(adViewView, "findViewById(R.id.adView)");
        adView = (AdView) adViewView;

        // Ads load only when the stored values isPaidUser and isWeightSubscribed both equal
        // "false"; any other value of either one hides the banner.
        if (!Intrinsics.areEqual(appHelper.getString("isPaidUser"), "false") || !Intrinsics.areEqual(appHelper.getString("isWeightSubscribed"), "false")) {
            AdView adView2 = getAdView();
            adView2.setVisibility(View.GONE);
        } else {
            // A default AdRequest is loaded, and AdLogListenerAlt is attached as the ad listener
            // after loading has started.
            AdRequest adRequest = new AdRequest.Builder().build();
            Intrinsics.checkNotNullExpressionValue(adRequest, "Builder().build()");
            AdView adView3 = getAdView();
            adView3.loadAd(adRequest);

            AdView adView4 = getAdView();
            adView4.setAdListener(new AdLogListenerAlt());
        }
    }

    /**
     * Returns the ad view, or throws Kotlin's uninitialized-property exception naming "mAdView" if
     * onCreate has not assigned it yet; the trailing throw null only ends the method after a call
     * that always throws.
     */
    public final AdView getAdView() {
        AdView adView = this.adView;
        if (adView != null) {
            return adView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mAdView");
        throw null;
    }

    /**
     * Requests page dataPage of the current type and appends every item of every returned section
     * to items. When showLoader is true a new loading dialog is built first. The callback then
     * closes the dialog, sets isDataLoaded, and either notifies the adapter (dataPage above zero)
     * or builds the RecyclerView.
     */
    public final void loadInitialData() {
        Boolean loader = showLoader;
        Intrinsics.checkNotNull(loader);
        if (loader) {
            // Loader with white theme color and dark gray fade color.
            ACProgressFlower.Builder b2 = new ACProgressFlower.Builder(this);
            b2.direction(100);
            b2.themeColor(Color.WHITE);
            b2.fadeColor(Color.DKGRAY);
            loadingDialog = AppUtils.buildDialog(b2, null, "Builder(c)\n            .\u2026lor(Color.DKGRAY).build()", false);
        }
        ApiService apiInterface = (ApiService) AppUtils.createService(ApiService.class);
        String userId = AppUtils.getPrefValue(appHelper, "id");
        LanguagePrefs prefs = languagePrefs;
        Intrinsics.checkNotNull(prefs);
        String language = prefs.getLanguage();
        String type3 = type;
        Intrinsics.checkNotNull(type3);
        // The user id comes from the stored preference "id" and the language from languagePrefs;
        // dataPage is sent as text, so with its initial value 0 the first request asks for page
        // "0".
        Call<ResponseBody> callHome = apiInterface.getRecipesArticleBlogsSports(userId, language, type3, String.valueOf(dataPage));

        callHome.enqueue(new ApiResponseHandler(new ResultCallback() {
            @Override
            @SuppressLint({"NotifyDataSetChanged"})
            public void onResult(boolean success, String response) {
                try {
                    Intrinsics.checkNotNullParameter(response, "response");
                    AppUtils.INSTANCE.logLong(response);
                    // The dialog is dismissed before any parsing, so a JSON error further down
                    // still leaves it closed; it is null if no loader was ever built.
                    cc.cloudist.acplibrary.ACProgressFlower dialog = loadingDialog;
                    if (dialog != null) {
                        AppUtils.INSTANCE.dismissSafely(dialog);
                    }
                    isDataLoaded = true;
                    if (success) {
                        // Expected shape: a "status" string and, when it reads "true", a "data"
                        // array of sections, each with a "main_title" and an "items" array. A
                        // missing required key makes getString or getJSONArray throw
                        // JSONException, which leaves through the catch below.
                        JSONObject jsonObjectMain = new JSONObject(response);
                        if (Intrinsics.areEqual(jsonObjectMain.getString("status"), "true")) {
                            JSONArray jsonArrayMain = jsonObjectMain.getJSONArray("data");
                            // Every item takes its section's main_title as header, so items from
                            // several sections end up in one flat list.
                            for (int i2 = 0; i2 < jsonArrayMain.length(); i2++) {
                                JSONObject jsonObjectInner = jsonArrayMain.getJSONObject(i2);
                                String headerTitle = jsonObjectInner.getString("main_title");
                                JSONArray jsonArrayItems = jsonObjectInner.getJSONArray("items");
                                for (int j2 = 0; j2 < jsonArrayItems.length(); j2++) {
                                    JSONObject jsonObjectItem = jsonArrayItems.getJSONObject(j2);
                                    String itemId = jsonObjectItem.getString("id");
                                    String title = jsonObjectItem.getString("title_en");
                                    String imageUrl = jsonObjectItem.getString("image");
                                    String videoUrl = "";
                                    // Optional keys fall back to defaults: video to "", favorite
                                    // to "0" and description_en to ""; each item's clip list
                                    // starts empty.
                                    if (jsonObjectItem.has("video")) {
                                        videoUrl = jsonObjectItem.getString("video");
                                        Intrinsics.checkNotNullExpressionValue(videoUrl, "obj.getString(\"video\")");
                                    }
                                    String favouriteStatus = "0";
                                    if (jsonObjectItem.has("favorite")) {
                                        favouriteStatus = jsonObjectItem.getString("favorite");
                                        Intrinsics.checkNotNullExpressionValue(favouriteStatus, "obj.getString(\"favorite\")");
                                    }
                                    String descriptionText = "";
                                    if (jsonObjectItem.has("description_en")) {
                                        descriptionText = jsonObjectItem.getString("description_en");
                                        Intrinsics.checkNotNullExpressionValue(descriptionText, "obj.getString(\"description_en\")");
                                    }
                                    ArrayList<VideoSection.VideoItem.VideoClip> rawVideos = new ArrayList<>();
                                    ArrayList<VideoSection.VideoItem> itemsList = items;
                                    Intrinsics.checkNotNull(itemsList);
                                    itemsList.add(new VideoSection.VideoItem(headerTitle, itemId, title, imageUrl, "", videoUrl, rawVideos, descriptionText, "", favouriteStatus));
                                }
                            }
                        } else if (Intrinsics.areEqual(languagePrefs.getLanguage(), "fr")) {
                            Context mContext = HomeMoreDataActivity.this;
                            AppUtils.INSTANCE.showToast(mContext, "donn\u00e9es non trouv\u00e9es");

                            cc.cloudist.acplibrary.ACProgressFlower loading = loadingDialog;
                            Intrinsics.checkNotNull(loading);
                            AppUtils.INSTANCE.dismissSafely(loading);

                        } else {
                            cc.cloudist.acplibrary.ACProgressFlower loading = loadingDialog;
                            Intrinsics.checkNotNull(loading);
                            AppUtils.INSTANCE.dismissSafely(loading);
                            Context mContext2 = HomeMoreDataActivity.this;
                            AppUtils.INSTANCE.showToast(mContext2, jsonObjectMain.getString("msg"));

                        }
                        // These lines run after both status branches. They read loadingDialog
                        // through checkNotNull, so a response that arrives when no dialog was ever
                        // built throws; the extra dismiss is skipped when the dialog is no longer
                        // showing.
                        if (dataPage > 0) {
                            Dialog dialog2 = loadingDialog;
                            Intrinsics.checkNotNull(dialog2);
                            try {
                                if (dialog2.isShowing()) {
                                    dialog2.dismiss();
                                }
                            } catch (Exception ignored) {
                            }
                            // Later pages only refresh the adapter, which was built over the same
                            // items list.
                            RecyclerView.Adapter<?> adapter1 = adapter;
                            Intrinsics.checkNotNull(adapter1);
                            adapter1.notifyDataSetChanged();
                        } else {
                            Dialog dialog3 = loadingDialog;
                            Intrinsics.checkNotNull(dialog3);
                            try {
                                if (dialog3.isShowing()) {
                                    dialog3.dismiss();
                                }
                            } catch (Exception ignored) {
                            }
                            // The first page builds the layout manager, adapter and scroll
                            // listener.
                            setupRecyclerView(HomeMoreDataActivity.this);
                        }
                    } else {
                        // When success is false, the raw response text itself is shown as the
                        // toast.
                        cc.cloudist.acplibrary.ACProgressFlower loading = loadingDialog;
                        Intrinsics.checkNotNull(loading);
                        AppUtils.INSTANCE.dismissSafely(loading);
                        AppUtils.INSTANCE.showToast(HomeMoreDataActivity.this, response);
                    }
                } catch (Throwable throwable) {
                    // Any exception, the checked JSONException included, is rethrown unchanged
                    // through sneakyThrow because onResult declares none.
                    throw sneakyThrow(throwable);
                }
            }

            // Rethrows checked exceptions without declaring them.
            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
                // The cast to T is unchecked and erased, so the original throwable is thrown as
                // is. The method never returns; its RuntimeException return type only lets callers
                // write throw sneakyThrow(...).
                throw (T) throwable;
            }
        }));
    }

    /**
     * Reloads the list from the filter endpoint using the search box text and the selected
     * category. It empties items and refreshes the adapter first, so old results disappear before
     * the request, and it builds a new loading dialog whatever showLoader holds.
     */
    public final void searchItems() {
        String categoryIdToSearch = "";
        if (items != null) {
            ArrayList<VideoSection.VideoItem> list2 = items;
            Intrinsics.checkNotNull(list2);
            list2.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        // Finds the first title equal to selectedCategory and takes the id at the same index in
        // categoryIds. Example: names ["Soups", "Desserts"], ids ["4", "9"] and selection
        // "Desserts" give "9"; no match leaves the id empty.
        ArrayList<String> arrayList = categoryNames;
        Intrinsics.checkNotNull(arrayList);
        for (int counter = 0; counter < arrayList.size(); counter++) {
            ArrayList<String> arrayList2 = categoryNames;
            Intrinsics.checkNotNull(arrayList2);
            if (!Intrinsics.areEqual(arrayList2.get(counter), selectedCategory)) {
                continue;
            } else {
                Intrinsics.checkNotNull(categoryIds);
                ArrayList<String> arrayList3 = categoryIds;
                Intrinsics.checkNotNull(arrayList3);
                String obj = arrayList3.get(counter);
                Intrinsics.checkNotNullExpressionValue(obj, "categoryIDList!![i]");
                categoryIdToSearch = obj;
                break;
            }
        }

        ACProgressFlower.Builder b2 = new ACProgressFlower.Builder(this);
        b2.direction(100);
        b2.themeColor(Color.WHITE);
        b2.fadeColor(Color.DKGRAY);
        loadingDialog = AppUtils.buildDialog(b2, null, "Builder(c)\n            .\u2026lor(Color.DKGRAY).build()", false);
        ApiService apiInterface = (ApiService) AppUtils.createService(ApiService.class);
        LanguagePrefs prefs = languagePrefs;
        Intrinsics.checkNotNull(prefs);
        String language = prefs.getLanguage();
        String type2 = type;
        Intrinsics.checkNotNull(type2);
        EditText edtSearch = (EditText) findViewCached(R.id.etSearch);
        // Sends language, type, the search text, the stored user id and the category id; no page
        // number is part of this request.
        Call<ResponseBody> callHome = apiInterface.getDataByFilter(language, type2, AppUtils.getText(edtSearch), AppUtils.getPrefValue(appHelper, "id"), categoryIdToSearch);
        callHome.enqueue(new ApiResponseHandler(new ResultCallback() {
            @Override
            public void onResult(boolean success, String response) {
                try {
                    Intrinsics.checkNotNullParameter(response, "response");
                    AppUtils.INSTANCE.logLong(response);
                    // The dialog is closed before parsing, as in the other loads, but isDataLoaded
                    // is not touched here.
                    cc.cloudist.acplibrary.ACProgressFlower dialog = loadingDialog;
                    if (dialog != null) {
                        AppUtils.INSTANCE.dismissSafely(dialog);
                    }
                    if (success) {
                        JSONObject jsonObjectResponse = new JSONObject(response);
                        if (Intrinsics.areEqual(jsonObjectResponse.getString("status"), "true")) {
                            // Unlike loadInitialData, data is a flat array of items with no
                            // sections, so every item uses type as its header and gets no video
                            // URL; favorite defaults to "0" and description_en to "".
                            JSONArray jsonArrayData = jsonObjectResponse.getJSONArray("data");
                            for (int index = 0; index < jsonArrayData.length(); index++) {
                                JSONObject jsonObjectItem = jsonArrayData.getJSONObject(index);
                                String itemId = jsonObjectItem.getString("id");
                                String itemTitle = jsonObjectItem.getString("title_en");
                                String imageUrl = jsonObjectItem.getString("image");
                                String favoriteStatus = "0";
                                if (jsonObjectItem.has("favorite")) {
                                    favoriteStatus = jsonObjectItem.getString("favorite");
                                }
                                String description = "";
                                if (jsonObjectItem.has("description_en")) {
                                    description = jsonObjectItem.getString("description_en");
                                }

                                ArrayList<VideoSection.VideoItem.VideoClip> rawVideos = new ArrayList<>();
                                ArrayList<VideoSection.VideoItem> items2 = items;
                                Intrinsics.checkNotNull(items2);
                                String headerTitle = type;
                                Intrinsics.checkNotNull(headerTitle);
                                items2.add(new VideoSection.VideoItem(headerTitle, itemId, itemTitle, imageUrl, "", "", rawVideos, description, "", favoriteStatus));
                            }
                        } else {
                            if (Intrinsics.areEqual(languagePrefs.getLanguage(), "fr")) {
                                cc.cloudist.acplibrary.ACProgressFlower loading = loadingDialog;
                                Intrinsics.checkNotNull(loading);
                                AppUtils.INSTANCE.dismissSafely(loading);
                                AppUtils.INSTANCE.showToast(HomeMoreDataActivity.this, "donn\u00e9es non trouv\u00e9es");
                            } else {
                                cc.cloudist.acplibrary.ACProgressFlower loading2 = loadingDialog;
                                Intrinsics.checkNotNull(loading2);
                                AppUtils.INSTANCE.dismissSafely(loading2);
                                AppUtils.INSTANCE.showToast(HomeMoreDataActivity.this, jsonObjectResponse.getString("msg"));
                            }
                        }
                        // page, not dataPage, chooses between refreshing and building the list;
                        // items was cleared above, so when page is above zero the existing adapter
                        // just shows the new contents.
                        if (page > 0) {
                            RecyclerView.Adapter<?> adapter1 = adapter;
                            Intrinsics.checkNotNull(adapter1);
                            adapter1.notifyDataSetChanged();
                        } else {
                            setupRecyclerView(HomeMoreDataActivity.this);
                        }
                        // page advances only on a successful call whose status is "true".
                        if (Intrinsics.areEqual(jsonObjectResponse.getString("status"), "true")) {
                            page++;
                        }
                    } else {
                        cc.cloudist.acplibrary.ACProgressFlower loading = loadingDialog;
                        Intrinsics.checkNotNull(loading);
                        AppUtils.INSTANCE.dismissSafely(loading);
                        AppUtils.INSTANCE.showToast(HomeMoreDataActivity.this, response);
                    }
                } catch (Throwable throwable) {
                    throw sneakyThrow(throwable);
                }
            }

            // Rethrows checked exceptions without declaring them.
            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
                throw (T) throwable;
            }
        }));
    }

    /**
     * Requests page page of the user's favorites for the current type. The type is mapped to a
     * favorites category in order, later checks overriding earlier ones: "Recettes" or "Recipe"
     * give "Recipe", "Articles" and "Blogs" keep their names, and "Sports" or "Sport" give
     * "Sports". Any other type sends an empty string, so a type "Sport" is sent as "Sports".
     */
    public final void loadFavorites() {
        String favoriteType;
        if (Intrinsics.areEqual(type, "Recettes") || Intrinsics.areEqual(type, "Recipe")) {
            favoriteType = "Recipe";
        } else {
            favoriteType = "";
        }
        if (Intrinsics.areEqual(type, "Articles")) {
            favoriteType = "Articles";
        }
        if (Intrinsics.areEqual(type, "Blogs")) {
            favoriteType = "Blogs";
        }
        if (Intrinsics.areEqual(type, "Sports") || Intrinsics.areEqual(type, "Sport")) {
            favoriteType = "Sports";
        }

        // A dialog is built only when showLoader is true, so a reload from the text watcher, which
        // sets it false, shows no loader.
        Boolean loader = showLoader;
        Intrinsics.checkNotNull(loader);
        if (loader) {
            ACProgressFlower.Builder b2 = new ACProgressFlower.Builder(this);
            b2.direction(100);
            b2.themeColor(Color.WHITE);
            b2.fadeColor(Color.DKGRAY);
            loadingDialog = AppUtils.buildDialog(b2, null, "Builder(c)\n            .\u2026lor(Color.DKGRAY).build()", false);
        }
        ApiService apiInterface = (ApiService) AppUtils.createService(ApiService.class);
        String userId = AppUtils.getPrefValue(appHelper, "id");
        LanguagePrefs prefs = languagePrefs;
        Intrinsics.checkNotNull(prefs);
        String language = prefs.getLanguage();
        // The favorites type and page are sent as text together with the stored user id and
        // language; with page 0 the first favorites page is requested.
        Call<ResponseBody> callHome = apiInterface.getFavorites(userId, language, favoriteType, String.valueOf(page));

        callHome.enqueue(new ApiResponseHandler(new ResultCallback() {
            @Override
            @SuppressLint("NotifyDataSetChanged")
            public void onResult(boolean success, String response) {
                try {
                    Intrinsics.checkNotNullParameter(response, "response");
                    AppUtils.INSTANCE.logLong(response);
                    Boolean loaderShown = showLoader;
                    Intrinsics.checkNotNull(loaderShown);
                    // The dialog is dismissed only if showLoader is true when the response
                    // arrives; checkNotNull then requires a dialog to exist.
                    if (loaderShown) {
                        cc.cloudist.acplibrary.ACProgressFlower dialog = loadingDialog;
                        Intrinsics.checkNotNull(dialog);
                        AppUtils.INSTANCE.dismissSafely(dialog);
                    }
                    isDataLoaded = true;
                    if (success) {
                        JSONObject jsonObjectMain = new JSONObject(response);
                        if (Intrinsics.areEqual(jsonObjectMain.getString("status"), "true")) {
                            JSONArray jsonArrayMain = jsonObjectMain.getJSONArray("data");
                            for (int i2 = 0; i2 < jsonArrayMain.length(); i2++) {
                                JSONObject jsonObjectInner = jsonArrayMain.getJSONObject(i2);
                                String headerTitle = jsonObjectInner.getString("main_title");
                                JSONArray jsonArrayItems = jsonObjectInner.getJSONArray("items");
                                // Items keep their section's main_title as header and an optional
                                // video URL; favorite and description are left empty here, unlike
                                // the "0" default used by the other loads.
                                for (int j2 = 0; j2 < jsonArrayItems.length(); j2++) {
                                    JSONObject jsonObjectItem = jsonArrayItems.getJSONObject(j2);
                                    String itemId = jsonObjectItem.getString("id");
                                    String title = jsonObjectItem.getString("title_en");
                                    String imageUrl = jsonObjectItem.getString("image");
                                    String videoUrl = "";
                                    if (jsonObjectItem.has("video")) {
                                        videoUrl = jsonObjectItem.getString("video");
                                        Intrinsics.checkNotNullExpressionValue(videoUrl, "obj.getString(\"video\")");
                                    }
                                    ArrayList<VideoSection.VideoItem.VideoClip> rawVideos = new ArrayList<>();
                                    ArrayList<VideoSection.VideoItem> itemsList = items;
                                    Intrinsics.checkNotNull(itemsList);
                                    itemsList.add(new VideoSection.VideoItem(headerTitle, itemId, title, imageUrl, "", videoUrl, rawVideos, "", "", ""));
                                }
                            }
                        } else {
                            if (Intrinsics.areEqual(languagePrefs.getLanguage(), "fr")) {
                                cc.cloudist.acplibrary.ACProgressFlower loading = loadingDialog;
                                Intrinsics.checkNotNull(loading);
                                AppUtils.INSTANCE.dismissSafely(loading);
                                AppUtils.INSTANCE.showToast(HomeMoreDataActivity.this, "donn\u00e9es non trouv\u00e9es");
                            } else {
                                cc.cloudist.acplibrary.ACProgressFlower loading2 = loadingDialog;
                                Intrinsics.checkNotNull(loading2);
                                AppUtils.INSTANCE.dismissSafely(loading2);
                                AppUtils.INSTANCE.showToast(HomeMoreDataActivity.this, jsonObjectMain.getString("msg"));
                            }
                        }
                        // page is not advanced in this callback, so repeated calls request the
                        // same page unless something else changes it.
                        if (page > 0) {
                            RecyclerView.Adapter<?> adapter1 = adapter;
                            Intrinsics.checkNotNull(adapter1);
                            adapter1.notifyDataSetChanged();
                        } else {
                            setupRecyclerView(HomeMoreDataActivity.this);
                        }
                    } else {
                        cc.cloudist.acplibrary.ACProgressFlower loading = loadingDialog;
                        Intrinsics.checkNotNull(loading);
                        AppUtils.INSTANCE.dismissSafely(loading);
                        AppUtils.INSTANCE.showToast(HomeMoreDataActivity.this, response);
                    }
                } catch (Throwable throwable) {
                    throw sneakyThrow(throwable);
                }
            }

            // Rethrows checked exceptions without declaring them.
            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
                throw (T) throwable;
            }
        }));
    }

    /**
     * Fetches the filter categories for "Recipe" or "Blogs" and fills the popup menu and the
     * index-aligned categoryNames and categoryIds lists. Both lists are cleared at the start of
     * every call, also for other types, which then return without a request; menu entries added
     * earlier are not removed here.
     */
    public final void loadCategories(String type2) {
        // The null checks only matter if this runs before onCreate has created the lists.
        ArrayList<String> arrayList = categoryNames;
        if (arrayList != null) {
            Intrinsics.checkNotNull(arrayList);
            arrayList.clear();
        }
        ArrayList<String> arrayList2 = categoryIds;
        if (arrayList2 != null) {
            Intrinsics.checkNotNull(arrayList2);
            arrayList2.clear();
        }
        // Recipes use the recipe-category endpoint, and the method returns right after queuing
        // that request.
        if (Intrinsics.areEqual(type2, "Recipe")) {
            ApiService apiInterface = (ApiService) AppUtils.createService(ApiService.class);
            LanguagePrefs prefs = languagePrefs;
            Intrinsics.checkNotNull(prefs);
            String language = prefs.getLanguage();
            Intrinsics.checkNotNull(appHelper);
            // The user id is read from appHelper directly and passed through String.valueOf, so a
            // null value would be sent as the text "null".
            Call<ResponseBody> callHome = apiInterface.getRecipeCategories(language, String.valueOf(appHelper.getString("id")));

            callHome.enqueue(new ApiResponseHandler(new ResultCallback() {
                @Override
                public void onResult(boolean success, String msg) {
                    try {
                        Intrinsics.checkNotNullParameter(msg, "response");
                        // Log the response in chunks of 4000 characters.
                        if (msg.length() > 4000) {
                            // chunkCount is length / 4000, and the loop runs chunkCount + 1 times,
                            // with the last chunk taking the rest. Example: 9,500 characters give
                            // the ranges 0–4000, 4000–8000 and 8000–9500; an exact multiple such
                            // as 8,000 ends with an empty chunk from substring(8000).
                            int chunkCount = msg.length() / 4000;
                            if (chunkCount >= 0) {
                                int chunkIndex = 0;
                                while (true) {
                                    int startIndex = chunkIndex * 4000;
                                    int endIndex = startIndex + 4000;
                                    chunkIndex++;
                                    String chunk;
                                    if (endIndex >= msg.length()) {
                                        chunk = msg.substring(startIndex);
                                    } else {
                                        chunk = msg.substring(startIndex, endIndex);
                                    }
                                    Log.e("Log.e By Robin : ", chunk);
                                    // The break test comes after the log call, so the chunk at
                                    // index chunkCount is logged before the loop stops.
                                    if (chunkIndex > chunkCount) break;
                                }
                            }
                        } else {
                            Log.e("Log.e By Robin : ", msg);
                        }
                        // Each category adds its title_en to the popup and to categoryNames and
                        // its id to categoryIds in the same step, which keeps the two lists
                        // aligned.
                        if (success) {
                            JSONObject jsonObjectMain = new JSONObject(msg);
                            if (Intrinsics.areEqual(jsonObjectMain.getString("status"), "true")) {
                                JSONArray jsonArrayData = jsonObjectMain.getJSONArray("data");
                                for (int i2 = 0; i2 < jsonArrayData.length(); i2++) {
                                    JSONObject jsonObjectItem = jsonArrayData.getJSONObject(i2);
                                    PopupMenu popupMenu = filterMenu;
                                    if (popupMenu != null) {
                                        popupMenu.getMenu().add(jsonObjectItem.getString("title_en"));
                                        ArrayList<String> namesList = categoryNames;
                                        Intrinsics.checkNotNull(namesList);
                                        namesList.add(jsonObjectItem.getString("title_en"));
                                        ArrayList<String> idsList = categoryIds;
                                        Intrinsics.checkNotNull(idsList);
                                        idsList.add(jsonObjectItem.getString("id"));
                                    } else {
                                        // A null filterMenu ends the callback with Kotlin's
                                        // uninitialized-property exception naming "popup".
                                        Intrinsics.throwUninitializedPropertyAccessException("popup");
                                        throw null;
                                    }
                                }
                            } else {
                                // A status other than "true" shows the fixed French text when the
                                // language is fr and otherwise the server's msg, but the list is
                                // still built or refreshed below.
                                if (Intrinsics.areEqual(languagePrefs.getLanguage(), "fr")) {
                                    Toast.makeText(HomeMoreDataActivity.this, "donn\u00e9es non trouv\u00e9es", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(HomeMoreDataActivity.this, jsonObjectMain.getString("msg"), Toast.LENGTH_SHORT).show();
                                }
                            }
                            // No items are added here, yet the callback still builds the
                            // RecyclerView when page is 0 and then advances page on every
                            // successful response. A later searchItems or loadFavorites callback
                            // therefore finds page above zero and only notifies the adapter.
                            if (page > 0) {
                                RecyclerView.Adapter<?> adapter1 = adapter;
                                Intrinsics.checkNotNull(adapter1);
                                adapter1.notifyDataSetChanged();
                            } else {
                                setupRecyclerView(HomeMoreDataActivity.this);
                            }
                            page++;
                        } else {
                            // When success is false, the raw response is shown as a short toast
                            // and page is left unchanged.
                            Toast.makeText(HomeMoreDataActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Throwable throwable) {
                        throw sneakyThrow(throwable);
                    }
                }

                // Rethrows checked exceptions without declaring them.
                @SuppressWarnings("unchecked")
                private <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
                    throw (T) throwable;
                }
            }));
            return;
        }
        // Types other than Recipe and Blogs stop here with both category lists empty.
        if (!Intrinsics.areEqual(type2, "Blogs")) {
            return;
        }

        ApiService apiInterface2 = (ApiService) AppUtils.createService(ApiService.class);
        LanguagePrefs prefs2 = languagePrefs;
        Intrinsics.checkNotNull(prefs2);
        String language = prefs2.getLanguage();
        Intrinsics.checkNotNull(appHelper);
        String valueOf = String.valueOf(appHelper.getString("id"));

        Call<ResponseBody> callHome2 = apiInterface2.getBlogCategories(language, valueOf);
        // The blog callback repeats the recipe callback's logging, parsing and page handling.
        callHome2.enqueue(new ApiResponseHandler(new ResultCallback() {
            @Override
            public void onResult(boolean success, String msg) {
                try {
                    Intrinsics.checkNotNullParameter(msg, "response");
                    // Log the response in chunks of 4000 characters.
                    if (msg.length() > 4000) {
                        int chunkCount = msg.length() / 4000;
                        if (chunkCount >= 0) {
                            int chunkIndex = 0;
                            while (true) {
                                int startIndex = chunkIndex * 4000;
                                int endIndex = startIndex + 4000;
                                chunkIndex++;
                                String chunk;
                                if (endIndex >= msg.length()) {
                                    chunk = msg.substring(startIndex);
                                } else {
                                    chunk = msg.substring(startIndex, endIndex);
                                }
                                Log.e("Log.e By Robin : ", chunk);
                                if (chunkIndex > chunkCount) break;
                            }
                        }
                    } else {
                        Log.e("Log.e By Robin : ", msg);
                    }

                    // Unlike the recipe callback, this one also closes loadingDialog, and
                    // checkNotNull requires a dialog to exist when the response arrives.
                    Dialog dialog = loadingDialog;
                    Intrinsics.checkNotNull(dialog);
                    try {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    } catch (Exception ignored) {
                    }
                    if (success) {
                        JSONObject jsonObjectMain = new JSONObject(msg);
                        if (Intrinsics.areEqual(jsonObjectMain.getString("status"), "true")) {
                            JSONArray jsonArrayData = jsonObjectMain.getJSONArray("data");
                            for (int i2 = 0; i2 < jsonArrayData.length(); i2++) {
                                JSONObject jsonObjectItem = jsonArrayData.getJSONObject(i2);
                                PopupMenu popupMenu = filterMenu;
                                if (popupMenu != null) {
                                    popupMenu.getMenu().add(jsonObjectItem.getString("title_en"));
                                    ArrayList<String> namesList = categoryNames;
                                    Intrinsics.checkNotNull(namesList);
                                    namesList.add(jsonObjectItem.getString("title_en"));
                                    ArrayList<String> idsList = categoryIds;
                                    Intrinsics.checkNotNull(idsList);
                                    idsList.add(jsonObjectItem.getString("id"));
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("popup");
                                    throw null;
                                }
                            }
                        } else {
                            if (Intrinsics.areEqual(languagePrefs.getLanguage(), "fr")) {
                                Toast.makeText(HomeMoreDataActivity.this, "donn\u00e9es non trouv\u00e9es", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(HomeMoreDataActivity.this, jsonObjectMain.getString("msg"), Toast.LENGTH_SHORT).show();
                            }
                        }
                        if (page > 0) {
                            RecyclerView.Adapter<?> adapter1 = adapter;
                            Intrinsics.checkNotNull(adapter1);
                            adapter1.notifyDataSetChanged();
                        } else {
                            setupRecyclerView(HomeMoreDataActivity.this);
                        }
                        page++;
                    } else {
                        Toast.makeText(HomeMoreDataActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (Throwable throwable) {
                    throw sneakyThrow(throwable);
                }
            }

            // Rethrows checked exceptions without declaring them.
            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
                throw (T) throwable;
            }
        }));
    }

    /**
     * Builds the list UI on the given activity: a vertical, non-reversed LinearLayoutManager, a
     * new HomeItemsAdapter over activity.items, and a HomeMoreDataScrollListener that shares the
     * same layout manager. Each call replaces the layout manager and adapter. addOnScrollListener
     * adds to the listeners already attached, so every call registers one more scroll listener on
     * the RecyclerView.
     */
    public static final void setupRecyclerView(HomeMoreDataActivity activity) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        RecyclerView recyclerView = (RecyclerView) activity.findViewCached(R.id.recycleViewMoreHomeData);
        recyclerView.setLayoutManager(layoutManager);
        ArrayList<VideoSection.VideoItem> arrayList = activity.items;
        Intrinsics.checkNotNull(arrayList);
        activity.adapter = new HomeItemsAdapter(activity, arrayList);
        RecyclerView recyclerView2 = (RecyclerView) activity.findViewCached(R.id.recycleViewMoreHomeData);
        recyclerView2.setAdapter(activity.adapter);
        activity.scrollListener = new HomeMoreDataScrollListener(activity, layoutManager);
        RecyclerView recyclerView3 = (RecyclerView) activity.findViewCached(R.id.recycleViewMoreHomeData);
        RecyclerView.OnScrollListener listener = activity.scrollListener;
        if (listener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("scrollListener");
            throw null;
        }
        recyclerView3.addOnScrollListener(listener);
    }

    /**
     * Pauses the banner before the base class pauses; the first getAdView call only checks that
     * the view was set, throwing if it was not.
     */
    @Override
    public void onPause() {
        getAdView();
        AdView adView2 = getAdView();
        adView2.pause();
        super.onPause();
    }

    /**
     * Resumes the banner after the base class resumes, in the reverse order of onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        getAdView();
        AdView adView2 = getAdView();
        adView2.resume();
    }

    /**
     * Destroys the banner before the activity itself is torn down; getAdView throws if onCreate
     * never assigned it.
     */
    @Override
    public void onDestroy() {
        getAdView().destroy();
        super.onDestroy();
    }

    static {
        initialIndex = 0;
    }
}

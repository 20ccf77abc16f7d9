/*
 * Shows one detail screen for a recipe, a favorite, a blog or article, or a sports item, chosen by
 * the "from" intent extra. onCreate shows or hides sections for that source and starts exactly one
 * request: loadItemDetail for recipes and favorites, loadRecipeDetail for blogs and articles, or
 * an inline sports call whose response goes to ItemDetailResponseCallback. The response callbacks
 * fill the title, HTML body, video link, favorite heart and header image, and for recipes also the
 * ingredient list and the extra-photo strip. The click listeners are all constructed with this
 * activity, whose state is kept in public fields. A banner ad loads only for users whose two
 * subscription preferences both equal "false".
 */
package app.meltefen.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.meltefen.R;

import app.meltefen.listener.AdStatusLogger;
import app.meltefen.listener.ItemShareListener;
import app.meltefen.listener.ImageZoomClickListener;
import app.meltefen.listener.IngredientCheckListener;
import app.meltefen.listener.ItemDetailBackClickListener;
import app.meltefen.listener.ItemDetailResponseCallback;
import app.meltefen.listener.ItemDetailSubmitClickListener;
import app.meltefen.listener.ItemDetailLoadClickListener;
import app.meltefen.listener.LocalizedBaseActivity;
import app.meltefen.listener.VideoLinkClickListener;

import app.adapter.FavoriteImageAdapter;
import app.adapter.IngredientListAdapter;

import app.model.FavoriteRecipe;
import app.model.VideoSection;

import app.common.AppUtils;
import app.common.DataCallback;

import app.common.network.ApiResponseHandler;
import app.common.network.ApiService;
import app.common.network.ResultCallback;

import cc.cloudist.acplibrary.ACProgressFlower;


import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Also acts as the DataCallback for the ingredient list: onMonthsLoaded compares the checked
 * entries with ingredientCount to swap the select-all icon.
 */
public final class ItemDetailActivity extends LocalizedBaseActivity implements DataCallback {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Starts empty, then onCreate overwrites it with String.valueOf of the "link" extra, so a
     * missing extra becomes the text "null". A non-empty "video" field in either detail response
     * replaces it again.
     */
    public String videoLink = "";
    /**
     * Built with String.valueOf, so a missing "id" extra is stored as the text "null", not as
     * null.
     */
    public String itemId;
    /**
     * Set only in onCreate: recipes "0", articles "1", blogs "2", sports "3". The favorite branch
     * and unknown sources leave it null.
     */
    public String categoryType;
    /**
     * Set only in onCreate: recipes "0", blogs and articles "1", sports "2". It stays null for
     * favorites and unknown sources.
     */
    public String layoutType;
    public String sourceType;
    /**
     * Header image URL from the latest detail response, copied from the same field that Glide
     * loads.
     */
    public String imageLink = "";
    /**
     * Created once in onCreate and handed to each new IngredientListAdapter, so the same list
     * carries over when the ingredient list is rebuilt.
     */
    public ArrayList<String> selectedIds;
    public AdView adView;
    /**
     * Replaced by each fetch. Both response callbacks read this field when the response arrives,
     * so they dismiss whichever dialog was built last.
     */
    public ACProgressFlower progressDialog;
    /**
     * Each fetch replaces this with a new list rather than clearing the old one, so an adapter
     * built from an earlier load keeps its own list. ingredientsId holds the matching ids in the
     * same order.
     */
    public ArrayList<FavoriteRecipe> ingredients;
    public ArrayList<String> ingredientsId;
    /**
     * Total number of ingredients parsed by loadItemDetail. Zero hides the ingredient card, and
     * onMonthsLoaded compares it with the number of checked entries.
     */
    public int ingredientCount;
    public IngredientListAdapter ingredientAdapter;
    /**
     * Image URLs from the "images" arrays. It is cleared in place, not replaced, so an adapter
     * already holding it sees the change.
     */
    public ArrayList<String> additionalImages;
    public FrameLayout imageZoomLayout;
    public ArrayList<VideoSection.VideoItem.VideoClip> videoItems;

    /**
     * Keyed by view resource id. Views are looked up once and then reused from this map.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Asks the AppCompat delegate only on a cache miss. A null result is not stored, so a missing
     * id is looked up again on every call. Callers cast the result without a null check.
     */
    public View findCachedView(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = getDelegate().findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_item_details;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The screen is always shown in French
        Locale locale = new Locale("fr");
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());

        Window window = getWindow();
        // setStatusBarColor only takes effect when the window draws the system bar backgrounds, so
        // the flag is added first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.white));

        // Both lists must exist before any response arrives, because the callbacks clear and fill
        // additionalImages and the adapter receives selectedIds.
        selectedIds = new ArrayList<>();
        additionalImages = new ArrayList<>();
        imageZoomLayout = findViewById(R.id.imageZoom);

        // Matching is exact and case-sensitive. A null or unmatched value leaves every section as
        // the layout defines it and starts no request, but the listeners and the ad below are
        // still set up.
        sourceType = getIntent().getStringExtra("from");
        itemId = String.valueOf(getIntent().getStringExtra("id"));
        if (sourceType != null) {
            // Each group accepts several labels, both English and French, for the same kind of
            // item.
            switch (sourceType) {
                case "Blogs":
                case "Articles":
                    ((CardView) findCachedView(R.id.cvCategory)).setVisibility(View.GONE);
                    ((CardView) findCachedView(R.id.cvSubTitle)).setVisibility(View.GONE);
                    ((LinearLayoutCompat) findCachedView(R.id.lytPreperationTime)).setVisibility(View.GONE);
                    ((CardView) findCachedView(R.id.cvIngradients)).setVisibility(View.GONE);
                    ((RecyclerView) findCachedView(R.id.recyclerVideo)).setVisibility(View.GONE);
                    ((HtmlTextView) findCachedView(R.id.textViewSubTitleWithOutCard)).setVisibility(View.VISIBLE);
                    ((CardView) findCachedView(R.id.cvRecipeType)).setVisibility(View.GONE);
                    // Blogs and articles share one layout code, and categoryType on the next line
                    // tells them apart.
                    layoutType = "1";

                    // Blogs are requested with type "2", articles with type "1"
                    categoryType = "Blogs".equals(sourceType) ? "2" : "1";
                    if ("Blogs".equals(sourceType)) loadRecipeDetail(String.valueOf(getIntent().getStringExtra("id")), "2");
                    else loadRecipeDetail(String.valueOf(getIntent().getStringExtra("id")), "1");
                    break;
                // The sports response is parsed by ItemDetailResponseCallback, not by the
                // callbacks in this class. The recycler that stays visible here is the video list.
                case "Sport":
                case "Sports":
                case "Des sports": {
                    ((CardView) findCachedView(R.id.cvCategory)).setVisibility(View.GONE);
                    ((LinearLayoutCompat) findCachedView(R.id.lytPreperationTime)).setVisibility(View.GONE);
                    ((CardView) findCachedView(R.id.cvIngradients)).setVisibility(View.GONE);
                    ((CardView) findCachedView(R.id.cvSubTitle)).setVisibility(View.GONE);
                    ((HtmlTextView) findCachedView(R.id.textViewSubTitleWithOutCard)).setVisibility(View.VISIBLE);
                    ((RecyclerView) findCachedView(R.id.recyclerVideo)).setVisibility(View.VISIBLE);
                    ((CardView) findCachedView(R.id.cvRecipeType)).setVisibility(View.GONE);
                    // Both lists are empty before the sports request so that the response handler
                    // has lists to fill.
                    videoItems = new ArrayList<>();
                    String recipeId = String.valueOf(getIntent().getStringExtra("id"));
                    ingredients = new ArrayList<>();
                    ACProgressFlower.Builder builder = new ACProgressFlower.Builder(this);
                    builder.direction(100);
                    builder.themeColor(Color.WHITE);
                    builder.fadeColor(Color.DKGRAY);
                    // Built the same way in all three fetch paths, so each request shows the same
                    // progress indicator.
                    progressDialog = AppUtils.buildDialog(builder, null, "Builder(c)\n            .\u2026lor(Color.DKGRAY).build()", false);
                    ApiService service = (ApiService) AppUtils.createService(ApiService.class);
                    // Argument order differs between the three ApiService calls: here it is
                    // language, id, user id. Also, this path reads the user id with
                    // appHelper.getString, while the other two use AppUtils.getPrefValue.
                    Call<ResponseBody> call = service.getSportsById(languagePrefs.getLanguage(), recipeId,
                            String.valueOf(appHelper.getString("id")));
                    call.enqueue(new ApiResponseHandler(new ItemDetailResponseCallback(this)));
                    // Setting the codes after enqueue is fine: Retrofit on Android delivers the
                    // callback later on the main thread, after onCreate has returned.
                    categoryType = "3";
                    layoutType = "2";
                    break;
                }
                // Matches the recipe branch except that the recipe-type card, the preparation
                // steps and the add button are left as the layout defines them. categoryType and
                // layoutType stay null.
                case "favorite":
                    ((CardView) findCachedView(R.id.cvCategory)).setVisibility(View.VISIBLE);
                    ((CardView) findCachedView(R.id.cvSubTitle)).setVisibility(View.VISIBLE);
                    ((LinearLayoutCompat) findCachedView(R.id.lytPreperationTime)).setVisibility(View.VISIBLE);
                    ((CardView) findCachedView(R.id.cvIngradients)).setVisibility(View.VISIBLE);
                    ((RecyclerView) findCachedView(R.id.recyclerVideo)).setVisibility(View.GONE);
                    ((HtmlTextView) findCachedView(R.id.textViewSubTitleWithOutCard)).setVisibility(View.GONE);
                    loadItemDetail(String.valueOf(getIntent().getStringExtra("id")));
                    break;
                case "Recipe":
                case "Recipes":
                case "Recettes":
                    ((CardView) findCachedView(R.id.cvCategory)).setVisibility(View.VISIBLE);
                    ((CardView) findCachedView(R.id.cvSubTitle)).setVisibility(View.VISIBLE);
                    ((LinearLayoutCompat) findCachedView(R.id.lytPreperationTime)).setVisibility(View.VISIBLE);
                    ((CardView) findCachedView(R.id.cvIngradients)).setVisibility(View.VISIBLE);
                    ((RecyclerView) findCachedView(R.id.recyclerVideo)).setVisibility(View.GONE);
                    ((HtmlTextView) findCachedView(R.id.textViewSubTitleWithOutCard)).setVisibility(View.GONE);
                    ((HtmlTextView) findCachedView(R.id.textViewPreperationSteps)).setVisibility(View.VISIBLE);
                    ((Button) findCachedView(R.id.btnAddToList)).setVisibility(View.VISIBLE);
                    ((CardView) findCachedView(R.id.cvRecipeType)).setVisibility(View.VISIBLE);
                    // The request starts before the codes below are set. The response cannot
                    // arrive until onCreate has finished, so the callback still sees them.
                    loadItemDetail(String.valueOf(getIntent().getStringExtra("id")));
                    layoutType = "0";
                    categoryType = "0";
                    break;
                default:
                    break;
            }
        }

        ((AppCompatImageView) findCachedView(R.id.ingredientCheckBox)).setOnClickListener(new IngredientCheckListener(this));
        imageZoomLayout.setOnClickListener(new ImageZoomClickListener(this));
        ((AppCompatImageView) findCachedView(R.id.btnBack)).setOnClickListener(new ItemDetailBackClickListener(this));
        // Read again here, after the switch, so it holds the intent value until a detail response
        // supplies a non-empty video.
        videoLink = String.valueOf(getIntent().getStringExtra("link"));
        ((AppCompatImageView) findCachedView(R.id.btnPlay)).setVisibility(View.VISIBLE);
        ((AppCompatImageView) findCachedView(R.id.btnPlay)).setOnClickListener(new VideoLinkClickListener(this));
        ((AppCompatImageView) findCachedView(R.id.btnBookMark)).setOnClickListener(new ItemShareListener(this));
        ((Button) findCachedView(R.id.btnAddToList)).setOnClickListener(new ItemDetailSubmitClickListener(this));
        ((AppCompatImageView) findCachedView(R.id.btnLike)).setOnClickListener(new ItemDetailLoadClickListener(this));

        adView = findViewById(R.id.adView);
        // Ads load only when both flags equal "false". Any other stored value hides the ad view
        // instead.
        if (AppUtils.isPrefEqual(appHelper, "isPaidUser", "false")
                && AppUtils.isPrefEqual(appHelper, "isWeightSubscribed", "false")) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            // The listener is attached after loadAd has been called.
            adView.setAdListener(new AdStatusLogger());
        } else adView.setVisibility(View.GONE);
    }

    @SuppressLint("SetTextI18n")
    public final void loadItemDetail(String itemId) {

        // New lists each time, so repeated calls never add to the ingredients of an earlier load.
        ingredients = new ArrayList<>();
        ingredientsId = new ArrayList<>();
        if (ingredients != null) {
            ingredients.clear();
            ingredientsId.clear();
        }
        // Cleared here because the response loop only appends, which would otherwise duplicate
        // photos on a reload.
        if (additionalImages != null) additionalImages.clear();

        ACProgressFlower.Builder builder = new ACProgressFlower.Builder(this);
        builder.direction(100);
        builder.themeColor(Color.WHITE);
        builder.fadeColor(Color.DKGRAY);
        progressDialog = AppUtils.buildDialog(builder, null, "Builder(c)\n            .\u2026lor(Color.DKGRAY).build()", false);

        ApiService service = (ApiService) AppUtils.createService(ApiService.class);
        // The server call takes its arguments in the order item id, user id, language.
        String userId = AppUtils.getPrefValue(appHelper, "id");
        Call<ResponseBody> call = service.getRecipeById(itemId, userId, languagePrefs.getLanguage());
        call.enqueue(new ApiResponseHandler(new ResultCallback() {
            @Override
            public void onResult(boolean success, String response) {
                try {
                    // Logcat truncates long lines, so the response is logged in 4000-character chunks
                    if (response.length() > 4000) {
                        // The loop runs length/4000 + 1 times. For 9000 characters it logs 0–4000,
                        // 4000–8000 and 8000–9000. For exactly 8000 the third pass starts at 8000
                        // and logs an empty chunk.
                        for (int i = 0; i <= response.length() / 4000; i++) {
                            String chunk;
                            if ((i + 1) * 4000 >= response.length()) {
                                chunk = response.substring(i * 4000);
                            } else {
                                chunk = response.substring(i * 4000, (i + 1) * 4000);
                            }
                            Log.e("Log.e By Alex : ", chunk);
                        }
                    } else Log.e("Log.e By Alex : ", response);

                    Dialog mDialog = progressDialog;
                    try {
                        // The dialog is dismissed before parsing. Any exception, including a
                        // NullPointerException when no dialog was built, is caught here so that
                        // rendering still goes ahead.
                        if (mDialog.isShowing()) mDialog.dismiss();
                    } catch (Exception e) {
                    }

                    if (success) {
                        JSONObject Json = new JSONObject(response);
                        // Compared as text. Any status other than "true" shows a toast: a fixed
                        // French message when the app language is "fr", otherwise the server's
                        // "msg".
                        if ("true".equals(Json.getString("status"))) {
                            JSONArray JsonArray = Json.getJSONArray("data");
                            // Each entry in "data" overwrites the same views, so with several
                            // entries the last one's title, image and fields win. Ingredients and
                            // photos, however, build up across all entries.
                            for (int i = 0; i < JsonArray.length(); i++) {
                                JSONObject itemJson = JsonArray.getJSONObject(i);
                                // An empty title is skipped, which also prevents substring(0, 1)
                                // from failing on an empty string. For example, "salade" becomes
                                // "Salade".
                                if (!"".equals(itemJson.getString("title_en"))) {
                                    String title = itemJson.getString("title_en");
                                    ((TextView) findCachedView(R.id.textViewTitle))
                                            .setText(title.substring(0, 1).toUpperCase() + title.substring(1));
                                }

                                // The same HTML goes into both views. onCreate has already decided
                                // which of the two is visible for this source.
                                String strDesc = itemJson.getString("preparation_steps_en");

                                HtmlTextView textViewPreperationSteps = (HtmlTextView) findCachedView(R.id.textViewPreperationSteps);
                                textViewPreperationSteps.setHtml(
                                        strDesc,
                                        new HtmlHttpImageGetter(textViewPreperationSteps)
                                );

                                HtmlTextView textViewSubTitleWithOutCard = (HtmlTextView) findCachedView(R.id.textViewSubTitleWithOutCard);
                                textViewSubTitleWithOutCard.setHtml(
                                        strDesc,
                                        new HtmlHttpImageGetter(textViewSubTitleWithOutCard)
                                );
                                // The video key is optional. When it is missing or empty,
                                // videoLink keeps the intent's link, and the play button is
                                // already visible from onCreate.
                                if (itemJson.has("video")) {
                                    if (!"".equals(itemJson.getString("video"))) {
                                        videoLink = itemJson.getString("video");
                                        ((AppCompatImageView) findCachedView(R.id.btnPlay)).setVisibility(View.VISIBLE);
                                    }
                                }
                                ((EditText) findCachedView(R.id.textCategory)).setText(itemJson.getString("category_en_data"));

                                ((EditText) findCachedView(R.id.textPreperationTime)).setText(itemJson.getString("preparation_time"));

                                EditText textPortion = (EditText) findCachedView(R.id.textPortion);
                                // Portion must be an integer string. For example, "4" shows "4 "
                                // plus the person label plus "s", while "1" or "0" show no "s".
                                // Non-numeric text throws NumberFormatException, which the
                                // JSONException handler does not catch.
                                if (Integer.parseInt(itemJson.getString("portion")) > 1) textPortion.setText(
                                        itemJson.getString("portion") + " " + getString(R.string.persion) + "s");
                                else textPortion.setText(itemJson.getString("portion") + " " + getString(
                                        R.string.persion));

                                ((EditText) findCachedView(R.id.textRecipeType)).setText(itemJson.getString("recipe_type_en_data"));

                                // Any value other than "0" fills the heart. Nothing here turns it
                                // back to empty.
                                if (!"0".equals(itemJson.getString("favorite"))) {
                                    AppCompatImageView btnLike = (AppCompatImageView) findCachedView(R.id.btnLike);
                                    btnLike.setImageResource(R.drawable.heart_filled);
                                    btnLike.setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
                                }

                                // Glide is tied to this activity's lifecycle. The placeholder is
                                // shown both while the image loads and when the load fails.
                                Glide.with(ItemDetailActivity.this).load(itemJson.getString("recipe_image"))
                                        .placeholder(R.drawable.image_placeholder).error(R.drawable.image_placeholder).into(
                                                (AppCompatImageView) findCachedView(R.id.imageViewHeader)
                                        );
                                imageLink = itemJson.getString("recipe_image");
                                JSONArray JsonIngredients = itemJson.getJSONArray("ingredients");
                                // Adds the ingredients already collected from earlier entries.
                                // With entries holding 3 and then 2 ingredients, it becomes 3 and
                                // then 5, so after the loop it equals the total.
                                ingredientCount = ingredients.size() + JsonIngredients.length();
                                for (int j = 0; j < JsonIngredients.length(); j++) {
                                    JSONObject JsonIngredient = JsonIngredients.getJSONObject(j);
                                    String ingredientsId = JsonIngredient.getString("id");
                                    String recipeId = "";
                                    // recipe_id is optional and defaults to "". The other
                                    // ingredient keys are required and throw if missing.
                                    if (JsonIngredient.has("recipe_id")) {
                                        recipeId = JsonIngredient.getString("recipe_id");
                                    }
                                    String titleEn = JsonIngredient.getString("title_en");
                                    String image = JsonIngredient.getString("image");
                                    String createdDate = JsonIngredient.getString("created_date");

                                    ingredients.add(
                                            new FavoriteRecipe(ingredientsId,
                                                    recipeId,
                                                    titleEn,
                                                    image,
                                                    createdDate,
                                                    false)
                                    );
                                    // Qualified with the class name because the local
                                    // ingredientsId string hides the list field.
                                    ItemDetailActivity.this.ingredientsId.add(ingredientsId);
                                }

                                // Each element is an object whose "image" string is appended to
                                // the shared photo list.
                                JSONArray jsonArray = itemJson.getJSONArray("images");
                                for (int jj = 0; jj < jsonArray.length(); jj++) {
                                    additionalImages.add(
                                            jsonArray.getJSONObject(jj).getString("image")
                                    );
                                }
                            }

                            // Runs once after all entries have been parsed, so the adapter sees
                            // the full ingredient list and the final count.
                            setupIngredientsList();
                            // With no extra photos, the count label and strip are left as the
                            // layout defines them.
                            if (additionalImages.size() > 0) {
                                TextView txtAdditionalPhotoCount = (TextView) findCachedView(R.id.txtAdditionalPhotoCount);
                                RecyclerView recyclerOtherImages = (RecyclerView) findCachedView(R.id.recyclerOtherImages);
                                txtAdditionalPhotoCount.setVisibility(View.VISIBLE);
                                recyclerOtherImages.setVisibility(View.VISIBLE);
                                String textToShow;
                                // More than one photo shows the plural label followed by the
                                // count, for example the label then "3". Exactly one photo shows
                                // the singular label with no number.
                                if (additionalImages.size() > 1) {
                                    String str_photos = getResources().getString(R.string.additionalPicturesPhotos) + " ";
                                    textToShow = str_photos + additionalImages.size();
                                } else textToShow = getResources().getString(R.string.additionalPicturesPhoto);

                                txtAdditionalPhotoCount.setText(textToShow);
                                recyclerOtherImages.setLayoutManager(
                                        new LinearLayoutManager(
                                                ItemDetailActivity.this,
                                                LinearLayoutManager.HORIZONTAL,
                                                false
                                        ));
                                FavoriteImageAdapter obj =
                                        new FavoriteImageAdapter(
                                                ItemDetailActivity.this,
                                                additionalImages
                                        );
                                recyclerOtherImages.setAdapter(obj);
                            }

                        } else Toast.makeText(ItemDetailActivity.this,
                                "fr".equals(languagePrefs.getLanguage()) ? "données non trouvées"
                                        : Json.getString("msg"),
                                Toast.LENGTH_SHORT).show();

                    } else Toast.makeText(ItemDetailActivity.this, response, Toast.LENGTH_SHORT)
                            .show();
                } catch (JSONException e) {
                    // JSONException is checked and onResult cannot declare it, so the helper
                    // throws it on unchanged. The leading throw only satisfies the compiler,
                    // because the helper never returns.
                    throw rethrowUnchecked(e);
                }
            }
        }));
    }

    /**
     * Unlike loadItemDetail, "data" here is a single object, and no ingredients or photos are
     * parsed. type is sent as given: "1" or "2" from onCreate.
     */
    public final void loadRecipeDetail(String itemId, String type) {

        ingredients = new ArrayList<>();
        ingredientsId = new ArrayList<>();
        if (ingredients != null) {
            ingredients.clear();
            ingredientsId.clear();
        }
        // The lists are reset so that a later setupIngredientsList or adapter never sees entries
        // from an earlier recipe load.
        if (additionalImages != null) additionalImages.clear();

        ACProgressFlower.Builder builder = new ACProgressFlower.Builder(this);
        builder.direction(100);
        builder.themeColor(Color.WHITE);
        builder.fadeColor(Color.DKGRAY);
        progressDialog = AppUtils.buildDialog(builder, null, "Builder(c)\n            .\u2026lor(Color.DKGRAY).build()", false);

        ApiService service = (ApiService) AppUtils.createService(ApiService.class);
        String userId = AppUtils.getPrefValue(appHelper, "id");
        // The argument order here is user id, item id, type, language, which differs from the
        // recipe and sports calls.
        Call<ResponseBody> call = service.getArticleBlogById(userId,
                itemId,
                type,
                languagePrefs.getLanguage()
        );
        call.enqueue(new ApiResponseHandler(
                new ResultCallback() {
                    @Override
                    public void onResult(boolean success, String response) {
                        try {
                            AppUtils utils = AppUtils.INSTANCE;
                            utils.logLong(response);
                            // The AppUtils helpers do the logging, dismissing and capitalizing
                            // that loadItemDetail writes out inline.
                            utils.dismissSafely(progressDialog);

                            if (success) {
                                JSONObject Json = new JSONObject(response);
                                if ("true".equals(Json.getString("status"))) {
                                    JSONObject JsonArray = Json.getJSONObject("data");
                                    if (!"".equals(JsonArray.getString("title_en"))) ((TextView) findCachedView(R.id.textViewTitle)).setText(
                                            utils.capitalize(JsonArray.getString("title_en")));
                                    // Articles and blogs use description_en where recipes use
                                    // preparation_steps_en, and both go into the same two HTML
                                    // views.
                                    String strDesc = JsonArray.getString("description_en");
                                    HtmlTextView textViewPreperationSteps = (HtmlTextView) findCachedView(R.id.textViewPreperationSteps);
                                    textViewPreperationSteps.setHtml(
                                            strDesc,
                                            new HtmlHttpImageGetter(textViewPreperationSteps)
                                    );
                                    HtmlTextView textViewSubTitleWithOutCard = (HtmlTextView) findCachedView(R.id.textViewSubTitleWithOutCard);
                                    textViewSubTitleWithOutCard.setHtml(
                                            strDesc,
                                            new HtmlHttpImageGetter(textViewSubTitleWithOutCard)
                                    );

                                    if (JsonArray.has("video")) {
                                        if (!"".equals(JsonArray.getString("video"))) {
                                            videoLink = JsonArray.getString("video");
                                            ((AppCompatImageView) findCachedView(R.id.btnPlay)).setVisibility(View.VISIBLE);
                                        }
                                    }
                                    // As with recipes, any value other than "0" marks the item as
                                    // a favorite.
                                    if (!"0".equals(JsonArray.getString("favorite"))) {
                                        AppCompatImageView btnLike = (AppCompatImageView) findCachedView(R.id.btnLike);
                                        btnLike.setImageResource(R.drawable.heart_filled);
                                        btnLike.setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
                                    }

                                    Glide.with(ItemDetailActivity.this).load(JsonArray.getString("image"))
                                            .placeholder(R.drawable.image_placeholder).error(R.drawable.image_placeholder).into(
                                                    (AppCompatImageView) findCachedView(R.id.imageViewHeader)
                                            );

                                    imageLink = JsonArray.getString("image");
                                } else utils.showToast(ItemDetailActivity.this,
                                        "fr".equals(languagePrefs.getLanguage()) ? "données non trouvées"
                                                : Json.getString("msg"));

                            } else utils.showToast(ItemDetailActivity.this, response);
                        } catch (JSONException e) {
                            throw rethrowUnchecked(e);
                        }
                    }

                }
        ));
    }

    public final void setupIngredientsList() {
        if (ingredientAdapter != null) {
            ingredientAdapter = null;
        }
        // Only hides the card. A later call with a nonzero count does not show it again.
        if (ingredientCount == 0) ((CardView) findCachedView(R.id.cvIngradients)).setVisibility(View.GONE);
        RecyclerView recyclerIngradiants = (RecyclerView) findCachedView(R.id.recyclerIngradiants);
        // A new layout manager and adapter are set on every call, replacing the previous ones.
        recyclerIngradiants.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter receives the activity's ingredients and selectedIds lists themselves,
        // together with this activity as its callback target.
        ingredientAdapter = new IngredientListAdapter(ingredients, this, selectedIds);
        recyclerIngradiants.setAdapter(ingredientAdapter);
    }

    @Override
    public void onPause() {
        // Pauses the ad before the base class pauses.
        adView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the ad only after the base class has resumed.
        adView.resume();
    }

    @Override
    public void onDestroy() {
        // The ad view is destroyed before the activity finishes tearing down. It exists even when
        // hidden, because it is always looked up in onCreate.
        adView.destroy();
        super.onDestroy();
    }

    @Override
    public void onMonthsLoaded(List<String> checkedItems) {
        AppCompatImageView ingredientCheckBox = (AppCompatImageView) findCachedView(R.id.ingredientCheckBox);
        if (checkedItems.size() == ingredientCount) ingredientCheckBox.setImageResource(
                R.drawable.selection_icon_white
        );
        else ingredientCheckBox.setImageResource(R.drawable.green_circle);

        Log.e("checkedList:", checkedItems.toString());

    }

    @Override
    public void onEntryUpdated(String type, int position, boolean checked) {
    }

    /** Rethrows a checked exception unchanged from a callback that cannot declare it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast is unchecked and erased at run time, so the original exception is thrown as is.
        // At the call site T is inferred as an unchecked type, so the caller needs no throws
        // clause.
        throw (T) thrown;
    }

}

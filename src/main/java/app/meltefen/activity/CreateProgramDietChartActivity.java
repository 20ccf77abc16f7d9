/*
 * Drives a three-level diet chart picker: a header list, a middle list of categories, and a child
 * list holding the options of the category at the shared AppConstants.selectedPosition. onCreate
 * forces the French locale and sets the status bar to the white color resource. It then builds a
 * loading dialog, resets programItems and the shared position, and queues a diet-components
 * request answered through CreateProgramDietChartResponseHandler. Adapters report taps through
 * onEntryUpdated, which edits the selected category's children, options, sortOrder and expanded
 * flag, redraws an adapter and usually rebuilds the child list. programItems, headerAdapter and
 * middleAdapter must be filled before any tap event arrives, since onEntryUpdated uses them
 * directly.
 */
package app.meltefen.activity;

import android.graphics.Color;
import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.meltefen.R;
import cc.cloudist.acplibrary.ACProgressFlower;

import app.adapter.ChildDietAdapter;
import app.adapter.HeaderDietAdapter;
import app.adapter.MiddleDietAdapter;
import app.common.AppConstants;
import app.common.DataCallback;
import app.common.LanguagePrefs;
import app.common.network.ApiResponseHandler;
import app.common.network.ApiService;
import app.common.network.RetrofitFactory;
import app.meltefen.listener.CreateProgramBackClickListener;
import app.meltefen.listener.CreateProgramDietChartResponseHandler;
import app.meltefen.listener.DietChartSubmitListener;
import app.meltefen.listener.LocalizedBaseActivity;
import app.model.MenuCategory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

import org.json.JSONArray;

import app.common.AppUtils;

public final class CreateProgramDietChartActivity extends LocalizedBaseActivity implements DataCallback {
    /**
     * Static, so one list is shared by every instance; onCreate swaps in a new empty list each
     * time the screen is created, and onEntryUpdated indexes it by AppConstants.selectedPosition.
     */
    public static ArrayList<MenuCategory> programItems;
    public JSONArray foodArray;
    public cc.cloudist.acplibrary.ACProgressFlower loadingDialog;
    public HeaderDietAdapter headerAdapter;
    public MiddleDietAdapter middleAdapter;
    public ChildDietAdapter childAdapter;

    public String userId = "";
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public int getLayoutResId() {
        return R.layout.activity_create_program_diet_chart;
    }

    /**
     * Returns the view for id i, searching through the AppCompat delegate only on the first
     * request and caching the hit; a missing id returns null and is not stored, so each later call
     * searches again.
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

        Window window = getWindow();
        // Integer.MIN_VALUE is the flag that lets the window draw the system bar backgrounds
        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor(androidx.core.content.ContextCompat.getColor(this, R.color.white));
        // Forces French as both the JVM default locale and the resource locale, independently of
        // the language sent with the request below; it runs after super.onCreate.
        Locale locale = new Locale("fr");
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());

        // Read from the "id" preference; the request below reads the same key again instead of
        // using this field.
        userId = AppUtils.getPrefValue(appHelper, "id");

        ((AppCompatImageView) findCachedView(R.id.ivBack)).setOnClickListener(new CreateProgramBackClickListener(this));

        // Loading dialog: white theme with a dark gray fade
        ACProgressFlower.Builder loadingDialogBuilder = new ACProgressFlower.Builder(this);
        loadingDialogBuilder.direction(100);
        loadingDialogBuilder.themeColor(Color.WHITE);
        loadingDialogBuilder.fadeColor(Color.DKGRAY);
        loadingDialog = AppUtils.buildDialog(loadingDialogBuilder, null, "Builder(c)\n            .…lor(Color.DKGRAY).build()", false);

        // Resets the shared position to the first category before any data arrives, so a position
        // left from an earlier visit cannot index past the new list.
        AppConstants.selectedPosition = 0;
        ArrayList<MenuCategory> arrayList = new ArrayList<>();
        programItems = arrayList;
        arrayList.clear();

        ApiService apiService = new RetrofitFactory().createRetrofit().create(ApiService.class);
        LanguagePrefs languagePrefs = this.languagePrefs;
        // The request takes the current language, the stored user id and the static
        // AppConstants.VEGETARIAN. The response is handled by DietChartResponseListener.
        Call<ResponseBody> dietComponents = apiService.getDietComponents(languagePrefs.getLanguage(), AppUtils.getPrefValue(appHelper, "id"), AppConstants.VEGETARIAN);
        // enqueue returns at once and the response arrives later, so programItems is still empty
        // when onCreate ends, and the next button is wired before any data exists.
        dietComponents.enqueue(new ApiResponseHandler(new CreateProgramDietChartResponseHandler(this)));

        ((AppCompatImageView) findCachedView(R.id.btnNext)).setOnClickListener(new DietChartSubmitListener(this));
    }

    /**
     * Rebuilds the child list from scratch: drops the old layout manager and adapter, then
     * attaches a new vertical LinearLayoutManager and a new ChildDietAdapter over list, passing
     * this activity twice; the fresh manager starts scrolled to the top.
     */
    public final void updateChildList(final ArrayList<MenuCategory.SelectableOption> list) {
        if (((RecyclerView) findCachedView(R.id.recyclerViewChild)).getLayoutManager() != null) {
            ((RecyclerView) findCachedView(R.id.recyclerViewChild)).setLayoutManager(null);
        }
        if (childAdapter != null) {
            childAdapter = null;
        }
        ((RecyclerView) findCachedView(R.id.recyclerViewChild)).setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        childAdapter = new ChildDietAdapter(this, list, this);
        ((RecyclerView) findCachedView(R.id.recyclerViewChild)).setAdapter(childAdapter);
    }

    @Override
    public void onMonthsLoaded(List<String> checkedItemList) {
        // Nothing to do on this screen.
    }

    /**
     * Dispatches adapter events by type, always on the category at AppConstants.selectedPosition,
     * which must be set first. "header" only scrolls, "middle" selects or clears all children,
     * "child" toggles one option and "middle_" syncs the header. The header, middle and middle_
     * branches break to the final updateChildList, while "child" and unknown types return without
     * rebuilding the child list.
     */
    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void onEntryUpdated(String type, int position, boolean checked) {
        Log.e("POSITION------", "" + AppConstants.selectedPosition);
        switch (type) {
            case "header":
                ((RecyclerView) findCachedView(R.id.recyclerViewMiddle)).scrollToPosition(AppConstants.selectedPosition);
                break;
            case "middle": {
                // Select-all: options is cleared first so checking again cannot duplicate entries,
                // then each child is marked selected and gets an Option of its id and restriction.
                // With children of ids 4, 7 and 9, options becomes [4, 7, 9] and sortOrder 3.
                if (checked) {
                    programItems.get(AppConstants.selectedPosition).options.clear();
                    int size = programItems.get(AppConstants.selectedPosition).children.size();
                    for (int i = 0; i < size; i++) {
                        programItems.get(AppConstants.selectedPosition).children.get(i).selected = true;
                        ArrayList<MenuCategory.Option> selectedOptions = programItems.get(AppConstants.selectedPosition).options;
                        String id = String.valueOf(programItems.get(AppConstants.selectedPosition).children.get(i).id);
                        String title = String.valueOf(programItems.get(AppConstants.selectedPosition).children.get(i).restriction);
                        selectedOptions.add(new MenuCategory.Option(id, title));
                    }
                } else {
                    int size = programItems.get(AppConstants.selectedPosition).children.size();
                    for (int i = 0; i < size; i++) {
                        programItems.get(AppConstants.selectedPosition).children.get(i).selected = false;
                    }
                    programItems.get(AppConstants.selectedPosition).options.clear();
                }
                MenuCategory menuCategory = programItems.get(AppConstants.selectedPosition);
                // sortOrder holds the count of selected options, not a position; the child branch
                // compares it with the child count.
                menuCategory.sortOrder = programItems.get(AppConstants.selectedPosition).options.size();
                RecyclerView.Adapter<?> adapter = this.middleAdapter;
                adapter.notifyDataSetChanged();
                ((RecyclerView) findCachedView(R.id.recyclerViewMiddle)).scrollToPosition(AppConstants.selectedPosition);
                break;
            }
            case "child": {
                ArrayList<MenuCategory.Option> selectedOptions = programItems.get(AppConstants.selectedPosition).options;
                String id = String.valueOf(programItems.get(AppConstants.selectedPosition).children.get(position).id);
                String title = String.valueOf(programItems.get(AppConstants.selectedPosition).children.get(position).restriction);
                if (checked) {
                    selectedOptions.add(new MenuCategory.Option(id, title));
                } else {
                    // remove(Object) takes out the first element that equals this freshly built
                    // Option, as judged by Option's equals.
                    selectedOptions.remove(new MenuCategory.Option(id, title));
                }
                MenuCategory menuCategory = programItems.get(AppConstants.selectedPosition);
                menuCategory.sortOrder = programItems.get(AppConstants.selectedPosition).options.size();
                StringBuilder builder = AppUtils.newStringBuilder("");
                Log.e("size", builder.append(programItems.get(AppConstants.selectedPosition).sortOrder).toString());
                int selectedCount = programItems.get(AppConstants.selectedPosition).sortOrder;
                // With 3 children, picking the third makes the count 3 and marks the category
                // expanded; unpicking one drops it to 2, below 3, and clears the flag.
                if (selectedCount == programItems.get(AppConstants.selectedPosition).children.size()) {
                    programItems.get(AppConstants.selectedPosition).expanded = true;
                } else if (programItems.get(AppConstants.selectedPosition).sortOrder < programItems.get(AppConstants.selectedPosition).children.size()) {
                    programItems.get(AppConstants.selectedPosition).expanded = false;
                } else if (programItems.get(AppConstants.selectedPosition).sortOrder == 0) {
                    programItems.get(AppConstants.selectedPosition).options.clear();
                }
                RecyclerView.Adapter<?> adapter = this.middleAdapter;
                adapter.notifyDataSetChanged();
                // Returning skips the child list rebuild, so the child adapter is left as it is
                // after a single toggle.
                return;
            }
            // Keeps the header and middle lists in step at the shared position; the header redraw
            // lets its newly copied selectedPosition take effect.
            case "middle_": {
                HeaderDietAdapter headerDietAdapter = this.headerAdapter;
                headerDietAdapter.selectedPosition = AppConstants.selectedPosition;
                ((RecyclerView) findCachedView(R.id.recyclerViewMiddle)).scrollToPosition(AppConstants.selectedPosition);
                ((RecyclerView) findCachedView(R.id.recyclerViewHeader)).scrollToPosition(AppConstants.selectedPosition);
                RecyclerView.Adapter<?> adapter = this.headerAdapter;
                adapter.notifyDataSetChanged();
                break;
            }
            default:
                return;
        }
        updateChildList(programItems.get(AppConstants.selectedPosition).children);
    }
}

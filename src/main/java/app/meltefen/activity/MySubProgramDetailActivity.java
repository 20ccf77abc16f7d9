/*
 * Shows one meal-plan day: a title plus four string lists taken from intent extras under
 * "breakfast", "lunch", "snacks" and "dinner". Each list goes into its own vertical RecyclerView
 * through a ProgramNotesAdapter, in the fixed order breakfast, lunch, snack, dinner. All four
 * extras are required, since a missing one reaches Objects.requireNonNull as null and stops
 * onCreate with a NullPointerException. Views are looked up through getCachedView, which memoizes
 * findViewById results in viewCache.
 */
package app.meltefen.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.meltefen.R;

import app.adapter.ProgramNotesAdapter;
import app.common.AppUtils;
import app.meltefen.listener.LocalizedBaseActivity;
import app.meltefen.listener.MySubProgramBackListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public final class MySubProgramDetailActivity extends LocalizedBaseActivity {

    public Map<Integer, View> viewCache = new LinkedHashMap();
    /**
     * Filled in onCreate from serializable intent extras via raw casts, so element types are not
     * checked at that point.
     */
    public ArrayList<String> breakfastItems;
    public ArrayList<String> lunchItems;
    public ArrayList<String> snackItems;
    public ArrayList<String> dinnerItems;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_sub_program_detail;
    }

    public static final int DEFAULT_CODE = 0;

    /**
     * Caches only views that exist; an unknown id returns null and is looked up again on the next
     * call.
     */
    public View getCachedView(int i2) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(i2);
        if (view == null) {
            View f2 = getDelegate().findViewById(i2);
            view = null;
            if (f2 != null) {
                map.put(i2, f2);
                view = f2;
            }
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppUtils.INSTANCE.setLocale(this, "fr");
        AppUtils.INSTANCE.applyStatusBarColor(this);
        getCachedView(R.id.btnBack).setOnClickListener(new MySubProgramBackListener(this));

        // The title extra is shown as given in toolTitle1.
        String title = getIntent().getStringExtra("title");
        // An extra stored as something other than an ArrayList makes this cast throw
        // ClassCastException.
        this.breakfastItems = (ArrayList) getIntent().getSerializableExtra("breakfast");
        this.lunchItems = (ArrayList) getIntent().getSerializableExtra("lunch");
        // The extra key is "snacks", while the field and view use the singular name.
        this.snackItems = (ArrayList) getIntent().getSerializableExtra("snacks");
        this.dinnerItems = (ArrayList) getIntent().getSerializableExtra("dinner");

        ((TextView) getCachedView(R.id.toolTitle1)).setText(title);

        ((RecyclerView) getCachedView(R.id.recyclerViewBreakFast)).setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        ArrayList<String> arrayList = this.breakfastItems;
        // A missing "breakfast" extra fails here before any adapter is attached, leaving the later
        // lists unset.
        Objects.requireNonNull(arrayList);
        ProgramNotesAdapter programNotesAdapter = new ProgramNotesAdapter(arrayList);
        ((RecyclerView) getCachedView(R.id.recyclerViewBreakFast)).setAdapter(programNotesAdapter);

        ((RecyclerView) getCachedView(R.id.recyclerViewLunch)).setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The same null check applies to lunch, then snacks and dinner, each stopping onCreate on
        // the first missing list.
        ArrayList<String> arrayList2 = this.lunchItems;
        Objects.requireNonNull(arrayList2);
        ProgramNotesAdapter programNotesAdapter2 = new ProgramNotesAdapter(arrayList2);
        ((RecyclerView) getCachedView(R.id.recyclerViewLunch)).setAdapter(programNotesAdapter2);
        ((RecyclerView) getCachedView(R.id.recyclerViewSnack)).setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        ArrayList<String> arrayList3 = this.snackItems;
        Objects.requireNonNull(arrayList3);
        ProgramNotesAdapter programNotesAdapter3 = new ProgramNotesAdapter(arrayList3);
        ((RecyclerView) getCachedView(R.id.recyclerViewSnack)).setAdapter(programNotesAdapter3);
        ((RecyclerView) getCachedView(R.id.recyclerViewDinner)).setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        ArrayList<String> arrayList4 = this.dinnerItems;
        Objects.requireNonNull(arrayList4);
        ProgramNotesAdapter programNotesAdapter4 = new ProgramNotesAdapter(arrayList4);
        ((RecyclerView) getCachedView(R.id.recyclerViewDinner)).setAdapter(programNotesAdapter4);
    }

}

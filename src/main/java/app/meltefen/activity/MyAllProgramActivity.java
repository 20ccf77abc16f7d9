/*
 * Shows the user's full list of programs in a vertical RecyclerView. The list comes from the
 * launching intent's "list" extra as a serializable ArrayList of WeightEntry. It is handed,
 * together with this activity, to MyProgramHomeAdapter. The toolbar title is set to a fixed text,
 * and the back button goes to its own listener.
 */
package app.meltefen.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.meltefen.R;
import app.adapter.MyProgramHomeAdapter;
import app.meltefen.listener.LocalizedBaseActivity;
import app.meltefen.listener.MyAllProgramBackListener;
import app.model.WeightEntry;

import androidx.core.content.ContextCompat;

import j.k.b.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public final class MyAllProgramActivity extends LocalizedBaseActivity {


    @Override
    public int getLayoutResId() {
        return R.layout.activity_all_appointment;
    }


    public ArrayList<WeightEntry> programList;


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


        // getSerializableExtra returns null when the extra is absent. The cast is unchecked, so a
        // list holding another element type fails only later, when an element is used.
        this.programList = (ArrayList<WeightEntry>) getIntent().getSerializableExtra("list");


        ((TextView)findCachedView(R.id.toolTitle)).setText("My Programs");
        findCachedView(R.id.btnBack).setOnClickListener(new MyAllProgramBackListener(this));



        // Vertical and not reversed, so entries appear from top to bottom in list order.
        LinearLayoutManager mLinearLayoutManagerVertical = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);

        ((RecyclerView)findCachedView(R.id.recyclerViewMyAppoinments)).setLayoutManager(mLinearLayoutManagerVertical);
        RecyclerView recyclerView = (RecyclerView)findCachedView(R.id.recyclerViewMyAppoinments);
        Intrinsics.c(this.programList);
        recyclerView.setAdapter(new MyProgramHomeAdapter(this, this.programList));

    }


    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Returns the cached view for an id, or looks it up through the delegate and stores it. Null
     * results are never stored.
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

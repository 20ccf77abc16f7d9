/*
 * Lets the user pick a weight from 1 to 99 with two linked controls: a snapping vertical roller
 * and a vertical seek bar. selectedWeight stays in step with both. Snapping the roller sets the
 * seek bar, the weight label and selectedWeight. Moving the seek bar scrolls the roller, and its
 * snap then updates the rest. Because each list position equals the weight it shows, positions and
 * progress values pass between the two controls unchanged.
 */
package app.meltefen.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.meltefen.R;
import app.adapter.WeightRollerAdapter;
import app.meltefen.listener.CreateProgramNextListener;
import app.meltefen.listener.CreateProgramWeightBackListener;
import app.meltefen.listener.LocalizedBaseActivity;
import app.meltefen.utilitis.SliderLayoutManager;

import androidx.core.content.ContextCompat;

import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public final class CreateProgramWeightActivity extends LocalizedBaseActivity {


    @Override
    public int getLayoutResId() {
        return R.layout.activity_create_program_weight;
    }


    /**
     * Index 0 and the last index hold empty strings, and indices 1 to 99 hold "1" to "99". A
     * position is therefore the weight it displays.
     */
    public ArrayList<String> weightList;
    /**
     * Starts at 1, so the roller opens on position 1 and the seek bar on progress 1. A snap on an
     * empty end entry leaves it unchanged.
     */
    public int selectedWeight = 1;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Force the French locale
        Locale locale = new Locale("fr");
        // Locale.setDefault changes the default for the whole process, not only this screen. The
        // resource update makes later string lookups use French.
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());

        Window window = getWindow();
        // This flag is needed for setStatusBarColor on the next line to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.white));

        findCachedView(R.id.ivBack).setOnClickListener(new CreateProgramWeightBackListener(this));

        // Empty entries pad both ends of the roller
        weightList = new ArrayList<>();
        weightList.add("");

        for (int i = 1; i <100; i++) {
            weightList.add(String.valueOf(i));
        }
        weightList.add("");


        // Adds 150 pixels of top padding to the roller.
        findCachedView(R.id.recyclerView).setPadding(0,150,0,0);

        final SliderLayoutManager manager = new SliderLayoutManager(this);
        manager.listener = new SliderLayoutManager.OnPositionSnappedListener() {
            @Override
            public void onPositionSnapped(int layoutPosition) {
                Log.i("TAG", "onItemSelected: "+layoutPosition);

                // Positions 0 and 100 are the blank pads, and parsing them would throw
                // NumberFormatException, so a snap there is ignored.
                if (weightList.get(layoutPosition).isEmpty()) {
                    return;
                }
                ((VerticalSeekBar) findCachedView(R.id.mySeekBar)).setProgress(Integer.parseInt(weightList.get(layoutPosition)));
                selectedWeight = Integer.parseInt(weightList.get(layoutPosition));
                ((TextView) findCachedView(R.id.tvWeight)).setText(String.valueOf(selectedWeight));
            }

        };

        manager.setSmoothScrollbarEnabled(true);
        ((RecyclerView) findCachedView(R.id.recyclerView)).setLayoutManager(manager);


        Context context = getApplicationContext();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);


        ((RecyclerView) findCachedView(R.id.recyclerView)).
                setAdapter(new WeightRollerAdapter(weightList));

        ((RecyclerView) findCachedView(R.id.recyclerView)).scrollToPosition(selectedWeight);

        ((VerticalSeekBar)findCachedView(R.id.mySeekBar)).incrementProgressBy(1);
        ((VerticalSeekBar) findCachedView(R.id.mySeekBar)).setProgress(selectedWeight);
        ((VerticalSeekBar)findCachedView(R.id.mySeekBar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Progress is used directly as the list position, so progress 60 scrolls the roller to
            // the entry "60".
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                ((RecyclerView) findCachedView(R.id.recyclerView)).scrollToPosition(seekBar.getProgress()/ 1);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        findCachedView(R.id.btnNext).setOnClickListener(new CreateProgramNextListener(this));



    }


    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Returns the cached view for an id, or looks it up through the delegate and caches it. A
     * missing id is not cached, so each later call searches again and may still return null.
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

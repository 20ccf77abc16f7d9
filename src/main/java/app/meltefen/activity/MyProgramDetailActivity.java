/*
 * Opens a program's detail screen for the "id" extra and starts the fetch of its details. On
 * creation it forces the French locale, wires the back and exercise buttons, and resets the three
 * public lists to new empty ones. It then shows a flower-style progress dialog and requests the
 * details for the stored user id, current language and program id. ProgramDetailResponseHandler
 * receives both the dialog and this activity when the reply arrives; code in this file never adds
 * to the lists.
 */
package app.meltefen.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.meltefen.R;

import app.common.AppUtils;
import app.common.network.ApiResponseHandler;
import app.common.network.ApiService;
import app.meltefen.listener.LocalizedBaseActivity;
import app.meltefen.listener.MyProgramDetailBackListener;
import app.meltefen.listener.MyProgramDetailExerciseListener;
import app.meltefen.listener.ProgramDetailResponseHandler;
import app.model.ExerciseGroup;
import app.model.MealPlanDay;

import cc.cloudist.acplibrary.ACProgressFlower;


import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public final class MyProgramDetailActivity extends LocalizedBaseActivity {

    /**
     * Same lazy view cache as the other activities: non-null findViewById results stored by id.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();
    public ArrayList<ExerciseGroup> detailEntries;
    public ArrayList<MealPlanDay> programList;
    public ArrayList<String> programNames;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_program_detail;
    }

    public static final int DEFAULT_CODE = 0;

    /**
     * Returns null for an id not in the layout; callers dereference it directly.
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
        // Recreated on every onCreate, so nothing survives a recreation of the activity.
        detailEntries = new ArrayList<>();

        getCachedView(R.id.btnBack).setOnClickListener(new MyProgramDetailBackListener(this));

        // A missing "id" extra becomes the text "null", which is then sent as the program id.
        String recipeId = String.valueOf(getIntent().getStringExtra("id"));
        this.programList = new ArrayList<>();
        ArrayList<MealPlanDay> arrayList = this.programList;
        Objects.requireNonNull(arrayList);
        if (!arrayList.isEmpty()) {
            ArrayList<MealPlanDay> arrayList2 = this.programList;
            Objects.requireNonNull(arrayList2);
            arrayList2.clear();
        }
        this.programNames = new ArrayList<>();
        ArrayList<String> arrayList3 = this.programNames;
        Objects.requireNonNull(arrayList3);
        if (!arrayList3.isEmpty()) {
            ArrayList<String> arrayList4 = this.programNames;
            Objects.requireNonNull(arrayList4);
            arrayList4.clear();
        }
        ACProgressFlower.Builder dialogBuilder = new ACProgressFlower.Builder(this);
        // Configures the progress indicator's appearance: a white theme color with a dark-gray
        // fade.
        dialogBuilder.direction(100);
        dialogBuilder.themeColor(Color.WHITE);
        dialogBuilder.fadeColor(Color.DKGRAY);
        // The dialog is passed to ProgramDetailResponseHandler together with this activity for
        // handling the reply.
        ACProgressFlower loadingDialog = AppUtils.buildDialog(dialogBuilder, null, "Builder(c)\n            .…lor(Color.DKGRAY).build()", false);
        ((ApiService) AppUtils.createService(ApiService.class)).getProgramDetails(AppUtils.getPrefValue(this.appHelper, "id"), this.languagePrefs.getLanguage(), recipeId).enqueue(new ApiResponseHandler(new ProgramDetailResponseHandler(loadingDialog, this)));
        ((TextView) getCachedView(R.id.btnExcercise)).setOnClickListener(new MyProgramDetailExerciseListener(this));
    }

}

/*
 * Handles the reply to the program-detail request for MyProgramDetailActivity. After logging the
 * raw text and closing the loading dialog, it reads the first data entry. Its sports become
 * ExerciseGroup items in detailEntries, and its diet chart becomes MealPlanDay rows in programList
 * plus note strings in programNames. It then sets the week label and binds two vertical lists to
 * ProgramDetailAdapter and ProgramNotesAdapter. A non-true status, an empty diet chart or a failed
 * call each end in a toast instead. All three lists are appended to, never cleared.
 */
package app.meltefen.listener;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ProgramDetailAdapter;
import app.adapter.ProgramNotesAdapter;
import app.common.LanguagePrefs;
import app.common.network.ResultCallback;
import app.model.ExerciseGroup;
import app.model.MealPlanDay;
import app.meltefen.R;
import app.meltefen.activity.MyProgramDetailActivity;

import cc.cloudist.acplibrary.ACProgressFlower;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ProgramDetailResponseHandler implements ResultCallback {
    public final ACProgressFlower dialog;

    public final MyProgramDetailActivity activity;

    public ProgramDetailResponseHandler(ACProgressFlower loadingDialog, MyProgramDetailActivity activity) {
        this.dialog = loadingDialog;
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, String response) {
        try {
            String msg = response;

            // Logcat truncates long entries, so long responses are logged in 4000-character chunks
            if (msg.length() > 4000) {
                // Example: a 10000-character response gives i4 = 2. Chunks [0,4000) and
                // [4000,8000) are logged, then substring(8000) when i5 = 3, and 3 > 2 stops the
                // loop.
                int i4 = msg.length() / 4000;
                if (0 <= i4) {
                    int i5 = 0;
                    while (true) {
                        int length = i5 * 4000;
                        i5++;
                        int i6 = i5 * 4000;
                        String chunk;
                        if (i6 >= msg.length()) {
                            chunk = msg.substring(length);
                        } else {
                            chunk = msg.substring(length, i6);
                        }
                        Log.e("Log.e By Robin : ", chunk);
                        if (i5 > i4) break;
                    }
                }
            } else {
                Log.e("Log.e By Robin : ", msg);
            }
            Dialog mDialog = this.dialog;
            // Dismiss failures are ignored, so parsing and UI updates still happen.
            try {
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            } catch (Exception ignored) {
            }

            String res = response;
            Toast show;
            if (success) {
                // Parsing only happens for a successful call. Its outcome is decided by the status
                // text, where only "true" counts.
                JSONObject jSONObject = new JSONObject(res);
                if ("true".equals(jSONObject.getString("status"))) {
                    JSONArray jSONArray = jSONObject.getJSONArray("data");
                    // Only the first element of data is read. An empty array makes
                    // getJSONObject(0) throw a JSONException, which propagates out of onResult.
                    JSONObject jSONObject2 = jSONArray.getJSONObject(0);
                    jSONObject2.getString("id");
                    // Sports are optional. Without the key, the exercise button is neither shown
                    // nor hidden here and no ExerciseGroup is added.
                    if (jSONObject2.has("sports")) {
                        String sportsStr = jSONObject2.getString("sports");

                        if (!"".equals(sportsStr)) {

                            ((TextView) this.activity.getCachedView(R.id.btnExcercise)).setVisibility(View.VISIBLE);
                        } else {
                            ((TextView) this.activity.getCachedView(R.id.btnExcercise)).setVisibility(View.GONE);
                        }
                        // The sports value is read as a string and parsed as its own JSON array.
                        // Each element must be an object with title_en, image, pdf_name and a
                        // videos array.
                        JSONArray sportsArry = new JSONArray(sportsStr);
                        int sporcount = sportsArry.length();
                        for (int i = 0; i < sporcount; i++) {

                            JSONObject s_obj = sportsArry.getJSONObject(i);
                            String sportname = s_obj.getString("title_en");
                            String sportimage = s_obj.getString("image");
                            String pdfname = s_obj.getString("pdf_name");
                            JSONArray videoArry = s_obj.getJSONArray("videos");
                            ArrayList<ExerciseGroup.ExerciseVideo> videoList = new ArrayList<>();
                            int videocount = videoArry.length();
                            for (int j = 0; j < videocount; j++) {

                                JSONObject v_obj = videoArry.getJSONObject(j);
                                String vid = v_obj.getString("id");
                                String sportsid = v_obj.getString("sports_id");
                                String video = v_obj.getString("video");
                                String isType = v_obj.getString("isType");
                                String vpdfname = v_obj.getString("pdf_name");
                                // pdf_img may be absent, in which case the video gets an empty
                                // string. The other five video fields are required, and a missing
                                // one throws JSONException.
                                String vpdfimg = v_obj.has("pdf_img") ? v_obj.getString("pdf_img"
                                ) : "";

                                // Videos keep their JSON order. A group is added only after all
                                // its videos parse, so a bad video leaves earlier groups in place
                                // but adds no partial group.
                                videoList.add(new ExerciseGroup.ExerciseVideo(vid, sportsid, video, isType, vpdfname, vpdfimg));
                            }
                            ArrayList<ExerciseGroup> arrayList = this.activity.detailEntries;
                            arrayList.add(new ExerciseGroup(sportname, sportimage, pdfname, videoList));
                        }
                    }
                    // getString returns the JSON text of a nested object, so this test only skips
                    // a diet_chart whose value is the literal empty string. Any object passes and
                    // is then read with getJSONObject.
                    if (!"".equals(jSONObject2.getString("diet_chart"))) {
                        JSONObject jSONObject3 = jSONObject2.getJSONObject("diet_chart");
                        String weeks = jSONObject3.getString("weeks");
                        JSONArray jSONArray3 = jSONObject3.getJSONArray("days");
                        int jSONArray3count = jSONArray3.length();
                        // Each day yields one MealPlanDay holding its breakfast, lunch, snacks and
                        // dinner lists in that order, each built the same way from the day's four
                        // arrays.
                        for (int i = 0; i < jSONArray3count; i++) {

                            JSONObject j_obj = jSONArray3.getJSONObject(i);
                            String day = j_obj.getString("day");
                            ArrayList<String> breakFS = new ArrayList<>();
                            JSONArray breaklist = j_obj.getJSONArray("breakfast");
                            int breaklistcount = breaklist.length();
                            for (int i2 = 0; i2 < breaklistcount; i2++) {

                                JSONObject p_obj = breaklist.getJSONObject(i2);
                                // Placeholder empty objects serialize as "{}" and are skipped, so
                                // a meal array of [{}] produces an empty list rather than failing
                                // on the missing dietEn.
                                if (!"{}".equals(p_obj.toString())) {
                                    breakFS.add(p_obj.getString("dietEn"));
                                }
                            }
                            ArrayList<String> launchFS = new ArrayList<>();
                            JSONArray launchlist = j_obj.getJSONArray("lunch");
                            int launchlistcount = launchlist.length();
                            for (int i3 = 0; i3 < launchlistcount; i3++) {

                                JSONObject l_obj = launchlist.getJSONObject(i3);
                                if (!"{}".equals(l_obj.toString())) {
                                    launchFS.add(l_obj.getString("dietEn"));
                                }
                            }
                            ArrayList<String> snacksFS = new ArrayList<>();
                            JSONArray snackslist = j_obj.getJSONArray("snacks");
                            int snackslistcount = snackslist.length();
                            for (int i4 = 0; i4 < snackslistcount; i4++) {

                                JSONObject l_obj = snackslist.getJSONObject(i4);
                                if (!"{}".equals(l_obj.toString())) {
                                    snacksFS.add(l_obj.getString("dietEn"));
                                }
                            }
                            ArrayList<String> dinnerFS = new ArrayList<>();
                            JSONArray dinnerlist = j_obj.getJSONArray("dinner");
                            int dinnerlistcount = dinnerlist.length();
                            for (int i4 = 0; i4 < dinnerlistcount; i4++) {

                                JSONObject d_obj = dinnerlist.getJSONObject(i4);
                                if (!"{}".equals(d_obj.toString())) {
                                    dinnerFS.add(d_obj.getString("dietEn"));
                                }
                            }


                            // Days keep their JSON order in programList, which is the list later
                            // handed to ProgramDetailAdapter.
                            ArrayList<MealPlanDay> arrayList2 = this.activity.programList;

                            arrayList2.add(new MealPlanDay(day, breakFS, launchFS, snacksFS, dinnerFS));
                        }

                        // Notes follow the same rule: "{}" entries are skipped, and every other
                        // entry must carry notesEn.
                        JSONArray notes = jSONObject3.getJSONArray("notes");
                        int notescout = notes.length();
                        for (int i4 = 0; i4 < notescout; i4++) {

                            JSONObject notes_obj = notes.getJSONObject(i4);

                            if (!"{}".equals(notes_obj.toString())) {
                                String notesname = notes_obj.getString("notesEn");

                                ArrayList<String> arrayList2 = this.activity.programNames;
                                arrayList2.add(notesname);
                            }
                        }

                        // The checks run in the order 1, 2, 3, 4 and the first digit found wins,
                        // so weeks "12" gets the first-week label. A value with none of these
                        // digits leaves tvWeek unchanged.
                        if (kotlin.text.StringsKt.contains(weeks, "1", false)) {
                            ((TextView) this.activity.getCachedView(R.id.tvWeek)).setText("1ère semaine");
                        } else {
                            if (kotlin.text.StringsKt.contains(weeks, "2", false)) {
                                ((TextView) this.activity.getCachedView(R.id.tvWeek)).setText("2ère semaine");
                            } else {
                                if (kotlin.text.StringsKt.contains(weeks, "3", false)) {
                                    ((TextView) this.activity.getCachedView(R.id.tvWeek)).setText("3ère semaine");
                                } else {
                                    if (kotlin.text.StringsKt.contains(weeks, "4", false)) {
                                        ((TextView) this.activity.getCachedView(R.id.tvWeek)).setText("4ère semaine");
                                    }
                                }
                            }
                        }

                        // Both lists are bound only after the diet chart has been parsed. With an
                        // empty diet chart the adapters are never set, and only the toast below
                        // appears.
                        MyProgramDetailActivity myProgramDetailActivity = activity;
                        int i = MyProgramDetailActivity.DEFAULT_CODE;

                        ((RecyclerView) myProgramDetailActivity.getCachedView(R.id.recyclerView)).setLayoutManager(new LinearLayoutManager(myProgramDetailActivity, LinearLayoutManager.VERTICAL, false));
                        ((RecyclerView) myProgramDetailActivity.getCachedView(R.id.recyclerView)).setAdapter(new ProgramDetailAdapter(myProgramDetailActivity, myProgramDetailActivity.programList));

                        ((RecyclerView) myProgramDetailActivity.getCachedView(R.id.recyclerViewNotes)).setLayoutManager(new LinearLayoutManager(myProgramDetailActivity, LinearLayoutManager.VERTICAL, false));
                        ((RecyclerView) myProgramDetailActivity.getCachedView(R.id.recyclerViewNotes)).setAdapter(new ProgramNotesAdapter(myProgramDetailActivity.programNames));
                    } else {
                        // This toast covers the empty diet_chart case. Sports entries parsed above
                        // stay in detailEntries.
                        show = Toast.makeText(this.activity, activity.getString(R.string.dataNotFound), Toast.LENGTH_SHORT);
                        show.show();
                    }
                } else {
                    // A non-true status shows a fixed French message when the language is fr, and
                    // otherwise the server's msg field, which must be present.
                    LanguagePrefs languagePrefs = this.activity.languagePrefs;
                    show = "fr".equals(languagePrefs.getLanguage()) ? Toast.makeText(this.activity, "données non trouvées", Toast.LENGTH_SHORT) : Toast.makeText(this.activity, jSONObject.getString("msg"), Toast.LENGTH_SHORT);
                    show.show();
                }
            } else {
                // When the call itself failed, the raw response text is shown as is.
                show = Toast.makeText(this.activity, res, Toast.LENGTH_SHORT);
                show.show();
            }
        } catch (JSONException exception) {
            // JSON errors are rethrown unchecked because onResult declares none. sneakyThrow never
            // returns, so the throw is only there for the compiler.
            throw sneakyThrow(exception);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Casting to the erased type parameter lets the checked exception pass the compiler, and
        // the same object is thrown unwrapped.
        throw (T) thrown;
    }
}

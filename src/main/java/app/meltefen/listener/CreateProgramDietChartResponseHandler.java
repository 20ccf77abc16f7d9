/*
 * Handles the diet-category response for CreateProgramDietChartActivity. It logs the body, turns
 * each category and its items into MenuCategory objects appended to the static programItems list,
 * then wires the header and middle horizontal RecyclerViews to adapters over that list and passes
 * the first category's children to updateChildList. A status other than "true" toasts a message
 * but still rebuilds the lists from whatever programItems holds, and a failed call toasts the raw
 * response. The loading dialog is closed at the end, or through dismissSafely when JSON handling
 * throws; any other throwable is rethrown unchanged.
 */
package app.meltefen.listener;

import android.app.Dialog;
import android.util.Log;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper;

import app.meltefen.R;
import app.meltefen.activity.CreateProgramDietChartActivity;
import app.adapter.HeaderDietAdapter;
import app.adapter.MiddleDietAdapter;
import app.common.AppUtils;
import app.common.LanguagePrefs;
import app.common.network.ResultCallback;
import app.model.MenuCategory;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class CreateProgramDietChartResponseHandler implements ResultCallback {
    public final CreateProgramDietChartActivity activity;

    public CreateProgramDietChartResponseHandler(CreateProgramDietChartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, String response) {
        try {
            Intrinsics.checkNotNullParameter(response, "response");
            Intrinsics.checkNotNullParameter(response, "msg");
            // Log long responses in chunks of 4000 characters
            if (response.length() > 4000) {
                // Example: a 4001-character response gives chunkCount 1; pass 0 logs [0,4000) and
                // pass 1 logs the single last character.
                int chunkCount = response.length() / 4000;     // integer division

                for (int i = 0; i <= chunkCount; i++) {
                    int max = 4000 * (i + 1);
                    if (max >= response.length()) {
                        String substring = response.substring(4000 * i);
                        Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
                        Log.e("Log.e By Sam : ", substring);
                    } else {
                        String substring2 = response.substring(4000 * i, max);
                        Intrinsics.checkNotNullExpressionValue(substring2, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                        Log.e("Log.e By Sam : ", substring2);
                    }
                }
            } else {
                Log.e("Log.e By Sam : ", response);
            }


            if (success) {
                // getString and getJSONArray throw when a key is missing, which ends up at the
                // catch below.
                JSONObject resJsonObject = new JSONObject(response);
                String status = resJsonObject.getString("status");
                if (Intrinsics.areEqual(status, "true")) {
                    JSONArray jSONArray = resJsonObject.getJSONArray("data");
                    // Each data entry becomes one MenuCategory, and its "items" array becomes that
                    // category's SelectableOption children.
                    for (int i = 0, size = jSONArray.length(); i < size; i++) {
                        JSONObject dataJsonObject = jSONArray.getJSONObject(i);
                        String id = dataJsonObject.getString("id");
                        String category_en = dataJsonObject.getString("category_en");
                        String category_img = dataJsonObject.getString("category_img");
                        JSONArray varaintsArray = dataJsonObject.getJSONArray("items");
                        ArrayList<MenuCategory.SelectableOption> optionsList = new ArrayList<>();
                        for (int j = 0, length = varaintsArray.length(); j < length; j++) {
                            JSONObject jsonObject = varaintsArray.getJSONObject(j);
                            String categoryId = jsonObject.getString("category_id");
                            String id1 = jsonObject.getString("id");
                            String title = jsonObject.getString("title");
                            String titleImg = jsonObject.getString("title_img");
                            String restriction = jsonObject.getString("restriction");
                            Intrinsics.checkNotNullExpressionValue(categoryId, "category_id");
                            Intrinsics.checkNotNullExpressionValue(id1, "id");
                            Intrinsics.checkNotNullExpressionValue(title, "title");
                            Intrinsics.checkNotNullExpressionValue(titleImg, "title_img");
                            Intrinsics.checkNotNullExpressionValue(restriction, "restriction");
                            // Every option starts with false and an empty string in those
                            // constructor slots; restriction is passed through from the server.
                            optionsList.add(new MenuCategory.SelectableOption(categoryId, id1, title, titleImg, false, "", restriction));
                        }

                        // The dynamic option list starts empty for every category.
                        ArrayList<MenuCategory.Option> optionsListDynamic = new ArrayList<>();
                        // This handler only appends to the static list and never clears it, so a
                        // second response adds its categories after those already there.
                        ArrayList<MenuCategory> arrayList = CreateProgramDietChartActivity.programItems;
                        Intrinsics.checkNotNull(arrayList);
                        Intrinsics.checkNotNullExpressionValue(id, "id");
                        Intrinsics.checkNotNullExpressionValue(category_img, "category_img");
                        Intrinsics.checkNotNullExpressionValue(category_en, "category_en");
                        arrayList.add(new MenuCategory(id, category_img, category_en, false, 0, optionsList, optionsListDynamic));
                    }
                } else {
                    LanguagePrefs languagePrefs = activity.languagePrefs;
                    Intrinsics.checkNotNull(languagePrefs);
                    // In French a fixed text replaces the server message; otherwise msg is read
                    // with getString, so a missing msg throws into the JSONException handler.
                    Toast.makeText(activity, Intrinsics.areEqual(languagePrefs.getLanguage(), "fr") ? "données non trouvées" : resJsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                }
                // The adapter setup below runs for both status outcomes, so the lists are rebuilt
                // even when no category was added.
                CreateProgramDietChartActivity ref = activity;
                ArrayList<MenuCategory> arrayList = CreateProgramDietChartActivity.programItems;
                Intrinsics.checkNotNull(arrayList);
                Objects.requireNonNull(ref);
                Intrinsics.checkNotNullParameter(arrayList, "list");
                LinearLayoutManager manager = new LinearLayoutManager(ref, LinearLayoutManager.HORIZONTAL, false);
                ((RecyclerView) ref.findCachedView(R.id.recyclerViewHeader)).setLayoutManager(manager);
                // 8388611 is Gravity.START, so scrolling snaps items to the start edge.
                new GravitySnapHelper(8388611).attachToRecyclerView((RecyclerView) ref.findCachedView(R.id.recyclerViewHeader));
                ArrayList<MenuCategory> headerItems = CreateProgramDietChartActivity.programItems;
                Intrinsics.checkNotNull(headerItems);
                ref.headerAdapter = new HeaderDietAdapter(ref, headerItems, ref);
                ((RecyclerView) ref.findCachedView(R.id.recyclerViewHeader)).setAdapter(ref.headerAdapter);

                CreateProgramDietChartActivity ref1 = activity;
                ArrayList<MenuCategory> arrayList1 = CreateProgramDietChartActivity.programItems;
                Intrinsics.checkNotNull(arrayList1);
                Objects.requireNonNull(ref1);
                Intrinsics.checkNotNullParameter(arrayList1, "list");
                // The layout manager is held in a Ref.ObjectRef so ProgramDietScrollListener
                // reaches the same instance that is attached to recyclerViewMiddle.
                Ref.ObjectRef<LinearLayoutManager> layoutManagerRef = new Ref.ObjectRef<>();
                layoutManagerRef.element = new LinearLayoutManager(ref1, LinearLayoutManager.HORIZONTAL, false);
                ((RecyclerView) ref1.findCachedView(R.id.recyclerViewMiddle)).setLayoutManager(layoutManagerRef.element);
                new GravitySnapHelper(8388611).attachToRecyclerView((RecyclerView) ref1.findCachedView(R.id.recyclerViewMiddle));
                // The header and middle adapters are built over the same programItems list object.
                ref1.middleAdapter = new MiddleDietAdapter(ref1, arrayList1, ref1);
                ((RecyclerView) ref1.findCachedView(R.id.recyclerViewMiddle)).setAdapter(ref1.middleAdapter);
                ((RecyclerView) ref1.findCachedView(R.id.recyclerViewMiddle)).setOnScrollListener(new ProgramDietScrollListener(layoutManagerRef, ref1));

                CreateProgramDietChartActivity ref2 = activity;
                ArrayList<MenuCategory> arrayList2 = CreateProgramDietChartActivity.programItems;
                Intrinsics.checkNotNull(arrayList2);
                // Only when at least one category exists are the first category's children passed
                // on; an empty list leaves the child view unchanged.
                if (!arrayList2.isEmpty()) {
                    ArrayList<MenuCategory.SelectableOption> arrayList3 = arrayList2.get(0).children;
                    Intrinsics.checkNotNull(arrayList3);
                    ArrayList<MenuCategory.SelectableOption> arrayList4 = arrayList3;
                    ref2.updateChildList(arrayList4);
                }
            } else {
                // A failed call skips parsing but still falls through to the dialog dismissal.
                Toast.makeText(activity, response, Toast.LENGTH_SHORT).show();
            }

            // Reached only if nothing above threw; a parse error skips this and is handled below.
            CreateProgramDietChartActivity ref3 = activity;
            Dialog dialog = ref3.loadingDialog;
            Intrinsics.checkNotNull(dialog);
            Intrinsics.checkNotNullParameter(dialog, "mDialog");
            try {
                // Any exception from isShowing or dismiss is swallowed, so it cannot reach the
                // outer handlers.
                if (dialog.isShowing()) dialog.dismiss();
            } catch (Exception ignored) {
            }
        } catch (JSONException exception) {
            // A malformed body is logged and the loading dialog closed.
            Log.e("CreateProgramDietChart", "Failed to handle diet categories", exception);
            AppUtils.INSTANCE.dismissSafely(activity.loadingDialog);
        } catch (Throwable throwable) {
            // Null-check failures and runtime errors from the list setup are rethrown as they are,
            // without wrapping.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows throwables without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type parameter is not checked at run time, so the original throwable is
        // thrown unchanged; the RuntimeException return type is never produced and only lets call
        // sites write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}

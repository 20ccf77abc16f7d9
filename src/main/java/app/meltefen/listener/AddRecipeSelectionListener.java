/*
 * Rebuilds AddRecipeActivity's ingredientIds from the multi-select spinner each time the selection
 * changes. The list is emptied first, then the id of each selected item is added as a string, and
 * the running list is logged after each selected item.
 */
package app.meltefen.listener;

import android.util.Log;

import app.meltefen.activity.AddRecipeActivity;

import com.androidbuts.multispinnerfilter.KeyPairBoolData;
import com.androidbuts.multispinnerfilter.MultiSpinnerListener;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AddRecipeSelectionListener implements MultiSpinnerListener {
    public final AddRecipeActivity activity;

    public AddRecipeSelectionListener(AddRecipeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemsSelected(List<KeyPairBoolData> list) {
        AddRecipeActivity this$0 = activity;
        int companion = AddRecipeActivity.ZERO;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ArrayList<String> arrayList = this$0.ingredientIds;
        Intrinsics.checkNotNull(arrayList);
        // Clearing first makes the list mirror the current selection instead of piling up earlier
        // picks.
        arrayList.clear();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            if (list.get(i).isSelected()) {
                ArrayList<String> arrayList2 = this$0.ingredientIds;
                Intrinsics.checkNotNull(arrayList2);
                // At most one id is added per index, so the size never exceeds i and this check
                // passes for every selected item. Example: with items 0 and 2 selected, the size
                // is 0 at i=0 and 1 at i=2. The contains check drops an id that repeats.
                if (arrayList2.size() <= i) {
                    ArrayList<String> arrayList3 = this$0.ingredientIds;
                    Intrinsics.checkNotNull(arrayList3);
                    if (!arrayList3.contains(String.valueOf(list.get(i).getId()))) {
                        ArrayList<String> arrayList4 = this$0.ingredientIds;
                        Intrinsics.checkNotNull(arrayList4);
                        arrayList4.add(String.valueOf(list.get(i).getId()));
                    }
                }
                long j = list.get(i).getId();
                String str = list.get(i).getName();
                boolean z = list.get(i).isSelected();
                ArrayList<String> ids = this$0.ingredientIds;
                Intrinsics.checkNotNull(ids);
                // Logged once for each selected item, so the printed list grows as the loop runs.
                Log.i("AddRecipeActivity", j + " : " + str + " : " + z + ids);
            }
        }
    }
}

/*
 * Receives the multi-select spinner's choices in AddRecipeActivity and rebuilds the activity's
 * ingredientNames list from scratch. It adds the id of each selected entry as a string and logs
 * each selected entry. Example: entries with id 3 (selected), id 7 (not selected) and id 9
 * (selected) leave ["3", "9"].
 */
package app.meltefen.listener;

import android.util.Log;

import app.meltefen.activity.AddRecipeActivity;

import com.androidbuts.multispinnerfilter.KeyPairBoolData;
import com.androidbuts.multispinnerfilter.MultiSpinnerListener;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class RecipeIngredientsListener implements MultiSpinnerListener {
    public final AddRecipeActivity activity;

    public RecipeIngredientsListener(AddRecipeActivity addRecipeActivity) {
        this.activity = addRecipeActivity;
    }

    @Override
    public final void onItemsSelected(List<KeyPairBoolData> list) {
        AddRecipeActivity addRecipeActivity = this.activity;
        int zero = AddRecipeActivity.ZERO;
        Intrinsics.checkNotNullParameter(addRecipeActivity, "this$0");
        ArrayList<String> ingredientNames = addRecipeActivity.ingredientNames;
        Intrinsics.checkNotNull(ingredientNames);
        // Clearing first makes the list reflect only the latest selection, so deselected entries
        // drop out.
        ingredientNames.clear();
        int size = list.size();
        for (int index = 0; index < size; index++) {
            if (list.get(index).isSelected()) {
                ArrayList<String> selectedNames = addRecipeActivity.ingredientNames;
                Intrinsics.checkNotNull(selectedNames);
                // After the clear, the list holds at most one id per earlier position, so its size
                // never exceeds index at this point.
                if (selectedNames.size() <= index) {
                    ArrayList<String> existingNames = addRecipeActivity.ingredientNames;
                    Intrinsics.checkNotNull(existingNames);
                    // Duplicate ids are added once: two selected entries that both have id 5 give
                    // a single "5".
                    if (!existingNames.contains(String.valueOf(list.get(index).getId()))) {
                        ArrayList<String> updatedNames = addRecipeActivity.ingredientNames;
                        Intrinsics.checkNotNull(updatedNames);
                        updatedNames.add(String.valueOf(list.get(index).getId()));
                    }
                }
                long id = list.get(index).getId();
                String name = list.get(index).getName();
                boolean selected = list.get(index).isSelected();
                ArrayList<String> currentNames = addRecipeActivity.ingredientNames;
                Intrinsics.checkNotNull(currentNames);
                // The log line shows the entry's id, name and selected flag, followed directly by
                // the whole list built so far.
                Log.i("AddRecipeActivity", id + " : " + name + " : " + selected + currentNames);
            }
        }
    }
}

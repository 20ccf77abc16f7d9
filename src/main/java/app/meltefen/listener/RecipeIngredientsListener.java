package app.meltefen.listener;

import android.util.Log;

import app.meltefen.activity.AddRecipeActivity;

import e.b.a.f_2;
import e.b.a.g_2;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * Rebuilds the activity's ingredientNames from the list delivered through a(List).
 */
public final class RecipeIngredientsListener implements g_2 {
    public final AddRecipeActivity activity;

    public RecipeIngredientsListener(AddRecipeActivity addRecipeActivity) {
        this.activity = addRecipeActivity;
    }

    @Override // e.b.a.g_2
    public final void a(List list) {
        AddRecipeActivity addRecipeActivity = this.activity;
        int zero = AddRecipeActivity.ZERO;
        Intrinsics.checkNotNullParameter(addRecipeActivity, "this$0");
        ArrayList<String> ingredientNames = addRecipeActivity.ingredientNames;
        Intrinsics.checkNotNull(ingredientNames);
        // The list is cleared first, so each callback replaces the earlier selection instead of
        // adding to it.
        ingredientNames.clear();
        int size = list.size();
        for (int index = 0; index < size; index++) {
            // Only entries whose field c is true are considered.
            if (((f_2) list.get(index)).c) {
                ArrayList<String> selectedNames = addRecipeActivity.ingredientNames;
                Intrinsics.checkNotNull(selectedNames);
                if (selectedNames.size() >= index) {
                    ArrayList<String> existingNames = addRecipeActivity.ingredientNames;
                    Intrinsics.checkNotNull(existingNames);
                    // The contains check keeps duplicate ids out. Ids are stored as text, e.g. 42
                    // becomes "42".
                    if (!existingNames.contains(String.valueOf(((f_2) list.get(index)).a))) {
                        ArrayList<String> updatedNames = addRecipeActivity.ingredientNames;
                        Intrinsics.checkNotNull(updatedNames);
                        updatedNames.add(String.valueOf(((f_2) list.get(index)).a));
                    }
                }
                long id = ((f_2) list.get(index)).a;
                String name = ((f_2) list.get(index)).b;
                boolean selected = ((f_2) list.get(index)).c;
                ArrayList<String> currentNames = addRecipeActivity.ingredientNames;
                Intrinsics.checkNotNull(currentNames);
                // Logs each considered entry together with the list as it stands.
                Log.i("AddRecipeActivity", id + " : " + name + " : " + selected + currentNames);
            }
        }
    }
}

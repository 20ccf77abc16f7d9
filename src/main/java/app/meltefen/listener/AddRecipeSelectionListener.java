package app.meltefen.listener;

import android.util.Log;

import app.meltefen.activity.AddRecipeActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Rebuilds AddRecipeActivity's ingredientIds from the current selection list.
 */
public final class AddRecipeSelectionListener implements e.b.a.g_2 {
    public final AddRecipeActivity activity;

    public AddRecipeSelectionListener(AddRecipeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(List list) {
        AddRecipeActivity this$0 = activity;
        int companion = AddRecipeActivity.Companion;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ArrayList<String> arrayList = this$0.ingredientIds;
        Intrinsics.checkNotNull(arrayList);
        // Cleared first so the ids reflect only this callback's list, not earlier ones.
        arrayList.clear();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            // Only entries whose flag c is true contribute an id.
            if (((e.b.a.f_2) list.get(i)).c) {
                ArrayList<String> arrayList2 = this$0.ingredientIds;
                Intrinsics.checkNotNull(arrayList2);
                if (arrayList2.size() >= i) {
                    ArrayList<String> arrayList3 = this$0.ingredientIds;
                    Intrinsics.checkNotNull(arrayList3);
                    // Skips an id already added, so entries sharing the same a add it once.
                    if (!arrayList3.contains(String.valueOf(((e.b.a.f_2) list.get(i)).a))) {
                        ArrayList<String> arrayList4 = this$0.ingredientIds;
                        Intrinsics.checkNotNull(arrayList4);
                        arrayList4.add(String.valueOf(((e.b.a.f_2) list.get(i)).a));
                    }
                }
                long j = ((e.b.a.f_2) list.get(i)).a;
                String str = ((e.b.a.f_2) list.get(i)).b;
                boolean z = ((e.b.a.f_2) list.get(i)).c;
                ArrayList<String> ids = this$0.ingredientIds;
                Intrinsics.checkNotNull(ids);
                // Logs each chosen entry together with the ids gathered so far.
                Log.i("AddRecipeActivity", j + " : " + str + " : " + z + ids);
            }
        }
    }
}

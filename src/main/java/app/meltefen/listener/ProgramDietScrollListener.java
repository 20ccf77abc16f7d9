/*
 * Keeps the category header in step with the diet list while it scrolls. The first visible row
 * becomes the selected position, stored both in the static AppConstants.selectedPosition and on
 * the header adapter. The child list is then replaced with that category's options. Rows of the
 * scrolled list are taken to match programItems index for index.
 */
package app.meltefen.listener;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.HeaderDietAdapter;
import app.common.AppConstants;
import app.model.MenuCategory;
import app.meltefen.R;
import app.meltefen.activity.CreateProgramDietChartActivity;

import kotlin.jvm.internal.Ref.ObjectRef;

import java.util.ArrayList;

public final class ProgramDietScrollListener extends RecyclerView.OnScrollListener {

    /**
     * The holder is read on every scroll, so the layout manager stored in it at scroll time is the
     * one used.
     */
    public final ObjectRef<LinearLayoutManager> layoutManagerRef;
    public final CreateProgramDietChartActivity activity;

    public ProgramDietScrollListener(ObjectRef<LinearLayoutManager> layoutManagerRef, CreateProgramDietChartActivity activity) {
        this.layoutManagerRef = layoutManagerRef;
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int firstVisibleItemPosition;
        firstVisibleItemPosition = this.layoutManagerRef.element.findFirstVisibleItemPosition();
        Log.e("POSITION", firstVisibleItemPosition + "");
        // NO_POSITION (-1) means no row is visible; without this return, programItems.get(-1)
        // would throw.
        if (firstVisibleItemPosition == RecyclerView.NO_POSITION) {
            return;
        }
        AppConstants.selectedPosition = (firstVisibleItemPosition);

        HeaderDietAdapter headerDietAdapter = activity.headerAdapter;
        headerDietAdapter.selectedPosition = AppConstants.selectedPosition;
        // Refresh the header so the new selection is drawn
        activity.headerAdapter.notifyDataSetChanged();
        ((RecyclerView) activity.findCachedView(R.id.recyclerViewHeader)).scrollToPosition(AppConstants.selectedPosition);
        ArrayList<MenuCategory> programItems = CreateProgramDietChartActivity.programItems;
        // For example, if row 3 is the first visible row, header item 3 is highlighted and
        // programItems.get(3).children is loaded into the child list.
        ArrayList<MenuCategory.SelectableOption> selectableOptionArrayList = programItems.get(AppConstants.selectedPosition).children;
        activity.updateChildList(selectableOptionArrayList);
    }
}

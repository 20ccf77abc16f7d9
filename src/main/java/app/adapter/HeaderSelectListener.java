package app.adapter;

import android.view.View;

import app.common.AppConstants;

/**
 * Marks one header as selected for the adapter and for AppConstants.selectedPosition, then
 * tells the listener.
 */
public final class HeaderSelectListener implements View.OnClickListener
{
    public HeaderSelectListener(HeaderDietAdapter owner, int index)
    {
        this.owner = owner;
        this.index = index;
    }

    public final HeaderDietAdapter owner;
    public final int index;

    @Override
    public final void onClick(final View view)
    {
        HeaderDietAdapter owner = this.owner;
        int index = this.index;
        owner.selectedPosition = index;
        AppConstants.selectedPosition = index;
        // For headers the selection flag is always false. Only the kind and index carry meaning.
        owner.onClicked.onEntryUpdated("header", index, false);
        // A full refresh lets every header row rebind against the new selectedPosition.
        owner.notifyDataSetChanged();
    }
}

/*
 * Handles confirming removal of a shopping section entry. It closes the dialog, removes the entry
 * at the captured index from the adapter's list, and redraws every row.
 */
package app.adapter;

import android.content.DialogInterface;

public final class RemoveItemDialogListener implements DialogInterface.OnClickListener
{
    public RemoveItemDialogListener(ShoppingSectionAdapter owner, int index)
    {
        this.owner = owner;
        this.index = index;
    }

    public final ShoppingSectionAdapter owner;
    public final int index;

    @Override
    public final void onClick(final DialogInterface dialog, int buttonId)
    {
        ShoppingSectionAdapter self = this.owner;

        assert dialog != null;

        dialog.dismiss();
        self.sections.remove(index);
        // A full refresh is used rather than a single-item removal notice, so every visible row is
        // bound again.
        self.notifyDataSetChanged();
    }
}

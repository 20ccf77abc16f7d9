/*
 * A dialog button handler that does nothing, so the button only closes the dialog; the single
 * shared INSTANCE can serve every caller.
 */
package app.adapter;

import android.content.DialogInterface;

public final class NoOpDialogListener2 implements DialogInterface.OnClickListener
{
    public NoOpDialogListener2() {}

    @Override
    public final void onClick(final DialogInterface dialog, int buttonId)
    {
        // intentionally empty
    }

    public static final NoOpDialogListener2 INSTANCE = new NoOpDialogListener2();
}

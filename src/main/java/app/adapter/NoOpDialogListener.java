/*
 * A dialog button listener that does nothing.
 */
package app.adapter;

import android.content.DialogInterface;

public final class NoOpDialogListener implements DialogInterface.OnClickListener {
    /**
     * A single shared instance is enough because the class holds no state.
     */
    public static final NoOpDialogListener INSTANCE = new NoOpDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}

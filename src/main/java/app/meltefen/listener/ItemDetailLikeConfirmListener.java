/*
 * Dialog button listener that closes the dialog and shows the like button as liked, using the
 * filled heart with a red MULTIPLY tint. ItemDetailLikeColorListener applies the opposite look to
 * the same button.
 */
package app.meltefen.listener;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;

import androidx.appcompat.widget.AppCompatImageView;

import app.meltefen.R;
import app.meltefen.activity.ItemDetailActivity;

public final class ItemDetailLikeConfirmListener implements DialogInterface.OnClickListener {
    /**
     * Screen whose cached lookup supplies the like button.
     */
    public final ItemDetailActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        ((AppCompatImageView) this.activity.findCachedView(R.id.btnLike)).setImageResource(R.drawable.heart_filled);
        ((AppCompatImageView) this.activity.findCachedView(R.id.btnLike)).setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
    }

    public ItemDetailLikeConfirmListener(ItemDetailActivity activity) {
        this.activity = activity;
    }
}

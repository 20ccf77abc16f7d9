/*
 * Dialog button listener on the item detail screen. It closes the dialog and returns the like
 * button to its unliked look: the outline heart icon tinted light grey.
 */
package app.meltefen.listener;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;

import androidx.appcompat.widget.AppCompatImageView;

import app.meltefen.R;
import app.meltefen.activity.ItemDetailActivity;

public final class ItemDetailLikeColorListener implements DialogInterface.OnClickListener {
    public final ItemDetailActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ((AppCompatImageView) this.activity.findCachedView(R.id.btnLike)).setImageResource(R.drawable.heart_icon);
        ((AppCompatImageView) this.activity.findCachedView(R.id.btnLike)).setColorFilter(Color.parseColor("#e1e1e1"), PorterDuff.Mode.MULTIPLY);
    }

    public ItemDetailLikeColorListener(ItemDetailActivity activity) {
        this.activity = activity;
    }
}

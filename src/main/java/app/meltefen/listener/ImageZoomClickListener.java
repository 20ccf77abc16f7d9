/*
 * Shows the detail screen's image in a zoomable dialog. On click it reads the activity's imageLink
 * and, if that is non-empty, inflates the zoom layout, loads the image into its TouchImageView
 * with Glide, and shows an AlertDialog with a single Fermer button.
 */
package app.meltefen.listener;

import android.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import app.meltefen.R;
import app.meltefen.activity.ItemDetailActivity;

import com.ortiz.touchview.TouchImageView;

import j.k.b.Intrinsics;

public final class ImageZoomClickListener implements View.OnClickListener {
    public final ItemDetailActivity activity;

    public ImageZoomClickListener(ItemDetailActivity itemDetailActivity) {
        this.activity = itemDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        ItemDetailActivity activity = this.activity;
        String imageUrl = activity.imageLink;
        Log.e("imageHeaderUrl", imageUrl);
        // An empty link shows nothing.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(imageUrl, "") && imageUrl.length() > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            View dialogView = LayoutInflater.from(activity).inflate(R.layout.zoomimage_alert, null);
            TouchImageView zoomImage = (TouchImageView) dialogView.findViewById(R.id.imageZoomAlert);
            // Load the header image into the zoomable view, with a placeholder while loading and on error
            ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(activity).load(imageUrl).placeholder(R.drawable.image_placeholder))
                    .error(R.drawable.image_placeholder)).into(zoomImage);
            builder.setView(dialogView);
            // The neutral button uses the shared ItemDetailDismissListener instance as its click
            // handler.
            builder.setNeutralButton("Fermer", ItemDetailDismissListener.INSTANCE);
            builder.show();
        }
    }
}

/*
 * Opens the item's video link in another app when clicked.
 */
package app.meltefen.listener;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.meltefen.activity.ItemDetailActivity;

public final class VideoLinkClickListener implements View.OnClickListener {

    public final ItemDetailActivity activity;

    public VideoLinkClickListener(ItemDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String videoLink = activity.videoLink;
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(videoLink));
        // This replaces the data set by the constructor and adds the video/mp4 type, so the system
        // resolves the intent to apps that play MP4 video for that URI.
        intent.setDataAndType(Uri.parse(videoLink), "video/mp4");
        activity.startActivity(intent);
    }
}

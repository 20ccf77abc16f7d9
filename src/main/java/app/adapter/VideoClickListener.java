/*
 * Handles a tap on a community post's media. When the post's type string contains "2", the link is
 * started as a VIEW intent; otherwise the adapter's showZoomImage gets it.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.model.Comment;

import kotlin.jvm.internal.Intrinsics;

public final class VideoClickListener implements View.OnClickListener {
    public final Comment model;
    public final CommunityAdapter adapter;

    public VideoClickListener(Comment comment, CommunityAdapter communityAdapter) {
        this.model = comment;
        this.adapter = communityAdapter;
    }

    @Override
    public final void onClick(View view) {
        Comment model = this.model;
        CommunityAdapter adapter = this.adapter;
        Intrinsics.checkNotNullParameter(model, "$model");
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        String mediaType = model.isType;
        // A null or empty type skips the video check and falls through to showZoomImage.
        if (mediaType != null && mediaType.length() != 0) {
            String type = model.isType;
            Intrinsics.checkNotNull(type);
            // This is a case-sensitive substring test, so any type containing the digit 2, such as
            // "12", counts as video.
            if (kotlin.text.StringsKt.contains(type, "2", false)) {
                // Videos are handed to an external player as mp4
                Context context = adapter.context;
                Intrinsics.checkNotNull(context);
                // String.valueOf turns a null link into the text "null", which is still parsed and
                // started.
                String link = String.valueOf(model.imageVideo);
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(link));
                intent.setDataAndType(Uri.parse(link), "video/mp4");
                context.startActivity(intent);
                return;
            }
        }
        adapter.showZoomImage(model.imageVideo);
    }
}

/*
 * Reacts to a tap on a video clip by handing its link to another app through an ACTION_VIEW
 * intent. Type "3" sends the bare link, and type "2" also sets the MIME type to video/mp4, so only
 * apps that play that format match. Any other type, including null, does nothing. The adapter is
 * used only for its context.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.model.VideoSection;
import kotlin.jvm.internal.Intrinsics;

public final class LinkClickListener implements View.OnClickListener {
    public final VideoSection.VideoItem.VideoClip model;
    public final SportSectionAdapter adapter;

    public LinkClickListener(VideoSection.VideoItem.VideoClip model, SportSectionAdapter adapter) {
        this.model = model;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        // Type "3" opens the link, type "2" plays it as a video
        if (Intrinsics.areEqual(this.model.type, "3")) {
            Context context = this.adapter.context;
            // String.valueOf turns a null video field into the text "null" rather than throwing
            // here.
            String valueOf = String.valueOf(this.model.video);
            // Android picks the handling app; if none can take the intent, startActivity throws
            // ActivityNotFoundException.
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(valueOf)));
        } else if (Intrinsics.areEqual(this.model.type, "2")) {
            Context context2 = this.adapter.context;
            String valueOf2 = String.valueOf(this.model.video);
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(valueOf2));
            // setDataAndType replaces the data from the constructor with the same URI plus the
            // MIME type, so apps are matched on both.
            intent.setDataAndType(Uri.parse(valueOf2), "video/mp4");
            context2.startActivity(intent);
        }
    }
}

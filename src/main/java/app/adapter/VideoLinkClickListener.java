/*
 * Reacts to a tap on an exercise video by handing its link to another app through an ACTION_VIEW
 * intent. Type "3" sends the bare link, and type "2" adds the video/mp4 MIME type. Any other type
 * does nothing. The adapter is used only for its context.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.model.ExerciseGroup;
import kotlin.jvm.internal.Intrinsics;

public final class VideoLinkClickListener implements View.OnClickListener {
    public final ExerciseGroup.ExerciseVideo model;
    public final ChildItemAdapter adapter;

    public VideoLinkClickListener(ExerciseGroup.ExerciseVideo model, ChildItemAdapter adapter) {
        this.model = model;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        // Type "3" opens the link, type "2" plays it as a video
        if (Intrinsics.areEqual(this.model.type, "3")) {
            Context context = this.adapter.context;
            // The link goes to Uri.parse as is, so a null video throws NullPointerException once
            // one of the two types matches.
            String link = this.model.video;
            // If no installed app can handle the intent, startActivity throws
            // ActivityNotFoundException.
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(link)));
        } else if (Intrinsics.areEqual(this.model.type, "2")) {
            Context context2 = this.adapter.context;
            String link2 = this.model.video;
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(link2));
            // This replaces the intent's data with the same URI plus the MIME type, so only apps
            // that play mp4 are offered.
            intent.setDataAndType(Uri.parse(link2), "video/mp4");
            context2.startActivity(intent);
        }
    }
}

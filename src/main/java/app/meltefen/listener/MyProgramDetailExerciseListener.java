/*
 * Click handler on the program detail screen that opens ExersiceActivity and passes the activity's
 * detailEntries under the extra key "list".
 */
package app.meltefen.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.meltefen.activity.ExersiceActivity;
import app.meltefen.activity.MyProgramDetailActivity;
import j.k.b.Intrinsics;

public final class MyProgramDetailExerciseListener implements View.OnClickListener {
    public final MyProgramDetailActivity activity;

    public MyProgramDetailExerciseListener(MyProgramDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MyProgramDetailActivity this$0 = activity;
        int signum$zero = MyProgramDetailActivity.DEFAULT_CODE;
        Intrinsics.f(this$0, "this$0");
        // detailEntries is read when the tap happens, so the list's contents at that moment are
        // sent, not its contents when the listener was created.
        this$0.startActivity(new Intent((Context) this$0, ExersiceActivity.class).putExtra("list", this$0.detailEntries));
    }
}

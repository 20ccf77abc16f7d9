/*
 * Back-control handler for the program detail screen; it goes through the OnBackPressedDispatcher,
 * so any registered back callbacks get the event before the default behaviour runs.
 */
package app.meltefen.listener;

import android.view.View;

import app.meltefen.activity.MyProgramDetailActivity;
import j.k.b.Intrinsics;

public final class MyProgramDetailBackListener implements View.OnClickListener {
    public final MyProgramDetailActivity activity;

    public MyProgramDetailBackListener(MyProgramDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MyProgramDetailActivity this$0 = activity;
        int signum$zero = MyProgramDetailActivity.DEFAULT_CODE;
        Intrinsics.f(this$0, "this$0");
        this$0.getOnBackPressedDispatcher().onBackPressed();
    }
}

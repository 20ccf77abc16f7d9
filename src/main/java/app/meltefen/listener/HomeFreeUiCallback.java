package app.meltefen.listener;

import app.meltefen.activity.HomeFreeActivity;
import h.a.c.a_2;

public final class HomeFreeUiCallback implements a_2.a_3 {
    public final HomeFreeActivity activity;

    @Override
    public final void a(Object... objArr) {
        HomeFreeActivity activity = this.activity;
        activity.runOnUiThread(new HomeFreeUiRunnable(activity));
    }

    public HomeFreeUiCallback(HomeFreeActivity activity) {
        this.activity = activity;
    }
}

/*
 * Click handler for the card-info screen's back control; it runs the activity's normal back
 * handling, as if the system back button had been pressed.
 */
package app.meltefen.listener;

import android.view.View;

import app.meltefen.activity.CardInfoActivity;
import j.k.b.Intrinsics;

public final class CardInfoBackListener implements View.OnClickListener {
    public final CardInfoActivity activity;

    public CardInfoBackListener(CardInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CardInfoActivity this$0 = activity;
        int signum$zero = CardInfoActivity.defaultIndex;
        Intrinsics.f(this$0, "this$0");
        this$0.onBackPressed();
    }
}

/*
 * Opens AddMyWeightActivity on each click, using the weight list activity as the intent's context
 * and starter, so the add screen opens over the list.
 */
package app.meltefen.listener;

import android.content.Intent;
import android.view.View;

import app.meltefen.activity.AddMyWeightActivity;
import app.meltefen.activity.MyWeightActivity;
import kotlin.jvm.internal.Intrinsics;

public final class MyWeightAddClickListener implements View.OnClickListener {
    public final MyWeightActivity activity;

    public MyWeightAddClickListener(MyWeightActivity myWeightActivity) {
        this.activity = myWeightActivity;
    }

    @Override
    public final void onClick(View view) {
        MyWeightActivity myWeightActivity = this.activity;
        int i = MyWeightActivity.DEFAULT_VALUE;
        // Throws before starting anything if built with a null activity.
        Intrinsics.checkNotNullParameter(myWeightActivity, "this$0");
        myWeightActivity.startActivity(new Intent(myWeightActivity, AddMyWeightActivity.class));
    }
}

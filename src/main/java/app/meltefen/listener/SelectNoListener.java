/*
 * Records the answer "no" on CreateProgramVegNonVegActivity. It sets label to the localized no
 * string and moves the check mark to imgFemaleRight.
 */
package app.meltefen.listener;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.meltefen.R;
import app.meltefen.activity.CreateProgramVegNonVegActivity;
import kotlin.jvm.internal.Intrinsics;

public final class SelectNoListener implements View.OnClickListener {
    public final CreateProgramVegNonVegActivity activity;

    public SelectNoListener(CreateProgramVegNonVegActivity createProgramVegNonVegActivity) {
        this.activity = createProgramVegNonVegActivity;
    }

    @Override
    public final void onClick(View view) {
        CreateProgramVegNonVegActivity activity = this.activity;
        int i = CreateProgramVegNonVegActivity.defaultValue;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The label stores display text, so its value follows the current locale. INVISIBLE rather
        // than GONE keeps the hidden mark's space, so the row does not shift when the choice
        // toggles.
        activity.label = activity.getResources().getString(R.string.no);
        ((AppCompatImageView) activity.findCachedView(R.id.imgFemaleRight)).setVisibility(View.VISIBLE);
        ((AppCompatImageView) activity.findCachedView(R.id.imgMaleRight)).setVisibility(View.INVISIBLE);
    }
}

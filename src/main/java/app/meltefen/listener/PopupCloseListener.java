package app.meltefen.listener;

import android.view.View;
import android.widget.LinearLayout;

import app.meltefen.R;
import app.meltefen.activity.CreateProgramMedicalHealthActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler that hides lytPopup with View.GONE, so the layout also gives up its space
 * instead of leaving a blank area.
 */
public final class PopupCloseListener implements View.OnClickListener {
    public final CreateProgramMedicalHealthActivity activity;

    public PopupCloseListener(CreateProgramMedicalHealthActivity createProgramMedicalHealthActivity) {
        this.activity = createProgramMedicalHealthActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CreateProgramMedicalHealthActivity createProgramMedicalHealthActivity = this.activity;
        int defaultValue = CreateProgramMedicalHealthActivity.defaultValue;
        Intrinsics.checkNotNullParameter(createProgramMedicalHealthActivity, "this$0");
        ((LinearLayout) createProgramMedicalHealthActivity.findCachedView(R.id.lytPopup)).setVisibility(View.GONE);
    }
}

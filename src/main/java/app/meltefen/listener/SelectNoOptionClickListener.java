/*
 * On a tap, stores the localized R.string.no text as the activity's label and switches the two
 * marks: imgMaleRight is hidden and imgFemaleRight is shown.
 */
package app.meltefen.listener;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.meltefen.R;
import app.meltefen.activity.CreateProgramMedicalHealthActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SelectNoOptionClickListener implements View.OnClickListener {

    public final CreateProgramMedicalHealthActivity activity;

    public SelectNoOptionClickListener(CreateProgramMedicalHealthActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CreateProgramMedicalHealthActivity createProgramMedicalHealthActivity = activity;
        Intrinsics.checkNotNullParameter(createProgramMedicalHealthActivity, "this$0");
        createProgramMedicalHealthActivity.label = createProgramMedicalHealthActivity.getResources().getString(R.string.no);
        ((AppCompatImageView) createProgramMedicalHealthActivity.findCachedView(R.id.imgMaleRight)).setVisibility(View.INVISIBLE);
        ((AppCompatImageView) createProgramMedicalHealthActivity.findCachedView(R.id.imgFemaleRight)).setVisibility(View.VISIBLE);
    }
}

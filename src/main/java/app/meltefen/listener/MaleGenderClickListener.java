/*
 * Marks male as the chosen gender: stores the localized male string in the activity's label, shows
 * the male check mark and hides the female one.
 */
package app.meltefen.listener;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.meltefen.R;
import app.meltefen.activity.CreateProgramGenderActivity;

import j.k.b.Intrinsics;

public final class MaleGenderClickListener implements View.OnClickListener {
    public final CreateProgramGenderActivity activity;

    public MaleGenderClickListener(CreateProgramGenderActivity createProgramGenderActivity) {
        this.activity=createProgramGenderActivity;
    }

    @Override
    public final void onClick(View view) {
        CreateProgramGenderActivity createProgramGenderActivity = activity;
        int i10 = CreateProgramGenderActivity.defaultValue;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(createProgramGenderActivity, "this$0");
        // label gets translated text, so its value varies with the app language; INVISIBLE below
        // keeps the hidden mark's layout space so nothing shifts.
        createProgramGenderActivity.label = createProgramGenderActivity.getResources().getString(R.string.male);
        ((AppCompatImageView)createProgramGenderActivity.findCachedView(R.id.imgMaleRight)).setVisibility(View.VISIBLE);
        ((AppCompatImageView)createProgramGenderActivity.findCachedView(R.id.imgFemaleRight)).setVisibility(View.INVISIBLE);
    }
}

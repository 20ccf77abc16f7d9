/*
 * Records a yes answer on CreateProgramMedicalHealthActivity. It sets label to the localized yes
 * string, shows imgMaleRight and hides imgFemaleRight, then shows the popup layout with the
 * medical message as its title.
 */
package app.meltefen.listener;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.meltefen.R;
import app.meltefen.activity.CreateProgramMedicalHealthActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MedicalHealthYesClickListener implements View.OnClickListener {
    public final CreateProgramMedicalHealthActivity activity;

    public MedicalHealthYesClickListener(CreateProgramMedicalHealthActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        CreateProgramMedicalHealthActivity this$0 = activity;
        int companion = CreateProgramMedicalHealthActivity.defaultValue;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // label holds the localized text, so its value follows the device language.
        this$0.label = this$0.getResources().getString(R.string.yes);
        ((AppCompatImageView) this$0.findCachedView(R.id.imgFemaleRight)).setVisibility(View.INVISIBLE);
        ((AppCompatImageView) this$0.findCachedView(R.id.imgMaleRight)).setVisibility(View.VISIBLE);
        ((LinearLayout) this$0.findCachedView(R.id.lytPopup)).setVisibility(View.VISIBLE);
        ((TextView) this$0.findCachedView(R.id.popUpTitle)).setText(this$0.getResources().getString(R.string.medicalPopMsg));
    }
}

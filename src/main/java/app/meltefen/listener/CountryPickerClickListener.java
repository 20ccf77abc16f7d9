package app.meltefen.listener;

import android.os.Bundle;
import android.view.View;

import app.meltefen.activity.ProfileActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Opens a country picker from ProfileActivity.
 */
public final class CountryPickerClickListener implements View.OnClickListener {
    public final ProfileActivity activity;

    public CountryPickerClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ProfileActivity this$0 = activity;
        int companion = ProfileActivity.Companion;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // A new picker dialog is built on each click.
        e.m.a.d_2 countryPickerDialog = new e.m.a.d_2();
        Bundle bundle = new Bundle();
        bundle.putString("dialogTitle", "Select Country");
        // p0 is static, so this value applies to every picker instance, not just this one.
        e.m.a.d_2.p0 = 2;
        countryPickerDialog.z0(bundle);
        Intrinsics.checkNotNullExpressionValue(countryPickerDialog, "newInstance(\"Select Country\", Theme.LIGHT)");
        // ProfileState is given both the activity and this dialog.
        countryPickerDialog.v0 = new ProfileState(this$0, countryPickerDialog);
        // Shown under the tag "COUNTRY_PICKER".
        countryPickerDialog.J0(this$0.C(), "COUNTRY_PICKER");
    }
}

/*
 * Opens a light-themed country picker dialog over ProfileActivity when clicked. The selection is
 * handed to a ProfileState listener, which receives both the activity and the dialog instance.
 */
package app.meltefen.listener;

import android.view.View;

import app.meltefen.activity.ProfileActivity;

import com.yesterselga.countrypicker.CountryPicker;
import com.yesterselga.countrypicker.Theme;

import kotlin.jvm.internal.Intrinsics;

public final class CountryPickerClickListener implements View.OnClickListener {
    public final ProfileActivity activity;

    public CountryPickerClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ProfileActivity this$0 = activity;
        int companion = ProfileActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        CountryPicker countryPickerDialog = CountryPicker.newInstance("Select Country", Theme.LIGHT);
        Intrinsics.checkNotNullExpressionValue(countryPickerDialog, "newInstance(\"Select Country\", Theme.LIGHT)");
        // The listener is attached before show, so a choice made in the dialog has a receiver.
        countryPickerDialog.setListener(new ProfileState(this$0, countryPickerDialog));
        // "COUNTRY_PICKER" is the tag under which the dialog fragment is added to the activity's
        // fragment manager.
        countryPickerDialog.show(this$0.getSupportFragmentManager(), "COUNTRY_PICKER");
    }
}

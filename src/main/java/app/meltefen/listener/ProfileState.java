/*
 * Country-picker callback for the profile screen that writes the chosen country's dial code into
 * txtCountryCode and then closes the picker it was created with.
 */
package app.meltefen.listener;

import android.widget.TextView;

import app.meltefen.R;
import app.meltefen.activity.ProfileActivity;

import com.yesterselga.countrypicker.CountryPicker;
import com.yesterselga.countrypicker.CountryPickerListener;

public final class ProfileState implements CountryPickerListener {
    public final ProfileActivity activity;
    public final CountryPicker profileData;

    public ProfileState(ProfileActivity profileActivity, CountryPicker profileData) {
        this.activity = profileActivity;
        this.profileData = profileData;
    }

    // The picked country's dial code goes into txtCountryCode, which ProfileSaveListener sends as country_code_id
    @Override
    public void onSelectCountry(String name, String code, String dialCode, int flagDrawableResID) {
        ((TextView) activity.getCachedView(R.id.txtCountryCode)).setText(dialCode);
        // The picker is closed only after the code has been set; the name, code and flag arguments
        // are not used.
        profileData.dismiss();
    }
}

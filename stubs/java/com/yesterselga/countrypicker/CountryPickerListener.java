// Stand-in for the country picker's CountryPickerListener (com.yesterselga.countrypicker), which no registry
// serves: told the country the user picked.
package com.yesterselga.countrypicker;

public interface CountryPickerListener {
    void onSelectCountry(String name, String code, String dialCode, int flagDrawableResID);
}

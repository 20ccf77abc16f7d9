// Stand-in for MultiSpinnerSearch's MultiSpinnerListener (com.androidbuts.multispinnerfilter), which no
// registry serves: told the items (each with its selected flag) when the choice dialog closes.
package com.androidbuts.multispinnerfilter;

import java.util.List;

public interface MultiSpinnerListener {
    void onItemsSelected(List<KeyPairBoolData> items);
}

/*
 * Supplies one shared, stateless click handler through INSTANCE; its onClick changes no state and
 * starts no screen.
 */
package app.meltefen.listener;

import android.view.View;

import app.meltefen.activity.AddMyWeightActivityAlert;

public final class AddMyWeightAlertNoOpClickListener implements View.OnClickListener {
    public static final AddMyWeightAlertNoOpClickListener INSTANCE = new AddMyWeightAlertNoOpClickListener();

    @Override
    public final void onClick(View view) {
        int i = AddMyWeightActivityAlert.NONE;
    }
}

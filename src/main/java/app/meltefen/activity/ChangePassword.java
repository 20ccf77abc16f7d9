/*
 * Shows the change-password screen and wires its back arrow and submit button to listener objects
 * that receive this activity; the actual work is done in those listeners and in the localized base
 * class.
 */
package app.meltefen.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatImageView;

import app.meltefen.R;

import app.meltefen.listener.ChangePasswordBackListener;
import app.meltefen.listener.ChangePasswordSubmitListener;
import app.meltefen.listener.LocalizedBaseActivity;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ChangePassword extends LocalizedBaseActivity {
    public static final int defaultIndex = 0;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    // Looks up a view by id once and keeps it for later calls
    public View findCachedViewById(int id) {
        Map<Integer, View> map = viewCache;
        View view = map.get(id);
        // Only views that are found get cached, so a miss is retried on later calls.
        if (view == null) {
            view = getDelegate().findViewById(id);
            if (view != null) {
                map.put(id, view);
            }
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((AppCompatImageView) findCachedViewById(R.id.btnBack)).setOnClickListener(new ChangePasswordBackListener(this));
        ((Button) findCachedViewById(R.id.btnLogIn)).setOnClickListener(new ChangePasswordSubmitListener(this));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_change_password;
    }
}

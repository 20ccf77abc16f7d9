/*
 * Click handler that hides the weight panel in the owning fragment's root view; it starts no
 * purchase and has no other effect.
 */
package app.home;

import android.view.View;
import android.widget.LinearLayout;

import app.meltefen.R;

public final class WeightHideClickListener implements View.OnClickListener {
    public final MoreFreeFragment owner;

    public WeightHideClickListener(MoreFreeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        ((LinearLayout) owner.rootView.findViewById(R.id.layoutWeight)).setVisibility(View.GONE);
    }
}

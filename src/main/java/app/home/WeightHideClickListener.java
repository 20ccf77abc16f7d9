package app.home;

import android.view.View;
import android.widget.LinearLayout;

import app.meltefen.R;

/**
 * Dismisses the weight banner only; unlike WeightPurchaseClickListener it starts no billing flow.
 */
public final class WeightHideClickListener implements View.OnClickListener {
    public final DetailFragment owner;

    public WeightHideClickListener(DetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        ((LinearLayout) owner.v.findViewById(R.id.layoutWeight)).setVisibility(View.GONE);
    }
}

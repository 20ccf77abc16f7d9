package app.home;

import android.view.View;
import android.widget.LinearLayout;

import app.meltefen.R;

import j.k.b.Intrinsics;

/** Hides the appointment prompt panel. */
public final class HideAppointmentClickListener implements View.OnClickListener {
    /** Host fragment whose appointment-prompt panel is hidden. */
    public final MoreFreeFragment fragment;
    /** @param fragment detail fragment that owns the prompt views */
    public HideAppointmentClickListener(final MoreFreeFragment fragment) { this.fragment = fragment; }
    @Override public void onClick(final View v) {
        // GONE removes the panel from layout as well as hiding it. This listener never makes it
        // visible again.
        Intrinsics.f(fragment, "this$0");
        ((LinearLayout) fragment.rootView.findViewById(R.id.layoutAppointment)).setVisibility(View.GONE);
    }
}

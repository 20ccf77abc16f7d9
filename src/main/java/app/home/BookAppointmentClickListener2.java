package app.home;

import android.content.Intent;
import android.view.View;

import app.meltefen.activity.BookAppointmentActivity;

import j.k.b.Intrinsics;

/** Opens the appointment booking screen. */
public final class BookAppointmentClickListener2 implements View.OnClickListener {
    /** Host fragment whose context launches the appointment screen. */
    public final MoreFreeFragment fragment;
    /** @param fragment detail fragment that owns the launch context */
    public BookAppointmentClickListener2(final MoreFreeFragment fragment) { this.fragment = fragment; }
    @Override public void onClick(final View v) {
        Intrinsics.f(fragment, "this$0");
        final Intent intent = new Intent(fragment.requireActivity(), BookAppointmentActivity.class);
        // The "from" extra is always the String "50", not an int, so the receiving screen must
        // read it as a String.
        intent.putExtra("from", "50");
        fragment.startActivity(intent);
    }
}

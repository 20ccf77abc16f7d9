/*
 * Opens the appointment panel inside MoreFreeFragment's root view when clicked, then gives each of
 * its buttons a new listener, so the booking and cancel actions all act on the same fragment.
 */
package app.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.meltefen.R;

import kotlin.jvm.internal.Intrinsics;

public final class AppointmentClickListener implements View.OnClickListener {
   public final MoreFreeFragment fragment;

   public AppointmentClickListener(MoreFreeFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      MoreFreeFragment fragment = this.fragment;
      int ZERO = MoreFreeFragment.ZERO;
      Intrinsics.checkNotNullParameter(fragment, "this$0");

      // The panel is made visible before its buttons are wired. Every lookup goes through
      // fragment.rootView, so that field must be set before this listener can fire.
      LinearLayout layoutAppointment = (LinearLayout) fragment.rootView.findViewById(R.id.layoutAppointment);
      layoutAppointment.setVisibility(View.VISIBLE);

      TextView appoiInfo = (TextView) fragment.rootView.findViewById(R.id.appoiInfo);
      appoiInfo.setOnClickListener(NoOpClickListener.instance);

      TextView btnFirstAppoinment = (TextView) fragment.rootView.findViewById(R.id.btnFirstAppoinment);
      // New listeners are created on every click. Each setOnClickListener call replaces the
      // listener a button already held, so repeated clicks leave one listener per button.
      btnFirstAppoinment.setOnClickListener(new BookAppointmentClickListener2(fragment));

      TextView btnWeekAppoinment = (TextView) fragment.rootView.findViewById(R.id.btnWeekAppoinment);
      btnWeekAppoinment.setOnClickListener(new BookAppointmentClickListener(fragment));

      TextView btnBottomSheetCancel = (TextView) fragment.rootView.findViewById(R.id.btnBottomSheetCancel);
      btnBottomSheetCancel.setOnClickListener(new HideAppointmentClickListener(fragment));
   }
}

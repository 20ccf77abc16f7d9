/*
 * Opens ProfileActivity from MoreFreeFragment when clicked, starting it only while the fragment is
 * attached to an activity.
 */
package app.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.meltefen.activity.ProfileActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileClickListener implements View.OnClickListener {
   public final MoreFreeFragment fragment;

   public ProfileClickListener(MoreFreeFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      Fragment fragment = this.fragment;
      int ZERO = MoreFreeFragment.ZERO;
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      Intent intent = new Intent(fragment.getActivity(), ProfileActivity.class);
      Activity activity = fragment.getActivity();
      // getActivity() returns null once the fragment is detached, and the click then starts
      // nothing.
      if (activity != null) {
         activity.startActivity(intent);
      }
   }
}

/*
 * On click, builds a progress dialog through AppUtils.buildDialog. While the fragment is attached,
 * it then sends a logout request for the user id stored in shared preferences. LogoutCallback
 * receives both the dialog and the fragment to handle the reply.
 */
package app.home;

import android.graphics.Color;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.common.network.ApiResponseHandler;
import app.common.network.ApiService;

import cc.cloudist.acplibrary.ACProgressFlower;

import kotlin.jvm.internal.Intrinsics;

import app.common.AppUtils;

public final class PlanLoadClickListener implements View.OnClickListener {
   public final MoreFreeFragment fragment;

   public PlanLoadClickListener(MoreFreeFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      MoreFreeFragment fragment = this.fragment;
      int ZERO = MoreFreeFragment.ZERO;
      Intrinsics.checkNotNullParameter(fragment, "this$0");

      FragmentActivity activity = fragment.getActivity();
      ACProgressFlower.Builder loadingDialogBuilder = new ACProgressFlower.Builder(activity);
      loadingDialogBuilder.direction(100);
      loadingDialogBuilder.themeColor(Color.WHITE);
      loadingDialogBuilder.fadeColor(Color.DKGRAY);

      // The dialog is built before the attachment check, so it exists even when no request is
      // sent.
      ACProgressFlower loadingDialog = AppUtils.buildDialog(loadingDialogBuilder, null, "Builder(c)\n            .\u2026lor(Color.DKGRAY).build()", false);

      if (fragment.getActivity() != null) {
         ApiService apiService = (ApiService) AppUtils.createService(ApiService.class);
         Context context = fragment.requireActivity();
         Intrinsics.checkNotNullExpressionValue(context, "requireActivity()");
         // The id is read from the app's private preference file. Because of the "" default, a
         // missing id is sent as an empty string.
         SharedPreferences sharedPreferences = context.getSharedPreferences("mydietcoatch", Context.MODE_PRIVATE);
         Intrinsics.checkNotNullExpressionValue(sharedPreferences.edit(), "pref.edit()");
         apiService.logout(String.valueOf(sharedPreferences.getString("id", "")))
                 .enqueue(new ApiResponseHandler(new LogoutCallback(loadingDialog, fragment)));
      }
   }
}

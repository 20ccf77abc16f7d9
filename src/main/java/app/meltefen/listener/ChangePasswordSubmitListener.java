/*
 * Submit handler for the change-password form. It checks the fields in a fixed order, shows a
 * snackbar on the form's scroll view and stops at the first failed check. When every check passes,
 * it sends a change-password request with the stored user id, the old password and the confirmed
 * new password. A progress spinner and the activity are passed to ChangePasswordResponseListener,
 * which ApiResponseHandler wraps to handle the reply.
 */
package app.meltefen.listener;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import app.common.AppUtils;
import app.common.PreferenceStore;
import app.common.network.ApiResponseHandler;
import app.common.network.ApiService;
import app.meltefen.R;
import app.meltefen.activity.ChangePassword;
import cc.cloudist.acplibrary.ACProgressFlower;
import j.k.b.Intrinsics;
import okhttp3.ResponseBody;
import retrofit2.Call;

public final class ChangePasswordSubmitListener implements View.OnClickListener {
    public final ChangePassword activity;

    public ChangePasswordSubmitListener(ChangePassword activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ChangePassword this$0 = activity;
        int signum$zero = ChangePassword.defaultIndex;

        Intrinsics.f(this$0, "this$0");

        // Emptiness is judged on the raw text, so a field holding only spaces counts as filled and
        // is sent unchanged.
        boolean passwordEmpty = (((EditText) this$0.findCachedViewById(R.id.etOldPassword)).getText().toString().length() == 0);
        boolean newPasswordEmpty = (((EditText) this$0.findCachedViewById(R.id.etNewPassword)).getText().toString().length() == 0);
        boolean confirmPasswordEmpty = (((EditText) this$0.findCachedViewById(R.id.etConfirmPassword)).getText().toString().length() == 0);

        final String string;

        // Checks run old, then new, then confirm, so when all three are empty only the
        // old-password message appears.
        if (passwordEmpty) {
            AppUtils.INSTANCE.showSnackbar(this$0, (ScrollView) this$0.findCachedViewById(R.id.changePasswordLayout), this$0.getResources().getString(R.string.pleseEnterOldPassword));
            return;
        }

        if (newPasswordEmpty) {
            AppUtils.INSTANCE.showSnackbar(this$0, (ScrollView) this$0.findCachedViewById(R.id.changePasswordLayout), this$0.getResources().getString(R.string.pleseEnterNewPassword));
            return;
        }

        if (confirmPasswordEmpty) {
            AppUtils.INSTANCE.showSnackbar(this$0, (ScrollView) this$0.findCachedViewById(R.id.changePasswordLayout), this$0.getResources().getString(R.string.pleseEnterConfirmPassword));
            return;
        }

        // New and confirm must match exactly, case and spaces included; for example "abc" and "abc
        // " are rejected here.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(((EditText) this$0.findCachedViewById(R.id.etNewPassword)).getText().toString(),
                ((EditText) this$0.findCachedViewById(R.id.etConfirmPassword)).getText().toString())) {
            AppUtils.INSTANCE.showSnackbar(this$0, (ScrollView) this$0.findCachedViewById(R.id.changePasswordLayout), this$0.getResources().getString(R.string.passwordDoNotMatch));
            return;
        }

        // Old is compared with the confirm field; new already equals confirm at this point, so
        // this rejects reusing the old password.
        if (kotlin.jvm.internal.Intrinsics.areEqual(((EditText) this$0.findCachedViewById(R.id.etOldPassword)).getText().toString(),
                ((EditText) this$0.findCachedViewById(R.id.etConfirmPassword)).getText().toString())) {
            AppUtils.INSTANCE.showSnackbar(this$0, (ScrollView) this$0.findCachedViewById(R.id.changePasswordLayout), this$0.getResources().getString(R.string.passwordDoSame));
            return;
        }

        {
            string = ((EditText) this$0.findCachedViewById(R.id.etOldPassword)).getText().toString();

            // The confirm value is sent as the new password; after the match check it is identical
            // to the new field.
            String confirmPassword = ((EditText) this$0.findCachedViewById(R.id.etConfirmPassword)).getText().toString();

            ACProgressFlower.Builder builder = new ACProgressFlower.Builder(this$0);
            builder.direction(100);
            builder.themeColor(Color.WHITE);
            builder.fadeColor(Color.DKGRAY);
            ACProgressFlower loading = AppUtils.buildDialog(builder, null, "Builder(c)\n            .\u2026lor(Color.DKGRAY).build()", false);

            ApiService apiService = (ApiService) AppUtils.createService(ApiService.class);
            PreferenceStore preferenceStore = this$0.appHelper;
            Intrinsics.c(preferenceStore);
            // The user id comes from the preference key "id"; if that value is null it is sent as
            // the text "null".
            Call<ResponseBody> call = apiService
                    .changePassword(String.valueOf(preferenceStore.getString("id")), string, confirmPassword);
            ChangePasswordResponseListener callback = new ChangePasswordResponseListener(loading, this$0);
            Intrinsics.f(call, "call");
            Intrinsics.f(callback, "callback");

            // The call is asynchronous, so this method returns before the server answers.
            call.enqueue(new ApiResponseHandler(callback));
        }
    }
}

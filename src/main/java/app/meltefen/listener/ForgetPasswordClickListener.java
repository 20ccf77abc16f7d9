/*
 * Validates the email typed on the forget-password screen and, if it passes, requests a password
 * reset. An empty field or a badly formed address ends in a snackbar on the screen's scroll
 * layout. The two error branches only choose the message, and the single showSnackbar call at the
 * end shows it. A valid address shows a progress dialog and sends forgetPassword, and the reply
 * goes to ForgotPasswordResponseCallback.
 */
package app.meltefen.listener;

import android.content.res.Resources;
import android.graphics.Color;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import app.common.AppUtils;
import app.common.network.ApiResponseHandler;
import app.common.network.ApiService;
import app.meltefen.R;
import app.meltefen.activity.ForgetPasswordActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import okhttp3.ResponseBody;
import retrofit2.Call;
import cc.cloudist.acplibrary.ACProgressFlower;

public final class ForgetPasswordClickListener implements View.OnClickListener {

    public final ForgetPasswordActivity activity;

    public ForgetPasswordClickListener(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AppUtils utils;
        ScrollView layout;
        Resources resources;
        int messageId;
        if (AppUtils.isTextEqual((EditText) activity.findCachedView(R.id.etEmail), "")) {
            utils = AppUtils.INSTANCE;
            layout = (ScrollView) activity.findCachedView(R.id.forgetPasswordLayout);
            resources = activity.getResources();
            messageId = R.string.pleseEnterEmail;
        } else {
            // The field is trimmed before matching, so surrounding spaces don't fail validation.
            // The EMAIL_ADDRESS pattern also needs a dot after the @, so a bare host name is
            // rejected.
            if (Patterns.EMAIL_ADDRESS.matcher(StringsKt.trim((CharSequence) ((EditText) activity.findCachedView(R.id.etEmail)).getText().toString()).toString())
                    .matches()) {
                ACProgressFlower.Builder builder = new ACProgressFlower.Builder(activity);
                builder.direction(100);
                builder.themeColor(Color.WHITE);
                builder.fadeColor(Color.DKGRAY);
                ACProgressFlower dialog = AppUtils.buildDialog(builder, null, "Builder(c)\n            .\u2026lor(Color.DKGRAY).build()",
                        false);
                Call<ResponseBody> call = ((ApiService) AppUtils.createService(ApiService.class))
                        .forgetPassword(StringsKt.trim((CharSequence) ((EditText) activity.findCachedView(R.id.etEmail)).getText().toString()).toString(), "2");
                // The callback receives both the dialog and the activity; the reply is handled
                // there, not in this listener.
                ForgotPasswordResponseCallback callback = new ForgotPasswordResponseCallback(dialog, activity);
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(callback, "callback");
                call.enqueue(new ApiResponseHandler(callback));
                // Returning here skips the shared snackbar below.
                return;
            }
            utils = AppUtils.INSTANCE;
            layout = (ScrollView) activity.findCachedView(R.id.forgetPasswordLayout);
            resources = activity.getResources();
            messageId = R.string.enterValidEmailAddress;
        }
        utils.showSnackbar(activity, layout, resources.getString(messageId));
    }
}

/*
 * Validates the login form on LoginActivity and, if every check passes, sends an asynchronous
 * login request. The checks run in a fixed order and stop at the first failure: empty email,
 * malformed email, empty password, then a password shorter than six characters. Each failure is
 * shown as a snackbar anchored to loginLayout. On success, a progress dialog is built and handed,
 * together with the activity, to LoginResponseHandler, which receives the reply through
 * ApiResponseHandler.
 */
package app.meltefen.listener;

import android.graphics.Color;
import android.content.res.Resources;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import app.meltefen.R;
import app.meltefen.activity.LoginActivity;
import app.common.AppUtils;
import app.common.network.ApiResponseHandler;
import app.common.network.ApiService;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;
import retrofit2.Call;

public final class LoginClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        LoginActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // An empty email is reported before its format is checked, so a blank field gets the
        // enter-email message rather than the invalid-address one.
        if (AppUtils.isTextEqual((EditText) activity.findCachedView(R.id.etEmail), "")) {
            AppUtils appUtils = AppUtils.INSTANCE;
            ScrollView scrollView = (ScrollView) activity.findCachedView(R.id.loginLayout);
            Resources resources = activity.getResources();
            appUtils.showSnackbar(activity, scrollView, resources.getString(R.string.pleseEnterEmail));
        } else if (!Patterns.EMAIL_ADDRESS.matcher(((EditText) activity.findCachedView(R.id.etEmail)).getText().toString()).matches()) {
            AppUtils appUtils2 = AppUtils.INSTANCE;
            ScrollView scrollView2 = (ScrollView) activity.findCachedView(R.id.loginLayout);
            Resources resources2 = activity.getResources();
            appUtils2.showSnackbar(activity, scrollView2, resources2.getString(R.string.enterValidEmailAddress));
        } else if (AppUtils.isTextEqual((EditText) activity.findCachedView(R.id.etPassword), "")) {
            // The password checks run only after the email is accepted, so each click shows at
            // most one message.
            AppUtils appUtils3 = AppUtils.INSTANCE;
            ScrollView scrollView3 = (ScrollView) activity.findCachedView(R.id.loginLayout);
            Resources resources3 = activity.getResources();
            appUtils3.showSnackbar(activity, scrollView3, resources3.getString(R.string.pleaseEnterPassword));
        } else if (((EditText) activity.findCachedView(R.id.etPassword)).getText().toString().length() < 6) {
            // The length counts raw characters: "abc12" (5) is rejected here, and "abc123" (6)
            // passes to the request.
            AppUtils appUtils4 = AppUtils.INSTANCE;
            ScrollView scrollView4 = (ScrollView) activity.findCachedView(R.id.loginLayout);
            Resources resources4 = activity.getResources();
            appUtils4.showSnackbar(activity, scrollView4, resources4.getString(R.string.passwordLengthMustBeGreaterThenFive));
        } else {
            cc.cloudist.acplibrary.ACProgressFlower.Builder builder = new cc.cloudist.acplibrary.ACProgressFlower.Builder(activity);
            builder.direction(100);
            builder.themeColor(Color.WHITE);
            builder.fadeColor(Color.DKGRAY);
            cc.cloudist.acplibrary.ACProgressFlower dialog = AppUtils.buildDialog(builder, null, "Builder(c)\n            .…lor(Color.DKGRAY).build()", false);
            ApiService apiService = AppUtils.createService(ApiService.class);
            // The request sends the email and password text, the activity's fcmToken and the
            // constant "2" as its last argument.
            Call<ResponseBody> userLogin = apiService.login(AppUtils.getText((EditText) activity.findCachedView(R.id.etEmail)), AppUtils.getText((EditText) activity.findCachedView(R.id.etPassword)), activity.fcmToken, "2");
            LoginResponseHandler loginResponseHandler = new LoginResponseHandler(dialog, activity);
            Intrinsics.checkNotNullParameter(userLogin, "call");
            Intrinsics.checkNotNullParameter(loginResponseHandler, "callback");
            // enqueue returns at once. A validation snackbar and a network request never both
            // happen for the same click.
            userLogin.enqueue(new ApiResponseHandler(loginResponseHandler));
        }
    }
}

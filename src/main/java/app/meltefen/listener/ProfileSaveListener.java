/*
 * Validates the profile form in ProfileActivity and, when every field passes, sends it to the
 * server as a multipart update. The checks run in a fixed order and stop at the first failure. A
 * failure is shown in a snackbar on profileLayout, except the activity level, which uses a dialog.
 * On success each field becomes a text/plain part and the optional image becomes a profile_img
 * part. The call is then queued, with a progress dialog handed to ProfileUpdateResponseCallback
 * through ApiResponseHandler. The user id comes from the preference store, so appHelper must be
 * set.
 */
package app.meltefen.listener;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSpinner;

import app.common.AppConstants;
import app.common.AppUtils;
import app.common.PreferenceStore;
import app.common.network.ApiResponseHandler;
import app.common.network.ApiService;
import app.meltefen.R;
import app.meltefen.activity.ProfileActivity;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;

public final class ProfileSaveListener implements View.OnClickListener {
    public final ProfileActivity activity;

    public ProfileSaveListener(ProfileActivity profileActivity) {
        this.activity = profileActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ProfileActivity profileActivity = this.activity;
        int defaultValue = ProfileActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(profileActivity, "this$0");
        // The order of the branches decides which message the user sees first: name, mobile,
        // mobile length, address, date of birth, goal, weight, weight against goal, height, height
        // range, then activity level.
        if (AppUtils.isTextEqual((EditText) profileActivity.getCachedView(R.id.etName), "")) {
            AppUtils appUtils = AppUtils.INSTANCE;
            appUtils.showSnackbar(profileActivity, (LinearLayout) profileActivity.getCachedView(R.id.profileLayout), profileActivity.getResources().getString(R.string.pleaseEnterName));
        } else if (Intrinsics.areEqual(StringsKt.trim(StringsKt.trim(((EditText) profileActivity.getCachedView(R.id.etmobile)).getText().toString()).toString()).toString(), "")) {
            // Reached when the mobile text is empty after trimming, so a field of only spaces
            // counts as empty.
            AppUtils appUtils = AppUtils.INSTANCE;
            appUtils.showSnackbar(profileActivity, (LinearLayout) profileActivity.getCachedView(R.id.profileLayout), profileActivity.getResources().getString(R.string.enterMobile));
        } else if (StringsKt.trim(((EditText) profileActivity.getCachedView(R.id.etmobile)).getText().toString()).toString().length() < 10) {
            // Length is measured after trimming, so at least ten characters are needed:
            // "987654321" (nine) is refused and "9876543210" passes; inner spaces count toward the
            // length.
            AppUtils appUtils = AppUtils.INSTANCE;
            appUtils.showSnackbar(profileActivity, (LinearLayout) profileActivity.getCachedView(R.id.profileLayout), profileActivity.getResources().getString(R.string.enterMobile10));
        } else if (AppUtils.isTextEqual((EditText) profileActivity.getCachedView(R.id.etaddress), "")) {
            AppUtils appUtils = AppUtils.INSTANCE;
            appUtils.showSnackbar(profileActivity, (LinearLayout) profileActivity.getCachedView(R.id.profileLayout), profileActivity.getResources().getString(R.string.enterAddress));
        } else if (!Intrinsics.areEqual(StringsKt.trim(((TextView) profileActivity.getCachedView(R.id.etdob)).getText().toString()).toString(), "")) {
            // Reached only when the trimmed date of birth is not empty; an empty one falls to the
            // final else, which shows enterDob. A lone "." is refused along with empty text
            // because Double.parseDouble(".") throws NumberFormatException in the weight
            // comparison.
            if (AppUtils.isTextEqual((EditText) profileActivity.getCachedView(R.id.etGoal), "") || AppUtils.isTextEqual((EditText) profileActivity.getCachedView(R.id.etGoal), ".")) {
                AppUtils appUtils = AppUtils.INSTANCE;
                appUtils.showSnackbar(profileActivity, (LinearLayout) profileActivity.getCachedView(R.id.profileLayout), profileActivity.getResources().getString(R.string.enterYourGoal));
            } else if (AppUtils.isTextEqual((EditText) profileActivity.getCachedView(R.id.etWeight), ".") || AppUtils.isTextEqual((EditText) profileActivity.getCachedView(R.id.etWeight), "")) {
                // Weight gets the same empty and "." screening before it is parsed in the next
                // test.
                AppUtils appUtils = AppUtils.INSTANCE;
                appUtils.showSnackbar(profileActivity, (LinearLayout) profileActivity.getCachedView(R.id.profileLayout), profileActivity.getResources().getString(R.string.enterYourWeight));
            } else if (Double.parseDouble(((EditText) profileActivity.getCachedView(R.id.etWeight)).getText().toString()) < Double.parseDouble(((EditText) profileActivity.getCachedView(R.id.etGoal)).getText().toString())) {
                // Reached when the parsed weight is below the parsed goal: weight 70 with goal 75
                // is refused, while equal values such as 70 and 70 pass.
                AppUtils appUtils = AppUtils.INSTANCE;
                appUtils.showSnackbar(profileActivity, (LinearLayout) profileActivity.getCachedView(R.id.profileLayout), profileActivity.getResources().getString(R.string.weightCantLessThenGoal));
            } else if (AppUtils.isTextEqual((EditText) profileActivity.getCachedView(R.id.edtHeight), ".") || AppUtils.isTextEqual((EditText) profileActivity.getCachedView(R.id.edtHeight), "")) {
                // Height gets the same empty and "." screening before it is parsed in the range
                // test.
                AppUtils appUtils = AppUtils.INSTANCE;
                appUtils.showSnackbar(profileActivity, (LinearLayout) profileActivity.getCachedView(R.id.profileLayout), profileActivity.getResources().getString(R.string.pleaseEnterYourHeight));
            } else if (Double.parseDouble(((EditText) profileActivity.getCachedView(R.id.edtHeight)).getText().toString()) <= 0.0d || Double.parseDouble(((EditText) profileActivity.getCachedView(R.id.edtHeight)).getText().toString()) > 3.0d) {
                // Reached when height is not greater than 0 or is above 3, so 1.75 passes while 0
                // or 175 is refused.
                AppUtils appUtils = AppUtils.INSTANCE;
                appUtils.showSnackbar(profileActivity, (LinearLayout) profileActivity.getCachedView(R.id.profileLayout), profileActivity.getResources().getString(R.string.pleaseEnterValidHeight));
            } else if (Intrinsics.areEqual(((AppCompatSpinner) profileActivity.getCachedView(R.id.spinner)).getSelectedItem().toString(), "A quel point \u00eates-vous actif?") || Intrinsics.areEqual(((AppCompatSpinner) profileActivity.getCachedView(R.id.spinner)).getSelectedItem().toString(), "How active you are?")) {
                // Reached when the spinner still shows its prompt in either French or English,
                // meaning no activity level has been chosen.
                String message = profileActivity.getResources().getString(R.string.activityLavelEmptyMsg);
                Intrinsics.checkNotNullExpressionValue(message, "resources.getString(R.st\u2026ng.activityLavelEmptyMsg)");
                DialogDismissListener dismissClickListener = new DialogDismissListener();
                Intrinsics.checkNotNullParameter(profileActivity, "context");
                Intrinsics.checkNotNullParameter(message, "message");
                Intrinsics.checkNotNullParameter(dismissClickListener, "okListener");
                AlertDialog.Builder builder = new AlertDialog.Builder(profileActivity);
                builder.setMessage(message);
                builder.setPositiveButton(profileActivity.getResources().getString(R.string.ok), dismissClickListener);
                // With setCancelable(false), back and outside taps don't close the dialog; only
                // the OK button, which dismisses it, does.
                builder.setCancelable(false);
                builder.create().show();
            } else {
                // Reached only when every check above has passed; the id is read at send time.
                PreferenceStore preferenceStore = profileActivity.appHelper;
                Intrinsics.checkNotNull(preferenceStore);
                String userId = preferenceStore.getString("id");
                MediaType nameType = MediaType.parse("text/plain");
                // Text fields go through AppUtils.textBody, while the country code, date of birth,
                // gender and activity level are built with RequestBody.create from their text.
                RequestBody nameBody = AppUtils.textBody((EditText) profileActivity.getCachedView(R.id.etName), nameType);
                RequestBody countryCodeBody = RequestBody.create(MediaType.parse("text/plain"), ((TextView) profileActivity.getCachedView(R.id.txtCountryCode)).getText().toString());
                MediaType mobileType = MediaType.parse("text/plain");
                RequestBody mobileBody = AppUtils.textBody((EditText) profileActivity.getCachedView(R.id.etmobile), mobileType);
                MediaType addressType = MediaType.parse("text/plain");
                RequestBody addressBody = AppUtils.textBody((EditText) profileActivity.getCachedView(R.id.etaddress), addressType);
                RequestBody dobBody = RequestBody.create(MediaType.parse("text/plain"), ((TextView) profileActivity.getCachedView(R.id.etdob)).getText().toString());
                // Gender is sent one-based: the first spinner entry sends "1" and the second sends
                // "2".
                int gender = ((AppCompatSpinner) profileActivity.getCachedView(R.id.spinnerGender)).getSelectedItemPosition() + 1;
                RequestBody genderBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(gender));
                MediaType nutritionType = MediaType.parse("text/plain");
                RequestBody nutritionBody = AppUtils.textBody((EditText) profileActivity.getCachedView(R.id.etNeutrition), nutritionType);
                MediaType goalType = MediaType.parse("text/plain");
                RequestBody goalBody = AppUtils.textBody((EditText) profileActivity.getCachedView(R.id.etGoal), goalType);
                MediaType weightType = MediaType.parse("text/plain");
                RequestBody weightBody = AppUtils.textBody((EditText) profileActivity.getCachedView(R.id.etWeight), weightType);
                MediaType heightType = MediaType.parse("text/plain");
                RequestBody heightBody = AppUtils.textBody((EditText) profileActivity.getCachedView(R.id.edtHeight), heightType);
                MediaType heightCmType = MediaType.parse("text/plain");
                RequestBody heightCmBody = AppUtils.textBody((EditText) profileActivity.getCachedView(R.id.edtHeightCM), heightCmType);
                // Activity level is sent as the raw zero-based position, unlike gender, so the
                // first entry sends "0".
                int activityLevel = ((AppCompatSpinner) profileActivity.getCachedView(R.id.spinner)).getSelectedItemPosition();
                RequestBody activityBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(activityLevel));
                MultipartBody.Part imagePart;
                // A profile_img part is always present: without a chosen file it carries an empty
                // file name and an empty text body, otherwise the file itself under its own name.
                if (AppConstants.profileImageFile == null) {
                    imagePart = MultipartBody.Part.createFormData("profile_img", "", RequestBody.create(MediaType.parse("text/plain"), ""));
                } else {
                    MediaType multipartType = MediaType.get("multipart/form-data");
                    File imageFile = AppConstants.profileImageFile;
                    Intrinsics.checkNotNull(imageFile);
                    RequestBody fileBody = RequestBody.create(multipartType, imageFile);
                    File namedFile = AppConstants.profileImageFile;
                    Intrinsics.checkNotNull(namedFile);
                    String fileName = namedFile.getName();
                    Intrinsics.checkNotNull(fileBody);
                    imagePart = MultipartBody.Part.createFormData("profile_img", fileName, fileBody);
                }
                // The progress dialog is only configured here; it is passed on to
                // ProfileUpdateResponseCallback together with the activity.
                cc.cloudist.acplibrary.ACProgressFlower.Builder dialogBuilder = new cc.cloudist.acplibrary.ACProgressFlower.Builder(profileActivity);
                dialogBuilder.direction(100);
                dialogBuilder.themeColor(Color.WHITE);
                dialogBuilder.fadeColor(Color.DKGRAY);
                cc.cloudist.acplibrary.ACProgressFlower loadingDialog = AppUtils.buildDialog(dialogBuilder, null, "Builder(c)\n            .\u2026lor(Color.DKGRAY).build()", false);
                ApiService apiService = AppUtils.createService(ApiService.class);
                // String.valueOf turns a missing (null) id into the text null.
                String userIdText = String.valueOf(userId);
                Intrinsics.checkNotNullExpressionValue(nameBody, "user_name");
                Intrinsics.checkNotNullExpressionValue(countryCodeBody, "country_code");
                Intrinsics.checkNotNullExpressionValue(mobileBody, "mobile");
                Intrinsics.checkNotNullExpressionValue(dobBody, "dob");
                Intrinsics.checkNotNullExpressionValue(addressBody, "address");
                Intrinsics.checkNotNullExpressionValue(genderBody, "gender");
                Intrinsics.checkNotNullExpressionValue(nutritionBody, "nutrition");
                Intrinsics.checkNotNullExpressionValue(goalBody, "goal");
                Intrinsics.checkNotNullExpressionValue(weightBody, "weight");
                Intrinsics.checkNotNullExpressionValue(heightBody, "height");
                Intrinsics.checkNotNullExpressionValue(heightCmBody, "heightCM");
                Intrinsics.checkNotNullExpressionValue(activityBody, "activity_label");
                // Arguments are positional and must follow the order of ApiService.updateProfile;
                // dob comes before address here although they were built the other way round.
                Call<ResponseBody> updateProfile = apiService.updateProfile(userIdText, nameBody, countryCodeBody, mobileBody, dobBody, addressBody, genderBody, nutritionBody, goalBody, weightBody, heightBody, heightCmBody, activityBody, imagePart);
                ProfileUpdateResponseCallback profileUpdateResponseCallback = new ProfileUpdateResponseCallback(loadingDialog, profileActivity);
                Intrinsics.checkNotNullParameter(updateProfile, "call");
                Intrinsics.checkNotNullParameter(profileUpdateResponseCallback, "callback");
                // enqueue runs the request asynchronously, so onClick returns at once and the
                // reply reaches ProfileUpdateResponseCallback through ApiResponseHandler.
                updateProfile.enqueue(new ApiResponseHandler(profileUpdateResponseCallback));
            }
        } else {
            // Reached when the trimmed date of birth is empty.
            AppUtils appUtils = AppUtils.INSTANCE;
            appUtils.showSnackbar(profileActivity, (LinearLayout) profileActivity.getCachedView(R.id.profileLayout), profileActivity.getResources().getString(R.string.enterDob));
        }
    }
}

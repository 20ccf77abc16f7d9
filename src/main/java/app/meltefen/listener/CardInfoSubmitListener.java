/*
 * Validates the card form on CardInfoActivity and then takes one of two paths. When fromSource is
 * "appointment", the number, the expiry parts and the CVC are stored in static AppConstants
 * fields, and the activity finishes with RESULT_OK for the caller to pick them up. Otherwise it
 * shows a progress dialog, kept in activity.helper, and sends a packagePayment request whose reply
 * reaches CardPaymentResponseHandler through ApiResponseHandler. Any failed check shows one
 * fill-all-details toast that does not say which field failed.
 */
package app.meltefen.listener;

import android.graphics.Color;
import cc.cloudist.acplibrary.ACProgressFlower;
import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.meltefen.R;
import app.meltefen.activity.CardInfoActivity;
import app.common.AppConstants;
import app.common.AppUtils;
import app.common.network.ApiResponseHandler;
import app.common.network.ApiService;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;
import retrofit2.Call;

public final class CardInfoSubmitListener implements View.OnClickListener {
    public final CardInfoActivity activity;

    public CardInfoSubmitListener(CardInfoActivity cardInfoActivity) {
        this.activity = cardInfoActivity;
    }

    @Override
    public final void onClick(View v) {
        CardInfoActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // All three checks must pass. The CVC rule checks length only, so exactly three characters
        // are required and four are rejected.
        if (activity.isCardNumberValid(((EditText) activity.findCachedViewById(R.id.credit_card_number)).getText().toString()) && activity.isExpiryValid(((EditText) activity.findCachedViewById(R.id.expiration_date)).getText().toString()) && ((EditText) activity.findCachedViewById(R.id.credit_card_cvc)).getText().toString().length() == 3) {
            if (Intrinsics.areEqual(activity.fromSource, "appointment")) {
                String cardNumber = ((EditText) activity.findCachedViewById(R.id.credit_card_number)).getText().toString();
                Intrinsics.checkNotNullParameter(cardNumber, "<set-?>");
                AppConstants.CARD_NUMBER = cardNumber;
                // The expiry text is split on "/": for "08/27" the month is "08" (index 0) and the
                // year is "27" (index 1).
                String expiryMonth = (String) kotlin.text.StringsKt.split(((EditText) activity.findCachedViewById(R.id.expiration_date)).getText().toString(), new String[]{"/"}, false, 0).get(0);
                Intrinsics.checkNotNullParameter(expiryMonth, "<set-?>");
                AppConstants.EXPIRY_MONTH = expiryMonth;
                String expiryYear = (String) kotlin.text.StringsKt.split(((EditText) activity.findCachedViewById(R.id.expiration_date)).getText().toString(), new String[]{"/"}, false, 0).get(1);
                Intrinsics.checkNotNullParameter(expiryYear, "<set-?>");
                AppConstants.EXPIRY_YEAR = expiryYear;
                String cvc = ((EditText) activity.findCachedViewById(R.id.credit_card_cvc)).getText().toString();
                Intrinsics.checkNotNullParameter(cvc, "<set-?>");
                AppConstants.CARD_CVC = cvc;
                // -1 is Activity.RESULT_OK. The returned Intent is empty because the card values
                // travel through AppConstants, not through extras.
                activity.setResult(-1, new Intent());
                activity.finish();
                return;
            }
            String extraId = activity.extraId;
            Intrinsics.checkNotNull(extraId);
            ACProgressFlower.Builder builder = new ACProgressFlower.Builder(activity);
            builder.direction(100);
            builder.themeColor(Color.WHITE);
            builder.fadeColor(Color.DKGRAY);
            // Only the activity keeps a reference to this dialog, because the response handler
            // below is given the activity, not the dialog.
            activity.helper = AppUtils.buildDialog(builder, null, "Builder(c)\n            .…lor(Color.DKGRAY).build()", false);
            ApiService apiService = (ApiService) AppUtils.createService(ApiService.class);
            // The user id comes from the stored "id" preference. extraId and extraType, both
            // asserted non-null, come from the activity.
            String prefValue = AppUtils.getPrefValue(activity.appHelper, "id");
            String textValue = AppUtils.getText((EditText) activity.findCachedViewById(R.id.credit_card_number));
            Editable text = ((EditText) activity.findCachedViewById(R.id.expiration_date)).getText();
            Intrinsics.checkNotNullExpressionValue(text, "expiration_date.text");
            String expiryMonth = (String) kotlin.text.StringsKt.split(text, new String[]{"/"}, false, 0).get(0);
            Editable text2 = ((EditText) activity.findCachedViewById(R.id.expiration_date)).getText();
            Intrinsics.checkNotNullExpressionValue(text2, "expiration_date.text");
            String expiryYear = (String) kotlin.text.StringsKt.split(text2, new String[]{"/"}, false, 0).get(1);
            String textValue2 = AppUtils.getText((EditText) activity.findCachedViewById(R.id.credit_card_cvc));
            String extraType = activity.extraType;
            Intrinsics.checkNotNull(extraType);
            Call<ResponseBody> packagePayment = apiService.packagePayment(prefValue, textValue, extraId, expiryMonth, expiryYear, textValue2, extraType);
            CardPaymentResponseHandler cardPaymentResponseHandler = new CardPaymentResponseHandler(activity);
            Intrinsics.checkNotNullParameter(packagePayment, "call");
            Intrinsics.checkNotNullParameter(cardPaymentResponseHandler, "callback");
            // The call runs asynchronously: onClick returns at once, and the result reaches
            // CardPaymentResponseHandler later.
            packagePayment.enqueue(new ApiResponseHandler(cardPaymentResponseHandler));
            return;
        }
        Toast.makeText(activity, activity.getResources().getString(R.string.Please_fill_all_card_details), Toast.LENGTH_SHORT).show();
    }
}

/*
 * Receives the SKU details query result for the appointment booking screen and starts a purchase
 * for one of the returned SKUs. The activity supplies the billing client, the from value and the
 * preference store that pick which SKU is bought, plus billingTag for logging. The activity's
 * billingClient must be set before this callback fires.
 */
package app.meltefen.listener;

import app.common.AppUtils;
import android.util.Log;

import app.meltefen.activity.BookAppointmentActivity;

import com.android.billingclient.api.SkuDetails;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsResponseListener;
import j.k.b.Intrinsics;

import java.util.Iterator;
import java.util.List;

/**
 * Class to listen/handle for Purchase work
 */
public final class BookAppointmentSkuListener implements SkuDetailsResponseListener {
    public final BookAppointmentActivity activity;

    public BookAppointmentSkuListener(BookAppointmentActivity bookAppointmentActivity) {
        this.activity = bookAppointmentActivity;
    }

    @Override
    public final void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
        BookAppointmentActivity bookAppointmentActivity = activity;
        int i10 = BookAppointmentActivity.INITIAL_STATE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bookAppointmentActivity, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        BillingFlowParams flowParams;
        // Response code 0 is the billing library's OK code; any other code skips the purchase and
        // goes straight to logging.
        if (billingResult.getResponseCode() == 0) {
            kotlin.jvm.internal.Intrinsics.checkNotNull(list);
            if (!list.isEmpty()) {
                // The iterator only confirms there is a first element; the SKU actually bought is
                // picked by index below, not taken from it.
                Iterator<SkuDetails> it = list.iterator();
                if (it.hasNext()) {
                    SkuDetails skuDetails = it.next();
                    BillingClient billingClient;
                    // When this preference check holds, index 1 is bought whatever from says, so
                    // the list needs at least two SKUs here.
                    if (AppUtils.isPrefEqual(activity.appHelper, "false", "true")) {
                        flowParams = AppUtils.buildFlowParams(BillingFlowParams.newBuilder(), list.get(1), "newBuilder()\n           \u2026                 .build()");
                        billingClient = activity.billingClient;
                        // A null billingClient is reported as an uninitialised mBillingClient; the
                        // throw null only ends the branch for the compiler.
                        if (billingClient == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mBillingClient");
                            throw null;
                        }
                    } else {
                        // Otherwise the choice follows from: "20" buys index 1, while "50" and
                        // every other value buy index 0, so from "35" buys list.get(0).
                        if (!kotlin.jvm.internal.Intrinsics.areEqual(activity.from, "20") && !kotlin.jvm.internal.Intrinsics.areEqual(activity.from, "50")) {
                            flowParams = AppUtils.buildFlowParams(BillingFlowParams.newBuilder(), list.get(0), "newBuilder()\n           \u2026                 .build()");
                            billingClient = activity.billingClient;
                            if (billingClient == null) {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mBillingClient");
                                throw null;
                            }
                        } else if (kotlin.jvm.internal.Intrinsics.areEqual(activity.from, "20")) {
                            flowParams = AppUtils.buildFlowParams(BillingFlowParams.newBuilder(), list.get(1), "newBuilder()\n           \u2026                 .build()");
                            billingClient = activity.billingClient;
                            if (billingClient == null) {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mBillingClient");
                                throw null;
                            }
                        } else {
                            flowParams = AppUtils.buildFlowParams(BillingFlowParams.newBuilder(), list.get(0), "newBuilder()\n           \u2026                 .build()");
                            billingClient = activity.billingClient;
                            if (billingClient == null) {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mBillingClient");
                                throw null;
                            }
                        }
                    }

                    // The purchase flow is launched over the activity; this method does not see
                    // its outcome.
                    billingClient.launchBillingFlow(bookAppointmentActivity, flowParams);
                }
            }
        }
        String str = activity.billingTag;
        kotlin.jvm.internal.Intrinsics.checkNotNull(list);
        // Runs after every branch, so it needs a non-null list with at least one entry; it logs
        // the first SKU's raw JSON under billingTag.
        Log.e(str, list.get(0).getOriginalJson());
    }
}

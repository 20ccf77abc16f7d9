/*
 * Shows the confirmation screen for a chosen ticket or package, filled from the launching intent's
 * extras, and handles billing results for it. onCreate reads the price, duration, title and
 * description, picks a banner image, shows a per-week price and binds the unlock and back buttons.
 * It also sets up the banner ad: the ad is loaded only for users whose preferences mark them as
 * neither paid nor weight-subscribed, and the ad is then paused, resumed and destroyed with the
 * activity. Successful purchase updates are acknowledged one by one through mBillingClient, which
 * must be set before any update arrives.
 */
package app.meltefen.activity;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.meltefen.R;
import app.meltefen.listener.AdLoggingListener2;
import app.meltefen.listener.LocalizedBaseActivity;
import app.meltefen.listener.PurchaseAcknowledgeListener;
import app.meltefen.listener.TicketSuccessBackListener;
import app.meltefen.listener.UnlockAllClickListener;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.AdView;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;

import app.common.AppUtils;
import kotlin.collections.CollectionsKt;

import j.k.b.Intrinsics;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class TicketSuccessActivity extends LocalizedBaseActivity implements PurchasesUpdatedListener {

     public String ticketId;

     public String type;
     public String title;
     public String amount, description;
     public String duration;
     public static final int DEFAULT_VALUE = 0;
     /**
      * Formats the weekly price with at most two decimals, cutting off rather than rounding, so 16
      * / 3 = 5.333… shows as 5.33.
      */
     public DecimalFormat df2;

     public BillingClient mBillingClient;

    public final String logTag = "BILLING";

    public final List<String> productIds = CollectionsKt.listOf(new String[]{"com.meltefen.sixteen", "com.meltefen_thirty_nine"});

    public AdView mAdView;

    /**
     * Keyed by view id; filled lazily by findCachedView so each view is looked up only once.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();


   /**
    * Returns the cached view for the id, or looks it up through the appcompat delegate and caches
    * it; a null result is not stored, so a missing id is looked up again on every call.
    */
   public View findCachedView(int i) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(i);
        if (view == null) {
            view = getDelegate().findViewById(i);
            if (view != null) {
                map.put(i, view);
            }
        }
        return view;
    }


    @Override
    public int getLayoutResId() {
        return R.layout.activity_ticket_success;
    }


    @Override
    @SuppressLint("SetTextI18n")
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Force the French locale for this screen
        Locale locale = new Locale("fr");
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());

        // Set up before any text is built, since tvTime2 below depends on it.
        df2 = new DecimalFormat("#.##");
        df2.setRoundingMode(RoundingMode.DOWN);
         ticketId = getIntent().getStringExtra("id");
        amount = getIntent().getStringExtra("amount");
        duration = getIntent().getStringExtra("time");
        title = getIntent().getStringExtra("title");
         description = getIntent().getStringExtra("desc");
        getIntent().getStringExtra("image");
        type = getIntent().getStringExtra("type");
        double amt = Double.parseDouble(duration);
        String time = getResources().getString(R.string.week);

        // Both extras must hold numbers: a missing extra makes parseDouble throw
        // NullPointerException and a non-numeric one NumberFormatException, ending onCreate.
        // Example: amount "33" and time "4" give timeVal 8.25.
        double amt2 = Double.parseDouble(amount);
        double time2 = Double.parseDouble(duration);
        double timeVal = amt2/time2;
        AppCompatImageView background = (AppCompatImageView)findCachedView(R.id.bannerImage);
        // Prices above 30 take the larger package artwork, so 33 shows package_img_33 and 16 or 30
        // shows package_img_16.
        if (amt2>30){
          background.setImageResource(R.drawable.package_img_33);
        }else{
            background.setImageResource(R.drawable.package_img_16);
        }

        TextView tvTime2 = (TextView)findCachedView(R.id.tvTime2);
        // With the French default set above, DecimalFormat writes "8,25", so the comma is swapped
        // back to a dot, giving "€8.25/" followed by the week string.
        tvTime2.setText("€"+df2.format(timeVal).replace(",",".")+"/"+time);
        TextView tvAmount = (TextView)findCachedView(R.id.tvAmount);
        tvAmount.setText("€"+amount);


        // String.valueOf turns a missing description into the text "null" instead of passing null
        // to Html.fromHtml.
        String tcDescs = String.valueOf(description);
       TextView tcDecs = (TextView)findCachedView(R.id.tcDecs);
        // The flags overload of Html.fromHtml exists only from API 24 (N); older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tcDecs.setText(Html.fromHtml(tcDescs, Html.FROM_HTML_MODE_COMPACT));
        }else{
            tcDecs.setText(Html.fromHtml(tcDescs));
        }


        if (!Intrinsics.a(String.valueOf(title),"")){
            String titleVal = String.valueOf(title);
            // Upper-cases only the first character and keeps the rest, so "gold pass" becomes
            // "Gold pass"; the string is then parsed as HTML like the description.
            String temp = titleVal.substring(0, 1).toUpperCase() + titleVal.substring(1);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                TextView tvTime = (TextView)findCachedView(R.id.tvTime);
                tvTime.setText(Html.fromHtml(temp, Html.FROM_HTML_MODE_COMPACT));
            }else{
                TextView tvTime = (TextView)findCachedView(R.id.tvTime);
                tvTime.setText(Html.fromHtml(temp));
            }
        }

        TextView btnUnlockAll = (TextView)findCachedView(R.id.btnUnlockAll);
        btnUnlockAll.setOnClickListener(new UnlockAllClickListener(this));

        AppCompatImageView btnBack = (AppCompatImageView)findCachedView(R.id.btnBack);
        btnBack.setOnClickListener(new TicketSuccessBackListener(this));

        View findViewById = findViewById(R.id.adView);
        Intrinsics.e(findViewById, "findViewById(R.id.adView)");
        AdView adView = (AdView) findViewById;
        Intrinsics.f(adView, "<set-?>");
        this.mAdView = adView;


        // Both preference flags must equal "false" for the ad to load; if either differs the ad
        // view is removed from the layout instead.
        if (AppUtils.isPrefEqual(appHelper, "isPaidUser", "false") && AppUtils.isPrefEqual(appHelper, "isWeightSubscribed", "false")){
            com.google.android.gms.ads.AdRequest build = new com.google.android.gms.ads.AdRequest.Builder().build();
            Intrinsics.e(build, "Builder().build()");
            getAdView().loadAd(build);
            getAdView().setAdListener(new AdLoggingListener2());
        }else{
            getAdView().setVisibility(View.GONE);
        }
    }

    /**
     * Every lifecycle method below goes through this getter, so it relies on onCreate having
     * assigned mAdView first.
     */
    public final AdView getAdView() {
        AdView adView = this.mAdView;
        if (adView != null) {
          return adView;
        }
      Intrinsics.k("mAdView");
      throw null;
    }



    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        Intrinsics.f(billingResult, "billingResult");
        int responseCode = billingResult.getResponseCode();
        // Response code 0 is the billing OK code; a successful result with a null list falls
        // through to the logging below.
        if (responseCode == 0 && list != null) {

            for (Purchase purchase : list) {
                String str = purchase.getPurchaseToken();
                Intrinsics.e(str, "purchase.purchaseToken");
                AcknowledgePurchaseParams build = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(str).build();
                Intrinsics.e(build, "newBuilder()\n           \u2026ken)\n            .build()");
                BillingClient baseBillingClient = this.mBillingClient;
                if (baseBillingClient != null) {
                    // Each purchase is acknowledged with its own token, and the listener receives
                    // the activity and that token to handle the outcome.
                    baseBillingClient.acknowledgePurchase(build, new PurchaseAcknowledgeListener(this,str));
                } else {
                    Intrinsics.k("mBillingClient");
                    throw null;
                }
            }
            return;
        }
        // Code 1 is the user-cancelled code; it gets an extra log line, and every non-OK result
        // also logs the debug message.
        if (responseCode == 1) {
            Log.e(this.logTag, "User Cancelled");
        }
        Log.e(this.logTag, billingResult.getDebugMessage());
    }


    @Override
    public void onPause() {
        // The ad is paused before the activity pauses and, in onResume, resumed only after it
        // resumes; onDestroy likewise destroys it before the activity.
        getAdView().pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        getAdView().resume();
    }

    @Override
    public void onDestroy() {
        getAdView().destroy();
        super.onDestroy();
    }
}

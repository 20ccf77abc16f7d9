/*
 * Exercises the buying flows: the package list and its weekly price, the subscription screens, the
 * store path that opens the card form when the store is unavailable, the card form's checks and
 * payment, and the ad-removal and weight-curve options. The store never completes a purchase in
 * these tests, so acknowledged purchases are simulated by calling the billing listeners directly
 * with response code 0. Results are checked both in the local PreferenceStore and on the server,
 * through AppRun.server over service calls made with the id stored locally. Small helpers open the
 * More tab, wait for exact row counts, scroll to rows and wait for a dialog with a given message.
 */
package app.meltefen;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.PreferenceStore;
import app.home.MoreFreeFragment;
import app.home.PurchaseResultListener;
import app.meltefen.activity.BuyPackageActivity;
import app.meltefen.activity.CardInfoActivity;
import app.meltefen.activity.HomeFreeActivity;
import app.meltefen.activity.HomePaidActivity;
import app.meltefen.activity.SubscriptionActivity;
import app.meltefen.activity.SubscriptionDetailActivity;
import app.meltefen.activity.TicketSuccessActivity;
import app.meltefen.listener.PurchaseAcknowledgeListener;

import com.android.billingclient.api.BillingResult;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;


import static app.meltefen.AppRun.server;
import static app.meltefen.AppRun.service;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Packages, subscriptions, buying in the store (unpaid here) or by card, removing ads, the weight curve. */
@RunWith(RobolectricTestRunner.class)
public class PackageTest {

    /**
     * Runs before every test, so each one starts with the providers AppRun sets up.
     */
    @Before
    public void start() {
        AppRun.startProviders();
    }

    @Test
    public void buyAPackageListsTheServersPackagesWithTheirWeeklyPrice() {
        // The seeded free account, whose More tab holds the buy-package card.
        HomeFreeActivity home = moreTab(AppRun.logIn("free@meltefen.test", "free12345"));
        AppRun.tap(home, R.id.cvBuyPackage);
        BuyPackageActivity buy = AppRun.open(AppRun.nextStarted(home));
        // The server lists exactly three packages; row 1 is the 12-week one.
        RecyclerView list = rows(buy, R.id.recycleViewSubscription, 3);
        View twelveWeeks = row(list, 1);
        assertEquals("Programme 12 semaines", text(twelveWeeks, R.id.textViewTitle));
        assertEquals("€39", text(twelveWeeks, R.id.textViewAmount));
        // 39 € over 12 weeks
        assertEquals("€3.25/" + buy.getString(R.string.week), text(twelveWeeks, R.id.textViewDuration));
    }

    @Test
    public void subscriptionsListThePackagesAndMyDetailsShowMine() {
        HomeFreeActivity home = moreTab(AppRun.logIn("free@meltefen.test", "free12345"));
        AppRun.tap(home, R.id.cvSubscription);
        SubscriptionActivity subscriptions = AppRun.open(AppRun.nextStarted(home));
        // Row 2 of the same three packages.
        assertEquals("Suivi mensuel", text(row(rows(subscriptions, R.id.recycleViewSubscription, 3), 2), R.id.textViewTitle));

        // Switching to the paid account, whose own details list exactly one package.
        AppRun.logIn("paid@meltefen.test", "paid12345");
        // as a "4" notification (ExtraItemClickListener) opens it
        SubscriptionDetailActivity mine = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), SubscriptionDetailActivity.class));
        View package1 = row(rows(mine, R.id.recyclerViewPackages, 1), 0);
        assertEquals("Programme 4 semaines", text(package1, R.id.textViewTitle));
        assertEquals("€16", text(package1, R.id.textViewAmount));
        // Here the duration shows the number of weeks with R.string.weeks rather than a weekly
        // price.
        assertEquals("4 " + mine.getString(R.string.weeks), text(package1, R.id.textViewDuration));
        AppRun.tap(mine, R.id.btnBack);
        // The back button finishes the screen instead of starting another.
        assertTrue(mine.isFinishing());
    }

    @Test
    public void theStoreAnswersUnavailableTheUserStaysUnpaidAndTheCardFormOpens() throws Exception {
        // A new user, so the paid flag starts out false on both sides.
        newUser();
        // The intent carries the id and type extras as the package screen sets them.
        Intent card = cardFormFromThePackageScreen();
        assertEquals(CardInfoActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("2", card.getStringExtra("id"));
        assertEquals("3", card.getStringExtra("type"));
        // The store path changes nothing: the preference and the server record both still say
        // "false".
        assertEquals("false", prefs().getString("isPaidUser"));
        assertEquals("false", user().getString("isPaidUser"));
    }

    @Test
    public void theCardFormRefusesBadCardsAndPaysWithAGoodOne() throws Exception {
        newUser();
        CardInfoActivity form = AppRun.open(cardFormFromThePackageScreen());
        // A four-digit number fails the form's own check, so the toast appears at once and the
        // provider is never asked.
        pay(form, "4242", "12/30", "123");
        assertEquals(form.getString(R.string.Please_fill_all_card_details), ShadowToast.getTextOfLatestToast());
        // passes the form's checks, not the provider's (Luhn)
        pay(form, "4242424242424241", "12/30", "123");
        // The provider's refusal arrives asynchronously as a French toast, and the server record
        // stays unpaid.
        AppRun.until("the refusal", () -> "Votre numéro de carte est incorrect.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("false", user().getString("isPaidUser"));

        // A number that passes both the form and the provider.
        pay(form, "4242424242424242", "12/30", "123");
        AlertDialog done = dialog(form.getString(R.string.your_payment_has_been_made_successfully));
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(HomePaidActivity.class.getName(), AppRun.nextStarted(form).getComponent().getClassName());
        assertEquals("true", prefs().getString("isPaidUser"));
        // The server's package details for this user now list the bought package under package2.
        JSONObject details = server(service().getPackageDetails("", "", userId(), "fr"));
        assertEquals("Programme 12 semaines", details.getJSONArray("package2").getJSONObject(0).getString("title_en"));
    }

    /** Typing the security code before the card number moves on to the empty expiry; submitting without it asks for the details. */
    @Test
    public void theCardFormTakesTheSecurityCodeFirstAndAsksForAMissingExpiry() throws Exception {
        newUser();
        CardInfoActivity form = AppRun.open(cardFormFromThePackageScreen());
        // The security code is typed before the card number; once the number is complete, focus
        // moves to the still-empty expiry field.
        AppRun.type(form, R.id.credit_card_cvc, "123");
        AppRun.type(form, R.id.credit_card_number, "4242424242424242");
        assertTrue(form.findViewById(R.id.expiration_date).hasFocus());
        // Submitting with the expiry empty gives the same fill-all-details toast as a short
        // number.
        AppRun.tap(form, R.id.submit_button);
        assertEquals(form.getString(R.string.Please_fill_all_card_details), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void removingAdsAndBuyingTheCurveAskTheStoreAndLeaveTheUserUnpaid() throws Exception {
        HomeFreeActivity home = moreTab(newUser());
        AppRun.tap(home, R.id.cvRemoveAds);
        AppRun.tap(home, R.id.btnRemoveAds);
        // After the Remove ads button the ad layout is hidden again.
        assertEquals(View.GONE, home.findViewById(R.id.layoutAds).getVisibility());
        AppRun.tap(home, R.id.cvAddMyWeight);
        assertEquals(View.VISIBLE, home.findViewById(R.id.layoutWeight).getVisibility());
        AppRun.tap(home, R.id.btnWeightAds);
        assertEquals(View.GONE, home.findViewById(R.id.layoutWeight).getVisibility());
        // Neither subscription flag becomes "true" on the server, since the store never completes
        // the purchase.
        JSONObject user = user();
        assertEquals("false", user.getString("isWeightSubscribed"));
        assertEquals("false", user.getString("isCurveSubscribed"));
        // assertNotEquals accepts an unset preference as well as "false".
        assertNotEquals("true", prefs().getString("isWeightSubscribed"));
        assertNotEquals("true", prefs().getString("isCurveSubscribed"));
    }

    @Test
    public void behindTheStoreAnAcknowledgedPurchaseIsRecorded() throws Exception {
        HomeFreeActivity home = moreTab(newUser());
        // the test plays the store: an acknowledged weight-curve purchase ("5")
        MoreFreeFragment more = moreFragment(home);
        // payType is set on the fragment before the acknowledge callback runs, and a response code
        // of 0 reports success.
        more.payType = "5";
        new PurchaseResultListener(more, "test-curve").onAcknowledgePurchaseResponse(BillingResult.newBuilder().setResponseCode(0).build());
        // The flag is written asynchronously, so the local preference is polled before the server
        // record is checked.
        AppRun.until("the curve flag", () -> "true".equals(prefs().getString("isCurveSubscribed")));
        assertEquals("true", user().getString("isCurveSubscribed"));

        // and an acknowledged package purchase on the package screen
        TicketSuccessActivity ticket = packageScreen();
        // The same simulation on the package screen with PurchaseAcknowledgeListener; success
        // shows the payment dialog whose OK leads to the paid home.
        new PurchaseAcknowledgeListener(ticket, "test-package").onAcknowledgePurchaseResponse(BillingResult.newBuilder().setResponseCode(0).build());
        dialog(ticket.getString(R.string.your_payment_has_been_made_successfully)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(HomePaidActivity.class.getName(), AppRun.nextStarted(ticket).getComponent().getClassName());
        assertEquals("true", user().getString("isPaidUser"));
    }

    /** The package list's second row ("S'abonner") opens the package screen; its button asks the store. */
    private static Intent cardFormFromThePackageScreen() {
        TicketSuccessActivity ticket = packageScreen();
        // The store does not complete the purchase, so the intent started after this tap is the
        // card form's.
        AppRun.tap(ticket, R.id.btnUnlockAll);
        return AppRun.nextStarted(ticket);
    }

    /**
     * Opens the package list directly, not through the home, taps the subscribe button on row 1 of
     * the three and opens the screen that tap starts.
     */
    private static TicketSuccessActivity packageScreen() {
        BuyPackageActivity buy = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), BuyPackageActivity.class));
        row(rows(buy, R.id.recycleViewSubscription, 3), 1).findViewById(R.id.btnSubscription).performClick();
        return AppRun.open(AppRun.nextStarted(buy));
    }

    /**
     * Fills number, expiry and security code in that order, then submits.
     */
    private static void pay(CardInfoActivity form, String number, String expiry, String cvc) {
        AppRun.type(form, R.id.credit_card_number, number);
        AppRun.type(form, R.id.expiration_date, expiry);
        AppRun.type(form, R.id.credit_card_cvc, cvc);
        AppRun.tap(form, R.id.submit_button);
    }

    /**
     * Creates a user with the "pkg" prefix, logs in and returns the home intent the login
     * produced.
     */
    private static Intent newUser() throws Exception {
        return AppRun.logIn(AppRun.newUser("pkg").getString("email"), AppRun.PASSWORD);
    }

    /**
     * The buy-package card appearing is the sign that the More tab has been built.
     */
    private static HomeFreeActivity moreTab(Intent homeIntent) {
        HomeFreeActivity home = AppRun.open(homeIntent);
        AppRun.tap(home, R.id.btnMore_);
        AppRun.until("the More tab", () -> home.findViewById(R.id.cvBuyPackage) != null);
        return home;
    }

    /**
     * Finds the More tab among the home's attached fragments and fails the test if it is not
     * there.
     */
    private static MoreFreeFragment moreFragment(HomeFreeActivity home) {
        for (androidx.fragment.app.Fragment f : home.getSupportFragmentManager().getFragments())
            if (f instanceof MoreFreeFragment) return (MoreFreeFragment) f;
        throw new AssertionError("no More tab");
    }

    /**
     * Waits for exactly count rows, not at least count.
     */
    private static RecyclerView rows(android.app.Activity activity, int id, int count) {
        RecyclerView list = activity.findViewById(id);
        AppRun.until(count + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        return list;
    }

    /**
     * Scrolls first so the row is laid out and gets a view holder the wait can find.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        AppRun.until("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static AlertDialog dialog(String message) {
        // String.valueOf turns a missing message into "null" instead of throwing, so the wait just
        // keeps polling.
        AppRun.until("the dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && message.equals(String.valueOf(org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * A new store over the application context on every call, so each read sees what the app has
     * written by then.
     */
    private static PreferenceStore prefs() {
        return new PreferenceStore(RuntimeEnvironment.getApplication());
    }

    private static String userId() {
        return prefs().getString("id");
    }

    /**
     * Fetches the current user from the server by the locally stored id and returns its data
     * object.
     */
    private static JSONObject user() throws Exception {
        return server(service().getUserById(userId())).getJSONObject("data");
    }
}

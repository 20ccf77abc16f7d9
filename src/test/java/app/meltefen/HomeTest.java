/*
 * Robolectric tests that drive the free and paid home screens against a test server, checking
 * which activity each tap starts and with which extras, which fragment fills the fragment frame,
 * and which panels are visible. Every test logs a user in, either a seeded account or one created
 * through AppRun.newUser, and some change that user on the server first, through service calls
 * wrapped in server(...). Loading is asynchronous, so assertions sit behind AppRun.until waits
 * that name what they wait for. The static socket and packageId1 in AppConstants are shared state
 * the tests read directly. The helpers at the end find the shown fragment, pop and check the next
 * started intent, collect nested views by type, and fetch user records by id.
 */
package app.meltefen;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.charts.CombinedChart;

import app.home.CommunityFragment;
import app.home.FavoriteFragment;
import app.home.HomeFragment;
import app.home.HomeFreeFragment;
import app.home.MoreFreeFragment;
import app.meltefen.activity.AddMyWeightActivity;
import app.meltefen.activity.AddRecipeActivity;
import app.meltefen.activity.AllAppointmentActivity;
import app.meltefen.activity.BookAppointmentActivity;
import app.meltefen.activity.BuyPackageActivity;
import app.meltefen.activity.ChangePassword;
import app.meltefen.activity.ChatActivity;
import app.meltefen.activity.FavoriteActivity;
import app.meltefen.activity.HomeFreeActivity;
import app.meltefen.activity.HomeMoreDataActivity;
import app.meltefen.activity.HomePaidActivity;
import app.meltefen.activity.ItemDetailActivity;
import app.meltefen.activity.MyAppointmentActivity;
import app.meltefen.activity.MyProgramDetailActivity;
import app.meltefen.activity.NotificationActivity;
import app.meltefen.activity.PDFActivity;
import app.meltefen.activity.ProfileActivity;
import app.meltefen.activity.ShoppingListActivity;
import app.meltefen.activity.SubscriptionActivity;
import app.meltefen.activity.SubscriptionDetailActivity;
import app.meltefen.activity.TicketSuccessActivity;
import app.common.AppConstants;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.LocalDate;

import static app.meltefen.AppRun.server;
import static app.meltefen.AppRun.service;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The free and paid homes, the Resources and More tabs, the ad banner. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void start() {
        // Called before every test method, so each test starts only after this call has run.
        AppRun.startProviders();
    }

    /** Sections and banners load, each opens its screen; tabs; the home reports the user online. */
    @Test
    public void freeHomeShowsSectionsAndBannersAndOpensWhatTheyName() throws Exception {
        // A fresh user, whose id is the key for every later server lookup in this test, such as
        // its email and its activeStatus.
        String id = AppRun.newUser("home").getString("id");
        HomeFreeActivity home = AppRun.open(AppRun.logIn(email(id), AppRun.PASSWORD));
        // The status is read back from the server, not from the app, so this waits until the
        // home's socket connection has reached the server.
        AppRun.until("the user online over the socket", () -> "online".equals(user(id).optString("activeStatus")));
        // lytMain exists only once a section row is bound; findViewById then returns the first one
        // in the tree, which the checks below expect to be the recipe with id 101.
        AppRun.until("a recipe row", () -> home.findViewById(R.id.lytMain) != null);
        assertEquals("Recipes", text(home, R.id.tvHeading));

        AppRun.tap(home, R.id.lytMain);
        // nextStarted pops the intent the tap started, so the next started(...) call sees only
        // what the More link starts.
        Intent item = AppRun.nextStarted(home);
        assertEquals(ItemDetailActivity.class.getName(), item.getComponent().getClassName());
        assertEquals("101", item.getStringExtra("id"));
        assertEquals("Recipes", item.getStringExtra("from"));
        AppRun.tap(home, R.id.tvMore);
        assertEquals("Recipes", started(home, HomeMoreDataActivity.class).getStringExtra("type"));

        ViewPager banners = home.findViewById(R.id.pagerBanner);
        AppRun.until("the package banners", () -> banners.getAdapter() != null && home.findViewById(R.id.tvUnlockAll) != null);
        // The dots indicator's first child holds one dot per page, so it must hold as many
        // children as the adapter has banners.
        assertEquals(3, banners.getAdapter().getCount());
        assertEquals(3, ((ViewGroup) ((ViewGroup) home.findViewById(R.id.worm_dots_indicator)).getChildAt(0)).getChildCount());
        // package 1: 16 € over 4 weeks, a price per week
        assertEquals("€4 /" + home.getString(R.string.week), text(home, R.id.tvPackageValue));
        // Unlock goes straight to TicketSuccessActivity with the id of the package on the banner
        // shown, here package 1.
        AppRun.tap(home, R.id.tvUnlockAll);
        assertEquals("1", started(home, TicketSuccessActivity.class).getStringExtra("id"));
        AppRun.tap(home, R.id.btnNotification);
        started(home, NotificationActivity.class);

        AppRun.tap(home, R.id.btnFavourite);
        // Reference kept so the second tap can be shown to swap in a new CommunityFragment
        // instance.
        AppRun.until("the community tab", () -> shown(home) instanceof CommunityFragment);
        Fragment community = shown(home);
        AppRun.tap(home, R.id.btnFavourite);
        AppRun.until("the community tab again", () -> shown(home) instanceof CommunityFragment && shown(home) != community);
        // Exactly one CommunityFragment stays in the manager, so the replaced instance has been
        // removed and not stacked.
        assertEquals(1, home.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof CommunityFragment).count());
        AppRun.tap(home, R.id.btnMore_);
        AppRun.until("the more tab", () -> shown(home) instanceof MoreFreeFragment);
        AppRun.tap(home, R.id.btnHome);
        AppRun.until("the home tab", () -> shown(home) instanceof HomeFreeFragment);
        // layoutHome turns visible only when the home tab is the selected one.
        assertEquals(View.VISIBLE, home.findViewById(R.id.layoutHome).getVisibility());
    }

    /** Leaving the free home takes the user offline; a newer home of the same user keeps the shared socket and the user online. */
    @Test
    public void leavingTheFreeHomeTakesTheUserOffline() throws Exception {
        String id = AppRun.newUser("home").getString("id");
        Intent login = AppRun.logIn(email(id), AppRun.PASSWORD);
        // Built with a controller rather than AppRun.open so this test can drive pause, stop and
        // destroy by hand.
        ActivityController<HomeFreeActivity> first = Robolectric.buildActivity(HomeFreeActivity.class, login).setup();
        AppRun.until("the user online over the socket", () -> "online".equals(user(id).optString("activeStatus")));
        // the app restarts the home with a clear task: the new home opens before the old one goes
        ActivityController<HomeFreeActivity> second = Robolectric.buildActivity(HomeFreeActivity.class, login).setup();
        // AppConstants.mSocket is static, so both homes share one socket and this tells only that
        // it is connected, not which home connected it.
        AppRun.until("the new home's socket", () -> AppConstants.mSocket.connected());
        // Gives queued socket messages time to reach the server before the first home is torn
        // down.
        settle();
        first.get().finish();
        // The first home goes after the second has opened; the checks below show its teardown
        // leaves the shared socket connected and the user online.
        first.pause().stop().destroy();
        settle();
        assertTrue(AppConstants.mSocket.connected());
        assertEquals("online", user(id).optString("activeStatus"));

        second.get().finish();
        second.pause().stop().destroy();
        // With no home left, destroying the last one must send the user offline.
        AppRun.until("the user offline", () -> "offline".equals(user(id).optString("activeStatus")));
    }

    /** The month's data and chart, another month picked (kept when the tab comes back), rows, tabs, back. */
    @Test
    public void paidHomeShowsTheMonthPickedAndItsRows() {
        ActivityController<HomePaidActivity> controller = Robolectric.buildActivity(HomePaidActivity.class,
                AppRun.logIn("paid@meltefen.test", "paid12345")).setup();
        HomePaidActivity home = controller.get();
        // Right after setup the frame holds a HomeFragment; its fields chartEntries,
        // allAppointments, monthLabels and programs are read directly below.
        HomeFragment month = (HomeFragment) shown(home);
        RecyclerView programs = home.findViewById(R.id.recyclerViewAllMyProgramHome);
        AppRun.until("the month's programs", () -> programs.getAdapter() != null && programs.getAdapter().getItemCount() > 0);
        assertFalse(month.chartEntries.isEmpty());
        // The count text is the size of the fragment's appointment list, shown as plain digits.
        assertEquals(String.valueOf(month.allAppointments.size()), text(home, R.id.txtTotalAppointments));
        // a tap on the chart marks the nearest weight: WeightMarkerView names its day and weight
        CombinedChart chart = home.findViewById(R.id.chart);
        // Bitmap.createBitmap throws on a zero width or height, so the chart must have been laid
        // out first.
        AppRun.until("the chart laid out", () -> chart.getWidth() > 0);
        Canvas screen = new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888));
        // A first draw renders the chart once before its axis labels and marker are inspected.
        chart.draw(screen);
        // the first weight's point has its month written under it on the x axis
        float first = month.chartEntries.get(0).getX();
        // The first label position must equal the first entry's x exactly, which is why the
        // tolerance is zero.
        assertEquals(first, chart.getXAxis().computeLabelPositions()[0], 0f);
        assertEquals(month.monthLabels.get(0), chart.getXAxis().getFormattedLabel(first));
        long now = android.os.SystemClock.uptimeMillis();
        // A down and an up at the same centre point, 50 ms apart, make a tap; on a chart 1080
        // pixels wide it lands at x 540.
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, chart.getWidth() / 2f, chart.getHeight() / 2f, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, chart.getWidth() / 2f, chart.getHeight() / 2f, 0));
        // Drawing again renders the highlight, so the marker's text views are filled before being
        // read.
        chart.draw(screen);
        View marker = (View) chart.getMarker();
        // The text is trimmed so it compares with the plain entries of monthLabels.
        assertTrue(month.monthLabels.contains(((TextView) marker.findViewById(R.id.tvMonth)).getText().toString().trim()));
        assertTrue(((TextView) marker.findViewById(R.id.tvWeight)).getText().toString().endsWith(home.getString(R.string.kilos)));

        // the month picker: the month before this one
        LocalDate before = LocalDate.now().minusMonths(1);
        AppRun.tap(home, R.id.spinnerGraphType);
        AppRun.until("the month picker", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        DialogInterface picker = ShadowDialog.getLatestDialog();
        View wheels = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // collect walks the tree depth first, so in this dialog index 1 is the year wheel and
        // index 0 the month wheel.
        firstOf(wheels, NumberPicker.class, 1).setValue(before.getYear());
        // The month wheel counts from zero: for March, getMonthValue gives 3 and the wheel is set
        // to 2.
        firstOf(wheels, NumberPicker.class, 0).setValue(before.getMonthValue() - 1);
        ((androidx.appcompat.app.AlertDialog) picker).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // For March this gives "/03"; the reload is done once the first month label ends with it.
        String monthLabel = String.format("/%02d", before.getMonthValue());
        AppRun.until("the month before", () -> !month.monthLabels.isEmpty() && month.monthLabels.get(0).endsWith(monthLabel));
        String label = text(home, R.id.spinnerGraphType);
        // The picker's text ends with " - " and the picked year; label is passed as the assertion
        // message so a failure shows it.
        assertTrue(label, label.endsWith(" - " + before.getYear()));

        // a program row opens the program; back on the home, the month picked is still the one shown
        programs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lytMain).performClick();
        Intent program = started(home, MyProgramDetailActivity.class);
        // The row passes the id of the first program in the fragment's list.
        assertEquals(month.programs.get(0).id, program.getStringExtra("id"));
        // Pause, stop, restart, start and resume reproduce coming back from the program screen;
        // the same fragment instance is then checked, so the picked month must survive the reload.
        controller.pause().stop().restart().start().resume();
        AppRun.until("the month reloaded", () -> !month.monthLabels.isEmpty());
        assertTrue(month.monthLabels.get(0).endsWith(monthLabel));
        assertEquals(label, text(home, R.id.spinnerGraphType));

        // the tabs
        AppRun.tap(home, R.id.btnResource);
        AppRun.until("the resources tab", () -> shown(home) instanceof FavoriteFragment);
        AppRun.tap(home, R.id.btnMore);
        AppRun.until("the more tab, marked after 200 ms", () -> shown(home) instanceof MoreFreeFragment
                && home.findViewById(R.id.layoutMore).getVisibility() == View.VISIBLE);
        // While the More tab is shown its own button is hidden.
        assertEquals(View.GONE, home.findViewById(R.id.btnMore).getVisibility());
        AppRun.tap(home, R.id.btnHome);
        AppRun.until("the home tab", () -> shown(home) instanceof HomeFragment);

        // the add menu opens, closes, and its first entry adds a recipe
        AppRun.tap(home, R.id.btnPlus);
        assertEquals(View.VISIBLE, home.findViewById(R.id.layoutAdd).getVisibility());
        AppRun.tap(home, R.id.btnPlus);
        // A second tap on the plus button closes the add menu it opened.
        assertEquals(View.GONE, home.findViewById(R.id.layoutAdd).getVisibility());
        AppRun.tap(home, R.id.btnPlus);
        AppRun.tap(home, R.id.btnCreateNewRecipe);
        started(home, AddRecipeActivity.class);

        // back on the home is consumed (BackPressHelper)
        home.onBackPressed();
        // The home consumes back rather than finishing.
        assertFalse(home.isFinishing());
    }

    /** A new paid user (profile not updated) is asked to update it; more appointments than the home shows. */
    @Test
    public void newPaidUserIsAskedToUpdateTheProfileAndSeesAllAppointments() throws Exception {
        String id = AppRun.newUser("home").getString("id");
        // A successful payment makes the new user a paid user, so the paid home opens for it.
        assertEquals("true", server(service().packagePayment(id, "4242424242424242", "1", "12", String.valueOf(LocalDate.now().getYear() + 1), "123", "1")).getString("status"));
        // The first day of the current month, so all three appointments fall within the month the
        // home loads.
        String day = LocalDate.now().withDayOfMonth(1).toString();
        for (int i = 0; i < 3; i++) {
            // Slot i starts at minute 10 times i plus 0 to 8 and ends at minute 10 times i plus 9:
            // for i 1 and a random part of 4, from is "06:14" and to is "06:19", so the three
            // slots never overlap.
            String from = String.format("06:%02d", 10 * i + (int) (Math.random() * 9)), to = from.substring(0, 4) + "9";
            assertEquals("true", server(service().addAppointmentInAppPurchase(id, day, from + "-" + to, "Rdv " + i, "", "test", from, to)).getString("status"));
        }
        HomePaidActivity home = paidHome(AppRun.logIn(email(id), AppRun.PASSWORD));

        AppRun.tap(home, R.id.btnPlus);
        AppRun.tap(home, R.id.btnCreateNewRecipe);
        assertEquals(View.VISIBLE, home.findViewById(R.id.lytPopupProfileUpdate).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.lytPaidHome).getVisibility());
        // With the profile not updated, the add entry shows the popup instead of starting any
        // screen.
        assertNull(shadowOf(home).getNextStartedActivity());
        AppRun.tap(home, R.id.btnContinueProfileUpdate);
        assertEquals(View.GONE, home.findViewById(R.id.lytPopupProfileUpdate).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.lytPaidHome).getVisibility());

        AppRun.until("the see-all link", () -> home.findViewById(R.id.tvViewMoreAppointment).getVisibility() == View.VISIBLE);
        // Three appointments were added but the list shows two, which is what makes the see-all
        // link visible.
        assertEquals(2, ((RecyclerView) home.findViewById(R.id.recyclerViewMyAppoinment)).getAdapter().getItemCount());
        AppRun.tap(home, R.id.tvViewMoreAppointment);
        started(home, AllAppointmentActivity.class);
    }

    /** A push payload opens the screen its status names; the More tab answers it once. */
    @Test
    public void pushPayloadOpensTheScreenItsStatusNames() {
        Intent login = AppRun.logIn("paid@meltefen.test", "paid12345");
        // Status "3" opens the program named by program_id, passed on as the id extra.
        assertEquals("951", started(push(login, "3", "{\"program_id\":\"951\"}"), MyProgramDetailActivity.class).getStringExtra("id"));
        assertEquals("2026-12-19T00:00:00.0000", started(push(login, "5", "{\"appointment_date\":\"2026-12-19T00:00:00.0000\"}"), MyAppointmentActivity.class).getStringExtra("date"));
        started(push(login, "4", "{\"package_id1\":\"2\",\"package_id2\":\"\"}"), SubscriptionDetailActivity.class);
        // Status "4" stores package_id1 in the static AppConstants.packageId1 before opening the
        // subscription detail.
        assertEquals("2", AppConstants.packageId1);
        // Status "6" carries an empty body and opens the notifications screen.
        HomePaidActivity home = push(login, "6", "{}");
        started(home, NotificationActivity.class);

        AppRun.tap(home, R.id.btnMore);
        // The first More tap after the push starts the chat screen as well as showing the tab.
        started(home, ChatActivity.class);
        AppRun.until("the more tab", () -> shown(home) instanceof MoreFreeFragment);
        AppRun.tap(home, R.id.btnHome);
        AppRun.until("the home tab's data", () -> shown(home) instanceof HomeFragment
                && ((RecyclerView) home.findViewById(R.id.recyclerViewAllMyProgramHome)).getAdapter() != null);
        AppRun.tap(home, R.id.btnMore);
        AppRun.until("the more tab again", () -> shown(home) instanceof MoreFreeFragment);
        // After leaving the tab and coming back, the More tap starts nothing, so the push is
        // answered only once.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /** The Resources tab lists the sections; an item opens its detail, "Suite" all items of its kind. */
    @Test
    public void resourcesTabOpensAnItemAndAllItemsOfASection() {
        HomePaidActivity home = paidHome(AppRun.logIn("paid@meltefen.test", "paid12345"));
        AppRun.tap(home, R.id.btnResource);
        // imageViewItem exists only once the resource rows are bound.
        AppRun.until("the resources", () -> home.findViewById(R.id.imageViewItem) != null);
        assertEquals("Recipes", text(home, R.id.txtHeaderTitle));
        AppRun.tap(home, R.id.imageViewItem);
        Intent item = started(home, ItemDetailActivity.class);
        assertEquals("101", item.getStringExtra("id"));
        assertEquals("Recipes", item.getStringExtra("from"));
        // Suite opens the whole Recipes section, passed as the type extra.
        AppRun.tap(home, R.id.btnSuite);
        assertEquals("Recipes", started(home, HomeMoreDataActivity.class).getStringExtra("type"));
    }

    /** Each card of the More tab opens what it names; the panels open, and hide on scroll and on resume. */
    @Test
    public void moreTabCardsOpenTheirScreensAndPanels() {
        ActivityController<HomeFreeActivity> controller = Robolectric.buildActivity(HomeFreeActivity.class,
                AppRun.logIn("free@meltefen.test", "free12345")).setup();
        HomeFreeActivity home = controller.get();
        AppRun.tap(home, R.id.btnMore_);
        AppRun.until("the more tab", () -> home.findViewById(R.id.cvChat) != null);
        // Card view id paired with the activity its tap must start; started(...) pops each intent
        // in turn, so any wrong or missing start fails at that card.
        Object[][] cards = {{R.id.cvChat, ChatActivity.class}, {R.id.cvPDF, PDFActivity.class}, {R.id.cvFavorites, FavoriteActivity.class},
                {R.id.cvShopping, ShoppingListActivity.class}, {R.id.cvBuyPackage, BuyPackageActivity.class},
                {R.id.cvSubscription, SubscriptionActivity.class}, {R.id.cvChangePassword, ChangePassword.class},
                {R.id.cvProfile, ProfileActivity.class}};
        for (Object[] card : cards) {
            AppRun.tap(home, (Integer) card[0]);
            started(home, (Class<?>) card[1]);
        }

        AppRun.tap(home, R.id.cvBookAppointment);
        assertEquals(View.VISIBLE, home.findViewById(R.id.layoutAppointment).getVisibility());
        AppRun.tap(home, R.id.btnWeekAppoinment);
        // The two booking buttons open the same booking screen and differ only in their from
        // extra.
        assertEquals("20", started(home, BookAppointmentActivity.class).getStringExtra("from"));
        AppRun.tap(home, R.id.btnFirstAppoinment);
        assertEquals("50", started(home, BookAppointmentActivity.class).getStringExtra("from"));
        ((NestedScrollView) home.findViewById(R.id.nestedScrollMore)).scrollTo(0, 50);
        assertEquals(View.GONE, home.findViewById(R.id.layoutAppointment).getVisibility());

        AppRun.tap(home, R.id.cvRemoveAds);
        assertEquals(View.VISIBLE, home.findViewById(R.id.layoutAds).getVisibility());
        AppRun.tap(home, R.id.cvAddMyWeight);
        assertEquals(View.VISIBLE, home.findViewById(R.id.layoutWeight).getVisibility());
        // A pause and resume is enough to close both open panels.
        controller.pause().resume();
        assertEquals(View.GONE, home.findViewById(R.id.layoutAds).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.layoutWeight).getVisibility());
    }

    /** Program client (user_type 3): the program card opens the user's newest program. */
    @Test
    public void programCardOpensTheNewestProgram() throws Exception {
        HomeFreeActivity home = AppRun.open(AppRun.logIn("weight@meltefen.test", "weight12345"));
        AppRun.tap(home, R.id.btnMore_);
        AppRun.until("the more tab", () -> home.findViewById(R.id.cvMyProgram) != null);
        AppRun.tap(home, R.id.cvMyProgram);
        // The server's list is read after the tap; its first entry is taken as the user's newest
        // program.
        String newest = server(service().getProgramList("4", "fr", "0")).getJSONArray("data").getJSONObject(0).getString("id");
        assertEquals(newest, started(home, MyProgramDetailActivity.class).getStringExtra("id"));
    }

    /** Paid user: no booking or remove-ads card; "add my weight" opens the weight screen. */
    @Test
    public void moreTabOfAPaidUserAddsAWeight() {
        HomePaidActivity home = paidHome(AppRun.logIn("paid@meltefen.test", "paid12345"));
        AppRun.tap(home, R.id.btnMore);
        AppRun.until("the more tab", () -> home.findViewById(R.id.cvChat) != null);
        assertEquals(View.GONE, home.findViewById(R.id.cvBookAppointment).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.cvRemoveAds).getVisibility());
        AppRun.tap(home, R.id.cvAddMyWeight);
        started(home, AddMyWeightActivity.class);
    }

    /** The banner loads for a user neither paid nor ad-free; it is hidden for an ad-free and for a paid user. */
    @Test
    public void adBannerLoadsOnlyForAUserNeitherPaidNorAdFree() throws Exception {
        HomeFreeActivity free = AppRun.open(AppRun.logIn("free@meltefen.test", "free12345"));
        assertEquals(View.VISIBLE, free.findViewById(R.id.adView).getVisibility());
        // The ad counts as loaded once a log entry under tag AD reads exactly "loaded".
        AppRun.until("the ad loaded", () -> ShadowLog.getLogsForTag("AD").stream().anyMatch(log -> "loaded".equals(log.msg)));

        String id = AppRun.newUser("home").getString("id");
        // This purchase turns the new user ad-free without making it a paid user, so the free home
        // opens with the banner hidden.
        assertEquals("true", server(service().payWeightCurve(id, "4", "0.99", LocalDate.now().toString(), "test")).getString("status"));
        HomeFreeActivity adFree = AppRun.open(AppRun.logIn(email(id), AppRun.PASSWORD));
        assertEquals(View.GONE, adFree.findViewById(R.id.adView).getVisibility());

        HomePaidActivity paid = paidHome(AppRun.logIn("paid@meltefen.test", "paid12345"));
        // The paid home has no adView at all, so findViewById returns null, while the item detail
        // below has one that is gone.
        assertNull(paid.findViewById(R.id.adView));
        AppRun.tap(paid, R.id.btnResource);
        AppRun.until("the resources", () -> paid.findViewById(R.id.imageViewItem) != null);
        AppRun.tap(paid, R.id.imageViewItem);
        // The intent started by the tap is opened as a real activity so its own ad view can be
        // checked.
        Activity item = AppRun.open(AppRun.nextStarted(paid));
        assertEquals(View.GONE, item.findViewById(R.id.adView).getVisibility());
    }

    // ---- helpers ----

    /** Starts the paid home as the splash screen does for a push message's data. */
    private static HomePaidActivity push(Intent login, String status, String body) {
        // The status is quoted as a string and the body is embedded as raw JSON: status "3" with
        // body {"program_id":"951"} gives {"status":"3","body":{"program_id":"951"}}.
        String data = "{\"status\":\"" + status + "\",\"body\":" + body + "}";
        // The login intent is copied, so each call adds its own notificationData and the caller's
        // intent stays unchanged for the next push.
        return paidHome(new Intent(login).putExtra("notificationData", data));
    }

    /** Opens the paid home and waits for the month's data: its loading dialog keeps a finger off the tabs till then. */
    private static HomePaidActivity paidHome(Intent intent) {
        HomePaidActivity home = AppRun.open(intent);
        AppRun.until("the month's data", () -> ((RecyclerView) home.findViewById(R.id.recyclerViewAllMyProgramHome)).getAdapter() != null);
        return home;
    }

    /** Lets a second pass, the main looper running, for the socket's messages to reach the server. */
    private static void settle() {
        // Wall-clock time, not looper time: the wait runs until one real second has passed.
        long end = System.currentTimeMillis() + 1000;
        AppRun.until("a second", () -> System.currentTimeMillis() > end);
    }

    private static Intent started(Activity from, Class<?> screen) {
        // Pops the next started intent; assertEquals fails the test if the activity started is not
        // the expected one.
        Intent intent = AppRun.nextStarted(from);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static Fragment shown(FragmentActivity activity) {
        // The fragment currently placed in the fragment_frame container, or null if it holds none.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_frame);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T firstOf(View root, Class<T> type, int index) {
        // Matches are listed in depth-first order, parent before children; an index past the
        // matches throws IndexOutOfBoundsException.
        java.util.List<View> found = new java.util.ArrayList<>();
        collect(root, type, found);
        return (T) found.get(index);
    }

    private static void collect(View view, Class<?> type, java.util.List<View> found) {
        // A matching container is listed before anything inside it, and the search still descends
        // into its children.
        if (type.isInstance(view)) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), type, found);
        }
    }

    private static String email(String id) throws Exception {
        return user(id).getString("email");
    }

    private static JSONObject user(String id) {
        try {
            // Any failure of the call or of reading data becomes an AssertionError, so this can be
            // called inside the lambdas given to AppRun.until without a throws clause.
            return server(service().getUserById(id)).getJSONObject("data");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }


    private static String text(Activity activity, int id) {
        // Throws ClassCastException unless the view is a TextView or subclass; the graph-type
        // picker is read through this, so it must be one.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}

/*
 * Drives the appointment screens end to end under Robolectric against the run's server. Each test
 * logs a fresh user in through AppRun, walks the screens by tapping views, hands activity results
 * back by hand, and then checks the server's own answer through the app's API client. The helpers
 * share state through the app's preference store: logging in leaves the user id there that userId
 * reads. So book and every server check only work after a login, and they always act for whoever
 * logged in last.
 */
package app.meltefen;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.PreferenceStore;
import app.meltefen.activity.AllAppointmentActivity;
import app.meltefen.activity.BookAppointmentActivity;
import app.meltefen.activity.CardInfoActivity;
import app.meltefen.activity.HomeFreeActivity;
import app.meltefen.activity.MyAppointmentActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

import static app.meltefen.AppRun.server;
import static app.meltefen.AppRun.service;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Booking an appointment (card, store), a day's appointments, all appointments. */
@RunWith(RobolectricTestRunner.class)
public class AppointmentTest {

    // the coach has one calendar for all users: these tests book days no other test uses
    private static final int BOOK_DAY = 9, DAY_VIEW_DAY = 12, LIST_DAY = 13;

    @Before
    public void start() {
        // Runs before each test: it creates the manifest's content providers and clears the static
        // snackbar queue, which Robolectric does not redo for each test.
        AppRun.startProviders();
    }

    /**
     * The whole card path. The popup is dismissed, then a title, a day and the slot at position 3
     * are chosen. The card form's OK result is handed back to the booking screen by hand, since
     * Robolectric does not deliver results between activities. The server must then hold that
     * exact slot and title for the day.
     */
    @Test
    public void cardBookingSendsTheTappedSlot() throws Exception {
        BookAppointmentActivity book = openBookingFromMoreTab(newUser());
        assertEquals(book.getString(R.string.popTitle230), text(book, R.id.popUpTitle));
        AppRun.tap(book, R.id.btnContinue);
        assertEquals(View.GONE, book.findViewById(R.id.lytPopup).getVisibility());
        AppRun.type(book, R.id.etTitle, "Bilan du mois");
        // pickDay returns the day in ISO form (yyyy-MM-dd), the same form getAppointments is
        // queried with at the end.
        String day = pickDay(book, BOOK_DAY);
        TextView slot = slot(book, 3);
        // The slot's text is read before the tap, so the server's time_slot can be compared with
        // what the user saw.
        String chosen = slot.getText().toString();
        slot.performClick();
        AppRun.tap(book, R.id.btnBookAppointMent);

        Intent card = AppRun.nextStarted(book);
        assertEquals("appointment", card.getStringExtra("from"));
        CardInfoActivity form = AppRun.open(card);
        AppRun.type(form, R.id.credit_card_number, "4242424242424242");
        AppRun.type(form, R.id.expiration_date, "12/30");
        AppRun.type(form, R.id.credit_card_cvc, "123");
        AppRun.tap(form, R.id.submit_button);
        // submit must set RESULT_OK on the form itself; the booking screen only sees it through
        // the receiveResult below, with the form's own result intent as data.
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        shadowOf(book).receiveResult(card, Activity.RESULT_OK, shadowOf(form).getResultIntent());

        // Waiting on isFinishing lets the looper run the booking request to its end before the
        // toast and the server are checked.
        AppRun.until("the booking", book::isFinishing);
        assertEquals(book.getString(R.string.Your_appointment_is_booked), ShadowToast.getTextOfLatestToast());
        // Only this test's new user books on BOOK_DAY, so the first entry of that day's list is
        // the one just made.
        JSONObject booked = server(service().getAppointments(userId(), day)).getJSONArray("data").getJSONObject(0);
        assertEquals(chosen, booked.getString("time_slot"));
        assertEquals("Bilan du mois", booked.getString("title_en"));
    }

    /**
     * The checks come before any payment, a day change resets the chosen slot, and a cancelled
     * card form books nothing.
     */
    @Test
    public void theFormIsCheckedAndTheStoreLeavesTheUserUnpaid() throws Exception {
        BookAppointmentActivity book = openBookingFromMoreTab(newUser());
        AppRun.tap(book, R.id.btnContinue);
        // With no title yet, the book button must stop at a toast and start nothing, which the
        // null next-started activity proves.
        AppRun.tap(book, R.id.btnBookAppointMent);
        assertEquals(book.getString(R.string.pleaseEnterTitle), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(book).getNextStartedActivity());

        AppRun.type(book, R.id.etTitle, "Premier rendez-vous");
        pickDay(book, BOOK_DAY + 1);
        slot(book, 2).performClick();
        // another day: its first slot is the one sent, and the one shown chosen
        String day = pickDay(book, BOOK_DAY + 2);
        // getCreatedFromResId tells which drawable a background was inflated from. Position 0 now
        // has the selected background, and position 2, tapped on the earlier day, is back to
        // unselected.
        assertEquals(R.drawable.time_slot_bg_elected, shadowOf(slot(book, 0).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.time_slot_bg_unselected, shadowOf(slot(book, 2).getBackground()).getCreatedFromResId());
        AppRun.tap(book, R.id.btnBookAppointMent);
        // no store here: billing answers unavailable, nothing is bought and the card form is offered
        Intent card = AppRun.nextStarted(book);
        assertEquals(CardInfoActivity.class.getName(), card.getComponent().getClassName());
        // A cancelled card form stands for a user who gave up. The screen stays open, the stored
        // isPaidUser flag remains "false", and the server has no appointment that day, so it
        // answers status "false".
        shadowOf(book).receiveResult(card, Activity.RESULT_CANCELED, null);
        assertFalse(book.isFinishing());
        assertEquals("false", new PreferenceStore(book).getString("isPaidUser"));
        assertEquals("false", server(service().getAppointments(userId(), day)).getString("status"));
    }

    /**
     * A day view lists its own appointment, a tap on the date strip switches days, and only a paid
     * user gets the add button.
     */
    @Test
    public void aDayListsItsAppointmentsAndTheStripPicksAnother() throws Exception {
        // Logging in stores the user id that book sends with the appointment.
        newUser();
        LocalDate day = LocalDate.now().plusDays(DAY_VIEW_DAY);
        book(day, "10:00-10:30", "Suivi");
        // as AppointmentClickListener builds it from a listed appointment
        MyAppointmentActivity dayView = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), MyAppointmentActivity.class)
                .putExtra("date", day + "T00:00:00.0000"));
        // The date extra is the day's ISO date followed by a zero time, the form a listed
        // appointment passes on.
        RecyclerView list = dayView.findViewById(R.id.recyclerView);
        AppRun.until("the day's appointment", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, dayView.findViewById(R.id.btnAddAppointment).getVisibility());

        RecyclerView strip = dayView.findViewById(R.id.calendarView);
        // The strip's position 0 is taken to be the day one month before today, so the booked day
        // sits at the number of days between them, and next is the day after it. For example, with
        // 30 days in that span and DAY_VIEW_DAY 12, the booked day is position 42 and the tap
        // lands on 43.
        int next = (int) ChronoUnit.DAYS.between(LocalDate.now().minusMonths(1), day) + 1;
        // The strip lays its rows out lazily, so the test waits until the holder at that position
        // exists before clicking it.
        AppRun.until("the strip", () -> strip.findViewHolderForAdapterPosition(next) != null);
        strip.findViewHolderForAdapterPosition(next).itemView.performClick();
        // The next day has no appointments for this user, so the day view swaps its list for the
        // empty view.
        AppRun.until("the empty view", () -> dayView.findViewById(R.id.emptyTagView).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());

        // Logging in the seeded paid account replaces the free user in the preferences. The day
        // view opened after that must show the add button, and the button must lead to the booking
        // screen.
        AppRun.logIn("paid@meltefen.test", "paid12345");
        MyAppointmentActivity paidDay = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), MyAppointmentActivity.class)
                .putExtra("date", day + "T00:00:00.0000"));
        assertEquals(View.VISIBLE, paidDay.findViewById(R.id.btnAddAppointment).getVisibility());
        AppRun.tap(paidDay, R.id.btnAddAppointment);
        assertEquals(BookAppointmentActivity.class.getName(), AppRun.nextStarted(paidDay).getComponent().getClassName());
    }

    /**
     * All appointments come ten to a page. Eleven bookings fill the first page and leave one for
     * the second, which a pull on the refresh layout loads.
     */
    @Test
    public void allAppointmentsPageByPageAndATapOpensTheDay() throws Exception {
        newUser();
        LocalDate day = LocalDate.now().plusDays(LIST_DAY);
        // Each booking takes its own half-hour slot, from "08:00-08:30" for i = 0 to "18:00-18:30"
        // for i = 10, so no two share a time.
        for (int i = 0; i < 11; i++) book(day, String.format("%02d:00-%02d:30", 8 + i, 8 + i), "Rendez-vous " + i);
        // as AllAppointmentClickListener starts it
        AllAppointmentActivity all = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), AllAppointmentActivity.class));
        RecyclerView list = all.findViewById(R.id.recyclerViewMyAppoinments);
        AppRun.until("the first page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        AppRun.pull(all.findViewById(R.id.mSwipyRefreshLayout));
        AppRun.until("the second page", () -> list.getAdapter().getItemCount() == 11);

        AppRun.until("a row", () -> list.findViewHolderForAdapterPosition(0) != null);
        // The row's lytMain carries the click listener. The intent it starts must carry the date
        // in the same form the day view test opens it with.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lytMain).performClick();
        Intent dayIntent = AppRun.nextStarted(all);
        assertEquals(MyAppointmentActivity.class.getName(), dayIntent.getComponent().getClassName());
        assertEquals(day + "T00:00:00.0000", dayIntent.getStringExtra("date"));
    }

    /** Signs up a fresh user (the server keeps its state for the whole run), logs in and returns the home's intent. */
    private static Intent newUser() throws Exception {
        // The returned intent is the one the login screen started, so openBookingFromMoreTab can
        // open the free home from it.
        return AppRun.logIn(AppRun.newUser("rdv").getString("email"), AppRun.PASSWORD);
    }

    /** The free home's More tab, its appointment panel and the weekly ("20") button. */
    private static BookAppointmentActivity openBookingFromMoreTab(Intent homeIntent) {
        HomeFreeActivity home = AppRun.open(homeIntent);
        AppRun.tap(home, R.id.btnMore_);
        // The More tab's views exist only once the tab is shown, so the panel is looked up after
        // the looper has run.
        AppRun.until("the More tab", () -> home.findViewById(R.id.cvBookAppointment) != null);
        AppRun.tap(home, R.id.cvBookAppointment);
        AppRun.tap(home, R.id.btnWeekAppoinment);
        // The weekly button starts the booking screen, which is opened by hand from the intent the
        // home started.
        return AppRun.open(AppRun.nextStarted(home));
    }

    /** Picks today + days in the date picker and waits for that day's slots. */
    private static String pickDay(BookAppointmentActivity book, int days) {
        AppRun.tap(book, R.id.txtDate);
        // The tap on the date field shows a DatePickerDialog, which is the latest dialog
        // Robolectric recorded.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate day = LocalDate.now().plusDays(days);
        // DatePickerDialog counts months from 0 while LocalDate counts from 1, hence the minus
        // one.
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The field shows the day as LocalDate.toString does, so matching text tells that the pick
        // has been applied.
        AppRun.until("the picked day", () -> day.toString().equals(text(book, R.id.txtDate)));
        RecyclerView slots = book.findViewById(R.id.recyclerTimeSlot);
        // More than three slots must be listed, since callers use the slot at position 3.
        AppRun.until("the slots", () -> slots.getAdapter() != null && slots.getAdapter().getItemCount() > 3);
        return day.toString();
    }

    private static TextView slot(BookAppointmentActivity book, int position) {
        RecyclerView slots = book.findViewById(R.id.recyclerTimeSlot);
        // Holders exist only for rows already laid out, so this waits for the one at position
        // before reading its time view.
        AppRun.until("slot " + position, () -> slots.findViewHolderForAdapterPosition(position) != null);
        return slots.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.txtTime);
    }

    /** Test data: books an appointment for the logged-in user as the store path would report it. */
    private static void book(LocalDate day, String slot, String title) throws Exception {
        // A slot such as "10:00-10:30" splits into start "10:00" and end "10:30", which are sent
        // after the full slot. The user id comes from the last login.
        String[] times = slot.split("-");
        assertEquals("true", server(service().addAppointmentInAppPurchase(userId(), day.toString(), slot, title, "", "test", times[0], times[1])).getString("status"));
    }


    private static String userId() {
        // The preferences are the ones the login screen fills, so the id belongs to whoever logged
        // in last.
        return new PreferenceStore(RuntimeEnvironment.getApplication()).getString("id");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}

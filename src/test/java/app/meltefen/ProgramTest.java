/*
 * Walks the program screens against the test server: the paged list of all programs, one program's
 * days, notes and exercise media, and the multi-step creation wizard from title to diet chart,
 * followed by a check of what the server stored, read back through test/programs. Each step is
 * opened from the intent the previous one started. Since many lists scroll, snap or animate, the
 * tests advance the main looper by fixed times with idle. roll imitates a finger on the snapping
 * roller lists, while pick and row click rows once their view holders exist. Some wizard answers
 * are held in static fields such as AppConstants.weeks.
 */
package app.meltefen;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.AppConstants;
import app.meltefen.activity.AllProgramActivity;
import app.meltefen.activity.BookAppointmentActivity;
import app.meltefen.activity.CreateProgramActivity;
import app.meltefen.activity.CreateProgramDietChartActivity;
import app.meltefen.activity.CreateProgramGenderActivity;
import app.meltefen.activity.CreateProgramMedicalHealthActivity;
import app.meltefen.activity.CreateProgramWeightActivity;
import app.meltefen.activity.CreateProgramWeekActivity;
import app.meltefen.activity.ExersiceActivity;
import app.meltefen.activity.HomePaidActivity;
import app.meltefen.activity.MyProgramDetailActivity;
import app.meltefen.activity.MySubProgramDetailActivity;
import app.model.WeightEntry;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** All programs page by page, a program's days and exercises, creating a program. */
@RunWith(RobolectricTestRunner.class)
public class ProgramTest {

    /**
     * Runs before every test, so each one starts with the providers AppRun sets up.
     */
    @Before
    public void start() {
        AppRun.startProviders();
    }

    @Test
    public void allProgramsComePageByPageARowOpensItsProgramAndAddOpensTheWizard() {
        // The seeded account with eleven programs: ten on the first page and one more after a
        // pull.
        AppRun.logIn("chloe@meltefen.test", "chloe12345");
        AllProgramActivity all = allPrograms();
        RecyclerView list = all.findViewById(R.id.recyclerViewPrograms);
        AppRun.until("the first page", () -> count(list) == 10);
        AppRun.pull(all.findViewById(R.id.mSwipyRefreshLayout));
        AppRun.until("the second page", () -> count(list) == 11);
        // The program the second page added, at index 10.
        assertEquals("Programme n°1", all.programs.get(10).title);

        // The click goes to lytMain inside the row; the started intent carries that program's id.
        row(list, 0).findViewById(R.id.lytMain).performClick();
        assertEquals(all.programs.get(0).id, AppRun.nextStarted(all).getStringExtra("id"));
        AppRun.tap(all, R.id.ivAddProgram);
        assertEquals(CreateProgramActivity.class.getName(), AppRun.nextStarted(all).getComponent().getClassName());
    }

    @Test
    public void aProgramShowsItsDaysNotesAndExercisesAndOpensThemByType() {
        AppRun.logIn("paid@meltefen.test", "paid12345");
        // Program 951 is seeded with seven days, three notes and exercises.
        MyProgramDetailActivity detail = programDetail("951");
        RecyclerView days = detail.findViewById(R.id.recyclerView);
        AppRun.until("the days", () -> count(days) == 7);
        assertEquals(3, count(detail.findViewById(R.id.recyclerViewNotes)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btnExcercise).getVisibility());

        row(days, 0).findViewById(R.id.lytMain).performClick();
        MySubProgramDetailActivity day = AppRun.open(AppRun.nextStarted(detail));
        // The day screen's title repeats the day label of the row that opened it.
        assertEquals(detail.programList.get(0).day, text(day, R.id.toolTitle1));
        assertEquals("Porridge", ((TextView) row(day.findViewById(R.id.recyclerViewBreakFast), 0).findViewById(R.id.tvTitle)).getText().toString());

        AppRun.tap(detail, R.id.btnExcercise);
        ExersiceActivity exercises = AppRun.open(AppRun.nextStarted(detail));
        RecyclerView groups = exercises.findViewById(R.id.recyclerView);
        // Four exercise groups, counted straight away with no wait.
        assertEquals(4, count(groups));
        // the last group ("Abdos débutant"): a picture, a PDF (type 3) and a video (type 2)
        groups.scrollToPosition(3);
        // Lets the scroll to the last group finish and its nested media list bind.
        idle(500);
        RecyclerView media = row(groups, 3).findViewById(R.id.recyerViewItem);
        // Media row 1 is the PDF, opened with ACTION_VIEW on its URL.
        row(media, 1).findViewById(R.id.imageViewItem).performClick();
        Intent pdf = AppRun.nextStarted(exercises);
        assertEquals(Intent.ACTION_VIEW, pdf.getAction());
        assertTrue(pdf.getDataString().endsWith("fiche-607.pdf"));
        row(media, 2).findViewById(R.id.imageViewItem).performClick();
        // Media row 2 is the video, started with the video/mp4 type.
        Intent video = AppRun.nextStarted(exercises);
        assertEquals("video/mp4", video.getType());
        assertTrue(video.getDataString().endsWith("video-608.mp4"));
        // Tapping the picture, media row 0, starts no activity.
        row(media, 0).findViewById(R.id.imageViewItem).performClick();
        idle(300);
        assertNull(shadowOf(exercises).getNextStartedActivity());
    }

    @Test
    public void aProgramIsCreatedThroughEveryStepWithTheChosenAnswersThenOpens() throws Exception {
        // The returned id is used at the end to read back what the server stored.
        String userId = AppRun.signUpAndLogIn("prog");
        CreateProgramActivity title = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), CreateProgramActivity.class));
        // The spaces around the title are trimmed before it is stored as "Été en forme".
        AppRun.type(title, R.id.etTitle, "  Été en forme ");
        Activity gender = next(title);
        AppRun.tap(gender, R.id.btnFemale);
        Activity weight = next(gender);
        // The seek bar starts at the activity's selectedWeight.
        assertEquals(((CreateProgramWeightActivity) weight).selectedWeight, ((SeekBar) weight.findViewById(R.id.mySeekBar)).getProgress());
        roll(weight.findViewById(R.id.recyclerView), 0);       // the empty row before 1
        // Since row 0 is empty, row 7 holds the weight 7, shown in tvWeight and stored as
        // weight_loose.
        roll(weight.findViewById(R.id.recyclerView), 7);
        assertEquals("7", text(weight, R.id.tvWeight));
        Activity weeks = next(weight);
        // The value stored for this row is checked below as weeks_en.
        roll(weeks.findViewById(R.id.recyclerView), 2);
        Activity medical = next(weeks);
        AppRun.tap(medical, R.id.btnNo);
        Activity vegetarian = next(medical);
        // On this step btnFemale gives the answer stored as vegeterian "0".
        AppRun.tap(vegetarian, R.id.btnFemale);
        Activity lookingFor = next(vegetarian);
        RecyclerView questions = lookingFor.findViewById(R.id.recyclerView);
        AppRun.until("the medical questions", () -> count(questions) == 4);
        idle(500);                                             // the list first goes back to its start
        roll(questions, 3);
        // Checking the last of the four questions gives the stored medical_que_id "704".
        row(questions, 3).findViewById(R.id.checkBox).performClick();
        idle(300);
        Activity need = next(lookingFor);
        RecyclerView needs = need.findViewById(R.id.recyclerView);
        AppRun.until("the needs", () -> count(needs) == 4);
        // The third need, stored as i_need_que_id "713".
        row(needs, 2).findViewById(R.id.view).performClick();
        idle(300);
        CreateProgramDietChartActivity chart = (CreateProgramDietChartActivity) next(need);

        RecyclerView header = chart.findViewById(R.id.recyclerViewHeader), middle = chart.findViewById(R.id.recyclerViewMiddle);
        RecyclerView items = chart.findViewById(R.id.recyclerViewChild);
        AppRun.until("the diet categories", () -> count(header) == 4 && count(items) == 3);
        pick(items, 1);                                        // breakfast: Œufs brouillés
        // On lunch two items are picked, then the second one is tapped again and taken back,
        // leaving one.
        row(header, 1).findViewById(R.id.tvTitle).performClick();  // lunch
        pick(items, 0);
        pick(items, 2);
        pick(items, 2);                                        // taken back
        row(header, 2).findViewById(R.id.tvTitle).performClick();  // snacks
        row(middle, 2).findViewById(R.id.checkbox).performClick(); // all of them
        idle(300);
        // The dinner card sits in the middle list and is reached by rolling to it.
        roll(middle, 3);                                       // the dinner card, swiped to and tapped
        row(middle, 3).findViewById(R.id.imageView).performClick();
        idle(300);
        // One dinner item, so every category has a pick and Next is accepted.
        pick(items, 2);
        AppRun.tap(chart, R.id.btnNext);
        // Finishing the wizard goes to the paid home.
        assertEquals(HomePaidActivity.class.getName(), AppRun.nextStarted(chart).getComponent().getClassName());

        // Index 0 is the newest program, the one just created.
        JSONObject stored = storedPrograms(userId).getJSONObject(0);
        assertEquals("Été en forme", stored.getString("title_en"));
        assertEquals("2", stored.getString("gender_en"));
        assertEquals("7", stored.getString("weight_loose"));
        assertEquals("6", stored.getString("weeks_en"));
        assertEquals("0", stored.getString("medical_condtion"));
        assertEquals("0", stored.getString("vegeterian"));
        assertEquals("704", stored.getString("medical_que_id"));
        assertEquals("713", stored.getString("i_need_que_id"));
        // Six ids: one breakfast, one lunch, three snacks and one dinner item, 1 + 1 + 3 + 1 = 6.
        assertEquals("[\"812\",\"821\",\"831\",\"832\",\"833\",\"843\"]", stored.getJSONArray("diet_items").toString());
        JSONArray sent = stored.getJSONArray("diet_component");
        assertEquals(2, sent.getJSONObject(0).getInt("restriction"));   // Œufs brouillés: twice a week
        // The last diet component carries restriction 4.
        assertEquals(4, sent.getJSONObject(sent.length() - 1).getInt("restriction"));

        AllProgramActivity all = allPrograms();
        RecyclerView list = all.findViewById(R.id.recyclerViewPrograms);
        // The new user's only program appears as the single row, and its detail shows seven days.
        AppRun.until("the new program", () -> count(list) == 1);
        row(list, 0).findViewById(R.id.lytMain).performClick();
        MyProgramDetailActivity detail = AppRun.open(AppRun.nextStarted(all));
        AppRun.until("its days", () -> count(detail.findViewById(R.id.recyclerView)) == 7);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btnExcercise).getVisibility());
    }

    @Test
    public void medicalYesLeadsToBookingAnAppointment() {
        // Opened directly with no login; only the screen's own Yes, Continue and Next are
        // exercised.
        CreateProgramMedicalHealthActivity medical = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), CreateProgramMedicalHealthActivity.class));
        AppRun.tap(medical, R.id.btnYes);
        // Yes shows a popup inside the screen instead of moving on.
        assertEquals(View.VISIBLE, medical.findViewById(R.id.lytPopup).getVisibility());
        assertEquals(medical.getString(R.string.medicalPopMsg), text(medical, R.id.popUpTitle));
        AppRun.tap(medical, R.id.btnContinue);
        Intent booking = AppRun.nextStarted(medical);
        assertEquals(BookAppointmentActivity.class.getName(), booking.getComponent().getClassName());
        // Both Continue and Next lead to booking; Continue marks the source as medical_health.
        assertEquals("medical_health", booking.getStringExtra("from"));
        AppRun.tap(medical, R.id.btnNext);
        assertEquals(BookAppointmentActivity.class.getName(), AppRun.nextStarted(medical).getComponent().getClassName());
    }

    @Test
    public void theWizardRefusesAMissingTitleOrGenderAndADietWithAnEmptyCategoryAndTakesTheWeeksShownFirst() throws Exception {
        AppRun.signUpAndLogIn("prog");
        CreateProgramActivity title = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), CreateProgramActivity.class));
        // An empty title is refused with a toast and no step is started.
        AppRun.tap(title, R.id.btnNext);
        assertEquals(title.getString(R.string.enterTitle), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(title).getNextStartedActivity());
        // The gender step is opened directly; with no choice made, Next is refused.
        CreateProgramGenderActivity gender = AppRun.open(new Intent(title, CreateProgramGenderActivity.class));
        AppRun.tap(gender, R.id.btnNext);
        assertEquals(gender.getString(R.string.pleaseSelectGender), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(gender).getNextStartedActivity());
        CreateProgramWeekActivity weeks = AppRun.open(new Intent(title, CreateProgramWeekActivity.class));
        AppRun.tap(weeks, R.id.btnNext);                       // the roller untouched: its middle row, 2
        assertEquals(CreateProgramMedicalHealthActivity.class.getName(), AppRun.nextStarted(weeks).getComponent().getClassName());
        // The untouched roller's value lands in the static AppConstants.weeks.
        assertEquals("2", AppConstants.weeks);

        CreateProgramDietChartActivity chart = AppRun.open(new Intent(title, CreateProgramDietChartActivity.class));
        RecyclerView items = chart.findViewById(R.id.recyclerViewChild);
        AppRun.until("the diet categories", () -> count(items) > 0);
        // Only the first category gets an item, so Next must refuse.
        pick(items, 0);
        AppRun.tap(chart, R.id.btnNext);
        assertEquals(chart.getString(R.string.pleaseSelectAtLeastOneItemFromAllCategories), ShadowToast.getTextOfLatestToast());
        // The wait makes sure no step is started later, once posted work has run.
        idle(500);
        assertNull(shadowOf(chart).getNextStartedActivity());
    }

    // ---- helpers ----

    /** All programs, opened as the home's "view more" opens it. */
    private static AllProgramActivity allPrograms() {
        // Passes an empty WeightEntry list under "list", the extra the screen is opened with.
        return AppRun.open(new Intent(RuntimeEnvironment.getApplication(), AllProgramActivity.class).putExtra("list", new ArrayList<WeightEntry>()));
    }

    private static MyProgramDetailActivity programDetail(String id) {
        return AppRun.open(new Intent(RuntimeEnvironment.getApplication(), MyProgramDetailActivity.class).putExtra("id", id));
    }

    /** Taps the step's Next and opens the step it starts. */
    private static Activity next(Activity step) {
        // Works for every wizard step because each one uses btnNext to move on.
        AppRun.tap(step, R.id.btnNext);
        return AppRun.open(AppRun.nextStarted(step));
    }

    /**
     * Clicks the row's inner view that toggles the item, then lets the change apply for 200 ms.
     */
    private static void pick(RecyclerView items, int position) {
        row(items, position).findViewById(R.id.view).performClick();
        idle(200);
    }

    /** A finger rolls the roller until that row stands in its middle, and lets go (the roller then reports the row). */
    private static void roll(RecyclerView list, int row) {
        // Brings the row into view; the 1-pixel nudge, forward when the list can still scroll that
        // way and backward at its end, takes it off the exact middle so the next scroll is a real
        // move.
        list.scrollToPosition(row);
        idle(300);
        int nudge = list.canScrollHorizontally(1) || list.canScrollVertically(1) ? 1 : -1;   // off its middle
        list.scrollBy(nudge, nudge);
        idle(300);
        View shown = list.getLayoutManager().findViewByPosition(row);
        // Scrolls by the distance from the row's centre to the list's centre on each axis, e.g. a
        // row spanning 200 to 300 in a list 400 high gives (200 + 300 - 400) / 2 = 50.
        list.smoothScrollBy((shown.getLeft() + shown.getRight() - list.getWidth()) / 2, (shown.getTop() + shown.getBottom() - list.getHeight()) / 2);
        // Gives the smooth scroll and any snap time to finish.
        idle(2000);
    }

    /**
     * Waits until a view holder is bound at that position, without scrolling there.
     */
    private static View row(RecyclerView list, int position) {
        AppRun.until("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int count(RecyclerView list) {
        // Returns 0 while no adapter is set, so waits can poll before a list is filled.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static void idle(long millis) {
        // Advances the main looper's clock by millis, running every task due within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The user's programs as the server stored them (its test hook), newest first. */
    private static JSONArray storedPrograms(String userId) throws Exception {
        // The base URL must end with a slash, and the stored programs are read from the response's
        // data array.
        URL url = new URL(System.getProperty("meltefen.api.url") + "test/programs/" + userId);
        return new JSONObject(new String(url.openStream().readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("data");
    }
}

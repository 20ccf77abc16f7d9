/*
 * Robolectric tests of recording a weight. They build MyWeightActivity or AddMyWeightActivity,
 * drive them with the AppRun helpers (tap, type, open the intent a screen started, wait until a
 * condition holds), and then check the chart's line data, its axes or the latest toast. start()
 * runs before each test, starting the providers and logging in a shared weight user; the above-100
 * kg test then signs up a user of its own. chartWeights is the probe that the waits poll, so it
 * must not fail before the chart has data.
 */
package app.meltefen;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.EditText;

import app.meltefen.activity.AddMyWeightActivity;
import app.meltefen.activity.MyWeightActivity;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.Entry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WeightTest {

    @Before
    public void start() {
        AppRun.startProviders();
        AppRun.logIn("weight@meltefen.test", "weight12345");
    }

    private static List<Float> chartWeights(MyWeightActivity screen) {
        CombinedChart chart = screen.findViewById(R.id.chart);
        List<Float> weights = new ArrayList<>();
        // Returns an empty list instead of failing while the screen has no combined or line data
        // yet, so the until() waits can poll it from the start.
        if (chart.getData() == null || chart.getData().getLineData() == null) return weights;
        // Only the first line data set is read, and each entry adds its y value, the weight, in
        // the set's order.
        for (Entry entry : chart.getData().getLineData().getDataSets().get(0).getEntries()) weights.add(entry.getY());
        return weights;
    }

    @Test
    public void addedWeightsShowOnTheMonthsChart() {
        ActivityController<MyWeightActivity> chartScreen = Robolectric.buildActivity(MyWeightActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyWeightActivity.class)).setup();
        MyWeightActivity screen = chartScreen.get();
        // This wait only ends once the shared user has at least one weight in the month the screen
        // shows.
        AppRun.until("the month's weights", () -> !chartWeights(screen).isEmpty());
        // Counting first lets the later wait ask for exactly one more point: with 4 points shown
        // here, it waits for 5.
        int before = chartWeights(screen).size();

        AppRun.tap(screen, R.id.btnAddWeight);
        Intent addIntent = AppRun.nextStarted(screen);
        assertEquals(AddMyWeightActivity.class.getName(), addIntent.getComponent().getClassName());
        AddMyWeightActivity add = AppRun.open(addIntent);
        assertFalse("today's date is prefilled", ((EditText) add.findViewById(R.id.etDate)).getText().toString().isEmpty());
        AppRun.type(add, R.id.etTitle, "69.6");
        AppRun.tap(add, R.id.btnCreateNewRecipe);
        AppRun.until("the weight to be saved", add::isFinishing);

        // Takes the chart screen through onPause and onResume, as when coming back from the add
        // screen, before polling for the new point.
        chartScreen.pause().resume();
        AppRun.until("the chart to show the new weight", () -> chartWeights(screen).size() == before + 1);
        assertTrue(chartWeights(screen).contains(69.6f));

        // the month labels sit on the points: the first point has its label, and a label is drawn there
        CombinedChart chart = screen.findViewById(R.id.chart);
        Entry first = chart.getData().getLineData().getDataSets().get(0).getEntries().get(0);
        assertFalse("the first point has a label", chart.getXAxis().getFormattedLabel(first.getX()).isEmpty());
        // Drawing onto a bitmap of the chart's size runs onDraw, which recomputes the axis ranges
        // from the current data, so the label positions read next belong to the new data.
        chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)));
        boolean labelled = false;
        // Exact float comparison: some label position must equal the first point's x, not merely
        // lie near it.
        for (float x : chart.getXAxis().computeLabelPositions()) labelled |= x == first.getX();
        assertTrue("a label is drawn at the first point", labelled);
    }

    /** A weight above 100 kg stays on the chart: the left axis reaches up to it. */
    @Test
    public void aWeightAbove100KgFitsUnderTheTopOfTheChart() throws Exception {
        AppRun.signUpAndLogIn("weight");                       // a user of its own, so the weight user's today stays as it is
        ActivityController<MyWeightActivity> chartScreen = Robolectric.buildActivity(MyWeightActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyWeightActivity.class)).setup();
        MyWeightActivity screen = chartScreen.get();
        AppRun.tap(screen, R.id.btnAddWeight);
        AddMyWeightActivity add = AppRun.open(AppRun.nextStarted(screen));
        AppRun.type(add, R.id.etTitle, "112.4");
        AppRun.tap(add, R.id.btnCreateNewRecipe);
        AppRun.until("the weight to be saved", add::isFinishing);

        chartScreen.pause().resume();
        AppRun.until("the chart to show the weight", () -> chartWeights(screen).contains(112.4f));
        CombinedChart chart = screen.findViewById(R.id.chart);
        assertTrue("left axis top " + chart.getAxisLeft().getAxisMaximum(), chart.getAxisLeft().getAxisMaximum() >= 112.4f);
    }

    @Test
    public void anEmptyWeightIsRefused() {
        AddMyWeightActivity add = Robolectric.buildActivity(AddMyWeightActivity.class).setup().get();
        // Saving with nothing typed must show the pleaseEnterYourWeight toast, which ShadowToast
        // reports as the latest one, and must keep the screen open.
        AppRun.tap(add, R.id.btnCreateNewRecipe);
        assertEquals(add.getString(R.string.pleaseEnterYourWeight), ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
    }
}

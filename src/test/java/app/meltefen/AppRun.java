package app.meltefen;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: runs the main looper in step with the clock while the app talks to the server. */
final class AppRun {

    private AppRun() {
    }

    /** Creates the content providers that the manifest declares (Firebase's among them), as the system does at start. */
    @SuppressWarnings("unchecked")
    static void startProviders() {
        // a fresh process has no snackbar queued: the material queue is a static one, which outlives a test
        try {
            java.lang.reflect.Field queue = Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager");
            queue.setAccessible(true);
            queue.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        Application app = RuntimeEnvironment.getApplication();
        try {
            ProviderInfo[] providers = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
            for (ProviderInfo provider : providers) {
                Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(provider.name)).create(provider);
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds, or fails after 20 seconds. */
    static void until(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** Waits for the activity to start another one and returns the intent it started. */
    static Intent nextStarted(Activity from) {
        Intent[] started = new Intent[1];
        until("an activity started by " + from.getClass().getSimpleName(),
                () -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Starts the activity that the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The app's own API client, pointed at the server of this run. */
    static app.common.network.ApiService service() {
        return app.common.AppUtils.createService(app.common.network.ApiService.class);
    }

    /** Sends the call and reads the server's JSON answer. */
    static org.json.JSONObject server(retrofit2.Call<okhttp3.ResponseBody> call) throws Exception {
        return new org.json.JSONObject(call.execute().body().string());
    }

    /** The password of the users that the tests sign up. */
    static final String PASSWORD = "secret123";

    /** Signs a new user up through the app's API client (each test its own data); returns the server's user (id, email). */
    static org.json.JSONObject newUser(String name) throws Exception {
        org.json.JSONObject answer = server(service().signUp(name, name + System.nanoTime() + "@meltefen.test", PASSWORD));
        org.junit.Assert.assertEquals("true", answer.getString("status"));
        return answer.getJSONObject("data");
    }

    /** A new user, logged in through the login screen; returns the user id. */
    static String signUpAndLogIn(String name) throws Exception {
        org.json.JSONObject user = newUser(name);
        logIn(user.getString("email"), PASSWORD);
        return user.getString("id");
    }

    /** Logs in through the login screen (as after the onboarding) and returns the intent of the home it starts. */
    static Intent logIn(String email, String password) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), app.meltefen.activity.LoginActivity.class).putExtra("notificationData", "");
        Activity login = Robolectric.buildActivity(app.meltefen.activity.LoginActivity.class, intent).setup().get();
        type(login, R.id.etEmail, email);
        type(login, R.id.etPassword, password);
        tap(login, R.id.btnLogIn);
        return nextStarted(login);
    }

    /**
     * A finger pulls the view (a SwipyRefreshLayout) down from its top and lets go, as to refresh or load more. The
     * layout tells its listener when its spinner's view animation ends (View.onAnimationEnd, which a phone's drawing
     * pass calls); Robolectric runs view animations to their end without that call, so it is made here.
     */
    static void pull(View view) {
        long t = android.os.SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 10f;
        // far enough for the layout to refresh: half the drag must pass 120 dp (SwipyRefreshLayout's trigger)
        float step = Math.max(view.getHeight() / 20f, 24 * view.getResources().getDisplayMetrics().density);
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 12; i++) view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 16L, android.view.MotionEvent.ACTION_MOVE, x, y + i * step, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 13 * 16L, android.view.MotionEvent.ACTION_UP, x, y + 12 * step, 0));
        com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout layout = (com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout) view;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        if (!layout.isRefreshing()) return;
        View spinner = layout.getCircleView();
        try {
            java.lang.reflect.Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
            animationEnd.setAccessible(true);
            animationEnd.invoke(spinner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
    }
}

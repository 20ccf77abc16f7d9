// Stand-in for what reaches a phone from outside the app, for the phone stand-in's steps (Phone.java): the coach
// writing in the chat (through the replacement server's test hook), a push message as the system hands it to the
// app's messaging service, the user's finger pulling a list down, and the user's yes to a permission question.
package phone;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.google.firebase.messaging.RemoteMessage;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

final class PhoneEvents {

    private PhoneEvents() {
    }

    /** The coach writes text to the user with that id: the server stores it and sends it over socket.io. */
    static void coachWrites(String userId, String text) throws IOException {
        URL url = new URL(System.getProperty("meltefen.api.url") + "test/coach-send");
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        String form = "user_id=" + URLEncoder.encode(userId, "UTF-8") + "&message=" + URLEncoder.encode(text, "UTF-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        System.out.println("phone:   coach-send " + connection.getResponseCode() + " " + new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    /**
     * Hands a push message with these data ("key=value key2=value2", a value may hold spaces) to the service that the
     * manifest names for Firebase's messaging events, and returns the intent of the notification it posted (what a
     * tap on the notification opens), or null when it posted none.
     */
    @SuppressWarnings("unchecked")
    static Intent push(String pairs) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        List<ResolveInfo> services = app.getPackageManager().queryIntentServices(event, PackageManager.MATCH_ALL);
        Class<? extends Service> type = (Class<? extends Service>) Class.forName(services.get(0).serviceInfo.name);
        RemoteMessage.Builder message = new RemoteMessage.Builder("phone");
        for (String pair : pairs.trim().split("\\s+(?=[\\w.]+=)")) {
            int eq = pair.indexOf('=');
            message.addData(pair.substring(0, eq), pair.substring(eq + 1));
        }
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> seen = List.copyOf(shadowOf(manager).getAllNotifications());
        ((FirebaseMessagingService) Robolectric.buildService(type).create().get()).onMessageReceived(message.build());
        for (Notification posted : shadowOf(manager).getAllNotifications()) {
            if (!seen.contains(posted)) {
                System.out.println("phone:   notification: " + posted.extras.getCharSequence(Notification.EXTRA_TEXT));
                return shadowOf(posted.contentIntent).getSavedIntent();
            }
        }
        System.out.println("phone:   no notification posted");
        return null;
    }

    /**
     * Drags the view (a SwipyRefreshLayout) down from near its top and lets go, as a finger pulls a list to refresh
     * it. The layout tells its listener when its spinner's view animation ends (View.onAnimationEnd, which a phone's
     * drawing pass calls); Robolectric runs view animations to their end without that call, so it is made here.
     */
    static void pull(View view) throws ReflectiveOperationException {
        long start = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 10f;
        // far enough for the layout to refresh: half the drag must pass 120 dp (SwipyRefreshLayout's trigger)
        float step = Math.max(view.getHeight() / 20f, 24 * view.getResources().getDisplayMetrics().density);
        view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 12; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 16L, MotionEvent.ACTION_MOVE, x, y + i * step, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + 13 * 16L, MotionEvent.ACTION_UP, x, y + 12 * step, 0));
        SwipyRefreshLayout layout = (SwipyRefreshLayout) view;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        if (layout.isRefreshing()) {
            View spinner = layout.getCircleView();
            java.lang.reflect.Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
            animationEnd.setAccessible(true);
            animationEnd.invoke(spinner);
        }
    }

    /** Says yes to the permissions the activity asked for last, as the system's question would report it. */
    static void allow(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null) throw new IllegalStateException("no permission question on screen");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }
}

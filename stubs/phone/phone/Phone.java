// Stand-in for a phone (no device is here): starts the app from its launcher activity in Robolectric,
// performs the steps of an optional file and, after each step, prints the current activity and the
// texts on screen and saves the screen as a PNG under target/phone/.
//   Steps, one a line ('#' starts a comment):
//     tap <id> [n]        click the view with that id (android:<id> for the framework's; n-th match, from 0)
//     type <id> <text>    set the text of the view with that id
//     back                press back (closes a showing dialog first)
//     wait [seconds]      let the app and the server work for a while (default 5)
// Run by scripts/start.sh; not part of the test suite.
package phone;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Phone {

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    private final File screens = new File(System.getProperty("phone.screens", "target/phone"));
    private String lastToast;
    private int shot;

    @Test
    @SuppressWarnings("unchecked")
    public void run() throws Exception {
        screens.mkdirs();
        Application app = RuntimeEnvironment.getApplication();
        // as the system does at start: create the content providers that the manifest declares
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(provider.name)).create(provider);
        }
        launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1);
        settle(4000);
        report("start");
        String steps = System.getProperty("steps", "");
        if (steps.isEmpty()) return;
        for (String raw : Files.readAllLines(Paths.get(steps))) {
            String line = raw.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            perform(line);
            report(line);
        }
    }

    private void perform(String line) {
        String[] words = line.split("\\s+", 3);
        switch (words[0]) {
            case "tap":
                find(words[1], words.length > 2 ? Integer.parseInt(words[2].trim()) : 0).performClick();
                settle(2500);
                break;
            case "type":
                ((TextView) find(words[1], 0)).setText(words.length > 2 ? words[2] : "");
                settle(500);
                break;
            case "back":
                Dialog dialog = showingDialog();
                if (dialog != null) dialog.onBackPressed();
                else top().onBackPressed();
                settle(2500);
                break;
            case "wait":
                settle(words.length > 1 ? (long) (Double.parseDouble(words[1]) * 1000) : 5000);
                break;
            default:
                throw new IllegalArgumentException("unknown step: " + line);
        }
    }

    // Lets the main looper run in step with the clock, starts the activities the app asks for and
    // closes the finished ones, until nothing has changed for a while.
    private void settle(long quietMillis) throws RuntimeException {
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 60_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (transitions()) quietSince = System.currentTimeMillis();
            if (System.currentTimeMillis() - quietSince >= quietMillis) return;
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    private boolean transitions() {
        boolean changed = false;
        // Robolectric keeps one queue of started activities for the whole app
        ShadowActivity.IntentForResult next;
        while (!stack.isEmpty() && (next = shadowOf(top()).getNextStartedActivityForResult()) != null) {
            launch(next.intent, next.requestCode);
            changed = true;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = stack.get(i);
            if (!controller.get().isFinishing()) continue;
            boolean wasTop = i == stack.size() - 1;
            stack.remove(i);
            int requestCode = requestCodes.remove(i);
            if (wasTop && !stack.isEmpty()) {
                Activity below = top();
                ShadowActivity finished = shadowOf(controller.get());
                if (requestCode >= 0) {
                    shadowOf(below).receiveResult(controller.getIntent(), finished.getResultCode(), finished.getResultIntent());
                }
                stack.get(stack.size() - 1).resume();
            }
            controller.pause().stop().destroy();
            changed = true;
        }
        return changed;
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent, int requestCode) {
        int flags = intent.getFlags();
        String target = intent.getComponent().getClassName();
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (ActivityController<? extends Activity> controller : stack) controller.get().finish();
        } else if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            boolean found = false;
            for (ActivityController<? extends Activity> controller : stack) {
                if (controller.get().getClass().getName().equals(target)) found = true;
                if (found) controller.get().finish();
            }
        }
        if (!stack.isEmpty() && !top().isFinishing()) stack.get(stack.size() - 1).pause();
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(target);
            stack.add(Robolectric.buildActivity(type, intent).setup());
            requestCodes.add(requestCode);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        System.out.println("phone: started " + target);
    }

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    private Dialog showingDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private View find(String name, int index) {
        Activity activity = top();
        boolean framework = name.startsWith("android:");
        String idName = framework ? name.substring("android:".length()) : name;
        int id = activity.getResources().getIdentifier(idName, "id", framework ? "android" : activity.getPackageName());
        if (id == 0) throw new IllegalArgumentException("no such id: " + name);
        List<View> matches = new ArrayList<>();
        Dialog dialog = showingDialog();
        if (dialog != null) collect(dialog.getWindow().getDecorView(), id, matches);
        collect(activity.getWindow().getDecorView(), id, matches);
        if (matches.size() <= index) throw new IllegalStateException("no view " + name + " #" + index + " on screen");
        return matches.get(index);
    }

    private void collect(View view, int id, List<View> matches) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view.getId() == id) matches.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), id, matches);
        }
    }

    private void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) out.append(" | ").append(text.toString().trim().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) texts(group.getChildAt(i), out);
        }
    }

    private void report(String step) throws Exception {
        Activity activity = top();
        StringBuilder onScreen = new StringBuilder();
        texts(activity.getWindow().getDecorView(), onScreen);
        Dialog dialog = showingDialog();
        if (dialog != null) {
            onScreen.append(" || dialog:");
            texts(dialog.getWindow().getDecorView(), onScreen);
        }
        String toast = ShadowToast.getTextOfLatestToast();
        String name = String.format("%02d.png", ++shot);
        System.out.println("phone: [" + step + "] " + activity.getClass().getSimpleName() + " -> " + name);
        System.out.println("phone:   texts" + onScreen);
        if (toast != null && !toast.equals(lastToast)) System.out.println("phone:   toast: " + toast);
        lastToast = toast;
        View decor = activity.getWindow().getDecorView();
        int width = Math.max(decor.getWidth(), 1), height = Math.max(decor.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        if (dialog != null) {
            View dialogView = dialog.getWindow().getDecorView();
            canvas.drawColor(Color.argb(100, 0, 0, 0));
            canvas.save();
            canvas.translate((width - dialogView.getWidth()) / 2f, (height - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(new File(screens, name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

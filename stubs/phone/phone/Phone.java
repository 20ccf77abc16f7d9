// Stand-in for a phone (no device is here): starts the app from its launcher activity in Robolectric,
// performs the steps of an optional file and, after each step, prints the current activity and the
// texts on screen and saves the screen as a PNG under target/phone/.
//   Steps, one a line ('#' starts a comment):
//     tap <id> [n]        click the view with that id (android:<id> for the framework's; n-th match, from 0)
//     type <id> <text>    set the text of the view with that id
//     back                press back (closes a showing dialog first)
//     wait [seconds]      let the app and the server work for a while (default 5)
//     date <n>            set the showing date picker to today plus n days
//     coach <user id> <text>  the coach writes to that user in the chat (PhoneEvents)
//     push <key=value ...>    a push message reaches the app's messaging service; its notification is tapped
//     pull <id>           drag that view (a list) down, as to refresh it
//     allow               say yes to the permissions the screen asked for
//     done <id>           press the keyboard's Done key in the text field with that id
//     scroll <id>         scroll the list with that id down by a screen
//     roll <id> <n>       roll the list with that id (a roller) until its row n (from 0) stands in the middle
//     menu <n>            choose the n-th item (from 0) of the showing popup menu
//     row <n>             tap the n-th row (from 0) of the list in the showing dialog
//     open <url>          the system opens a link (e.g. one the app shared): a VIEW intent for the url goes to the
//                         activity whose manifest filter matches it (none: the phone says that nothing opens)
//   A view without an id is named #<Class>:<k>, the k-th (from 0) visible view of that class (or a subclass) on
//   screen, e.g. tap #Button:0, type #EditText:1 5, choose #Spinner:0 2.
//     pick <file>         answer the app's last open request for a picture/video (gallery, camera) with that file
//     choose <id> <n>     choose row n (from 0) of the list or spinner with that id
//                         (a number wheel, e.g. #NumberPicker:0 of a month picker: its value n)
//   Intents that name no activity (share, play a video, pick a picture) have no app here: they are printed
//   and the last one waits for a pick step.
// Run by scripts/start.sh; not part of the test suite.
package phone;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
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
    private ShadowActivity.IntentForResult openRequest;
    private Activity openRequestFrom;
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

    private void perform(String line) throws Exception {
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
            case "date":
                Calendar day = Calendar.getInstance();
                day.add(Calendar.DAY_OF_MONTH, Integer.parseInt(words[1].trim()));
                ((DatePickerDialog) showingDialog()).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
                settle(500);
                break;
            case "coach":
                PhoneEvents.coachWrites(words[1], words.length > 2 ? words[2] : "");
                settle(2500);
                break;
            case "push":
                Intent opened = PhoneEvents.push(line.substring("push".length()));
                if (opened != null) launch(opened, -1);
                settle(4000);
                break;
            case "pull":
                PhoneEvents.pull(find(words[1], 0));
                settle(2500);
                break;
            case "allow":
                PhoneEvents.allow(top());
                settle(2500);
                break;
            case "done":
                ((TextView) find(words[1], 0)).onEditorAction(EditorInfo.IME_ACTION_DONE);
                settle(2500);
                break;
            case "menu":
                PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
                shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(Integer.parseInt(words[1].trim())));
                menu.dismiss();
                settle(2500);
                break;
            case "roll":
                // a finger rolls the list until row n (from 0) stands in its middle, then lets go
                RecyclerView list = (RecyclerView) find(words[1], 0);
                int row = Integer.parseInt(words[2].trim());
                list.scrollToPosition(row);
                settle(300);
                int nudge = list.canScrollHorizontally(1) || list.canScrollVertically(1) ? 1 : -1;
                list.scrollBy(nudge, nudge);
                settle(300);
                View shown = list.getLayoutManager().findViewByPosition(row);
                list.smoothScrollBy((shown.getLeft() + shown.getRight() - list.getWidth()) / 2, (shown.getTop() + shown.getBottom() - list.getHeight()) / 2);
                settle(2500);
                break;
            case "row": {
                ListView dialogList = (ListView) first(showingDialog().getWindow().getDecorView(), ListView.class, 0);
                int position = Integer.parseInt(words[1].trim());
                dialogList.performItemClick(dialogList.getAdapter().getView(position, null, dialogList), position, dialogList.getItemIdAtPosition(position));
                settle(500);
                break;
            }
            case "scroll":
                find(words[1], 0).scrollBy(0, top().getWindow().getDecorView().getHeight());
                settle(2500);
                break;
            case "pick":
                shadowOf(openRequestFrom).receiveResult(openRequest.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(words[1].trim()))));
                openRequest = null;
                settle(2500);
                break;
            case "choose":
                int n = Integer.parseInt(words[2].trim());
                if (find(words[1], 0) instanceof android.widget.NumberPicker) { // a wheel (month, year): its value n
                    ((android.widget.NumberPicker) find(words[1], 0)).setValue(n);
                    settle(500);
                    break;
                }
                android.widget.AdapterView<?> rows = (android.widget.AdapterView<?>) find(words[1], 0);
                if (rows instanceof android.widget.Spinner) ((android.widget.Spinner) rows).setSelection(n, false); // (n) alone: Robolectric calls the listener with no view
                else rows.performItemClick(rows.getChildAt(n - rows.getFirstVisiblePosition()), n, rows.getItemIdAtPosition(n));
                settle(2500);
                break;
            case "open":
                Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(words[1].trim())).addCategory(Intent.CATEGORY_BROWSABLE);
                android.content.pm.ResolveInfo handler = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, PackageManager.MATCH_DEFAULT_ONLY);
                if (handler == null) {
                    System.out.println("phone: nothing opens " + words[1].trim());
                    break;
                }
                launch(link.setClassName(handler.activityInfo.packageName, handler.activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), -1);
                settle(4000);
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
            if (next.intent.getComponent() == null) {
                System.out.println("phone: no app here for " + next.intent);
                openRequest = next;
                openRequestFrom = top();
                continue;
            }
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

    // the top activity's last shown dialog that still shows (a loader shown and closed after it doesn't hide it)
    private Dialog showingDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            android.content.Context owner = shown.get(i).getContext();
            while (owner instanceof android.content.ContextWrapper && !(owner instanceof Activity)) owner = ((android.content.ContextWrapper) owner).getBaseContext();
            if (shown.get(i).isShowing() && owner == top()) return shown.get(i);
        }
        return null;
    }

    private View find(String name, int index) {
        Activity activity = top();
        if (name.startsWith("#")) return byClass(name.substring(1).split(":"));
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

    private View byClass(String[] nameAndIndex) {
        List<View> matches = new ArrayList<>();
        Dialog dialog = showingDialog();
        if (dialog != null) collect(dialog.getWindow().getDecorView(), nameAndIndex[0], matches);
        collect(top().getWindow().getDecorView(), nameAndIndex[0], matches);
        int index = nameAndIndex.length > 1 ? Integer.parseInt(nameAndIndex[1]) : 0;
        if (matches.size() <= index) throw new IllegalStateException("no " + nameAndIndex[0] + " #" + index + " on screen");
        return matches.get(index);
    }

    private void collect(View view, String className, List<View> matches) {
        if (view.getVisibility() != View.VISIBLE) return;
        for (Class<?> type = view.getClass(); type != null; type = type.getSuperclass()) {
            if (type.getSimpleName().equals(className)) {
                matches.add(view);
                break;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), className, matches);
        }
    }

    private View first(View root, Class<?> type, int index) {
        List<View> matches = new ArrayList<>();
        collect(root, type, matches);
        if (matches.size() <= index) throw new IllegalStateException("no " + type.getSimpleName() + " #" + index + " on screen");
        return matches.get(index);
    }

    private void collect(View view, Class<?> type, List<View> matches) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (type.isInstance(view)) matches.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), type, matches);
        }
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

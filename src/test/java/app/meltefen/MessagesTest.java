/*
 * Drives the app's messaging screens end to end under Robolectric against the server whose base
 * URL is in the meltefen.api.url system property: the paged notification list and where a tap
 * leads, the program PDF screen's permission, open and save paths, the chat over its socket, and
 * push messages handled by the Firebase service. Each test logs in through AppRun, opens each
 * screen from the intent the previous one started, and polls with AppRun.until because screens
 * fill in asynchronously. Coach messages are injected by coachWrites through the server, and tests
 * that assert exact counts log in as a user created for them.
 */
package app.meltefen;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.PreferenceStore;
import app.meltefen.activity.ChatActivity;
import app.meltefen.activity.HomeFreeActivity;
import app.meltefen.activity.HomePaidActivity;
import app.meltefen.activity.ItemDetailActivity;
import app.meltefen.activity.NotificationActivity;
import app.meltefen.activity.PDFActivity;
import app.meltefen.activity.SplashActivity;
import app.meltefen.utilitis.MyFirebaseMessagingService;

import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Notifications, program PDFs, the chat with the coach and push messages. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {


    /**
     * Runs before every test, so each one starts with the providers AppRun sets up.
     */
    @Before
    public void start() {
        AppRun.startProviders();
    }

    @Test
    public void notificationsComePageByPageAndATapOpensTheirScreen() throws Exception {
        // A freshly created user, so the coach messages written below are the only entries in the
        // notification list.
        HomeFreeActivity home = AppRun.open(AppRun.logIn(AppRun.newUser("notif").getString("email"), AppRun.PASSWORD));
        String id = new PreferenceStore(home).getString("id");
        // Eleven is one more than the first page's ten, so the pull below must bring a second page
        // holding exactly one row.
        for (int i = 1; i <= 11; i++) coachWrites(id, "Message " + i); // each adds a chat notification
        AppRun.until("the home's bell", () -> home.findViewById(R.id.btnNotification) != null);
        AppRun.tap(home, R.id.btnNotification);
        NotificationActivity notifications = AppRun.open(AppRun.nextStarted(home));
        RecyclerView list = notifications.findViewById(R.id.recyclerView);
        // Eleven notifications exist, but the first load stops at ten.
        AppRun.until("the first page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);

        // Pulling the swipy layout fetches the next page, after which the adapter holds 11 and the
        // activity's page counter reads 2.
        AppRun.pull(notifications.findViewById(R.id.mSwipyRefreshLayout));
        AppRun.until("the next page", () -> list.getAdapter().getItemCount() == 11);
        assertEquals(2, notifications.page);

        // Row 0 comes from a coachWrites chat message, so tapping it starts ChatActivity.
        row(list, 0).performClick();
        assertEquals(ChatActivity.class.getName(), AppRun.nextStarted(notifications).getComponent().getClassName());
    }

    @Test
    public void aNotificationThatNamesNoScreenShowsItsTextInADialog() {
        // The seeded free account, whose list holds a type "6" notification that names no screen.
        HomeFreeActivity home = AppRun.open(AppRun.logIn("free@meltefen.test", "free12345"));
        AppRun.until("the home's bell", () -> home.findViewById(R.id.btnNotification) != null);
        AppRun.tap(home, R.id.btnNotification);
        NotificationActivity notifications = AppRun.open(AppRun.nextStarted(home));
        RecyclerView list = notifications.findViewById(R.id.recyclerView);
        AppRun.until("the list", () -> list.getAdapter() != null);
        // The loop keeps the last match; if no type "6" entry exists, welcome stays -1 and the row
        // lookup cannot succeed.
        int welcome = -1;
        for (int i = 0; i < notifications.notifications.size(); i++) if ("6".equals(notifications.notifications.get(i).type)) welcome = i;
        row(list, welcome).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Bienvenue dans votre espace minceur !", shadowOf(dialog).getMessage().toString());
        // The text is shown in place and no activity is started.
        assertEquals(null, shadowOf(notifications).getNextStartedActivity());
    }

    @Test
    public void programPdfsAskForPermissionThenOpenOrSave() throws Exception {
        // The seeded paid account, which has exactly one program PDF.
        HomePaidActivity home = AppRun.open(AppRun.logIn("paid@meltefen.test", "paid12345"));
        PDFActivity pdfs = openPdfs(home);
        // openPdfs has already accepted the app's own rationale dialog, so the last request
        // recorded is the system prompt, made with request code 200.
        ShadowActivity.PermissionsRequest asked = shadowOf(pdfs).getLastRequestedPermission();
        assertEquals(200, asked.requestCode);
        allow(pdfs, asked);

        RecyclerView list = pdfs.findViewById(R.id.recyclerViewPDF);
        AppRun.until("the PDF list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        View row = row(list, 0);
        assertEquals("Programme Objectif -8 kg", ((TextView) row.findViewById(R.id.txtTitle)).getText().toString());
        // the seeded file is 14 days old: its own month is shown
        String month = new SimpleDateFormat("MMM-yyyy").format(java.sql.Date.valueOf(LocalDate.now().minusDays(14)));
        assertEquals(month, ((TextView) row.findViewById(R.id.txtDate)).getText().toString());

        // Tapping the row opens a dialog whose positive button views the file and whose negative
        // button saves it.
        row.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive choice starts ACTION_VIEW on the file's server URL.
        Intent view = AppRun.nextStarted(pdfs);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getDataString().endsWith("/api/media/programme-951.pdf"));

        // A second tap on the same row opens a fresh dialog, this time answered with the negative
        // button.
        row.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The download runs asynchronously and reports success only through this toast.
        AppRun.until("the download", () -> "Télécharger avec succès".equals(ShadowToast.getTextOfLatestToast()));
        // Saved files go to MyDietPDF under the external storage root; exactly one must be there,
        // beginning with the %PDF header, read as ISO-8859-1 so each byte becomes one character.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "MyDietPDF").listFiles();
        assertEquals(1, saved.length);
        assertTrue(new String(Files.readAllBytes(saved[0].toPath()), StandardCharsets.ISO_8859_1).startsWith("%PDF"));
    }

    @Test
    public void withoutAProgramFileThePdfScreenShowsTheServersMessage() throws Exception {
        // A user created for this test, so the server has no program file for them.
        HomeFreeActivity home = AppRun.open(AppRun.logIn(AppRun.newUser("nopdf").getString("email"), AppRun.PASSWORD));
        AppRun.tap(home, R.id.btnMore_);
        AppRun.until("the More tab", () -> home.findViewById(R.id.cvPDF) != null);
        AppRun.tap(home, R.id.cvPDF);
        PDFActivity pdfs = AppRun.open(AppRun.nextStarted(home));
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Accepting the rationale dialog is what leads the screen to make the system request that
        // allow then answers.
        AppRun.until("the system's permission question", () -> shadowOf(pdfs).getLastRequestedPermission() != null);
        allow(pdfs, shadowOf(pdfs).getLastRequestedPermission());
        AppRun.until("the server's answer", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Aucun fichier programme trouvé. Veuillez contacter l'administrateur\u00a0!", ShadowToast.getTextOfLatestToast());
        assertEquals(null, ((RecyclerView) pdfs.findViewById(R.id.recyclerViewPDF)).getAdapter());
    }

    @Test
    public void chatSendsAndReceivesOverTheSocket() throws Exception {
        HomeFreeActivity home = AppRun.open(AppRun.logIn(AppRun.newUser("chat").getString("email"), AppRun.PASSWORD));
        String id = new PreferenceStore(home).getString("id");
        AppRun.tap(home, R.id.btnMore_);
        AppRun.until("the More tab", () -> home.findViewById(R.id.cvChat) != null);
        AppRun.tap(home, R.id.cvChat);
        ChatActivity chat = AppRun.open(AppRun.nextStarted(home));
        // Nothing is sent until both the history has loaded, which creates chatAdapter, and the
        // socket reports connected.
        AppRun.until("the history and the socket", () -> chat.chatAdapter != null && chat.getMSocket().connected());

        send(chat, "Bonjour coach !");
        // Each send is confirmed before the next so the list order matches the order sent;
        // untilListed reloads the history when the socket copy does not arrive.
        untilListed(chat, "my first message", 1);
        send(chat, "J'ai une question sur le programme.");
        untilListed(chat, "my second message", 2);
        // The coach's messages come in over the socket, so the list grows to 3 and then 4 without
        // a reload.
        coachWrites(id, "Bonjour, je vous écoute.");
        AppRun.until("the coach's first message", () -> chat.messages.size() == 3);
        coachWrites(id, "Posez votre question.");
        AppRun.until("the coach's second message", () -> chat.messages.size() == 4);

        assertEquals(Arrays.asList("Bonjour coach !", "J'ai une question sur le programme.", "Bonjour, je vous écoute.", "Posez votre question."),
                Arrays.asList(chat.messages.get(0).message, chat.messages.get(1).message, chat.messages.get(2).message, chat.messages.get(3).message));
        // Messages written through coachWrites carry sender id "1".
        assertEquals("1", chat.messages.get(3).senderId);
        assertEquals(4, chat.chatAdapter.getItemCount());
    }

    @Test
    public void aPushMessageOpensTheScreenItNames() throws Exception {
        // The intent this first splash run starts is consumed here, so it cannot be mistaken for
        // the one checked at the end.
        AppRun.nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get()); // the first run's onboarding
        // Logged in as the paid user, so the splash opened by the push leads to the paid home.
        AppRun.logIn("paid@meltefen.test", "paid12345");

        // The service is built and created directly, and onMessageReceived is called by hand with
        // a data-only message whose body is itself a JSON string.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("meltefen").addData("status", "2")
                .addData("body", "{\"msg\":\"Nouvelle recette pour vous\",\"recipe_id\":\"106\"}").build());
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Nouvelle recette pour vous", posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // another push arrives before the user taps the first one
        service.onMessageReceived(new RemoteMessage.Builder("meltefen").addData("status", "6")
                .addData("body", "{\"msg\":\"Bienvenue\"}").build());
        // The second push adds a notification instead of replacing the first, so the first one's
        // content intent must still hold its own status "2" data.
        assertEquals(2, shadowOf(manager).getAllNotifications().size());
        // Robolectric keeps the intent wrapped in the PendingIntent; it targets the splash and
        // carries the whole push data as JSON under notificationData.
        Intent tapped = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tapped.getComponent().getClassName());
        assertEquals("2", new JSONObject(tapped.getStringExtra("notificationData")).getString("status"));

        // The splash forwards to the paid home, which reads the push data and opens the recipe's
        // detail with id "106" and from "Recipes".
        Intent home = AppRun.nextStarted(AppRun.open(tapped));
        assertEquals(HomePaidActivity.class.getName(), home.getComponent().getClassName());
        Intent target = AppRun.nextStarted(AppRun.open(home));
        assertEquals(ItemDetailActivity.class.getName(), target.getComponent().getClassName());
        assertEquals("106", target.getStringExtra("id"));
        assertEquals("Recipes", target.getStringExtra("from"));
    }

    /** A push carrying only a notification payload (no data) posts one notification with its text. */
    @Test
    public void aPushWithOnlyANotificationShowsItsText() {
        // The gcm.n.* keys make up the notification payload RemoteMessage reads from its bundle;
        // no data keys are added.
        Bundle push = new Bundle();
        push.putString("gcm.n.e", "1");
        push.putString("gcm.n.body", "Votre programme est pr\u00eat");
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(push));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Votre programme est pr\u00eat", posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    /**
     * Reaches the PDF screen from the More tab and accepts the app's own dialog, whose message
     * must equal R.string.cameraPermission, then waits for the system request that callers answer
     * with allow.
     */
    private static PDFActivity openPdfs(HomePaidActivity home) {
        AppRun.tap(home, R.id.btnMore);
        AppRun.until("the More tab", () -> home.findViewById(R.id.cvPDF) != null);
        AppRun.tap(home, R.id.cvPDF);
        PDFActivity pdfs = AppRun.open(AppRun.nextStarted(home));
        androidx.appcompat.app.AlertDialog question = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(pdfs.getString(R.string.cameraPermission), ((TextView) question.findViewById(android.R.id.message)).getText().toString());
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.until("the system's permission question", () -> shadowOf(pdfs).getLastRequestedPermission() != null);
        return pdfs;
    }

    /** The user says yes to the system's permission question. */
    private static void allow(PDFActivity pdfs, ShadowActivity.PermissionsRequest asked) {
        // The screen asks for the camera and both storage permissions in one request, in exactly
        // this order.
        assertEquals(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                Arrays.asList(asked.requestedPermissions));
        // Granting them in the shadow application keeps later permission checks in step with the
        // granted result delivered below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        int[] granted = new int[asked.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        // Robolectric does not answer the request by itself, so the result is delivered by hand
        // with every permission granted.
        pdfs.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
    }

    /** The screen reloads the history right after sending, which may reach the server before the socket
     *  message does: the list then shows it on the next reload, as when the user comes back to the chat. */
    private static void untilListed(ChatActivity chat, String what, int count) {
        // The deadline lives in a one-element array so the lambda can move it; each time 2000 ms
        // pass without count messages the history is reloaded and the deadline reset. Example: a
        // message whose socket copy never arrives is listed by the reload at about the 2000 ms
        // mark.
        long[] next = {System.currentTimeMillis() + 2000};
        AppRun.until(what, () -> {
            if (chat.messages.size() == count) return true;
            if (System.currentTimeMillis() > next[0]) {
                chat.loadMessages();
                next[0] = System.currentTimeMillis() + 2000;
            }
            return false;
        });
    }

    /**
     * Types the text into the message field and presses send; confirming the result is left to the
     * caller.
     */
    private static void send(ChatActivity chat, String text) {
        AppRun.type(chat, R.id.etMessage, text);
        AppRun.tap(chat, R.id.btnSend);
    }

    /** The coach writes to the user, through the server's test hook. */
    private static void coachWrites(String userId, String text) throws Exception {
        // Posts a form-encoded user_id and message to test/coach-send under the base URL from
        // meltefen.api.url, which must end with a slash since the path is appended directly.
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("meltefen.api.url") + "test/coach-send").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            // Only the message is URL-encoded; the user id goes in as it is.
            out.write(("user_id=" + userId + "&message=" + URLEncoder.encode(text, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response completes the request, and the server must answer with status
        // "true" or the test fails.
        assertEquals("true", new JSONObject(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getString("status"));
    }

    /**
     * Waits until a view holder is bound at that position; unlike the helper of the same name in
     * PackageTest, it does not scroll there first.
     */
    private static View row(RecyclerView list, int position) {
        AppRun.until("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}

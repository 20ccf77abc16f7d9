/*
 * Robolectric tests that drive the account screens through their real views and listeners. Each
 * flow starts on the login screen, taps its links and buttons, waits for the expected toast,
 * dialog or text, and checks the started intents. Several then confirm the result against the
 * server through ApiService and the stored preferences. The helpers at the end open screens,
 * create unique users, and search view trees for text.
 */
package app.meltefen;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import app.common.AppConstants;
import app.common.AppUtils;
import app.common.LanguagePrefs;
import app.common.PreferenceStore;
import app.common.network.ApiService;
import app.meltefen.activity.ChangePassword;
import app.meltefen.activity.ForgetPasswordActivity;
import app.meltefen.activity.HomeFreeActivity;
import app.meltefen.activity.LoginActivity;
import app.meltefen.activity.ProfileActivity;
import app.meltefen.activity.RegistrationActivity;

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


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Sign up, log in, forgot and change password, profile, language and log out, from the login screen on. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * startProviders runs before each test, so every test starts its screens the same way.
     */
    @Before
    public void start() {
        AppRun.startProviders();
    }

    @Test
    public void signUpAsksForTheTermsThenOpensTheFreeHome() {
        RegistrationActivity form = AppRun.open(fromLogin(R.id.tvSignUp));
        AppRun.tap(form, R.id.tvTerms);
        // The terms and privacy links each start an intent for their page, read here from its data
        // string.
        assertEquals("https://wellness-portal.example/api/Termsofuse", AppRun.nextStarted(form).getDataString());
        AppRun.tap(form, R.id.tvPrivacy);
        assertEquals("https://wellness-portal.example/api/privacy-policy", AppRun.nextStarted(form).getDataString());
        fill(form, "Nina Petit", newEmail(), "nina12345");
        // The first tap is made with the terms box still unticked. It must show the refusal text
        // and start nothing.
        AppRun.tap(form, R.id.btnSignUp);
        AppRun.until("the terms refusal", () -> shows(form, form.getString(R.string.acceptTermsAondition)));
        assertNull(shadowOf(form).getNextStartedActivity());

        AppRun.tap(form, R.id.cbTerms);
        AppRun.tap(form, R.id.btnSignUp);
        // Once the box is ticked, sign-up opens the free home and stores the new user's name, with
        // "false" for both isPaidUser and isPrevious.
        assertEquals(HomeFreeActivity.class.getName(), AppRun.nextStarted(form).getComponent().getClassName());
        PreferenceStore prefs = new PreferenceStore(form);
        assertEquals("Nina Petit", prefs.getString("name"));
        assertEquals("false", prefs.getString("isPaidUser"));
        assertEquals("false", prefs.getString("isPrevious"));
    }

    @Test
    public void loginRefusesAnEmptyPasswordAndAWrongOne() {
        LoginActivity login = loginScreen();
        AppRun.type(login, R.id.etEmail, "free@meltefen.test");
        AppRun.tap(login, R.id.btnLogIn);
        // An empty password is refused in the screen's own views. A wrong password is refused by
        // the server, which shows as a toast, and neither case starts a screen.
        AppRun.until("the empty-field refusal", () -> shows(login, login.getString(R.string.pleaseEnterPassword)));
        AppRun.type(login, R.id.etPassword, "wrong12345");
        AppRun.tap(login, R.id.btnLogIn);
        AppRun.until("the wrong-password toast", () -> login.getString(R.string.invalidPass).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void forgotPasswordSendsTheLinkForAKnownEmailOnly() {
        ForgetPasswordActivity forgot = AppRun.open(fromLogin(R.id.tvForgotPassword));
        AppRun.type(forgot, R.id.etEmail, "nobody@meltefen.test");
        AppRun.tap(forgot, R.id.btnResetPassword);
        // An unknown e-mail gets the server's toast. A known e-mail shows the reset dialog, and
        // its positive button (button1) finishes the screen.
        AppRun.until("the unknown-email toast", () -> "Cet e -mail n 'existe pas !".equals(ShadowToast.getTextOfLatestToast()));

        AppRun.type(forgot, R.id.etEmail, "free@meltefen.test");
        AppRun.tap(forgot, R.id.btnResetPassword);
        AppRun.until("the reset-link dialog", () -> dialogShows("Un lien de réinitialisation de mot de passe est envoyé à votre adresse e-mail enregistrée."));
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        AppRun.until("the way back to login", forgot::isFinishing);
    }

    @Test
    public void changePasswordReturnsToLoginWhereTheNewOneWorks() {
        String email = newEmail();
        HomeFreeActivity home = moreTab(signUp(email, "nina12345"));
        AppRun.tap(home, R.id.cvChangePassword);
        ChangePassword change = AppRun.open(AppRun.nextStarted(home));
        AppRun.type(change, R.id.etOldPassword, "nina12345");
        AppRun.type(change, R.id.etNewPassword, "nina67890");
        AppRun.type(change, R.id.etConfirmPassword, "nina67890");
        // Changing the password logs the user out: the stored id is cleared and the shared socket
        // is disconnected. A fresh login then succeeds only with the new password.
        AppRun.tap(change, R.id.btnLogIn);
        Intent login = AppRun.nextStarted(change);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("", new PreferenceStore(change).getString("id"));
        assertFalse(AppConstants.mSocket.connected());
        assertEquals(HomeFreeActivity.class.getName(), StartTest.logIn(email, "nina67890"));
    }

    @Test
    public void profileShowsTheUserAndSavesTheForm() throws Exception {
        HomeFreeActivity home = moreTab(signUp(newEmail(), "nina12345"));
        AppRun.tap(home, R.id.cvProfile);
        ProfileActivity profile = AppRun.open(AppRun.nextStarted(home));
        // The test waits for the server's profile to fill etName before editing, because typing
        // earlier would be overwritten by showProfile.
        AppRun.until("the user's name", () -> "Nina Petit".equals(text(profile, R.id.etName)));
        AppRun.type(profile, R.id.etmobile, "0612345678");
        AppRun.type(profile, R.id.etaddress, "3 rue des Lilas, Lyon");
        AppRun.type(profile, R.id.etGoal, "60");
        AppRun.type(profile, R.id.etWeight, "68");
        AppRun.type(profile, R.id.edtHeight, "1.68");
        AppRun.type(profile, R.id.edtHeightCM, "168");
        // Saving without a date of birth must show the refusal text. Only after that is the date
        // filled in.
        AppRun.tap(profile, R.id.btnSave);
        AppRun.until("the date-of-birth refusal", () -> shows(profile, profile.getString(R.string.enterDob)));

        AppRun.type(profile, R.id.etdob, "05/14/1990");
        ((Spinner) profile.findViewById(R.id.spinner)).setSelection(2);
        // country: the picker, searched and tapped
        AppRun.tap(profile, R.id.txtCountryCode);
        AppRun.until("the country picker", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog picker = ShadowDialog.getLatestDialog();
        ((EditText) picker.findViewById(android.R.id.input)).setText("Belgique");
        ListView countries = picker.findViewById(android.R.id.list);
        countries.performItemClick(null, 0, 0);
        assertEquals("+32", text(profile, R.id.txtCountryCode));
        // photo: the image source dialog asks the gallery (its answer is decoded only in the phone's drawing mode:
        // stubs/phone/steps/account.steps picks one)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppRun.tap(profile, R.id.btnCamera);
        ShadowDialog.getLatestDialog().findViewById(R.id.radioGallery).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        // The gallery intent must use request code 1, the code onActivityResult maps back to a
        // content Uri.
        assertEquals(1, gallery.requestCode);

        AppRun.tap(profile, R.id.btnSave);
        AppRun.until("the saved dialog", () -> dialogShows("Mise à jour réussie !"));
        // The saved values are read back from the server, not from the form, to prove the update
        // reached it.
        JSONObject user = user(profile);
        assertEquals("0612345678", user.getString("mobile"));
        assertEquals("05/14/1990", user.getString("dob"));
        assertEquals("+32", user.getString("country_code_id"));
        assertEquals("2", user.getString("activity_level"));
    }

    @Test
    public void languageChoiceReachesTheServerAndTheHomeOpensAgain() throws Exception {
        HomeFreeActivity home = moreTab(signUp(newEmail(), "nina12345"));
        AppRun.tap(home, R.id.cvLanguage);
        // The language tap must restart the free home and store "en" both on the device and on the
        // server.
        assertEquals(View.VISIBLE, home.findViewById(R.id.languagePop).getVisibility());
        AppRun.tap(home, R.id.tvEnglish);
        assertEquals(HomeFreeActivity.class.getName(), AppRun.nextStarted(home).getComponent().getClassName());
        assertEquals("en", new LanguagePrefs(home).getLanguage());
        assertEquals("en", user(home).getString("language"));
    }

    @Test
    public void logOutGoesOfflineClearsThePreferencesAndOpensLogin() {
        HomeFreeActivity home = moreTab(signUp(newEmail(), "nina12345"));
        // The test waits until the socket connects, so the later disconnected check shows that
        // logging out closed it.
        AppRun.until("the socket", () -> AppConstants.mSocket.connected());
        AppRun.tap(home, R.id.btnLogout);
        Intent login = AppRun.nextStarted(home);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login screen is opened with an empty notificationData extra, and the stored id is
        // cleared.
        assertEquals("", login.getStringExtra("notificationData"));
        assertFalse(AppConstants.mSocket.connected());
        assertEquals("", new PreferenceStore(home).getString("id"));
    }

    private static LoginActivity loginScreen() {
        // The login screen is always given an empty notificationData extra, the same extra the
        // log-out test expects. setup() takes the activity through create, start and resume.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("notificationData", "");
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /**
     * Opens a fresh login screen, taps the given link, and returns the intent it started.
     */
    private static Intent fromLogin(int link) {
        LoginActivity login = loginScreen();
        AppRun.tap(login, link);
        return AppRun.nextStarted(login);
    }

    private static String newEmail() {
        // nanoTime makes every sign-up use a new address, so repeated runs never collide with an
        // account that already exists.
        return "nina" + System.nanoTime() + "@meltefen.test";
    }

    private static void fill(RegistrationActivity form, String name, String email, String password) {
        AppRun.type(form, R.id.etName, name);
        AppRun.type(form, R.id.etEmail, email);
        AppRun.type(form, R.id.etPassword, password);
        AppRun.type(form, R.id.etConfirmPassword, password);
    }

    /** Signs a new user up through the login screen's sign-up link; returns the home it opens. */
    private static Intent signUp(String email, String password) {
        RegistrationActivity form = AppRun.open(fromLogin(R.id.tvSignUp));
        fill(form, "Nina Petit", email, password);
        AppRun.tap(form, R.id.cbTerms);
        AppRun.tap(form, R.id.btnSignUp);
        return AppRun.nextStarted(form);
    }

    /**
     * The home is returned only once the More tab's cvProfile view exists, so callers can tap its
     * entries straight away.
     */
    private static HomeFreeActivity moreTab(Intent home) {
        HomeFreeActivity free = AppRun.open(home);
        AppRun.tap(free, R.id.btnMore_);
        AppRun.until("the More tab", () -> free.findViewById(R.id.cvProfile) != null);
        return free;
    }

    private static JSONObject user(Activity activity) throws Exception {
        String id = new PreferenceStore(activity).getString("id");
        // The user record is fetched synchronously with execute() for the id in the preferences,
        // and its "data" object is returned.
        return new JSONObject(AppUtils.createService(ApiService.class).getUserById(id).execute().body().string()).getJSONObject("data");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean dialogShows(String text) {
        // Every dialog shown so far is checked, but only those still showing count. A closed
        // dialog with the same text does not match.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && shows(dialog.getWindow().getDecorView(), text)) return true;
        }
        return false;
    }

    private static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    /**
     * Depth-first search of the view tree for a TextView whose text equals the given string
     * exactly. Partial text does not match.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}

/*
 * Robolectric tests of the shopping list screen and the add-ingredient screen, plus static view
 * helpers that RecipeTest reuses. Tests log in, seed or read server state through AppRun.service()
 * and drive views found by class and position. They check the outcome both on screen and through
 * server queries. Photo flows are simulated by granting permissions, replying to permission
 * requests and delivering pick or capture results through the activity's shadow. The view helpers
 * walk the view tree depth-first, parent before children, collecting every view of a class so a
 * row's fields and buttons can be addressed by their order.
 */
package app.meltefen;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.common.AppConstants;
import app.meltefen.activity.AddIngredientActivity;
import app.meltefen.activity.ShoppingListActivity;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shopping list and adding ingredients to it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the picked photo is decoded into the row's image
public class ShoppingTest {

    @Before
    public void start() {
        // Called before every test, so each test runs with AppRun's providers started.
        AppRun.startProviders();
    }

    @Test
    public void plusAndMinusChangeTheCountOnTheServer() throws Exception {
        String userId = AppRun.signUpAndLogIn("shop");
        // Seeds the user's shopping list on the server before the screen opens, so the first row
        // shown is Quinoa.
        AppRun.service().toggleBookmark(userId, "102", "2", new Object[]{"504"}).execute();
        // as the More tab's shopping card starts it
        ShoppingListActivity shopping = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), ShoppingListActivity.class));
        RecyclerView list = shopping.findViewById(R.id.recycleViewTab1);
        // Both the adapter and a row's add button must exist; the list fills asynchronously after
        // the screen opens.
        AppRun.until("the list", () -> list.getAdapter() != null && list.findViewById(R.id.btnAdd) != null);
        assertEquals("Quinoa", ((TextView) list.findViewById(R.id.textTitle)).getText().toString());

        // Plus, then the confirmation dialog; the server's count for the first item must reach 2.
        list.findViewById(R.id.btnAdd).performClick();
        ContentTest.okDialogMessage();
        AppRun.until("count 2 on the server", () -> count(userId).equals("2"));
        // The minus button is clicked only once a row shows it again after the update.
        AppRun.until("the list again", () -> list.findViewById(R.id.btnMinus) != null);
        list.findViewById(R.id.btnMinus).performClick();
        ContentTest.okDialogMessage();
        // Minus takes the count from 2 back to 1.
        AppRun.until("count 1 on the server", () -> count(userId).equals("1"));
    }

    @Test
    public void anIngredientWithPhotoReachesTheShoppingList() throws Exception {
        String userId = AppRun.signUpAndLogIn("ingredient");
        // as ShoppingListAddClickListener starts it
        AddIngredientActivity add = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), AddIngredientActivity.class));
        AppRun.until("the units", () -> add.unitNames.contains("g"));
        AppRun.tap(add, R.id.btnAddIngredient);
        // The first added row is child 0 of lytMain.
        ViewGroup row = (ViewGroup) ((LinearLayoutCompat) add.findViewById(R.id.lytMain)).getChildAt(0);

        // an empty name is refused
        button(row).performClick();
        assertEquals(add.getString(R.string.enterIngredients), ShadowToast.getTextOfLatestToast());

        edits(row)[0].setText("Gingembre");
        edits(row)[1].setText("5");
        chooseUnit(row, add.unitNames.indexOf("g"));
        AppRun.until("the unit", () -> add.unitName.equals("g"));
        // the photo: first the app asks for the permissions, the user allows them
        nth(row, ImageView.class, 1).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.until("the permission request", () -> shadowOf(add).getLastRequestedPermission() != null);
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(add).getLastRequestedPermission();
        grantPhotoPermissions();
        // new int[n] is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every requested
        // permission is reported as granted.
        add.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        // then the gallery (no app here) answers the app's pick request with a picture
        ((RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.radioGallery)).setChecked(true);
        // Ticking the gallery option started the pick request taken here.
        Intent pick = shadowOf(add).getNextStartedActivity();
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        // Padding 0 is the visible sign that the decoded photo took the upload arrow's place.
        assertEquals("the picture replaces the upload arrow", 0, add.ingredientImageView.getPaddingLeft());

        button(row).performClick();
        assertEquals("Ajout\u00e9 avec succ\u00e8s!", ContentTest.okDialogMessage());
        AppRun.until("the screen to close", add::isFinishing);
        // The newest entry, index 0 of the data array, must hold the joined title and an uploaded
        // image path.
        org.json.JSONObject saved = AppRun.server(AppRun.service().getShoppingList(userId, "fr", "0")).getJSONArray("data").getJSONObject(0);
        assertEquals("Gingembre 5 g", saved.getString("title_en"));
        assertTrue("the photo was uploaded", saved.getString("image").contains("/api/uploads/"));
    }

    @Test
    public void aCameraPhotoIsReadWhereTheChooserWroteIt() throws Exception {
        AppRun.signUpAndLogIn("camera");
        // Permissions are granted before the screen opens, unlike the test above, which grants
        // them only in reply to the request.
        grantPhotoPermissions();
        AddIngredientActivity add = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), AddIngredientActivity.class));
        AppRun.tap(add, R.id.btnAddIngredient);
        ViewGroup row = (ViewGroup) ((LinearLayoutCompat) add.findViewById(R.id.lytMain)).getChildAt(0);
        nth(row, ImageView.class, 1).performClick();
        // what the chooser's camera choice does (ChooserCheckedListener); its FileProvider Uri can't be made in
        // Robolectric, whose external files dir lies outside FileProvider's roots
        File target = add.permissionManager.createImageFile();
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Started with code 2, and the checks below show the screen handles that result as a
        // camera capture.
        add.startActivityForResult(capture, 2);
        // the camera writes its picture to the file the app handed to it
        Files.copy(picture().toPath(), target.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        // The result has no data Intent, as a camera writing to a given file returns, so the
        // screen must read the file it created.
        shadowOf(add).receiveResult(capture, Activity.RESULT_OK, null);
        // AppConstants.pictureFile must point at the created file, not at a copy.
        assertEquals(target.getPath(), AppConstants.pictureFile.getPath());
        assertEquals("the picture replaces the upload arrow", 0, add.ingredientImageView.getPaddingLeft());
    }

    @Test
    public void aRefusedIngredientAsksBeforeLeavingAndRemovingARowAsksNot() throws Exception {
        AppRun.signUpAndLogIn("refused");
        AddIngredientActivity add = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), AddIngredientActivity.class));
        AppRun.until("the units", () -> add.unitNames.contains("g"));
        LinearLayoutCompat rows = add.findViewById(R.id.lytMain);
        AppRun.tap(add, R.id.btnAddIngredient);
        // the row's close mark removes it
        nth((ViewGroup) rows.getChildAt(0), ImageView.class, 0).performClick();
        assertEquals(0, rows.getChildCount());
        assertEquals(View.VISIBLE, add.findViewById(R.id.btnAddIngredient).getVisibility());

        AppRun.tap(add, R.id.btnAddIngredient);
        ViewGroup row = (ViewGroup) rows.getChildAt(0);
        edits(row)[0].setText("Gingembre");
        // Quantity 0 makes the server refuse the ingredient, which sets hasChanges.
        edits(row)[1].setText("0");
        chooseUnit(row, add.unitNames.indexOf("g"));
        AppRun.until("the unit", () -> add.unitName.equals("g"));
        button(row).performClick();
        AppRun.until("the refusal", () -> add.hasChanges);
        // With hasChanges set, back asks for confirmation before leaving.
        add.onBackPressed();
        android.app.AlertDialog question = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(add.getString(R.string.areYouSureYouWantToUndoYourChanges), shadowOf(question).getMessage().toString());
        // Confirming shows an OK dialog, and the screen then finishes.
        question.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ContentTest.okDialogMessage();
        AppRun.until("the screen to close", add::isFinishing);
    }

    /** Chooses a unit in the row's drop-down once it is on screen. */
    static void chooseUnit(ViewGroup row, int position) {
        Spinner unit = first(row, Spinner.class);
        // A non-null selected view means the spinner has its adapter and is laid out, so a
        // selection now takes effect.
        AppRun.until("the unit drop-down on screen", () -> unit.getSelectedView() != null);
        // false skips the animation; the selection listener still updates the screen's unitName.
        unit.setSelection(position, false);
    }

    static void grantPhotoPermissions() {
        // Grants these three permissions at the application level, so later permission checks pass
        // without a request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** A PNG picture in the app's files, as the gallery would give (the phone's steps use the same one). */
    static File picture() throws Exception {
        // Copied into the app's files dir each time, replacing any earlier copy; the source path
        // is relative to the working directory.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo.png");
        Files.copy(new File("stubs/phone/steps/photo.png").toPath(), file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        return file;
    }

    private static String count(String userId) {
        // Any failure becomes an AssertionError, an unchecked error, so count can be called from
        // the until conditions.
        try {
            JSONArray data = AppRun.server(AppRun.service().getShoppingList(userId, "fr", "0")).getJSONArray("data");
            // Reads the count of the first item on the server's list in French.
            return data.getJSONObject(0).getString("count");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static Button button(ViewGroup row) {
        return first(row, Button.class);
    }

    static EditText[] edits(ViewGroup row) {
        // A row's first two EditTexts, in view-tree order, are its name and quantity fields.
        return new EditText[]{nth(row, EditText.class, 0), nth(row, EditText.class, 1)};
    }

    static <T extends View> T first(ViewGroup root, Class<T> type) {
        return nth(root, type, 0);
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T nth(ViewGroup root, Class<T> type, int n) {
        java.util.List<View> found = new java.util.ArrayList<>();
        collect(root, type, found);
        // The cast holds because collect adds only instances of type; n past the matches throws
        // IndexOutOfBoundsException.
        return (T) found.get(n);
    }

    private static void collect(View view, Class<?> type, java.util.List<View> found) {
        // The view itself is added before its children, so matches come in layout order, outer
        // views first.
        if (type.isInstance(view)) found.add(view);
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), type, found);
    }
}

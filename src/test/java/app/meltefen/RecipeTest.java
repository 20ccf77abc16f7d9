/*
 * Robolectric tests that drive the add-recipe screen through taps, drop-down dialogs and simulated
 * gallery results, then check toasts, labels, the screen's lists and what the server returns. Each
 * test logs in a fresh user and opens the screen with an intent. It then waits with AppRun.until
 * for the lists the screen loads asynchronously before touching them. The helpers addIngredient,
 * answer and choose wrap repeated steps and reuse ShoppingTest's view-finding helpers. The first
 * test ends by searching the server for its unique title and reading the saved recipe's detail.
 */
package app.meltefen;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.meltefen.activity.AddRecipeActivity;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Adding a recipe. */
@RunWith(RobolectricTestRunner.class)
public class RecipeTest {

    @Before
    public void start() {
        // Called before every test, so each test runs with AppRun's providers started.
        AppRun.startProviders();
    }

    @Test
    public void aRecipeWithImagesVideoAndIngredientIsAdded() throws Exception {
        String userId = AppRun.signUpAndLogIn("recipe");
        ShoppingTest.grantPhotoPermissions();
        // as HomePaidClickListener starts it
        AddRecipeActivity add = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), AddRecipeActivity.class));
        // Spinner choices and unit lookups below read these lists, so they must be filled first:
        // four categories, at least one type and the unit "g".
        AppRun.until("categories, types and units", () -> add.ingredientList.size() == 4 && add.stepList.size() > 0 && add.unitNames.contains("g"));

        // an empty title is refused
        AppRun.tap(add, R.id.btnCreateNewRecipe);
        // The title is still empty at this point, so the create tap must stop at this toast
        // instead of saving.
        assertEquals(add.getString(R.string.pleaseEnterTitle), ShadowToast.getTextOfLatestToast());
        // nanoTime makes the title unique, so the server search by title at the end matches
        // exactly one recipe even when earlier runs left recipes behind.
        String title = "Soupe test " + System.nanoTime();
        AppRun.type(add, R.id.etTitle, title);

        AppRun.tap(add, R.id.btnAddImage1);
        ((RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.radioGallery)).setChecked(true);
        // Ticking the gallery option is what starts the pick request that answer() replies to with
        // the PNG.
        answer(add, ShoppingTest.picture());
        assertEquals(add.getString(R.string.imageSelected), ((TextView) add.findViewById(R.id.txtRecipeImage1)).getText().toString());
        // No option is ticked for this tap or the video tap; answer() simply replies to the next
        // started request in the shadow's queue.
        AppRun.tap(add, R.id.btnAddImage2);
        answer(add, ShoppingTest.picture());
        AppRun.tap(add, R.id.btnAddVideo);
        answer(add, ShoppingTest.picture());
        // The same PNG stands in for the video; only the label is checked, not the file type.
        assertEquals(add.getString(R.string.videoSelected), ((TextView) add.findViewById(R.id.txtRecipeVideo)).getText().toString());

        choose(add, R.id.spinnerCategory, 0);
        choose(add, R.id.spinnerRecipe, 0);
        AppRun.type(add, R.id.etPreperationStep, "Mixer et servir chaud.");

        // The first ingredient's row is child 0 of lytMain.
        addIngredient(add, 0, "Potiron", "500", "g");

        // a second ingredient is added, then removed with its row's cross
        ViewGroup extra = addIngredient(add, 2, "Sel", "5", "kg");
        // The count is taken before the click because the wait below needs a new toast, not just a
        // matching latest text.
        int toasts = ShadowToast.shownToastCount();
        // Child 0 of the row is the cross; removal goes to the server, whose answer arrives later
        // as a toast.
        extra.getChildAt(0).performClick();
        AppRun.until("the server's answer", () -> ShadowToast.shownToastCount() > toasts);
        assertEquals(add.getString(R.string.Delete_succesfully), ShadowToast.getTextOfLatestToast());
        // One item left shows the removal also reached ingredientItems, not only the row's view.
        assertEquals(1, add.ingredientItems.size());

        AppRun.tap(add, R.id.btnCreateNewRecipe);
        // Only the start of the French success message is compared.
        assertTrue(ContentTest.okDialogMessage().startsWith("Recette ajout\u00e9e avec succ\u00e8s"));
        // Waiting for the screen to finish ensures the save is done before the server is queried.
        AppRun.until("the screen to close", add::isFinishing);
        JSONArray found = AppRun.server(AppRun.service().getDataByFilter("fr", "Recipe", title, userId, "")).getJSONArray("data");
        assertEquals(1, found.length());
        String detail = AppRun.server(AppRun.service().getRecipeById(found.getJSONObject(0).getString("id"), userId, "fr")).toString();
        // The whole detail is the failure message, so a mismatch shows what the server returned;
        // the ingredient must appear as name, quantity and unit joined by spaces.
        assertTrue(detail, detail.contains("Potiron 500 g") && detail.contains("Petit-d\u00e9jeuner"));
    }

    /** Ticking only the second category and the second type keeps their ids as the choice. */
    @Test
    public void theSecondEntryAloneIsChosen() throws Exception {
        AppRun.signUpAndLogIn("recipe");
        AddRecipeActivity add = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), AddRecipeActivity.class));
        // More than one type is needed because entry 1 is chosen below.
        AppRun.until("categories and types", () -> add.ingredientList.size() == 4 && add.stepList.size() > 1);
        choose(add, R.id.spinnerCategory, 1);
        choose(add, R.id.spinnerRecipe, 1);
        // The category choice is kept in ingredientIds as a one-element list holding entry 1's id.
        assertEquals(Arrays.asList(add.ingredientList.get(1).id), add.ingredientIds);
        // The type choice is kept in ingredientNames, compared against entry 1's id of stepList.
        assertEquals(Arrays.asList(add.stepList.get(1).id), add.ingredientNames);
    }

    /** The system answering the photo permission request with nothing (cancelled) leaves the screen open. */
    @Test
    public void aCancelledPermissionRequestKeepsTheScreen() throws Exception {
        AppRun.signUpAndLogIn("recipe");
        AddRecipeActivity add = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), AddRecipeActivity.class));
        AppRun.tap(add, R.id.btnAddImage1);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.until("the system's permission question", () -> shadowOf(add).getLastRequestedPermission() != null);
        // The request must carry code 200, because the reply below is sent with that same code.
        assertEquals(200, shadowOf(add).getLastRequestedPermission().requestCode);
        // Empty permission and result arrays are what the system delivers when the request is
        // cancelled.
        add.onRequestPermissionsResult(200, new String[0], new int[0]);
        assertTrue(!add.isFinishing());
    }

    /** Taps add, fills the new row (that child of lytMain) with the ingredient, saves it and returns the row. */
    private static ViewGroup addIngredient(AddRecipeActivity add, int child, String name, String quantity, String unit) {
        // The size before the tap lets the final wait detect exactly one added item.
        int before = add.ingredientItems.size();
        AppRun.tap(add, R.id.btnAddIngredient);
        ViewGroup row = (ViewGroup) ((LinearLayoutCompat) add.findViewById(R.id.lytMain)).getChildAt(child);
        ShoppingTest.edits(row)[0].setText(name);
        ShoppingTest.edits(row)[1].setText(quantity);
        // The position is the unit's index in unitNames, so the drop-down's order must match that
        // list.
        ShoppingTest.chooseUnit(row, add.unitNames.indexOf(unit));
        // The selection reaches unitName only after the spinner's listener runs, hence the wait
        // before saving.
        AppRun.until("the unit", () -> add.unitName.equals(unit));
        // The row's first Button is its save button; saving ends with a new entry in
        // ingredientItems, checked by the wait.
        ShoppingTest.button(row).performClick();
        AppRun.until("the ingredient " + name, () -> add.ingredientItems.size() == before + 1);
        return row;
    }

    /** The gallery (no app here) answers the app's last open request with the file. */
    private static void answer(Activity activity, File file) {
        // Takes the next intent the activity started, which must be the pick request.
        Intent request = shadowOf(activity).getNextStartedActivity();
        // Delivers RESULT_OK with the file's Uri as if an app had handled that request.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** Opens the multi-choice drop-down, ticks the entry at the position and closes it with OK. */
    private static void choose(Activity activity, int id, int position) {
        activity.findViewById(id).performClick();
        // The click opens an appcompat AlertDialog; the cast fails if another dialog type was
        // shown last.
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's list is found by searching its decor view, as it has no id to look up.
        ListView list = ShoppingTest.first((ViewGroup) dialog.getWindow().getDecorView(), ListView.class);
        // The item's view comes from the adapter, so the click goes through the list's normal item
        // handling as a tap would.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Closing is awaited so the OK handler has stored the choice before the caller reads it.
        AppRun.until("the choice", () -> !dialog.isShowing());
    }
}

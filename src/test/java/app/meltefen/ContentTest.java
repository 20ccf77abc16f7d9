/*
 * Tests the content screens (the more list, item detail and favourites) under Robolectric against
 * the run's server, opening each activity with the extras its caller would build. The tests read
 * activity fields such as items, dataPage, categoryNames and selectedIds next to the views.
 * Server-side writes (favourites, shopping list) are checked through the app's API client, using
 * the id the sign-up returned. Seeded free and paid accounts supply fixed content, while the
 * detail tests sign a fresh user up so their favourites and shopping list start empty.
 */
package app.meltefen;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.meltefen.activity.FavoriteActivity;
import app.meltefen.activity.HomeMoreDataActivity;
import app.meltefen.activity.ItemDetailActivity;

import cc.cloudist.acplibrary.ACProgressFlower;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;


import static app.meltefen.AppRun.server;
import static app.meltefen.AppRun.service;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** More items (list, paging, search, category filter, favourites path), item detail, favourites. */
@RunWith(RobolectricTestRunner.class)
public class ContentTest {

    @Before
    public void start() {
        // Runs before each test: it creates the manifest's content providers and clears the static
        // snackbar queue.
        AppRun.startProviders();
    }

    /**
     * The free account's recipe list (paging, search, category filter), then the paid account's
     * favourites, where a cleared search must not duplicate entries.
     */
    @Test
    public void moreItemsPageSearchFilterAndFavourites() {
        AppRun.logIn("free@meltefen.test", "free12345");
        // as ReadMoreClickListener starts it from the home's "see all" of the recipes
        HomeMoreDataActivity more = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), HomeMoreDataActivity.class)
                .putExtra("from", "home").putExtra("type", "Recipes"));
        // At least six recipes and a set adapter mark the end of the first page.
        AppRun.until("the recipes", () -> more.items.size() >= 6 && more.adapter != null);
        int recipes = more.items.size();
        RecyclerView list = more.findViewById(R.id.recycleViewMoreHomeData);
        // Scrolling 2000 pixels down reaches the end of the list, which asks for the next page.
        // dataPage then reads 1, and the unchanged count shows that page added nothing.
        list.scrollBy(0, 2000);
        AppRun.until("the next page", () -> more.dataPage == 1 && more.isDataLoaded);
        assertEquals(recipes, more.items.size());

        AppRun.type(more, R.id.etSearch, "quinoa");
        ((EditText) more.findViewById(R.id.etSearch)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        AppRun.until("the search result", () -> titles(more.items).equals(List.of("Salade de quinoa")));
        // clearing the search lists everything again
        AppRun.type(more, R.id.etSearch, "");
        AppRun.until("all recipes again", () -> more.items.size() == recipes);

        // The filter menu lists categoryNames, so the test waits for the categories before opening
        // it.
        AppRun.until("the categories", () -> more.categoryNames.contains("Dessert"));
        AppRun.tap(more, R.id.btnFilter);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The menu item at the category's index in categoryNames is clicked through the popup's
        // own listener, as a tap would do.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(more.categoryNames.indexOf("Dessert")));
        AppRun.until("the desserts", () -> titles(more.items).equals(List.of("Yaourt grec, miel et noix")));
        assertEquals("Dessert sélectionné", ((TextView) more.findViewById(R.id.txtSeatchTitle)).getText().toString());

        // the favourites path, as FavoriteListMoreClickListener starts it
        AppRun.logIn("paid@meltefen.test", "paid12345");
        // intentFrom "favo" shows the user's favourites instead of the home's items and hides the
        // category filter.
        HomeMoreDataActivity favourites = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), HomeMoreDataActivity.class)
                .putExtra("intentFrom", "favo").putExtra("type", "Recipes"));
        AppRun.until("the favourite recipes", () -> titles(favourites.items).equals(List.of("Porridge aux fruits rouges")));
        assertEquals(View.GONE, favourites.findViewById(R.id.btnFilter).getVisibility());

        // clearing a search of the favourites, by hand or with the clear button, lists the favourites again, each once
        searchFor(favourites, "quinoa");
        AppRun.type(favourites, R.id.etSearch, "");
        listsOnly(favourites, List.of("Porridge aux fruits rouges"));
        searchFor(favourites, "quinoa");
        AppRun.tap(favourites, R.id.btnSearch);
        listsOnly(favourites, List.of("Porridge aux fruits rouges"));
        // No ACProgressFlower progress dialog may still be showing once the searches have settled.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ACProgressFlower && d.isShowing()));
    }

    /**
     * Recipe 102's detail for a new user: liking, selecting ingredients, adding them to the
     * shopping list, sharing, zooming and playing.
     */
    @Test
    public void recipeDetailLikesAddsIngredientsSharesZoomsAndPlays() throws Exception {
        String userId = AppRun.signUpAndLogIn("detail");
        // as the rows of the lists start it (FavoriteItemClickListener)
        ItemDetailActivity detail = AppRun.open(detailIntent("Recipes", "102"));
        AppRun.until("the recipe", () -> "Salade de quinoa".contentEquals(((TextView) detail.findViewById(R.id.textViewTitle)).getText()));

        AppRun.tap(detail, R.id.btnLike);
        // The like answers with an OK dialog; okDialogMessage presses OK and returns the message.
        assertEquals(detail.getString(R.string.recipes_added_to_favourites), okDialogMessage());
        // The favourites are searched as JSON text, so the title anywhere in the answer counts.
        assertTrue(favourites(userId).contains("Salade de quinoa"));

        // no ingredient selected: refused before any request
        AppRun.tap(detail, R.id.btnAddToList);
        assertEquals(detail.getString(R.string.pleaseSelectAtLeastOneItemFromIngrefients), ShadowToast.getTextOfLatestToast());
        // an ingredient's own box selects it, and a second tap unselects it
        RecyclerView rows = detail.findViewById(R.id.recyclerIngradiants);
        AppRun.until("the ingredient rows", () -> rows.findViewHolderForAdapterPosition(0) != null);
        View box = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.checkbox);
        box.performClick();
        // selectedIds holds the ids of the checked ingredients, so one tap on the row's box adds
        // the first ingredient's id.
        assertEquals(List.of(detail.ingredients.get(0).id), detail.selectedIds);
        box.performClick();
        assertTrue(detail.selectedIds.isEmpty());
        // The general ingredient box selects every ingredient, which the shopping list then has to
        // match in size.
        AppRun.tap(detail, R.id.ingredientCheckBox);
        AppRun.tap(detail, R.id.btnAddToList);
        assertEquals("Ajouter avec succ\u00e8s !", okDialogMessage());
        // The shopping list is read back for the same user, in French.
        JSONArray shopping = server(service().getShoppingList(userId, "fr", "0")).getJSONArray("data");
        assertEquals(detail.ingredients.size(), shopping.length());

        AppRun.tap(detail, R.id.btnBookMark);
        // The share goes through a chooser. The text sits in the wrapped intent under EXTRA_INTENT
        // and ends with the item's deep link, built from its kind and id.
        Intent share = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://nutripal.example/deeplink/Recipes-102"));

        AppRun.tap(detail, R.id.imageZoom);
        Dialog zoom = ShadowDialog.getLatestDialog();
        assertTrue(zoom.isShowing() && zoom.findViewById(R.id.imageZoomAlert) != null);
        zoom.dismiss();

        // Play starts an outside player, with ACTION_VIEW and the type video/mp4.
        AppRun.tap(detail, R.id.btnPlay);
        Intent play = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("video/mp4", play.getType());
    }

    /**
     * The same like path for the other three kinds. Each kind has its own confirmation string,
     * kept at the same index in liked as the kind in kinds.
     */
    @Test
    public void articleBlogAndSportDetailsShowAndLike() throws Exception {
        String userId = AppRun.signUpAndLogIn("kinds");
        String[][] kinds = {{"Articles", "201", "Bien s'hydrater au quotidien"}, {"Blogs", "301", "Mes 5 astuces pour un batch cooking r\u00e9ussi"},
                {"Sports", "401", "Cardio doux"}};
        int[] liked = {R.string.article_added_to_favourites, R.string.blog_added_to_favourites, R.string.sport_added_to_favourites};
        for (int i = 0; i < kinds.length; i++) {
            String[] kind = kinds[i];
            ItemDetailActivity detail = AppRun.open(detailIntent(kind[0], kind[1]));
            // Each pass opens a new detail screen and waits until it shows that kind's title.
            AppRun.until(kind[0], () -> kind[2].contentEquals(((TextView) detail.findViewById(R.id.textViewTitle)).getText()));
            AppRun.tap(detail, R.id.btnLike);
            assertEquals(detail.getString(liked[i]), okDialogMessage());
            assertTrue(favourites(userId).contains(kind[2]));
        }
    }

    /**
     * The paid account's favourites come grouped by kind, and texts gathers every TextView under
     * the list, group names and item titles alike.
     */
    @Test
    public void favouritesShowGroupsAndOpenAnItem() {
        AppRun.logIn("paid@meltefen.test", "paid12345");
        FavoriteActivity favourites = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), FavoriteActivity.class));
        RecyclerView groups = favourites.findViewById(R.id.recycleViewFavorite);
        AppRun.until("the favourite groups", () -> groups.getAdapter() != null && groups.getChildCount() > 0);
        List<String> shown = new ArrayList<>();
        texts(groups, shown);
        // The gathered texts go in the failure message, so a missing entry shows what was on
        // screen.
        assertTrue(shown.toString(), shown.containsAll(List.of("Recipes", "Porridge aux fruits rouges", "Articles", "Bien s'hydrater au quotidien")));
        View first = groups.getChildAt(0).findViewById(R.id.imageViewItem);
        // The first group's first image must start the detail screen for item 101, which then
        // shows that recipe's title.
        first.performClick();
        Intent opened = AppRun.nextStarted(favourites);
        assertEquals(ItemDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("101", opened.getStringExtra("id"));
        ItemDetailActivity detail = AppRun.open(opened);
        AppRun.until("the favourite recipe", () -> "Porridge aux fruits rouges".contentEquals(((TextView) detail.findViewById(R.id.textViewTitle)).getText()));
    }

    /**
     * Holds every extra the detail screen reads from its callers. All are empty except the id, the
     * kind in "from", and favorite "0"; the shown title comes in later, which is why the tests
     * wait for it.
     */
    static Intent detailIntent(String from, String id) {
        return new Intent(RuntimeEnvironment.getApplication(), ItemDetailActivity.class).putExtra("id", id).putExtra("from", from)
                .putExtra("title_en", "").putExtra("recipe_image", "").putExtra("isBookmark", "").putExtra("favorite", "0")
                .putExtra("preparation_steps_fr", "").putExtra("link", "");
    }

    /** Waits for the app's OK dialog, returns its message and presses OK. */
    static String okDialogMessage() {
        // The dialog must be both the latest one and showing, so an earlier dismissed dialog is
        // never read.
        AppRun.until("an OK dialog", () -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return message;
    }

    private static String favourites(String userId) throws Exception {
        // Returns the data array as one JSON string for the contains checks on titles, with "All"
        // as the kind.
        return server(service().getFavorites(userId, "fr", "All", "0")).getJSONArray("data").toString();
    }

    /**
     * Walks the view tree depth first and adds each TextView's text in layout order.
     */
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
    }

    private static void searchFor(HomeMoreDataActivity more, String query) {
        AppRun.type(more, R.id.etSearch, query);
        ((EditText) more.findViewById(R.id.etSearch)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Every title must contain the query in lower case, so callers pass lower-case queries;
        // requiring a non-empty list stops an empty list from passing.
        AppRun.until("the search for " + query, () -> !more.items.isEmpty() && titles(more.items).stream().allMatch(t -> t.toLowerCase().contains(query)));
    }

    /** Waits for the list to hold these titles, then a second more for any late answer, and checks it still does. */
    private static void listsOnly(HomeMoreDataActivity more, List<String> expected) {
        AppRun.until("the list " + expected, () -> titles(more.items).equals(expected));
        // A further second of running the looper gives any late answer from an earlier search time
        // to overwrite the list, which the assertion after it would catch.
        long later = System.currentTimeMillis() + 1000;
        AppRun.until("a second more", () -> System.currentTimeMillis() > later);
        assertEquals(expected, titles(more.items));
    }

    private static List<String> titles(List<app.model.VideoSection.VideoItem> items) {
        // Maps the items to their titles in order, so a list can be compared with an expected one
        // through equals.
        List<String> titles = new ArrayList<>();
        for (app.model.VideoSection.VideoItem item : items) titles.add(item.title);
        return titles;
    }
}

/*
 * Tests the free home's community feed and the add-post screen under Robolectric against the run's
 * server. Each test signs a new user up, builds HomeFreeActivity through the controller held in
 * home, and taps its Community tab. It then reads the CommunityFragment's own fields (comments,
 * pageIndex, progressDialog, commentAdapter) alongside its views. Searches and hashtag filters go
 * through the home's search field. Posting goes through AddPostActivity and the ucrop screen, and
 * their results are handed back by hand. Native graphics mode gives real bitmaps, so ucrop can
 * load and crop an actual picture.
 */
package app.meltefen;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.home.CommunityFragment;
import app.meltefen.activity.AddPostActivity;
import app.meltefen.activity.HomeFreeActivity;
import app.model.Comment;

import com.yalantis.ucrop.view.UCropView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The community feed (CommunityFragment, CommunityAdapter) and adding a post (AddPostActivity). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommunityTest {

    /**
     * Kept as a controller rather than an activity so tests can pause, resume and recreate the
     * home. openFeed and the offline test set it, and communityTab and the searches read it.
     */
    private ActivityController<HomeFreeActivity> home;

    @Before
    public void start() {
        AppRun.startProviders();
        // Sends the app's log output to standard out, so it appears with the test's own output.
        ShadowLog.stream = System.out;
    }

    /**
     * One pass over the feed features, in this order: paging, liking, searching, following a
     * hashtag and reporting.
     */
    @Test
    public void feedPagesLikesSearchesFiltersByHashtagAndReports() throws Exception {
        CommunityFragment feed = openFeed("feed");
        RecyclerView list = feed.getView().findViewById(R.id.recycleViewFreeCommunity);
        AppRun.until("the first page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);

        // The pull loads the second page. pageIndex counts the pages loaded, so it reads 2
        // afterwards.
        AppRun.pull(feed.getView().findViewById(R.id.mSwipyRefreshLayout));
        AppRun.until("the next page", () -> feed.comments.size() > 10);
        assertEquals(2, feed.pageIndex);

        Comment first = feed.comments.get(0);
        // likeCounts is held as a string on the Comment; the test waits until the server's new
        // count has been written back into that same object.
        int likes = Integer.parseInt(first.likeCounts);
        row(list, 0).findViewById(R.id.btnLike).performClick();
        AppRun.until("the server's like", () -> first.likeCounts.equals(String.valueOf(likes + 1)));
        assertEquals("1", first.isLike);

        // The search field belongs to the home activity, not the fragment. The upper-case query
        // must still find a caption in lower case.
        AppRun.type(home.get(), R.id.etSearch, "CURRY");
        AppRun.until("the search", () -> list.getAdapter().getItemCount() == 1);
        assertTrue(((TextView) row(list, 0).findViewById(R.id.tvComment)).getText().toString().contains("curry"));
        // With text in the field, btnSearch clears it, and the adapter shows every loaded comment
        // again.
        AppRun.tap(home.get(), R.id.btnSearch);
        AppRun.until("the cleared search", () -> list.getAdapter().getItemCount() == feed.comments.size());

        // The comment's index in comments is used as its row position, which holds while no filter
        // is applied.
        int tagged = feed.comments.indexOf(feed.comments.stream().filter(c -> c.caption.contains("#sport")).findFirst().get());
        TextView text = row(list, tagged).findViewById(R.id.tvComment);
        ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[0].onClick(text);
        // Clicking the hashtag's span fills the search field with the tag without its "#" and
        // filters the list to fewer rows.
        AppRun.until("the hashtag filter", () -> list.getAdapter().getItemCount() < feed.comments.size());
        assertEquals("sport", ((EditText) home.get().findViewById(R.id.etSearch)).getText().toString());
        AppRun.tap(home.get(), R.id.btnSearch);
        AppRun.until("the cleared search", () -> list.getAdapter().getItemCount() == feed.comments.size());

        Comment reported = feed.comments.get(1);
        int before = feed.comments.size();
        // The row's more button shows a dialog whose positive button reports the post; once the
        // server answers, the post leaves comments and the list shrinks by one.
        row(list, 1).findViewById(R.id.btnMore).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.until("the reported post to leave", () -> feed.comments.size() == before - 1);
        assertFalse(feed.comments.contains(reported));
    }

    /**
     * Adds a post with a cropped photo and a unique caption, then expects it first in the feed
     * once the home resumes.
     */
    @Test
    public void addPostWithPhotoAndCaptionShowsInTheFeed() throws Exception {
        CommunityFragment feed = openFeed("post");
        AppRun.until("the first page", () -> feed.commentAdapter != null);
        // The add button starts AddPostActivity from the home; the test opens it from the started
        // intent.
        feed.getView().findViewById(R.id.btnAdd).performClick();
        AddPostActivity add = AppRun.open(AppRun.nextStarted(home.get()));

        // the user allowed the camera and the storage before; the gallery answers with a picture
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppRun.tap(add, R.id.btnCamera);
        // The gallery pick is started for a result with ACTION_PICK, and the picture file comes
        // back as the result's data Uri.
        ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The path is relative to the directory the tests run in.
        File photo = new File("stubs/phone/post-photo.png");
        shadowOf(add).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        // ucrop's screen crops the picture into the output Uri that startCrop chose
        ShadowActivity.IntentForResult crop = shadowOf(add).getNextStartedActivityForResult();
        // 69 is the request code ucrop starts its crop screen with (UCrop.REQUEST_CROP).
        assertEquals(69, crop.requestCode);
        Activity ucrop = AppRun.open(crop.intent);
        // The crop view loads the picture in the background, so the crop action is pressed only
        // once a drawable is set.
        AppRun.until("the picture in ucrop", () -> ((UCropView) ucrop.findViewById(com.yalantis.ucrop.R.id.ucrop)).getCropImageView().getDrawable() != null);
        ucrop.findViewById(com.yalantis.ucrop.R.id.menu_crop).performClick();
        AppRun.until("the crop", ucrop::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(ucrop).getResultCode());
        shadowOf(add).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(ucrop).getResultIntent());
        // The output Uri extra names the file the crop screen wrote; a non-empty file shows the
        // crop was saved before the post is sent.
        Uri output = crop.intent.getParcelableExtra("com.yalantis.ucrop.OutputUri");
        assertTrue(new File(output.getPath()).length() > 0);

        // nanoTime makes the caption unique on a server that keeps every post of the run, so the
        // feed's first post can be matched exactly.
        String caption = "Ma balade #marche " + System.nanoTime();
        AppRun.type(add, R.id.etMessage, caption);
        AppRun.tap(add, R.id.btnPost);
        AppRun.until("the post to be sent", add::isFinishing);

        // Pausing and resuming the home makes the feed load again, which puts the new post at the
        // top.
        home.pause().resume();
        AppRun.until("the new post in the feed", () -> !feed.comments.isEmpty() && feed.comments.get(0).caption.equals(caption));
        // The stored media name keeps the extension of the cropped PNG.
        assertTrue(feed.comments.get(0).imageVideo.endsWith(".png"));
    }

    @Test
    public void addPostRefusesAnEmptyCaption() throws Exception {
        // An empty message must stop at a toast and leave the screen open.
        CommunityFragment feed = openFeed("empty");
        feed.getView().findViewById(R.id.btnAdd).performClick();
        AddPostActivity add = AppRun.open(AppRun.nextStarted(home.get()));
        AppRun.tap(add, R.id.btnPost);
        assertEquals(add.getString(R.string.PleaseAddwhatsInYourMing), ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
    }

    /** A video post found through the search field still shows its play button. */
    @Test
    public void searchedVideoPostKeepsItsPlayButton() throws Exception {
        // The video post is made through the API rather than the screen. Its multipart fields are
        // the user id, the type "2", the caption and the mp4 file under "image_video".
        String poster = AppRun.newUser("video").getString("id");
        File clip = new File("stubs/phone/steps/clip.mp4");
        MediaType text = MediaType.parse("text/plain");
        assertEquals("true", AppRun.server(AppRun.service().addPost(RequestBody.create(text, poster), RequestBody.create(text, "2"),
                RequestBody.create(text, "Ma zumba du soir"), MultipartBody.Part.createFormData("image_video", clip.getName(),
                        RequestBody.create(MediaType.parse("video/mp4"), clip)))).getString("status"));
        CommunityFragment feed = openFeed("video");
        RecyclerView list = feed.getView().findViewById(R.id.recycleViewFreeCommunity);
        AppRun.until("the first page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        // The newest post heads the page, so the one just sent comes first, with type "2".
        assertEquals("2", feed.comments.get(0).isType);

        AppRun.type(home.get(), R.id.etSearch, "zumba");
        AppRun.until("the search", () -> list.getAdapter().getItemCount() == 1);
        // After the search filter, the row must still show the play button that its type calls
        // for.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.btnPlay).getVisibility());
    }

    /** The first page fails offline, then arrives only after the phone has turned: the feed stays usable. */
    @Test
    public void aFirstPageThatFailsOrOutlivesItsScreenLeavesTheFeedUsable() throws Exception {
        // The user logs in and the home is built while the API address still names the server.
        home = Robolectric.buildActivity(HomeFreeActivity.class, AppRun.logIn(AppRun.newUser("offline").getString("email"), AppRun.PASSWORD)).setup();
        String api = System.getProperty("meltefen.api.url");
        int closed;
        // Port 0 lets the system pick a free port. Closing the socket at once leaves a port
        // nothing listens on, so connections to it are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        // Only the tab opened inside the try sees the changed address. finally restores the
        // original even if the wait fails, because later tests in the run read the same property.
        System.setProperty("meltefen.api.url", "http://127.0.0.1:" + closed + "/api/");
        CommunityFragment offline;
        try {
            offline = communityTab();
            // The progress dialog closing marks the end of the failed request.
            AppRun.until("the failed page", () -> !offline.progressDialog.isShowing());
        } finally {
            System.setProperty("meltefen.api.url", api);
        }
        AppRun.type(home.get(), R.id.etSearch, "curry");
        // After the failure, typing a search still shows the clear button, so the feed keeps
        // responding.
        assertEquals(View.VISIBLE, offline.getView().findViewById(R.id.btnSearch).getVisibility());

        // Tapping the tab again adds a new fragment. executePendingTransactions commits it at
        // once, so findFragmentByTag finds it under "fav".
        AppRun.tap(home.get(), R.id.btnFavourite);
        home.get().getSupportFragmentManager().executePendingTransactions();
        CommunityFragment turned = (CommunityFragment) home.get().getSupportFragmentManager().findFragmentByTag("fav");
        // recreate destroys and rebuilds the home as a rotation would, while the turned fragment's
        // first page may still be loading; that fragment's progress dialog must still close.
        home.recreate();
        AppRun.until("the page of the turned screen", () -> !turned.progressDialog.isShowing());
    }

    /** Signs a new user up, logs in, starts the free home and taps its Community tab. */
    private CommunityFragment openFeed(String name) throws Exception {
        // The home starts from the intent the login screen started.
        home = Robolectric.buildActivity(HomeFreeActivity.class, AppRun.logIn(AppRun.newUser(name).getString("email"), AppRun.PASSWORD)).setup();
        return communityTab();
    }

    private CommunityFragment communityTab() {
        AppRun.tap(home.get(), R.id.btnFavourite);
        CommunityFragment[] feed = new CommunityFragment[1];
        // The fragment is added after the tap has been handled. The loop keeps the last
        // CommunityFragment in the list that has a view, which is the one on screen.
        AppRun.until("the community tab", () -> {
            List<Fragment> shown = home.get().getSupportFragmentManager().getFragments();
            for (Fragment f : shown) if (f instanceof CommunityFragment && f.getView() != null) feed[0] = (CommunityFragment) f;
            return feed[0] != null;
        });
        return feed[0];
    }

    private static View row(RecyclerView list, int position) {
        // Scrolling first makes the RecyclerView lay the row out, since only laid-out rows have
        // holders.
        list.scrollToPosition(position);
        AppRun.until("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}

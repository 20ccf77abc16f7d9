/*
 * Robolectric tests of start-up routing: splash to onboarding and login, a splash with no network,
 * login to the free or paid home, and shared links that open an item's detail. Each step reads the
 * next intent an activity started from its shadow and, where needed, opens it with AppRun.open.
 * This follows chains such as splash, then home, then item detail. Links are resolved through the
 * package manager, so the manifest's intent filters pick the handler, as the system would.
 */
package app.meltefen;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.meltefen.activity.HomeFreeActivity;
import app.meltefen.activity.HomePaidActivity;
import app.meltefen.activity.ItemDetailActivity;
import app.meltefen.activity.LoginActivity;
import app.meltefen.activity.OnBoardingActivity;
import app.meltefen.activity.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void start() {
        AppRun.startProviders();
    }

    @Test
    public void firstRunShowsOnboardingPagesThenLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // On a first run, the splash's next started activity must be the onboarding.
        Intent onboarding = AppRun.nextStarted(splash);
        assertEquals(OnBoardingActivity.class.getName(), onboarding.getComponent().getClassName());

        OnBoardingActivity pages = AppRun.open(onboarding);
        ViewPager pager = pages.findViewById(R.id.viewpager);
        assertEquals(0, pager.getCurrentItem());
        // The first page's right button moves the pager to page 1; on the last page it starts
        // login.
        clickOnPage(pager, 0);
        assertEquals(1, pager.getCurrentItem());
        clickOnPage(pager, 1);
        assertEquals(LoginActivity.class.getName(), AppRun.nextStarted(pages).getComponent().getClassName());
    }

    private static void clickOnPage(ViewPager pager, int page) {
        // Idling one second lets the pager finish scrolling and laying out pages before their
        // positions are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            // Pages sit side by side, each one pager width wide, so page 1 starts at left = width;
            // for example, with width 480, page 1's left is 480.
            if (child.getLeft() == page * pager.getWidth()) {
                child.findViewById(R.id.btnRight).performClick();
                return;
            }
        }
        // Reached when no child sits at that page's offset, for example when the pager has not
        // laid it out.
        throw new AssertionError("page " + page + " not shown");
    }

    @Test
    public void withoutConnectivityTheSplashToastsAndStays() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both the default network and the active network info are turned off, so any connectivity
        // check the splash makes finds none.
        shadowOf(connectivity).setDefaultNetworkActive(false);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Three seconds of idling lets the splash's delayed work run before the toast is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(splash.getString(R.string.internet_not_connected), ShadowToast.getTextOfLatestToast());
        // The splash must start nothing without a connection.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void loginLandsOnTheHomeThatIsPaidUserChooses() {
        assertEquals(HomeFreeActivity.class.getName(), logIn("free@meltefen.test", "free12345"));
        // The same login flow lands on a different home depending on the account, one free and one
        // paid.
        assertEquals(HomePaidActivity.class.getName(), logIn("paid@meltefen.test", "paid12345"));
    }

    @Test
    public void aSharedLinkOpensItsItemOnTheHomeAfterLoggingInAgain() {
        // users who logged in before, past the onboarding: the splash logs them in again with the stored account
        AppRun.logIn("free@meltefen.test", "free12345");
        // firstrun false makes the splash skip onboarding and go to the home with the stored
        // account.
        RuntimeEnvironment.getApplication().getSharedPreferences("myDiet", 0).edit().putBoolean("firstrun", false).commit();
        // The last path segment "Recipes-103" is split into the from extra "Recipes" and the id
        // "103".
        Intent recipe = openSharedLink("https://nutripal.example/deeplink/Recipes-103", HomeFreeActivity.class);
        assertEquals(ItemDetailActivity.class.getName(), recipe.getComponent().getClassName());
        assertEquals("Recipes", recipe.getStringExtra("from"));
        assertEquals("103", recipe.getStringExtra("id"));

        AppRun.logIn("paid@meltefen.test", "paid12345");
        Intent article = openSharedLink("https://nutripal.example/deeplink/Articles-201", HomePaidActivity.class);
        assertEquals(ItemDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("Articles", article.getStringExtra("from"));
        assertEquals("201", article.getStringExtra("id"));
        // a link without an item just starts the app
        assertNull(shadowOf(homeFromSharedLink("https://nutripal.example/deeplink", HomePaidActivity.class)).getNextStartedActivity());

        // A link on another host matches no filter of the app, so nothing resolves it.
        assertNull(resolve(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/deeplink/Recipes-103"))));
    }

    /** The system hands the link to the activity whose filter matches; returns what the home then starts. */
    private static Intent openSharedLink(String url, Class<?> home) {
        // Returns the next intent the home started, such as the item detail.
        return AppRun.nextStarted(homeFromSharedLink(url, home));
    }

    /** Opens the link as above and returns the home that the splash starts. */
    private static android.app.Activity homeFromSharedLink(String url, Class<?> home) {
        // BROWSABLE is added as a browser adds it for links, so only filters that accept browser
        // links match.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo handler = resolve(link);
        // The resolved handler is opened explicitly and cast to SplashActivity, so the link's
        // filter must belong to the splash.
        SplashActivity splash = AppRun.open(link.setClassName(handler.activityInfo.packageName, handler.activityInfo.name));
        Intent started = AppRun.nextStarted(splash);
        // The splash must start the expected home, which is then opened and returned.
        assertEquals(home.getName(), started.getComponent().getClassName());
        return AppRun.open(started);
    }

    private static ResolveInfo resolve(Intent link) {
        // MATCH_DEFAULT_ONLY keeps only filters with the DEFAULT category; null means no activity
        // handles the link.
        return RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, PackageManager.MATCH_DEFAULT_ONLY);
    }

    static String logIn(String email, String password) {
        // Returns only the class name of the activity that login started.
        return AppRun.logIn(email, password).getComponent().getClassName();
    }
}

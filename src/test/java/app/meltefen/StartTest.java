package app.meltefen;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.meltefen.activity.HomeFreeActivity;
import app.meltefen.activity.HomePaidActivity;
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
        Intent onboarding = AppRun.nextStarted(splash);
        assertEquals(OnBoardingActivity.class.getName(), onboarding.getComponent().getClassName());

        OnBoardingActivity pages = AppRun.open(onboarding);
        ViewPager pager = pages.findViewById(R.id.viewpager);
        assertEquals(0, pager.getCurrentItem());
        clickOnPage(pager, 0);
        assertEquals(1, pager.getCurrentItem());
        clickOnPage(pager, 1);
        assertEquals(LoginActivity.class.getName(), AppRun.nextStarted(pages).getComponent().getClassName());
    }

    private static void clickOnPage(ViewPager pager, int page) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getLeft() == page * pager.getWidth()) {
                child.findViewById(R.id.btnRight).performClick();
                return;
            }
        }
        throw new AssertionError("page " + page + " not shown");
    }

    @Test
    public void withoutConnectivityTheSplashToastsAndStays() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setDefaultNetworkActive(false);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(splash.getString(R.string.internet_not_connected), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void loginLandsOnTheHomeThatIsPaidUserChooses() {
        assertEquals(HomeFreeActivity.class.getName(), logIn("free@meltefen.test", "free12345"));
        assertEquals(HomePaidActivity.class.getName(), logIn("paid@meltefen.test", "paid12345"));
    }

    static String logIn(String email, String password) {
        return AppRun.logIn(email, password).getComponent().getClassName();
    }
}

/*
 * Shows the onboarding pages in a ViewPager with a worm-style dot indicator, with French forced as
 * the locale. onCreate applies the locale, inflates the layout, gives the pager a
 * SectionPagerAdapter that also receives the pager itself, and binds the indicator to that pager.
 */
package app.meltefen.activity;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import app.adapter.SectionPagerAdapter;
import app.meltefen.R;

import androidx.appcompat.app.AppCompatActivity;

import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import java.util.LinkedHashMap;
import java.util.Locale;

public final class OnBoardingActivity extends AppCompatActivity {

    public OnBoardingActivity() {
        // View cache map that is created but never kept
        new LinkedHashMap<>();
    }

    @Override
    public void onCreate(Bundle savedinstances) {
        super.onCreate(savedinstances);
        Locale locale = new Locale("fr");
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
        // The locale is applied before inflation, so the layout's strings resolve in French.
        setContentView(R.layout.activity_on_boarding);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        WormDotsIndicator wormDotsIndicator = (WormDotsIndicator) findViewById(R.id.worm_dots_indicator);
        viewPager.setAdapter(new SectionPagerAdapter(this, viewPager));
        wormDotsIndicator.setViewPager(viewPager);
    }
}

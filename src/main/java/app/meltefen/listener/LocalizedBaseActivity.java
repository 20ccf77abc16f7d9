/*
 * Base for screens that apply a stored language before showing their layout. onCreate creates the
 * preference helpers and sets the locale from the language preferences. It then updates the
 * resource configuration, and only after that inflates the layout each subclass names through
 * getLayoutResId. The class also inflates the shared main menu and handles the home item by
 * navigating up to the declared parent, or by finishing when there is none.
 */
package app.meltefen.listener;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NavUtils;

import app.common.LanguagePrefs;
import app.common.PreferenceStore;
import app.meltefen.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

public abstract class LocalizedBaseActivity extends AppCompatActivity {

    /**
     * Both fields are created in onCreate, so they are null until super.onCreate has run in the
     * subclass.
     */
    public PreferenceStore appHelper;
    public LanguagePrefs languagePrefs;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        super.onCreateOptionsMenu(menu);
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");

        // Both the platform home id and the app's own R.id.home are treated as the up button.
        if (item.getItemId() == android.R.id.home || item.getItemId() == R.id.home) {
            if (NavUtils.getParentActivityIntent(this) == null) {
                finish();
            } else {
                Intent upIntent = NavUtils.getParentActivityIntent(this);
                if (upIntent == null) {
                    throw new IllegalArgumentException("Activity " + this.getClass().getSimpleName() + " does not have a parent activity name specified. (Did you forget to add the android.support.PARENT_ACTIVITY <meta-data>  element in your manifest?)");
                } else {
                    navigateUpTo((upIntent));
                }
            }
        }

        // super isn't called and true is returned for every item, so each selection counts as
        // handled here.
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appHelper = new PreferenceStore(this);
        languagePrefs =  new LanguagePrefs(this);
        languagePrefs.setLanguage("fr");
        String languageToLoad = languagePrefs.getLanguage();
        Intrinsics.checkNotNullParameter(this, "context");
        Intrinsics.checkNotNullParameter(languageToLoad, "languageToLoad");
        // The locale becomes the JVM default and is pushed into the resource configuration before
        // setContentView, so the layout inflates with strings for that language.
        Locale locale = new Locale(languageToLoad);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        this.getResources().updateConfiguration(config, this.getResources().getDisplayMetrics());
        setContentView(getLayoutResId());
    }

    public abstract int getLayoutResId();

    /**
     * View lookup used by listeners of screens that keep no view cache of their own.
     */
    public android.view.View findCachedView(int id) {
        // Each call searches the view hierarchy again; an id not found in the current layout
        // yields null.
        return findViewById(id);
    }
}

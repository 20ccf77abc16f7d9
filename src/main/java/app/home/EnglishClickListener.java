/*
 * Switches MoreFreeFragment to English when clicked. It stores "en" in the fragment's
 * LanguagePrefs, sets the process default locale and the activity's resource configuration to
 * English, hides the language popup, and then passes "en" to fragment.requestPayment.
 */
package app.home;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;

import app.meltefen.R;

import app.common.LanguagePrefs;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class EnglishClickListener implements View.OnClickListener {
   public final MoreFreeFragment fragment;

   public EnglishClickListener(MoreFreeFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      MoreFreeFragment fragment = this.fragment;
      int ZERO = MoreFreeFragment.ZERO;
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      LanguagePrefs languagePrefs = fragment.apiClient;
      Intrinsics.checkNotNull(languagePrefs);
      languagePrefs.setLanguage("en");
      Context context = fragment.requireActivity();
      Intrinsics.checkNotNullExpressionValue(context, "requireActivity()");
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter("en", "languageToLoad");
      // Locale.setDefault changes the default for the whole process, and updateConfiguration
      // applies the locale to the activity's resources. Strings resolved after this point use
      // English resources, while views already inflated keep the text they hold.
      Locale locale = new Locale("en");
      Locale.setDefault(locale);
      Configuration configuration = new Configuration();
      configuration.locale = locale;
      Resources resources = context.getResources();
      resources.updateConfiguration(configuration, resources.getDisplayMetrics());
      // The touch listener is attached and the popup hidden before requestPayment runs, so that
      // call starts with the popup already closed.
      fragment.findCachedView(R.id.viewDisable).setOnTouchListener(DisabledTouchListener.instance);
      ((FrameLayout) fragment.findCachedView(R.id.languagePop)).setVisibility(View.GONE);
      fragment.requestPayment("en");
   }

}

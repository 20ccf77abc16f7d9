/*
 * Switches the app to French in a fixed order: it saves "fr" through the fragment's apiClient,
 * sets a French Locale as the process default and on the activity's resources, swaps the
 * viewDisable touch listener, hides the languagePop frame, and then calls requestPayment with
 * "fr". All the steps run synchronously on the click.
 */
package app.home;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.widget.FrameLayout;

import app.common.LanguagePrefs;
import app.meltefen.R;

import j.k.b.Intrinsics;

import java.util.Locale;

/** Switches the app to French and shows payment flow. */
public final class LanguageSwitchClickListener implements View.OnClickListener {
    /** Host fragment whose language setting, views, and payment flow are updated. */
    public final MoreFreeFragment fragment;
    /** @param fragment detail fragment that owns language and payment controls */
    public LanguageSwitchClickListener(final MoreFreeFragment fragment) { this.fragment = fragment; }
    @Override public void onClick(final View it) {
        Intrinsics.f(fragment, "this$0");
        LanguagePrefs apiClient = fragment.apiClient;
        // checkNotNull throws if the fragment's apiClient was never set, so the click fails before
        // any locale or view change.
        kotlin.jvm.internal.Intrinsics.checkNotNull(apiClient);
        apiClient.setLanguage("fr");
        final String paymentLanguage = "fr";
        final Context context = fragment.requireActivity();
        Intrinsics.e(context, "requireActivity()");
        Intrinsics.f(context, "context");
        Intrinsics.f(paymentLanguage, "languageToLoad");
        final Locale locale = new Locale(paymentLanguage);
        Locale.setDefault(locale);
        final Configuration configuration = new Configuration();
        configuration.locale = locale;
        // After this call, strings resolved through this activity's resources use the French
        // locale.
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
        fragment.findCachedView(R.id.viewDisable).setOnTouchListener(PassThroughTouchListener.INSTANCE);
        ((FrameLayout) fragment.findCachedView(R.id.languagePop)).setVisibility(View.GONE);
        fragment.requestPayment("fr");
    }
}

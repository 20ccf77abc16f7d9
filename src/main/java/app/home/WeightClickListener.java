/*
 * Routes a tap on the weight entry by two stored flags: a paid user goes straight to adding a
 * weight, a curve subscriber goes to the weight screen, and anyone else gets the layoutWeight
 * purchase panel. Each flag counts only when it equals the exact string "true", so any other
 * value, including a missing one, counts as false. The panel's buttons are rewired on every tap
 * that shows it, and each new listener replaces the earlier one.
 */
package app.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.PreferenceStore;
import app.meltefen.R;
import app.meltefen.activity.AddMyWeightActivity;
import app.meltefen.activity.MyWeightActivity;

import j.k.b.Intrinsics;

/** Opens weight screens or the weight purchase prompt. */
public final class WeightClickListener implements View.OnClickListener {
    /** Host fragment whose preferences, paywall panel, and screens are used. */
    public final MoreFreeFragment fragment;
    /** @param fragment detail fragment that owns navigation and paywall state */
    public WeightClickListener(final MoreFreeFragment fragment) { this.fragment = fragment; }
    @Override public void onClick(final View it) {
        Intrinsics.f(fragment, "this$0");
        PreferenceStore prefs = fragment.prefs;
        kotlin.jvm.internal.Intrinsics.checkNotNull(prefs);
        // isPaidUser is checked first, so a user with both flags set opens AddMyWeightActivity and
        // not MyWeightActivity.
        if (kotlin.jvm.internal.Intrinsics.areEqual(prefs.getString("isPaidUser"), "true")) {
            final Intent intent = new Intent(fragment.getActivity(), AddMyWeightActivity.class);
            final Activity activity = fragment.getActivity();
            // getActivity returns null once the fragment is detached, and the tap is then dropped.
            if (activity == null) {
                return;
            } else {
                activity.startActivity(intent);
            }
        } else {
            // prefs is read and checked again here, and both checks throw if the fragment has no
            // preference store.
            PreferenceStore prefs2 = fragment.prefs;
            kotlin.jvm.internal.Intrinsics.checkNotNull(prefs2);
            // For subscribers the purchase panel is hidden before the weight screen opens, so it
            // is not left showing behind it.
            if (kotlin.jvm.internal.Intrinsics.areEqual(prefs2.getString("isCurveSubscribed"), "true")) {
                ((LinearLayout) fragment.rootView.findViewById(R.id.layoutWeight)).setVisibility(View.GONE);
                final Intent intent = new Intent(fragment.getActivity(), MyWeightActivity.class);
                final Activity activity = fragment.getActivity();
                if (activity == null) {
                    return;
                } else {
                    activity.startActivity(intent);
                }
            } else {
                ((LinearLayout) fragment.rootView.findViewById(R.id.layoutWeight)).setVisibility(View.VISIBLE);
                ((TextView) fragment.rootView.findViewById(R.id.curveinfo)).setOnClickListener(CurveInfoClickListener.instance);
                ((TextView) fragment.rootView.findViewById(R.id.btnWeightAds)).setOnClickListener(new WeightPurchaseClickListener(fragment));
                ((TextView) fragment.rootView.findViewById(R.id.btnBottomSheetWeigbhtAds)).setOnClickListener(new WeightHideClickListener(fragment));
            }
        }
    }
}

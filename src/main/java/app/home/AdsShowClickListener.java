package app.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.meltefen.R;

import j.k.b.Intrinsics;

/** Shows ad removal prompt. */
public final class AdsShowClickListener implements View.OnClickListener {
    /** Host fragment whose ad panel and actions are wired. */
    public final MoreFreeFragment fragment;
    /** @param fragment detail fragment that owns the ad panel views */
    public AdsShowClickListener(final MoreFreeFragment fragment) { this.fragment = fragment; }
    /**
     * Each click shows the ads panel and sets new listeners on its buttons. These replace the ones
     * from earlier clicks rather than adding to them.
     */
    @Override public void onClick(final View v) {
        Intrinsics.f(fragment, "this$0");
        ((LinearLayout) fragment.rootView.findViewById(R.id.layoutAds)).setVisibility(View.VISIBLE);
        ((TextView) fragment.rootView.findViewById(R.id.adsinfo)).setOnClickListener(AdsInfoClickListener.instance);
        ((TextView) fragment.rootView.findViewById(R.id.btnRemoveAds)).setOnClickListener(new AdsRemoveClickListener(fragment));
        ((TextView) fragment.rootView.findViewById(R.id.btnBottomSheetCancelAds)).setOnClickListener(new AdsHideClickListener(fragment));
    }
}

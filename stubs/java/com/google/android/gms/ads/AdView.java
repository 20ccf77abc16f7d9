// Stand-in for the Google Mobile Ads SDK's AdView (com.google.android.gms:play-services-ads), whose served
// versions don't fit the app's listeners: a plain banner slot showing a small "Annonce" placeholder. It never
// fetches anything; loadAd() reports onAdLoaded() to the listener set at that time.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener adListener;
    private boolean destroyed;

    public AdView(Context context) {
        this(context, null);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView label = new TextView(context);
        label.setText("Annonce");
        label.setTextSize(12f);
        label.setTextColor(Color.DKGRAY);
        label.setGravity(Gravity.CENTER);
        int pad = (int) (6 * context.getResources().getDisplayMetrics().density);
        label.setPadding(pad, pad, pad, pad);
        setBackgroundColor(Color.rgb(238, 238, 238));
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void loadAd(AdRequest request) {
        // Reported after the caller returns, so a listener set right after loadAd() still hears it.
        handler.post(() -> {
            if (!destroyed && adListener != null) adListener.onAdLoaded();
        });
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }
}

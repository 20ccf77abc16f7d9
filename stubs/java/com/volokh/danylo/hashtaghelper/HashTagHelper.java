// Stand-in for HashTagHelper (com.volokh.danylo.hashtaghelper), which no registry serves: colours every
// #tag in a TextView (now and whenever its text changes) and reports a tap on one, without the '#', to the
// OnHashTagClickListener.
package com.volokh.danylo.hashtaghelper;

import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import java.util.Map;
import java.util.WeakHashMap;

public final class HashTagHelper {
    public interface OnHashTagClickListener {
        void onHashTagClicked(String hashTag);
    }

    public static final class Creator {
        private Creator() {
        }

        public static HashTagHelper create(int color, OnHashTagClickListener listener) {
            return new HashTagHelper(color, listener);
        }
    }

    // One watcher per TextView, so a recycled row handled again does not pile up watchers.
    private static final Map<TextView, TextWatcher> WATCHERS = new WeakHashMap<>();

    private final int color;
    private final OnHashTagClickListener listener;
    private TextView textView;
    private boolean colouring;

    private HashTagHelper(int color, OnHashTagClickListener listener) {
        this.color = color;
        this.listener = listener;
    }

    public void handle(TextView view) {
        if (view == null) return;
        this.textView = view;
        TextWatcher old = WATCHERS.remove(view);
        if (old != null) view.removeTextChangedListener(old);
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!colouring) colour();
            }
        };
        view.addTextChangedListener(watcher);
        WATCHERS.put(view, watcher);
        if (listener != null) view.setMovementMethod(LinkMovementMethod.getInstance());
        colour();
    }

    private void colour() {
        CharSequence text = textView.getText();
        if (text == null) return;
        boolean editable = text instanceof Editable;
        Spannable spannable = editable ? (Spannable) text : new SpannableString(text);
        for (TagSpan span : spannable.getSpans(0, spannable.length(), TagSpan.class)) spannable.removeSpan(span);
        int i = 0;
        while (i < spannable.length()) {
            if (spannable.charAt(i) == '#') {
                // '_' counts as part of a tag here, while the library's HashTagHelper takes only
                // letters and digits unless extra characters are passed to Creator.create.
                int end = i + 1;
                while (end < spannable.length() && (Character.isLetterOrDigit(spannable.charAt(end)) || spannable.charAt(end) == '_')) end++;
                if (end > i + 1) {
                    spannable.setSpan(new TagSpan(spannable.subSequence(i + 1, end).toString()), i, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                i = end;
            } else {
                i++;
            }
        }
        if (!editable) {
            colouring = true;
            textView.setText(spannable, TextView.BufferType.SPANNABLE);
            colouring = false;
        }
    }

    private final class TagSpan extends ClickableSpan {
        private final String tag;

        TagSpan(String tag) {
            this.tag = tag;
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            paint.setColor(color);
            paint.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            if (listener != null) listener.onHashTagClicked(tag);
        }
    }
}

/*
 * Chart marker popup that shows the month and weight of a highlighted point, drawn centred above
 * it. refreshContent takes the weight from the entry's y value and the month label from the months
 * list at the entry's x value. It then fills two text views looked up through a small id cache.
 */
package app.common;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.meltefen.R;


import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import j.k.b.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class WeightMarkerView extends MarkerView {
    public ArrayList<Entry> entries;
    public ArrayList<String> months;
    public float posx;
    public float posy;
    public Map<Integer, View> viewCache;

    public WeightMarkerView(Context context, int ln, ArrayList<Entry> entries, ArrayList<String> months) {
        super((Context) context, ln);
        Intrinsics.f(context, "context");
        Intrinsics.f(entries, "entries");
        Intrinsics.f(months, "months");
        viewCache = new LinkedHashMap<>();
        this.entries = entries;
        this.months = months;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        Entry e1 = e;
        // The weight is floored to two decimals, e.g. 72.456 becomes 72.45. It is stored with setX
        // and read back through getX to build the label " 72.45 " followed by the kilos string.
        setX((float) (Math.floor(e1.getY() * (double) 100) / (double) 100));
        String s = " " + getX() + " " + getContext().getResources().getString(R.string.kilos);
        // The month label begins with the space this builder starts with.
        StringBuilder builder = AppUtils.newStringBuilder(' ');
        kotlin.jvm.internal.Intrinsics.checkNotNull(e1);
        // getX() is cast to int and used as an index into months. months needs an element for every
        // such index, or get() throws IndexOutOfBoundsException.
        String s1 = builder.append(months.get((int) e1.getX())).toString();
        ((TextView)findViewCached(R.id.tvMonth)).setText(((CharSequence)s1));
        ((TextView)findViewCached(R.id.tvWeight)).setText(((CharSequence)s));
        // The superclass call comes after the text updates because it measures and lays out the
        // marker with the new text.
        super.refreshContent(e1, highlight);
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float f, float f1) {
        // Shifts the drawing origin left by half the width and up by the full height plus 10
        // pixels, so the marker sits centred above the point with a 10 pixel gap.
        return new MPPointF(-((float)getWidth() / (float)2), (float)-getHeight() - (float)10);
    }

    /**
     * Looks each id up once; only non-null results are cached, so an id that is not found is
     * searched again on every call.
     */
    public View findViewCached(int i) {
        View view1 = (View)viewCache.get(Integer.valueOf(i));
        View view = view1;
        if (view1 == null) {
            view1 = findViewById(i);
            view = view1;
            if (view1 != null) {
                viewCache.put(Integer.valueOf(i), view1);
                view = view1;
            }
        }
        return view;
    }

    public final ArrayList<Entry> getEntries() {
        return entries;
    }

    public final ArrayList<String> getMonths() {
        return months;
    }

    public final float getPosx() {
        return posx;
    }

    public final float getPosy() {
        return posy;
    }

    public final void setEntries(ArrayList<Entry> arraylist) {
        Intrinsics.f(arraylist, "<set-?>");
        entries = arraylist;
    }

    public final void setMonths(ArrayList<String> arraylist) {
        Intrinsics.f(arraylist, "<set-?>");
        months = arraylist;
    }

    public final void setPosx(float f) {
        posx = f;
    }

    public final void setPosy(float f) {
        posy = f;
    }
}

// Stand-in for MPAndroidChart's CombinedChart (com.github.PhilJay:MPAndroidChart), which no registry serves:
// a view that draws its line data (linear or cubic lines, circles, values), the left/right y axes with grid
// lines, the x axis labels, and a marker for the point the user taps; animateX reveals the lines left to right.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Only the line data of the CombinedData is ever read and drawn here, while the library's
 * CombinedChart also draws bar, scatter, candle and bubble data. The legend and description are
 * kept for their getters but never drawn, unlike in the library, which draws both.
 */
public class CombinedChart extends View {
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF content = new RectF();
    /**
     * Values always get one decimal here (70 shows as 70.0 in an English locale), while the
     * library's default value formatter picks the number of decimals from the data's range.
     */
    private final DecimalFormat valueFormat = new DecimalFormat("###,###,##0.0");
    private CombinedData data;
    private IMarker marker;
    private Highlight highlighted;
    /**
     * Defaults to true in this stub, while the library leaves the grey grid background off until
     * setDrawGridBackground(true) is called.
     */
    private boolean drawGridBackground = true;
    private boolean scaleEnabled = true;
    private String noDataText = "No chart data available.";
    private int noDataTextColor = Color.rgb(247, 189, 51);
    private float extraLeft, extraTop, extraRight, extraBottom;
    private float phaseX = 1f;
    private ValueAnimator animator;

    public CombinedChart(Context context) {
        this(context, null);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextSize(Utils.convertDpToPixel(10f));
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    /** The stand-in never zooms; the flag is only kept. */
    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setNoDataTextColor(int color) {
        noDataTextColor = color;
    }

    /** Extra space around the drawing, in dp. */
    public void setExtraLeftOffset(float offset) {
        extraLeft = Utils.convertDpToPixel(offset);
    }

    public void setExtraTopOffset(float offset) {
        extraTop = Utils.convertDpToPixel(offset);
    }

    public void setExtraRightOffset(float offset) {
        extraRight = Utils.convertDpToPixel(offset);
    }

    public void setExtraBottomOffset(float offset) {
        extraBottom = Utils.convertDpToPixel(offset);
    }

    public IMarker getMarker() {
        return marker;
    }

    public void setMarker(IMarker marker) {
        this.marker = marker;
    }

    public CombinedData getData() {
        return data;
    }

    public void setData(CombinedData data) {
        this.data = data;
        this.highlighted = null;
        invalidate();
    }

    /** Drops the data and the highlight; the chart then shows the no-data text. */
    public void clear() {
        data = null;
        highlighted = null;
        invalidate();
    }

    /** Reveals the lines from left to right over the given time. */
    public void animateX(int durationMillis, Easing.EasingFunction easing) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(easing);
        animator.addUpdateListener(a -> {
            phaseX = (float) a.getAnimatedValue();
            invalidate();
        });
        phaseX = 0f;
        animator.start();
    }

    private List<LineDataSet> dataSets() {
        if (data == null || data.getLineData() == null) return new ArrayList<>();
        return data.getLineData().getDataSets();
    }

    private boolean hasEntries() {
        for (LineDataSet set : dataSets()) if (!set.getEntries().isEmpty()) return true;
        return false;
    }

    private YAxis axisFor(LineDataSet set) {
        return set.getAxisDependency() == YAxis.AxisDependency.RIGHT ? axisRight : axisLeft;
    }

    private void calculateRanges() {
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE;
        float[] left = {Float.MAX_VALUE, -Float.MAX_VALUE};
        float[] right = {Float.MAX_VALUE, -Float.MAX_VALUE};
        for (LineDataSet set : dataSets()) {
            float[] y = set.getAxisDependency() == YAxis.AxisDependency.RIGHT ? right : left;
            for (Entry e : set.getEntries()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                y[0] = Math.min(y[0], e.getY());
                y[1] = Math.max(y[1], e.getY());
            }
        }
        // An axis without data of its own follows the other one
        if (left[0] > left[1]) left = right;
        if (right[0] > right[1]) right = left;
        xAxis.calculate(xMin, xMax);
        axisLeft.calculate(left[0], left[1]);
        axisRight.calculate(right[0], right[1]);
    }

    private float px(float x) {
        float min = xAxis.getAxisMinimum(), max = xAxis.getAxisMaximum();
        return content.left + (x - min) / (max - min) * content.width();
    }

    private float py(YAxis axis, float y) {
        float min = axis.getAxisMinimum(), max = axis.getAxisMaximum();
        return content.bottom - (y - min) / (max - min) * content.height();
    }

    private float widestLabel(AxisBase axis) {
        float widest = 0f;
        for (float v : axis.computeLabelPositions()) widest = Math.max(widest, textPaint.measureText(axis.getFormattedLabel(v)));
        return widest;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasEntries()) {
            if (noDataText != null && !noDataText.isEmpty()) {
                textPaint.setColor(noDataTextColor);
                textPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
            }
            return;
        }
        calculateRanges();
        float gap = Utils.convertDpToPixel(5f);
        float textHeight = textPaint.getFontSpacing();
        float left = extraLeft + (axisLeft.isEnabled() ? widestLabel(axisLeft) + gap * 2 : gap);
        float right = extraRight + (axisRight.isEnabled() ? widestLabel(axisRight) + gap * 2 : gap);
        boolean xTop = xAxis.getPosition() == XAxis.XAxisPosition.TOP;
        float xSpace = xAxis.isEnabled() ? textHeight + gap : 0f;
        float top = extraTop + gap + (xTop ? xSpace : textHeight / 2);
        float bottom = extraBottom + gap + (xTop ? textHeight / 2 : xSpace);
        content.set(getPaddingLeft() + left, getPaddingTop() + top,
                getWidth() - getPaddingRight() - right, getHeight() - getPaddingBottom() - bottom);
        if (content.width() <= 0 || content.height() <= 0) return;

        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }
        drawYAxis(canvas, axisLeft, true, gap);
        drawYAxis(canvas, axisRight, false, gap);
        drawXAxis(canvas, xTop, gap);

        canvas.save();
        canvas.clipRect(content.left - gap, content.top - gap, content.right + gap, content.bottom + gap);
        for (LineDataSet set : dataSets()) drawDataSet(canvas, set);
        canvas.restore();
        for (LineDataSet set : dataSets()) drawValues(canvas, set);
        drawHighlight(canvas);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean isLeft, float gap) {
        if (!axis.isEnabled()) return;
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(isLeft ? Paint.Align.RIGHT : Paint.Align.LEFT);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(Utils.convertDpToPixel(1f));
        paint.setColor(Color.GRAY);
        float axisX = isLeft ? content.left : content.right;
        canvas.drawLine(axisX, content.top, axisX, content.bottom, paint);
        float textOffset = textPaint.getTextSize() / 3f;
        for (float v : axis.computeLabelPositions()) {
            float y = py(axis, v);
            if (axis.isDrawGridLinesEnabled()) {
                paint.setStrokeWidth(Utils.convertDpToPixel(1f) / 2f);
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
            canvas.drawText(axis.getFormattedLabel(v), isLeft ? axisX - gap : axisX + gap, y + textOffset, textPaint);
        }
    }

    private void drawXAxis(Canvas canvas, boolean xTop, float gap) {
        if (!xAxis.isEnabled()) return;
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.GRAY);
        float axisY = xTop ? content.top : content.bottom;
        paint.setStrokeWidth(Utils.convertDpToPixel(1f));
        canvas.drawLine(content.left, axisY, content.right, axisY, paint);
        float textY = xTop ? content.top - gap : content.bottom + gap + textPaint.getTextSize();
        for (float v : xAxis.computeLabelPositions()) {
            float x = px(v);
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setStrokeWidth(Utils.convertDpToPixel(1f) / 2f);
                canvas.drawLine(x, content.top, x, content.bottom, paint);
            }
            canvas.drawText(xAxis.getFormattedLabel(v), x, textY, textPaint);
        }
    }

    /** How many entries of the set the animation has revealed so far. */
    private int visibleCount(LineDataSet set) {
        int count = set.getEntries().size();
        return Math.max(0, Math.min(count, (int) Math.ceil(count * phaseX)));
    }

    private void drawDataSet(Canvas canvas, LineDataSet set) {
        List<Entry> entries = set.getEntries();
        int count = visibleCount(set);
        if (count == 0) return;
        YAxis axis = axisFor(set);
        Path path = new Path();
        Entry first = entries.get(0);
        path.moveTo(px(first.getX()), py(axis, first.getY()));
        if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
            // The intensity is fixed at 0.2 here, while the library takes it from the data set's
            // setCubicIntensity, whose default is also 0.2.
            float intensity = 0.2f;
            for (int j = 1; j < count; j++) {
                Entry prevPrev = entries.get(Math.max(j - 2, 0));
                Entry prev = entries.get(j - 1);
                Entry cur = entries.get(j);
                Entry next = entries.get(Math.min(j + 1, entries.size() - 1));
                float prevDx = (px(cur.getX()) - px(prevPrev.getX())) * intensity;
                float prevDy = (py(axis, cur.getY()) - py(axis, prevPrev.getY())) * intensity;
                float curDx = (px(next.getX()) - px(prev.getX())) * intensity;
                float curDy = (py(axis, next.getY()) - py(axis, prev.getY())) * intensity;
                path.cubicTo(px(prev.getX()) + prevDx, py(axis, prev.getY()) + prevDy,
                        px(cur.getX()) - curDx, py(axis, cur.getY()) - curDy,
                        px(cur.getX()), py(axis, cur.getY()));
            }
        } else {
            // Every mode other than CUBIC_BEZIER is drawn with straight segments here, while the
            // library draws its STEPPED and HORIZONTAL_BEZIER modes in their own shapes.
            for (int j = 1; j < count; j++) path.lineTo(px(entries.get(j).getX()), py(axis, entries.get(j).getY()));
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(set.getLineWidth());
        paint.setColor(set.getColor());
        canvas.drawPath(path, paint);
        if (set.isDrawCirclesEnabled()) {
            paint.setStyle(Paint.Style.FILL);
            float radius = set.getCircleRadius();
            for (int j = 0; j < count; j++) {
                float x = px(entries.get(j).getX()), y = py(axis, entries.get(j).getY());
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, radius, paint);
                paint.setColor(Color.WHITE);
                canvas.drawCircle(x, y, radius / 2f, paint);
            }
        }
    }

    private void drawValues(Canvas canvas, LineDataSet set) {
        // Values are drawn for any number of entries here, while the library stops drawing value
        // labels once the chart holds more entries than its max visible value count, 100 by
        // default.
        if (!set.isDrawValuesEnabled() || set.getValueTextSize() <= 0f) return;
        YAxis axis = axisFor(set);
        float offset = set.getCircleRadius() * 1.75f;
        if (!set.isDrawCirclesEnabled()) offset /= 2f;
        textPaint.setColor(set.getValueTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        float size = textPaint.getTextSize();
        textPaint.setTextSize(set.getValueTextSize());
        List<Entry> entries = set.getEntries();
        for (int j = 0, n = visibleCount(set); j < n; j++) {
            Entry e = entries.get(j);
            float x = px(e.getX()), y = py(axis, e.getY());
            if (x >= content.left && x <= content.right) {
                canvas.drawText(valueFormat.format(e.getY()), x, y - offset, textPaint);
            }
        }
        textPaint.setTextSize(size);
    }

    private void drawHighlight(Canvas canvas) {
        if (highlighted == null) return;
        List<LineDataSet> sets = dataSets();
        if (highlighted.getDataSetIndex() >= sets.size()) return;
        LineDataSet set = sets.get(highlighted.getDataSetIndex());
        Entry entry = null;
        for (Entry e : set.getEntries()) {
            if (e.getX() == highlighted.getX() && e.getY() == highlighted.getY()) entry = e;
        }
        if (entry == null) return;
        float x = px(entry.getX()), y = py(axisFor(set), entry.getY());
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(Utils.convertDpToPixel(0.5f));
        paint.setColor(set.getHighLightColor());
        canvas.drawLine(x, content.top, x, content.bottom, paint);
        canvas.drawLine(content.left, y, content.right, y, paint);
        if (marker != null) {
            marker.refreshContent(entry, highlighted);
            marker.draw(canvas, x, y);
        }
    }

    /** A tap highlights the nearest point (by x) and shows the marker there; tapping it again clears it. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a tap is handled here: the library also supports dragging the highlight, pinch and
        // double-tap zoom, and fling.
        if (!hasEntries() || content.width() <= 0) return super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_DOWN) return true;
        if (event.getAction() != MotionEvent.ACTION_UP) return true;
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        List<LineDataSet> sets = dataSets();
        for (int i = 0; i < sets.size(); i++) {
            for (Entry e : sets.get(i).getEntries()) {
                float dx = Math.abs(px(e.getX()) - event.getX());
                if (dx < bestDistance) {
                    bestDistance = dx;
                    best = new Highlight(e.getX(), e.getY(), i);
                }
            }
        }
        if (best != null && highlighted != null && best.getX() == highlighted.getX()
                && best.getY() == highlighted.getY() && best.getDataSetIndex() == highlighted.getDataSetIndex()) {
            highlighted = null;
        } else {
            highlighted = best;
        }
        performClick();
        invalidate();
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}

// Stand-in for MPAndroidChart's AxisBase (com.github.PhilJay:MPAndroidChart), which no registry serves:
// an axis's range (fixed or taken from the data), label spacing, label formatter and grid-line switch.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

public abstract class AxisBase extends ComponentBase {
    private static final int LABEL_COUNT = 6;

    private boolean customAxisMin;
    private boolean customAxisMax;
    private float axisMinimum;
    private float axisMaximum;
    private float granularity = 1f;
    private boolean granularityEnabled;
    private ValueFormatter valueFormatter;
    private boolean drawGridLines = true;

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public void setAxisMinimum(float min) {
        customAxisMin = true;
        axisMinimum = min;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    public void setAxisMaximum(float max) {
        customAxisMax = true;
        axisMaximum = max;
    }

    public float getGranularity() {
        return granularity;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
        this.granularityEnabled = true;
    }

    public boolean isGranularityEnabled() {
        return granularityEnabled;
    }

    public void setGranularityEnabled(boolean enabled) {
        this.granularityEnabled = enabled;
    }

    /**
     * Returns null until a formatter is set in this stub, unlike MPAndroidChart, which then
     * creates and returns a default formatter.
     */
    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawGridLines(boolean enabled) {
        this.drawGridLines = enabled;
    }

    /** Sets the range from the data unless fixed; {@code spaceBottom}/{@code spaceTop} are percent of the range. */
    protected void calculate(float dataMin, float dataMax, float spaceBottom, float spaceTop) {
        float min = dataMin;
        float max = dataMax;
        if (Math.abs(max - min) == 0f) {
            max += 1f;
            min -= 1f;
        }
        // The space percentages are taken of the data range even when a bound is fixed, unlike
        // MPAndroidChart's YAxis, which includes a fixed bound in the range it takes them of.
        float range = Math.abs(max - min);
        if (!customAxisMin) axisMinimum = min - range / 100f * spaceBottom;
        if (!customAxisMax) axisMaximum = max + range / 100f * spaceTop;
        if (Math.abs(axisMaximum - axisMinimum) == 0f) {
            axisMaximum += 1f;
            axisMinimum -= 1f;
        }
    }

    /** Where labels and grid lines go: round steps (at least the granularity when enabled) inside the range. */
    public float[] computeLabelPositions() {
        double range = Math.abs(axisMaximum - axisMinimum);
        if (range <= 0 || Double.isInfinite(range)) return new float[0];
        double interval = roundToNextSignificant(range / LABEL_COUNT);
        if (granularityEnabled && interval < granularity) interval = granularity;
        if (interval <= 0) return new float[0];
        double magnitude = roundToNextSignificant(Math.pow(10, (int) Math.log10(interval)));
        if (magnitude > 0 && (int) (interval / magnitude) > 5) interval = Math.floor(10 * magnitude);
        double first = Math.ceil(axisMinimum / interval) * interval;
        double last = Math.floor(axisMaximum / interval) * interval;
        int count = 0;
        for (double f = first; f <= last + interval * 1e-6; f += interval) count++;
        float[] positions = new float[count];
        double f = first;
        for (int i = 0; i < count; i++, f += interval) positions[i] = (float) (f == 0.0 ? 0.0 : f);
        return positions;
    }

    public String getFormattedLabel(float value) {
        if (valueFormatter != null) return valueFormatter.getAxisLabel(value, this);
        return new DecimalFormat("###,###,##0.##").format(value);
    }

    private static double roundToNextSignificant(double number) {
        if (Double.isInfinite(number) || Double.isNaN(number) || number == 0.0) return 0;
        double d = Math.ceil(Math.log10(number < 0 ? -number : number));
        int pw = 1 - (int) d;
        double magnitude = Math.pow(10, pw);
        return Math.round(number * magnitude) / magnitude;
    }
}

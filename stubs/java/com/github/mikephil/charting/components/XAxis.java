// Stand-in for MPAndroidChart's XAxis (com.github.PhilJay:MPAndroidChart), which no registry serves:
// the horizontal axis, drawn at the top or bottom of the chart.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition { TOP, BOTTOM }

    private XAxisPosition position = XAxisPosition.TOP;

    public XAxisPosition getPosition() {
        return position;
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    /** Range from the data x values, with no extra space. */
    public void calculate(float dataMin, float dataMax) {
        calculate(dataMin, dataMax, 0f, 0f);
    }
}

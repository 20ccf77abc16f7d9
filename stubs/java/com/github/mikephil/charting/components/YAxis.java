// Stand-in for MPAndroidChart's YAxis (com.github.PhilJay:MPAndroidChart), which no registry serves:
// a vertical axis (left or right) with 10 % space above and below the data unless fixed.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }

    private final AxisDependency side;

    public YAxis(AxisDependency side) {
        this.side = side;
    }

    public AxisDependency getAxisDependency() {
        return side;
    }

    public void calculate(float dataMin, float dataMax) {
        calculate(dataMin, dataMax, 10f, 10f);
    }
}

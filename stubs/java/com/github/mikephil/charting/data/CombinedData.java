// Stand-in for MPAndroidChart's CombinedData (com.github.PhilJay:MPAndroidChart), which no registry serves:
// the data of a CombinedChart; only line data is used.
package com.github.mikephil.charting.data;

public class CombinedData {
    private LineData lineData;

    public CombinedData() {
    }

    public void setData(LineData data) {
        this.lineData = data;
    }

    public LineData getLineData() {
        return lineData;
    }
}

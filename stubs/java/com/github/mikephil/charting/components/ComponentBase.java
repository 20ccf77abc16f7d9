// Stand-in for MPAndroidChart's ComponentBase (com.github.PhilJay:MPAndroidChart), which no registry serves:
// the enabled flag shared by the chart's parts (description, legend, axes).
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}

// Stand-in for MPAndroidChart (not served here), written for this project from its callers.
package com.github.mikephil.charting.components;

/** Common base of the chart components: they can be switched on and off. */
public abstract class ComponentBase {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}

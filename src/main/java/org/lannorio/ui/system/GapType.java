package org.lannorio.ui.system;

/**
 * Each factor is a multiple of the font size. See UiUtilities.scaleGap.
 */
public enum GapType {
    Control (0.1),
    Frame (0.5),
    Section (1.0),
    SmallFrame (0.7),
    WideControl (0.3),;

    private final double value;
    private GapType(double val) {
        this.value = val;
    }

    /**
     * Returns the value of this object as a double.
     */
    public double toDouble() {
        return value;
    }
}

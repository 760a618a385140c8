package org.lannorio.ui.device;

import org.lannorio.ui.faces.control.controls.canvas.ICanvasViewPort;

/**
 * A {@link IDevice} describes the situation the {@link IUIContext} is used at.
 *
 * @see ICanvasViewPort
 */
public interface IDevice extends ICanvasViewPort {

    /**
     * Should <i>anti-aliasing</i> get used by default?
     * <p>
     * This {@link #DEFAULT_ANTI_ALIASING_SUPPORTED constant} defines the {@link #isAntiAliasingSupported()}
     * implementations return value.
     */
    public static final boolean DEFAULT_ANTI_ALIASING_SUPPORTED = true;
    /**
     * Should a touch-pane get used by default?
     */
    public static final boolean DEFAULT_NEED_TOUCH_PANE = false;
    /**
     * The {@link #isAntiAliasingSupported()} {@link PropertyChangeEvent} constant.
     */
    public static final String PROPERTY_IS_ANTI_ALIASING_SUPPORTED = "isAntiAliasingSupported";
    /**
     * The {@link #needTouchPane()} {@link PropertyChangeEvent} constant.
     */
    public static final String PROPERTY_IS_TOUCH_DEVICE = "isTouchDevice";
    /**
     * The {@link #getBackground()} {@link PropertyChangeEvent} constant.
     */
    public static final String PROPERTY_BACKGROUND = "background";
    /**
     * The {@link #getLayerCount()} {@link PropertyChangeEvent} constant.
     */
    public static final String PROPERTY_LAYER_COUNT = "layerCount";
    /**
     * The {@link #getInsets()} {@link PropertyChangeEvent} constant.
     */
    public static final String PROPERTY_INSETS = "insets";
    /**
     * The {@link #getInsets()}'s {@link Insets#bottom} {@link PropertyChangeEvent} constant.
     */
    public static final String PROPERTY_INSETS_BOTTOM = "insets.bottom";
    /**
     * The {@link #getInsets()}'s {@link Insets#left} {@link PropertyChangeEvent} constant.
     */
    public static final String PROPERTY_INSETS_LEFT = "insets.left";
    /**
     * The {@link #getInsets()}'s {@link Insets#right} {@link PropertyChangeEvent} constant.
     */
    public static final String PROPERTY_INSETS_RIGHT = "insets.right";
    /**
     * The {@link #getInsets()}'s {@link Insets#top} {@link PropertyChangeEvent} constant.
     */
    public static final String PROPERTY_INSETS_TOP = "insets.top";

    /*
     * #width,#height
     */
    /**
     * <b>Min. Height</b>
     */
    public static final int MIN_HEIGHT = 120;
    /**
     * <b>Max. Height</b>
     */
    public static final int MAX_HEIGHT = 32767;
    /**
     * <b>Min. Width</b>
     */
    public static final int MIN_WIDTH = 120;
    /**
     * <b>Max. Width</b>
     */
    public static final int MAX_WIDTH = 32767;
    /*
     * Insets
     */
    /**
     * <b>Min. Inset</b> for all <i>border-sites</i>
     */
    public static final int MIN_INSET = 0;
    /**
     * <b>Max. Inset</b> for all <i>border-sites</i>
     */
    public static final int MAX_INSET = 2147483647;

    /**
     * <b>Min. Layer-Count</b>
     */
    public static final int MIN_LAYER_COUNT = 1;

    /**
     * <b>Max. Layer-Count</b>
     */
    public static final int MAX_LAYER_COUNT = 5;

    /**
     * Should <i>anti-aliasing</i> get used?
     *
     * @return {@code true} or {@code false}<br>
     *         {@link #DEFAULT_ANTI_ALIASING_SUPPORTED} by default.
     */
    public default boolean isAntiAliasingSupported() {
        // DeviceDataToDeviceWrapper overrides this method to read the device data, and uses this
        // constant only when the stored value is null.
        return DEFAULT_ANTI_ALIASING_SUPPORTED;
    }
}

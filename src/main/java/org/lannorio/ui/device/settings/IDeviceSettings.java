package org.lannorio.ui.device.settings;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;

import org.lannorio.model.entity.entities.IStringIdentifiedEntity;

/**
 * Superinterface for all back-end UI devices.
 */
public interface IDeviceSettings extends IStringIdentifiedEntity
{
    // Constants
    /** Indicates the min value for any inset. */
    int MIN_INSET = 0;

    /** Indicates the max value for any inset. */
    int MAX_INSET = Integer.MAX_VALUE;

    /** Indicates the min layer count that this device can handle. */
    int MIN_LAYER_COUNT = 1;

    /** Indicates the max layer count that this device can handle. */
    int MAX_LAYER_COUNT = 5;

    /** Indicates that this device supports anti aliasing. */
    String PROPERTY_ANTI_ALIASING_SUPPORTED = "antiAliasingSupported";

    /** Indicates the background color of this device. */
    String PROPERTY_BACKGROUND = "background";

    /** Indicates the max supported height of this device. */
    String PROPERTY_HEIGHT = "height";

    /** Indicates the vertical bottom inset of the device. */
    String PROPERTY_INSET_BOTTOM = "insetBottom";

    /** Indicates the horizontal left inset of the device. */
    String PROPERTY_INSET_LEFT = "insetLeft";

    /** Indicates the horizontal right inset of the device. */
    String PROPERTY_INSET_RIGHT = "insetRight";

    /** Indicates the vertical top inset of the device. */
    String PROPERTY_INSET_TOP = "insetTop";

    /** Indicates the number of layer that this device can handle. */
    String PROPERTY_LAYER_COUNT = "layerCount";

    /** Indicates the device is a touch device. */
    String PROPERTY_TOUCH_DEVICE = "touchDevice";

    /** Indicates the max supported width of this device. */
    String PROPERTY_WIDTH = "width";

    // Operations
    /**
     * @return true, if anti aliasing is supported.
     */
    Boolean isAntiAliasingSupported();

    /**
     * @return true, if the device is a touch device, otherwise false.
     */
    Boolean isTouchDevice();

    /**
     * @return The background color.
     */
    Color getBackground();

    /**
     * @return The max supported height, in pixel.
     */
    Integer getHeight();

    /**
     * @return The bottom inset of the device.
     */
    Integer getInsetBottom();

    /**
     * @return The left inset of the device.
     */
    Integer getInsetLeft();

    /**
     * @return The right inset of the device.
     */
    Integer getInsetRight();

    /**
     * @return The top inset of the device.
     */
    Integer getInsetTop();

    /**
     * @return The insets of the device.
     */
    Insets getInsets();

    /**
     * @return The max supported layer count.
     */
    Integer getLayerCount();

    /**
     * @return The size of the device, in pixel.
     */
    Dimension getSize();

    /**
     * @return The max supported width, in pixel.
     */
    Integer getWidth();
}

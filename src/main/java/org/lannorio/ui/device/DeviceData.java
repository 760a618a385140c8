package org.lannorio.ui.device;

import java.awt.Color;

import org.lannorio.model.entity.entities.AbstractStringIdentifiedEntity;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.IntegerValidator;

/**
 * The {@link DeviceData}-{@link Entity} represents an {@link IDevice}.
 * <p>
 * Outside the UI-Framework you'll work with {@link Entity Entities} of this {@link Class}.
 * <p>
 * Inside the UI-Framework you should use or create an {@link IDevice}.
 * <p>
 * Use {@link #DeviceData()} to create a new {@link DeviceData}-{@link Entity}.
 * <p>
 * Use {@link DeviceDataToDeviceWrapper} to get an {@link IDevice} for a {@link DeviceData} in
 * UI-Framework-Code.
 *
 * @see IDevice
 * @see DeviceDataToDeviceWrapper
 */
public class DeviceData extends AbstractStringIdentifiedEntity {

    /**
     * Kept fixed so serialized device entities stay readable; change it only with an incompatible
     * change to the fields below.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Name for the attribute <b>anti-aliasing supported</b>.
     */
    public static final String PROPERTY_ANTI_ALIASING_SUPPORTED = "antiAliasingSupported";

    /**
     * Name for the attribute <b>background</b>.
     */
    public static final String PROPERTY_BACKGROUND = "background";

    /**
     * Name for the attribute <b>height</b>.
     */
    public static final String PROPERTY_HEIGHT = "height";

    /**
     * Name for the attribute <b>insets'.bottom</b>.
     */
    public static final String PROPERTY_INSET_BOTTOM = "insetBottom";

    /**
     * Name for the attribute <b>insets'.left</b>.
     */
    public static final String PROPERTY_INSET_LEFT = "insetLeft";

    /**
     * Name for the attribute <b>insets'.right</b>.
     */
    public static final String PROPERTY_INSET_RIGHT = "insetRight";

    /**
     * Name for the attribute <b>insets'.top</b>.
     */
    public static final String PROPERTY_INSET_TOP = "insetTop";

    /**
     * Name for the attribute <b>layer-count</b>.
     */
    public static final String PROPERTY_LAYER_COUNT = "layerCount";

    /**
     * Name for the attribute <b>touch device</b>.
     */
    public static final String PROPERTY_TOUCH_DEVICE = "touchDevice";

    /**
     * Name for the attribute <b>width</b>.
     */
    public static final String PROPERTY_WIDTH = "width";

    /**
     * <b>Anti-Aliasing supported</b> flag for {@link IDevice#isAntiAliasingSupported()} of this device.
     */
    @Value(defaultValue = "true", editable = true)
    private Boolean antiAliasingSupported;

    /**
     * <b>Background</b> for {@link IDevice#getBackground()} of this device.
     */
    @Value(defaultValue = "#FFFFFF", editable = true, nullable = false)
    private Color background;

    /**
     * <b>Height</b> for {@link IDevice#getHeight()} of this device.
     *
     * @see DeviceDataToDeviceWrapper#calculateSize()
     */
    @IntegerValidator(minValue = IDevice.MIN_HEIGHT, maxValue = IDevice.MAX_HEIGHT)
    @Value(defaultValue = "480", editable = true, nullable = false)
    private Integer height;

    /**
     * <b>Bottom Inset</b> for the `height`-axis of {@link IDevice#getInsets()} of this device.
     *
     * @see DeviceDataToDeviceWrapper#calculateInsets()
     */
    @IntegerValidator(minValue = IDevice.MIN_INSET, maxValue = IDevice.MAX_INSET)
    @Value(defaultValue = "0", editable = true)
    private Integer insetBottom;

    /**
     * <b>Left Inset</b> for the `width`-axis of {@link IDevice#getInsets()} of this device.
     *
     * @see DeviceDataToDeviceWrapper#calculateInsets()
     */
    @IntegerValidator(minValue = IDevice.MIN_INSET, maxValue = IDevice.MAX_INSET)
    @Value(defaultValue = "0", editable = true)
    private Integer insetLeft;

    /**
     * <b>Right Inset</b> for the `width`-axis of {@link IDevice#getInsets()} of this device.
     *
     * @see DeviceDataToDeviceWrapper#calculateInsets()
     */
    @IntegerValidator(minValue = IDevice.MIN_INSET, maxValue = IDevice.MAX_INSET)
    @Value(defaultValue = "0", editable = true)
    private Integer insetRight;

    /**
     * <b>Top Inset</b> for the `height`-axis of {@link IDevice#getInsets()} of this device.
     *
     * @see DeviceDataToDeviceWrapper#calculateInsets()
     */
    @IntegerValidator(minValue = IDevice.MIN_INSET, maxValue = IDevice.MAX_INSET)
    @Value(defaultValue = "0", editable = true)
    private Integer insetTop;

    /**
     * <b>Layer-Count</b> for {@link IDevice#getLayerCount()} of this device.
     *
     * @see DeviceDataToDeviceWrapper#getLayerCount()
     */
    @IntegerValidator(minValue = IDevice.MIN_LAYER_COUNT, maxValue = IDevice.MAX_LAYER_COUNT)
    @Value(defaultValue = "1", editable = true)
    private Integer layerCount;
    /**
     * <b>Touch-Device</b> flag for {@link IDevice#needTouchPane()} of this device.
     */
    @Value(defaultValue = "false", editable = true)
    private Boolean touchDevice;

    /**
     * <b>Width</b> for {@link IDevice#getWidth()} of this device.
     *
     * @see DeviceDataToDeviceWrapper#calculateSize()
     */
    @IntegerValidator(minValue = IDevice.MIN_WIDTH, maxValue = IDevice.MAX_WIDTH)
    @Value(defaultValue = "640", editable = true, nullable = false)
    private Integer width;

    /**
     * Copies the device attributes of this {@link DeviceData} into {@code clone}.
     *
     * @param clone
     * @throws CloneNotSupportedException
     */
    @Override
    protected void completeClone(final Object clone) throws CloneNotSupportedException {
        // The superclass copies the entity state first; the device attributes are then assigned
        // onto the same clone.
        super.completeClone(clone);

        ((DeviceData) clone).antiAliasingSupported = this.antiAliasingSupported;
        ((DeviceData) clone).background = this.background;
        ((DeviceData) clone).height = this.height;
        ((DeviceData) clone).insetBottom = this.insetBottom;
        ((DeviceData) clone).insetLeft = this.insetLeft;
        ((DeviceData) clone).insetRight = this.insetRight;
        ((DeviceData) clone).insetTop = this.insetTop;
        ((DeviceData) clone).layerCount = this.layerCount;
        ((DeviceData) clone).touchDevice = this.touchDevice;
        ((DeviceData) clone).width = this.width;
    }

    /**
     * @return the antiAliasingSupported
     */
    public final Boolean isAntiAliasingSupported() {
        // May return null; DeviceDataToDeviceWrapper then falls back to
        // IDevice.DEFAULT_ANTI_ALIASING_SUPPORTED.
        return this.antiAliasingSupported;
    }

    /**
     * @return the touchDevice
     */
    public final Boolean isTouchDevice() {
        // May return null; DeviceDataToDeviceWrapper then falls back to
        // IDevice.DEFAULT_NEED_TOUCH_PANE.
        return this.touchDevice;
    }

    /**
     *
     * @return {@link #background} {@link IDevice#getBackground()}
     */
    public final Color getBackground() {
        return this.background;
    }

    /**
     * @return the height
     */
    public final Integer getHeight() {
        // The validator range is IDevice.MIN_HEIGHT to MAX_HEIGHT (120 to 32767), with a default
        // of 480.
        return this.height;
    }

    /**
     * @return the bottom inset
     */
    public final Integer getInsetBottom() {
        return this.insetBottom;
    }

    /**
     * @return the left inset
     */
    public final Integer getInsetLeft() {
        return this.insetLeft;
    }

    /**
     * @return the right inset
     */
    public final Integer getInsetRight() {
        return this.insetRight;
    }

    /**
     * @return the top inset
     */
    public final Integer getInsetTop() {
        return this.insetTop;
    }

    /**
     * @return the layerCount
     */
    public final Integer getLayerCount() {
        // The validator range is IDevice.MIN_LAYER_COUNT to MAX_LAYER_COUNT (1 to 5), with a
        // default of 1.
        return this.layerCount;
    }

    /**
     * @return the width
     */
    public final Integer getWidth() {
        // The validator range is IDevice.MIN_WIDTH to MAX_WIDTH (120 to 32767), with a default of
        // 640.
        return this.width;
    }

    /**
     * @param antiAliasingSupported
     *        the antiAliasingSupported to set
     */
    public final void setAntiAliasingSupported(final Boolean antiAliasingSupported) {
        this.antiAliasingSupported = antiAliasingSupported;
    }

    /**
     * @param background
     *        {@link #background} {@link IDevice#getBackground()}
     */
    public final void setBackground(final Color background) {
        this.background = background;
    }

    /**
     * @param height
     *        the height to set
     */
    public final void setHeight(final Integer height) {
        // The value is stored as given; this setter applies neither the IntegerValidator range nor
        // a null check.
        this.height = height;
    }

    /**
     * @param bottom
     *        the bottom inset to set
     */
    public final void setInsetBottom(final Integer bottom) {
        // The value is stored as given; the wrapper later raises negative insets to 0 and replaces
        // null with the default insets.
        this.insetBottom = bottom;
    }

    /**
     * @param left
     *        the left inset to set
     */
    public final void setInsetLeft(final Integer left) {
        this.insetLeft = left;
    }

    /**
     * @param right
     *        the right inset to set
     */
    public final void setInsetRight(final Integer right) {
        this.insetRight = right;
    }

    /**
     * @param top
     *        the top inset to set
     */
    public final void setInsetTop(final Integer top) {
        this.insetTop = top;
    }

    /**
     * @param layerCount
     *        the layerCount to set
     */
    public final void setLayerCount(final Integer layerCount) {
        // The value is stored as given; the wrapper later raises values below 1 to 1 and replaces
        // null with 1.
        this.layerCount = layerCount;
    }

    /**
     * @param touchDevice
     *        the touchDevice to set
     */
    public final void setTouchDevice(final Boolean touchDevice) {
        this.touchDevice = touchDevice;
    }

    /**
     * @param width
     *        the width to set
     */
    public final void setWidth(final Integer width) {
        // The value is stored as given; the wrapper later raises values below 120 to 120 and
        // replaces null with 640.
        this.width = width;
    }
}

package org.lannorio.ui.device;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;

import org.lannorio.model.entity.EntityUtilities;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.control.controls.canvas.AbstractCanvasViewPort;
import org.lannorio.value.Assertions;
import org.lannorio.value.ValueUtilities;

/**
 * Wraps a {@link DeviceData}-{@link Entity} to the Display-Device (a {@link IDevice}).
 *
 * @param <D>
 *        {@link DeviceData}-Type or {@link DeviceData}-Sub{@link Class}
 */
public final class DeviceDataToDeviceWrapper<D extends DeviceData> extends AbstractCanvasViewPort implements
                                                                                                  IDevice {

    /** Default for {@link #getWidth()} */
    private static final int DEFAULT_WIDTH = 640;
    /** Default for {@link #getHeight()} */
    private static final int DEFAULT_HEIGHT = 480;
    /** Default for {@link #getLayerCount()} */
    private static final int DEFAULT_LAYER_COUNT = 1;

    /**
     * Lower bound for the width.
     */
    private static final int MIN_WIDTH = 0x0078;

    /**
     * Lower bound for the height.
     */
    private static final int MIN_HEIGTH = 0x0078;

    /**
     * Lower bound for the layer count.
     */
    private static final int MIN_LAYER_COUNT = 0x0001;

    /**
     * Lower bound for each inset.
     */
    private static final int MIN_INSET = 0x00000000;

    /**
     * The wrapped device data.
     */
    private D data;

    /**
     * {@link TypeDefinition} of {@link #data}
     */
    private transient TypeDefinition<D> typeDefinition;

    /**
     * Context used to look up the {@link TypeDefinition} of {@link #data}.
     */
    private IUIContext context;

    /**
     * Creates a new {@link DeviceDataToDeviceWrapper}.
     *
     * @param context
     * @param data
     * @throws IllegalArgumentException
     *         If {@code context}, {@code data} is {@code null}.
     */
    public DeviceDataToDeviceWrapper(final IUIContext context, final D data) throws IllegalArgumentException {
        super();

        // Both values are checked here because getTypeDefinition and every getter dereference them
        // later without a check.
        Assertions.assertNotNull("context", context);
        Assertions.assertNotNull("data", data);

        this.context = context;
        // data is assigned only here, so a type definition cached from data.getClass() keeps
        // matching it.
        this.data = data;
    }

    /**
     * Builds the {@link Insets} from the inset attributes of {@link #data}; missing values fall back to the
     * default insets.
     *
     * @see #PROPERTY_INSETS
     * @see #PROPERTY_INSETS_LEFT
     * @see #PROPERTY_INSETS_TOP
     * @see #PROPERTY_INSETS_BOTTOM
     * @see #PROPERTY_INSETS_RIGHT
     */
    @Override
    protected Insets calculateInsets() {
        final int insetBottom;
        final int insetLeft;
        final int insetRight;
        final int insetTop;

        {
            // A null inset falls back to the matching side of DEFAULT_INSETS; a negative one is
            // raised to 0, e.g. -5 becomes 0.
            final Integer value = (Integer) EntityUtilities.getValueExpress(this.getTypeDefinition(), this.data,
                                                                            DeviceData.PROPERTY_INSET_BOTTOM, true, false);
            if (value == null) {
                insetBottom = DEFAULT_INSETS.bottom;
            } else {
                insetBottom = Math.max(MIN_INSET, ValueUtilities.toInt(value));
            }
        }

        {
            final Integer value = (Integer) EntityUtilities.getValueExpress(this.getTypeDefinition(), this.data,
                                                                            DeviceData.PROPERTY_INSET_LEFT, true, false);
            if (value == null) {
                insetLeft = DEFAULT_INSETS.left;
            } else {
                insetLeft = Math.max(MIN_INSET, ValueUtilities.toInt(value));
            }
        }

        {
            final Integer value = (Integer) EntityUtilities.getValueExpress(this.getTypeDefinition(), this.data,
                                                                            DeviceData.PROPERTY_INSET_RIGHT, true, false);
            if (value == null) {
                insetRight = DEFAULT_INSETS.right;
            } else {
                insetRight = Math.max(MIN_INSET, ValueUtilities.toInt(value));
            }
        }

        {
            final Integer value = (Integer) EntityUtilities.getValueExpress(this.getTypeDefinition(), this.data,
                                                                            DeviceData.PROPERTY_INSET_TOP, true, false);
            if (value == null) {
                insetTop = DEFAULT_INSETS.top;
            } else {
                insetTop = Math.max(MIN_INSET, ValueUtilities.toInt(value));
            }
        }

        // The Insets constructor takes top, left, bottom, right, which differs from the order the
        // values are computed above.
        return new Insets(insetTop, insetLeft, insetBottom, insetRight);
    }

    /**
     * Pass width and height of {@link #data} to a {@link Dimension}-object.
     *
     * @see DeviceData#PROPERTY_HEIGHT
     * @see DeviceData#PROPERTY_WIDTH
     */
    @Override
    protected Dimension calculateSize() {
        final int width;
        final int height;

        {
            final Integer value = (Integer) EntityUtilities.getValueExpress(this.getTypeDefinition(), this.data,
                                                                            DeviceData.PROPERTY_WIDTH, true, false);
            if (value == null) {
                // Null falls back to 640, the same as the default declared on DeviceData.width.
                width = DEFAULT_WIDTH;
            } else {
                // Only a lower bound is applied: 50 becomes 120 (0x0078), while 40000 is kept
                // unchanged.
                width = Math.max(MIN_WIDTH, ValueUtilities.toInt(value));
            }
        }

        {
            final Integer value = (Integer) EntityUtilities.getValueExpress(this.getTypeDefinition(), this.data,
                                                                            DeviceData.PROPERTY_HEIGHT, true, false);
            if (value == null) {
                height = DEFAULT_HEIGHT;
            } else {
                // MIN_HEIGTH has the same value as IDevice.MIN_HEIGHT, which is 120.
                height = Math.max(MIN_HEIGTH, ValueUtilities.toInt(value));
            }
        }
        return new Dimension(width, height);
    }

    /**
     * @see #PROPERTY_IS_ANTI_ALIASING_SUPPORTED
     */
    @Override
    public boolean isAntiAliasingSupported() {
        final Boolean result = (Boolean) EntityUtilities.getValueExpress(this.getTypeDefinition(), this.data,
                                                                         DeviceData.PROPERTY_ANTI_ALIASING_SUPPORTED, true, false);

        if (result == null) {
            // Null falls back to true, the IDevice default.
            return DEFAULT_ANTI_ALIASING_SUPPORTED;
        }// if

        return ValueUtilities.toBoolean(result);
    }

    /**
     * @see #PROPERTY_IS_TOUCH_DEVICE
     */
    @Override
    public boolean needTouchPane() {
        final Boolean result = (Boolean) EntityUtilities.getValueExpress(this.getTypeDefinition(), this.data,
                                                                         DeviceData.PROPERTY_TOUCH_DEVICE, true, false);

        if (result == null) {
            return IDevice.DEFAULT_NEED_TOUCH_PANE;
        }// if

        return ValueUtilities.toBoolean(result);
    }

    /**
     * @see IDevice#PROPERTY_BACKGROUND
     */
    @Override
    public Color getBackground() {
        final Color result = (Color) EntityUtilities.getValueExpress(this.getTypeDefinition(), this.data,
                                                                     DeviceData.PROPERTY_BACKGROUND, true, false);

        if (result == null) {
            // The DEFAULT_BACKGROUND constant is used only when the stored color is null.
            return DEFAULT_BACKGROUND;
        }// if

        return result;
    }

    /**
     * @see IDevice#PROPERTY_LAYER_COUNT
     */
    @Override
    public int getLayerCount() {
        final Integer result = (Integer) EntityUtilities.getValueExpress(this.getTypeDefinition(), this.data,
                                                                         DeviceData.PROPERTY_LAYER_COUNT, true, false);

        if (result == null) {
            return DEFAULT_LAYER_COUNT;
        }// if

        // Values below 1 become 1, e.g. 0 becomes 1; values above MAX_LAYER_COUNT become
        // MAX_LAYER_COUNT.
        return Math.min(IDevice.MAX_LAYER_COUNT, Math.max(MIN_LAYER_COUNT, ValueUtilities.toInt(result)));
    }

    /**
     * Receive result from cache (or find/put the {@link TypeDefinition} for {@link #data}).
     *
     * @return {@link TypeDefinition} of {@link #data}
     */
    private TypeDefinition<D> getTypeDefinition() {
        // typeDefinition is transient, so it is null again after deserialization and is looked up
        // again here on first use.
        if (this.typeDefinition == null) {
            // The lookup uses the runtime class of data, so a DeviceData subclass gets its own
            // definition.
            this.typeDefinition = this.context.getTypeContext().getTypeDefinition((Class<D>) this.data.getClass());
        }// if

        return this.typeDefinition;
    }
}

/*
 * Holds the width, height and background shared by every device-settings subclass, with defaults
 * and ranges declared through @Value and validator annotations, and leaves the touch,
 * anti-aliasing, inset and layer-count answers to subclasses. Cloning copies the three fields
 * after the superclass has done its part, and getSize joins width and height into one Dimension.
 * The setters assign directly, so the annotated ranges are not applied by this class's own code.
 */
package org.lannorio.ui.device.settings;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;

import org.lannorio.model.entity.entities.AbstractStringIdentifiedEntity;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.ColorValidator;
import org.lannorio.system.type.definition.attribute.value.annotations.IntegerValidator;

/**
 * This abstract class is the base class for all device type definitions.
 */
public abstract class AbstractDeviceSettings extends AbstractStringIdentifiedEntity implements IDeviceSettings
{
    // Constants
    /** Serial version uid */
    private static final long serialVersionUID = 1L;

    // Attributes
    @IntegerValidator(minValue = 120, maxValue = Short.MAX_VALUE)
    @Value(defaultValue = "640", editable = true, nullable = false)
    private Integer width;

    @IntegerValidator(minValue = 120, maxValue = Short.MAX_VALUE)
    @Value(defaultValue = "480", editable = true, nullable = false)
    private Integer height;

    /**
     * The validator is set to refuse colours with an alpha part; the default is given as a hex
     * string.
     */
    @ColorValidator(alphaColor = false)
    @Value(defaultValue = "#C0C0C0", editable = true, nullable = false)
    private Color background;

    // Operations
    /**
     * {@inheritDoc}
     */
    @Override
    protected void completeClone(Object clone) throws CloneNotSupportedException
    {
        // The superclass step runs first so its own fields are already copied. The three fields
        // are then shared by reference, which works because Integer and java.awt.Color are
        // immutable.
        super.completeClone(clone);
        ((AbstractDeviceSettings) clone).background = this.background;
        ((AbstractDeviceSettings) clone).height = this.height;
        ((AbstractDeviceSettings) clone).width = this.width;
    }

    /**
     * {@inheritDoc}
     *
     * @see org.lannorio.ui.device.settings.IDeviceSettings#isAntiAliasingSupported()
     */
    @Override
    public abstract Boolean isAntiAliasingSupported();

    /**
     * {@inheritDoc}
     *
     * @see org.lannorio.ui.device.settings.IDeviceSettings#isTouchDevice()
     */
    @Override
    public abstract Boolean isTouchDevice();

    /**
     * {@inheritDoc}
     *
     * @see org.lannorio.ui.device.settings.IDeviceSettings#getBackground()
     */
    @Override
    public final Color getBackground()
    {
        return this.background;
    }

    /**
     * {@inheritDoc}
     *
     * @see org.lannorio.ui.device.settings.IDeviceSettings#getHeight()
     */
    @Override
    public final Integer getHeight()
    {
        return this.height;
    }

    /**
     * {@inheritDoc}
     *
     * @see org.lannorio.ui.device.settings.IDeviceSettings#getInsetBottom()
     */
    @Override
    public abstract Integer getInsetBottom();

    /**
     * {@inheritDoc}
     *
     * @see org.lannorio.ui.device.settings.IDeviceSettings#getInsetLeft()
     */
    @Override
    public abstract Integer getInsetLeft();

    /**
     * {@inheritDoc}
     *
     * @see org.lannorio.ui.device.settings.IDeviceSettings#getInsetRight()
     */
    @Override
    public abstract Integer getInsetRight();

    /**
     * {@inheritDoc}
     *
     * @see org.lannorio.ui.device.settings.IDeviceSettings#getInsetTop()
     */
    @Override
    public abstract Integer getInsetTop();

    /**
     * {@inheritDoc}
     *
     * @see org.lannorio.ui.device.settings.IDeviceSettings#getInsets()
     */
    @Override
    public abstract Insets getInsets();

    /**
     * {@inheritDoc}
     *
     * @see org.lannorio.ui.device.settings.IDeviceSettings#getLayerCount()
     */
    @Override
    public abstract Integer getLayerCount();

    /**
     * {@inheritDoc}
     *
     * @see org.lannorio.ui.device.settings.IDeviceSettings#getSize()
     */
    @Override
    public final Dimension getSize()
    {
        // A Dimension is built only when both sides are set, for example width 640 and height 480
        // give Dimension(640, 480). Each call creates a new Dimension, so a caller that changes it
        // leaves the fields untouched.
        if(this.width != null && this.height != null) return new Dimension(this.width, this.height);
        // Reached when either side is null, for example after setWidth(null), even if the other
        // side is still set.
        return null;
    }

    /**
     * {@inheritDoc}
     *
     * @see org.lannorio.ui.device.settings.IDeviceSettings#getWidth()
     */
    @Override
    public final Integer getWidth()
    {
        // May be null after setWidth(null), although the @Value annotation declares the field not
        // nullable.
        return this.width;
    }

    /**
     * @param value New value. Allowed to be null.
     */
    public final void setBackground(Color value)
    {
        // Stored as given; null is accepted here even though the annotation declares the field not
        // nullable.
        this.background = value;
    }

    /**
     * @param value New value. Allowed to be null.
     */
    public final void setHeight(Integer value)
    {
        // No range check happens here, so a height below 120 is stored unchanged; a null makes
        // getSize return null.
        this.height = value;
    }

    /**
     * @param value New value. Allowed to be null.
     */
    public final void setWidth(Integer value)
    {
        // Like setHeight, this stores the value without a range check and fires no change event.
        this.width = value;
    }
}

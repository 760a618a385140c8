package org.lannorio.ui.faces.control.controls.colorbox.data;

import java.awt.Color;

import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.ui.faces.control.data.AbstractControlData;

/**
 * Contains the data defining a color box.
 */
public final class ColorBoxData
    extends AbstractControlData
{

    /** The serial version unique identifier. */
    private static final long serialVersionUID = 1L;

    /** The color. */
    @Value(editable = true, nullable = true)
    private Color color;

    /**
     * Creates a new instance.
     */
    public ColorBoxData()
    {
        ;
    }

    /**
     * {@inheritDoc}
     *
     * @see org.lannorio.ui.faces.control.data.AbstractControlData#completeClone(java.lang.Object)
     */
    @Override
    protected void completeClone(Object clone)
        throws CloneNotSupportedException
    {
        // Base fields are copied first. The color reference is then shared by the clone, not
        // duplicated, and a null color stays null.
        super.completeClone(clone);

        ((ColorBoxData)clone).color = this.color;
    }

    /**
     * Returns the color.
     *
     * @return the color
     */
    public Color getColor()
    {
        // May return null; no default value is declared for the color.
        return this.color;
    }

    /**
     * Sets the color.
     *
     * @param color the color
     */
    public void setColor(Color color)
    {
        this.color = color;
    }
}

package org.lannorio.ui.faces.container.containers.vsplit.layouter;

import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.ui.faces.container.layouter.AbstractLayoutConstraint;

/**
 * Class to be used together with vertical split containers.
 */
public final class Vertical extends AbstractLayoutConstraint
{
    /**
     * Field "serialVersionUID"
     */
    private static final long serialVersionUID = 1L;

    /** The default position */
    public static final VSplitPosition DEFAULT_POSITION = VSplitPosition.Left;

    /** Property name for position. */
    public static final String PROPERTY_POSITION = "position";

    /** Defines whether the component should added to the left side or to the right side */
    @Value(defaultValue = "Left", editable = true, nullable = true)
    private VSplitPosition position;

    /**
     * Copies position after the superclass fields. New fields must be copied here as well.
     */
    @Override
    protected void completeClone(Object clone) throws CloneNotSupportedException
    {
        super.completeClone(clone);

        ((Vertical) clone).position = this.position;
    }

    /**
     * @return the position of the element
     */
    public VSplitPosition getPosition()
    {
        // May be null (nullable = true). AbstractVSplitFactory then resolves the position through
        // EntityUtilities.
        return this.position;
    }

    /**
     * Sets the position of the element.
     *
     * @param value The position of this element; can be {@code null}
     */
    public void setPosition(VSplitPosition value)
    {
        this.position = value;
    }
}

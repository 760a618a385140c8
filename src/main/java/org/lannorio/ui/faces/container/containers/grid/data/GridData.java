package org.lannorio.ui.faces.container.containers.grid.data;

import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.ui.faces.container.data.AbstractUiContainerData;

/**
 * This is the data instance for {@link IGrid}s.
 */
public final class GridData
        extends AbstractUiContainerData {
    /**
     * The serial version UID required for serialization of {@link GridData}.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The name of the 'heightResizable' {@link Value}.
     */
    public static final String PROPERTY_HEIGHT_RESIZABLE = "heightResizable";
    /**
     * The name of the 'widthResizable' {@link Value}.
     */
    public static final String PROPERTY_WIDTH_RESIZABLE = "widthResizable";

    /**
     * Whether the width of the grid may be resized.
     */
    @Value(defaultValue = "true", editable = true, nullable = true)
    private Boolean widthResizable;

    /**
     * Whether the height of the grid may be resized.
     */
    @Value(defaultValue = "true", editable = true, nullable = true)
    private Boolean heightResizable;

    /** @see java.lang.Object#clone() */
    @Override
    protected void completeClone(Object clone) throws CloneNotSupportedException {
        // Boolean values are immutable, so copying the references gives the clone independent
        // flags.
        super.completeClone(clone);

        ((GridData) clone).heightResizable = heightResizable;
        ((GridData) clone).widthResizable = widthResizable;
    }

    /**
     * Returns whether this element can be vertically resized.
     *
     * @return Whether this element can be vertically resized.
     */
    public Boolean isHeightResizable() {
        // This returns null when the flag was never set. AbstractGridFactory then falls back to
        // the type-definition default, which is declared as "true".
        return heightResizable;
    }

    /**
     * Returns whether this element can be horizontally resized.
     *
     * @return Whether the dimension is resizable.
     */
    public Boolean isWidthResizable() {
        return widthResizable;
    }

    /**
     * Sets whether this element is allowed to resize its height.
     *
     * @param value
     *            The boolean declaration.
     */
    public void setHeightResizable(Boolean value) {
        // Passing null is allowed and makes the type-definition default apply again.
        this.heightResizable = value;
    }

    /**
     * Sets whether this element is allowed to resize its width.
     *
     * @param value
     *            The boolean declaration.
     */
    public void setWidthResizable(Boolean value) {
        this.widthResizable = value;
    }
}

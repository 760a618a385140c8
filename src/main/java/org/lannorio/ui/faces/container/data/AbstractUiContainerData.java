package org.lannorio.ui.faces.container.data;

import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.ui.faces.component.data.AbstractUiComponentData;

/**
 * Abstract base class for UI container data.
 */
public abstract class AbstractUiContainerData extends AbstractUiComponentData implements
        IUiContainerData
{
    /**
     * Field "serialVersionUID"
     */
    private static final long serialVersionUID = 1L;

    /** Property name. */
    public static final String PROPERTY_OPAQUE = "opaque";

    /** Indicates whether the container is opaque, i.e. not see-through. */
    @Value(defaultValue = "true", editable = true)
    private Boolean opaque;

    /**
     * Copies opaque after the superclass fields. Subclasses call this first and then copy their
     * own fields.
     */
    @Override
    protected void completeClone(Object clone) throws CloneNotSupportedException
    {
        super.completeClone(clone);

        ((AbstractUiContainerData) clone).opaque = this.opaque;
    }

    @Override
    public final Boolean isOpaque()
    {
        // Boxed Boolean, so an unset flag stays null rather than false. The declared default is
        // "true".
        return (this.opaque);
    }

    @Override
    public final void setOpaque(Boolean value)
    {
        this.opaque = value;
    }
}

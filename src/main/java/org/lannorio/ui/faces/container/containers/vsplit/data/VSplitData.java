package org.lannorio.ui.faces.container.containers.vsplit.data;

import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.ui.faces.container.containers.vsplit.layouter.VSplitPosition;
import org.lannorio.ui.faces.container.data.AbstractUiContainerData;

/**
 * Data for an {@link org.lannorio.ui.faces.container.containers.vsplit.IVSplit}
 */
public final class VSplitData extends AbstractUiContainerData
{
    /**
     * Field "serialVersionUID"
     */
    private static final long serialVersionUID = 1L;

    /** Property name for the split alignment */
    public static final String PROPERTY_SPLIT_ALIGNMENT = "splitAlignment";

    /** Defines which component to split (i.e. to align). The other component expands. */
    @Value(defaultValue = "Left", editable = true)
    private VSplitPosition splitAlignment;

    /**
     * Copies splitAlignment after the superclass fields. A field added to this class must also be
     * copied here, or clones lose it.
     */
    @Override
    protected void completeClone(Object clone) throws CloneNotSupportedException
    {
        super.completeClone(clone);

        ((VSplitData) clone).splitAlignment = this.splitAlignment;
    }

    /**
     * Returns null when unset. AbstractVSplitFactory then applies the declared default instead.
     */
    public VSplitPosition getSplitAlignment()
    {
        return this.splitAlignment;
    }

    public void setSplitAlignment(VSplitPosition value)
    {
        this.splitAlignment = value;
    }
}

/*
 * Holds the single editable flag of an entity reference control as an annotated, cloneable field;
 * its @Value annotation declares it non-nullable with default "true", the same as
 * IEntityReferenceData.DEFAULT_EDITABLE, and completeClone carries the flag into a clone.
 */
package org.lannorio.ui.faces.control.controls.entityreference.data;

import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.ui.faces.control.data.AbstractControlData;

/**
 * Default implementation of {@link IEntityReferenceData}.
 */
public final class EntityReferenceData
    extends AbstractControlData
    implements IEntityReferenceData
{
    /** The <code>EntityReferenceData.serialVersionUID</code> value. */
    private static final long serialVersionUID = 1L;

    /** @see IEntityReferenceData#isEditable() */
    @Value(
        defaultValue = "true",
        editable = true, nullable = false)
    private boolean editable;

    /** {@inheritDoc} */
    @Override
    protected void completeClone(
            final Object out_clone)
        throws CloneNotSupportedException
    {
        // Base-class state is copied first; the cast then requires out_clone to be an
        // EntityReferenceData, otherwise it throws ClassCastException.
        super.completeClone(out_clone);

        ((EntityReferenceData) out_clone).editable = this.editable;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isEditable()
    {
        return this.editable;
    }

    /** {@inheritDoc} */
    @Override
    public void setEditable(
            final boolean value)
    {
        this.editable = value;
    }
}

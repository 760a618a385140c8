package org.lannorio.ui.faces.control.controls.combobox.data;

import org.lannorio.collection.SortMode;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.ui.faces.control.data.AbstractControlData;

/**
 * Contains the data defining a combo box.
 */
public final class ComboBoxData
    extends AbstractControlData
{

    /** The serial version unique identifier. */
    private static final long serialVersionUID = 1L;

    /** If the <code>IComboBox</code> is editable. */
    @Value(defaultValue = "false", editable = true)
    private Boolean editable;

    /** The sorting mode. */
    @Value(defaultValue = "Ascending", editable = true)
    private SortMode sorting;

    /**
     * Creates a new instance.
     */
    public ComboBoxData()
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
        // Base fields are copied first. Both fields are then copied by reference, so an undefined
        // value stays null in the clone and still falls back to the default.
        super.completeClone(clone);

        ((ComboBoxData)clone).editable = this.editable;
        ((ComboBoxData)clone).sorting = this.sorting;
    }

    /**
     * Returns the editable state.
     *
     * @return the editable state: <code>null</code> if not defined, <code>true</code> if editable, <code>false</code>
     * otherwise
     */
    public Boolean isEditable()
    {
        // Returns the wrapper so the factory can tell undefined (null) from an explicit false. On
        // null it applies the declared default, false.
        return this.editable;
    }

    /**
     * Returns the sorting mode.
     *
     * @return the sorting mode or <code>null</code> if not defined
     */
    public SortMode getSorting()
    {
        // Null means undefined; the factory then applies the declared default sorting.
        return this.sorting;
    }

    /**
     * Sets the editable state.
     *
     * @param editable the editable state
     */
    public void setEditable(Boolean editable)
    {
        this.editable = editable;
    }

    /**
     * Sets the sorting mode.
     *
     * @param sorting the sorting mode
     */
    public void setSorting(SortMode sorting)
    {
        this.sorting = sorting;
    }
}

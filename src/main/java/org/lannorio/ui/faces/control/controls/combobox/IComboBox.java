package org.lannorio.ui.faces.control.controls.combobox;

import java.util.List;

import org.lannorio.collection.SortMode;
import org.lannorio.ui.faces.control.controls.IEditableControl;

/**
 * The abstract combo box interface.
 * <p>
 * Combo boxes are similar to list views, but allow the user only to choose a single item.
 * <p>
 *
 * @param <V> the alternative value type
 */
public interface IComboBox<V>
    extends IEditableControl<V>
{

    /** The alternatives property. */
    public static final String PROPERTY_ALTERNATIVES = "alternatives";

    /** The editable property. */
    public static final String PROPERTY_EDITABLE = "editable";

    /** The sorting property. */
    public static final String PROPERTY_SORTING = "sorting";

    /**
     * Returns <code>true</code> if the combo box has alternatives.
     *
     * @return <code>true</code> if the combo box has alternatives
     */
    public boolean hasAlternatives();

    /**
     * Returns <code>true</code> if the <code>IComboBox</code> is editable.
     *
     * @return if <code>true</code> the <code>IComboBox</code> is editable
     */
    public boolean isEditable();

    /**
     * Returns the alternatives.
     *
     * @return the alternatives
     */
    public List<V> getAlternatives();

    /**
     * Returns the index of the selection.
     *
     * @return the index or -1 if none is selected
     */
    public int getSelection();

    /**
     * Returns the sorting mode.
     *
     * @return the sorting mode
     */
    public SortMode getSorting();

    /**
     * Sets the alternatives.
     *
     * @param alternatives the alternatives
     */
    public void setAlternatives(List<V> alternatives);

    /**
     * Sets the editable state.
     *
     * @param editable if <code>true</code> the list is editable
     */
    public void setEditable(boolean editable);

    /**
     * Sets the index of the selected item.
     *
     * @param index the index or -1 to clear the selection
     */
    public void setSelection(int index);

    /**
     * Sets the selected item.
     *
     * @param selection the item to select
     */
    public void setSelection(V selection);

    /**
     * Sets the sorting mode.
     *
     * @param sorting the sorting mode
     */
    public void setSorting(SortMode sorting);
}

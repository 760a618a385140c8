package org.lannorio.ui.faces.control.controls.temporaldisplay;

import java.time.temporal.Temporal;

import org.lannorio.ui.faces.control.controls.IEditableControl;

/**
 * The abstract temporal display interface.
 * <p>
 * The temporal display component shows a temporal (a date, a time or a date and time, as its pattern defines) and
 * allows to edit the value.
 */
public interface ITemporalDisplay
    extends IEditableControl<Temporal>
{

    /** The editable property. */
    public static final String PROPERTY_EDITABLE = "editable";

    /** The pattern property. */
    public static final String PROPERTY_PATTERN = "pattern";

    /**
     * Returns <code>true</code> if the temporal display is editable.
     *
     * @return <code>true</code> if the temporal display is editable
     */
    public boolean isEditable();

    /**
     * Returns the pattern, which defines the format and the kind of temporal shown (e.g. yyyy-MM-dd for a date,
     * HH:mm for a time).
     *
     * @return the pattern definition
     */
    public String getPattern();

    /**
     * Sets the editable state.
     *
     * @param editable if <code>true</code> the value is editable
     */
    public void setEditable(boolean editable);

    /**
     * Sets the pattern.
     *
     * @param pattern the pattern definition
     *
     * @throws IllegalArgumentException if <code>pattern</code> is <code>null</code>
     * @throws IllegalArgumentException if <code>pattern</code> is not valid
     */
    public void setPattern(String pattern)
        throws IllegalArgumentException;
}

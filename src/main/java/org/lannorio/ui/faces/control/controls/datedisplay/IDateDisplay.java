package org.lannorio.ui.faces.control.controls.datedisplay;

import java.util.Date;

import org.lannorio.ui.faces.control.controls.IEditableControl;

/**
 * The abstract date display interface.
 * <p>
 * The date display component shows a date and allows to edit the value.
 */
public interface IDateDisplay
    extends IEditableControl<Date>
{

    /** The editable property. */
    public static final String PROPERTY_EDITABLE = "editable";

    /** The pattern property. */
    public static final String PROPERTY_PATTERN = "pattern";

    /**
     * Returns <code>true</code> if the date display is editable.
     *
     * @return <code>true</code> if the date display is editable
     */
    public boolean isEditable();

    /**
     * Returns the pattern.
     * <p>
     * The pattern defines the date format. Possible entries are:
     * <p>
     * <ul>
     * <li>yyyy: a year in any century (0099, 2012, 3456)</li>
     * <li>MM: a month (01, 02, 03, ..., 11, 12)</li>
     * <li>dd: a day in a month (01, 02, 03, ..., 31)</li>
     * <li>E: a day of the week (Mon, Tue, Wed, ..., Sat, Sun)</li>
     * <li>F: a day of week in month (1, 2, 3, 4, ...)</li>
     * <li>HH: an hour of day (00, 01, 02, ..., 22, 23)</li>
     * <li>kk: an hour of day (24, 1, 2, ..., 22, 23)</li>
     * <li>KK: an hour in AM or PM (00, 01, 02, ..., 10, 11)</li>
     * <li>hh: an hour in AM or PM (12, 1, 2, ..., 10, 11)</li>
     * <li>mm: a minute in an hour (00, 01, 02, ..., 58, 59)</li>
     * <li>ss: a second in a minute (00, 01, 02, ..., 58, 59)</li>
     * <li>a: an AM or PM marker (AM, PM)</li>
     * <li>D: a day of year (1, 2, 3, ..., 364, 365)</li>
     * <li>w: a week in a year (1, 2, 3, ..., 51, 52)</li>
     * <li>'...': a quoted text</li>
     * </ul>
     *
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

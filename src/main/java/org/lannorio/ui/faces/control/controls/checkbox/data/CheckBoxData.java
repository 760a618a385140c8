package org.lannorio.ui.faces.control.controls.checkbox.data;

import org.lannorio.ui.faces.control.data.AbstractControlData;

/**
 * Contains the data defining a single check box control.
 */
public final class CheckBoxData
    extends AbstractControlData
{

    /** The serial version unique identifier. */
    private static final long serialVersionUID = 1L;

    /**
     * Creates a new instance.
     */
    public CheckBoxData()
    {
        // Nothing to set up; a check box adds no data to the base control data.
        ;
    }
}

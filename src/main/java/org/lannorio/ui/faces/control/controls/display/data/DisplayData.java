package org.lannorio.ui.faces.control.controls.display.data;

import org.lannorio.ui.faces.control.data.AbstractControlData;

/**
 * Contains the data defining a display control.
 */
public final class DisplayData
    extends AbstractControlData
{

    /** The serial version unique identifier. */
    private static final long serialVersionUID = 1L;

    /**
     * Creates a new instance.
     */
    public DisplayData()
    {
        // Nothing to set up; a display adds no data to the base control data.
        ;
    }
}

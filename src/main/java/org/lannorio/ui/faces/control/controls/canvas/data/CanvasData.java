package org.lannorio.ui.faces.control.controls.canvas.data;

import org.lannorio.ui.faces.control.data.AbstractControlData;

/**
 * An object of class <code>CanvasData</code> provides the required data for the
 * configuration of an {@link AbstractCanvas}.
 */
public final class CanvasData extends AbstractControlData {

    // --- Constants --------------------------------------------------------------

    private static final long serialVersionUID = 1L;

}

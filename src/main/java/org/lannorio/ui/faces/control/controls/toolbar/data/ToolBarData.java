/*
 * Toolbar data; it adds no properties beyond those inherited from AbstractControlData.
 */
package org.lannorio.ui.faces.control.controls.toolbar.data;

import org.lannorio.ui.faces.control.data.AbstractControlData;

/**
 * @opt operations
 */
public final class ToolBarData extends AbstractControlData {
    private static final long serialVersionUID = 1L;

}

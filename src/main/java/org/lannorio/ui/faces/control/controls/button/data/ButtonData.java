/*
 * Serializable data holder that button factories are typed on.
 */
package org.lannorio.ui.faces.control.controls.button.data;

import org.lannorio.ui.faces.control.controls.abstractcommand.data.AbstractCommandData;

public final class
    ButtonData
extends AbstractCommandData {

    private static final long serialVersionUID = 1l;

}

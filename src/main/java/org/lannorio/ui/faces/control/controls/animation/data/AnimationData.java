/*
 * Serializable data holder that animation factories are typed on.
 */
package org.lannorio.ui.faces.control.controls.animation.data;

import org.lannorio.ui.faces.control.data.AbstractControlData;

public final class
    AnimationData
extends AbstractControlData {

    private static final long serialVersionUID = 1l;

}

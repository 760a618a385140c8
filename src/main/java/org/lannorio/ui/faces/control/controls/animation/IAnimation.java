/*
 * Contract for a control that shows an Animation, with start and stop.
 */
package org.lannorio.ui.faces.control.controls.animation;

import org.lannorio.image.animation.Animation;
import org.lannorio.ui.faces.control.controls.IInfoControl;

/**
 * Control for Image Animation handling
 *
 */
public interface
    IAnimation
extends IInfoControl<Animation> {

    void start();

    void stop();

}

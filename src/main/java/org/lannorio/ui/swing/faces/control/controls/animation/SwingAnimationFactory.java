/*
 * Creates SwingAnimation controls for the shared animation factory. createInstance passes only the
 * controller to the control's constructor and ignores the parent and the animation data.
 */
package org.lannorio.ui.swing.faces.control.controls.animation;

import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.control.controls.animation.AbstractAnimationFactory;
import org.lannorio.ui.faces.control.controls.animation.data.AnimationData;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.swing.app.client.context.ISwingContext;

public final class SwingAnimationFactory extends AbstractAnimationFactory<SwingAnimation> {

    public SwingAnimationFactory( final ISwingContext context ) {
        super( context );
    }

    @Override
    protected SwingAnimation createInstance( final IController controller, final IViewElement parent,
            final AnimationData data ) {
        return new SwingAnimation( controller );
    }

}

/*
 * Base factory for animation controls: it binds the generic control factory to the type definition
 * that the context registers for AnimationData.
 */
package org.lannorio.ui.faces.control.controls.animation;

import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.control.AbstractControlFactory;
import org.lannorio.ui.faces.control.controls.animation.data.AnimationData;

public abstract class
            AbstractAnimationFactory<C extends IAnimation>
    extends AbstractControlFactory<C, AnimationData> {

    /**
     * The type definition is looked up through the context's type context, so the context must be
     * non-null and already hold the AnimationData definition.
     */
    protected
    AbstractAnimationFactory(final IUIContext context) { super(context, context.getTypeContext().getTypeDefinition(AnimationData.class)); }

}

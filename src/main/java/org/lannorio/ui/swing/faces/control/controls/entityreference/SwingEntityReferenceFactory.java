package org.lannorio.ui.swing.faces.control.controls.entityreference;

import org.lannorio.model.IEntity;
import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.control.controls.entityreference.AbstractEntityReferenceFactory;
import org.lannorio.ui.faces.control.controls.entityreference.data.EntityReferenceData;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.swing.app.client.context.ISwingContext;

/**
 * Swing {@link AbstractEntityReferenceFactory} implementation.
 * 
 * @param <E> An {@link IEntity}.
 */
public final class SwingEntityReferenceFactory<E extends IEntity>
    extends AbstractEntityReferenceFactory<SwingEntityReference<E>, E> {

    /**
     * Builds an {@link SwingEntityReferenceFactory}.
     * 
     * @param context The current {@link ISwingContext context}.
     * @throws IllegalArgumentException if {@code context} is {@code null}.
     */
    public SwingEntityReferenceFactory(ISwingContext context)
        throws IllegalArgumentException {
        super(context);
    }

    /**
     * {@inheritDoc}
     * 
     * @see org.lannorio.ui.faces.control.controls.entityreference.AbstractEntityReferenceFactory#createInstance(org.lannorio.ui
     *      .faces.controller.IController, org.lannorio.ui.faces.IViewElement,
     *      org.lannorio.ui.faces.control.controls.entityreference.data.EntityReferenceData)
     */
    @Override
    protected SwingEntityReference<E> createInstance(
        IController controller,
        IViewElement parent,
        EntityReferenceData data) {

        // Only the controller is used. The entity type and entities owner stay unset until their
        // setters are called on the new control.
        return new SwingEntityReference<>(controller);

    }

}

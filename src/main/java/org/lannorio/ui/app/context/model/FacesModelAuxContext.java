package org.lannorio.ui.app.context.model;

import org.lannorio.app.context.model.ModelAuxContext;
import org.lannorio.model.IEntity;
import org.lannorio.model.modification.IEntityModificationAssistant;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modification.UiEntityModificationAssistant;

/**
 * A model auxiliary context for BAT applications.
 * 
 * @see ModelAuxContext
 */
public class FacesModelAuxContext extends ModelAuxContext
{
    private static final long serialVersionUID = 1L;

    /**
     * Constructs an instance with specified parameter.
     * 
     * @param context
     *        the context to which this instance shall belong
     * 
     * @throws IllegalArgumentException
     *         if the given value for '{@code context}' is not suitable for this instance
     */
    public FacesModelAuxContext(IUIContext context)
        throws IllegalArgumentException
    {
        // Only an IUIContext is accepted. This lets createEntityModificationAssistant cast the
        // context field back to IUIContext, provided the superclass keeps the given context there.
        super(context);
    }

    /**
     * @see org.lannorio.app.context.model.ModelAuxContext#createEntityModificationAssistant(java.lang.Class)
     */
    @Override
    protected IEntityModificationAssistant<?> createEntityModificationAssistant(Class<? extends IEntity> entityType)
    {
        // Every entity type gets the UI-aware modification assistant, bound to this context.
        return new UiEntityModificationAssistant<>((IUIContext) context, entityType);
    }
}

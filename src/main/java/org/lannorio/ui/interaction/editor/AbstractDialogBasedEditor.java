package org.lannorio.ui.interaction.editor;

import org.lannorio.app.context.IContext;
import org.lannorio.app.context.IContextProvider;
import org.lannorio.interaction.OperationCanceledByUserException;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.value.Assertions;

/**
 * Basic implementation of the {@link IDialogBasedEditor} interface.
 *
 * @param <I>
 *        the type of the values that can be edited
 * @param <A>
 *        the type of the arguments that can passed to the method {@link IDialogBasedEditor#edit(IController, Object, Object)}
 * @param <O>
 *        the type of the values created by this editor
 */
public abstract class AbstractDialogBasedEditor<I,A,O> implements IContextProvider, IDialogBasedEditor<I,A,O> {

    /**
     * The UI context
     */
    protected IUIContext context;

    /**
     * The type of entities that can be edited
     */
    protected Class<I> type;

    /**
     * Constructor.
     * @param context
     *        the UI context
     * @param type
     *        the type of entities that can be edited
     * @throws IllegalArgumentException
     *         if the parameter <code>context</code> or <code>type</code> is <code>null</code>.
     */
    protected AbstractDialogBasedEditor(final IUIContext context, final Class<I> type) throws IllegalArgumentException {
        // Both checks run before any field is set, so a null argument leaves no partly initialised
        // editor behind.
        Assertions.assertNotNull("context", context);
        Assertions.assertNotNull("type", type);
        this.context = context;
        this.type = type;
    }

    /**
     * Holds nothing to release by default; subclasses that keep resources override this.
     */
    @Override
    public void dispose() {
    }

    @Override
    public abstract O edit(final IController owner, final I input, final A args, final boolean viewOnly) throws IllegalArgumentException, OperationCanceledByUserException;

    /**
     * Final, so the context returned is always the UI context given at construction.
     */
    @Override
    public final IContext getContext() {
        return context;
    }

    /**
     * Final; always returns the editable type given at construction.
     */
    @Override
    public final Class<?> getType() {
        return type;
    }

}

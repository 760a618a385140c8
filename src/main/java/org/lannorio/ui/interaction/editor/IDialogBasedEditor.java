package org.lannorio.ui.interaction.editor;

import org.lannorio.interaction.OperationCanceledByUserException;
import org.lannorio.system.IDisposable;
import org.lannorio.system.type.ITypeProvider;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.value.Assertions;

/**
 * A dialog-based editor is an object used to create instances of a given type
 * through the execution of UI-based tasks.
 * A controller and its associated view are used by the editor. They are closed
 * when the editing operation is terminated and entity data are available by
 * using the {@link #edit(IController, Object, Object, boolean)} method.
 *
 * @param <I>
 *        the type of the values that can be edited
 * @param <A>
 *        the type of the arguments that can passed to the method {@link #edit(IController, Object, Object, boolean)}
 * @param <O>
 *        the type of the values created by this editor
 */
public interface IDialogBasedEditor<I,A,O> extends IDisposable, ITypeProvider {

	/**
	 * The postfix of editors class names.
	 */
	public final static String EDITOR_POSTFIX = "Editor";

	/**
	 * Executes the edition operation.
	 *
	 * @param owner
	 *        the owner of the edition
	 * @param input
	 *        the value to edit or <code>null</code> to create a new value
	 * @return
	 *        the edited value
	 * @throws IllegalArgumentException
	 *         if the parameter <code>owner</code> is <code>null</code>.
	 * @throws OperationCanceledByUserException
	 *         if the operation has been canceled by user
	 */
	public default O edit(final IController owner, final I input) throws IllegalArgumentException, OperationCanceledByUserException {
		// Editable mode (viewOnly false) with no args.
		return edit(owner, input, null, false);
	}

	/**
	 * Executes the edition operation.
	 *
	 * @param owner
	 *        the owner of the edition
	 * @param input
	 *        the value to edit
	 * @param args
	 *        the arguments for the edition operation
	 * @return
	 *        the edited value
	 * @throws IllegalArgumentException
	 *         if the parameters <code>owner</code> is <code>null</code> or <code>args</code> has an unexpected value
	 * @throws OperationCanceledByUserException
	 *         if the operation has been canceled by user
	 */
	public default O edit(final IController owner, final I input, final A args) throws IllegalArgumentException, OperationCanceledByUserException {
		// Editable mode (viewOnly false).
		return edit(owner, input, args, false);
	}

	/**
	 * Executes the edition operation.
	 *
	 * @param owner
	 *        the owner of the edition
	 * @param input
	 *        the value to edit or <code>null</code> to create a new value
	 * @param args
	 *        the arguments for the edition operation
	 * @param viewOnly
	 *        <code>true</code> to display only,
	 *        <code>false</code> to display then edit
	 * @return
	 *        the edited value
	 * @throws IllegalArgumentException
	 *         if the parameters <code>owner</code> is <code>null</code> or <code>args</code> has an unexpected value
	 * @throws OperationCanceledByUserException
	 *         if the operation has been canceled by user
	 */
	public O edit(final IController owner, final I input, final A args, final boolean viewOnly) throws IllegalArgumentException, OperationCanceledByUserException;

	/**
	 * Executes the edition operation.
	 *
	 * @param context
	 *        the UI context
	 * @param input
	 *        the value to edit or <code>null</code> to create a new value
	 * @return
	 *        the edited value
	 * @throws IllegalArgumentException
	 *         if the parameter <code>context</code> is <code>null</code>.
	 * @throws OperationCanceledByUserException
	 *         if the operation has been canceled by user
	 */
    public default O edit(final IUIContext context, final I input) throws IllegalArgumentException, OperationCanceledByUserException {
        // Checked before getUIContext() is called, so a null context gives
        // IllegalArgumentException rather than NullPointerException.
        Assertions.assertNotNull("context", context);
        // The main controller of the UI context becomes the owner of the editor.
        return edit(context.getUIContext().getMainController(), input, null, false);
    }

    /**
     * Executes the edition operation.
     *
     * @param context
     *        the UI context
     * @param input
     *        the value to edit or <code>null</code> to create a new value
     * @param args
     *        the arguments for the edition operation
     * @return
     *        the edited value
     * @throws IllegalArgumentException
     *         if the parameter <code>context</code> is <code>null</code> or <code>args</code> has an unexpected value
     * @throws OperationCanceledByUserException
     *         if the operation has been canceled by user
     */
    public default O edit(final IUIContext context, final I input, final A args) throws IllegalArgumentException, OperationCanceledByUserException {
        Assertions.assertNotNull("context", context);
        // Same as above, with args passed through.
        return edit(context.getUIContext().getMainController(), input, args, false);
    }

    /**
     * Displays value.
     *
     * @param owner
     *        the owner of the edition
     * @param input
     *        the value to display
     * @throws IllegalArgumentException
     *         if the parameter <code>owner</code> is <code>null</code>.
     */
    public default void view(final IController owner, final I input) throws IllegalArgumentException {
        // Runs edit in view-only mode and discards the result. A cancellation is swallowed, so
        // closing the view never surfaces to the caller, whatever the implementation does on
        // cancel.
        try {
            edit(owner, input, null, true);
        }
        catch (OperationCanceledByUserException exception) {
            // nothing to do
        }
    }

    /**
     * Displays value.
     *
     * @param owner
     *        the owner of the edition
     * @param input
     *        the value to display
     * @param args
     *        the arguments for the edition operation
     * @throws IllegalArgumentException
     *         if the parameters <code>owner</code> is <code>null</code> or <code>args</code> has an unexpected value
     */
    public default void view(final IController owner, final I input, final A args) throws IllegalArgumentException {
        // Same as above, with args passed through.
        try {
            edit(owner, input, args, true);
        }
        catch (OperationCanceledByUserException exception) {
            // nothing to do
        }
    }

    /**
     * Displays value.
     *
     * @param context
     *        the UI context
     * @param input
     *        the value to display
     * @throws IllegalArgumentException
     *         if the parameter <code>context</code> is <code>null</code>.
     */
    public default void view(final IUIContext context, final I input) throws IllegalArgumentException {
        // Checked before getUIContext() is called, so a null context gives
        // IllegalArgumentException.
        Assertions.assertNotNull("context", context);
        // Delegates to view(owner, input, args) with null args, so cancellation is swallowed there
        // too.
        view(context.getUIContext().getMainController(), input, null);
    }

    /**
     * Displays value.
     *
     * @param context
     *        the UI context
     * @param input
     *        the value to display
     * @param args
     *        the arguments for the edition operation
     * @throws IllegalArgumentException
     *         if the parameter <code>context</code> is <code>null</code> or <code>args</code> has an unexpected value
     */
    public default void view(final IUIContext context, final I input, final A args) throws IllegalArgumentException {
        Assertions.assertNotNull("context", context);
        view(context.getUIContext().getMainController(), input, args);
    }

}

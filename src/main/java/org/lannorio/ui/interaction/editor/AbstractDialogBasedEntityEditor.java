package org.lannorio.ui.interaction.editor;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.lannorio.interaction.OperationCanceledByUserException;
import org.lannorio.model.IEntity;
import org.lannorio.model.modification.IModelModification;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.controller.AbstractDetachedEntityEditorController;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.controller.IDialogBasedEditorController;
import org.lannorio.ui.faces.view.factory.IViewFactory;
import org.lannorio.ui.faces.window.IWindow;
import org.lannorio.value.Assertions;
import org.lannorio.value.Pair;

/**
 * Basic implementation of the {@link IDialogBasedEditor} interface for {@link IEntity} type entities.
 * When implementing this interface, the class of the editor controller to use must be indicated,
 * which must be extend the {@link AbstractDetachedEntityEditorController} class.
 *
 * @param <E>
 *        the type of the entity that can be edited
 * @param <A>
 *        the type of the arguments that can passed to the method {@link IDialogBasedEditor#edit(IController, Object, Object)}
 * @param <C>
 *        the type of controller managing the editor UI
 */
public abstract class AbstractDialogBasedEntityEditor<E extends IEntity, A, C extends AbstractDetachedEntityEditorController<E,A> & IDialogBasedEditorController>
extends AbstractDialogBasedEditor<E,A,Pair<E,List<IModelModification>>> {

    /**
     * The type of the editor controller
     */
    private Class<?> editorControllerType;

    /**
     * Constructor.
     * @param context
     *        the UI context
     * @param entityType
     *        the type of entities that can be edited
     * @param editorControllerType
     *        the type of the editor controller of the UI attached to this editor
     * @throws IllegalArgumentException
     *         if the parameter <code>context</code>, <code>entityType</code> or <code>editorControllerType</code> is <code>null</code>.
     */
    protected AbstractDialogBasedEntityEditor(final IUIContext context, final Class<E> entityType, final Class<?> editorControllerType) throws IllegalArgumentException {
        // The base constructor checks context and entityType first, so a null there is reported
        // before editorControllerType is checked.
        super(context, entityType);
        Assertions.assertNotNull("editorControllerType", editorControllerType);
        this.editorControllerType = editorControllerType;
    }

    /**
     * Generic method that instantiates the controller that will manage the edition of an entity of the type associated
     * with this editor.
     * <p>
     * In this method, only the constructor of the controller taking the context, the view factory and the owner
     * is called; the entity and its arguments are set afterwards.
     *
     * @param context
     *        the context of the UI
     * @param viewFactory
     *        the view factory to use to build the controller UI components
     * @param owner
     *        the owner of the controller that will be created
     * @return
     *        the new editor controller
     */
    protected C createEditorController(final IUIContext context, final IViewFactory viewFactory, final IController owner) throws IllegalArgumentException {
        try {
            // The controller class must declare a public constructor taking exactly (IUIContext,
            // IViewFactory, IController), because getConstructor finds only public constructors.
            final Constructor<?> constructor = editorControllerType.getConstructor(IUIContext.class, IViewFactory.class, IController.class);
            // Unchecked: editorControllerType is a Class<?>, so nothing at compile time ties it to
            // C.
            @SuppressWarnings("unchecked") final C result = (C)constructor.newInstance(context, viewFactory, owner);
            return result;
        }
        catch (IllegalAccessException|InstantiationException|InvocationTargetException|NoSuchMethodException|SecurityException exception) {
            // Every reflection failure, including an exception thrown inside the controller
            // constructor, becomes an unchecked FatalException, so callers never handle these
            // cases themselves.
            throw new FatalException(exception);
        }
    }

    /**
     * Final, so subclasses can change only how the controller is created, not this sequence.
     */
    @Override
    public final Pair<E,List<IModelModification>> edit(final IController owner, final E input, final A args, final boolean viewOnly) throws IllegalArgumentException, OperationCanceledByUserException {
        // check the parameter "owner"
        Assertions.assertNotNull("owner", owner);

        // initializes the return value
        Pair<E,List<IModelModification>> result = null;

        // initializes the editor
        final C editorController = createEditorController(context, owner.getViewFactory(), owner);
        // Args and the view-only flag are set before the entity. A null input skips setEntity and
        // leaves the controller with whatever entity it starts with.
        editorController.setArgs(args);
        editorController.setViewOnly(viewOnly);
        if (input != null) {
            editorController.setEntity(input);
        }

        // display the editor UI
        ((IWindow)(editorController.getView())).display();

        // process user decisions
        if (editorController.isCanceled()) {
            // On cancel the controller is disposed first. The exception is thrown only when
            // editing, so a cancel in view-only mode returns null.
            editorController.dispose();
            if (!viewOnly) {
                throw new OperationCanceledByUserException();
            }
        }
        else {
            // The entity and its modifications are read from the controller before it is disposed.
            result = new Pair<>(editorController.getEntity(), editorController.getModifications());
            editorController.dispose();
        }
        // Null only when a view-only display was canceled.
        return result;
    }

}

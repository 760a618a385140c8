package org.lannorio.models.calendar.v3.element;

import java.util.List;

import org.lannorio.auth.security.Secured;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.interaction.OperationCanceledByUserException;
import org.lannorio.interaction.notification.NotificationScope;
import org.lannorio.model.IEntity;
import org.lannorio.model.content.node.EntityNode;
import org.lannorio.model.content.node.IContentNode;
import org.lannorio.model.entity.source.IEntitiesProvider;
import org.lannorio.models.calendar.v3.scheduler.CalendarSchedulerTypesProvider;
import org.lannorio.models.calendar.v3.scheduler.PeriodCalendarScheduler;
import org.lannorio.models.calendar.v3.scheduler.SingleDateCalendarScheduler;
import org.lannorio.system.type.provider.ModelObjectType;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.control.IControl;
import org.lannorio.ui.faces.control.controls.list.IList;
import org.lannorio.ui.faces.controller.AbstractDetachedEntityEditorController;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.controller.IDialogBasedEditorController;
import org.lannorio.ui.faces.selector.entityselector.EntitySelector;
import org.lannorio.ui.faces.view.IView;
import org.lannorio.ui.faces.view.factory.IViewFactory;
import org.lannorio.ui.faces.window.IWindow;
import org.lannorio.ui.interaction.events.EditRequestEvent;

/**
 * A dialog editor for a calendar element's schedulers. It reports itself as canceled unless ok()
 * has run.
 */
public abstract class AbstractCalendarElementEditorController<C extends AbstractCalendarElement>
        extends AbstractDetachedEntityEditorController<C, Void>
        implements IDialogBasedEditorController {

    /**
     * Each command value equals the name of the method below that carries it out.
     */
    public static final String COMMAND_INSERT_PERIOD_SCHEDULER = "insertPeriodScheduler";
    public static final String COMMAND_INSERT_SCHEDULER = "insertScheduler";
    public static final String COMMAND_INSERT_SINGLE_DATE_SCHEDULER = "insertSingleDateScheduler";

    /**
     * Indicates whether the editing of the {@link AbstractCalendarElement}
     * was canceled by the user.
     */
    private boolean canceled;

    /**
     * Creates a new {@link AbstractCalendarElementEditorController} instance.
     *
     * @param context
     * The {@link IUIContext}.
     * @param viewFactory
     * The {@link IViewFactory}.
     * @param entityType
     * The {@link Class} object of the edited {@link AbstractCalendarElement}
     * implementation type.
     * @param owner
     * The {@link IController} that owns the editor, if any.
     * @param suspendInit
     * {@code true} if initialization of the controller's attributes
     * should be suspended; initialization must then be completed by
     * invoking {@link #completeInit(IContext)}, otherwise
     * {@code false}.
     *
     * @throws IllegalArgumentException
     * if {@code context} is {@code null}.
     */
    protected AbstractCalendarElementEditorController(IUIContext context, IViewFactory viewFactory, Class<C> entityType, IController owner, boolean suspendInit)
            throws IllegalArgumentException {
        super(context, viewFactory, entityType, owner, suspendInit);
    }

    /**
     * Processes an edit request event on the list of
     * {@link ICalendarScheduler schedulers}.
     *
     * @param sender
     * The originator of the event.
     * @param event
     * The {@link EditRequestEvent} to process.
     */
    public void processEntriesEditRequest(IControl sender, EditRequestEvent event) {

        // The cast assumes the event always comes from a list control.
        List<IContentNode> selection = ((IList) sender).getSelection();
        // Acts only when exactly one node is selected and that node is an entity node. Other
        // selections are ignored.
        if (CollectionUtilities.hasContent(selection) && (selection.size() == 1)) {
            IContentNode selected = selection.get(0);
            if (selected instanceof EntityNode) {
                editScheduler();
            }
        }
    }

    /**
     * canceled keeps its initial true value, so the dialog reports cancellation.
     */
    @Secured
    public void cancel() {
        ((IWindow) getView()).close();
    }

    /**
     * Deletes the selected {@link ICalendarScheduler}s.
     */
    @Secured
    public void deleteSchedulers() {
        deleteSelectedReferences(ICalendarElement.PROPERTY_SCHEDULERS);
    }

    /**
     * Edits the selected {@link ICalendarScheduler}(s).
     */
    @Secured
    public void editScheduler() {
        editSelectedReference(ICalendarElement.PROPERTY_SCHEDULERS);
    }

    /**
     * Inserts a new {@link PeriodCalendarScheduler}.
     */
    @Secured
    public void insertPeriodScheduler() {
        createEditAndAddNewReference(ICalendarElement.PROPERTY_SCHEDULERS, PeriodCalendarScheduler.class);
    }

    /**
     * Inserts a new {@link ICalendarScheduler}, requesting to the user to
     * select its implementation type.
     */
    @Secured
    public void insertScheduler() {
        try {
            // The user first picks which scheduler type to create. Cancelling that choice is
            // reported as info, and nothing is added.
            IEntitiesProvider<ModelObjectType> modelObjectTypesProvider = new CalendarSchedulerTypesProvider(context);

            ModelObjectType modelObjectType = EntitySelector.selectSingleEntity(this, null, ModelObjectType.class, true, false, modelObjectTypesProvider, null);
            createEditAndAddNewReference(ICalendarElement.PROPERTY_SCHEDULERS, (Class<? extends IEntity>) modelObjectType.getType());

        } catch (OperationCanceledByUserException exception) {
            // canceled by user
            context.getNotificationHandler().info(this, exception, NotificationScope.GLOBAL);
        }
    }

    /**
     * Inserts a new {@link SingleDateCalendarScheduler}.
     */
    @Secured
    public void insertSingleDateScheduler() {
        createEditAndAddNewReference(ICalendarElement.PROPERTY_SCHEDULERS, SingleDateCalendarScheduler.class);
    }

    /**
     * canceled is cleared only after close returns, so anything that reads isCanceled while the
     * window closes still sees true.
     */
    @Secured
    public void ok() {
        ((IWindow) getView()).close();
        this.canceled = false;
    }

    @Override
    protected void initAttributes(IUIContext context) {

        super.initAttributes(context);

        // Starts as canceled, so any way of closing the dialog other than ok() counts as a cancel.
        this.canceled = true;
    }

    /*
     * (non-Javadoc)
     * @see org.lannorio.ui.faces.controller.IDialogBasedEditorController#isCanceled()
     */
    @Override
    public boolean isCanceled() {
        return this.canceled;
    }

    @Override
    protected void refreshCommandStates(IUIContext context, IView view) {

        super.refreshCommandStates(context, view);

        // set valid state for Ok command
        setCommandState("ok", getValidation().isValid());
    }
}

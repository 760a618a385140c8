package org.lannorio.models.calendar.v2.element;

import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.command.ICommand;
import org.lannorio.interaction.OperationCanceledByUserException;
import org.lannorio.interaction.notification.NotificationScope;
import org.lannorio.model.IEntity;
import org.lannorio.model.content.node.EntityNode;
import org.lannorio.model.content.node.IContentNode;
import org.lannorio.model.entity.source.IEntitiesProvider;
import org.lannorio.models.calendar.v2.scheduler.CalendarSchedulerTypesProvider;
import org.lannorio.system.type.provider.ModelObjectType;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.combinedcontrol.combinedcontrols.selector.EntitySelector;
import org.lannorio.ui.faces.control.IControl;
import org.lannorio.ui.faces.control.controls.list.IList;
import org.lannorio.ui.faces.controller.AbstractDetachedEntityEditorController;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.controller.IDialogBasedEditorController;
import org.lannorio.ui.faces.view.IView;
import org.lannorio.ui.faces.view.factory.IViewFactory;
import org.lannorio.ui.faces.window.IWindow;
import org.lannorio.ui.interaction.events.EditRequestEvent;
import org.lannorio.value.validation.Validation;

/**
 * Controller for complex scheduled calendar element editor.
 *
 * @param <C>
 *          the calendar element type which is edited by this controller
 */
public abstract class AbstractComplexScheduledCalendarElementEditorController<C extends ComplexScheduledCalendarElement>
  extends AbstractDetachedEntityEditorController<C, Void> implements IDialogBasedEditorController
{
  /**
   * Set to true by initAttributes and cleared only by ok(). Closing the window any other way
   * therefore reports the dialog as canceled.
   */
  private boolean canceled;

  /**
   * Creates a new instance of {@link AbstractComplexScheduledCalendarElementEditorController}.
   *
   * @param context
   *          the context for which to create an editor
   * @param viewFactory
   *          the factory from which to obtain this controller's view
   * @param entityType
   *          the entity class
   * @param owner
   *          the owner of this editor
   * @param suspendInit
   *          set to <code>true</code> if this editor's initialization is to be suspended
   * @throws IllegalArgumentException
   *           if some arguments are <code>null</code>
   */
  protected AbstractComplexScheduledCalendarElementEditorController(IUIContext context, IViewFactory viewFactory,
    Class<C> entityType, IController owner, boolean suspendInit) throws IllegalArgumentException
  {
    super(context, viewFactory, entityType, owner, suspendInit);
  }

  /**
   * Handles the entries <code>editRequest</code> event by checking if a single scheduler is selected, in which case it edits this scheduler.
   *
   * @param sender
   *          the list of schedulers
   * @param event
   *          the edit request event
   */
  public void processEntriesEditRequest(IControl sender, EditRequestEvent event)
  {
    // edit the scheduler if exactly one scheduler is selected in the schedulers list

    List<IContentNode> selection;

    // The sender must be an IList; any other control fails this cast.
    selection = ((IList) sender).getSelection();

    // Empty or multiple selections are ignored, so an edit request never opens more than one
    // scheduler.
    if (CollectionUtilities.hasContent(selection) && selection.size() == 1)
    {
      IContentNode selected;

      selected = selection.get(0);

      // Only entity nodes can be edited. Any other kind of selected node leaves the request
      // unanswered.
      if (selected instanceof EntityNode)
      {
        editScheduler();
      }
    }
  }

  /**
   * Called when the 'cancel' command is invoked, either because the command was explicitly invoked for this editor window or because this editor window was closed.
   */
  public void cancel()
  {
    ((IWindow) getView()).close();
  }

  /**
   * Deletes all selected schedulers in this complex calendar element.
   */
  public void deleteSchedulers()
  {
    // "schedulers" must match the element's reference attribute. The same name is used for delete,
    // edit and insert.
    deleteSelectedReferences("schedulers");
  }

  /**
   * Edits the scheduler which is selected in this complex calendar element.
   */
  public void editScheduler()
  {
    editSelectedReference("schedulers");
  }

  /**
   * Inserts a new scheduler into this complex calendar element.
   */
  public void insertScheduler()
  {
    try
    {
      IEntitiesProvider<ModelObjectType> modelObjectTypesProvider;
      ModelObjectType modelObjectType;

      // The candidate scheduler types come from this provider, so only those types can be
      // inserted.
      modelObjectTypesProvider = new CalendarSchedulerTypesProvider(context);

      // If the selection or the creation throws OperationCanceledByUserException, nothing after it
      // runs. The exception is reported as a global info notification, not an error.
      modelObjectType = EntitySelector.selectSingleEntity(this, null, ModelObjectType.class, true, modelObjectTypesProvider, null);

      // The class of the chosen type decides which scheduler class is created and added.
      createEditAndAddNewReference("schedulers", (Class<? extends IEntity>) modelObjectType.getType());
    }
    catch (OperationCanceledByUserException exception)
    {
      context.getNotificationHandler().info(this, exception, NotificationScope.GLOBAL);
    }
  }

  /**
   * Called when the 'ok' command is invoked, either because the command was explicitly invoked for this editor window or because this editor window was closed.
   */
  public void ok()
  {
    ((IWindow) getView()).close();
    // This is the only place that marks the dialog as confirmed.
    canceled = false;
  }

  /*
   * @see org.lannorio.ui.faces.controller.AbstractController#initAttributes(org.lannorio.ui.app.client.context.IUIContext)
   */
  @Override
  protected void initAttributes(IUIContext context)
  {
    super.initAttributes(context);

    // Resetting on every initialization makes a reused controller start out canceled again.
    canceled = true;
  }

  /*
   * @see org.lannorio.ui.faces.controller.IDialogBasedEditorController#isCanceled()
   */
  @Override
  public boolean isCanceled()
  {
    return canceled;
  }

  /*
   * @see org.lannorio.ui.faces.controller.IController#refreshCommandState(org.lannorio.ui.app.client.context.IUIContext, org.lannorio.ui.faces.view.IView)
   */
  @Override
  public void refreshCommandStates(IUIContext context, IView view)
  {
    super.refreshCommandStates(context, view);

    // Before initialization, validation and commands are left alone.
    if (isInit())
    {
      Validation validation;
      ICommand command;
      boolean enabled;

      validation = getValidation();

      // the ok command is enabled only if the entity validation is valid

      command = getCommand("ok");
      // Re-evaluated on every refresh, so ok follows the entity's current validity.
      enabled = validation.isValid();
      command.setEnabled(enabled);
    }
  }
}

package org.lannorio.models.calendar.v2.element;

import java.time.LocalDate;

import org.lannorio.command.ICommand;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.controller.AbstractDetachedEntityEditorController;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.controller.IDialogBasedEditorController;
import org.lannorio.ui.faces.controller.ModelViewControllerUtilities;
import org.lannorio.ui.faces.view.IView;
import org.lannorio.ui.faces.view.factory.IViewFactory;
import org.lannorio.ui.faces.window.IWindow;
import org.lannorio.value.validation.Validation;

/**
 * Controller for single date calendar element editor.
 *
 * @param <S>
 *          the calendar element type which is edited by this controller
 */
public abstract class AbstractSingleDateCalendarElementEditorController<S extends SingleDateCalendarElement>
  extends AbstractDetachedEntityEditorController<S, Void> implements IDialogBasedEditorController
{
  /**
   * Only ok() clears this flag; initialization sets it back to true. Any close without ok
   * therefore counts as canceled.
   */
  private boolean canceled;

  /**
   * Creates a new instance of {@link AbstractSingleDateCalendarElementEditorController}.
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
  protected AbstractSingleDateCalendarElementEditorController(IUIContext context, IViewFactory viewFactory,
    Class<S> entityType, IController owner, boolean suspendInit) throws IllegalArgumentException
  {
    super(context, viewFactory, entityType, owner, suspendInit);
  }

  /**
   * Called when the 'cancel' command is invoked, either because the command was explicitly invoked for this editor window or because this editor window was closed.
   */
  public void cancel()
  {
    ((IWindow) getView()).close();
  }

  /**
   * Called when the 'ok' command is invoked, either because the command was explicitly invoked for this editor window or because this editor window was closed.
   */
  public void ok()
  {
    ((IWindow) getView()).close();
    // The only path that marks the dialog as confirmed.
    canceled = false;
  }

  /**
   * Selects this single date calendar element date.
   */
  public void selectDate()
  {
    // "date" must match the element's date attribute.
    ModelViewControllerUtilities.editDate(this, "date");
  }

  /*
   * @see org.lannorio.ui.faces.controller.AbstractEntityEditorController#createInitialEntity(org.lannorio.ui.app.client.context.IUIContext)
   */
  @Override
  protected S createInitialEntity(IUIContext context)
  {
    LocalDate now;
    TypeDefinition<S> typeDefinition;
    S result;

    // Taken from the context's timer, so the default date follows that timer rather than the
    // system clock directly.
    now = context.getTimer().getCurrentLocalDate();

    typeDefinition = context.getTypeContext().getTypeDefinition(entityType);
    result = typeDefinition.createInstance(true, true);

    // A new single date element defaults to today, with no offset.
    result.setDate(now);

    return result;
  }

  /*
   * @see org.lannorio.ui.faces.controller.AbstractController#initAttributes(org.lannorio.ui.app.client.context.IUIContext)
   */
  @Override
  protected void initAttributes(IUIContext context)
  {
    super.initAttributes(context);

    // Each initialization starts the dialog as canceled until ok() is called.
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

    // Skipped until the controller is initialized.
    if (isInit())
    {
      Validation validation;
      ICommand command;
      boolean enabled;

      validation = getValidation();

      // the ok command is enabled only if the entity validation is valid

      command = getCommand("ok");
      // ok follows the entity's validation and is re-evaluated on each refresh.
      enabled = validation.isValid();
      command.setEnabled(enabled);
    }
  }
}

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
 * Controller for period calendar element editor.
 *
 * @param <P>
 *          the calendar element type which is edited by this controller
 */
public abstract class AbstractPeriodCalendarElementEditorController<P extends PeriodCalendarElement>
  extends AbstractDetachedEntityEditorController<P, Void> implements IDialogBasedEditorController
{
  /**
   * True from initialization until ok() runs. Cancel and any other close leave it set, so
   * isCanceled reports the dialog as canceled.
   */
  private boolean canceled;

  /**
   * Creates a new instance of {@link AbstractPeriodCalendarElementEditorController}.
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
  protected AbstractPeriodCalendarElementEditorController(IUIContext context, IViewFactory viewFactory, Class<P> entityType, IController owner, boolean suspendInit)
    throws IllegalArgumentException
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
   * Select the calendar element end date.
   */
  public void selectEnd()
  {
    // Both attribute names are passed so the utility works on the start and end pair; they must
    // match the entity's attributes.
    ModelViewControllerUtilities.editEndDate(this, "start", "end");
  }

  /**
   * Select the calendar element start date.
   */
  public void selectStart()
  {
    // The names match those used in selectEnd, so both selectors act on the same pair of
    // attributes.
    ModelViewControllerUtilities.editStartDate(this, "start", "end");
  }

  /**
   * Called when the 'ok' command is invoked, either because the command was explicitly invoked for this editor window or because this editor window was closed.
   */
  public void ok()
  {
    ((IWindow) getView()).close();
    canceled = false;
  }

  /*
   * @see org.lannorio.ui.faces.controller.AbstractEntityEditorController#createInitialEntity(org.lannorio.ui.app.client.context.IUIContext)
   */
  @Override
  protected P createInitialEntity(IUIContext context)
  {
    LocalDate now;
    TypeDefinition<P> typeDefinition;
    P result;

    // The date comes from the context's timer rather than the system clock directly.
    now = context.getTimer().getCurrentLocalDate();

    typeDefinition = context.getTypeContext().getTypeDefinition(entityType);
    result = typeDefinition.createInstance(true, true);

    // A new period starts tomorrow and ends eight days from now. For example, today the 10th gives
    // the 11th to the 18th, eight days inclusive.
    result.setEnd(now.plusDays(8));
    result.setStart(now.plusDays(1));

    return result;
  }

  /*
   * @see org.lannorio.ui.faces.controller.AbstractController#initAttributes(org.lannorio.ui.app.client.context.IUIContext)
   */
  @Override
  protected void initAttributes(IUIContext context)
  {
    super.initAttributes(context);

    // Reset on each initialization so a reused controller starts out canceled.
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

    // Commands and validation are only consulted once the controller is initialized.
    if (isInit())
    {
      Validation validation;
      ICommand command;
      boolean enabled;

      validation = getValidation();

      // the ok command is enabled only if the entity validation is valid

      command = getCommand("ok");
      // ok is enabled only while the period validates; this is re-checked on every refresh.
      enabled = validation.isValid();
      command.setEnabled(enabled);
    }
  }
}

package org.lannorio.models.calendar.v3.scheduler;

import java.time.LocalDate;

import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.controller.AbstractDetachedEntityEditorController;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.controller.IDialogBasedEditorController;
import org.lannorio.ui.faces.controller.ModelViewControllerUtilities;
import org.lannorio.ui.faces.view.IView;
import org.lannorio.ui.faces.view.factory.IViewFactory;
import org.lannorio.ui.faces.window.IWindow;
import org.lannorio.ui.interaction.editor.AbstractDialogBasedEntityEditor;

/**
 * An editor to edit a {@link MonthlyDateSeriesCalendarScheduler}.
 */
public final class MonthlyDateSeriesCalendarSchedulerEditor
  extends AbstractDialogBasedEntityEditor<MonthlyDateSeriesCalendarScheduler, Void, MonthlyDateSeriesCalendarSchedulerEditor.MonthlyDateSeriesCalendarSchedulerEditorController> {

  /**
   * The controller of the editor.
   */
  public final static class MonthlyDateSeriesCalendarSchedulerEditorController
    extends AbstractDetachedEntityEditorController<MonthlyDateSeriesCalendarScheduler, Void> implements IDialogBasedEditorController {

    /** True, if editing is canceled. */
    private boolean canceled;


    /**
     * Creates a new controller for a monthly date series calendar scheduler editor.
     *
     * @param context     The context to be used. Must not be null.
     * @param viewFactory The view factory to be used. Must not be null.
     * @param owner       The owner of this controller. May be null.
     *
     * @throws IllegalArgumentException if context and/or viewFactory are null.
     */
    public MonthlyDateSeriesCalendarSchedulerEditorController(final IUIContext context,
                                                              final IViewFactory viewFactory,
                                                              final IController owner) throws IllegalArgumentException {
      // Binds this detached entity controller to the monthly scheduler type; the final false is
      // passed on unchanged.
      super(context, viewFactory, MonthlyDateSeriesCalendarScheduler.class, owner, false);
    }


    /** Closes the editor without accepting the changes. */
    public void cancel() {
      ((IWindow)getView()).close();
    }


    /** Closes the editor and marks the editing as not canceled. */
    public void ok() {
      ((IWindow)getView()).close();
      // initAttributes sets canceled to true, so only ok clears it. Closing the window any other
      // way leaves the edit canceled.
      this.canceled = false;
    }


    /** Edits the end. */
    public void selectEnd() {
      // The names "start" and "end" must match the scheduler's property names.
      ModelViewControllerUtilities.editEndDate(this, "start", "end");
    }


    /** Edits the start. */
    public void selectStart() {
      // Uses the same property names as selectEnd, so both dialogs edit the same pair of dates.
      ModelViewControllerUtilities.editStartDate(this, "start", "end");
    }


    @Override
    protected MonthlyDateSeriesCalendarScheduler createInitialEntity(final IUIContext context) {
      // New schedulers cover the current calendar year, from January 1 to December 31.
      final LocalDate now = context.getTimer().getCurrentLocalDate();

      final TypeDefinition<MonthlyDateSeriesCalendarScheduler> typeDefinition = context.getTypeContext().getTypeDefinition(this.entityType);

      final MonthlyDateSeriesCalendarScheduler result = typeDefinition.createInstance(true, true);

      // Both dates lie in the same year, so start never lies after end in the initial entity.
      result.setEnd(LocalDate.of(now.getYear(), 12, 31));
      result.setStart(LocalDate.of(now.getYear(), 1, 1));

      return result;
    }


    @Override
    protected void initAttributes(final IUIContext context) {
      super.initAttributes(context);

      // Every new edit session starts as canceled until ok is pressed.
      this.canceled = true;
    }


    @Override
    public boolean isCanceled() {
      return this.canceled;
    }


    @Override
    protected void refreshCommandStates(final IUIContext context, final IView view) {
      super.refreshCommandStates(context, view);

      // OK is enabled only while the whole entity validates, e.g. day 30 without a replacement
      // mode keeps it disabled.
      setCommandState("ok", getValidation().isValid());
    }

  }


  /**
   * Creates a new monthly date series calendar scheduler editor.
   *
   * @param context The UI-context to be used. Must not be null.
   *
   * @throws IllegalArgumentException if the specified context is null.
   */
  public MonthlyDateSeriesCalendarSchedulerEditor(final IUIContext context) throws IllegalArgumentException {
    super(context, MonthlyDateSeriesCalendarScheduler.class, MonthlyDateSeriesCalendarSchedulerEditorController.class);
  }

}

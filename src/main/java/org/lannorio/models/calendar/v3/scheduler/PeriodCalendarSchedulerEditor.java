/*
 * Edits a PeriodCalendarScheduler in a dialog whose logic sits in the nested controller, which the
 * editor hands to its superclass by class. The controller builds a new entity spanning the current
 * year and enables ok only while validation passes. Its canceled flag is set to true by
 * initAttributes and cleared only by ok, so isCanceled reads false only after the user accepted.
 */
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

public final class PeriodCalendarSchedulerEditor
    extends AbstractDialogBasedEntityEditor<
    PeriodCalendarScheduler, Void, PeriodCalendarSchedulerEditor.PeriodCalendarSchedulerEditorController> {

  public static final class PeriodCalendarSchedulerEditorController
      extends AbstractDetachedEntityEditorController<PeriodCalendarScheduler, Void>
      implements IDialogBasedEditorController {

    /**
     * Stays true from initAttributes until ok runs; cancel closes the window without touching it.
     */
    private boolean canceled;

    public PeriodCalendarSchedulerEditorController(IUIContext context, IViewFactory viewFactory, IController owner)
        throws IllegalArgumentException {
      super(context, viewFactory, PeriodCalendarScheduler.class, owner, false);
    }

    public void cancel() {
      ((IWindow) getView()).close();
    }

    /**
     * Closes the window and then marks the edit as accepted; refreshCommandStates keeps this
     * command disabled while validation fails.
     */
    public void ok() {
      ((IWindow) getView()).close();
      canceled = false;
    }

    /**
     * Passes the literal property names start and end, so renaming those attributes means changing
     * both selectors.
     */
    public void selectEnd() {
      ModelViewControllerUtilities.editEndDate(this, "start", "end");
    }

    public void selectStart() {
      ModelViewControllerUtilities.editStartDate(this, "start", "end");
    }

    @Override
    protected PeriodCalendarScheduler createInitialEntity(IUIContext context) {
      // The default period runs from the first to the last day of the year returned by the context
      // timer.
      LocalDate now = context.getTimer().getCurrentLocalDate();
      TypeDefinition<PeriodCalendarScheduler> typeDefinition = context.getTypeContext().getTypeDefinition(entityType);
      PeriodCalendarScheduler result = typeDefinition.createInstance(true, true);
      result.setEnd(LocalDate.of(now.getYear(), 12, 31));
      result.setStart(LocalDate.of(now.getYear(), 1, 1));
      return result;
    }

    @Override
    protected void initAttributes(IUIContext context) {
      super.initAttributes(context);
      canceled = true;
    }

    @Override
    public boolean isCanceled() {
      return canceled;
    }

    @Override
    protected void refreshCommandStates(IUIContext context, IView view) {
      super.refreshCommandStates(context, view);
      // Re-evaluated on every refresh, so ok becomes available as soon as the entity validates.
      setCommandState("ok", getValidation().isValid());
    }

  }

  public PeriodCalendarSchedulerEditor(IUIContext context)
      throws IllegalArgumentException {
    // Supplies the entity class and the controller class for the superclass to wire the dialog
    // together.
    super(context, PeriodCalendarScheduler.class, PeriodCalendarSchedulerEditorController.class);
  }

}

/*
 * Edits a WeeklyDateSeriesCalendarScheduler in a dialog driven by the nested controller, which the
 * editor passes to its superclass by class. A new entity covers the whole of next month, and start
 * and end are edited through the shared date helpers by property name. The ok command follows
 * validation, and the canceled flag starts true in initAttributes and is cleared only by ok, so
 * isCanceled reports false only after acceptance.
 */
package org.lannorio.models.calendar.v3.scheduler;

import java.time.LocalDate;

import org.lannorio.date.DateUtilities;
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

public final class WeeklyDateSeriesCalendarSchedulerEditor
    extends AbstractDialogBasedEntityEditor<WeeklyDateSeriesCalendarScheduler, Void, WeeklyDateSeriesCalendarSchedulerEditor.WeeklyDateSeriesCalendarSchedulerController> {

  public static final class WeeklyDateSeriesCalendarSchedulerController
      extends AbstractDetachedEntityEditorController<WeeklyDateSeriesCalendarScheduler, Void>
      implements IDialogBasedEditorController {

    /**
     * True until ok runs; cancel only closes the window.
     */
    private boolean canceled;

    public WeeklyDateSeriesCalendarSchedulerController(IUIContext context, IViewFactory viewFactory, IController owner)
        throws IllegalArgumentException {
      super(context, viewFactory, WeeklyDateSeriesCalendarScheduler.class, owner, false);
    }

    public void cancel() {
      ((IWindow) getView()).close();
    }

    /**
     * Closes the window and then records acceptance; refreshCommandStates keeps this command
     * disabled while validation fails.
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
    protected WeeklyDateSeriesCalendarScheduler createInitialEntity(IUIContext context) {
      // Adds one month to today and then takes that month's first and last day, e.g. any day in
      // January yields a series covering all of February.
      LocalDate nextMonth = context.getTimer().getCurrentLocalDate().plusMonths(1);
      TypeDefinition<WeeklyDateSeriesCalendarScheduler> typeDefinition = context.getTypeContext().getTypeDefinition(
          entityType);
      // No weekday is set here, so with all flags at their false default the weekday validators
      // reject the entity and ok stays disabled until one is picked.
      WeeklyDateSeriesCalendarScheduler result = typeDefinition.createInstance(true, true);
      result.setEnd(DateUtilities.toEndOfMonth(nextMonth));
      result.setStart(DateUtilities.toStartOfMonth(nextMonth));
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
      // Re-evaluated on each refresh, so ticking a first weekday enables ok.
      setCommandState("ok", getValidation().isValid());
    }

  }

  public WeeklyDateSeriesCalendarSchedulerEditor(IUIContext context)
      throws IllegalArgumentException {
    super(context, WeeklyDateSeriesCalendarScheduler.class, WeeklyDateSeriesCalendarSchedulerController.class);
  }

}

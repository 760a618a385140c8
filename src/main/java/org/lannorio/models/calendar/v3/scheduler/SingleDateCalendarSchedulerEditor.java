/*
 * Edits a SingleDateCalendarScheduler in a dialog driven by the nested controller, which the
 * editor passes to its superclass by class. A new entity starts on the current date from the
 * context timer, and selectDate edits the date attribute by its property constant. The ok command
 * follows validation, and the canceled flag starts true in initAttributes and is cleared only by
 * ok, so isCanceled reports false only after acceptance.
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

public final class SingleDateCalendarSchedulerEditor
    extends AbstractDialogBasedEntityEditor<
    SingleDateCalendarScheduler, Void, SingleDateCalendarSchedulerEditor.SingleDateCalendarSchedulerEditorController> {

  public static final class SingleDateCalendarSchedulerEditorController
      extends AbstractDetachedEntityEditorController<SingleDateCalendarScheduler, Void>
      implements IDialogBasedEditorController {

    /**
     * True until ok runs; cancel only closes the window.
     */
    private boolean canceled;

    public SingleDateCalendarSchedulerEditorController(IUIContext context, IViewFactory viewFactory, IController owner)
        throws IllegalArgumentException {
      super(context, viewFactory, SingleDateCalendarScheduler.class, owner, false);
    }

    public void cancel() {
      ((IWindow) getView()).close();
    }

    /**
     * Closes the window and then records acceptance; only reachable while validation passes,
     * because refreshCommandStates gates the ok command.
     */
    public void ok() {
      ((IWindow) getView()).close();
      canceled = false;
    }

    public void selectDate() {
      // Uses the PROPERTY_DATE constant, so renaming the attribute only needs the entity constant
      // changed.
      ModelViewControllerUtilities.editDate(this, SingleDateCalendarScheduler.PROPERTY_DATE);
    }

    @Override
    protected SingleDateCalendarScheduler createInitialEntity(IUIContext context) {
      // The default day is today as seen by the context timer, which keeps new entries consistent
      // with the application's clock.
      LocalDate now = context.getTimer().getCurrentLocalDate();
      TypeDefinition<SingleDateCalendarScheduler> typeDefinition = context.getTypeContext().getTypeDefinition(
          entityType);
      SingleDateCalendarScheduler result = typeDefinition.createInstance(true, true);
      result.setDate(now);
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
      // Re-evaluated on each refresh, so ok follows the current validation result.
      setCommandState("ok", getValidation().isValid());
    }

  }

  public SingleDateCalendarSchedulerEditor(IUIContext context)
      throws IllegalArgumentException {
    super(context, SingleDateCalendarScheduler.class, SingleDateCalendarSchedulerEditorController.class);
  }

}

/*
 * Provides the dialog that edits a single release, with a nested controller for its commands. The
 * controller starts each session marked as canceled, and only ok clears that flag, so closing the
 * window any other way leaves isCanceled true. The ok command follows the entity's validation, and
 * the two date commands edit the planned start and end as a pair.
 */
package org.lannorio.models.business.v3.product;

import org.lannorio.command.ICommand;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.controller.AbstractDetachedEntityEditorController;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.controller.IDialogBasedEditorController;
import org.lannorio.ui.faces.controller.ModelViewControllerUtilities;
import org.lannorio.ui.faces.view.IView;
import org.lannorio.ui.faces.view.factory.IViewFactory;
import org.lannorio.ui.faces.window.IWindow;
import org.lannorio.ui.interaction.editor.AbstractDialogBasedEntityEditor;
import org.lannorio.value.validation.Validation;

public final class ReleaseEditor
   extends
   AbstractDialogBasedEntityEditor<Release, Void, ReleaseEditor.ReleaseEditorController>
{
   public ReleaseEditor(IUIContext _context)
      throws IllegalArgumentException
   {
      super(_context, Release.class, ReleaseEditorController.class);
   }

   /**
    * Controller behind the release dialog; unlike the production phase controller it leaves
    * creation of the initial entity to the base class.
    */
   public static final class ReleaseEditorController
      extends
      AbstractDetachedEntityEditorController<Release, Void>
      implements
      IDialogBasedEditorController
   {
      /**
       * True from initialization until ok runs; read by the dialog through isCanceled.
       */
      private boolean canceled;

      public ReleaseEditorController(IUIContext _context, IViewFactory _viewFactory,
         IController _owner)
         throws IllegalArgumentException
      {
         super(_context, _viewFactory, Release.class, _owner, false);
      }

      @Override
      protected void initAttributes(IUIContext _context)
      {
         super.initAttributes(_context);
         // Every session begins as canceled, so any close path other than ok counts as a cancel.
         canceled = true;
      }

      @Override
      public boolean isCanceled()
      {
         return canceled;
      }

      @Override
      public void refreshCommandStates(IUIContext _context, IView _view)
      {
         super.refreshCommandStates(_context, _view);
         // Before initialization nothing is checked; afterwards ok is enabled only while the
         // validation is valid.
         if (isInit())
         {
            Validation validation = getValidation();
            ICommand command = getCommand("ok");
            boolean enabled = validation.isValid();
            command.setEnabled(enabled);
         }
      }

      public void cancel()
      {
         ((IWindow) getView()).close();
      }

      public void ok()
      {
         ((IWindow) getView()).close();
         // Cleared after the window closes, so code run during close still observes the canceled
         // state.
         canceled = false;
      }

      public void selectPlannedEnd()
      {
         // Both attribute names are passed so the helper keeps the end date paired with the start
         // date.
         ModelViewControllerUtilities.editEndDate(this, "plannedStart", "plannedEnd");
      }

      public void selectPlannedStart()
      {
         ModelViewControllerUtilities.editStartDate(this, "plannedStart", "plannedEnd");
      }
   }
}

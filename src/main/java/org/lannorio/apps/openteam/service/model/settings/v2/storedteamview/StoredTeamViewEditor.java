package org.lannorio.apps.openteam.service.model.settings.v2.storedteamview;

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

/**
 * This class updates stored team views.
 */
public final class StoredTeamViewEditor
    extends AbstractDialogBasedEntityEditor<StoredTeamView, Void, StoredTeamViewEditor.StoredTeamViewEditorController>
{
  /**
   * This controller updates stored team views.
   */
  public static final class StoredTeamViewEditorController
      extends AbstractDetachedEntityEditorController<StoredTeamView, Void>
      implements IDialogBasedEditorController
  {
    /**
     * Set to true in initAttributes and cleared only by ok. Closing the dialog any other way,
     * cancel included, therefore reports it as canceled.
     */
    private boolean canceled;

    /**
     * Cancels the editor.
     */
    public void cancel()
    {
      ((IWindow) getView()).close();
    }

    /**
     * Confirms the editor.
     */
    public void ok()
    {
      ((IWindow) getView()).close();
      // The only place that clears the canceled flag.
      canceled = false;
    }

    /**
     * Selects the end date using a calendar.
     */
    public void selectEnd()
    {
      // Both date pickers receive the same "start" and "end" attribute names, so they edit one
      // period. Renaming either attribute means changing both calls.
      ModelViewControllerUtilities.editEndDate(this, "start", "end");
    }

    /**
     * Selects the start date using a calendar.
     */
    public void selectStart()
    {
      ModelViewControllerUtilities.editStartDate(this, "start", "end");
    }

    /**
     * @see org.lannorio.ui.faces.controller.AbstractEntityEditorController#initAttributes(org.lannorio.ui.app.context.IUIContext)
     */
    @Override
    protected void initAttributes(IUIContext context)
    {
      // The base initialisation runs before the flag is reset, so every newly initialised editor
      // starts out canceled.
      super.initAttributes(context);
      canceled = true;
    }

    /**
     * @see org.lannorio.ui.faces.controller.IDialogBasedEditorController#isCanceled()
     */
    @Override
    public boolean isCanceled()
    {
      return canceled;
    }

    /**
     * Creates a {@link StoredTeamViewEditorController} instance.
     *
     * @param context
     *          The UI context to use; must not be null.
     * @param viewFactory
     *          The factory that created the view for the controller to create.
     * @param owner
     *          The controller that created the controller to create.
     * @throws IllegalArgumentException
     *           If the given parameters aren't valid.
     */
    public StoredTeamViewEditorController(IUIContext context, IViewFactory viewFactory, IController owner)
        throws IllegalArgumentException
    {
      super(context, viewFactory, StoredTeamView.class, owner, false);
    }

    /**
     * @see org.lannorio.ui.faces.controller.AbstractController#refreshCommandStates(org.lannorio.ui.app.client.context.IUIContext, org.lannorio.ui.faces.view.IView)
     */
    @Override
    protected void refreshCommandStates(IUIContext context, IView view)
    {
      super.refreshCommandStates(context, view);

      // The ok command is only adjusted after initialisation; before that, only the state set by
      // the base class applies.
      if (isInit())
      {
        Validation validation = getValidation();
        ICommand command = getCommand("ok");
        // Ok is enabled exactly when the current validation passes, so invalid input cannot be
        // confirmed.
        boolean enabled = validation.isValid();
        command.setEnabled(enabled);
      }
    }
  }

  /**
   * Creates a {@link StoredTeamViewEditor} instance.
   *
   * @param context
   *          The UI context to use; must not be null.
   * @throws IllegalArgumentException
   *           If the given parameters aren't valid.
   */
  public StoredTeamViewEditor(IUIContext context) throws IllegalArgumentException
  {
    // Each editor instance works through its own StoredTeamViewEditorController.
    super(context, StoredTeamView.class, StoredTeamViewEditorController.class);
  }
}

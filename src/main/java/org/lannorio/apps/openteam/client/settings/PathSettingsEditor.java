package org.lannorio.apps.openteam.client.settings;

import org.lannorio.filesystem.LocationSelectionPurpose;
import org.lannorio.filesystem.PathType;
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
 * An editor for {@link PathSettings}.
 */
public final class PathSettingsEditor
    extends
      AbstractDialogBasedEntityEditor<PathSettings, Void, PathSettingsEditor.PathSettingsEditorController> {

  /**
   * This editor works on a detached PathSettings entity. isCanceled reports whether the dialog
   * ended through ok().
   */
  public static final class PathSettingsEditorController
      extends
        AbstractDetachedEntityEditorController<PathSettings, Void>
      implements
        IDialogBasedEditorController {

    /**
     * This is true from initAttributes until ok() clears it. Both cancel() and closing the window
     * in any other way leave it true.
     */
    private boolean canceled;

    /**
     * The value equals the name of the method jumpToDirectoryForTemporaryFile, which is singular,
     * not the plural used in the constant's name.
     */
    public static final String COMMAND_JUMP_TO_DIRECTORY_FOR_TEMPORARY_FILES = "jumpToDirectoryForTemporaryFile";
    public static final String COMMAND_JUMP_TO_EXPORT_TEMPLATE_PATH = "jumpToExportTemplatePath";

    /**
     * Creates a new PathSettingsEditorController.
     *
     * @param context
     *          the context the entity editor is about to be used in
     * @param factory
     *          the view factory for creating the editor view
     * @param owner
     *          the parental controller
     * @throws IllegalArgumentException
     *           if the context is {@code null}
     */
    public PathSettingsEditorController(
        final IUIContext context,
        final IViewFactory factory,
        final IController owner)
            throws IllegalArgumentException {
      super(context, factory, PathSettings.class, owner, false);
    }

    /**
     * <p>
     * Cancels the editor.
     * </p>
     */
    public void cancel() {
      ((IWindow) getView()).close();
    }

    /**
     * <p>
     * Finishes the editor and returns a result for the embedding face controller.
     * </p>
     */
    public void ok() {
      ((IWindow) getView()).close();
      canceled = false;
    }

    public void jumpToDirectoryForTemporaryFile() {
      ModelViewControllerUtilities.openPathInSystemExplorer(this,
          PathSettings.PROPERTY_DIRECTORY_FOR_TEMPORARY_FILES);
    }

    public void jumpToExportTemplatePath() {
      ModelViewControllerUtilities.openPathInSystemExplorer(this,
          PathSettings.PROPERTY_EXPORT_TEMPLATE_PATH);
    }

    /**
     * The selection is restricted to directories, matching the directory validator on this field.
     */
    public void selectDirectoryForTemporaryFile() {
      ModelViewControllerUtilities.setPath(this,
          PathSettings.PROPERTY_DIRECTORY_FOR_TEMPORARY_FILES,
          LocationSelectionPurpose.Open, PathType.Directory);
    }

    /**
     * This is also restricted to directories, because the setter and the validator reject anything
     * else.
     */
    public void selectExportTemplatePath() {
      ModelViewControllerUtilities.setPath(this,
          PathSettings.PROPERTY_EXPORT_TEMPLATE_PATH,
          LocationSelectionPurpose.Open, PathType.Directory);
    }

    /**
     * <p>
     * Initializes the attributes of this controller.
     * </p>
     *
     * @param context
     *          the current context
     */
    @Override
    protected void initAttributes(final IUIContext context) {
      super.initAttributes(context);

      // This is set after the superclass initialization, so every fresh initialization starts out
      // as canceled.
      canceled = true;
    }

    /**
     * <p>
     * Returns whether the editing has been canceled.
     * </p>
     *
     * @return {@code true} if the editing has been canceled, {@code false} else
     * @see org.lannorio.ui.faces.controller.IDialogBasedEditorController#isCanceled()
     */
    @Override
    public boolean isCanceled() {
      return canceled;
    }

    /**
     * <p>
     * Refreshes the enabled/disabled states of the commands of this controller.
     * </p>
     *
     * @param context
     *          the current context
     * @param view
     *          the view to refresh which is based on this controller
     */
    @Override
    protected void refreshCommandStates(final IUIContext context, final IView view) {
      super.refreshCommandStates(context, view);

      // The jump commands are enabled only when their path is set, so they never ask the system
      // explorer to open a null path.
      setCommandState(COMMAND_JUMP_TO_DIRECTORY_FOR_TEMPORARY_FILES,
          entity.getDirectoryForTemporaryFiles() != null);
      setCommandState(COMMAND_JUMP_TO_EXPORT_TEMPLATE_PATH,
          entity.getExportTemplatePath() != null);
      // "ok" stays disabled while any validator fails, for example when the export template
      // directory does not exist.
      setCommandState("ok",
          getValidation().isValid());
    }

  }

  /**
   * Creates a new PathSettingsEditor.
   *
   * @param context
   *          the context the view is about to be used in
   * @throws IllegalArgumentException
   *           if the given context is {@code null}
   */
  public PathSettingsEditor(final IUIContext context) throws IllegalArgumentException {
    super(context, PathSettings.class, PathSettingsEditorController.class);
  }

}

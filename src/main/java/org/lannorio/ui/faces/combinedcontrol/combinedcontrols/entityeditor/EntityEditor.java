package org.lannorio.ui.faces.combinedcontrol.combinedcontrols.entityeditor;

import java.io.IOException;
import java.net.URI;

import org.lannorio.command.ICommand;
import org.lannorio.filesystem.FileSystemDefaults;
import org.lannorio.filesystem.FileSystemUtilities;
import org.lannorio.model.IEntity;
import org.lannorio.string.StringUtilities;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.controller.AbstractDetachedEntityEditorController;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.controller.IDialogBasedEditorController;
import org.lannorio.ui.faces.view.IView;
import org.lannorio.ui.faces.view.factory.IViewFactory;
import org.lannorio.ui.faces.view.io.IViewDataReader;
import org.lannorio.ui.faces.view.io.XmlBasedViewDataReader;
import org.lannorio.ui.faces.window.IWindow;
import org.lannorio.ui.interaction.editor.AbstractDialogBasedEntityEditor;
import org.lannorio.value.Assertions;
import org.lannorio.value.validation.Validation;

/**
 * {@link EntityEditor} is a dialog based editor for entities of a given {@link IEntity} type. Its
 * {@link EntityEditorController} reads the view data from an XML file located via
 * {@link FileSystemUtilities#toUri}. If no editor name is specified, the file name is the simple
 * name of the entity type plus <code>Editor</code>.
 */
public final class EntityEditor<E extends IEntity>
    extends AbstractDialogBasedEntityEditor<E, Void, EntityEditor.EntityEditorController<E>> {

  /**
   * {@link EntityEditorController} extends the base {@link AbstractDetachedEntityEditorController}
   * in order to add an explicit cancel/ok functionality to the editor dialog. The command
   * <code>ok</code> is only enabled while the validation is valid.
   */
  public static final class EntityEditorController<E extends IEntity>
      extends AbstractDetachedEntityEditorController<E, Void>
      implements IDialogBasedEditorController {

    private boolean canceled;

    private String editorName;

    /**
     * Creates a new {@link EntityEditorController} with the specified instance attributes.
     * 
     * @param context the origin {@link IUIContext}.
     * @param viewFactory the {@link IViewFactory}.
     * @param editorName the name of the editor or <code>null</code>.
     * @param entityType the {@link IEntity} {@link Class} of the {@link EntityEditorController}.
     * @param owner the owning {@link IController}.
     * @throws IllegalArgumentException {@link IllegalArgumentException}.
     */
    public EntityEditorController(IUIContext context, IViewFactory viewFactory, String editorName,
        Class<E> entityType, IController owner) {

      super(context, viewFactory, entityType, owner, true);

      Assertions.assertMatches("editorName", editorName, true, FileSystemDefaults.PATTERN_FILE_NAME);

      this.editorName = editorName;

      initInstance(context);
    }

    /**
     * Closes the editor window without submitting.
     */
    public void cancel() {

      ((IWindow) getView()).close();
    }

    /**
     * Closes the editor window and marks the editor as submitted.
     */
    public void ok() {

      ((IWindow) getView()).close();

      canceled = false;
    }

    /**
     * Return the view data reader to use for reading the {@link IView} description file.
     * 
     * @throws IOException thrown in case of any input/output related issue.
     */
    @Override
    protected IViewDataReader createViewDataReader()
        throws IOException {

      String fileName;
      if (!StringUtilities.hasContent(editorName)) {
        fileName = typeDefinition.getType().getSimpleName() + "Editor";
      }
      else {
        fileName = editorName;
      }

      URI uri = FileSystemUtilities.toUri(typeDefinition.getType(), fileName,
          XmlBasedViewDataReader.FILE_TYPE);

      IViewDataReader result = new XmlBasedViewDataReader(getContext(), uri);

      return result;
    }

    /**
     * Initializes the instance attributes; the editor counts as canceled until it is confirmed.
     */
    @Override
    protected void initAttributes(IUIContext context) {

      super.initAttributes(context);

      canceled = true;
    }

    /**
     * Returns <code>true</code> in case that the {@link EntityEditorController} has been canceled
     * by the user, <code>false</code> otherwise.
     */
    @Override
    public boolean isCanceled() {

      return canceled;
    }

    /**
     * Extends the refresh behavior by enabling/disabling the command <code>ok</code>
     * depending on the <code>valid</code> state of the validation.
     */
    @Override
    public void refreshCommandStates(IUIContext context, IView view) {

      super.refreshCommandStates(context, view);

      if (isInit()) {
        Validation validation = getValidation();

        ICommand command = getCommand("ok");
        command.setEnabled(validation.isValid());
      }
    }
  }

  /**
   * Creates a new {@link EntityEditor} with the specified instance attributes.
   * 
   * @param context the origin {@link IUIContext}.
   * @param type the edited {@link IEntity} type.
   * @throws IllegalArgumentException {@link IllegalArgumentException}.
   */
  public EntityEditor(IUIContext context, Class<E> type) {

    super(context, type, EntityEditorController.class);
  }

  /**
   * Creates the {@link EntityEditorController} using the passed view factory.
   */
  @Override
  protected EntityEditorController<E> createEditorController(IUIContext context,
      IViewFactory viewFactory, IController owner)
      throws IllegalArgumentException {

    return new EntityEditorController<>(context, viewFactory, null, type, owner);
  }
}

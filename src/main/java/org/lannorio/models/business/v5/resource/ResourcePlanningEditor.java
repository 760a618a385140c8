/*
 * Opens a dialog for editing a detached ResourcePlanning through the nested controller, whose
 * class the editor passes to its superclass. A new entity is stamped with the current UTC time as
 * its creation date. The OK command is enabled only while validation passes. The controller starts
 * out canceled, and only ok() clears that flag.
 */
package org.lannorio.models.business.v5.resource;

import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.controller.AbstractDetachedEntityEditorController;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.controller.IDialogBasedEditorController;
import org.lannorio.ui.faces.view.IView;
import org.lannorio.ui.faces.view.factory.IViewFactory;
import org.lannorio.ui.faces.window.IWindow;
import org.lannorio.ui.interaction.editor.AbstractDialogBasedEntityEditor;

public final class ResourcePlanningEditor
             extends AbstractDialogBasedEntityEditor<ResourcePlanning,
                                                     Void,
                                                     ResourcePlanningEditor.ResourcePlanningEditorController> {

  public static final class ResourcePlanningEditorController
                                  extends AbstractDetachedEntityEditorController<ResourcePlanning,
                                                                                 Void>
                               implements IDialogBasedEditorController {

    /**
     * Set to true in initAttributes and cleared only by ok(); isCanceled returns it.
     */
    private boolean canceled;

    public ResourcePlanningEditorController(final IUIContext context,
                                      final IViewFactory viewFactory,
                                      final IController owner)
      throws IllegalArgumentException {
      super(context, viewFactory, ResourcePlanning.class, owner, false);
    }

    /**
     * Leaves the flag as initAttributes set it, so the dialog still reports canceled afterwards.
     */
    public void cancel() {
      ((IWindow)this.getView()).close();
    }

    public void ok() {
      ((IWindow)this.getView()).close();
      this.canceled = false;
    }
    
    @Override
    protected ResourcePlanning createInitialEntity(final IUIContext context) {
      
      final ResourcePlanning result = super.createInitialEntity(context);
      // This timestamp is what ResourcePlanningComparator sorts on by default and what
      // ResourcePlanningRenderer prints first.
      result.setCreationDate(context.getTimer().getCurrentUtcTimestamp());
      return result;
    }

    @Override
    protected void initAttributes(final IUIContext context) {
      super.initAttributes(context);

      // Controller attributes
      this.canceled = true;
    }

    @Override
    public boolean isCanceled() {
      return this.canceled;
    }

    @Override
    protected void refreshCommandStates(final IUIContext context,
                                        final IView view) {

      // After the superclass sets its command states, "ok" is set again to follow the current
      // validation result, so it is enabled only while the planning is valid.
      super.refreshCommandStates(context, view);

      // OK
      this.setCommandState("ok",
                           this.getValidation().isValid());
    }
  } // ResourcePlanningEditorController


  public ResourcePlanningEditor(final IUIContext context)
                            throws IllegalArgumentException {

    super(context,
          ResourcePlanning.class,
          ResourcePlanningEditorController.class);
  }
}

/*
 * Provides a dialog-based editor for a detached product, with a nested controller that supplies
 * the dialog's commands. The controller marks itself canceled when its attributes are initialized,
 * and only ok() clears that flag, so the owner reads isCanceled() after the dialog closes to
 * decide whether to keep the edits. Command states are recomputed in refreshCommandStates: ok
 * follows the overall validation, and the jump command follows the link attribute.
 */
package org.lannorio.models.business.v5.product;

import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.controller.AbstractDetachedEntityEditorController;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.controller.IDialogBasedEditorController;
import org.lannorio.ui.faces.controller.ModelViewControllerUtilities;
import org.lannorio.ui.faces.view.IView;
import org.lannorio.ui.faces.view.factory.IViewFactory;
import org.lannorio.ui.faces.window.IWindow;
import org.lannorio.ui.interaction.editor.AbstractDialogBasedEntityEditor;

//
// Class definition
//

public final class ProductEditor
       extends AbstractDialogBasedEntityEditor<Product,Void,ProductEditor.ProductEditorController>
{
  //
  // Class attributes
  //

  public static final String COMMAND_JUMP_TO_LINK_TO_ADDITIONAL_INFORMATION = "jumpToLinkToAdditionalInformation";

  //
  // Constructors
  //

  public ProductEditor(IUIContext context) throws IllegalArgumentException
  {
    super(context,
          Product.class,
          ProductEditorController.class);
  }

  //
  // Nested types
  //

  public static final class ProductEditorController extends AbstractDetachedEntityEditorController<Product,Void>
                                                    implements IDialogBasedEditorController
  {
    //
    // Attributes
    //

    private boolean canceled;

    //
    // Constructors
    //

    public ProductEditorController(IUIContext context,
                                   IViewFactory viewFactory,
                                   IController owner) throws IllegalArgumentException
    {
      super(context,
            viewFactory,
            Product.class,
            owner,
            /* singleEditMode */ false);
    }

    //
    // Methods
    //

    public void cancel()
    {
      ((IWindow)getView()).close();
    }

    /**
     * Opens the URI held in the entity's linkToAdditionalInformation attribute through the shared
     * controller utilities.
     */
    public void jumpToLinkToAdditionalInformation()
    {
      ModelViewControllerUtilities.openUri(this,
                                           "linkToAdditionalInformation");
    }

    /**
     * Closing through cancel() or any other route leaves the flag true, as set by initAttributes.
     */
    public void ok()
    {
      ((IWindow)getView()).close();
      canceled = false;
    }

    @Override
    protected void initAttributes(IUIContext context)
    {
      super.initAttributes(context);
      // Defaulting to canceled means a dialog dismissed without ok() counts as canceled.
      canceled = true;
    }

    @Override
    public boolean isCanceled()
    {
      return canceled;
    }

    @Override
    protected void refreshCommandStates(IUIContext context,
                                        IView view)
    {
      super.refreshCommandStates(context, view);

      // Enabled only when a link is present and the type definition reports that attribute as
      // valid; a null link disables the command without running validation.
      setCommandState(COMMAND_JUMP_TO_LINK_TO_ADDITIONAL_INFORMATION,
                      (entity.getLinkToAdditionalInformation() != null)
                    ? context.getTypeContext().getTypeDefinition(Product.class)
                                              .isValid(entity,
                                                       "linkToAdditionalInformation")
                    : false);
      setCommandState("ok", getValidation().isValid());
    }
  }
}

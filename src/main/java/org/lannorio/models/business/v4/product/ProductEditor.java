package org.lannorio.models.business.v4.product;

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
 * The editor class.
 *
 * @see Product
 *
 */
public final class ProductEditor
    extends AbstractDialogBasedEntityEditor<Product, Void, ProductEditor.ProductEditorController> {

  /**
   * "jumpToLinkToAdditionalInformation".
   */
  public static final String COMMAND_JUMP_TO_LINK_TO_ADDITIONAL_INFORMATION = "jumpToLinkToAdditionalInformation";

  /**
   * The default constructor.
   *
   * @param context
   *          The {@link IUIContext} object supplying the various services.
   *
   */
  public ProductEditor(final IUIContext context) throws IllegalArgumentException {

    // Binds the editor to Product and to its nested controller class.
    super(context, Product.class, ProductEditorController.class);
  }

  /**
   * The controller class.
   *
   */
  public static final class ProductEditorController
      extends AbstractDetachedEntityEditorController<Product, Void>
      implements IDialogBasedEditorController {

    /**
     * Whether the modification was canceled or not.
     */
    private boolean canceled;

    /**
     * The constructor.
     *
     * @param context
     *          The {@link IUIContext} object supplying the various services.
     * @param gateway
     *          The {@link IViewFactory} object.
     * @param controller
     *          The {@link IController} object.
     * @throws IllegalArgumentException
     *           If an argument is invalid.
     *
     */
    public ProductEditorController(final IUIContext context, final IViewFactory gateway, final IController controller)
        throws IllegalArgumentException {

      // The final false is passed through to the detached entity controller unchanged.
      super(context, gateway, Product.class, controller, false);
    }

    /**
     * The "cancel" command handler method.
     */
    public void cancel() {

      ((IWindow)getView()).close();
    }

    /**
     * The "jumpToLinkToAdditionalInformation" command handler method.
     *
     */
    public void jumpToLinkToAdditionalInformation() {

      // Opens the URI held in the "linkToAdditionalInformation" attribute.
      ModelViewControllerUtilities.openUri(this, "linkToAdditionalInformation");
    }

    /**
     * The "ok" command handler method.
     */
    public void ok() {

      ((IWindow)getView()).close();

      // canceled stays true from initAttributes until ok runs, so closing through cancel or the
      // window reports a cancellation.
      this.canceled = false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void initAttributes(final IUIContext context) {

      super.initAttributes(context);

      // Every edit session starts out as canceled.
      this.canceled = true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isCanceled() {

      return this.canceled;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void refreshCommandStates(final IUIContext context, final IView activeView) {

      super.refreshCommandStates(context, activeView);

      // Commands are only updated after initialization, because entity and validation are used
      // below.
      if (isInit()) {
        final Validation validation = getValidation();

        // The link can only be followed when it is set and valid
        ICommand command = getCommand(COMMAND_JUMP_TO_LINK_TO_ADDITIONAL_INFORMATION);
        // The link command needs a non-null link that also passes the type definition's check for
        // this attribute. A malformed link keeps it disabled.
        boolean enabled = entity.getLinkToAdditionalInformation() != null && context.getTypeContext().getTypeDefinition(
                            Product.class).isValid(entity, "linkToAdditionalInformation");
        command.setEnabled(enabled);

        command = getCommand("ok");
        // OK is enabled only when the whole entity validates.
        enabled = validation.isValid();
        command.setEnabled(enabled);
      }
    }
  }
}

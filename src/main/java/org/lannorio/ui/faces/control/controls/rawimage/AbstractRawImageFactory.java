package org.lannorio.ui.faces.control.controls.rawimage;

import org.lannorio.image.ImageResource;
import org.lannorio.image.SizeMode;
import org.lannorio.string.StringUtilities;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.control.AbstractControlFactory;
import org.lannorio.ui.faces.control.controls.rawimage.data.RawImageData;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.value.ValueUtilities;

/**
 * An image factory is in charge of generating API-dependent image instances
 * from a respective API-independent interface definition and type definition
 * 
 * @param <O>
 *          The type of the API-dependent class
 */
public abstract class AbstractRawImageFactory<O extends IRawImage>
  extends AbstractControlFactory<O, RawImageData>
{

  /**
   * Instantiates a new image factory
   * 
   * @param uiContext
   *          The user interface context to use
   */
  protected AbstractRawImageFactory(IUIContext uiContext) {
    super(uiContext, uiContext.getTypeContext().getTypeDefinition(RawImageData.class));
  }



  @Override
  protected void setProperties(
    IController controller,
    IViewElement parent,
    RawImageData data,
    O element
  )
  {
    // The superclass sets the common control properties before the image-specific ones below.
    super.setProperties(controller, parent, data, element);
    // A null flag means unset. The default declared on the type definition is used instead, which
    // is "false" on RawImageData.
    Boolean scrollable = data.isScrollable();
    if (scrollable == null) {
      element.setScrollable(
        ValueUtilities
          .toBoolean(
            (Boolean)this.typeDefinition.getValueDefinition(IRawImage.PROPERTY_SCROLLABLE).getDefaultValue()
          )
      );
    } else {
      element.setScrollable(scrollable);
    }
    // As with the flag, a null size mode means unset, and the declared default, Reduce, is
    // applied.
    SizeMode sizeMode = data.getSizeMode();
    if (sizeMode == null) {
      element.setSizeMode(
        (SizeMode)this.typeDefinition.getValueDefinition(IRawImage.PROPERTY_SIZE_MODE).getDefaultValue()
      );
    } else {
      element.setSizeMode(sizeMode);
    }
    String source = data.getSource();
    // A null or content-less source clears the image instead of attempting to load a resource.
    if (!StringUtilities.hasContent(source)) {
      element.setValue(null);
    } else {
      // The resource is resolved against the controller's class, so the same relative source can
      // name different images for controllers in different packages.
      element.setValue(new ImageResource(controller.getClass(), source));
    }
  }

}

package org.lannorio.ui.faces.control.controls.preview;

import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.control.AbstractControlFactory;
import org.lannorio.ui.faces.control.controls.preview.data.PreviewData;

/**
 * Preview element factories are used to convert, validate and merge between
 * the API-dependent and API-independent parts of preview element hierarchies
 * 
 * @param <O>
 *          The type of the API-dependent class on the base type, displaying
 *          the current preview drawer
 */
public abstract class
  AbstractPreviewFactory<O extends IPreview>
  extends AbstractControlFactory<O, PreviewData>
{

  /**
   * Instantiates a new preview factory
   * 
   * @param uiContext
   *          The user interface context to use
   */
  protected AbstractPreviewFactory(IUIContext uiContext) {
    // The type definition is looked up from PreviewData's class. PreviewData declares no fields of
    // its own, so only the common control properties are defined.
    super(uiContext, uiContext.getTypeContext().getTypeDefinition(PreviewData.class));
  }

}

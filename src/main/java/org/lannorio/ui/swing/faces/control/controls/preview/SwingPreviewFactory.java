package org.lannorio.ui.swing.faces.control.controls.preview;

import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.control.controls.preview.AbstractPreviewFactory;
import org.lannorio.ui.faces.control.controls.preview.data.PreviewData;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.swing.app.client.context.ISwingContext;

/**
 * SwingPreviewFactory.java
 * 
 */
public final class SwingPreviewFactory
extends AbstractPreviewFactory<SwingPreview> {

   // ****************************** Constructors ********************************
   
   
   /**
    * Creates a new {@code SwingPreviewFactory} instance that is associated with
    * the specified swing application context.
    *
    * @param context The {@link ISwingContext context} the factory is associated
    *    with.
    * 
    * @throws IllegalArgumentException if {@code context = null}.
    */
   public SwingPreviewFactory(final ISwingContext context) {
       // The context goes to the abstract factory; the Javadoc above states that null is rejected.
       super(context);
   } // constructor


   // ********************************* Methods * ********************************
   

   /*
    * (non-Javadoc)
    * 
    * @see
    * org.lannorio.ui.faces.control.controls.preview.AbstractPreviewFactory
    * #createInstance(org.lannorio.ui.faces.controller.IController,
    * org.lannorio.ui.faces.IViewElement,
    * org.lannorio.ui.faces.control.controls.preview.data.PreviewData)
    */
   @Override
   protected SwingPreview createInstance(
         final IController controller,
         final IViewElement parent,
         final PreviewData data) {
      
      // Only the controller is passed on; this method does not apply the parent or the data. A
      // null controller makes the SwingPreview constructor throw IllegalArgumentException.
      final SwingPreview result = new SwingPreview(controller);
      return result;
   } // createInstance


} // SwingPreviewFactory

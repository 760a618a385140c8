package org.lannorio.ui.swing.faces.control.controls.progress;

import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.control.controls.progress.AbstractProgressFactory;
import org.lannorio.ui.faces.control.controls.progress.data.ProgressData;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.swing.app.client.context.ISwingContext;

/**
 * SwingProgressFactory.java
 * 
 */
public final class SwingProgressFactory
extends AbstractProgressFactory<SwingProgress> {

   // ****************************** Constructors ********************************
   
   
   /**
    * Creates a new {@code SwingProgressFactory} instance that is
    * associated with the specified swing application context.
    *
    * @param context The {@link ISwingContext context} the factory is associated
    *    with.
    * 
    * @throws IllegalArgumentException if {@code context = null}.
    */
   public SwingProgressFactory(final ISwingContext context) {
       // The context goes to the abstract factory; the Javadoc above states that null is rejected.
       super(context);
   } // constructor


   // ********************************* Methods * ********************************
   

   /*
    * (non-Javadoc)
    * 
    * @see
    * org.lannorio.ui.faces.control.controls.progress.AbstractProgressFactory
    * #createInstance(
    * org.lannorio.ui.faces.controller.IController,
    * org.lannorio.ui.faces.IViewElement,
    * org.lannorio.ui.faces.control.controls.progress.data.ProgressData)
    */
   @Override
   protected SwingProgress createInstance(
         final IController controller,
         final IViewElement parent,
         final ProgressData data) {
      
      // Only the controller is used; this method does not apply the parent and the data. A null
      // controller throws IllegalArgumentException from the SwingProgress constructor.
      final SwingProgress result = new SwingProgress(controller);
      return result;
   } // createInstance


} // SwingProgressFactory

/*
 * Swing factory for entity displays. The Swing context goes to the abstract entity display factory
 * at construction, and that factory calls createInstance to obtain each new SwingEntityDisplay.
 */
package org.lannorio.ui.swing.faces.control.controls.entitydisplay;

import org.lannorio.model.IEntity;
import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.control.controls.entitydisplay.AbstractEntityDisplayFactory;
import org.lannorio.ui.faces.control.controls.entitydisplay.data.EntityDisplayData;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.swing.app.client.context.ISwingContext;

public final class SwingEntityDisplayFactory<E extends IEntity> extends AbstractEntityDisplayFactory<SwingEntityDisplay<E>, E> {

   public SwingEntityDisplayFactory(final ISwingContext context) {

      super(context);
   }
   // [SwingEntityDisplayFactory(ISwingContext)]

   @Override
   protected SwingEntityDisplay<E> createInstance(final IController controller, final IViewElement parent, final EntityDisplayData data) {

      // Only the controller reaches the new display; the parent and data arguments are not used
      // here, so the display starts with no value, renderer or id.
      return new SwingEntityDisplay<>(controller);
   }
   // [createInstance(IController, IViewElement, EntityDisplayData)]
}
// [SwingEntityDisplayFactory]

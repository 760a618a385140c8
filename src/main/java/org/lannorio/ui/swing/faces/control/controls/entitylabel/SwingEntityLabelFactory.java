/*
 * Swing factory for entity labels: it passes the Swing context to the abstract entity label
 * factory, which calls createInstance for each new SwingEntityLabel.
 */
package org.lannorio.ui.swing.faces.control.controls.entitylabel;

import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.control.controls.entitylabel.AbstractEntityLabelFactory;
import org.lannorio.ui.faces.control.controls.entitylabel.data.EntityLabelData;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.swing.app.client.context.ISwingContext;

public final class SwingEntityLabelFactory extends AbstractEntityLabelFactory<SwingEntityLabel> {

   public SwingEntityLabelFactory(final ISwingContext context) {

      super(context);
   }
   // [SwingEntityLabelFactory(ISwingContext)]

   @Override
   protected SwingEntityLabel createInstance(final IController controller, final IViewElement parent, final EntityLabelData data) {

      // The label receives only its controller; parent and data are unused here, so it starts with
      // no content, entity node or renderer.
      return new SwingEntityLabel(controller);
   }
   // [createInstance(IController, IViewElement, EntityLabelData)]
}
// [SwingEntityLabelFactory]

package org.lannorio.ui.faces.control.controls.canvas;

import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.control.AbstractControlFactory;
import org.lannorio.ui.faces.control.controls.canvas.data.CanvasData;

/**
 * Abstract Base Class for {@link ICanvas} related factories.
 * 
 * @param <C>
 *          the supported canvas-type
 */
public abstract class AbstractCanvasFactory<C extends ICanvas>
    extends
      AbstractControlFactory<C, CanvasData> {

  /**
   * {@inheritDoc}
   */
  protected AbstractCanvasFactory(IUIContext context) {
    // Every canvas factory is bound to the CanvasData type definition of the context, so
    // subclasses only choose the canvas type.
    super(context,
        context.getTypeContext().getTypeDefinition(CanvasData.class));
  }

}

/*
 * Base factory for area containers, built with the AreaData type definition from the context's
 * type context. Children must be UI components and are added to the parent area with their layout
 * constraint, and Bounds is the constraint class reported as supported. When properties are set,
 * the superclass values come first and then a new AreaLayouter is installed on the element.
 */
package org.lannorio.ui.faces.container.containers.area;

import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.UnsupportedSubFacesElementException;
import org.lannorio.ui.faces.component.IUiComponent;
import org.lannorio.ui.faces.container.AbstractUiContainerFactory;
import org.lannorio.ui.faces.container.containers.area.data.AreaData;
import org.lannorio.ui.faces.container.containers.area.layouter.AreaLayouter;
import org.lannorio.ui.faces.container.containers.area.layouter.Bounds;
import org.lannorio.ui.faces.container.layouter.ILayoutConstraint;
import org.lannorio.ui.faces.controller.IController;

public abstract class AbstractAreaFactory<C extends IArea> extends AbstractUiContainerFactory<C, AreaData>
{
//	-- Constructors --
  protected AbstractAreaFactory(IUIContext context)
  {
    super(context, context.getTypeContext().getTypeDefinition(AreaData.class));
  }

//	-- Methods --
  @Override
  protected void addSubElement(IController controller, C parent, IViewElement element, ILayoutConstraint constraint)
  {
    // Any other view element is rejected before the parent area is touched.
    if (element instanceof IUiComponent == false)
      throw new UnsupportedSubFacesElementException(element);
    parent.addSubComponent((IUiComponent) element, constraint);
  }
  @Override
  protected void setProperties(IController controller, IViewElement parent, AreaData data, C element)
  {
    super.setProperties(controller, parent, data, element);
    // Each element gets its own layouter, built from the controller's context.
    element.setLayouter(new AreaLayouter(controller.getContext()));
  }

  @Override
  public Class<? extends ILayoutConstraint> getSupportedConstraint()
  {
    return Bounds.class;
  }
}

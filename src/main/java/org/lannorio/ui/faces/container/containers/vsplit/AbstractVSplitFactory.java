/*
 * Builds vertical split containers by placing each child component on the left or right side
 * according to its Vertical layout constraint, then applies the split alignment from VSplitData. A
 * missing constraint position is resolved through EntityUtilities. A missing alignment falls back
 * to the default declared in the VSplitData type definition. In both cases an explicitly set value
 * is used as is.
 */
package org.lannorio.ui.faces.container.containers.vsplit;

import org.lannorio.model.entity.EntityUtilities;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.UnsupportedSubFacesElementException;
import org.lannorio.ui.faces.component.IUiComponent;
import org.lannorio.ui.faces.container.AbstractUiContainerFactory;
import org.lannorio.ui.faces.container.containers.vsplit.data.VSplitData;
import org.lannorio.ui.faces.container.containers.vsplit.layouter.VSplitPosition;
import org.lannorio.ui.faces.container.containers.vsplit.layouter.Vertical;
import org.lannorio.ui.faces.container.layouter.ILayoutConstraint;
import org.lannorio.ui.faces.controller.IController;

/**
 * Abstract base class for creation of {@link IVSplit}s.
 *
 * @param <C> the {@link IVSplit} type to be created
 *
 * @see IVSplit
 */
public abstract class AbstractVSplitFactory<C extends IVSplit> extends
        AbstractUiContainerFactory<C, VSplitData>
{

    /**
     * Constructor with context definition.
     *
     * @param context The context.
     */
    protected AbstractVSplitFactory(IUIContext context)
    {
        super(context, context.getTypeContext().getTypeDefinition(VSplitData.class));
    }

    @Override
    protected void addSubElement(IController controller, C parent, IViewElement element,
            ILayoutConstraint constraint)
    {
        if (!(element instanceof IUiComponent))
        {
            throw new UnsupportedSubFacesElementException(element);
        }

        // The cast assumes a Vertical constraint, the type that getSupportedConstraint reports.
        VSplitPosition value = ((Vertical) constraint).getPosition();

        if (value == null)
        {
            // With no explicit position, the value of the position property is resolved from the
            // constraint through the UI context.
            value = (VSplitPosition) EntityUtilities.getValueExpress(getContext(),
                    (Vertical) constraint, Vertical.PROPERTY_POSITION, true, false);
        }

        // Only Left places the element on the left; Right, or a position still null after
        // resolution, places it on the right.
        if (value == VSplitPosition.Left)
        {
            parent.setLeft((IUiComponent) element);
        }
        else
        {
            parent.setRight((IUiComponent) element);
        }
    }

    @Override
    protected void setLayoutProperties(IController controller, VSplitData data, C element)
    {
        super.setLayoutProperties(controller, data, element);

        VSplitPosition value = data.getSplitAlignment();

        if (value == null)
        {
            // A null alignment takes the default declared for splitAlignment in the type
            // definition passed to the constructor.
            value = (VSplitPosition) typeDefinition
                    .getValueDefinition(VSplitData.PROPERTY_SPLIT_ALIGNMENT).getDefaultValue();
        }

        element.setSplitAlignment(value);
    }

    @Override
    public final Class<? extends ILayoutConstraint> getSupportedConstraint()
    {
        // Declared final, so every subclass receives its children with Vertical constraints.
        return Vertical.class;
    }
}

/*
 * Base factory for grid containers, overriding hooks of AbstractUiContainerFactory. Each override
 * calls the superclass version first, then adds grid-specific work. Only UI components can be
 * added as children, and each is placed with its layout constraint. The grid is given a
 * GridLayouter, and Cell is reported as its supported constraint type. Width and height
 * resizability come from the GridData, or from the type definition's defaults when unset, and a
 * fixed dimension is pinned to the preferred size.
 */
package org.lannorio.ui.faces.container.containers.grid;

import java.awt.Dimension;

import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.UnsupportedSubFacesElementException;
import org.lannorio.ui.faces.component.IUiComponent;
import org.lannorio.ui.faces.container.AbstractUiContainerFactory;
import org.lannorio.ui.faces.container.containers.grid.data.GridData;
import org.lannorio.ui.faces.container.containers.grid.layouter.Cell;
import org.lannorio.ui.faces.container.containers.grid.layouter.GridLayouter;
import org.lannorio.ui.faces.container.layouter.ILayoutConstraint;
import org.lannorio.ui.faces.controller.IController;

/**
 * Base {@link IUiContainerFactory} implementation for {@link IGrid} instances. Sub-components
 * are added together with their {@link Cell} constraints, the grid gets a {@link GridLayouter}, and
 * non-resizable dimensions are fixed to the preferred size of the grid.
 *
 * @param <C> The type of the produced {@link IGrid} implementation.
 */
public abstract class AbstractGridFactory<C extends IGrid>
        extends AbstractUiContainerFactory<C, GridData> {
    protected AbstractGridFactory(IUIContext context) {
        // The GridData type definition is kept by the superclass as typeDefinition, which
        // setLayoutProperties reads for fallback defaults.
        super(context, context.getTypeContext().getTypeDefinition(GridData.class));
    }

    /*
     * (non-Javadoc)
     * @see org.lannorio.ui.faces.container.AbstractUiContainerFactory#addSubElement(org.lannorio.ui.faces.controller.IController,
     *      org.lannorio.ui.faces.container.IUiContainer, org.lannorio.ui.faces.IViewElement, org.lannorio.ui.faces.container.layouter.ILayoutConstraint)
     */
    @Override
    protected void addSubElement(IController controller, C parent, IViewElement element,
            ILayoutConstraint constraint) {
        // Any other view element kind is rejected, so it is never attached to the grid.
        if (!(element instanceof IUiComponent)) {
            throw new UnsupportedSubFacesElementException(element);
        }

        parent.addSubComponent((IUiComponent) element, constraint);
    }

    /*
     * (non-Javadoc)
     * @see org.lannorio.ui.faces.container.AbstractUiContainerFactory#setLayoutProperties(org.lannorio.ui.faces.controller.IController,
     *      org.lannorio.ui.faces.container.IUiContainerData, org.lannorio.ui.faces.container.IUiContainer)
     */
    @Override
    protected void setLayoutProperties(IController controller, final GridData data, final C element) {
        // The superclass runs first, so the preferred, minimum and maximum sizes read below
        // already reflect its settings.
        super.setLayoutProperties(controller, data, element);

        final boolean heightResizable;
        final boolean widthResizable;

        // Both flags are nullable Booleans, and null means unset. The value then comes from the
        // type definition's registered default for that property name.
        if (data.isHeightResizable() == null) {
            heightResizable =
                (Boolean) typeDefinition.getValueDefinition("heightResizable")
                        .getDefaultValue();
        }
        else {
            heightResizable = data.isHeightResizable();
        }

        if (data.isWidthResizable() == null) {
            widthResizable =
                    (Boolean) typeDefinition.getValueDefinition("widthResizable")
                            .getDefaultValue();
        }
        else {
            widthResizable = data.isWidthResizable();
        }

        // non-resizable dimensions are fixed to the preferred size of the grid.
        if (!heightResizable || !widthResizable) {
            Dimension preferredSize = element.getPreferredSize();
            // When both dimensions are fixed, min and max both become the preferred size, so the
            // grid stays at exactly that size.
            if (!heightResizable && !widthResizable) {
                element.setMinimumSize(preferredSize);
                element.setMaximumSize(preferredSize);
            }
            else {
                // Current limits are read so that the resizable dimension keeps its existing min
                // and max values.
                Dimension maximumSize = element.getMaximumSize();
                Dimension minimumSize = element.getMinimumSize();

                if (!heightResizable) {
                    // Example: preferred 200x40, min 50x10, max 800x600. These become min 50x40
                    // and max 800x40, so the width still ranges from 50 to 800 while the height is
                    // held at 40.
                    element.setMinimumSize(new Dimension(minimumSize.width, preferredSize.height));
                    element.setMaximumSize(new Dimension(maximumSize.width, preferredSize.height));
                }
                else {
                    // Mirror case: only the width is pinned to the preferred width, and the height
                    // keeps its min and max.
                    element.setMinimumSize(new Dimension(preferredSize.width, minimumSize.height));
                    element.setMaximumSize(new Dimension(preferredSize.width, maximumSize.height));
                }
            }
        }
    }

    /*
     * (non-Javadoc)
     * @see org.lannorio.ui.faces.container.AbstractUiContainerFactory#setProperties(org.lannorio.ui.faces.controller.IController,
     *      org.lannorio.ui.faces.IViewElement,
     *      org.lannorio.ui.faces.container.IUiContainerData,
     *      org.lannorio.ui.faces.container.IUiContainer)
     */
    @Override
    protected void setProperties(IController controller, IViewElement parent, GridData data,
            C element) {
        super.setProperties(controller, parent, data, element);

        // A new layouter is built from the controller's context each time, so no two grids share
        // one.
        element.setLayouter(new GridLayouter(controller.getContext()));
    }

    /*
     * (non-Javadoc)
     * @see org.lannorio.ui.faces.container.IUiContainerFactory#getSupportedConstraint()
     */
    @Override
    public final Class<? extends ILayoutConstraint> getSupportedConstraint() {
        // The method is final, so subclasses cannot change the constraint type, and children of
        // every grid are positioned by Cell constraints.
        return Cell.class;
    }
}

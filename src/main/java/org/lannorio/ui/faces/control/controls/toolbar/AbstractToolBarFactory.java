/*
 * Builds toolbars from ToolBarData. When a child is added, addSubElement routes action elements to
 * the toolbar's own addActionElement and passes every other element, with its layout constraint,
 * to the inherited handling.
 */
package org.lannorio.ui.faces.control.controls.toolbar;

import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.action.IActionElement;
import org.lannorio.ui.faces.container.layouter.ILayoutConstraint;
import org.lannorio.ui.faces.control.AbstractControlFactory;
import org.lannorio.ui.faces.control.controls.toolbar.data.ToolBarData;
import org.lannorio.ui.faces.controller.IController;

/**
 * @opt operations
 */
public abstract class AbstractToolBarFactory<C extends IToolBar> extends AbstractControlFactory<C, ToolBarData> {

    /**
     * Konstruktor.
     */
    protected AbstractToolBarFactory(IUIContext context) {
        super(context, context.getTypeContext().getTypeDefinition(ToolBarData.class));
    }

    /**
     * Aktionselemente werden direkt der Leiste hinzugefügt, alle anderen Elemente wie üblich.
     */
    @Override
    protected void addSubElement(IController controller, C parent, IViewElement element, ILayoutConstraint constraint) {
        if (element instanceof IActionElement) {
            // The layout constraint is not used for action elements, and the element returned by
            // addActionElement is discarded.
            parent.addActionElement((IActionElement) element);
        }
        else {
            // Non-action children keep the base factory's placement.
            super.addSubElement(controller, parent, element, constraint);
        }
    }

}

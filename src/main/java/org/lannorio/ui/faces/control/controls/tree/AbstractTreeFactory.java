/*
 * Builds tree controls from TreeData: after the navigable factory sets the inherited properties,
 * setProperties sets auto-expand-on-insert from the data, or from the type definition's default
 * when the data leaves it unset.
 */
package org.lannorio.ui.faces.control.controls.tree;

import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.control.controls.abstractnavigable.AbstractNavigableFactory;
import org.lannorio.ui.faces.control.controls.tree.data.TreeData;
import org.lannorio.ui.faces.controller.IController;

/**
 * @opt operations
 */
public abstract class AbstractTreeFactory<C extends ITree> extends AbstractNavigableFactory<C, TreeData> {
    /**
     * Konstruktor.
     */
    protected AbstractTreeFactory(IUIContext context) {
        super(context, context.getTypeContext().getTypeDefinition(TreeData.class));
    }

    /**
     * Setzt die Eigenschaften; ohne gesetzten Wert gilt der Standardwert der Typdefinition.
     */
    @Override
    protected void setProperties(IController controller, IViewElement parent, TreeData data, C element) {
        super.setProperties(controller, parent, data, element);

        // TreeData declares this value nullable; null means not set, e.g. null takes the
        // "autoExpandOnInsert" default from the definition, while true is passed on unchanged.
        Boolean value = data.isAutoExpandOnInsert();
        if (value == null) {
            element.setAutoExpandOnInsert((Boolean) typeDefinition.getValueDefinition("autoExpandOnInsert").getDefaultValue());
        }
        else {
            element.setAutoExpandOnInsert(value);
        }
    }
}

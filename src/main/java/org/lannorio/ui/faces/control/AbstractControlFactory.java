package org.lannorio.ui.faces.control;

import java.awt.Dimension;
import java.awt.Font;

import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.component.AbstractUiComponentFactory;
import org.lannorio.ui.faces.container.layouter.ILayoutConstraint;
import org.lannorio.ui.faces.control.data.IControlData;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.menu.menuelements.contextmenu.ContextMenu;

/**
 * The super class of all control factories.
 *
 * @param <C>
 *            the generic type of the controls
 * @param <D>
 *            the generic type of the control data
 */
public abstract class AbstractControlFactory<C extends IControl, D extends IControlData> extends AbstractUiComponentFactory<C, D>
implements IControlFactory<C, D> {
	/**
	 * Creates a new instance.
	 *
	 * @param context
	 *            the UI context
	 * @param typeDefinition
	 *            the type definition
	 * @throws IllegalArgumentException
	 *             if any argument not defined
	 */
	protected AbstractControlFactory(final IUIContext context, final TypeDefinition<D> typeDefinition) throws IllegalArgumentException {
		super(context, typeDefinition);
	}

	/**
	 * Context menus are attached to the control itself and never added as children. Every other
	 * element goes through the inherited sub element handling.
	 */
	@Override
	protected void addSubElement(final IController controller, final C parent, final IViewElement element,
			final ILayoutConstraint layoutType) {
		// Context menu
		if (element instanceof ContextMenu) {
			parent.setContextMenu((ContextMenu) element);
		} else {
			super.addSubElement(controller, parent, element, layoutType);
		}
	}

	@Override
	protected void setLayoutProperties(final IController controller, final D data, final C element) {
		// Base layout properties are applied first, so the preferred, minimum and maximum sizes
		// read below already include them.
		super.setLayoutProperties(controller, data, element);
		final boolean heightResizable = typeDefinition.getValueOrDefaultAsBoolean(data, "heightResizable");
		final boolean widthResizable = typeDefinition.getValueOrDefaultAsBoolean(data, "widthResizable");
		// When both axes are resizable, the sizes stay as the superclass left them.
		if (!heightResizable || !widthResizable) {
			final Dimension preferredSize = element.getPreferredSize();
			// Pinning both minimum and maximum to the preferred size fixes the control. For
			// example, a preferred size of 120x24 gives a minimum and maximum of 120x24.
			if (!heightResizable && !widthResizable) {
				// fixed size
				element.setMinimumSize(preferredSize);
				element.setMaximumSize(preferredSize);
			} else {
				// width/height resizing limitation
				final Dimension maximumSize = element.getMaximumSize();
				final Dimension minimumSize = element.getMinimumSize();
				// Only the locked axis is pinned to the preferred size, and the other axis keeps
				// its current bound. For example, with preferred 120x24, minimum 10x5 and maximum
				// 500x300, locking the height gives a minimum of 10x24 and a maximum of 500x24.
				if (!heightResizable) {
					// height not resizable
					element.setMinimumSize(new Dimension(minimumSize.width, preferredSize.height));
					element.setMaximumSize(new Dimension(maximumSize.width, preferredSize.height));
				} else {
					// width not resizable
					element.setMinimumSize(new Dimension(preferredSize.width, minimumSize.height));
					element.setMaximumSize(new Dimension(preferredSize.width, maximumSize.height));
				}
			}
		}
	}

	/**
	 * Base properties are set first, then control tip, font and viewable flag, so these control
	 * values take precedence.
	 */
	@Override
	protected void setProperties(final IController controller, final IViewElement parent, final D data, final C element) {
		// Set default properties
		super.setProperties(controller, parent, data, element);
		// Control properties
		// - Control tip
		element.setControlTip((String) typeDefinition.getValueOrDefault(data, IControl.PROPERTY_CONTROL_TIP, true));
		// - Font
		element.setFont((Font) typeDefinition.getValueOrDefault(data, IControl.PROPERTY_FONT, true));
		// - Viewable
		element.setViewable(typeDefinition.getValueOrDefaultAsBoolean(data, "viewable"));
	}
}

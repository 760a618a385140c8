/*
 * Turns window data into a window. After the shared container setup runs, it sets the window's
 * bounds from the data's position and size, gives it a grid layouter, loads an extra-small icon
 * and sets a title. The icon name and the title each fall back to the data's id when empty.
 * Sub-elements are accepted only as UI components and are stacked in one column, each in the next
 * grid row.
 */
package org.lannorio.ui.faces.window;

import java.awt.Rectangle;

import org.lannorio.image.ImageResource;
import org.lannorio.image.MissingResourceException;
import org.lannorio.image.icon.IconSize;
import org.lannorio.string.StringUtilities;
import org.lannorio.structure.ContentAlignment;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.FacesUtilities;
import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.UnsupportedSubFacesElementException;
import org.lannorio.ui.faces.component.IUiComponent;
import org.lannorio.ui.faces.container.AbstractUiContainerFactory;
import org.lannorio.ui.faces.container.containers.grid.layouter.Cell;
import org.lannorio.ui.faces.container.containers.grid.layouter.GridLayouter;
import org.lannorio.ui.faces.container.layouter.ILayoutConstraint;
import org.lannorio.ui.faces.container.layouter.LayouterUtilities;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.window.data.IWindowData;
import org.lannorio.value.ValueUtilities;

public abstract class AbstractWindowFactory<W extends IWindow, D extends IWindowData>
		extends AbstractUiContainerFactory<W, D> {
	protected AbstractWindowFactory(IUIContext context,
			TypeDefinition<D> typeDefinition) throws IllegalArgumentException {
		super(context, typeDefinition);
	}

	@Override
	protected void addSubElement(IController controller, W parent,
			IViewElement element, ILayoutConstraint constraint) {
		// Anything that is not a UI component cannot be placed in a window's grid, so it is
		// rejected before any constraint is built.
		if (!(element instanceof IUiComponent)) {
			throw new UnsupportedSubFacesElementException(element);
		}

		// A fresh Cell is built and the given constraint is not used; its grid row is the parent's
		// current child count, so children fill rows 0, 1, 2 in the order they are added.
		Cell newConstraint = new Cell();
		newConstraint.setId(LayouterUtilities.createConstraintId(
				parent.getId(), element.getId()));
		newConstraint.setAlignment(ContentAlignment.MiddleCenter);
		newConstraint.setGridY(parent.getSubComponentCount());
		parent.addSubComponent((IUiComponent) element, newConstraint);
	}

	@Override
	protected void setLayoutProperties(IController controller, D data, W element) {
		super.setLayoutProperties(controller, data, element);

		Rectangle bounds = new Rectangle();
		Integer height = data.getHeight();
		Integer width = data.getWidth();
		Integer x = data.getX();
		Integer y = data.getY();
		bounds.x = ValueUtilities.toInt(x);
		bounds.y = ValueUtilities.toInt(y);
		bounds.width = ValueUtilities.toInt(width);
		bounds.height = ValueUtilities.toInt(height);
		element.setBounds(bounds);
	}

	@Override
	protected void setProperties(IController controller, IViewElement parent,
			D data, W element) {
		super.setProperties(controller, parent, data, element);

		// Set after the inherited properties, so every window lays out its children with a grid
		// that matches the Cell constraints made in addSubElement.
		element.setLayouter(new GridLayouter(controller.getContext()));
		String icon = data.getIcon();
		if (!StringUtilities.hasContent(icon)) {
			icon = data.getId();
		}

		// A missing icon is only reported at debug level; no icon is set on the window and
		// creation carries on to the title.
		try {
			ImageResource value = FacesUtilities.createIconResource(controller,
					icon, IconSize.ExtraSmall);
			element.setIconResource(value);
		} catch (MissingResourceException exception) {
			getContext().getNotificationHandler()
					.debug(controller, exception);
		}

		String title = data.getTitle();
		if (!StringUtilities.hasContent(title)) {
			title = data.getId();
		}
		element.setTitle(title);
	}
}

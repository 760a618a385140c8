/*
 * Builds mosaic containers from MosaicData. Each UI component child is added with its layout
 * constraint exactly as given. Every container gets a fresh MosaicLayouter. The width and height
 * resizable flags are turned into minimum and maximum sizes, and a null flag takes the type
 * definition's default.
 */
package org.lannorio.ui.faces.container.containers.mosaic;

import java.awt.Dimension;

import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.UnsupportedSubFacesElementException;
import org.lannorio.ui.faces.component.IUiComponent;
import org.lannorio.ui.faces.container.AbstractUiContainerFactory;
import org.lannorio.ui.faces.container.containers.mosaic.data.MosaicData;
import org.lannorio.ui.faces.container.containers.mosaic.layouter.MosaicLayouter;
import org.lannorio.ui.faces.container.containers.mosaic.layouter.Part;
import org.lannorio.ui.faces.container.layouter.ILayoutConstraint;
import org.lannorio.ui.faces.controller.IController;

/**
 * <p>
 * 镶嵌器的抽象工厂定义
 * </p>
 * <p>
 * 信息:
 * <ul>
 * <li>包含一个镶嵌器布局器</li>
 * </ul>
 * </p>
 */
public abstract class AbstractMosaicFactory<C extends IMosaic> extends AbstractUiContainerFactory<C, MosaicData> {

	protected AbstractMosaicFactory(IUIContext context) {
		super(context, context.getTypeContext().getTypeDefinition(MosaicData.class));
	}

	@Override
	protected void addSubElement(IController controller, C component, IViewElement child, ILayoutConstraint constraint) {
		// Anything that is not a UI component is rejected with
		// UnsupportedSubFacesElementException.
		if (child instanceof IUiComponent) {
			component.addSubComponent((IUiComponent) child, constraint);
		} else {
			throw new UnsupportedSubFacesElementException(child);
		}
	}

	@Override
	protected void setLayoutProperties(IController controller, MosaicData data, C component) {
		super.setLayoutProperties(controller, data, component);
		boolean value;

		// A null flag means unset, so the default is taken from the type definition. The resolved
		// value is then unboxed into a primitive.
		if (data.isHeightResizable() == null) {
			value = (Boolean) typeDefinition.getValueDefinition(MosaicData.PROPERTY_HEIGHT_RESIZABLE)
					.getDefaultValue();
		} else {
			value = data.isHeightResizable();
		}
		boolean h_resizable = value;

		if (data.isWidthResizable() == null) {
			value = (Boolean) typeDefinition.getValueDefinition(MosaicData.PROPERTY_WIDTH_RESIZABLE)
					.getDefaultValue();
		} else {
			value = data.isWidthResizable();
		}
		boolean w_resizable = value;

		// Nothing changes when both axes resize. A fixed axis is pinned to the preferred size in
		// both the minimum and the maximum. For example, preferred 200x100, minimum 50x20 and
		// maximum 800x600 with only the height fixed give minimum 50x100 and maximum 800x100. With
		// both axes fixed, minimum and maximum both equal the preferred size.
		if (!h_resizable || !w_resizable) {
			Dimension base = component.getPreferredSize();
			if (h_resizable || w_resizable) {
				Dimension max = component.getMaximumSize();
				Dimension min = component.getMinimumSize();
				if (!h_resizable) {
					component.setMinimumSize(new Dimension(min.width, base.height));
					component.setMaximumSize(new Dimension(max.width, base.height));
				} else {
					component.setMinimumSize(new Dimension(base.width, min.height));
					component.setMaximumSize(new Dimension(base.width, max.height));
				}
			} else {
				component.setMinimumSize(base);
				component.setMaximumSize(base);
			}
		}
	}

	@Override
	protected void setProperties(IController controller, IViewElement parent, MosaicData data, C component) {
		super.setProperties(controller, parent, data, component);
		// Each container gets its own layouter, built with the controller's context.
		component.setLayouter(new MosaicLayouter(controller.getContext()));
	}

	@Override
	public Class<? extends ILayoutConstraint> getSupportedConstraint() {
		return Part.class;
	}

}

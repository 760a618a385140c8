/*
 * Builds horizontal-split containers from HSplitData. Each UI component child goes into the top or
 * bottom slot, chosen by the position in its Horizontal constraint. The split alignment is copied
 * onto the container, and when the data leaves it null the type definition's default is used
 * instead.
 */
package org.lannorio.ui.faces.container.containers.hsplit;

import org.lannorio.model.entity.EntityUtilities;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.UnsupportedSubFacesElementException;
import org.lannorio.ui.faces.component.IUiComponent;
import org.lannorio.ui.faces.container.AbstractUiContainerFactory;
import org.lannorio.ui.faces.container.containers.hsplit.data.HSplitData;
import org.lannorio.ui.faces.container.containers.hsplit.layouter.HSplitPosition;
import org.lannorio.ui.faces.container.containers.hsplit.layouter.Horizontal;
import org.lannorio.ui.faces.container.layouter.ILayoutConstraint;
import org.lannorio.ui.faces.controller.IController;

/**
 * 水平布局器的抽象工厂定义
 */
public abstract class AbstractHSplitFactory<C extends IHSplit> extends AbstractUiContainerFactory<C, HSplitData> {

	/**
	 * Passes the superclass the HSplitData type definition, taken from the context's type context.
	 */
	protected AbstractHSplitFactory(IUIContext context) {
		super(context, context.getTypeContext().getTypeDefinition(HSplitData.class));
	}

	/**
	 * {@inheritDoc} 首先判断是否为组件对象, 然后判断布局约束为 <code>Top</code> 或 <code>Bottom</code>
	 */
	@Override
	protected void addSubElement(IController controller, C component, IViewElement child, ILayoutConstraint constraint) {
		// The constraint is cast to Horizontal, so any other constraint type fails with
		// ClassCastException. Only Top goes to the top slot, so both Bottom and a null position
		// land in the bottom slot.
		if (child instanceof IUiComponent) {
			HSplitPosition alignement = (HSplitPosition) EntityUtilities.getValueExpress(getContext(),
				(Horizontal) constraint, Horizontal.PROPERTY_POSITION, true, false);
			if (alignement == HSplitPosition.Top) {
				component.setTop((IUiComponent) child);
			} else {
				component.setBottom((IUiComponent) child);
			}
		} else {
			throw new UnsupportedSubFacesElementException(child);
		}
	}

	/**
	 * {@inheritDoc} 添加设置分割对齐的设定
	 */
	@Override
	protected void setLayoutProperties(IController controller, HSplitData data, C component) {
		// The superclass step runs first. A null alignment in the data is then replaced by the
		// default from the type definition before it is set on the component.
		super.setLayoutProperties(controller, data, component);
		HSplitPosition splitAlign = data.getSplitAlignment();
		if (splitAlign == null) {
			splitAlign = (HSplitPosition) typeDefinition.getValueDefinition(HSplitData.PROPERTY_SPLIT_ALIGNMENT)
					.getDefaultValue();
		}
		component.setSplitAlignment(splitAlign);
	}

	@Override
	public Class<? extends ILayoutConstraint> getSupportedConstraint() {
		return Horizontal.class;
	}
}

/*
 * Builds status bars from their data by turning each inset and panel-gap measure into a new
 * StatusBarLayouter installed on the bar. The constructor loads the StatusBarData type definition,
 * whose defaults fill any measure the data leaves null in setProperties. Children are added
 * through addSubElement, which accepts only UI components and passes their constraints on. Those
 * constraints must be Panel, the type the layouter expects.
 */
package org.lannorio.ui.faces.container.containers.statusbar;

import org.lannorio.structure.Measure;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.UnsupportedSubFacesElementException;
import org.lannorio.ui.faces.component.IUiComponent;
import org.lannorio.ui.faces.container.AbstractUiContainerFactory;
import org.lannorio.ui.faces.container.containers.statusbar.data.StatusBarData;
import org.lannorio.ui.faces.container.containers.statusbar.layouter.Panel;
import org.lannorio.ui.faces.container.containers.statusbar.layouter.StatusBarLayouter;
import org.lannorio.ui.faces.container.layouter.ILayoutConstraint;
import org.lannorio.ui.faces.controller.IController;

/**
 * The StatusBarFactory is responsible for generating a IStatusBar from
 * elements.
 * 
 */
public abstract class AbstractStatusBarFactory<C extends IStatusBar> extends
		AbstractUiContainerFactory<C, StatusBarData> {

	/**
	 * The type definition kept here is the one setProperties queries for default measures.
	 */
	protected AbstractStatusBarFactory(IUIContext context) {
		super(context, context.getTypeContext().getTypeDefinition(
				StatusBarData.class));
	}

	@Override
	protected void addSubElement(IController controller,
			C parent, IViewElement element, ILayoutConstraint constraint) {
		// Rejecting other element kinds here keeps the cast below from failing with a
		// ClassCastException.
		if (!(element instanceof IUiComponent)) {
			throw new UnsupportedSubFacesElementException(element);
		}

		parent.addSubComponent((IUiComponent) element, constraint);
	}

	@Override
	protected void setProperties(IController controller,
			IViewElement parent, StatusBarData data, C element) {

		// Super call
		super.setProperties(controller, parent, data, element);

		// Missing measures fall back to the defaults of the type definition
		Measure tempInsetBottom = data.getInsetBottom();
		Measure tempInsetLeft = data.getInsetLeft();
		Measure tempInsetRight = data.getInsetRight();
		Measure tempInsetTop = data.getInsetTop();
		Measure tempPanelGap = data.getPanelGap();

		if (tempInsetBottom == null) {
			tempInsetBottom = (Measure) typeDefinition
					.getValueDefinition(IStatusBar.PROPERTY_INSET_BOTTOM)
					.getDefaultValue();
		}

		if (tempInsetLeft == null) {
			tempInsetLeft = (Measure) typeDefinition
					.getValueDefinition(IStatusBar.PROPERTY_INSET_LEFT)
					.getDefaultValue();
		}

		if (tempInsetRight == null) {
			tempInsetRight = (Measure) typeDefinition
					.getValueDefinition(IStatusBar.PROPERTY_INSET_RIGHT)
					.getDefaultValue();
		}

		if (tempInsetTop == null) {
			tempInsetTop = (Measure) typeDefinition
					.getValueDefinition(IStatusBar.PROPERTY_INSET_TOP)
					.getDefaultValue();
		}

		if (tempPanelGap == null) {
			tempPanelGap = (Measure) typeDefinition.getValueDefinition(IStatusBar.PROPERTY_PANEL_GAP).getDefaultValue();
		}
		// The constructor takes top, left, bottom, right, then gap, an order unlike the reads
		// above, so swapping arguments would swap insets. Each call installs a fresh layouter in
		// place of any earlier one.
		element.setLayouter(new StatusBarLayouter(controller.getContext(), tempInsetTop, tempInsetLeft, tempInsetBottom, tempInsetRight, tempPanelGap));
	}

	@Override
	public final Class<? extends ILayoutConstraint> getSupportedConstraint() {
		// Final so subclasses cannot change it; StatusBarLayouter.addComponent casts every
		// incoming constraint to Panel.
		return Panel.class;
	}

}

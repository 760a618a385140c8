/*
 * Configures a numerator control from its NumeratorData. After the inherited property setup, it
 * copies the minimum, maximum and step size onto the control. Any of these that is null is
 * skipped, so the control keeps whatever value it already has. Subclasses supply the concrete
 * control type C.
 */
package org.lannorio.ui.faces.control.controls.numerator;

import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.control.AbstractControlFactory;
import org.lannorio.ui.faces.control.controls.numerator.data.NumeratorData;
import org.lannorio.ui.faces.controller.IController;

/**
 * Factory of numerator.
 */
public abstract class AbstractNumeratorFactory<C extends INumerator>
		extends AbstractControlFactory<C, NumeratorData> {

	/**
	 * Constructor.
	 * @param context UI context, that is global behavior of the engine, session context, identity context and so on
	 */
	protected AbstractNumeratorFactory(final IUIContext context) {
		super(context, context.getTypeContext().getTypeDefinition(NumeratorData.class));
	}

	@Override
	protected void setProperties(final IController controller, final IViewElement parent, final NumeratorData data, final C element) {
		super.setProperties(controller, parent, data, element);
		Long minValue = data.getMinValue();
		// Unboxing a null Long here would throw. A non-null value goes through INumerator's long
		// overload, which boxes it again as a Long.
		if(minValue != null) {
			element.setMinValue(minValue);
		}
		Long maxValue = data.getMaxValue();
		if(maxValue != null) {
			element.setMaxValue(maxValue);
		}
		Long stepSize = data.getStepSize();
		if(stepSize != null) {
			element.setStepSize(stepSize);
		}
	}
}

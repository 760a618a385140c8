package org.lannorio.ui.faces.control.controls.calendarsheet;

import org.lannorio.structure.Measure;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.control.AbstractControlFactory;
import org.lannorio.ui.faces.control.controls.calendarsheet.data.CalendarSheetData;
import org.lannorio.ui.faces.controller.IController;

/**
 * Abstract super class of all {@link IControlFactory UI control factories} used for creating instances of
 * {@link ICalendarSheet CalendarSheet}.
 */
public abstract class AbstractCalendarSheetFactory<C extends ICalendarSheet>
	extends AbstractControlFactory<C, CalendarSheetData> {

/*
 * Constructors
 */

	/**
	 * Instantiates a new abstract calendar sheet factory.
	 *
	 * @param	context
	 *			the <dfn>UI context</dfn> containing all required dependencies.
	 *
	 * @throws	IllegalArgumentException
	 *			if the arguments are invalid.
	 */
	protected AbstractCalendarSheetFactory(
		final IUIContext context)
		throws IllegalArgumentException {

		// The context is dereferenced here, before the superclass constructor sees it, so a null
		// context ends in a NullPointerException. The type definition fetched here backs the
		// default lookup in setLayoutProperties.
		super(context, context.getTypeContext().getTypeDefinition(CalendarSheetData.class));
	}

/*
 * Inherited methods
 */

	/** {@inheritDoc} */
	@Override
	protected void setLayoutProperties(
		final IController controller,
		final CalendarSheetData parameter,
		final C control) {

		super.setLayoutProperties(controller, parameter, control);

		Measure tempValue;

		// minimumColumnWidth
		if (parameter.getMinimumColumnWidth() == null) {
			// A null width falls back to the default held by the type definition under
			// PROPERTY_MINIMUM_COLUMN_WIDTH. That constant therefore has to name an existing value
			// definition of CalendarSheetData.
			tempValue = (Measure)this.typeDefinition.getValueDefinition(
				CalendarSheetData.PROPERTY_MINIMUM_COLUMN_WIDTH).getDefaultValue();
		} else {
			tempValue = parameter.getMinimumColumnWidth();
		}
		control.setMinimumColumnWidth(tempValue);
	}
}

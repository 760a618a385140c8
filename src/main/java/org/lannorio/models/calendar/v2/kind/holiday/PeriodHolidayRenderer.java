package org.lannorio.models.calendar.v2.kind.holiday;

import org.lannorio.ui.app.client.context.IUIContext;

/**
 * Period {@link PeriodHoliday} renderer.
 * 
 */
public final class PeriodHolidayRenderer extends AbstractHolidayRenderer<PeriodHoliday> {

	/**
	 * Serialisation identifier.
	 */
	private static final long serialVersionUID = 1L;



	/**
	 * Default constructor.
	 */
	public PeriodHolidayRenderer() {
	}

	/**
	 * Constructor.
	 * 
	 * @param context
	 *            The application {@link IUIContext Context}, may not be
	 *            <code>null</code>.
	 * 
	 * @throws IllegalArgumentException
	 *             If the context is <code>null</code>.
	 * 
	 */
	public PeriodHolidayRenderer(final IUIContext context) throws IllegalArgumentException {
		// Fixes the handled type to PeriodHoliday and passes false, as the other calendar
		// renderers do. A null context is rejected with IllegalArgumentException.
		super(context, PeriodHoliday.class, false);
	}

}

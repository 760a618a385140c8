package org.lannorio.models.calendar.v2.kind.holiday;

import org.lannorio.ui.app.client.context.IUIContext;

/**
 * Single date {@link SingleDateHoliday} renderer.
 * 
 */
public final class SingleDateHolidayRenderer extends AbstractHolidayRenderer<SingleDateHoliday> {

	/**
	 * Serialisation identifier.
	 */
	private static final long serialVersionUID = 1L;



	/**
	 * Default constructor.
	 */
	public SingleDateHolidayRenderer() {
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
	public SingleDateHolidayRenderer(final IUIContext context) throws IllegalArgumentException {
		// Fixes the handled type to SingleDateHoliday and passes false, as the other calendar
		// renderers do. A null context is rejected with IllegalArgumentException.
		super(context, SingleDateHoliday.class, false);
	}

}

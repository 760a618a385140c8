package org.lannorio.models.calendar.v2.kind.holiday;

import org.lannorio.ui.app.client.context.IUIContext;

/**
 * Renderer of {@link ComplexScheduledHoliday}.
 * 
 */
public final class ComplexScheduledHolidayRenderer extends AbstractHolidayRenderer<ComplexScheduledHoliday> {

	private static final long serialVersionUID = 1L;

	/** Default constructor */
	public ComplexScheduledHolidayRenderer() {
		// nothing to do
	}

	/**
	 * Constructor with options.
	 * @param context associated UI context
	 * @throws IllegalArgumentException on invalid argument.
	 */
	public ComplexScheduledHolidayRenderer(final IUIContext context)
		throws IllegalArgumentException {
		// Uses the ExtraSmall icon size and suspendInit false, through the three-argument base
		// constructor.
		super(
			context,
			ComplexScheduledHoliday.class,
			false);
	}

}

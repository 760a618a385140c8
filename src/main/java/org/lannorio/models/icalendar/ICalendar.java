package org.lannorio.models.icalendar;

import org.lannorio.component.module.AbstractModelModule;
import org.lannorio.component.module.ModelModule;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

/**
 * The component module for iCalendar format handling.
 */
@ModelModule(
		copyrightYear	= 2021,
		shortKey		= "ical"
)
public final class ICalendar extends AbstractModelModule {

	/**
	 * The serial version UID of {@link ICalendar}.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The only instance of {@link ICalendar}.
	 */
	public static final ICalendar INSTANCE = new ICalendar();

	// ******************************************************************************************
	// Construction
	// ******************************************************************************************

	/**
	 * Standard constructor.
	 */
	@SuppressWarningsReason(
			reasons	= Reason.Checkstyle_UncriticalCloneForUnmodifiableTypes
	)
	private ICalendar() {
		// Private so that INSTANCE, built when the class initialises, stays the only instance.
		super();
	}

}

/*
 * Provides the single namespace instance for version 1 of the calendar models, built by passing
 * Calendar.class and 1 to the base namespace constructor.
 */
package org.lannorio.models.calendar.v1;

import org.lannorio.model.namespace.AbstractModelsNamespace;
import org.lannorio.model.namespace.annotations.Namespace;
import org.lannorio.models.calendar.Calendar;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

/**
 * Calendar v1 namespace.
 * 
 */
@Deprecated
@Namespace
public final class CalendarV1Namespace
		extends AbstractModelsNamespace
{
	/**
	 * Overridden {@link java.io.Serializable} universal version identifier.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Default instance.
	 */
	public static final CalendarV1Namespace INSTANCE = new CalendarV1Namespace();

	/**
	 * Kept private so that INSTANCE stays the only instance; the annotation records why a
	 * parameterless constructor passes the style check.
	 */
	@SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
	private CalendarV1Namespace()
	{
		super(
				Calendar.class,
				1);
	}
}

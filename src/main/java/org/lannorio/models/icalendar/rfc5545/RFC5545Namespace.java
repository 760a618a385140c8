/*
 * Declares the one shared namespace that describes the ICalendar model as a model-module
 * component. The private constructor hands its fixed settings, including the inherited
 * DEFAULT_VERSION, to AbstractComponentInfoNamespace, so INSTANCE is the only object of this
 * class.
 */
package org.lannorio.models.icalendar.rfc5545;

import org.lannorio.component.naming.ComponentClassification;
import org.lannorio.model.namespace.AbstractComponentInfoNamespace;
import org.lannorio.model.namespace.annotations.Namespace;
import org.lannorio.models.icalendar.ICalendar;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

@Namespace
public final class RFC5545Namespace
	extends AbstractComponentInfoNamespace
{
	/*
	 * Private constants
	 */

	private static final long serialVersionUID = 1L;

	/*
	 * Constructor
	 */

	@SuppressWarningsReason(reasons = { Reason.Checkstyle_ConstructorWithoutParameter })
	private RFC5545Namespace() {
		// The false flag and the three nulls are passed through unchanged to the inherited
		// constructor.
		super(ComponentClassification.ModelModule, ICalendar.class, false, null, null, null, DEFAULT_VERSION);
	}

	/*
	 * Public constants
	 */

	public static final RFC5545Namespace INSTANCE = new RFC5545Namespace();
}

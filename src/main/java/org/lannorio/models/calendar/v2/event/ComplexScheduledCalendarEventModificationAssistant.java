package org.lannorio.models.calendar.v2.event;

import org.lannorio.app.context.IContext;
import org.lannorio.model.modification.EntityModificationAssistant;

/**
 * The Class ComplexScheduledCalendarEventModificationAssistant.
 */
public final class ComplexScheduledCalendarEventModificationAssistant extends EntityModificationAssistant<ComplexScheduledCalendarEvent>
{
	/**
	 * Instantiates a new complex scheduled calendar event modification assistant.
	 *
	 * @param context
	 *        the context
	 * @throws IllegalArgumentException
	 *         if one or more parameter(s) is(are) invalid
	 */
	public ComplexScheduledCalendarEventModificationAssistant(IContext context) throws IllegalArgumentException
	{
		// The class argument must match the type argument ComplexScheduledCalendarEvent; all
		// modification behaviour comes from EntityModificationAssistant.
		super(context, ComplexScheduledCalendarEvent.class);
	}
}

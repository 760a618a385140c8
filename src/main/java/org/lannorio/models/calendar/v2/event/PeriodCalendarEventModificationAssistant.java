package org.lannorio.models.calendar.v2.event;

import org.lannorio.app.context.IContext;
import org.lannorio.model.modification.EntityModificationAssistant;

/**
 * The Class PeriodCalendarEventModificationAssistant.
 */
public final class PeriodCalendarEventModificationAssistant extends EntityModificationAssistant<PeriodCalendarEvent>
{
	/**
	 * Instantiates a new period calendar event modification assistant.
	 *
	 * @param context
	 *        the context
	 * @throws IllegalArgumentException
	 *         if one or more parameter(s) is(are) invalid
	 */
	public PeriodCalendarEventModificationAssistant(IContext context) throws IllegalArgumentException
	{
		// The class argument must stay PeriodCalendarEvent to match the type argument; everything
		// else is inherited.
		super(context, PeriodCalendarEvent.class);
	}
}

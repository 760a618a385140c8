package org.lannorio.models.calendar.v2.event;

import org.lannorio.app.context.IContext;
import org.lannorio.model.modification.EntityModificationAssistant;

/**
 * The Class SingleDateCalendarEventModificationAssistant.
 */
public final class SingleDateCalendarEventModificationAssistant extends EntityModificationAssistant<SingleDateCalendarEvent>
{
	/**
	 * Instantiates a new single date calendar event modification assistant.
	 *
	 * @param context
	 *        the context
	 * @throws IllegalArgumentException
	 *         if one or more parameter(s) is(are) invalid
	 */
	public SingleDateCalendarEventModificationAssistant(IContext context) throws IllegalArgumentException
	{
		// The class argument must match the type argument SingleDateCalendarEvent; the behaviour
		// is inherited unchanged.
		super(context, SingleDateCalendarEvent.class);
	}
}

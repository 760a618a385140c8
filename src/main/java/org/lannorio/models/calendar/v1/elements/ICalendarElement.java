package org.lannorio.models.calendar.v1.elements;

import org.lannorio.model.IEntity;
import org.lannorio.models.calendar.v1.ICalendarPeriodsProvider;

/**
 * Calendar element.
 * 
 */
@Deprecated
public interface ICalendarElement
		extends ICalendarPeriodsProvider,
		IEntity
{
	// Empty for now.
}

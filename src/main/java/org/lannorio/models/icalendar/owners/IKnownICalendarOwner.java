/*
 * Accepts any non-null calendar component DTO as a filter and, through the key-solver type it
 * extends, resolves original keys; beautifySummary returns the summary unchanged unless an owner
 * overrides it.
 */
package org.lannorio.models.icalendar.owners;

import org.lannorio.models.icalendar.rfc5545.v2_0.datatransfer.IICalendarComponentDto;
import org.lannorio.value.functionalinterfaces.IFilter;
import org.lannorio.value.key.IOriginalKeySolver;

public interface IKnownICalendarOwner
	extends IFilter<IICalendarComponentDto>, IOriginalKeySolver<IICalendarComponentDto>
{
	@Override
	default boolean accept(IICalendarComponentDto value) {
		return (value != null);
	}

	default String beautifySummary(String summary) {
		return summary;
	}
}

/*
 * Orders period presences by start date alone; the end date and the flavor argument play no part
 * in the result.
 */
package org.lannorio.models.calendar.v2.kind.presence;

import org.lannorio.date.DateUtilities;
import org.lannorio.interaction.comparator.AbstractComparator;

/**
 * {@link PeriodPresence} comparator.
 * 
 */
public final class PeriodPresenceComparator extends AbstractComparator<PeriodPresence> {

	/**
	 * Serialisation identifier.
	 */
	private static final long serialVersionUID = 1L;



	public PeriodPresenceComparator() {
		super(null);
	}

	@Override
	protected int compare(final PeriodPresence value1, final PeriodPresence value2,
			final String flavor) {
		// Presences with the same start date get no tie-break here, so their order is whatever
		// DateUtilities.compare returns for equal dates.
		return DateUtilities.compare(value1.getStart(), value2.getStart());
	}

}

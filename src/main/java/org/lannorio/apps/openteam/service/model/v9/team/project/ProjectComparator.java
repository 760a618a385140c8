/*
 * Orders projects by one of several named flavors: computed period bounds, planning state, name,
 * or stored planned dates. The flavor is chosen per call. A null or empty flavor falls back to
 * planningState, and an unknown one raises UnsupportedOptionException. Name comparisons use the
 * context's lexical collator, which is fetched on every call, whatever the flavor.
 */
package org.lannorio.apps.openteam.service.model.v9.team.project;

import java.time.LocalDate;

import org.lannorio.app.context.IContext;
import org.lannorio.date.DateUtilities;
import org.lannorio.date.period.IPeriod;
import org.lannorio.i18n.CollatorType;
import org.lannorio.interaction.comparator.AbstractComparatorWithContext;
import org.lannorio.models.business.v4.planning.PlanningUtilities;
import org.lannorio.string.SerializableCollator;
import org.lannorio.string.StringUtilities;
import org.lannorio.value.UnsupportedOptionException;

/**
 * Comparator for projects.
 */
public final class ProjectComparator extends AbstractComparatorWithContext<Project> {
	
	private final static long serialVersionUID = 1L;

	public final static String FLAVOR_CALCULATED_MAX_END = "calculated-max-end";
	
	public final static String FLAVOR_CALCULATED_MIN_START = "calculated-min-start";
	
	/**
	 * Each entry has a matching case in compare, and the list is handed to the superclass
	 * constructor.
	 */
	public final static String[] SUPPORTED_FLAVORS = { FLAVOR_CALCULATED_MAX_END, FLAVOR_CALCULATED_MIN_START, "planningState", "name", "plannedEnd", "plannedStart" };
	
	public final static String DEFAULT_FLAVOR = "planningState";
	
	/**
	 * Create an inactive instance.
	 */
	public ProjectComparator() {
	}

	/**
	 * Constructor.
	 *
	 * @param context the application context
	 * @param flavors the flavors to compare by
	 *
	 * @throws IllegalArgumentException if {@code context} is {@code null}
	 */
	public ProjectComparator(final IContext context, final String... flavors) throws IllegalArgumentException {
		super(context, SUPPORTED_FLAVORS, flavors);
	}

	/**
	 * @see org.lannorio.interaction.comparator.IComparator#compare(java.lang.Object, java.lang.Object, java.lang.String)
	 */
	@Override
	public int compare(final Project value1, final Project value2, final String flavor) {
		int result;

		final SerializableCollator collator = context.getI18NContext().getCollator(CollatorType.Lexical);
		switch (StringUtilities.hasContent(flavor) ? flavor : DEFAULT_FLAVOR) {
			// Compares the ends of each project's largest period, mapped to epoch days, so that
			// day 19005 sorts after day 19000. The period ends are cast to LocalDate, and a null
			// end maps to null.
			case FLAVOR_CALCULATED_MAX_END:
				final IPeriod largestPeriod1 = PlanningUtilities.toLargestPeriod(value1, null, false);
				final IPeriod largestPeriod2 = PlanningUtilities.toLargestPeriod(value2, null, false);
				result = DateUtilities.compare(value -> value == null ? null : Long.valueOf(((LocalDate) value).toEpochDay()), DateUtilities.getEnd(largestPeriod1), DateUtilities.getEnd(largestPeriod2));
				break;
			// Works the same way, using the starts of the largest periods instead of the ends.
			case FLAVOR_CALCULATED_MIN_START:
				final IPeriod largestPeriod3 = PlanningUtilities.toLargestPeriod(value1, null, false);
				final IPeriod largestPeriod4 = PlanningUtilities.toLargestPeriod(value2, null, false);
				result = DateUtilities.compare(value -> value == null ? null : Long.valueOf(((LocalDate) value).toEpochDay()), DateUtilities.getStart(largestPeriod3), DateUtilities.getStart(largestPeriod4));
				break;
			case "planningState":
				// A missing planning state counts as Integer.MIN_VALUE, so projects without a
				// state sort before every project that has one. Equal states, for example two of
				// chronological order 3, are then ordered by name.
				result = Integer.compare(value1.getPlanningState() == null ? Integer.MIN_VALUE : value1.getPlanningState().getChronologicalOrder(), value2.getPlanningState() == null ? Integer.MIN_VALUE : value2.getPlanningState().getChronologicalOrder());
				if (result == 0) {
					result = collator.compare(value1.getName(), value2.getName());
				} // of if
				break;
			case "name":
				result = collator.compare(value1.getName(), value2.getName());
				break;
			case "plannedEnd":
				// These compare the stored planned dates directly, unlike the calculated flavors,
				// which derive the bounds from the largest period.
				result = DateUtilities.compare(value1.getPlannedEnd(), value2.getPlannedEnd());
				break;
			case "plannedStart":
				result = DateUtilities.compare(value1.getPlannedStart(), value2.getPlannedStart());
				break;
			default:
				throw new UnsupportedOptionException(getClass(), flavor);
		} // of switch

		return result;
	}
	
}

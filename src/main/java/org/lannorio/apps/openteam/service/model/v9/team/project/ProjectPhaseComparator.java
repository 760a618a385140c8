/*
 * Orders project phases by one of nine named flavors. These cover computed period bounds from the
 * largest or the currently planned period, stored planned dates, summary text with or without a
 * tracking system id, and task type. A null or empty flavor falls back to taskType, which
 * delegates to a task type comparator taken from the UI context. An unknown flavor raises
 * UnsupportedOptionException.
 */
package org.lannorio.apps.openteam.service.model.v9.team.project;

import java.time.LocalDate;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.model.v9.ModelUtilities;
import org.lannorio.date.DateUtilities;
import org.lannorio.date.period.IPeriod;
import org.lannorio.i18n.CollatorType;
import org.lannorio.interaction.comparator.AbstractComparatorWithContext;
import org.lannorio.interaction.comparator.IComparator;
import org.lannorio.models.business.v4.planning.PlanningUtilities;
import org.lannorio.models.business.v4.planning.task.TaskType;
import org.lannorio.string.SerializableCollator;
import org.lannorio.string.StringUtilities;
import org.lannorio.value.UnsupportedOptionException;

/**
 * Comparator for project phases.
 */
public final class ProjectPhaseComparator extends AbstractComparatorWithContext<ProjectPhase> {
	
	private final static long serialVersionUID = 1L;
	
	public final static String FLAVOR_CALCULATED_MAX_END = "End";
	
	public final static String FLAVOR_CALCULATED_MIN_START = "Start";

	public final static String FLAVOR_SUMMARY_WITH_AND_WITHOUT_TRACKING_SYSTEM_ID = "summary-with-and-without-tracking-system-id";
	
	public final static String[] SUPPORTED_FLAVORS = { "newEnd", "newStart", "plannedEnd", "plannedStart", "summary", "taskType", FLAVOR_CALCULATED_MAX_END, FLAVOR_CALCULATED_MIN_START, FLAVOR_SUMMARY_WITH_AND_WITHOUT_TRACKING_SYSTEM_ID };
	
	public final static String DEFAULT_FLAVOR = "taskType";
	
	/**
	 * Set only by the context constructor, to the task type comparator for its summary flavor; the
	 * no-arg constructor leaves it null.
	 */
	private IComparator<TaskType> taskTypeComparator;

	/**
	 * Create an inactive instance.
	 */
	public ProjectPhaseComparator() {
	}
	
	/**
	 * Constructor.
	 *
	 * @param context the application context
	 * @param flavors the flavors to compare by
	 *
	 * @throws IllegalArgumentException if {@code context} is {@code null}
	 */
	public ProjectPhaseComparator(final IContext context, final String... flavors) throws IllegalArgumentException {
		super(context, SUPPORTED_FLAVORS, flavors);

		// Resolved once per instance, so every taskType comparison shares this comparator.
		taskTypeComparator = context.getUIContext().getComparator(TaskType.class, "summary");
	}

	/**
	 * @see org.lannorio.interaction.comparator.IComparator#compare(java.lang.Object, java.lang.Object, java.lang.String)
	 */
	@Override
	public int compare(final ProjectPhase value1, final ProjectPhase value2, final String flavor) {
		int result;

		switch (StringUtilities.hasContent(flavor) ? flavor : DEFAULT_FLAVOR) {
			// Largest-period bounds are mapped to epoch days before comparison. The bounds are
			// cast to LocalDate, and a null bound maps to null.
			case FLAVOR_CALCULATED_MAX_END:
				final IPeriod largestPeriod1 = PlanningUtilities.toLargestPeriod(value1, null, false);
				final IPeriod largestPeriod2 = PlanningUtilities.toLargestPeriod(value2, null, false);
				result = DateUtilities.compare(value -> value == null ? null : Long.valueOf(((LocalDate) value).toEpochDay()), DateUtilities.getEnd(largestPeriod1), DateUtilities.getEnd(largestPeriod2));
				break;
			case FLAVOR_CALCULATED_MIN_START:
				final IPeriod largestPeriod3 = PlanningUtilities.toLargestPeriod(value1, null, false);
				final IPeriod largestPeriod4 = PlanningUtilities.toLargestPeriod(value2, null, false);
				result = DateUtilities.compare(value -> value == null ? null : Long.valueOf(((LocalDate) value).toEpochDay()), DateUtilities.getStart(largestPeriod3), DateUtilities.getStart(largestPeriod4));
				break;
			// The tracking system id is stripped from both summaries, so two phases that differ
			// only by that id compare equal. This flavor uses StringUtilities.compare rather than
			// the lexical collator.
			case FLAVOR_SUMMARY_WITH_AND_WITHOUT_TRACKING_SYSTEM_ID:
				final String summary1 = ModelUtilities.removeTrackingSystemId(value1.getSummary());
				final String summary2 = ModelUtilities.removeTrackingSystemId(value2.getSummary());
				result = StringUtilities.compare(summary1, summary2);
				break;
			// newEnd and newStart use the currently planned period instead of the largest one,
			// with the same epoch day mapping.
			case "newEnd":
				final IPeriod currentPeriod1 = PlanningUtilities.toCurrentlyPlannedPeriod(value1);
				final IPeriod currentPeriod2 = PlanningUtilities.toCurrentlyPlannedPeriod(value2);
				result = DateUtilities.compare(value -> value == null ? null : Long.valueOf(((LocalDate) value).toEpochDay()), DateUtilities.getEnd(currentPeriod1), DateUtilities.getEnd(currentPeriod2));
				break;
			case "newStart":
				final IPeriod currentPeriod3 = PlanningUtilities.toCurrentlyPlannedPeriod(value1);
				final IPeriod currentPeriod4 = PlanningUtilities.toCurrentlyPlannedPeriod(value2);
				result = DateUtilities.compare(value -> value == null ? null : Long.valueOf(((LocalDate) value).toEpochDay()), DateUtilities.getStart(currentPeriod3), DateUtilities.getStart(currentPeriod4));
				break;
			// These compare the stored planned dates directly, without deriving a period.
			case "plannedEnd":
				result = DateUtilities.compare(value1.getPlannedEnd(), value2.getPlannedEnd());
				break;
			case "plannedStart":
				result = DateUtilities.compare(value1.getPlannedStart(), value2.getPlannedStart());
				break;
			case "summary":
				// The collator is fetched only for this flavor, whereas the project and customer
				// comparators fetch it on every call.
				final SerializableCollator collator = context.getI18NContext().getCollator(CollatorType.Lexical);
				String summary3 = value1.getSummary();
				String summary4 = value2.getSummary();
				// A summary without content falls back to the task type's summary, or to null when
				// there is no task type. For example, a blank phase of task type Design is
				// compared as Design against a phase named Alpha, and so sorts after it under the
				// lexical collator.
				summary3 = !StringUtilities.hasContent(summary3) ? (value1.getTaskType() == null ? null : value1.getTaskType().getSummary()) : summary3;
				summary4 = !StringUtilities.hasContent(summary4) ? (value2.getTaskType() == null ? null : value2.getTaskType().getSummary()) : summary4;
				result = collator.compare(summary3, summary4);
				break;
			case "taskType":
				// delegate to appropriate task type comparator
				result = taskTypeComparator.compare(value1.getTaskType(), value2.getTaskType());
				break;
			default:
				throw new UnsupportedOptionException(getClass(), flavor);
		} // of switch

		return result;
	}
	
}

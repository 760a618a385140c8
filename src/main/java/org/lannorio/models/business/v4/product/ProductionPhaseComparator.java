/*
 * Orders production phases for sorting by one of several named flavors. The flavors are planned or
 * currently planned start and end, the start or end of the largest period the planning utilities
 * compute for a phase, the summary, or the task type. A null or empty flavor falls back to
 * taskType, which delegates to a task type comparator fetched once from the UI context in the
 * constructor. The date flavors compare whole days, and the summary flavor uses the lexical
 * collator of the internationalization context.
 */
package org.lannorio.models.business.v4.product;

import org.lannorio.app.context.IContext;
import org.lannorio.date.DateUtilities;
import org.lannorio.i18n.CollatorType;
import org.lannorio.interaction.comparator.AbstractComparatorWithContext;
import org.lannorio.interaction.comparator.IComparator;
import org.lannorio.models.business.v4.planning.PlanningUtilities;
import org.lannorio.models.business.v4.planning.task.TaskType;
import org.lannorio.string.SerializableCollator;
import org.lannorio.string.StringUtilities;
import org.lannorio.value.UnsupportedOptionException;

public final class ProductionPhaseComparator extends AbstractComparatorWithContext<ProductionPhase> {

  /**
   * Version 1L.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Flavor names are matched exactly in the switch of compare, so callers must pass these short
   * values "End" and "Start".
   */
  public static final String FLAVOR_CALCULATED_MAX_END = "End";

  public static final String FLAVOR_CALCULATED_MIN_START = "Start";

  public static final String[] SUPPORTED_FLAVORS = new String[] { "newEnd", "newStart", "plannedEnd", "plannedStart",
      "summary", "taskType", FLAVOR_CALCULATED_MAX_END, FLAVOR_CALCULATED_MIN_START };

  public static final String DEFAULT_FLAVOR = "taskType";

  /**
   * Only the context constructor sets this, asking the UI context for the task type comparator in
   * its summary flavor; the taskType flavor, which is also the default, calls it.
   */
  private IComparator<TaskType> taskTypeComparator;

  public ProductionPhaseComparator() {

    super();
  }

  public ProductionPhaseComparator(final IContext context, final String... defaultFlavors)
      throws IllegalArgumentException {

    super(context, SUPPORTED_FLAVORS, defaultFlavors);

    taskTypeComparator = context.getUIContext().getComparator(TaskType.class, "summary");
  }

  @Override
  public int compare(final ProductionPhase value1, final ProductionPhase value2, final String flavor) {

    final int result;

    // A null or empty flavor becomes DEFAULT_FLAVOR and so sorts by task type; any flavor not
    // listed below throws UnsupportedOptionException.
    switch (StringUtilities.hasContent(flavor) ? flavor : DEFAULT_FLAVOR) {
      case FLAVOR_CALCULATED_MAX_END:
        // The lambda maps each end date to its epoch day, or keeps null when the period has no
        // end, so two phases ending on the same day compare as equal.
        result = DateUtilities.compare(
            plannedPeriod -> plannedPeriod == null
                ? null
                : Long.valueOf(plannedPeriod.toEpochDay()),
            DateUtilities.getEnd(PlanningUtilities.toLargestPeriod(value1, null, false)),
            DateUtilities.getEnd(PlanningUtilities.toLargestPeriod(value2, null, false)));
        break;
      case FLAVOR_CALCULATED_MIN_START:
        result = DateUtilities.compare(
            plannedPeriod -> plannedPeriod == null
                ? null
                : Long.valueOf(plannedPeriod.toEpochDay()),
            DateUtilities.getStart(PlanningUtilities.toLargestPeriod(value1, null, false)),
            DateUtilities.getStart(PlanningUtilities.toLargestPeriod(value2, null, false)));
        break;
      case "summary":
        final SerializableCollator collator = context.getI18NContext().getCollator(CollatorType.Lexical);
        String summary1 = value1.getSummary();
        String summary2 = value2.getSummary();

        // An empty summary falls back to the summary of the task type, the same text
        // ProductionPhaseRenderer shows. For example, a phase with no summary and a task type
        // summary of "Design" sorts as "Design". Without a task type the value stays null and the
        // collator decides where it goes.
        summary1 = StringUtilities.hasContent(summary1)
            ? summary1
            : value1.getTaskType() == null
                ? null
                : value1.getTaskType().getSummary();
        summary2 = StringUtilities.hasContent(summary2)
            ? summary2
            : value2.getTaskType() == null
                ? null
                : value2.getTaskType().getSummary();

        result = collator.compare(summary1, summary2);
        break;
      case "newEnd":
        // The newEnd property must be calculated.
        result = DateUtilities.compare(
            plannedPeriod -> plannedPeriod == null
                ? null
                : Long.valueOf(plannedPeriod.toEpochDay()),
            DateUtilities.getEnd(PlanningUtilities.toCurrentlyPlannedPeriod(value1, null)),
            DateUtilities.getEnd(PlanningUtilities.toCurrentlyPlannedPeriod(value2)));
        break;
      case "newStart":
        // The newStart property must be calculated.
        result = DateUtilities.compare(
            plannedPeriod -> plannedPeriod == null
                ? null
                : Long.valueOf(plannedPeriod.toEpochDay()),
            DateUtilities.getStart(PlanningUtilities.toCurrentlyPlannedPeriod(value1, null)),
            DateUtilities.getStart(PlanningUtilities.toCurrentlyPlannedPeriod(value2)));
        break;
      case "plannedEnd":
        result = DateUtilities.compare(value1.getPlannedEnd(), value2.getPlannedEnd());
        break;
      case "plannedStart":
        result = DateUtilities.compare(value1.getPlannedStart(), value2.getPlannedStart());
        break;
      case "taskType":
        // This delegates to the comparator fetched in the constructor, so phases are ordered by
        // the summaries of their task types.
        result = taskTypeComparator.compare(value1.getTaskType(), value2.getTaskType());
        break;
      default:
        throw new UnsupportedOptionException(getClass(), flavor);
    }

    return result;
  }
}

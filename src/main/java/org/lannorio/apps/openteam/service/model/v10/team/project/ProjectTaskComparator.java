/*
 * Orders ProjectTask instances by a chosen flavor: task type, summary, stored planned period,
 * currently planned period, or the start or end of the largest derived period. The constructor
 * passes the supported and chosen flavors to the base class and fetches a TaskType comparator from
 * the UI context. compare then switches on the flavor, falling back to taskType when none is
 * given.
 */
package org.lannorio.apps.openteam.service.model.v10.team.project;

import java.time.LocalDate;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.model.v10.ModelUtilities;
import org.lannorio.date.DateUtilities;
import org.lannorio.i18n.CollatorType;
import org.lannorio.interaction.comparator.AbstractComparatorWithContext;
import org.lannorio.interaction.comparator.IComparator;
import org.lannorio.models.business.v5.planning.PlanningUtilities;
import org.lannorio.models.business.v5.planning.task.TaskType;
import org.lannorio.string.SerializableCollator;
import org.lannorio.string.StringUtilities;
import org.lannorio.value.UnsupportedOptionException;

public final class ProjectTaskComparator
  extends AbstractComparatorWithContext<ProjectTask>
{
  private static final long serialVersionUID = 1L;
  /**
   * Defines calculated max. project task end.
   */
  public static final String FLAVOR_CALCULATED_MAX_END = "End";
  /**
   * Defines calculated min. project task start.
   */
  public static final String FLAVOR_CALCULATED_MIN_START = "Start";
  /**
   * Defines comparison by summary with the tracking system id removed.
   */
  public static final String FLAVOR_SUMMARY_WITH_AND_WITHOUT_TRACKING_SYSTEM_ID = "summary-with-and-without-tracking-system-id";
  /**
   * Defines supported flavors used to carry comparison type information.
   */
  public static final String[] SUPPORTED_FLAVORS = { "newPeriod", "plannedPeriod", "summary", "taskType",
                                                     FLAVOR_CALCULATED_MAX_END, FLAVOR_CALCULATED_MIN_START, FLAVOR_SUMMARY_WITH_AND_WITHOUT_TRACKING_SYSTEM_ID };
  /**
   * Defines default flavor used in case that no flavor has been given.
   */
  public static final String DEFAULT_FLAVOR = "taskType";
  /**
   * Only the context constructor sets this; after the no-argument constructor it stays null, so
   * the taskType flavor needs the other constructor.
   */
  private IComparator<TaskType> taskTypeComparator;

  public ProjectTaskComparator()
  {
  }

  @SuppressWarnings("unchecked")
  public ProjectTaskComparator( IContext context, String... flavors )
    throws IllegalArgumentException
  {
    super(context,SUPPORTED_FLAVORS,flavors);
    // Task types are compared with the UI context's comparator for the "summary" flavor.
    taskTypeComparator = context.getUIContext().getComparator(TaskType.class,"summary");
  }

  @Override
  public int compare( ProjectTask value1, ProjectTask value2, String flavor )
  {
    // A null or empty flavor falls back to taskType; an unknown non-empty string reaches the
    // default branch and throws.
    String localFlavor = (StringUtilities.hasContent(flavor) ? flavor : DEFAULT_FLAVOR);
    int result;

    switch (localFlavor)
    {
      case "newPeriod":
        // Periods are compared with their dates reduced to epoch-day numbers, and a null date maps
        // to null.
        result = DateUtilities.compare(
                   date -> date == null ? null : Long.valueOf(date.toEpochDay()),
                   PlanningUtilities.toCurrentlyPlannedPeriod(value1),
                   PlanningUtilities.toCurrentlyPlannedPeriod(value2)
                 );
        break;
      case "plannedPeriod":
        result = DateUtilities.compare(value1.getPlannedPeriod(),value2.getPlannedPeriod());
        break;
      case "summary":
        SerializableCollator collator = context.getI18NContext().getCollator(CollatorType.Lexical);
        String summary1 = value1.getSummary();
        String summary2 = value2.getSummary();
        // An empty summary is replaced by the task type's summary, or by null when there is no
        // task type, before lexical collation.
        summary1 = ((!StringUtilities.hasContent(summary1) ? (value1.getTaskType() == null ? null : value1.getTaskType().getSummary()) : summary1));
        summary2 = ((!StringUtilities.hasContent(summary2) ? (value2.getTaskType() == null ? null : value2.getTaskType().getSummary()) : summary2));
        result = collator.compare(summary1,summary2);
        break;
      case "taskType":
        result = taskTypeComparator.compare(value1.getTaskType(),value2.getTaskType());
        break;
      case FLAVOR_CALCULATED_MIN_START:
        // The whole largest period of each task is compared, with dates reduced to epoch days, as
        // in newPeriod.
        result = DateUtilities.compare(
                   date -> date == null ? null : Long.valueOf(date.toEpochDay()),
                   PlanningUtilities.toLargestPeriod(value1,null,false),
                   PlanningUtilities.toLargestPeriod(value2,null,false)
                 );
        break;
      case FLAVOR_CALCULATED_MAX_END:
        // Only the end dates of the largest periods are compared, so two tasks ending on the same
        // day are equal whatever their starts.
        result = DateUtilities.compare(
                   date -> date == null ? null : Long.valueOf(date.toEpochDay()),
                   DateUtilities.getEnd(PlanningUtilities.toLargestPeriod(value1,null,false)),
                   DateUtilities.getEnd(PlanningUtilities.toLargestPeriod(value2,null,false))
                 );
        break;
      case FLAVOR_SUMMARY_WITH_AND_WITHOUT_TRACKING_SYSTEM_ID:
        // Summaries are compared after stripping the tracking system id. This uses plain
        // StringUtilities comparison instead of the collator, with no task-type fallback.
        result = StringUtilities.compare(ModelUtilities.removeTrackingSystemId(value1.getSummary()),ModelUtilities.removeTrackingSystemId(value2.getSummary()));
        break;
      default:
        // The exception reports the flavor argument as given, not the defaulted one.
        throw new UnsupportedOptionException(getClass(),flavor);
    }
    return result;
  }
}

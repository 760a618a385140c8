/*
 * Orders production tasks by a flavor chosen per call: by the computed start or end of their
 * largest period, by the end of their currently planned period, by planned period, by display
 * summary or by task type. Date-based flavors compare dates through their epoch day, with null
 * dates mapped to a null key. The task type flavor is also the default for a null or empty flavor,
 * and it delegates to a task type comparator fetched from the UI context in the constructor.
 */
package org.lannorio.models.business.v5.product;

import java.time.LocalDate;

import org.lannorio.app.context.IContext;
import org.lannorio.date.DateUtilities;
import org.lannorio.i18n.CollatorType;
import org.lannorio.interaction.comparator.AbstractComparatorWithContext;
import org.lannorio.interaction.comparator.IComparator;
import org.lannorio.models.business.v5.planning.PlanningUtilities;
import org.lannorio.models.business.v5.planning.task.TaskType;
import org.lannorio.string.SerializableCollator;
import org.lannorio.string.StringUtilities;
import org.lannorio.value.UnsupportedOptionException;

public final class ProductionTaskComparator extends AbstractComparatorWithContext<ProductionTask>
{
  //
  // Constants
  //

  private static final long serialVersionUID = 1L;

  public static final String FLAVOR_CALCULATED_MAX_END   = "End";

  public static final String FLAVOR_CALCULATED_MIN_START = "Start";

  //
  // Class attributes
  //

  public static final String[] SUPPORTED_FLAVORS = new String[]{"newPeriod", "plannedPeriod", "summary",
                                                                "taskType", FLAVOR_CALCULATED_MAX_END, FLAVOR_CALCULATED_MIN_START};

  public static final String DEFAULT_FLAVOR = "taskType";

  //
  // Attributes
  //

  private IComparator<TaskType> taskTypeComparator;

  //
  // Constructors
  //

  public ProductionTaskComparator()
  {
    super();
  }

  public ProductionTaskComparator(IContext context,
                                  String... preferredFlavors) throws IllegalArgumentException
  {
    super(context, SUPPORTED_FLAVORS, preferredFlavors);

    taskTypeComparator = context.getUIContext().getComparator(TaskType.class, "summary");
  }

  //
  // Methods
  //

  @Override
  public int compare(ProductionTask value1,
                     ProductionTask value2,
                     String flavor)
  {
    switch(StringUtilities.hasContent(flavor) ? flavor : DEFAULT_FLAVOR)
    {
      case FLAVOR_CALCULATED_MAX_END: {
        // Compares the end dates of each task's largest period, computed without windows and
        // ignoring time of day.
        return DateUtilities.compare(date -> (date == null) ? null : Long.valueOf(date.toEpochDay()),
                                     DateUtilities.getEnd(PlanningUtilities.toLargestPeriod(value1, /* windows */ null, /* respectTimeOfDay */ false)),
                                     DateUtilities.getEnd(PlanningUtilities.toLargestPeriod(value2, /* windows */ null, /* respectTimeOfDay */ false)));
      }
      case FLAVOR_CALCULATED_MIN_START: {
        // Unlike the end flavor, this passes the whole periods to DateUtilities.compare with the
        // same epoch-day key.
        return DateUtilities.compare(date -> (date == null) ? null : Long.valueOf(date.toEpochDay()),
                                     PlanningUtilities.toLargestPeriod(value1, /* windows */ null, /* respectTimeOfDay */ false),
                                     PlanningUtilities.toLargestPeriod(value2, /* windows */ null, /* respectTimeOfDay */ false));
      }
      case "newPeriod": {
        return DateUtilities.compare(date -> (date == null) ? null : Long.valueOf(date.toEpochDay()),
                                     DateUtilities.getEnd(PlanningUtilities.toCurrentlyPlannedPeriod(value1, /* subtasks */ null)),
                                     DateUtilities.getEnd(PlanningUtilities.toCurrentlyPlannedPeriod(value2)));
      }
      case "plannedPeriod": return DateUtilities.compare(value1.getPlannedPeriod(),
                                                         value2.getPlannedPeriod());
      case "summary":     {
        SerializableCollator collator = context.getI18NContext().getCollator(CollatorType.Lexical);
        String summary1 = value1.getSummary();
        String summary2 = value2.getSummary();
        // A blank summary falls back to the task type's summary, matching the text the task
        // renderer shows. For example, a task with no summary and a type summarized as "Review"
        // sorts as "Review".
        summary1 = StringUtilities.hasContent(summary1) ? summary1 : ((value1.getTaskType() == null) ? null : value1.getTaskType().getSummary());
        summary2 = StringUtilities.hasContent(summary2) ? summary2 : ((value2.getTaskType() == null) ? null : value2.getTaskType().getSummary());
        return collator.compare(summary1,
                                summary2);
      }
      // This is the default flavor; the ordering rules for task types live in the comparator
      // fetched at construction.
      case "taskType":   return taskTypeComparator.compare(value1.getTaskType(), value2.getTaskType());
      // Any other non-empty flavor throws UnsupportedOptionException.
      default:           throw new UnsupportedOptionException(getClass(),
                                                              flavor);
    }
  }
}
// end of class

//
// End-of-file
//

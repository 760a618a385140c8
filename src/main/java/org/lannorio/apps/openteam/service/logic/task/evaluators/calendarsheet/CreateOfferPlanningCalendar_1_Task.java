/*
 * Builds an offer-planning calendar sheet by narrowing the inherited plan filter to projects in
 * offer-related planning states and then producing rows for each project, its subprojects, tasks
 * and skill kind efforts. Each row comes from a row outfitter and a period outfitter passed to
 * createRowWithASinglePeriod, and the planned period is taken from
 * PlanningUtilities.toPlannedPeriod with getFilter(). All row methods share the parentPath stack.
 * createTaskRows pushes the task before building effort rows and pops it afterwards, because
 * effort rows find their task through getTask(parentPath). toLargestPeriod gives the overall
 * planned span across the team's customers.
 */
package org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet;

import java.time.LocalDate;
import java.util.List;
import java.util.Stack;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.outfitter.ICalendarSheetRowOutfitter;
import org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.outfitter.ProjectPeriodOutfitter;
import org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.outfitter.ProjectRowOutfitter;
import org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.outfitter.ProjectTaskPeriodOutfitter;
import org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.outfitter.ProjectTaskRowOutfitter;
import org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.outfitter.SkillKindEffortPeriodOutfitter;
import org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.outfitter.SkillKindEffortRowOutfitter;
import org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.outfitter.SubprojectPeriodOutfitter;
import org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.outfitter.SubprojectRowOutfitter;
import org.lannorio.apps.openteam.service.model.v10.team.Team;
import org.lannorio.apps.openteam.service.model.v10.team.project.Project;
import org.lannorio.apps.openteam.service.model.v10.team.project.ProjectTask;
import org.lannorio.apps.openteam.service.model.v10.team.project.Subproject;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.date.DateUtilities;
import org.lannorio.date.period.IPeriod;
import org.lannorio.model.IEntity;
import org.lannorio.models.business.v5.planning.PlanningUtilities;
import org.lannorio.models.business.v5.planning.task.SkillKindEffort;
import org.lannorio.models.business.v5.resource.skill.ISkillKind;
import org.lannorio.service.core.logic.task.LogicTask;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.ICalendarSheetRow;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.functionalinterfaces.IFilter;

/**
 * Creates a calendar that supports the offer planning.
 */
@LogicTask(
    featureId = CreateOfferPlanningCalendar_1_Task.FEATURE_ID,
    name = "Offer Planning",
    description = "Creates a calendar that supports the offer planning.")
public final class CreateOfferPlanningCalendar_1_Task
  extends AbstractCreateProjectCalendarTask<ProjectCalendarProperties>
{
  private static final long serialVersionUID = 1L;

  public static final String FEATURE_ID = "create-offer-planning-calendar";

  public CreateOfferPlanningCalendar_1_Task(IContext context) throws IllegalArgumentException
  {
    // Registers ProjectCalendarProperties as the configuration type that getConfiguration() later
    // returns in every row method.
    super(ProjectCalendarProperties.class, context, false);
  }

  @Override
  protected IFilter<? extends IEntity> createPlanFilter()
  {
    // The cast lets the inherited filter be combined with the state filter below, so inherited
    // restrictions are kept rather than replaced.
    IFilter<IEntity> baseFilter = (IFilter<IEntity>)super.createPlanFilter();
    // Rejects null entities and passes every non-project entity unchanged, so only projects are
    // judged by planning state. For example, an Offered project is accepted and an Active one is
    // rejected.
    IFilter<IEntity> activeProjectFilter = new IFilter<IEntity>()
    {
      @Override
      public boolean accept(IEntity value)
      {
        boolean result = false;

        if (value == null) {
          result = false;
        } else if (!(value instanceof Project)) {
            // Subprojects, tasks and other entities are not filtered here; they are reached only
            // through projects that pass.
            result = true;
        } else {
          Project decodedValue = (Project)value;
          // A project without a planning state keeps result false and is therefore excluded.
          if (decodedValue != null && decodedValue.getPlanningState() != null) {
            switch (decodedValue.getPlanningState()) {
            case Aborted:
            case Active:
            case Completed:
            case InPlanning:
            case NewPlanned:
            case Rejected:
              result = false;
              break;

            // These four states are the only ones that admit a project into the offer planning
            // calendar.
            case Accepted:
            case Commissioned:
            case InPreparation:
            case Offered:
              result = true;
              break;

            // Any state not listed above also leaves result false.
            default:
              break;
            }
          }
        }

        return result;
      }
    };

    return ValueUtilities.combineFilters(baseFilter, activeProjectFilter);
  }

  @Override
  protected List<ICalendarSheetRow> createPlanRows(
      Stack<Object> parentPath,
      Project project)
  {
    ProjectCalendarProperties configuration = getConfiguration();
    List<ICalendarSheetRow> result = null;

    // 1. first row: project itself
    ProjectRowOutfitter<ProjectCalendarProperties> rowOutfitter =
        new ProjectRowOutfitter<>(context, configuration, parentPath, executionParameters);
    // Only the project row marks its own plan events with true and 100. The container events taken
    // from parentPath use false and 5, which is the pair every other row kind uses for both of its
    // sources.
    rowOutfitter
      .withCalendarEventsProvider(value -> 
        CollectionUtilities.<ICalendarSheetRowOutfitter.CalendarEventOutfitterInfo>toList(
          new ICalendarSheetRowOutfitter.CalendarEventOutfitterInfo(
            getPlanContainerEvents(parentPath),
            false,
            (byte) 5),
          new ICalendarSheetRowOutfitter.CalendarEventOutfitterInfo(
            project.getPlanEvents(),
            true,
            (byte) 100)));

    ProjectPeriodOutfitter<ProjectCalendarProperties> periodOutfitter =
        new ProjectPeriodOutfitter<>(context, configuration, parentPath, areAllScheduleShiftsIncluded(), executionParameters);
    // The same "plannedPeriod" property name is used for project, task and subproject periods.
    periodOutfitter
      .withActualPeriodPropertyProvider(value -> "plannedPeriod");
    // A null entity yields a null period instead of being passed to toPlannedPeriod.
    periodOutfitter
      .withActualPeriodProvider(value -> value == null ? null : PlanningUtilities.toPlannedPeriod(value, getFilter()));

    // result starts as null and is built up through addItems, reassigning the returned list each
    // time. The project's own row therefore comes before the rows of its subplans and tasks.
    result =
        CollectionUtilities.addItems(
            result,
            createRowWithASinglePeriod(rowOutfitter, periodOutfitter, project));

    // 2. subplans and tasks of the project plan
    result =
        CollectionUtilities.addItems(result, createSubplansAndTasksRows(parentPath, project));

    return result;
  }

  @Override
  protected List<ICalendarSheetRow> createTaskRows(
      Stack<Object> parentPath,
      ProjectTask projectTask)
  {
    ProjectCalendarProperties configuration = getConfiguration();
    List<ICalendarSheetRow> result = null;

    // 1. first row: task itself
    ProjectTaskRowOutfitter<ProjectCalendarProperties> rowOutfitter =
        new ProjectTaskRowOutfitter<>(context, configuration, parentPath, executionParameters);
    // Unlike the project row, a task row does not add its own plan events; it uses container and
    // plan events resolved from parentPath.
    rowOutfitter
      .withCalendarEventsProvider(value -> CollectionUtilities.<ICalendarSheetRowOutfitter.CalendarEventOutfitterInfo>toList(
        new ICalendarSheetRowOutfitter.CalendarEventOutfitterInfo(
          getPlanContainerEvents(parentPath),
          false,
          (byte) 5),
        new ICalendarSheetRowOutfitter.CalendarEventOutfitterInfo(
          getPlanEvents(parentPath),
          false,
          (byte) 5)));

    ProjectTaskPeriodOutfitter<ProjectCalendarProperties> periodOutfitter =
        new ProjectTaskPeriodOutfitter<>(
          context,
          configuration,
          parentPath,
          areAllScheduleShiftsIncluded(),
          executionParameters);
    periodOutfitter
      .withActualPeriodPropertyProvider(value -> "plannedPeriod");
    // Null entities get a null period, as with projects and subprojects.
    periodOutfitter
      .withActualPeriodProvider(value -> value == null ? null : PlanningUtilities.toPlannedPeriod(value, getFilter()));

    result =
        CollectionUtilities.addItems(
            result,
            createRowWithASinglePeriod(rowOutfitter, periodOutfitter, projectTask));

    // 2. skill kind efforts of the task
    if (CollectionUtilities.hasContent(projectTask.getSkillKindEfforts()))
    {
      // The task must be on top of parentPath while effort rows are built, since the effort period
      // provider resolves it with getTask(parentPath). Tasks without efforts skip both the push
      // and the pop.
      parentPath.push(projectTask);
      result =
          CollectionUtilities.addItems(
              result,
              createSkillKindEffortsRows(parentPath, projectTask.getSkillKindEfforts()));
      // Popping restores parentPath for the rows of sibling tasks that are built after this one.
      parentPath.pop();
    }

    return result;
  }

  @Override
  protected List<ICalendarSheetRow> createSkillKindEffortRows(
      Stack<Object> parentPath,
      SkillKindEffort skillKindEffort)
  {
    ProjectCalendarProperties configuration = getConfiguration();
    List<ICalendarSheetRow> result = null;

    SkillKindEffortRowOutfitter<ProjectCalendarProperties> rowOutfitter =
        new SkillKindEffortRowOutfitter<>(context, configuration, parentPath, executionParameters);
    // Effort rows use the same two parentPath-based event sources as task and subproject rows.
    rowOutfitter
      .withCalendarEventsProvider(value -> CollectionUtilities.<ICalendarSheetRowOutfitter.CalendarEventOutfitterInfo>toList(
        new ICalendarSheetRowOutfitter.CalendarEventOutfitterInfo(
          getPlanContainerEvents(parentPath),
          false,
          (byte) 5),
        new ICalendarSheetRowOutfitter.CalendarEventOutfitterInfo(
          getPlanEvents(parentPath),
          false,
          (byte) 5)));
    // The row label is the rendered skill kind, or "?" when the effort has no skill kind.
    rowOutfitter
      .withTextProvider(value -> toText(skillKindEffort.getSkillKind()));

    // Unlike the other period outfitters, this one receives the task instance itself rather than
    // context, and it gets no schedule-shift flag.
    SkillKindEffortPeriodOutfitter<ProjectCalendarProperties> periodOutfitter =
        new SkillKindEffortPeriodOutfitter<>(
            this,
            configuration,
            parentPath,
            executionParameters);
    // The supplied value is ignored; each effort shows the planned period of the task found on
    // parentPath, so every effort of a task spans the same dates.
    periodOutfitter
        .withActualPeriodProvider(value -> PlanningUtilities.toPlannedPeriod(getTask(parentPath), getFilter()));

    result =
        CollectionUtilities.addItems(
            result,
            createRowWithASinglePeriod(rowOutfitter, periodOutfitter, skillKindEffort));

    return result;
  }

  @Override
  protected List<ICalendarSheetRow> createSubplanRows(
      Stack<Object> parentPath,
      Subproject subproject)
  {
    ProjectCalendarProperties configuration = getConfiguration();
    List<ICalendarSheetRow> result = null;

    // 1. first row: subplan itself
    SubprojectRowOutfitter<ProjectCalendarProperties> rowOutfitter =
        new SubprojectRowOutfitter<>(context, configuration, parentPath, executionParameters);
    // Events come from the enclosing container and plan on parentPath, as for task rows.
    rowOutfitter
      .withCalendarEventsProvider(value -> CollectionUtilities.<ICalendarSheetRowOutfitter.CalendarEventOutfitterInfo>toList(
        new ICalendarSheetRowOutfitter.CalendarEventOutfitterInfo(
          getPlanContainerEvents(parentPath),
          false,
          (byte) 5),
        new ICalendarSheetRowOutfitter.CalendarEventOutfitterInfo(
          getPlanEvents(parentPath),
          false,
          (byte) 5)));

    SubprojectPeriodOutfitter<ProjectCalendarProperties> periodOutfitter =
        new SubprojectPeriodOutfitter<>(context, configuration, parentPath, areAllScheduleShiftsIncluded(), executionParameters);
    periodOutfitter
      .withActualPeriodPropertyProvider(value -> "plannedPeriod");
    // Subprojects use the same null-guarded planned-period lookup as projects and tasks.
    periodOutfitter
      .withActualPeriodProvider(value -> value == null ? null : PlanningUtilities.toPlannedPeriod(value, getFilter()));

    // The subproject's row is added first, followed by the rows of its nested subplans and tasks,
    // so the parent row stays above its children.
    result =
        CollectionUtilities.addItems(
            result,
            createRowWithASinglePeriod(rowOutfitter, periodOutfitter, subproject));

    // 2. subplans and tasks of the subplan
    result =
        CollectionUtilities.addItems(result, createSubplansAndTasksRows(parentPath, subproject));

    return result;
  }

  @Override
  public IPeriod<LocalDate> toLargestPeriod(Team team, IFilter<? extends IEntity> selectionFilter)
  {
    // A null team yields null. Otherwise the planned periods of all customers' plan containers,
    // filtered by createFilter(selectionFilter), are merged into one period.
    IPeriod<LocalDate> result = null;

    if (team != null) {
      result =
          DateUtilities.mergeLocalDatePeriods(
              result,
              PlanningUtilities.toPlannedPeriodOfPlanContainers(team.getCustomers(), createFilter(selectionFilter)));
    }

    return result;
  }

  /**
   * Produces the effort row's label text and falls back to "?" for a missing skill kind.
   */
  private String toText(ISkillKind skillKind)
  {
    String result;

    if (skillKind == null) {
      result = "?";
    } else {
      // The renderer is looked up by the runtime class of the skill kind, so each skill kind
      // implementation is rendered by its own registered renderer.
      result = context.getUIContext().getRenderer(skillKind.getClass()).toText(skillKind);
    }

    return result;
  }

}

/*
 * Builds a new Project tree from a ProjectTemplate. execute checks the caller's right first, then
 * toProject recurses through toProjectTasks/toProjectTask and toSubprojects/toSubproject, so the
 * result has the same nesting as the template. Dates flow downward from one start date. Each list
 * of tasks, and separately each list of subprojects, is laid end to end from its parent's start.
 * Each project or subproject then gets a planned period from that start to the end
 * PlanningUtilities derives from its finished children. Every created object gets a creation
 * timestamp from the context timer and a global log entry.
 */
package org.lannorio.apps.openteam.service.logic.task.generation;

import java.time.LocalDate;
import java.util.Collection;
import java.util.List;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.model.v10.team.project.Project;
import org.lannorio.apps.openteam.service.model.v10.team.project.ProjectTask;
import org.lannorio.apps.openteam.service.model.v10.team.project.ProjectTaskTemplate;
import org.lannorio.apps.openteam.service.model.v10.team.project.ProjectTemplate;
import org.lannorio.apps.openteam.service.model.v10.team.project.Subproject;
import org.lannorio.apps.openteam.service.model.v10.team.project.SubprojectTemplate;
import org.lannorio.auth.InsufficientPrivilegesException;
import org.lannorio.auth.security.IAuthContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.date.DateUtilities;
import org.lannorio.date.period.LocalDatePeriod;
import org.lannorio.i18n.I18N;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.INotificationTemplateOwner;
import org.lannorio.interaction.notification.NotificationScope;
import org.lannorio.interaction.renderer.IStatelessRenderer;
import org.lannorio.models.business.v5.planning.PlanningUtilities;
import org.lannorio.models.business.v5.planning.plan.ISubplan;
import org.lannorio.models.business.v5.planning.task.SkillKindEffort;
import org.lannorio.models.business.v5.planning.task.Task;
import org.lannorio.service.core.logic.task.LogicTask;
import org.lannorio.service.logic.task.AbstractLogicTask;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.value.Assertions;

/**
 * Creates a {@link Project} on the basis of a given {@link ProjectTemplate} version 1.
 */
@LogicTask(featureId = "create-project-on-basis-of-project-template")
public final class CreateProjectOnBasisOfProjectTemplate_1_Task extends
	AbstractLogicTask<Object, ProjectTemplate, Project, LocalDate> {
    /** SerialVersionUID */
    private static final long serialVersionUID = 1L;
    /**
     * Fetched once from the UI context in the constructor and used only to turn created objects
     * and their templates into text for the log messages.
     */
    private IStatelessRenderer projectTaskRenderer = null;
    private IStatelessRenderer projectTaskTemplateRenderer = null;
    private IStatelessRenderer projectRenderer = null;
    private IStatelessRenderer projectTemplateRenderer = null;
    private IStatelessRenderer subprojectRenderer = null;
    private IStatelessRenderer subprojectTemplateRenderer = null;

    /**
     * Each constant compiles its source into a CslTemplate once, when the enum is initialised.
     * Each ${...} placeholder is filled by the CslAttribute of the same name passed to the
     * notification handler.
     */
    @I18N
    private static enum Notifications implements INotificationTemplateOwner {
	ProjectCreated("The project '${project}' was created on the basis of the template '${template}."),
	ProjectTaskCreated("The project-task '${projectTask}' was created on the basis of the template '${template}."),
	SubprojectCreated("The subproject '${subproject}' was created on the basis of the template '${template}.");

	private CslTemplate template = null;

	Notifications(final String notificationTemplateSource) {
	    this.template = InteractionUtilities
		    .toNotificationTemplate(this, notificationTemplateSource);
	}

	@Override
	public final CslTemplate getNotificationTemplate() {
	    return this.template;
	}
    }

    public CreateProjectOnBasisOfProjectTemplate_1_Task(final IContext context) throws IllegalArgumentException {
	super(Object.class, context, LocalDate.class, false);
	this.projectTaskRenderer = context.getUIContext().getRenderer(ProjectTask.class);
	this.projectTaskTemplateRenderer = context.getUIContext().getRenderer(ProjectTaskTemplate.class);
	this.projectRenderer = context.getUIContext().getRenderer(Project.class);
	this.projectTemplateRenderer = context.getUIContext().getRenderer(ProjectTemplate.class);
	this.subprojectRenderer = context.getUIContext().getRenderer(Subproject.class);
	this.subprojectTemplateRenderer = context.getUIContext().getRenderer(SubprojectTemplate.class);
    }

    /**
     * The right to the feature is asserted before anything is built, so a caller without it gets
     * InsufficientPrivilegesException and nothing is created or logged. A null template yields
     * null.
     */
    @Override
    public Project execute(final IAuthContext authContext, final ProjectTemplate input,
	    final LocalDate executionParameters) throws InsufficientPrivilegesException {

	// Check the access-rights of the current subject
	Assertions.assertCanExecute(this.context, authContext, getFeatureId());

	// Apply the logic of this service task and return the result
	return toProject(input, executionParameters);
    }

    /**
     * The tasks and the subprojects both start at startDateToUse, so the two lists run side by
     * side rather than one after the other.
     */
    private Project toProject(final ProjectTemplate template, final LocalDate startDate) {
	Project result = null;

	if (template != null) {
	    // With no date given, the tree is anchored at the timer's current local date, so
	    // toProjectTask always has a non-null date to add days to.
	    final LocalDate startDateToUse = startDate == null ? this.context.getTimer().getCurrentLocalDate()
		    : startDate;

	    result = this.context.getTypeContext().getTypeDefinition(Project.class).createInstance(true, true);
	    result.setCategory(template.getCategory());
	    result.setCreationDate(this.context.getTimer().getCurrentUtcTimestamp());
	    result.setName(template.getName());
	    // result can be passed as the Subproject parent because Project is accepted where a
	    // Subproject is expected.
	    result.setTasks(toProjectTasks(result, template.getProjectTaskTemplates(), startDateToUse));
	    result.setSubplans(toSubprojects(result, template.getSubprojectTemplates(), startDateToUse));
	    // Must run after the two setters above: the end is taken from
	    // PlanningUtilities.toLargestPeriod over result, which by now holds its tasks and
	    // subplans.
	    result.setPlannedPeriod(new LocalDatePeriod(startDateToUse,
			DateUtilities.getEnd(PlanningUtilities.toLargestPeriod(result, null, false))));

	    this.context.getNotificationHandler().info(this, Notifications.ProjectCreated,
		    NotificationScope.GLOBAL_LOG,
		    new CslAttribute("project", this.projectRenderer.toText(result)),
		    new CslAttribute("template", this.projectTemplateRenderer.toText(template)));
	}

	return result;
    }

    /**
     * The planned period starts at startDate and spans getDuration() days inclusive: duration 3
     * from day D gives D to D+2, and duration 1 gives a single day. A null template yields null
     * and no log entry.
     */
    @SuppressWarningsReason(reasons = { Reason.Checkstyle_UncriticalFatalExceptionWithinUnreachableCode })
    private ProjectTask toProjectTask(final Subproject parent, final ProjectTaskTemplate template,
	    final LocalDate startDate) {
	ProjectTask result = null;
	if (template != null) {
	    List<SkillKindEffort> clonedSkillKindEfforts = null;
	    try {
		// The checked CloneNotSupportedException is rewrapped because this method declares no
		// checked exceptions, so FatalException has to be unchecked.
		clonedSkillKindEfforts = CollectionUtilities.createClone(template.getSkillKindEfforts());
	    } catch (final CloneNotSupportedException exception) {
		// Must never occur!
		throw new FatalException(exception);
	    }

	    result = this.context.getTypeContext().getTypeDefinition(ProjectTask.class)
		    .createInstance(true, true);
	    result.setCreationDate(this.context.getTimer().getCurrentUtcTimestamp());
	    result.setPlannedPeriod(new LocalDatePeriod(startDate, startDate.plusDays(template.getDuration() - 1)));
	    result.setSkillKindEfforts(clonedSkillKindEfforts);
	    result.setSummary(template.getSummary());
	    result.setTaskType(template.getTaskType());

	    this.context.getNotificationHandler().info(this, Notifications.ProjectTaskCreated,
		    NotificationScope.GLOBAL_LOG,
		    new CslAttribute("projectTask", this.projectTaskRenderer.toText(result)),
		    new CslAttribute("template", this.projectTaskTemplateRenderer.toText(template)));
	}
	return result;
    }

    /**
     * Lays the tasks end to end in iteration order. With durations 3 and 2 from day D, the first
     * runs D to D+2 and the second D+3 to D+4. Returns null when there is nothing to iterate.
     */
    private List<Task> toProjectTasks(final Subproject parent, final Collection<ProjectTaskTemplate> templates,
	    final LocalDate startDate) {
	ProjectTask projectTask = null;
	List<Task> result = null;
	LocalDate startDateToUse = startDate;
	for (final ProjectTaskTemplate template : CollectionUtilities.toSafeCollection(templates)) {
	    // projectTask is null on the first pass and after a null template. In that case
	    // startDateToUse keeps its value, so with A, null, B, task B still starts the day after A
	    // ends.
	    if (projectTask != null) {
		// Start at the day after the end of the previous ProjectTask
		startDateToUse = projectTask.getPlannedPeriod().getEnd().plusDays(1);
	    }
	    projectTask = toProjectTask(parent, template, startDateToUse);
	    result = CollectionUtilities.addItems(result, projectTask);
	}
	return result;
    }

    /**
     * Same steps as toProject, one level down. Its tasks and nested subprojects both start at
     * startDate, and the recursion passes this subproject as their parent. Its planned period is
     * set last for the same reason as in toProject.
     */
    private Subproject toSubproject(final Subproject parent, final SubprojectTemplate template,
	    final LocalDate startDate) {
	Subproject result = null;

	if (template != null) {
	    result = this.context.getTypeContext().getTypeDefinition(Subproject.class)
		    .createInstance(true, true);
	    result.setCreationDate(this.context.getTimer().getCurrentUtcTimestamp());
	    result.setName(template.getName());
	    result.setTasks(toProjectTasks(result, template.getProjectTaskTemplates(), startDate));
	    result.setSubplans(toSubprojects(result, template.getSubprojectTemplates(), startDate));
	    result.setPlannedPeriod(new LocalDatePeriod(startDate,
			DateUtilities.getEnd(PlanningUtilities.toLargestPeriod(result, null, false))));

	    this.context.getNotificationHandler().info(this, Notifications.SubprojectCreated,
		    NotificationScope.GLOBAL_LOG,
		    new CslAttribute("subproject", this.subprojectRenderer.toText(result)),
		    new CslAttribute("template", this.subprojectTemplateRenderer.toText(template)));
	}
	return result;
    }

    /**
     * Chains sibling subprojects the way toProjectTasks chains tasks: each starts the day after
     * the previous sibling's planned end. Returns null when there is nothing to iterate.
     */
    private List<ISubplan> toSubprojects(final Subproject parent, final Collection<SubprojectTemplate> templates,
	    final LocalDate startDate) {
	List<ISubplan> result = null;
	LocalDate startDateToUse = startDate;

	Subproject subproject = null;
	for (final SubprojectTemplate template : CollectionUtilities.toSafeCollection(templates)) {
	    // Null on the first pass or after a null template, in which case the previous start date
	    // is reused.
	    if (subproject != null) {
		// Start at the day after the end of the previous Subproject
		startDateToUse = subproject.getPlannedPeriod().getEnd().plusDays(1);
	    }
	    subproject = toSubproject(parent, template, startDateToUse);
	    result = CollectionUtilities.addItems(result, subproject);
	}
	return result;
    }
}

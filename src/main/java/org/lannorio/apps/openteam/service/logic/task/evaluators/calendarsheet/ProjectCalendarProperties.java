/*
 * Holds the display settings for a project calendar sheet on top of PlanCalendarProperties:
 * colors, visibility flags and sorting names for customers, projects, subprojects and project
 * tasks. Each private field carries a @Value annotation with a hyphenated alternate name, a
 * default and nullable=false, and the four sorting strings also carry a @StringValidator. The
 * nested generic builder's setters are the only code here that assigns the fields, and each
 * returns the self type B so that subclass builders keep their own setters in a chain. The outer
 * class only exposes final getters, and the PROPERTY_ constants spell each field name.
 */
package org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet;

import java.awt.Color;
import java.util.regex.Pattern;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.value.Assertions;
import org.lannorio.value.ValueDefaults;

@SuppressWarningsReason(reasons = { Reason.Checkstyle_MagicNumberInValidationAnnotation })
public class ProjectCalendarProperties extends PlanCalendarProperties {

	private static final long serialVersionUID = 1L;

	// Each PROPERTY_ constant holds the exact Java field name of one setting, not its hyphenated
	// alternate name, so keep constant and field in step when renaming either.
	public static final String PROPERTY_CUSTOMER_DEFAULT_COLOR = "customerDefaultColor";
	public static final String PROPERTY_CUSTOMER_DISPLAY_CUSTOMER_ROWS = "customerDisplayCustomerRows";
	public static final String PROPERTY_CUSTOMER_DISPLAY_CUSTOMERS_WITHOUT_DISPLAYABLE_PROJECT = "customerDisplayCustomersWithoutDisplayableProject";
	public static final String PROPERTY_CUSTOMER_SORTING_FLAVOR = "customerSortingFlavor";
	public static final String PROPERTY_CUSTOMER_USE_DEFAULT_COLOR = "customerUseDefaultColor";
	public static final String PROPERTY_DISPLAY_MAINTENANCE_PROJECTS = "displayMaintenanceProjects";
	public static final String PROPERTY_PROJECT_DEFAULT_COLOR = "projectDefaultColor";
	public static final String PROPERTY_PROJECT_DISPLAY_EXPIRED_PROJECTS = "projectDisplayExpiredProjects";
	public static final String PROPERTY_PROJECT_DISPLAY_PLANNED_PERIODS = "projectDisplayPlannedPeriods";
	public static final String PROPERTY_PROJECT_DISPLAY_PROJECTS_WITH_INVALID_PERIODS = "projectDisplayProjectsWithInvalidPeriods";
	public static final String PROPERTY_PROJECT_INVALID_PROJECT_COLOR = "projectInvalidProjectColor";
	public static final String PROPERTY_PROJECT_INVALID_PROJECT_TEXT_COLOR = "projectInvalidProjectTextColor";
	public static final String PROPERTY_PROJECT_SORTING_FLAVOR = "projectSortingFlavor";
	public static final String PROPERTY_PROJECT_STATE_COMPLETED_COLOR = "projectStateCompletedColor";
	public static final String PROPERTY_PROJECT_TASK_DISPLAY_EXPIRED_PROJECT_TASKS = "projectTaskDisplayExpiredProjectTasks";
	public static final String PROPERTY_PROJECT_TASK_DISPLAY_PLANNED_PERIODS = "projectTaskDisplayPlannedPeriods";
	public static final String PROPERTY_PROJECT_TASK_DISPLAY_PROJECT_TASKS_WITH_INVALID_PERIODS = "projectTaskDisplayProjectTasksWithInvalidPeriods";
	public static final String PROPERTY_PROJECT_TASK_INVALID_PROJECT_TASK_COLOR = "projectTaskInvalidProjectTaskColor";
	public static final String PROPERTY_PROJECT_TASK_INVALID_PROJECT_TASK_TEXT_COLOR = "projectTaskInvalidProjectTaskTextColor";
	public static final String PROPERTY_PROJECT_TASK_SORTING_FLAVOR = "projectTaskSortingFlavor";
	public static final String PROPERTY_PROJECT_TASK_USE_DEFAULT_COLOR = "projectTaskUseDefaultColor";
	public static final String PROPERTY_PROJECT_USE_DEFAULT_COLOR = "projectUseDefaultColor";
	public static final String PROPERTY_SUBPROJECT_DEFAULT_COLOR = "subprojectDefaultColor";
	public static final String PROPERTY_SUBPROJECT_DISPLAY_EXPIRED_SUBPROJECTS = "subprojectDisplayExpiredSubprojects";
	public static final String PROPERTY_SUBPROJECT_DISPLAY_SUBPROJECTS_WITH_INVALID_PERIODS = "subprojectDisplaySubprojectsWithInvalidPeriods";
	public static final String PROPERTY_SUBPROJECT_SORTING_FLAVOR = "subprojectSortingFlavor";
	public static final String PROPERTY_SUBPROJECT_STATE_COMPLETED_COLOR = "subprojectStateCompletedColor";
	public static final String PROPERTY_SUBPROJECT_USE_DEFAULT_COLOR = "subprojectUseDefaultColor";

	// Color defaults are written as hex RGB strings such as #FFFFFF, and alternateName gives the
	// hyphenated key for the same setting.
	@Value(alternateName = "customer-default-color", defaultValue = "#FFFFFF", nullable = false)
	private Color customerDefaultColor;

	@Value(alternateName = "customer-display-customer-rows", defaultValue = "true", nullable = false)
	private boolean customerDisplayCustomerRows;

	@Value(alternateName = "customer-display-customer-without-displayable-project", defaultValue = "false", nullable = false)
	private boolean customerDisplayCustomersWithoutDisplayableProject;

	// The regex accepts either a single non-whitespace character or a string whose first and last
	// characters are non-whitespace, because the middle alternatives [\w] and [\W] together match
	// any character. For example "name" passes, while " name" and "name " fail. Together with
	// minLength 1, the empty string is rejected as well.
	@Value(alternateName = "customer-sorting-flavor", defaultValue = "name", nullable = false)
	@StringValidator(minLength = 1, maxLength = 255, regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
	private String customerSortingFlavor;

	@Value(alternateName = "customer-use-default-color", defaultValue = "true", nullable = false)
	private boolean customerUseDefaultColor;

	@Value(alternateName = "display-maintenance-projects", defaultValue = "false", nullable = false)
	private boolean displayMaintenanceProjects;

	@Value(alternateName = "project-default-color", defaultValue = "#26415F", nullable = false)
	private Color projectDefaultColor;

	@Value(alternateName = "project-display-expired-projects", defaultValue = "false", nullable = false)
	private boolean projectDisplayExpiredProjects;

	@Value(alternateName = "project-display-planned-periods", defaultValue = "true", nullable = false)
	private boolean projectDisplayPlannedPeriods;

	@Value(alternateName = "project-display-projects-with-invalid-periods", defaultValue = "true", nullable = false)
	private boolean projectDisplayProjectsWithInvalidPeriods;

	@Value(alternateName = "project-invalid-project-color", defaultValue = "#D7D7D7", nullable = false)
	private Color projectInvalidProjectColor;

	@Value(alternateName = "project-invalid-project-text-color", defaultValue = "#FF0000", nullable = false)
	private Color projectInvalidProjectTextColor;

	// Same length limits and pattern as customerSortingFlavor; the camelCase default
	// "planningState" satisfies them.
	@Value(alternateName = "project-sorting-flavor", defaultValue = "planningState", nullable = false)
	@StringValidator(minLength = 1, maxLength = 255, regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
	private String projectSortingFlavor;

	@Value(alternateName = "project-state-complete-color", defaultValue = "#d7d7d7", nullable = false)
	private Color projectStateCompletedColor;

	@Value(alternateName = "project-task-display-expired-project-tasks", defaultValue = "false", nullable = false)
	private boolean projectTaskDisplayExpiredProjectTasks;

	@Value(alternateName = "project-task-display-planned-periods", defaultValue = "true", nullable = false)
	private boolean projectTaskDisplayPlannedPeriods;

	@Value(alternateName = "project-task-display-project-tasks-with-invalid-periods", defaultValue = "true", nullable = false)
	private boolean projectTaskDisplayProjectTasksWithInvalidPeriods;

	@Value(alternateName = "project-task-invalid-project-task-color", defaultValue = "#D7D7D7", nullable = false)
	private Color projectTaskInvalidProjectTaskColor;

	@Value(alternateName = "project-task-invalid-project-task-text-color", defaultValue = "#FF0000", nullable = false)
	private Color projectTaskInvalidProjectTaskTextColor;

	// Same constraints again; the default "newPeriod" has no whitespace at either end, so it
	// passes.
	@Value(alternateName = "project-task-sorting-flavor", defaultValue = "newPeriod", nullable = false)
	@StringValidator(minLength = 1, maxLength = 255, regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
	private String projectTaskSortingFlavor;

	@Value(alternateName = "project-task-use-default-color", defaultValue = "true", nullable = false)
	private boolean projectTaskUseDefaultColor;

	@Value(alternateName = "project-use-default-color", defaultValue = "true", nullable = false)
	private boolean projectUseDefaultColor;

	@Value(alternateName = "subproject-default-color", defaultValue = "#5D748E", nullable = false)
	private Color subprojectDefaultColor;

	@Value(alternateName = "subproject-display-expired-subprojects", defaultValue = "false", nullable = false)
	private boolean subprojectDisplayExpiredSubprojects;

	@Value(alternateName = "subproject-display-subprojects-with-invalid-periods", defaultValue = "true", nullable = false)
	private boolean subprojectDisplaySubprojectsWithInvalidPeriods;

	// The hyphens in this default do not matter to the pattern, which only constrains the first
	// and last characters.
	@Value(alternateName = "subproject-sorting-flavor", defaultValue = "calculated-min-start", nullable = false)
	@StringValidator(minLength = 1, maxLength = 255, regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
	private String subprojectSortingFlavor;

	@Value(alternateName = "subproject-state-complete-color", defaultValue = "#D7D7D7", nullable = false)
	private Color subprojectStateCompletedColor;

	@Value(alternateName = "subproject-use-default-color", defaultValue = "true", nullable = false)
	private boolean subprojectUseDefaultColor;

	// Generic builder: E is the properties type under construction and B the concrete builder
	// type. Every setter returns B, so a subclass builder stays its own type across a chain such
	// as withProjectDefaultColor(...).withInTimeColor(...). Setters write straight into the
	// instance held by the parent builder, and a later call for the same field overwrites an
	// earlier one.
	public static class ProjectCalendarPropertiesBuilder<E extends ProjectCalendarProperties, B extends ProjectCalendarPropertiesBuilder<E, B>> extends PlanCalendarPropertiesBuilder<E, B> {

		/**
		 * Builds plain ProjectCalendarProperties. The cast only satisfies the type parameter, so
		 * this constructor fits where E is ProjectCalendarProperties itself. Subclass builders go
		 * through the protected constructor instead.
		 */
		public ProjectCalendarPropertiesBuilder() {
			super((Class<E>) ProjectCalendarProperties.class);
		}

		/**
		 * Subclass builders pass their own concrete class here, so E matches the class handed to
		 * the parent builder. The parent may reject a type with IllegalArgumentException, as the
		 * throws clause declares.
		 */
		protected ProjectCalendarPropertiesBuilder(final Class<E> type) throws IllegalArgumentException {
			super(type);
		}
		
		/**
		 * The cast is needed because instance is typed E, and Java does not let private fields be
		 * reached through an expression of a type-variable type, even inside the declaring class.
		 * It cannot fail for a non-null instance, since E extends ProjectCalendarProperties.
		 */
		public final B withCustomerDefaultColor(Color value) {
			((ProjectCalendarProperties) instance).customerDefaultColor = value;
			return thisBuilder();
		}

		/**
		 * Boolean and Color setters assign the argument directly with no check, unlike the
		 * sorting-flavor setters.
		 */
		public final B withCustomerDisplayCustomerRows(boolean value) {
			((ProjectCalendarProperties) instance).customerDisplayCustomerRows = value;
			return thisBuilder();
		}

		public final B withCustomerDisplayCustomersWithoutDisplayableProject(boolean value) {
			((ProjectCalendarProperties) instance).customerDisplayCustomersWithoutDisplayableProject = value;
			return thisBuilder();
		}

		public final B withCustomerSortingFlavor(String value) throws IllegalArgumentException {
			Assertions.assertMatches("value", value, false, 1, 255, new Pattern[] { ValueDefaults.PATTERN_DESIGNATOR });
			((ProjectCalendarProperties) instance).customerSortingFlavor = value;
			return thisBuilder();
		}

		public final B withCustomerUseDefaultColor(boolean value) {
			((ProjectCalendarProperties) instance).customerUseDefaultColor = value;
			return thisBuilder();
		}

		public final B withDisplayMaintenanceProjects(boolean value) {
			((ProjectCalendarProperties) instance).displayMaintenanceProjects = value;
			return thisBuilder();
		}

		/**
		 * Sets the default project color; the setter does not consult projectUseDefaultColor,
		 * which is stored separately.
		 */
		public final B withProjectDefaultColor(Color value) {
			((ProjectCalendarProperties) instance).projectDefaultColor = value;
			return thisBuilder();
		}

		public final B withProjectDisplayExpiredProjects(boolean value) {
			((ProjectCalendarProperties) instance).projectDisplayExpiredProjects = value;
			return thisBuilder();
		}

		public final B withProjectDisplayPlannedPeriods(boolean value) {
			((ProjectCalendarProperties) instance).projectDisplayPlannedPeriods = value;
			return thisBuilder();
		}

		public final B withProjectDisplayProjectsWithInvalidPeriods(boolean value) {
			((ProjectCalendarProperties) instance).projectDisplayProjectsWithInvalidPeriods = value;
			return thisBuilder();
		}

		public final B withProjectInvalidProjectColor(Color value) {
			((ProjectCalendarProperties) instance).projectInvalidProjectColor = value;
			return thisBuilder();
		}

		public final B withProjectInvalidProjectTextColor(Color value) {
			((ProjectCalendarProperties) instance).projectInvalidProjectTextColor = value;
			return thisBuilder();
		}

		/**
		 * Same check-then-assign order as withCustomerSortingFlavor. An empty string, for example,
		 * fails the minimum length of 1 and leaves the field untouched.
		 */
		public final B withProjectSortingFlavor(String value) throws IllegalArgumentException {
			Assertions.assertMatches("value", value, false, 1, 255, new Pattern[] { ValueDefaults.PATTERN_DESIGNATOR });
			((ProjectCalendarProperties) instance).projectSortingFlavor = value;
			return thisBuilder();
		}

		public final B withProjectStateCompletedColor(Color value) {
			((ProjectCalendarProperties) instance).projectStateCompletedColor = value;
			return thisBuilder();
		}

		public final B withProjectTaskDisplayExpiredProjectTasks(boolean value) {
			((ProjectCalendarProperties) instance).projectTaskDisplayExpiredProjectTasks = value;
			return thisBuilder();
		}

		public final B withProjectTaskDisplayPlannedPeriods(boolean value) {
			((ProjectCalendarProperties) instance).projectTaskDisplayPlannedPeriods = value;
			return thisBuilder();
		}

		public final B withProjectTaskDisplayProjectTasksWithInvalidPeriods(boolean value) {
			((ProjectCalendarProperties) instance).projectTaskDisplayProjectTasksWithInvalidPeriods = value;
			return thisBuilder();
		}

		public final B withProjectTaskInvalidProjectTaskColor(Color value) {
			((ProjectCalendarProperties) instance).projectTaskInvalidProjectTaskColor = value;
			return thisBuilder();
		}

		public final B withProjectTaskInvalidProjectTaskTextColor(Color value) {
			((ProjectCalendarProperties) instance).projectTaskInvalidProjectTaskTextColor = value;
			return thisBuilder();
		}

		/**
		 * Validated like the other sorting setters before the field is written.
		 */
		public final B withProjectTaskSortingFlavor(String value) throws IllegalArgumentException {
			Assertions.assertMatches("value", value, false, 1, 255, new Pattern[] { ValueDefaults.PATTERN_DESIGNATOR });
			((ProjectCalendarProperties) instance).projectTaskSortingFlavor = value;
			return thisBuilder();
		}

		public final B withProjectTaskUseDefaultColor(boolean value) {
			((ProjectCalendarProperties) instance).projectTaskUseDefaultColor = value;
			return thisBuilder();
		}

		public final B withProjectUseDefaultColor(boolean value) {
			((ProjectCalendarProperties) instance).projectUseDefaultColor = value;
			return thisBuilder();
		}

		/**
		 * Subproject colors and flags are kept apart from the project ones, so each can be set
		 * without affecting the other.
		 */
		public final B withSubprojectDefaultColor(Color value) {
			((ProjectCalendarProperties) instance).subprojectDefaultColor = value;
			return thisBuilder();
		}

		public final B withSubprojectDisplayExpiredSubprojects(boolean value) {
			((ProjectCalendarProperties) instance).subprojectDisplayExpiredSubprojects = value;
			return thisBuilder();
		}

		public final B withSubprojectDisplaySubprojectsWithInvalidPeriods(boolean value) {
			((ProjectCalendarProperties) instance).subprojectDisplaySubprojectsWithInvalidPeriods = value;
			return thisBuilder();
		}

		/**
		 * The last of the four sorting setters, with the same pattern, the same 1 to 255 limits
		 * and the same check-before-assign order.
		 */
		public final B withSubprojectSortingFlavor(String value) throws IllegalArgumentException {
			Assertions.assertMatches("value", value, false, 1, 255, new Pattern[] { ValueDefaults.PATTERN_DESIGNATOR });
			((ProjectCalendarProperties) instance).subprojectSortingFlavor = value;
			return thisBuilder();
		}

		public final B withSubprojectStateCompletedColor(Color value) {
			((ProjectCalendarProperties) instance).subprojectStateCompletedColor = value;
			return thisBuilder();
		}

		/**
		 * Like every setter here, it returns thisBuilder() so the chain continues on the concrete
		 * builder type B.
		 */
		public final B withSubprojectUseDefaultColor(boolean value) {
			((ProjectCalendarProperties) instance).subprojectUseDefaultColor = value;
			return thisBuilder();
		}

	}
	
	// Getters are final, so subclasses cannot change how these settings are read. Each returns
	// whatever the builder last stored in the field.
	public final boolean isCustomerDisplayCustomerRows() {
		return customerDisplayCustomerRows;
	}

	public final boolean isCustomerDisplayCustomersWithoutDisplayableProject() {
		return customerDisplayCustomersWithoutDisplayableProject;
	}

	public final boolean isCustomerUseDefaultColor() {
		return customerUseDefaultColor;
	}

	public final boolean isDisplayMaintenanceProjects() {
		return displayMaintenanceProjects;
	}

	public final boolean isProjectDisplayExpiredProjects() {
		return projectDisplayExpiredProjects;
	}

	public final boolean isProjectDisplayPlannedPeriods() {
		return projectDisplayPlannedPeriods;
	}

	public final boolean isProjectDisplayProjectsWithInvalidPeriods() {
		return projectDisplayProjectsWithInvalidPeriods;
	}

	public final boolean isProjectTaskDisplayExpiredProjectTasks() {
		return projectTaskDisplayExpiredProjectTasks;
	}

	public final boolean isProjectTaskDisplayPlannedPeriods() {
		return projectTaskDisplayPlannedPeriods;
	}

	public final boolean isProjectTaskDisplayProjectTasksWithInvalidPeriods() {
		return projectTaskDisplayProjectTasksWithInvalidPeriods;
	}

	public final boolean isProjectTaskUseDefaultColor() {
		return projectTaskUseDefaultColor;
	}

	public final boolean isProjectUseDefaultColor() {
		return projectUseDefaultColor;
	}

	public final boolean isSubprojectDisplayExpiredSubprojects() {
		return subprojectDisplayExpiredSubprojects;
	}

	public final boolean isSubprojectDisplaySubprojectsWithInvalidPeriods() {
		return subprojectDisplaySubprojectsWithInvalidPeriods;
	}

	public final boolean isSubprojectUseDefaultColor() {
		return subprojectUseDefaultColor;
	}

	// Returns the stored Color object itself. java.awt.Color is immutable, so callers cannot
	// change the setting through the returned value.
	public final Color getCustomerDefaultColor() {
		return customerDefaultColor;
	}

	// A value set through the builder has passed the length and pattern check. This getter returns
	// it as stored, without trimming or normalising.
	public final String getCustomerSortingFlavor() {
		return customerSortingFlavor;
	}

	public final Color getProjectDefaultColor() {
		return projectDefaultColor;
	}

	public final Color getProjectInvalidProjectColor() {
		return projectInvalidProjectColor;
	}

	public final Color getProjectInvalidProjectTextColor() {
		return projectInvalidProjectTextColor;
	}

	// Returns the project sorting name. This getter applies no fallback, so it returns exactly
	// what the field holds.
	public final String getProjectSortingFlavor() {
		return projectSortingFlavor;
	}

	public final Color getProjectStateCompletedColor() {
		return projectStateCompletedColor;
	}

	public final Color getProjectTaskInvalidProjectTaskColor() {
		return projectTaskInvalidProjectTaskColor;
	}

	public final Color getProjectTaskInvalidProjectTaskTextColor() {
		return projectTaskInvalidProjectTaskTextColor;
	}

	public final String getProjectTaskSortingFlavor() {
		return projectTaskSortingFlavor;
	}

	public final Color getSubprojectDefaultColor() {
		return subprojectDefaultColor;
	}

	// Sorting names are returned as plain strings; any meaning such as "calculated-min-start" is
	// up to the code that reads them.
	public final String getSubprojectSortingFlavor() {
		return subprojectSortingFlavor;
	}

	// The last getter; like the others, it only reads the field.
	public final Color getSubprojectStateCompletedColor() {
		return subprojectStateCompletedColor;
	}

}

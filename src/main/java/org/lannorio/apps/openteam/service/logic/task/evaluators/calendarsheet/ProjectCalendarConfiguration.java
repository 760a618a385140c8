package org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet;

import java.awt.Color;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * Defines the properties that are needed in calendar sheets using project data
 */
@SuppressWarningsReason(reasons = {Reason.Checkstyle_MagicNumberInValidationAnnotation})
public class ProjectCalendarConfiguration extends PlanCalendarConfiguration {

	/******************************************************************************************************************/
	// Serialization ///////////////////////////////////////////////////////////////////////////////////////////////////
	/******************************************************************************************************************/

	/**
	 * identifier for serialized instances.
	 */
	private static final long serialVersionUID = 1L;

	/******************************************************************************************************************/
	// Attributes //////////////////////////////////////////////////////////////////////////////////////////////////////
	/******************************************************************************************************************/

	/* property names of attributes */
	public static final String PROPERTY_CUSTOMER_DEFAULT_COLOR = "customerDefaultColor"; //$NON-NLS-1$
	// Each constant spells the Java field name exactly. The @Value annotation on the field carries
	// a separate hyphenated alternateName, and the two are not always a mechanical translation of
	// each other, so renaming a field or its alternateName does not update the other form.
	public static final String PROPERTY_CUSTOMER_DISPLAY_CUSTOMER_ROWS = "customerDisplayCustomerRows"; //$NON-NLS-1$
	// The field's alternateName is "customer-display-customer-without-displayable-project", with
	// "customer" in the singular. It therefore differs from this property name by more than case
	// and hyphens.
	public static final String PROPERTY_CUSTOMER_DISPLAY_CUSTOMERS_WITHOUT_DISPLAYABLE_PROJECT =
			"customerDisplayCustomersWithoutDisplayableProject"; //$NON-NLS-1$
	// The field behind this name must hold 1 to 255 characters, and its first and last characters
	// must not be whitespace. A single non-whitespace character also matches the pattern. For
	// example "name" matches, while " name" and "name " do not. The declared default is "name".
	public static final String PROPERTY_CUSTOMER_RELEVANT_SORTING_ATTRIBUTE = "customerRelevantSortingAttribute";  //$NON-NLS-1$
	public static final String PROPERTY_CUSTOMER_USE_DEFAULT_COLOR = "customerUseDefaultColor"; //$NON-NLS-1$
	public static final String PROPERTY_DISPLAY_MAINTENANCE_PROJECTS = "displayMaintenanceProjects"; //$NON-NLS-1$
	public static final String PROPERTY_PROJECT_DEFAULT_COLOR = "projectDefaultColor"; //$NON-NLS-1$
	public static final String PROPERTY_PROJECT_DISPLAY_EXPIRED_PROJECTS = "projectDisplayExpiredProjects"; //$NON-NLS-1$
	// Projects and project phases each have their own planned-period flag. This one does not
	// switch the phase flag.
	public static final String PROPERTY_PROJECT_DISPLAY_PLANNED_PERIODS = "projectDisplayPlannedPeriods"; //$NON-NLS-1$
	public static final String PROPERTY_PROJECT_DISPLAY_PROJECTS_WITH_INVALID_PERIODS =
			"projectDisplayProjectsWithInvalidPeriods"; //$NON-NLS-1$
	public static final String PROPERTY_PROJECT_INVALID_PROJECT_COLOR = "projectInvalidProjectColor"; //$NON-NLS-1$
	public static final String PROPERTY_PROJECT_INVALID_PROJECT_TEXT_COLOR = "projectInvalidProjectTextColor"; //$NON-NLS-1$
	public static final String PROPERTY_PROJECT_PHASE_DISPLAY_EXPIRED_PROJECT_PHASES =
			"projectPhaseDisplayExpiredProjectPhases"; //$NON-NLS-1$
	// Separate from the project flag of the same meaning. Both default to true but are set
	// independently.
	public static final String PROPERTY_PROJECT_PHASE_DISPLAY_PLANNED_PERIODS = "projectPhaseDisplayPlannedPeriods"; //$NON-NLS-1$
	public static final String PROPERTY_PROJECT_PHASE_DISPLAY_PROJECT_PHASES_WITH_INVALID_PERIODS =
			"projectPhaseDisplayProjectPhasesWithInvalidPeriods"; //$NON-NLS-1$
	public static final String PROPERTY_PROJECT_PHASE_INVALID_PROJECT_PHASE_COLOR =
			"projectPhaseInvalidProjectPhaseColor"; //$NON-NLS-1$
	public static final String PROPERTY_PROJECT_PHASE_INVALID_PROJECT_PHASE_TEXT_COLOR =
			"projectPhaseInvalidProjectPhaseTextColor"; //$NON-NLS-1$
	// Same rule as the customer sorting attribute: 1 to 255 characters with no leading or trailing
	// whitespace. The declared default is "newStart".
	public static final String PROPERTY_PROJECT_PHASE_RELEVANT_SORTING_ATTRIBUTE =
			"projectPhaseRelevantSortingAttribute"; //$NON-NLS-1$
	public static final String PROPERTY_PROJECT_PHASE_USE_DEFAULT_COLOR = "projectPhaseUseDefaultColor"; //$NON-NLS-1$
	// Same rule as the customer sorting attribute: 1 to 255 characters with no leading or trailing
	// whitespace. The declared default is "planningState".
	public static final String PROPERTY_PROJECT_RELEVANT_SORTING_ATTRIBUTE = "projectRelevantSortingAttribute"; //$NON-NLS-1$
	// The field's alternateName is "project-state-complete-color", without the final "d" of this
	// property name.
	public static final String PROPERTY_PROJECT_STATE_COMPLETED_COLOR = "projectStateCompletedColor"; //$NON-NLS-1$
	public static final String PROPERTY_PROJECT_USE_DEFAULT_COLOR = "projectUseDefaultColor"; //$NON-NLS-1$
	public static final String PROPERTY_SUBPROJECT_DEFAULT_COLOR = "subprojectDefaultColor"; //$NON-NLS-1$
	public static final String PROPERTY_SUBPROJECT_DISPLAY_EXPIRED_SUBPROJECTS =
			"subprojectDisplayExpiredSubprojects"; //$NON-NLS-1$
	public static final String PROPERTY_SUBPROJECT_DISPLAY_SUBPROJECTS_WITH_INVALID_PERIODS =
			"subprojectDisplaySubprojectsWithInvalidPeriods"; //$NON-NLS-1$
	// Same rule as the customer sorting attribute: 1 to 255 characters with no leading or trailing
	// whitespace. The declared default is "name".
	public static final String PROPERTY_SUBPROJECT_RELEVANT_SORTING_ATTRIBUTE =
			"subprojectRelevantSortingAttribute"; //$NON-NLS-1$
	// The field's alternateName is "subproject-state-complete-color", without the final "d" of
	// this property name.
	public static final String PROPERTY_SUBPROJECT_STATE_COMPLETED_COLOR = "subprojectStateCompletedColor"; //$NON-NLS-1$
	public static final String PROPERTY_SUBPROJECT_USE_DEFAULT_COLOR = "subprojectUseDefaultColor"; //$NON-NLS-1$
	/**
	 * the default color of all customer elements
	 */
	@Value(alternateName = "customer-default-color", defaultValue = "#FFFFFF", nullable = false) //$NON-NLS-1$ //$NON-NLS-2$
	private Color customerDefaultColor;
	/**
	 * true if a row for each displayable customer has to be shown
	 */
	@Value(alternateName = "customer-display-customer-rows", defaultValue = "true", nullable = false) //$NON-NLS-1$ //$NON-NLS-2$
	private boolean customerDisplayCustomerRows;
	/**
	 * true if displayable customers shall also be displayed if they have no displayable projects
	 */
	@Value(alternateName = "customer-display-customer-without-displayable-project", defaultValue = "false", nullable = false) //$NON-NLS-1$ //$NON-NLS-2$
	private boolean customerDisplayCustomersWithoutDisplayableProject;
	/**
	 * the attribute of a customer used for sorting customers
	 */
	@StringValidator(
			maxLength = 255,
			minLength = 1,
			regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$") //$NON-NLS-1$
	@Value(alternateName = "customer-relevant-sorting-attribute", defaultValue = "name", nullable = false) //$NON-NLS-1$ //$NON-NLS-2$
	private String customerRelevantSortingAttribute;
	/**
	 * true if the default color is to be used for customers, false if a customer's color is to be used
	 */
	@Value(alternateName = "customer-use-default-color", defaultValue = "true", nullable = false) //$NON-NLS-1$ //$NON-NLS-2$
	private boolean customerUseDefaultColor;
	/**
	 * true if maintenance projects shall be displayed
	 */
	@Value(alternateName = "display-maintenance-projects", defaultValue = "false", nullable = false) //$NON-NLS-1$ //$NON-NLS-2$
	private boolean displayMaintenanceProjects;
	/**
	 * the default color of all project elements
	 */
	@Value(alternateName = "project-default-color", defaultValue = "#26415F", nullable = false) //$NON-NLS-1$ //$NON-NLS-2$
	private Color projectDefaultColor;
	/**
	 * true if expired projects shall be displayed
	 */
	@Value(alternateName = "project-display-expired-projects", defaultValue = "false", nullable = false) //$NON-NLS-1$ //$NON-NLS-2$
	private boolean projectDisplayExpiredProjects;
	/**
	 * true if planned periods shall be displayed
	 */
	@Value(alternateName = "project-display-planned-periods", defaultValue = "true", nullable = false) //$NON-NLS-1$ //$NON-NLS-2$
	private boolean projectDisplayPlannedPeriods;
	/**
	 * true if projects with invalid periods shall be displayed
	 */
	@Value(alternateName = "project-display-projects-with-invalid-periods", defaultValue = "true", nullable = false) //$NON-NLS-1$ //$NON-NLS-2$
	private boolean projectDisplayProjectsWithInvalidPeriods;
	/**
	 * the color for invalid project elements
	 */
	@Value(alternateName = "project-invalid-project-color", defaultValue = "#D7D7D7", nullable = false) //$NON-NLS-1$ //$NON-NLS-2$
	private Color projectInvalidProjectColor;
	/**
	 * the text color for invalid project elements
	 */
	@Value(alternateName = "project-invalid-project-text-color", defaultValue = "#FF0000", nullable = false) //$NON-NLS-1$ //$NON-NLS-2$
	private Color projectInvalidProjectTextColor;
	/**
	 * true if expired project phases shall be displayed
	 */
	@Value(alternateName = "project-phase-display-expired-project-phases", defaultValue = "false", nullable = false) //$NON-NLS-1$ //$NON-NLS-2$
	private boolean projectPhaseDisplayExpiredProjectPhases;
	/**
	 * true if planned periods shall be displayed
	 */
	@Value(alternateName = "project-phase-display-planned-periods", defaultValue = "true", nullable = false) //$NON-NLS-1$ //$NON-NLS-2$
	private boolean projectPhaseDisplayPlannedPeriods;
	/**
	 * true if projectphases with invalid periods shall be displayed
	 */
	@Value(alternateName = "project-phase-display-project-phases-with-invalid-periods", defaultValue = "true", nullable = false) //$NON-NLS-1$ //$NON-NLS-2$
	private boolean projectPhaseDisplayProjectPhasesWithInvalidPeriods;
	/**
	 * the color for invalid project phase elements
	 */
	@Value(alternateName = "project-phase-invalid-project-phase-color", defaultValue = "#D7D7D7", nullable = false) //$NON-NLS-1$ //$NON-NLS-2$
	private Color projectPhaseInvalidProjectPhaseColor;
	/**
	 * the text color for invalid project phase elements
	 */
	@Value(alternateName = "project-phase-invalid-project-phase-text-color", defaultValue = "#FF0000", nullable = false) //$NON-NLS-1$ //$NON-NLS-2$
	private Color projectPhaseInvalidProjectPhaseTextColor;
	/**
	 * the attribute of a project phase used for sorting project phases
	 */
	@StringValidator(
			maxLength = 255,
			minLength = 1,
			regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$") //$NON-NLS-1$
	@Value(alternateName = "project-phase-relevant-sorting-attribute", defaultValue = "newStart", nullable = false) //$NON-NLS-1$ //$NON-NLS-2$
	private String projectPhaseRelevantSortingAttribute;
	/**
	 * true if the default color is to be used for project phases, false if a project phase's color is to be used
	 */
	@Value(alternateName = "project-phase-use-default-color", defaultValue = "true", nullable = false) //$NON-NLS-1$ //$NON-NLS-2$
	private boolean projectPhaseUseDefaultColor;
	/**
	 * the attribute of a project used for sorting projects
	 */
	@StringValidator(
			maxLength = 255,
			minLength = 1,
			regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$") //$NON-NLS-1$
	@Value(alternateName = "project-relevant-sorting-attribute", defaultValue = "planningState", nullable = false) //$NON-NLS-1$ //$NON-NLS-2$
	private String projectRelevantSortingAttribute;
	/**
	 * the color for completed projects
	 */
	@Value(alternateName = "project-state-complete-color", defaultValue = "#d7d7d7", nullable = false) //$NON-NLS-1$ //$NON-NLS-2$
	private Color projectStateCompletedColor;
	/**
	 * true if the default color is to be used for projects, false if a project's color is to be used
	 */
	@Value(alternateName = "project-use-default-color", defaultValue = "true", nullable = false) //$NON-NLS-1$ //$NON-NLS-2$
	private boolean projectUseDefaultColor;
	/**
	 * the default color of all subproject elements
	 */
	@Value(alternateName = "subproject-default-color", defaultValue = "#5D748E", nullable = false) //$NON-NLS-1$ //$NON-NLS-2$
	private Color subprojectDefaultColor;
	/**
	 * true if expired subprojects shall be displayed
	 */
	@Value(alternateName = "subproject-display-expired-subprojects", defaultValue = "false", nullable = false) //$NON-NLS-1$ //$NON-NLS-2$
	private boolean subprojectDisplayExpiredSubprojects;
	/**
	 * true if subprojects with invalid periods shall be displayed
	 */
	@Value(alternateName = "subproject-display-subprojects-with-invalid-periods", defaultValue = "true", nullable = false) //$NON-NLS-1$ //$NON-NLS-2$
	private boolean subprojectDisplaySubprojectsWithInvalidPeriods;
	/**
	 * the attribute of a subproject used for sorting subprojects
	 */
	@StringValidator(
			maxLength = 255,
			minLength = 1,
			regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$") //$NON-NLS-1$
	@Value(alternateName = "subproject-relevant-sorting-attribute", defaultValue = "name", nullable = false) //$NON-NLS-1$ //$NON-NLS-2$
	private String subprojectRelevantSortingAttribute;
	/**
	 * the color for completed subprojects
	 */
	@Value(alternateName = "subproject-state-complete-color", defaultValue = "#D7D7D7", nullable = false) //$NON-NLS-1$ //$NON-NLS-2$
	private Color subprojectStateCompletedColor;
	/**
	 * true if the default color is to be used for subprojects, false if a subproject's color is to be used
	 */
	@Value(alternateName = "subproject-use-default-color", defaultValue = "true", nullable = false) //$NON-NLS-1$ //$NON-NLS-2$
	private boolean subprojectUseDefaultColor;

	/******************************************************************************************************************/
	// Pseudo Clone Methods ////////////////////////////////////////////////////////////////////////////////////////////
	/******************************************************************************************************************/

	/**
	 * Completes cloning this object.<br/>
	 * Copies this object's references to attributes.
	 *
	 * @param clone the cloned object
	 */
	@Override
	protected void completeClone(final Object clone) throws CloneNotSupportedException {
		// Runs first so the inherited attributes are copied by the superclass; this method only
		// copies the attributes declared in this class. The clone must be a
		// ProjectCalendarConfiguration or every cast below throws ClassCastException. Colors and
		// strings are shared by reference. Both Color and String are immutable, so a later setter
		// call on either object swaps its own reference and leaves the other unchanged. Every
		// attribute added to this class needs its own line here.
		super.completeClone(clone);
		((ProjectCalendarConfiguration) clone).customerDefaultColor = this.customerDefaultColor;
		((ProjectCalendarConfiguration) clone).customerDisplayCustomerRows = this.customerDisplayCustomerRows;
		((ProjectCalendarConfiguration) clone).customerDisplayCustomersWithoutDisplayableProject =
				this.customerDisplayCustomersWithoutDisplayableProject;
		((ProjectCalendarConfiguration) clone).customerRelevantSortingAttribute = this.customerRelevantSortingAttribute;
		((ProjectCalendarConfiguration) clone).customerUseDefaultColor = this.customerUseDefaultColor;
		((ProjectCalendarConfiguration) clone).displayMaintenanceProjects = this.displayMaintenanceProjects;
		((ProjectCalendarConfiguration) clone).projectDefaultColor = this.projectDefaultColor;
		((ProjectCalendarConfiguration) clone).projectDisplayExpiredProjects = this.projectDisplayExpiredProjects;
		((ProjectCalendarConfiguration) clone).projectDisplayPlannedPeriods = this.projectDisplayPlannedPeriods;
		((ProjectCalendarConfiguration) clone).projectDisplayProjectsWithInvalidPeriods =
				this.projectDisplayProjectsWithInvalidPeriods;
		((ProjectCalendarConfiguration) clone).projectInvalidProjectColor = this.projectInvalidProjectColor;
		((ProjectCalendarConfiguration) clone).projectInvalidProjectTextColor = this.projectInvalidProjectTextColor;
		((ProjectCalendarConfiguration) clone).projectPhaseDisplayExpiredProjectPhases =
				this.projectPhaseDisplayExpiredProjectPhases;
		((ProjectCalendarConfiguration) clone).projectPhaseDisplayPlannedPeriods =
				this.projectPhaseDisplayPlannedPeriods;
		((ProjectCalendarConfiguration) clone).projectPhaseDisplayProjectPhasesWithInvalidPeriods =
				this.projectPhaseDisplayProjectPhasesWithInvalidPeriods;
		((ProjectCalendarConfiguration) clone).projectPhaseInvalidProjectPhaseColor =
				this.projectPhaseInvalidProjectPhaseColor;
		((ProjectCalendarConfiguration) clone).projectPhaseInvalidProjectPhaseTextColor =
				this.projectPhaseInvalidProjectPhaseTextColor;
		((ProjectCalendarConfiguration) clone).projectPhaseRelevantSortingAttribute =
				this.projectPhaseRelevantSortingAttribute;
		((ProjectCalendarConfiguration) clone).projectPhaseUseDefaultColor = this.projectPhaseUseDefaultColor;
		((ProjectCalendarConfiguration) clone).projectRelevantSortingAttribute = this.projectRelevantSortingAttribute;
		((ProjectCalendarConfiguration) clone).projectStateCompletedColor = this.projectStateCompletedColor;
		((ProjectCalendarConfiguration) clone).projectUseDefaultColor = this.projectUseDefaultColor;
		((ProjectCalendarConfiguration) clone).subprojectDefaultColor = this.subprojectDefaultColor;
		((ProjectCalendarConfiguration) clone).subprojectDisplayExpiredSubprojects =
				this.subprojectDisplayExpiredSubprojects;
		((ProjectCalendarConfiguration) clone).subprojectDisplaySubprojectsWithInvalidPeriods =
				this.subprojectDisplaySubprojectsWithInvalidPeriods;
		((ProjectCalendarConfiguration) clone).subprojectRelevantSortingAttribute =
				this.subprojectRelevantSortingAttribute;
		((ProjectCalendarConfiguration) clone).subprojectStateCompletedColor = this.subprojectStateCompletedColor;
		((ProjectCalendarConfiguration) clone).subprojectUseDefaultColor = this.subprojectUseDefaultColor;
	}

	/******************************************************************************************************************/
	// Getter //////////////////////////////////////////////////////////////////////////////////////////////////////////
	/******************************************************************************************************************/

	/*
	 * Getters of primitive attributes
	 */

	/**
	 * returns customerDisplayCustomerRows
	 *
	 * @return customerDisplayCustomerRows
	 */
	public final boolean isCustomerDisplayCustomerRows() {
		// Final, like every getter and setter in this class, so the subclasses cannot change what
		// these accessors read or write. The declared default is true.
		return this.customerDisplayCustomerRows;
	}

	/**
	 * returns customerDisplayCustomersWithoutDisplayableProject
	 *
	 * @return customerDisplayCustomersWithoutDisplayableProject
	 */
	public final boolean isCustomerDisplayCustomersWithoutDisplayableProject() {
		// The declared default is false.
		return this.customerDisplayCustomersWithoutDisplayableProject;
	}

	/**
	 * returns customerUseDefaultColor
	 *
	 * @return customerUseDefaultColor
	 */
	public final boolean isCustomerUseDefaultColor() {
		// The declared default is true. It decides between the customer default color and a
		// customer's own color.
		return this.customerUseDefaultColor;
	}

	/**
	 * returns displayMaintenanceProjects
	 *
	 * @return displayMaintenanceProjects
	 */
	public final boolean isDisplayMaintenanceProjects() {
		// The declared default is false.
		return this.displayMaintenanceProjects;
	}

	/**
	 * returns projectDisplayExpiredProjects
	 *
	 * @return projectDisplayExpiredProjects
	 */
	public final boolean isProjectDisplayExpiredProjects() {
		// The declared default is false.
		return this.projectDisplayExpiredProjects;
	}

	/**
	 * returns projectDisplayPlannedPeriods
	 *
	 * @return projectDisplayPlannedPeriods
	 */
	public final boolean isProjectDisplayPlannedPeriods() {
		// The declared default is true.
		return this.projectDisplayPlannedPeriods;
	}

	/**
	 * returns projectDisplayProjectsWithInvalidPeriods
	 *
	 * @return projectDisplayProjectsWithInvalidPeriods
	 */
	public final boolean isProjectDisplayProjectsWithInvalidPeriods() {
		// The declared default is true.
		return this.projectDisplayProjectsWithInvalidPeriods;
	}

	/**
	 * returns projectPhaseDisplayExpiredProjectPhases
	 *
	 * @return projectPhaseDisplayExpiredProjectPhases
	 */
	public final boolean isProjectPhaseDisplayExpiredProjectPhases() {
		// The declared default is false.
		return this.projectPhaseDisplayExpiredProjectPhases;
	}

	/**
	 * returns projectPhaseDisplayPlannedPeriods
	 *
	 * @return projectPhaseDisplayPlannedPeriods
	 */
	public final boolean isProjectPhaseDisplayPlannedPeriods() {
		// The declared default is true.
		return this.projectPhaseDisplayPlannedPeriods;
	}

	/**
	 * returns projectPhaseDisplayProjectPhasesWithInvalidPeriods
	 *
	 * @return projectPhaseDisplayProjectPhasesWithInvalidPeriods
	 */
	public final boolean isProjectPhaseDisplayProjectPhasesWithInvalidPeriods() {
		// The declared default is true.
		return this.projectPhaseDisplayProjectPhasesWithInvalidPeriods;
	}

	/**
	 * returns projectPhaseUseDefaultColor
	 *
	 * @return projectPhaseUseDefaultColor
	 */
	public final boolean isProjectPhaseUseDefaultColor() {
		// The declared default is true.
		return this.projectPhaseUseDefaultColor;
	}

	/**
	 * returns projectUseDefaultColor
	 *
	 * @return projectUseDefaultColor
	 */
	public final boolean isProjectUseDefaultColor() {
		// The declared default is true.
		return this.projectUseDefaultColor;
	}

	/**
	 * returns subprojectDisplayExpiredSubprojects
	 *
	 * @return subprojectDisplayExpiredSubprojects
	 */
	public final boolean isSubprojectDisplayExpiredSubprojects() {
		// The declared default is false.
		return this.subprojectDisplayExpiredSubprojects;
	}

	/**
	 * returns subprojectDisplaySubprojectsWithInvalidPeriods
	 *
	 * @return subprojectDisplaySubprojectsWithInvalidPeriods
	 */
	public final boolean isSubprojectDisplaySubprojectsWithInvalidPeriods() {
		// The declared default is true.
		return this.subprojectDisplaySubprojectsWithInvalidPeriods;
	}

	/**
	 * returns subprojectUseDefaultColor
	 *
	 * @return subprojectUseDefaultColor
	 */
	public final boolean isSubprojectUseDefaultColor() {
		// The declared default is true.
		return this.subprojectUseDefaultColor;
	}

	/*
	 * Getters of reference attributes
	 */

	/**
	 * @return the customerDefaultColor
	 */
	public final Color getCustomerDefaultColor() {
		// Returns the stored instance itself. Color is immutable, so callers cannot alter this
		// configuration through the returned object. The declared default is "#FFFFFF".
		return this.customerDefaultColor;
	}

	/**
	 * @return the customerRelevantSortingAttribute
	 */
	public final String getCustomerRelevantSortingAttribute() {
		// Returns the stored string as is. No trimming or validation happens on read.
		return this.customerRelevantSortingAttribute;
	}

	/**
	 * @return the projectDefaultColor
	 */
	public final Color getProjectDefaultColor() {
		// The declared default is "#26415F".
		return this.projectDefaultColor;
	}

	/**
	 * @return the projectInvalidProjectColor
	 */
	public final Color getProjectInvalidProjectColor() {
		// The declared default is "#D7D7D7".
		return this.projectInvalidProjectColor;
	}

	/**
	 * @return the projectInvalidProjectTextColor
	 */
	public final Color getProjectInvalidProjectTextColor() {
		// The declared default is "#FF0000".
		return this.projectInvalidProjectTextColor;
	}

	/**
	 * @return the projectPhaseInvalidProjectPhaseColor
	 */
	public final Color getProjectPhaseInvalidProjectPhaseColor() {
		// The declared default is "#D7D7D7".
		return this.projectPhaseInvalidProjectPhaseColor;
	}

	/**
	 * @return the projectPhaseInvalidProjectPhaseTextColor
	 */
	public final Color getProjectPhaseInvalidProjectPhaseTextColor() {
		// The declared default is "#FF0000".
		return this.projectPhaseInvalidProjectPhaseTextColor;
	}

	/**
	 * @return the projectPhaseRelevantSortingAttribute
	 */
	public final String getProjectPhaseRelevantSortingAttribute() {
		return this.projectPhaseRelevantSortingAttribute;
	}

	/**
	 * @return the projectRelevantSortingAttribute
	 */
	public final String getProjectRelevantSortingAttribute() {
		return this.projectRelevantSortingAttribute;
	}

	/**
	 * @return the projectStateCompletedColor
	 */
	public final Color getProjectStateCompletedColor() {
		// The declared default is written in lower case, "#d7d7d7". The other color defaults here
		// use upper case.
		return this.projectStateCompletedColor;
	}

	/**
	 * @return the subprojectDefaultColor
	 */
	public final Color getSubprojectDefaultColor() {
		// The declared default is "#5D748E".
		return this.subprojectDefaultColor;
	}

	/**
	 * @return the subprojectRelevantSortingAttribute
	 */
	public final String getSubprojectRelevantSortingAttribute() {
		return this.subprojectRelevantSortingAttribute;
	}

	/**
	 * @return the subprojectStateCompletedColor
	 */
	public final Color getSubprojectStateCompletedColor() {
		// The declared default is "#D7D7D7".
		return this.subprojectStateCompletedColor;
	}

	/******************************************************************************************************************/
	// Setter //////////////////////////////////////////////////////////////////////////////////////////////////////////
	/******************************************************************************************************************/

	/*
	 * Setters of primitive attributes
	 */

	/**
	 * sets customerDisplayCustomerRows
	 *
	 * @param value the new value
	 */
	public final void setCustomerDisplayCustomerRows(final boolean value) {
		// A primitive, so there is no null case. The change affects only this instance; clones
		// made earlier keep their own copied value.
		this.customerDisplayCustomerRows = value;
	}

	/**
	 * sets customerDisplayCustomersWithoutDisplayableProject
	 *
	 * @param value the new value
	 */
	public final void setCustomerDisplayCustomersWithoutDisplayableProject(final boolean value) {
		this.customerDisplayCustomersWithoutDisplayableProject = value;
	}

	/**
	 * sets customerUseDefaultColor
	 *
	 * @param value the new value
	 */
	public final void setCustomerUseDefaultColor(final boolean value) {
		// Only this flag chooses between the default color and a customer's own color. The stored
		// default color is kept either way.
		this.customerUseDefaultColor = value;
	}

	/**
	 * sets displayMaintenanceProjects
	 *
	 * @param value the new value
	 */
	public final void setDisplayMaintenanceProjects(final boolean value) {
		this.displayMaintenanceProjects = value;
	}

	/**
	 * sets projectDisplayExpiredProjects
	 *
	 * @param value the new value
	 */
	public final void setProjectDisplayExpiredProjects(final boolean value) {
		this.projectDisplayExpiredProjects = value;
	}

	/**
	 * sets projectDisplayPlannedPeriods
	 *
	 * @param value the new value
	 */
	public final void setProjectDisplayPlannedPeriods(final boolean value) {
		this.projectDisplayPlannedPeriods = value;
	}

	/**
	 * sets projectDisplayProjectsWithInvalidPeriods
	 *
	 * @param value the new value
	 */
	public final void setProjectDisplayProjectsWithInvalidPeriods(final boolean value) {
		this.projectDisplayProjectsWithInvalidPeriods = value;
	}

	/**
	 * sets projectPhaseDisplayExpiredProjectPhases
	 *
	 * @param value the new value
	 */
	public final void setProjectPhaseDisplayExpiredProjectPhases(final boolean value) {
		this.projectPhaseDisplayExpiredProjectPhases = value;
	}

	/**
	 * sets projectPhaseDisplayPlannedPeriods
	 *
	 * @param value the new value
	 */
	public final void setProjectPhaseDisplayPlannedPeriods(final boolean value) {
		this.projectPhaseDisplayPlannedPeriods = value;
	}

	/**
	 * sets projectPhaseDisplayProjectPhasesWithInvalidPeriods
	 *
	 * @param value the new value
	 */
	public final void setProjectPhaseDisplayProjectPhasesWithInvalidPeriods(final boolean value) {
		this.projectPhaseDisplayProjectPhasesWithInvalidPeriods = value;
	}

	/**
	 * sets projectPhaseUseDefaultColor
	 *
	 * @param value the new value
	 */
	public final void setProjectPhaseUseDefaultColor(final boolean value) {
		this.projectPhaseUseDefaultColor = value;
	}

	/**
	 * sets projectUseDefaultColor
	 *
	 * @param value the new value
	 */
	public final void setProjectUseDefaultColor(final boolean value) {
		this.projectUseDefaultColor = value;
	}

	/**
	 * sets subprojectDisplayExpiredSubprojects
	 *
	 * @param value the new value
	 */
	public final void setSubprojectDisplayExpiredSubprojects(final boolean value) {
		this.subprojectDisplayExpiredSubprojects = value;
	}

	/**
	 * sets subprojectDisplaySubprojectsWithInvalidPeriods
	 *
	 * @param value the new value
	 */
	public final void setSubprojectDisplaySubprojectsWithInvalidPeriods(final boolean value) {
		this.subprojectDisplaySubprojectsWithInvalidPeriods = value;
	}

	/**
	 * sets subprojectUseDefaultColor
	 *
	 * @param value the new value
	 */
	public final void setSubprojectUseDefaultColor(final boolean value) {
		this.subprojectUseDefaultColor = value;
	}

	/*
	 * Setters of reference attributes
	 */

	/**
	 * sets customerDefaultColor
	 *
	 * @param value the new value
	 */
	public final void setCustomerDefaultColor(final Color value) {
		// No check is made here. The field's annotation declares it non-null with default
		// "#FFFFFF". Clones made earlier keep the previous reference.
		this.customerDefaultColor = value;
	}

	/**
	 * sets customerRelevantSortingAttribute
	 *
	 * @param value the new value
	 */
	public final void setCustomerRelevantSortingAttribute(final String value) {
		// No check is made here. The field's annotation declares a non-null value of 1 to 255
		// characters without leading or trailing whitespace.
		this.customerRelevantSortingAttribute = value;
	}

	/**
	 * sets projectDefaultColor
	 *
	 * @param value the new value
	 */
	public final void setProjectDefaultColor(final Color value) {
		this.projectDefaultColor = value;
	}

	/**
	 * sets projectInvalidProjectColor
	 *
	 * @param value the new value
	 */
	public final void setProjectInvalidProjectColor(final Color value) {
		this.projectInvalidProjectColor = value;
	}

	/**
	 * sets projectInvalidProjectTextColor
	 *
	 * @param value the new value
	 */
	public final void setProjectInvalidProjectTextColor(final Color value) {
		this.projectInvalidProjectTextColor = value;
	}

	/**
	 * sets projectPhaseInvalidProjectPhaseColor
	 *
	 * @param value the new value
	 */
	public final void setProjectPhaseInvalidProjectPhaseColor(final Color value) {
		this.projectPhaseInvalidProjectPhaseColor = value;
	}

	/**
	 * sets projectPhaseInvalidProjectPhaseTextColor
	 *
	 * @param value the new value
	 */
	public final void setProjectPhaseInvalidProjectPhaseTextColor(final Color value) {
		this.projectPhaseInvalidProjectPhaseTextColor = value;
	}

	/**
	 * sets projectPhaseRelevantSortingAttribute
	 *
	 * @param value the new value
	 */
	public final void setProjectPhaseRelevantSortingAttribute(final String value) {
		// No check is made here. The same length and whitespace rule as the customer sorting
		// attribute is declared on the field.
		this.projectPhaseRelevantSortingAttribute = value;
	}

	/**
	 * sets projectRelevantSortingAttribute
	 *
	 * @param value the new value
	 */
	public final void setProjectRelevantSortingAttribute(final String value) {
		// No check is made here. The same length and whitespace rule as the customer sorting
		// attribute is declared on the field.
		this.projectRelevantSortingAttribute = value;
	}

	/**
	 * sets projectStateCompletedColor
	 *
	 * @param value the new value
	 */
	public final void setProjectStateCompletedColor(final Color value) {
		this.projectStateCompletedColor = value;
	}

	/**
	 * sets subprojectDefaultColor
	 *
	 * @param value the new value
	 */
	public final void setSubprojectDefaultColor(final Color value) {
		this.subprojectDefaultColor = value;
	}

	/**
	 * sets subprojectRelevantSortingAttribute
	 *
	 * @param value the new value
	 */
	public final void setSubprojectRelevantSortingAttribute(final String value) {
		// No check is made here. The same length and whitespace rule as the customer sorting
		// attribute is declared on the field.
		this.subprojectRelevantSortingAttribute = value;
	}

	/**
	 * sets subprojectStateCompletedColor
	 *
	 * @param value the new value
	 */
	public final void setSubprojectStateCompletedColor(final Color value) {
		// No check is made here. The field's annotation declares it non-null with default
		// "#D7D7D7".
		this.subprojectStateCompletedColor = value;
	}
}

/*
 * Collects the display flags, colors and one sorting attribute string for a plan calendar sheet,
 * grouped into plan container, plan, skill kind, subplan and task settings. Each field carries a
 * @Value annotation with a hyphenated alternate name, a default written as a string and nullable =
 * false, and is read through a final getter. The generic builder uses a self-type parameter B, so
 * its final with-methods return the concrete subclass builder while writing the fields of the
 * instance held by the base builder. Only the sorting attribute setter checks its argument; every
 * other setter stores the value as given.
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

@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public class PlanCalendarProperties extends CalendarSheetEvaluatorProperties
{
	private static final long  serialVersionUID                                          = 1L;

	/**
	 * Each of these 24 constants equals the name of one field below, so a renamed field needs its
	 * constant changed too; the alternate names in the annotations are a separate spelling and do
	 * not always match the constants word for word.
	 */
	public static final String PROPERTY_PLAN_CONTAINER_DEFAULT_COLOR                     = "planContainerDefaultColor";
	public static final String PROPERTY_PLAN_CONTAINER_DISPLAY_PLAN_CONTAINER_ROWS       = "planContainerDisplayPlanContainerRows";
	public static final String PROPERTY_PLAN_CONTAINER_DISPLAY_PLAN_CONTAINERS_WITHOUT_DISPLAYABLE_PLAN = "planContainerDisplayPlanContainersWithoutDisplayablePlan";
	public static final String PROPERTY_PLAN_CONTAINER_USE_DEFAULT_COLOR                 = "planContainerUseDefaultColor";
	public static final String PROPERTY_PLAN_DEFAULT_COLOR                               = "planDefaultColor";
	public static final String PROPERTY_PLAN_DISPLAY_EXPIRED_PLANS                       = "planDisplayExpiredPlans";
	public static final String PROPERTY_PLAN_DISPLAY_PLANNED_PERIODS                     = "planDisplayPlannedPeriods";
	public static final String PROPERTY_PLAN_DISPLAY_PLANS_WITH_INVALID_PERIODS          = "planDisplayPlansWithInvalidPeriods";
	public static final String PROPERTY_PLAN_INVALID_PLAN_COLOR                          = "planInvalidPlanColor";
	public static final String PROPERTY_PLAN_INVALID_PLAN_TEXT_COLOR                     = "planInvalidPlanTextColor";
	public static final String PROPERTY_PLAN_STATE_COMPLETED_COLOR                       = "planStateCompletedColor";
	public static final String PROPERTY_PLAN_USE_DEFAULT_COLOR                           = "planUseDefaultColor";
	public static final String PROPERTY_SKILL_KIND_EFFORT_RELEVANT_SORTING_ATTRIBUTE     = "skillKindEffortRelevantSortingAttribute";
	public static final String PROPERTY_SUBPLAN_DEFAULT_COLOR                            = "subplanDefaultColor";
	public static final String PROPERTY_SUBPLAN_DISPLAY_EXPIRED_SUBPLANS                 = "subplanDisplayExpiredSubplans";
	public static final String PROPERTY_SUBPLAN_DISPLAY_SUBPLANS_WITH_INVALID_PERIODS    = "subplanDisplaySubplansWithInvalidPeriods";
	public static final String PROPERTY_SUBPLAN_STATE_COMPLETED_COLOR                    = "subplanStateCompletedColor";
	public static final String PROPERTY_SUBPLAN_USE_DEFAULT_COLOR                        = "subplanUseDefaultColor";
	/**
	 * The task constants carry no plan prefix, but the alternate names of the task fields do: for
	 * example, taskDisplayExpiredTasks is declared as plan-task-display-expired-tasks.
	 */
	public static final String PROPERTY_TASK_DISPLAY_EXPIRED_TASKS                       = "taskDisplayExpiredTasks";
	public static final String PROPERTY_TASK_DISPLAY_PLANNED_PERIODS                     = "taskDisplayPlannedPeriods";
	public static final String PROPERTY_TASK_DISPLAY_TASKS_WITH_INVALID_PERIODS          = "taskDisplayTasksWithInvalidPeriods";
	public static final String PROPERTY_TASK_INVALID_TASK_COLOR                          = "taskInvalidTaskColor";
	public static final String PROPERTY_TASK_INVALID_TASK_TEXT_COLOR                     = "taskInvalidTaskTextColor";
	public static final String PROPERTY_TASK_USE_DEFAULT_COLOR                           = "taskUseDefaultColor";

	/** -. plan container                                                            .- */
	@Value(alternateName = "plan-container-default-color", defaultValue = "#FFFFFF", nullable = false)
	private Color              planContainerDefaultColor;
	/**
	 * Boolean defaults are written as the strings true or false; this flag and
	 * planContainerUseDefaultColor default to true, and the flag between them defaults to false.
	 */
	@Value(alternateName = "plan-container-display-plan-container-rows", defaultValue = "true", nullable = false)
	private boolean            planContainerDisplayPlanContainerRows;
	/**
	 * The alternate name says plan-container where the field and constant say plan-containers, so
	 * a lookup by alternate name must use this exact spelling.
	 */
	@Value(alternateName = "plan-container-display-plan-container-without-displayable-plan", defaultValue = "false", nullable = false)
	private boolean            planContainerDisplayPlanContainersWithoutDisplayablePlan;
	/**
	 * This flag and planContainerDefaultColor are stored independently; nothing in this class
	 * enforces a link between the flag and the color.
	 */
	@Value(alternateName = "plan-container-use-default-color", defaultValue = "true", nullable = false)
	private boolean            planContainerUseDefaultColor;

	/** -. plan                                                                      .- */
	@Value(alternateName = "plan-default-color", defaultValue = "#26415F", nullable = false)
	private Color              planDefaultColor;
	/**
	 * Of the plan flags, only expired plans defaults to false; planned periods, invalid periods
	 * and use-default-color default to true.
	 */
	@Value(alternateName = "plan-display-expired-plans", defaultValue = "false", nullable = false)
	private boolean            planDisplayExpiredPlans;
	@Value(alternateName = "plan-display-planned-periods", defaultValue = "true", nullable = false)
	private boolean            planDisplayPlannedPeriods;
	@Value(alternateName = "plan-display-plans-with-invalid-periods", defaultValue = "true", nullable = false)
	private boolean            planDisplayPlansWithInvalidPeriods;
	/**
	 * The invalid-plan fill and text colors are separate fields, so changing one leaves the other
	 * at its own value; their defaults, #D7D7D7 and #FF0000, equal those of the task invalid
	 * colors.
	 */
	@Value(alternateName = "plan-invalid-plan-color", defaultValue = "#D7D7D7", nullable = false)
	private Color              planInvalidPlanColor;
	@Value(alternateName = "plan-invalid-plan-text-color", defaultValue = "#FF0000", nullable = false)
	private Color              planInvalidPlanTextColor;
	/**
	 * The alternate name says complete rather than completed, unlike the field, constant and
	 * getter.
	 */
	@Value(alternateName = "plan-state-complete-color", defaultValue = "#d7d7d7", nullable = false)
	private Color              planStateCompletedColor;
	@Value(alternateName = "plan-use-default-color", defaultValue = "true", nullable = false)
	private boolean            planUseDefaultColor;

	/** -. skill kind: effort relevant sorting attributes                            .- */
	@SuppressWarnings("squid:S1192")
	@StringValidator(maxLength = 255, minLength = 1, regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
	@Value(alternateName = "skill-kind-effort-relevant-sorting-attribute", defaultValue = "name", nullable = false)
	private String             skillKindEffortRelevantSortingAttribute;

	/** -. subplan                                                                   .- */
	@Value(alternateName = "subplan-default-color", defaultValue = "#5D748E", nullable = false)
	private Color              subplanDefaultColor;
	/**
	 * The subplan flags follow the plan ones but have no planned-periods flag: expired subplans
	 * default to false, while invalid periods and use-default-color default to true.
	 */
	@Value(alternateName = "subplan-display-expired-subplans", defaultValue = "false", nullable = false)
	private boolean            subplanDisplayExpiredSubplans;
	@Value(alternateName = "subplan-display-subplans-with-invalid-periods", defaultValue = "true", nullable = false)
	private boolean            subplanDisplaySubplansWithInvalidPeriods;
	/**
	 * The alternate name uses the same complete spelling as the plan field, and the default equals
	 * the plan completed default up to letter case.
	 */
	@Value(alternateName = "subplan-state-complete-color", defaultValue = "#D7D7D7", nullable = false)
	private Color              subplanStateCompletedColor;
	@Value(alternateName = "subplan-use-default-color", defaultValue = "true", nullable = false)
	private boolean            subplanUseDefaultColor;

	/** -. task                                                                      .- */
	@Value(alternateName = "plan-task-display-expired-tasks", defaultValue = "false", nullable = false)
	private boolean            taskDisplayExpiredTasks;
	/**
	 * The task flags follow the plan pattern: expired tasks default to false, while planned
	 * periods, invalid periods and use-default-color default to true.
	 */
	@Value(alternateName = "plan-task-display-planned-periods", defaultValue = "true", nullable = false)
	private boolean            taskDisplayPlannedPeriods;
	@Value(alternateName = "plan-task-display-tasks-with-invalid-periods", defaultValue = "true", nullable = false)
	private boolean            taskDisplayTasksWithInvalidPeriods;
	/**
	 * These alternate names say invalid-plan-task, while the field, constant and getter say
	 * invalid-task.
	 */
	@Value(alternateName = "plan-task-invalid-plan-task-color", defaultValue = "#D7D7D7", nullable = false)
	private Color              taskInvalidTaskColor;
	@Value(alternateName = "plan-task-invalid-plan-task-text-color", defaultValue = "#FF0000", nullable = false)
	private Color              taskInvalidTaskTextColor;
	@Value(alternateName = "plan-task-use-default-color", defaultValue = "true", nullable = false)
	private boolean            taskUseDefaultColor;

	/**
	 * The getters are final, so a subclass can add properties but cannot change how these are
	 * read; each one returns the field exactly as stored, with no conversion or fallback.
	 */
	public final boolean isPlanContainerDisplayPlanContainerRows()
	{
		return this.planContainerDisplayPlanContainerRows;
	}

	public final boolean isPlanContainerDisplayPlanContainersWithoutDisplayablePlan()
	{
		return this.planContainerDisplayPlanContainersWithoutDisplayablePlan;
	}

	public final boolean isPlanContainerUseDefaultColor()
	{
		return this.planContainerUseDefaultColor;
	}

	public final boolean isPlanDisplayExpiredPlans()
	{
		return this.planDisplayExpiredPlans;
	}

	public final boolean isPlanDisplayPlannedPeriods()
	{
		return this.planDisplayPlannedPeriods;
	}

	public final boolean isPlanDisplayPlansWithInvalidPeriods()
	{
		return this.planDisplayPlansWithInvalidPeriods;
	}

	public final boolean isPlanUseDefaultColor()
	{
		return this.planUseDefaultColor;
	}

	public final boolean isSubplanDisplayExpiredSubplans()
	{
		return this.subplanDisplayExpiredSubplans;
	}

	public final boolean isSubplanDisplaySubplansWithInvalidPeriods()
	{
		return this.subplanDisplaySubplansWithInvalidPeriods;
	}

	public final boolean isSubplanUseDefaultColor()
	{
		return this.subplanUseDefaultColor;
	}

	public final boolean isTaskDisplayExpiredTasks()
	{
		return this.taskDisplayExpiredTasks;
	}

	public final boolean isTaskDisplayPlannedPeriods()
	{
		return this.taskDisplayPlannedPeriods;
	}

	public final boolean isTaskDisplayTasksWithInvalidPeriods()
	{
		return this.taskDisplayTasksWithInvalidPeriods;
	}

	public final boolean isTaskUseDefaultColor()
	{
		return this.taskUseDefaultColor;
	}

	/**
	 * The color getters return the stored Color reference itself; java.awt.Color is immutable, so
	 * a caller cannot alter the stored value through it.
	 */
	public final Color getPlanContainerDefaultColor()
	{
		return this.planContainerDefaultColor;
	}

	public final Color getPlanDefaultColor()
	{
		return this.planDefaultColor;
	}

	public final Color getPlanInvalidPlanColor()
	{
		return this.planInvalidPlanColor;
	}

	public final Color getPlanInvalidPlanTextColor()
	{
		return this.planInvalidPlanTextColor;
	}

	public final Color getPlanStateCompletedColor()
	{
		return this.planStateCompletedColor;
	}

	/**
	 * Returns the configured attribute string, whose declared default is name; the builder accepts
	 * only values that pass ValueDefaults.PATTERN_DESIGNATOR and the 1 to 255 length bounds.
	 */
	public final String getSkillKindEffortRelevantSortingAttribute()
	{
		return this.skillKindEffortRelevantSortingAttribute;
	}

	public final Color getSubplanDefaultColor()
	{
		return this.subplanDefaultColor;
	}

	public final Color getSubplanStateCompletedColor()
	{
		return this.subplanStateCompletedColor;
	}

	public final Color getTaskInvalidTaskColor()
	{
		return this.taskInvalidTaskColor;
	}

	public final Color getTaskInvalidTaskTextColor()
	{
		return this.taskInvalidTaskTextColor;
	}

	/**
	 * B is the self type: thisBuilder() returns B, so a chain started on a subclass builder keeps
	 * that subclass's type, and its own with-methods stay reachable after calling these final
	 * ones.
	 */
	public static class PlanCalendarPropertiesBuilder<E extends PlanCalendarProperties, B extends PlanCalendarPropertiesBuilder<E, B>> extends CalendarSheetEvaluatorPropertiesBuilder<E, B>
	{
		/**
		 * The unchecked cast is unchecked at run time and holds only when E is
		 * PlanCalendarProperties itself; a subclass builder passes its own class through the
		 * protected constructor instead.
		 */
		public PlanCalendarPropertiesBuilder()
		{
			super((Class<E>) PlanCalendarProperties.class);
		}

		/**
		 * Forwards the concrete class to the base builder; the throws clause declares the
		 * IllegalArgumentException that the base may raise for it.
		 */
		protected PlanCalendarPropertiesBuilder(final Class<E> type) throws IllegalArgumentException
		{
			super(type);
		}

		/** -. plan container                                                             .- */
		public final B withPlanContainerDefaultColor(final Color value)
		{
			((PlanCalendarProperties) this.instance).planContainerDefaultColor = value;
			// The cast is needed because instance has type E, and a type variable does not expose
			// the private fields of its bound; every with-method below casts the same way before
			// assigning.
			return this.thisBuilder();
		}

		/**
		 * Setters only assign, so they can be called in any order and more than once; the last
		 * call for a field wins.
		 */
		public final B withPlanContainerDisplayPlanContainerRows(final boolean value)
		{
			((PlanCalendarProperties) this.instance).planContainerDisplayPlanContainerRows = value;
			return this.thisBuilder();
		}

		public final B withPlanContainerDisplayPlanContainersWithoutDisplayablePlan(final boolean value)
		{
			((PlanCalendarProperties) this.instance).planContainerDisplayPlanContainersWithoutDisplayablePlan = value;
			return this.thisBuilder();
		}

		public final B withPlanContainerUseDefaultColor(final boolean value)
		{
			((PlanCalendarProperties) this.instance).planContainerUseDefaultColor = value;
			return this.thisBuilder();
		}

		/** -. plan                                                                       .- */
		public final B withPlanDefaultColor(final Color value)
		{
			((PlanCalendarProperties) this.instance).planDefaultColor = value;
			return this.thisBuilder();
		}

		public final B withPlanDisplayExpiredPlans(final boolean value)
		{
			((PlanCalendarProperties) this.instance).planDisplayExpiredPlans = value;
			return this.thisBuilder();
		}

		public final B withPlanDisplayPlannedPeriods(final boolean value)
		{
			((PlanCalendarProperties) this.instance).planDisplayPlannedPeriods = value;
			return this.thisBuilder();
		}

		public final B withPlanDisplayPlansWithInvalidPeriods(final boolean value)
		{
			((PlanCalendarProperties) this.instance).planDisplayPlansWithInvalidPeriods = value;
			return this.thisBuilder();
		}

		public final B withPlanInvalidPlanColor(final Color value)
		{
			((PlanCalendarProperties) this.instance).planInvalidPlanColor = value;
			return this.thisBuilder();
		}

		public final B withPlanInvalidPlanTextColor(final Color value)
		{
			((PlanCalendarProperties) this.instance).planInvalidPlanTextColor = value;
			return this.thisBuilder();
		}

		public final B withPlanStateCompletedColor(final Color value)
		{
			((PlanCalendarProperties) this.instance).planStateCompletedColor = value;
			return this.thisBuilder();
		}

		public final B withPlanUseDefaultColor(final boolean value)
		{
			((PlanCalendarProperties) this.instance).planUseDefaultColor = value;
			return this.thisBuilder();
		}

		/** -. skill kind: effort relevant sorting attributes                             .- */
		public final B withSkillKindEffortRelevantSortingAttribute(final String value) throws IllegalArgumentException
		{
			// not nullable, length 1..255, must be a designator
			Assertions.assertMatches("value",
					value,
					false,
					1,
					255,
					new Pattern[] { ValueDefaults.PATTERN_DESIGNATOR });
			((PlanCalendarProperties) this.instance).skillKindEffortRelevantSortingAttribute = value;
			// Returning here means assertMatches accepted the value and it was assigned; a
			// rejected value, such as a 256-character string, makes assertMatches throw
			// IllegalArgumentException before the assignment, so the instance keeps what it had.
			// This check uses ValueDefaults.PATTERN_DESIGNATOR, not the regex in the field's
			// @StringValidator, so changing one rule leaves the other as it was.
			return this.thisBuilder();
		}

		/** -. subplan                                                                    .- */
		public final B withSubplanDefaultColor(final Color value)
		{
			((PlanCalendarProperties) this.instance).subplanDefaultColor = value;
			// The subplan setters mirror the plan ones, but there is no planned-periods setter, in
			// line with the fields declared for subplans.
			return this.thisBuilder();
		}

		public final B withSubplanDisplayExpiredSubplans(final boolean value)
		{
			((PlanCalendarProperties) this.instance).subplanDisplayExpiredSubplans = value;
			return this.thisBuilder();
		}

		public final B withSubplanDisplaySubplansWithInvalidPeriods(final boolean value)
		{
			((PlanCalendarProperties) this.instance).subplanDisplaySubplansWithInvalidPeriods = value;
			return this.thisBuilder();
		}

		public final B withSubplanStateCompletedColor(final Color value)
		{
			((PlanCalendarProperties) this.instance).subplanStateCompletedColor = value;
			return this.thisBuilder();
		}

		public final B withSubplanUseDefaultColor(final boolean value)
		{
			((PlanCalendarProperties) this.instance).subplanUseDefaultColor = value;
			return this.thisBuilder();
		}

		/** -. task                                                                       .- */
		public final B withTaskDisplayExpiredTasks(final boolean value)
		{
			((PlanCalendarProperties) this.instance).taskDisplayExpiredTasks = value;
			// The task setters write the fields whose alternate names carry the plan-task prefix;
			// the setter names, like the constants, leave it out.
			return this.thisBuilder();
		}

		public final B withTaskDisplayPlannedPeriods(final boolean value)
		{
			((PlanCalendarProperties) this.instance).taskDisplayPlannedPeriods = value;
			return this.thisBuilder();
		}

		public final B withTaskDisplayTasksWithInvalidPeriods(final boolean value)
		{
			((PlanCalendarProperties) this.instance).taskDisplayTasksWithInvalidPeriods = value;
			return this.thisBuilder();
		}

		/**
		 * withTaskInvalidTaskColor and withTaskInvalidTaskTextColor set independent fields, and
		 * their declared defaults equal those of the plan invalid colors.
		 */
		public final B withTaskInvalidTaskColor(final Color value)
		{
			((PlanCalendarProperties) this.instance).taskInvalidTaskColor = value;
			return this.thisBuilder();
		}

		public final B withTaskInvalidTaskTextColor(final Color value)
		{
			((PlanCalendarProperties) this.instance).taskInvalidTaskTextColor = value;
			return this.thisBuilder();
		}

		/**
		 * Because each setter returns B, any mix of these final methods can be followed by a
		 * subclass builder's own methods in one chain.
		 */
		public final B withTaskUseDefaultColor(final boolean value)
		{
			((PlanCalendarProperties) this.instance).taskUseDefaultColor = value;
			return this.thisBuilder();
		}
	}
}

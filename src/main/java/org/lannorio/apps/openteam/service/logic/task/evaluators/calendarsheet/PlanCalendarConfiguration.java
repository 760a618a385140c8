package org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet;

import java.awt.Color;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * Configuration settings of the plan calendar sheet.
 * 
 */

@SuppressWarningsReason(reasons = { Reason.Checkstyle_MagicNumberInValidationAnnotation })
public class PlanCalendarConfiguration extends CalendarSheetEvaluatorConfiguration
{
    /**
     * The serial version UID of this class. Needed for serialization.
     */
    private static final long serialVersionUID = 1L;
    
    
    // Each PROPERTY_ constant holds the exact Java field name, not the hyphenated alternate name
    // used in @Value. Renaming a field therefore means changing its constant to the same text.
    public static final String PROPERTY_PLAN_CONTAINER_DEFAULT_COLOR = "planContainerDefaultColor";
    
    public static final String PROPERTY_PLAN_CONTAINER_DISPLAY_PLAN_CONTAINER_ROWS = "planContainerDisplayPlanContainerRows";
    
    public static final String PROPERTY_PLAN_CONTAINER_DISPLAY_PLAN_CONTAINERS_WITHOUT_DISPLAYABLE_PLAN = "planContainerDisplayPlanContainersWithoutDisplayablePlan";
    
    public static final String PROPERTY_PLAN_CONTAINER_USE_DEFAULT_COLOR = "planContainerUseDefaultColor";
    
    public static final String PROPERTY_PLAN_DEFAULT_COLOR = "planDefaultColor";
    
    public static final String PROPERTY_PLAN_DISPLAY_EXPIRED_PLANS = "planDisplayExpiredPlans";
    
    public static final String PROPERTY_PLAN_DISPLAY_PLANNED_PERIODS = "planDisplayPlannedPeriods";
    
    public static final String PROPERTY_PLAN_DISPLAY_PLANS_WITH_INVALID_PERIODS = "planDisplayPlansWithInvalidPeriods";
    
    public static final String PROPERTY_PLAN_INVALID_PLAN_COLOR = "planInvalidPlanColor";
    
    public static final String PROPERTY_PLAN_INVALID_PLAN_TEXT_COLOR = "planInvalidPlanTextColor";
    
    public static final String PROPERTY_PLAN_PHASE_DISPLAY_EXPIRED_PLAN_PHASES = "planPhaseDisplayExpiredPlanPhases";
    
    public static final String PROPERTY_PLAN_PHASE_DISPLAY_PLAN_PHASES_WITH_INVALID_PERIODS = "planPhaseDisplayPlanPhasesWithInvalidPeriods";
    
    public static final String PROPERTY_PLAN_PHASE_DISPLAY_PLANNED_PERIODS = "planPhaseDisplayPlannedPeriods";
    
    public static final String PROPERTY_PLAN_PHASE_INVALID_PLAN_PHASE_COLOR = "planPhaseInvalidPlanPhaseColor";
    
    public static final String PROPERTY_PLAN_PHASE_INVALID_PLAN_PHASE_TEXT_COLOR = "planPhaseInvalidPlanPhaseTextColor";
    
    public static final String PROPERTY_PLAN_PHASE_USE_DEFAULT_COLOR = "planPhaseUseDefaultColor";
    
    public static final String PROPERTY_PLAN_STATE_COMPLETED_COLOR = "planStateCompletedColor";
    
    public static final String PROPERTY_PLAN_USE_DEFAULT_COLOR = "planUseDefaultColor";
    
    public static final String PROPERTY_SKILL_KIND_EFFORT_RELEVANT_SORTING_ATTRIBUTE = "skillKindEffortRelevantSortingAttribute";
    
    public static final String PROPERTY_SUBPLAN_DEFAULT_COLOR = "subplanDefaultColor";
    
    public static final String PROPERTY_SUBPLAN_DISPLAY_EXPIRED_SUBPLANS = "subplanDisplayExpiredSubplans";
    
    public static final String PROPERTY_SUBPLAN_DISPLAY_SUBPLANS_WITH_INVALID_PERIODS = "subplanDisplaySubplansWithInvalidPeriods";
    
    public static final String PROPERTY_SUBPLAN_STATE_COMPLETED_COLOR = "subplanStateCompletedColor";
    
    public static final String PROPERTY_SUBPLAN_USE_DEFAULT_COLOR = "subplanUseDefaultColor";
    
    
    // Every field below declares its default as a string and sets nullable = false in @Value.
    // Colour defaults are written as "#" followed by six hex digits, and flag defaults as "true"
    // or "false".
    @Value(
            alternateName = "plan-container-default-color",
            defaultValue = "#FFFFFF",
            nullable = false)
    private Color planContainerDefaultColor;
    
    @Value(
            alternateName = "plan-container-display-plan-container-rows",
            defaultValue = "true",
            nullable = false)
    private boolean planContainerDisplayPlanContainerRows;
    
    // The alternate name uses the singular "container", while the field and its PROPERTY_ constant
    // use "Containers". The two names are written out separately, and neither is derived from the
    // other.
    @Value(
            alternateName = "plan-container-display-plan-container-without-displayable-plan",
            defaultValue = "false",
            nullable = false)
    private boolean planContainerDisplayPlanContainersWithoutDisplayablePlan;
    
    @Value(
            alternateName = "plan-container-use-default-color",
            defaultValue = "true",
            nullable = false)
    private boolean planContainerUseDefaultColor;
    
    @Value(
            alternateName = "plan-default-color",
            defaultValue = "#26415F",
            nullable = false)
    private Color planDefaultColor;
    
    @Value(
            alternateName = "plan-display-expired-plans",
            defaultValue = "false",
            nullable = false)
    private boolean planDisplayExpiredPlans;
    
    @Value(
            alternateName = "plan-display-planned-periods",
            defaultValue = "true",
            nullable = false)
    private boolean planDisplayPlannedPeriods;
    
    @Value(
            alternateName = "plan-display-plans-with-invalid-periods",
            defaultValue = "true",
            nullable = false)
    private boolean planDisplayPlansWithInvalidPeriods;
    
    @Value(
            alternateName = "plan-invalid-plan-color",
            defaultValue = "#D7D7D7",
            nullable = false)
    private Color planInvalidPlanColor;
    
    @Value(
            alternateName = "plan-invalid-plan-text-color",
            defaultValue = "#FF0000",
            nullable = false)
    private Color planInvalidPlanTextColor;
    
    @Value(
            alternateName = "plan-phase-display-expired-plan-phases",
            defaultValue = "false",
            nullable = false)
    private boolean planPhaseDisplayExpiredPlanPhases;
    
    @Value(
            alternateName = "plan-phase-display-plan-phases-with-invalid-periods",
            defaultValue = "true",
            nullable = false)
    private boolean planPhaseDisplayPlanPhasesWithInvalidPeriods;
    
    @Value(
            alternateName = "plan-phase-display-planned-periods",
            defaultValue = "true",
            nullable = false)
    private boolean planPhaseDisplayPlannedPeriods;
    
    @Value(
            alternateName = "plan-phase-invalid-plan-phase-color",
            defaultValue = "#D7D7D7",
            nullable = false)
    private Color planPhaseInvalidPlanPhaseColor;
    
    @Value(
            alternateName = "plan-phase-invalid-plan-phase-text-color",
            defaultValue = "#FF0000",
            nullable = false)
    private Color planPhaseInvalidPlanPhaseTextColor;
    
    @Value(
            alternateName = "plan-phase-use-default-color",
            defaultValue = "true",
            nullable = false)
    private boolean planPhaseUseDefaultColor;
    
    // The alternate name says "complete", while the field and its PROPERTY_ constant say
    // "Completed". This default is the only colour default written in lower-case hex.
    @Value(
            alternateName = "plan-state-complete-color",
            defaultValue = "#d7d7d7",
            nullable = false)
    private Color planStateCompletedColor;
    
    @Value(
            alternateName = "plan-use-default-color",
            defaultValue = "true",
            nullable = false)
    private boolean planUseDefaultColor;
    
    // Accepts 1 to 255 characters. The pattern matches either a single non-whitespace character,
    // or a string whose first and last characters are non-whitespace with any characters between.
    // For example, "A" and "Start" pass, while " Start" and "Start " fail because of the outer
    // space. The class-level suppression covers the literal 255 and 1 in this annotation.
    @StringValidator(
            maxLength = 255,
            minLength = 1,
            regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
    @Value(
            alternateName = "skill-kind-effort-relevant-sorting-attribute",
            defaultValue = "Start",
            nullable = false)
    private String skillKindEffortRelevantSortingAttribute;
    
    @Value(
            alternateName = "subplan-default-color",
            defaultValue = "#5D748E",
            nullable = false)
    private Color subplanDefaultColor;
    
    @Value(
            alternateName = "subplan-display-expired-subplans",
            defaultValue = "false",
            nullable = false)
    private boolean subplanDisplayExpiredSubplans;
    
    @Value(
            alternateName = "subplan-display-subplans-with-invalid-periods",
            defaultValue = "true",
            nullable = false)
    private boolean subplanDisplaySubplansWithInvalidPeriods;
    
    // As for the plan colour, the alternate name says "complete", while the field and its
    // PROPERTY_ constant say "Completed".
    @Value(
            alternateName = "subplan-state-complete-color",
            defaultValue = "#D7D7D7",
            nullable = false)
    private Color subplanStateCompletedColor;
    
    @Value(
            alternateName = "subplan-use-default-color",
            defaultValue = "true",
            nullable = false)
    private boolean subplanUseDefaultColor;
    
    /**
     * Overrides {@linkplain CalendarSheetEvaluatorConfiguration#completeClone(Object)}.
     * Called to complete a clone of this object. Must invoke the
     * inherited method as well.
     * 
     * @param param clone to complete.
     * @throws CloneNotSupportedException on a failure to clone.
     */
    @Override
    protected void completeClone(final Object param)
        throws CloneNotSupportedException
    {
        // Copies the superclass fields first, then only the fields declared in this class. The
        // param must be a PlanCalendarConfiguration; otherwise the first cast below throws
        // ClassCastException, after super.completeClone has already run. Color and String are
        // immutable, so the clone can share the same instances as this object without a deep copy.
        // A field added to this class but not listed here is left as it was on param.
        super.completeClone(param);
        
        ((PlanCalendarConfiguration)param).planContainerDefaultColor = planContainerDefaultColor;
        ((PlanCalendarConfiguration)param).planContainerDisplayPlanContainerRows = planContainerDisplayPlanContainerRows;
        ((PlanCalendarConfiguration)param).planContainerDisplayPlanContainersWithoutDisplayablePlan = planContainerDisplayPlanContainersWithoutDisplayablePlan;
        ((PlanCalendarConfiguration)param).planContainerUseDefaultColor = planContainerUseDefaultColor;
        ((PlanCalendarConfiguration)param).planDefaultColor = planDefaultColor;
        ((PlanCalendarConfiguration)param).planDisplayExpiredPlans = planDisplayExpiredPlans;
        ((PlanCalendarConfiguration)param).planDisplayPlannedPeriods = planDisplayPlannedPeriods;
        ((PlanCalendarConfiguration)param).planDisplayPlansWithInvalidPeriods = planDisplayPlansWithInvalidPeriods;
        ((PlanCalendarConfiguration)param).planInvalidPlanColor = planInvalidPlanColor;
        ((PlanCalendarConfiguration)param).planInvalidPlanTextColor = planInvalidPlanTextColor;
        ((PlanCalendarConfiguration)param).planPhaseDisplayExpiredPlanPhases = planPhaseDisplayExpiredPlanPhases;
        ((PlanCalendarConfiguration)param).planPhaseDisplayPlanPhasesWithInvalidPeriods = planPhaseDisplayPlanPhasesWithInvalidPeriods;
        ((PlanCalendarConfiguration)param).planPhaseDisplayPlannedPeriods = planPhaseDisplayPlannedPeriods;
        ((PlanCalendarConfiguration)param).planPhaseInvalidPlanPhaseColor = planPhaseInvalidPlanPhaseColor;
        ((PlanCalendarConfiguration)param).planPhaseInvalidPlanPhaseTextColor = planPhaseInvalidPlanPhaseTextColor;
        ((PlanCalendarConfiguration)param).planPhaseUseDefaultColor = planPhaseUseDefaultColor;
        ((PlanCalendarConfiguration)param).planStateCompletedColor = planStateCompletedColor;
        ((PlanCalendarConfiguration)param).planUseDefaultColor = planUseDefaultColor;
        ((PlanCalendarConfiguration)param).skillKindEffortRelevantSortingAttribute = skillKindEffortRelevantSortingAttribute;
        ((PlanCalendarConfiguration)param).subplanDefaultColor = subplanDefaultColor;
        ((PlanCalendarConfiguration)param).subplanDisplayExpiredSubplans = subplanDisplayExpiredSubplans;
        ((PlanCalendarConfiguration)param).subplanDisplaySubplansWithInvalidPeriods = subplanDisplaySubplansWithInvalidPeriods;
        ((PlanCalendarConfiguration)param).subplanStateCompletedColor = subplanStateCompletedColor;
        ((PlanCalendarConfiguration)param).subplanUseDefaultColor = subplanUseDefaultColor;
    }
    
    /**
     * 
     * @return
     *      the planContainerDisplayPlanContainerRows property
     */
    public final boolean isPlanContainerDisplayPlanContainerRows()
    {
        return planContainerDisplayPlanContainerRows;
    }
        
    /**
     * 
     * @return
     *      the planContainerDisplayPlanContainersWithoutDisplayablePlan property
     */
    public final boolean isPlanContainerDisplayPlanContainersWithoutDisplayablePlan()
    {
        return planContainerDisplayPlanContainersWithoutDisplayablePlan;
    }
        
    /**
     * 
     * @return
     *      the planContainerUseDefaultColor property
     */
    public final boolean isPlanContainerUseDefaultColor()
    {
        return planContainerUseDefaultColor;
    }
        
    /**
     * 
     * @return
     *      the planDisplayExpiredPlans property
     */
    public final boolean isPlanDisplayExpiredPlans()
    {
        return planDisplayExpiredPlans;
    }
        
    /**
     * 
     * @return
     *      the planDisplayPlannedPeriods property
     */
    public final boolean isPlanDisplayPlannedPeriods()
    {
        return planDisplayPlannedPeriods;
    }
        
    /**
     * 
     * @return
     *      the planDisplayPlansWithInvalidPeriods property
     */
    public final boolean isPlanDisplayPlansWithInvalidPeriods()
    {
        return planDisplayPlansWithInvalidPeriods;
    }
        
    /**
     * 
     * @return
     *      the planPhaseDisplayExpiredPlanPhases property
     */
    public final boolean isPlanPhaseDisplayExpiredPlanPhases()
    {
        return planPhaseDisplayExpiredPlanPhases;
    }
        
    /**
     * 
     * @return
     *      the planPhaseDisplayPlanPhasesWithInvalidPeriods property
     */
    public final boolean isPlanPhaseDisplayPlanPhasesWithInvalidPeriods()
    {
        return planPhaseDisplayPlanPhasesWithInvalidPeriods;
    }
        
    /**
     * 
     * @return
     *      the planPhaseDisplayPlannedPeriods property
     */
    public final boolean isPlanPhaseDisplayPlannedPeriods()
    {
        return planPhaseDisplayPlannedPeriods;
    }
        
    /**
     * 
     * @return
     *      the planPhaseUseDefaultColor property
     */
    public final boolean isPlanPhaseUseDefaultColor()
    {
        return planPhaseUseDefaultColor;
    }
        
    /**
     * 
     * @return
     *      the planUseDefaultColor property
     */
    public final boolean isPlanUseDefaultColor()
    {
        return planUseDefaultColor;
    }
        
    /**
     * 
     * @return
     *      the subplanDisplayExpiredSubplans property
     */
    public final boolean isSubplanDisplayExpiredSubplans()
    {
        return subplanDisplayExpiredSubplans;
    }
        
    /**
     * 
     * @return
     *      the subplanDisplaySubplansWithInvalidPeriods property
     */
    public final boolean isSubplanDisplaySubplansWithInvalidPeriods()
    {
        return subplanDisplaySubplansWithInvalidPeriods;
    }
        
    /**
     * 
     * @return
     *      the subplanUseDefaultColor property
     */
    public final boolean isSubplanUseDefaultColor()
    {
        return subplanUseDefaultColor;
    }
        
    /**
     * 
     * @return
     *      the planContainerDefaultColor property
     */
    public final Color getPlanContainerDefaultColor()
    {
        // Returns the stored instance itself. Because Color is immutable, a caller cannot change
        // this configuration through the returned object.
        return planContainerDefaultColor;
    }
        
    /**
     * 
     * @return
     *      the planDefaultColor property
     */
    public final Color getPlanDefaultColor()
    {
        return planDefaultColor;
    }
        
    /**
     * 
     * @return
     *      the planInvalidPlanColor property
     */
    public final Color getPlanInvalidPlanColor()
    {
        return planInvalidPlanColor;
    }
        
    /**
     * 
     * @return
     *      the planInvalidPlanTextColor property
     */
    public final Color getPlanInvalidPlanTextColor()
    {
        return planInvalidPlanTextColor;
    }
        
    /**
     * 
     * @return
     *      the planPhaseInvalidPlanPhaseColor property
     */
    public final Color getPlanPhaseInvalidPlanPhaseColor()
    {
        return planPhaseInvalidPlanPhaseColor;
    }
        
    /**
     * 
     * @return
     *      the planPhaseInvalidPlanPhaseTextColor property
     */
    public final Color getPlanPhaseInvalidPlanPhaseTextColor()
    {
        return planPhaseInvalidPlanPhaseTextColor;
    }
        
    /**
     * 
     * @return
     *      the planStateCompletedColor property
     */
    public final Color getPlanStateCompletedColor()
    {
        return planStateCompletedColor;
    }
        
    /**
     * 
     * @return
     *      the skillKindEffortRelevantSortingAttribute property
     */
    public final String getSkillKindEffortRelevantSortingAttribute()
    {
        // Returns whatever was last stored, either by the framework from the annotation or by the
        // setter. Only the framework path is tied to the @StringValidator rules.
        return skillKindEffortRelevantSortingAttribute;
    }
        
    /**
     * 
     * @return
     *      the subplanDefaultColor property
     */
    public final Color getSubplanDefaultColor()
    {
        return subplanDefaultColor;
    }
        
    /**
     * 
     * @return
     *      the subplanStateCompletedColor property
     */
    public final Color getSubplanStateCompletedColor()
    {
        return subplanStateCompletedColor;
    }
        
        
    /**
     * The new value for the planContainerDefaultColor property.
     * @param value value for the planContainerDefaultColor property.
     */
    public final void setPlanContainerDefaultColor(final Color value)
    {
        // The value is stored exactly as passed, so a null here is kept and not replaced by the
        // annotation's default. The same holds for every other Color setter in this class.
        this.planContainerDefaultColor = value;
    }
        
    /**
     * The new value for the planContainerDisplayPlanContainerRows property.
     * @param value value for the planContainerDisplayPlanContainerRows property.
     */
    public final void setPlanContainerDisplayPlanContainerRows(final boolean value)
    {
        this.planContainerDisplayPlanContainerRows = value;
    }
        
    /**
     * The new value for the planContainerDisplayPlanContainersWithoutDisplayablePlan property.
     * @param value value for the planContainerDisplayPlanContainersWithoutDisplayablePlan property.
     */
    public final void setPlanContainerDisplayPlanContainersWithoutDisplayablePlan(final boolean value)
    {
        this.planContainerDisplayPlanContainersWithoutDisplayablePlan = value;
    }
        
    /**
     * The new value for the planContainerUseDefaultColor property.
     * @param value value for the planContainerUseDefaultColor property.
     */
    public final void setPlanContainerUseDefaultColor(final boolean value)
    {
        this.planContainerUseDefaultColor = value;
    }
        
    /**
     * The new value for the planDefaultColor property.
     * @param value value for the planDefaultColor property.
     */
    public final void setPlanDefaultColor(final Color value)
    {
        this.planDefaultColor = value;
    }
        
    /**
     * The new value for the planDisplayExpiredPlans property.
     * @param value value for the planDisplayExpiredPlans property.
     */
    public final void setPlanDisplayExpiredPlans(final boolean value)
    {
        this.planDisplayExpiredPlans = value;
    }
        
    /**
     * The new value for the planDisplayPlannedPeriods property.
     * @param value value for the planDisplayPlannedPeriods property.
     */
    public final void setPlanDisplayPlannedPeriods(final boolean value)
    {
        this.planDisplayPlannedPeriods = value;
    }
        
    /**
     * The new value for the planDisplayPlansWithInvalidPeriods property.
     * @param value value for the planDisplayPlansWithInvalidPeriods property.
     */
    public final void setPlanDisplayPlansWithInvalidPeriods(final boolean value)
    {
        this.planDisplayPlansWithInvalidPeriods = value;
    }
        
    /**
     * The new value for the planInvalidPlanColor property.
     * @param value value for the planInvalidPlanColor property.
     */
    public final void setPlanInvalidPlanColor(final Color value)
    {
        this.planInvalidPlanColor = value;
    }
        
    /**
     * The new value for the planInvalidPlanTextColor property.
     * @param value value for the planInvalidPlanTextColor property.
     */
    public final void setPlanInvalidPlanTextColor(final Color value)
    {
        this.planInvalidPlanTextColor = value;
    }
        
    /**
     * The new value for the planPhaseDisplayExpiredPlanPhases property.
     * @param value value for the planPhaseDisplayExpiredPlanPhases property.
     */
    public final void setPlanPhaseDisplayExpiredPlanPhases(final boolean value)
    {
        this.planPhaseDisplayExpiredPlanPhases = value;
    }
        
    /**
     * The new value for the planPhaseDisplayPlanPhasesWithInvalidPeriods property.
     * @param value value for the planPhaseDisplayPlanPhasesWithInvalidPeriods property.
     */
    public final void setPlanPhaseDisplayPlanPhasesWithInvalidPeriods(final boolean value)
    {
        this.planPhaseDisplayPlanPhasesWithInvalidPeriods = value;
    }
        
    /**
     * The new value for the planPhaseDisplayPlannedPeriods property.
     * @param value value for the planPhaseDisplayPlannedPeriods property.
     */
    public final void setPlanPhaseDisplayPlannedPeriods(final boolean value)
    {
        this.planPhaseDisplayPlannedPeriods = value;
    }
        
    /**
     * The new value for the planPhaseInvalidPlanPhaseColor property.
     * @param value value for the planPhaseInvalidPlanPhaseColor property.
     */
    public final void setPlanPhaseInvalidPlanPhaseColor(final Color value)
    {
        this.planPhaseInvalidPlanPhaseColor = value;
    }
        
    /**
     * The new value for the planPhaseInvalidPlanPhaseTextColor property.
     * @param value value for the planPhaseInvalidPlanPhaseTextColor property.
     */
    public final void setPlanPhaseInvalidPlanPhaseTextColor(final Color value)
    {
        this.planPhaseInvalidPlanPhaseTextColor = value;
    }
        
    /**
     * The new value for the planPhaseUseDefaultColor property.
     * @param value value for the planPhaseUseDefaultColor property.
     */
    public final void setPlanPhaseUseDefaultColor(final boolean value)
    {
        this.planPhaseUseDefaultColor = value;
    }
        
    /**
     * The new value for the planStateCompletedColor property.
     * @param value value for the planStateCompletedColor property.
     */
    public final void setPlanStateCompletedColor(final Color value)
    {
        this.planStateCompletedColor = value;
    }
        
    /**
     * The new value for the planUseDefaultColor property.
     * @param value value for the planUseDefaultColor property.
     */
    public final void setPlanUseDefaultColor(final boolean value)
    {
        this.planUseDefaultColor = value;
    }
        
    /**
     * The new value for the skillKindEffortRelevantSortingAttribute property.
     * @param value value for the skillKindEffortRelevantSortingAttribute property.
     */
    public final void setSkillKindEffortRelevantSortingAttribute(final String value)
    {
        // No length or pattern check runs here. The @StringValidator rules are not applied by this
        // setter, so the value is stored as passed, including null.
        this.skillKindEffortRelevantSortingAttribute = value;
    }
        
    /**
     * The new value for the subplanDefaultColor property.
     * @param value value for the subplanDefaultColor property.
     */
    public final void setSubplanDefaultColor(final Color value)
    {
        this.subplanDefaultColor = value;
    }
        
    /**
     * The new value for the subplanDisplayExpiredSubplans property.
     * @param value value for the subplanDisplayExpiredSubplans property.
     */
    public final void setSubplanDisplayExpiredSubplans(final boolean value)
    {
        this.subplanDisplayExpiredSubplans = value;
    }
        
    /**
     * The new value for the subplanDisplaySubplansWithInvalidPeriods property.
     * @param value value for the subplanDisplaySubplansWithInvalidPeriods property.
     */
    public final void setSubplanDisplaySubplansWithInvalidPeriods(final boolean value)
    {
        this.subplanDisplaySubplansWithInvalidPeriods = value;
    }
        
    /**
     * The new value for the subplanStateCompletedColor property.
     * @param value value for the subplanStateCompletedColor property.
     */
    public final void setSubplanStateCompletedColor(final Color value)
    {
        this.subplanStateCompletedColor = value;
    }
        
    /**
     * The new value for the subplanUseDefaultColor property.
     * @param value value for the subplanUseDefaultColor property.
     */
    public final void setSubplanUseDefaultColor(final boolean value)
    {
        this.subplanUseDefaultColor = value;
    }
}

package org.lannorio.models.business.v4.planning.plan;

import java.util.List;

/**
 * Linked period with a description, its phases and nested subplans. Subplans are ISubplan again,
 * so nesting can go to any depth.
 */
@Deprecated
public interface ISubplan extends ILinkedPlanPeriod {

    static final String PROPERTY_DESCRIPTION = "description";
    static final String PROPERTY_PLAN_PHASES = "planPhases";
    static final String PROPERTY_SUBPLANS = "subplans";

    /**
     * Gets the {@link #description} value.
     * @return the {@link #description}
     */
    String getDescription();

    /**
     * Returns the {@link #planPhases} collection.
     * @return demanded collection
     */
    List<PlanPhase> getPlanPhases();

    /**
     * Returns the {@link #subplans} collection.
     * @return demanded collection
     */
    List<ISubplan> getSubplans();

    /**
     * Sets the {@link #description} value.
     * @param value the {@link #description} to set
     */
    void setDescription(final String value);

    /**
     * Sets the {@link #planPhases} collection.
     * @param value collection to set
     */
    void setPlanPhases(final List<PlanPhase> value);

    /**
     * Sets the {@link #subplans} collection.
     * @param value collection to set
     */
    void setSubplans(final List<ISubplan> value);
}

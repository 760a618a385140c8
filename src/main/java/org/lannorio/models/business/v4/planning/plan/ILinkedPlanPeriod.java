package org.lannorio.models.business.v4.planning.plan;

import java.util.List;

/**
 * Period that points to other periods through two PeriodLink lists, one for predecessors and one
 * for successors.
 */
@Deprecated
public interface ILinkedPlanPeriod extends ITrackedPlanPeriod {

    static final String PROPERTY_PREDECESSORS = "predecessors";
    static final String PROPERTY_SUCCESSORS = "successors";

    /**
     * Gets the {@link #predecessors} value.
     * @return the {@link #predecessors}
     */
    List<PeriodLink> getPredecessors();

    /**
     * Gets the {@link #successors} value.
     * @return the {@link #successors}
     */
    List<PeriodLink> getSuccessors();

    /**
     * Sets the {@link #predecessors} value.
     * @param value the {@link #predecessors} to set
     */
    void setPredecessors(final List<PeriodLink> value);

    /**
     * Sets the {@link #successors} value.
     * @param value the {@link #successors} to set
     */
    void setSuccessors(final List<PeriodLink> value);
}

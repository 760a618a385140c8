package org.lannorio.models.business.v5.planning.plan;

import java.util.List;

/**
 * This interface defines a period with predecessors and successors.
 */
public interface ILinkedPlanPeriod extends ITrackedPlanPeriod {
    /** The <code>predecessors</code> property. */
    String PROPERTY_PREDECESSORS = "predecessors";
    /** The <code>successors</code> property. */
    String PROPERTY_SUCCESSORS = "successors";

    /**
     * Getter for the <code>predecessors</code> property.
     *
     * @return The property value.
     */
    List<PeriodLink> getPredecessors();

    /**
     * Getter for the <code>successors</code> property.
     *
     * @return The property value.
     */
    List<PeriodLink> getSuccessors();

    /**
     * Setter for the <code>predecessors</code> property.
     *
     * @param value
     *        The new property value.
     */
    void setPredecessors(List<PeriodLink> value);

    /**
     * Setter for the <code>successors</code> property.
     *
     * @param value
     *        The new property value.
     */
    void setSuccessors(List<PeriodLink> value);
}

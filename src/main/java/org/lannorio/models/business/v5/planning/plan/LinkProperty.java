package org.lannorio.models.business.v5.planning.plan;

/**
 * This enumeration defines the property of a link between plan periods.
 */
public enum LinkProperty {
    /**
     * The plans have the same ending.
     */
    EqualEnd,

    /**
     * The plans have the same beginning.
     */
    EqualStart,

    /**
     * The successor starts when the predecessor is ended.
     */
    InSequence,

    /**
     * The link property is not defined.
     */
    Undefined;
}

/*
 * Kind of constraint a PeriodLink places between two linked plan periods.
 */
package org.lannorio.models.business.v4.planning.plan;

@Deprecated
public enum LinkProperty {

    EqualEnd,
    EqualStart,
    InSequence,
    Undefined,
    ;
}

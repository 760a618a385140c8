package org.lannorio.models.business.v3.planning.plan;

/**
 * Kind of link between two plan periods.
 */
@Deprecated
public enum LinkProperty
{
  /**
   * PeriodLink needs one of these values, because its property is not nullable.
   */
  EqualEnd, EqualStart, InSequence, Undefined
}

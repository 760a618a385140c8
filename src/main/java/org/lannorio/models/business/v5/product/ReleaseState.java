/*
 * Lists the lifecycle states of a release, each carrying a rank that gives its place in time
 * regardless of declaration order.
 */
package org.lannorio.models.business.v5.product;

/**
 * Defines a plan or subplan state.
 */
public enum ReleaseState {

  Expired(5),

  Implementation(2),

  InPlanning(1),

  Released(4),

  Tested(3);
  
  /**
   * Ranks run from 1 for InPlanning to 5 for Expired, while ordinal() follows the alphabetical
   * declaration order instead.
   */
  private int chronologicalOrder;

  private ReleaseState(final int chronologicalOrder) {
    this.chronologicalOrder = chronologicalOrder;
  }

  public int getChronologicalOrder() {
    return this.chronologicalOrder;
  }
}

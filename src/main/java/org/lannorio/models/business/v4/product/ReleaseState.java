package org.lannorio.models.business.v4.product;

/**
 * The state of a subrelease in a succession of releases<br>
 * (where, for example, the start state represents a release that has been in planning, which moved along to an
 * implementation start, then test phase start, and finally release on the client's premises)
 */
@Deprecated
public enum ReleaseState {

  /** Expired (out of support) or canceled */
  Expired(5),
  /** In the course of implementation (code writing) */
  Implementation(2),
  /** In planning stage (drafting) */
  InPlanning(1),
  /** Released for use (production) */
  Released(4),
  /** In the course of test (code verification) */
  Tested(3);

  /**
   * Lifecycle order runs from 1 (InPlanning) to 5 (Expired) and differs from declaration order.
   * For example, Tested has ordinal 4 and Released has ordinal 3, yet Tested comes first in the
   * lifecycle. Compare states by this value, not by ordinal() or compareTo().
   */
  private int chronologicalOrder;

  /**
   * @param pChronologicalOrder the position of this state in the release lifecycle
   */
  private ReleaseState(final int pChronologicalOrder) {

    this.chronologicalOrder = pChronologicalOrder;

  }

  /**
   * Returns the chronologicalOrder
   * 
   * @return the chronologicalOrder
   */
  public int getChronologicalOrder() {

    return this.chronologicalOrder;

  }

}

package org.lannorio.structure;

import org.lannorio.interaction.comparator.AbstractComparator;

/**
 * This {@link DoublePointComparator} is used to compare two double points x coordinates and then y coordinates when
 * x coordinates are equal.
 *
 */
public final class DoublePointComparator
  extends AbstractComparator<IDoublePoint> {

  /**
   * Version number to support backward compatibility of the serialized object.
   *
   */
  private static final long serialVersionUID = 1L;

  /**
   * Constructor.
   */
  public DoublePointComparator() {
    super(null);
  }

  @Override
  public int compare(final IDoublePoint value1, final IDoublePoint value2, final String flavor) {
    int result;

    // Orders by x, then by y, and ignores the flavor. Double.compare ranks -0.0 below 0.0 and NaN
    // above everything, so (1, 5) sorts after (1, 2).
    result = Double.compare(value1.getX(), value2.getX());
    if (result == 0) {
      result = Double.compare(value1.getY(), value2.getY());
    }

    return result;
  }
}

package org.lannorio.structure;

import java.awt.geom.Point2D;
import java.io.Serializable;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.IUnmodifiable;
import org.lannorio.value.Assertions;

/**
 * Stores two points and allows mathematical "separation" of line from its two anchor points objects
 */
public final class Line implements
    IUnmodifiable,
    Serializable {
  
  /** SVUID - serial version unique id */
  private static final long serialVersionUID = 1L;
  
  /** x coordinate for point {@link #getBase1()} */
  private double xBase1;
  
  /** y coordinate for point {@link #getBase1()} */
  private double yBase1;
  /** x coordinate for point {@link #getBase2()} */
  private double xBase2;
  
  /** y coordinate for point {@link #getBase2()} */
  private double yBase2;
  
  /**
   * Constructor - settles anchor points of line in two given points {@link #getBase1()} and {@link #getBase2()}
   * 
   * @param base1
   *          point settles start point of line segment
   * @param base2
   *          point settles end point of line segment
   */
  public Line(Point2D base1, Point2D base2) {
    // Both points are checked before any coordinate is read, so a null fails with the argument's
    // name instead of a bare NullPointerException partway through.
    Assertions.assertNotNull("base1", base1);
    Assertions.assertNotNull("base2", base2);
    
    // Only the coordinate values are kept, not the Point2D objects, so later changes to the
    // caller's points never move this line.
    this.xBase1 = base1.getX();
    this.yBase1 = base1.getY();
    this.xBase2 = base2.getX();
    this.yBase2 = base2.getY();
  }
  
  /**
   * Constructor - settles start point and end point in given parameters
   * 
   * @param xBase1
   *          - x coordinate of {@link #getBase1()} (start point of line segment)
   * @param yBase1
   *          -y coordinate of {@link #getBase1()} (start point of line segment)
   * @param xBase2
   *          -x coordinate of {@link #getBase2()} (end point of line segment)
   * @param yBase2
   *          -y coordinate of {@link #getBase2()} (end point of line segment)
   */
  public Line(double xBase1, double yBase1, double xBase2, double yBase2) {
    /* do not assert parameters, because any couple of real numbers is allowed */
    this.xBase1 = xBase1;
    this.yBase1 = yBase1;
    this.xBase2 = xBase2;
    this.yBase2 = yBase2;
  }
  
  /*
   * (non-Javadoc)
   * 
   * @see org.lannorio.system.type.IUnmodifiable#clone()
   */
  @SuppressWarningsReason(reasons = { Reason.Checkstyle_UncriticalCloneForUnmodifiableTypes })
  @Override
  public Object clone() {
    /* because line object is unmodifiable */
    return this;
  }
  
  /**
   * Return start point {@link #getBase1()}
   * 
   * @return start point of line segment
   */
  public Point2D getBase1() {
    // create double point at start point
    Point2D base1Point = new Point2D.Double(this.xBase1, this.yBase1);
    // A new point is built on every call, so callers may modify the result without affecting this
    // line.
    return base1Point;
  }
  
  /**
   * Return end point {@link #getBase2()}
   * 
   * @return end point of line segment
   */
  public Point2D getBase2() {
    // create double point at end point
    Point2D base2Point = new Point2D.Double(this.xBase2, this.yBase2);
    // As with the start point, every call returns a fresh Point2D.Double, never shared state.
    return base2Point;
  }
  
  /**
   * Return x coordinate of start point - {@link #xBase1}
   * 
   * @return x coordinate of start point
   */
  public double getXBase1() {
    // Reading the stored coordinate directly avoids allocating a Point2D for each access.
    return xBase1;
  }
  
  /**
   * Return y coordinate of start point - {@link #yBase1}
   * 
   * @return y coordinate of start point
   */
  public double getYBase1() {
    return yBase1;
  }
  
  /**
   * Return x coordinate of end point - {@link #xBase2}
   * 
   * @return x coordinate of end point
   */
  public double getXBase2() {
    return xBase2;
  }
  
  /**
   * Return y coordinate of end point - {@link #yBase2}
   * 
   * @return y coordinate of end point
   */
  public double getYBase2() {
    return yBase2;
  }
}

package org.lannorio.structure;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * Common definitions and implementations for structured data types.
 */
public final class StructureDefaults {
  
  /** dimension element divider into dimension string value */
  public static final char DIMENSION_ELEMENT_DIVIDER = 'x';
  
  /** divider element for start and end of an interval */
  public static final char INTERVAL_START_END_DIVIDER = '→';
  
  /** pre-initialized object: dimension with zero size */
  public static final Dimension EMPTY_DIMENSION = new Dimension(0, 0);
  
  /** pre-initialized object: {@link FloatDimension} with zero size */
  public static final FloatDimension EMPTY_FLOAT_DIMENSION = new FloatDimension(0.0F, 0.0F);
  
  /** pre-initialized object: insets with zero border */
  public static final FloatInsets EMPTY_FLOAT_INSETS = new FloatInsets(0.0F, 0.0F, 0.0F, 0.0F);
  
  /** pre-initialized object: insets with maximum inner dimension */
  public static final FloatInsets MAX_FLOAT_INSETS = new FloatInsets(Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE,
      Float.MAX_VALUE);
  
  /** pre-initialized object: insets with zero border */
  public static final Insets EMPTY_INSETS = new Insets(0, 0, 0, 0);
  
  /** pre-initialized object for <b>{@linkplain StructureDefaults#DEFAULT_UNIT default}</b> unit: <b>{@link Unit#Pixel}</b> */
  public static final Unit DEFAULT_UNIT = Unit.Pixel;
  
  /** pre-initialized object: embedded {@link Measure} with default value: 0 (zero) */
  public static final Measure EMPTY_MEASURE = new Measure(0);
  
  /** pre-initialized object: embedded {@link MeasuredDimension} with default value 0 (zero) */
  public static final MeasuredDimension EMPTY_MEASURED_DIMENSION = new MeasuredDimension(StructureDefaults.EMPTY_MEASURE,
      StructureDefaults.EMPTY_MEASURE);
  
  /** pre-initialized object: padding with zero border */
  public static final MeasuredPadding EMPTY_MEASURED_PADDING = new MeasuredPadding(StructureDefaults.EMPTY_MEASURE);
  
  /** pre-initialized object: embedded {@link MeasuredPoint} with default value: 0 (zero) */
  public static final MeasuredPoint EMPTY_MEASURED_POINT = new MeasuredPoint(StructureDefaults.EMPTY_MEASURE,
      StructureDefaults.EMPTY_MEASURE);
  
  /** pre-initialized object: embedded {@link MeasuredRectangle} with default value: 0 (zero) */
  public static final MeasuredRectangle EMPTY_MEASURED_RECTANGLE = new MeasuredRectangle(StructureDefaults.EMPTY_MEASURE,
      StructureDefaults.EMPTY_MEASURE, StructureDefaults.EMPTY_MEASURE, StructureDefaults.EMPTY_MEASURE);
  
  /** pre-initialized object: dimension with maximum size */
  public static final Dimension MAX_DIMENSION = new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
  
  /** pre-initialized object: point at zero point */
  private static final Point EMPTY_POINT = new Point(0, 0);
  
  /** pre-initialized object: point at maximum point */
  private static final Point MAX_POINT = new Point(Integer.MAX_VALUE, Integer.MAX_VALUE);
  
  /** pre-initialized object: point at maximum point in short range */
  private static final Point MAX_SHORT_POINT = new Point(Short.MAX_VALUE, Short.MAX_VALUE);
  
  /** pre-initialized object: point at minimum point in int range */
  private static final Point MIN_POINT = new Point(Integer.MIN_VALUE, Integer.MIN_VALUE);
  
  /** pre-initialized object: point at minimum point in short range */
  private static final Point MIN_SHORT_POINT = new Point(Short.MIN_VALUE, Short.MIN_VALUE);
  
  /** pre-initialized object: dimension with maximum size in short range */
  public static final Dimension MAX_SHORT_DIMENSION = new Dimension(Short.MAX_VALUE, Short.MAX_VALUE);
  
  /** pre-initialized object: rectangle with zero parameter */
  private static final Rectangle EMPTY_RECTANGLE = new Rectangle(0, 0, 0, 0);
  
  /** pre-initialized object: rectangle with maximum parameter */
  private static final Rectangle MAX_RECTANGLE = new Rectangle(Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE);
  
  /** pre-initialized object: rectangle with maximum parameter in short range */
  private static final Rectangle MAX_SHORT_RECTANGLE = new Rectangle(Short.MAX_VALUE, Short.MAX_VALUE, Short.MAX_VALUE, Short.MAX_VALUE);
  
  /** pre-initialized object: rectangle with minimum parameter in int range */
  private static final Rectangle MIN_RECTANGLE = new Rectangle(Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE);
  
  /** pre-initialized object: rectangle with minimum parameter in short range */
  private static final Rectangle MIN_SHORT_RECTANGLE = new Rectangle(Short.MIN_VALUE, Short.MIN_VALUE, Short.MIN_VALUE, Short.MIN_VALUE);
  
  /** pre-initialized object: dimension with minimum size in int range */
  public static final Dimension MIN_DIMENSION = new Dimension(Integer.MIN_VALUE, Integer.MIN_VALUE);
  
  /** pre-initialized object: dimension with minimum size in short range */
  public static final Dimension MIN_SHORT_DIMENSION = new Dimension(Short.MIN_VALUE, Short.MIN_VALUE);
  
  /**
   * Constructor to prevent from unnecessary instantiation.
   */
  private StructureDefaults() {
    // Private, so the class serves only as a holder of constants and static factories.
    super();
  }
  
  /**
   * Returns empty {@link java.awt.Dimension} objects.
   * 
   * @return {@link #EMPTY_DIMENSION} clone
   */
  public static Dimension emptyDimension() {
    // AWT Dimension is mutable, so each call returns a new copy; changes to it never reach the
    // shared constant.
    return (Dimension) EMPTY_DIMENSION.clone();
  }
  
  /**
   * Returns empty {@link FloatDimension} objects.
   * 
   * @return {@link #EMPTY_FLOAT_DIMENSION} clone
   */
  public static FloatDimension emptyFloatDimension() {
    return (FloatDimension) EMPTY_FLOAT_DIMENSION.clone();
  }
  
  /**
   * Returns empty {@link FloatInsets} objects.
   * 
   * @return {@link #EMPTY_FLOAT_INSETS} clone
   */
  public static FloatInsets emptyFloatInsets() {
    return (FloatInsets) EMPTY_FLOAT_INSETS.clone();
  }
  
  /**
   * Returns empty {@link Insets} objects.
   * 
   * @return {@link #EMPTY_INSETS} clone
   */
  public static Insets emptyInsets() {
    return (Insets) EMPTY_INSETS.clone();
  }
  
  /**
   * Returns empty {@link MeasuredDimension} objects.
   * 
   * @return {@link #EMPTY_MEASURED_DIMENSION} clone
   */
  public static MeasuredDimension emptyMeasuredDimension() {
    // The measured constants depend on DEFAULT_UNIT and EMPTY_MEASURE being declared above them.
    // Static fields initialize in textual order, and moving either below would pass null to the
    // Measure or MeasuredDimension constructors and make initialization of this class fail.
    return (MeasuredDimension) EMPTY_MEASURED_DIMENSION.clone();
  }
  
  /**
   * Returns empty {@link MeasuredPadding} objects.
   * 
   * @return {@link #EMPTY_MEASURED_PADDING} clone
   */
  public static MeasuredPadding emptyMeasuredPadding() {
    // The copy shares the zero Measure instances, which cannot change; its setters replace edges
    // only in the copy.
    return (MeasuredPadding) EMPTY_MEASURED_PADDING.clone();
  }
  
  /**
   * Returns empty {@link MeasuredPoint} objects.
   * 
   * @return {@link #EMPTY_MEASURED_POINT} clone
   */
  public static MeasuredPoint emptyMeasuredPoint() {
    return (MeasuredPoint) EMPTY_MEASURED_POINT.clone();
  }
  
  /**
   * Returns empty {@link MeasuredRectangle} objects.
   * 
   * @return {@link #EMPTY_MEASURED_RECTANGLE} clone
   */
  public static MeasuredRectangle emptyMeasuredRectangle() {
    // MeasuredRectangle.clone copies location and size, so setX or setWidth on the result leaves
    // EMPTY_MEASURED_RECTANGLE at zero.
    return (MeasuredRectangle) EMPTY_MEASURED_RECTANGLE.clone();
  }
  
  /**
   * Returns zero point.
   * 
   * @return {@link #EMPTY_POINT} clone
   */
  public static Point emptyPoint() {
    // EMPTY_POINT is private, so this copy is the only way to reach it; callers can move the
    // returned point freely.
    return (Point) EMPTY_POINT.clone();
  }
  
  /**
   * Returns rectangle with zero parameters.
   * 
   * @return {@link #EMPTY_RECTANGLE} clone
   */
  public static Rectangle emptyRectangle() {
    return (Rectangle) EMPTY_RECTANGLE.clone();
  }
  
  /**
   * Returns max dimension.
   * 
   * @return {@link #MAX_DIMENSION} clone
   */
  public static Dimension maxDimension() {
    return (Dimension) MAX_DIMENSION.clone();
  }
  
  /**
   * Returns max float insets as object for each calls.
   * 
   * @return {@link #MAX_FLOAT_INSETS} clone
   */
  public static FloatInsets maxFloatInsets() {
    return (FloatInsets) MAX_FLOAT_INSETS.clone();
  }
  
  /**
   * Returns max point.
   * 
   * @return {@link #MAX_POINT} clone
   */
  public static Point maxPoint() {
    // Both coordinates are Integer.MAX_VALUE; adding 1 to one of them wraps to -2147483648.
    return (Point) MAX_POINT.clone();
  }
  
  /**
   * Returns max short dimension.
   * 
   * @return {@link #MAX_SHORT_DIMENSION} clone
   */
  public static Dimension maxShortDimension() {
    // The short-range variants hold 32767 and -32768, the limits of Short.
    return (Dimension) MAX_SHORT_DIMENSION.clone();
  }
  
  /**
   * Returns max short point as object. Does not return a constant.
   * 
   * @return {@link #MAX_SHORT_POINT} clone
   */
  public static Point maxShortPoint() {
    return (Point) MAX_SHORT_POINT.clone();
  }
  
  /**
   * Returns min dimension.
   * 
   * @return {@link #MIN_DIMENSION} clone
   */
  public static Dimension minDimension() {
    // Width and height are both Integer.MIN_VALUE, so this dimension has negative sizes.
    return (Dimension) MIN_DIMENSION.clone();
  }
  
  /**
   * Returns min point.
   * 
   * @return {@link #MIN_POINT} clone
   */
  public static Point minPoint() {
    return (Point) MIN_POINT.clone();
  }
  
  /**
   * Returns min short dimension.
   * 
   * @return {@link #MIN_SHORT_DIMENSION} clone
   */
  public static Dimension minShortDimension() {
    return (Dimension) MIN_SHORT_DIMENSION.clone();
  }
  
  /**
   * Returns min short point as object. Does not return a constant.
   * 
   * @return {@link #MIN_SHORT_POINT} clone
   */
  public static Point minShortPoint() {
    // Like the other factories, returns a copy rather than the constant.
    return (Point) MIN_SHORT_POINT.clone();
  }
}

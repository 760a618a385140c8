package org.lannorio.structure;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.util.Collection;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.converter.encoder.IEncoder;

/**
 * Functions to work with structures.
 */
public final class StructureUtilities {
    /**
     * Constructor. Disable instantiation.
     */
    private StructureUtilities() {
        super();
    }

    /**
     * Indicates if two insets are considered "equal".
     * @param value1    The first insets to compare. May be {@code null}.
     * @param value2    The second insets to compare. May be {@code null}.
     * @return  A flag indicating if the two insets are equal or both are {@code null}.
     */
    public static boolean areEqual(Insets value1, Insets value2) {
        boolean result;
        if (value1 == null) {
            result = (value2 == null);
        } else if (value2 == null) {
            result = false;
        } else {
            result = value1.equals(value2);
        }

        return (result);
    }

    /**
     * Indicates if two (2D) points are considered "equal".
     * @param value1    The first points to compare. May be {@code null}.
     * @param value2    The second points to compare. May be {@code null}.
     * @return  A flag indicating if the two points are equal or both are (same instance or both are
     *          {@code null}).
     */
    public static boolean areEqual(Point2D value1, Point2D value2) {
        boolean result;
        if (value1 == null) {
            result = (value2 == null);
        } else if (value2 == null) {
            result = false;
        } else {
            // The identity check comes first, so a point compared with itself is equal even when a
            // coordinate is NaN. The coordinate test below would report NaN as unequal.
            result = (value1 == value2);//May be the same instance
            if (!result) {
                // Primitive == on doubles: NaN never matches, and 0.0 matches -0.0.
                result = (value1.getX() == value2.getX())
                         && (value1.getY() == value2.getY());
            }
        }

        return (result);
    }

    /**
     * Indicates if, two ranges derived from interval start, end number values are intersecting. This
     * indicates if the intervals include some matching "range". <br>
     * Methods are provided for primitive and non-primitive number values.
     * @param   interval1start  One range starts from.
     * @param   interval1end    One range ends to.
     * @param   interval2start  The other range starts from.
     * @param   interval2end    The other range ends to.
     * @return  A flag indicating if there is some "common range" to be found on the two intervals.
     * @see #areIntersecting(long, long, long, long)
     * @see #areIntersecting(Comparable, Comparable, Comparable, Comparable)
     */
    @SuppressWarningsReason(reasons = {
        Reason.Checkstyle_ParameterNameCheck_NamingConventionBrokenButUsefulDesignator})
    public static boolean areIntersecting(double interval1start, double interval1end,
                                          double interval2start, double interval2end) {
        boolean result;
        // Touching intervals are not intersecting here, because their overlap length is zero. For
        // [0,5] and [5,10] this returns false, while the long and Comparable overloads return
        // true. A zero-length interval such as [3,3] inside [0,10] is also reported as not
        // intersecting.
        if (getOverlapLength(interval1start, interval1end, interval2start, interval2end) == 0) {
            result = false;
        } else {
            result = true;
        }

        return (result);
    }

    /**
     * Indicates if, two ranges derived from interval start, end object values are intersecting.
     * This indicates if the intervals include some matching "range". <br>
     * Methods are provided for primitive and non-primitive number values.
     * @param   <I>             Type of the interval terminals (range bounds).
     * @param   interval1start  One range starts from.
     * @param   interval1end    One range ends to.
     * @param   interval2start  The other range starts from.
     * @param   interval2end    The other range ends to.
     * @return  A flag indicating if there is some "common range" to be found on the two intervals.
     * @see #areIntersecting(long, long, long, long)
     * @see #areIntersecting(double, double, double, double)
     */
    @SuppressWarningsReason(reasons = {
        Reason.Checkstyle_ParameterNameCheck_NamingConventionBrokenButUsefulDesignator})
    public static <I extends Comparable<?>> boolean areIntersecting(I interval1start, I interval1end,
                                                                    I interval2start, I interval2end) {
        boolean result;
        // Bounds are inclusive. An interval ending exactly where the other starts counts as
        // intersecting. Each interval is expected to have start not after end.
        if (ValueUtilities.isBefore(interval1start, interval2start)) {
            if (ValueUtilities.isBefore(interval1end, interval2start)) {
                //The two range are in disjoint "left - right" order:
                result = false;
            } else {//interval1end is overlapping interval2 start:
                result = true;
            }
        } else if (ValueUtilities.isAfter(interval1start, interval2end)) {
            //The two range are in disjoint "right - left" order:
            result = false;
        } else {
            result = true;
        }

        return (result);
    }

    /**
     * Indicates if, two ranges derived from interval start, end number values are intersecting.
     * This indicates if the intervals include some matching "range". <br>
     * Methods are provided for primitive and non-primitive number values.
     * @param   interval1start  One range starts from.
     * @param   interval1end    One range ends to.
     * @param   interval2start  The other range starts from.
     * @param   interval2end    The other range ends to.
     * @return  A flag indicating if there is some "common range" to be found on the two intervals.
     * @see #areIntersecting(double, double, double, double)
     * @see #areIntersecting(Comparable, Comparable, Comparable, Comparable)
     */
    @SuppressWarningsReason(reasons = {
        Reason.Checkstyle_ParameterNameCheck_NamingConventionBrokenButUsefulDesignator})
    public static boolean areIntersecting(long interval1start, long interval1end,
                                          long interval2start, long interval2end) {
        boolean result;
        // Bounds are inclusive. For [0,5] and [5,10], 5 < 5 is false, so the result is true. Each
        // interval is expected to have start <= end.
        if (interval1start < interval2start) {
            if (interval1end < interval2start) {
                //The two range are in disjoint "left - right" order:
                result = false;
            } else {//interval1end is overlapping interval2 start:
                result = true;
            }
        } else if (interval1start > interval2end) {
            //The two range are in disjoint "right - left" order:
            result = false;
        } else {
            result = true;
        }

        return (result);
    }

    /**
     * Indicates if two interval ranges are intersecting (there is some "common" range).
     * @param       <I>         Type of the interval terminals.
     * @param       interval1   The first interval to check. May be {@code null}.
     * @param       interval2   The second interval to check. May be {@code null}.
     * @return      A flag indicating if there is some "common" range. {@code false} if one of the
     *              specified range is {@code null}, or if they do not intersect.
     * @see #areIntersecting(Comparable, Comparable, Comparable, Comparable)
     */
    public static <I extends Comparable<?>> boolean areIntersecting(
        IInterval<I> interval1, IInterval<I> interval2) {
        boolean result;
        // A missing interval never intersects anything, not even another missing one.
        if ((interval1 == null) || (interval2 == null)) {
            result = false;
        } else {
            result = areIntersecting(interval1.getStart(), interval1.getEnd(),
                                     interval2.getStart(), interval2.getEnd());
        }

        return (result);
    }

    /**
     * Compares two measures, supporting {@code null} values.
     * @param value1 The first measure to compare. May be {@code null}.
     * @param value2 The second measure to compare. May be {@code null}.
     * @return A negative integer if {@code value1 < value2}, {@code 0} if
     *         they are equal, and a positive integer if {@code value1 > value2}.
     */
    public static int compare(Measure value1, Measure value2) {
        int result;
        // This identity shortcut also covers two nulls, so both-null returns 0 without reaching
        // the later checks.
        if (value1 == value2) {
            result = 0;
        } else if (value1 == null) {
            if (value2 == null) {
                result = 0;
            } else {
                // Null sorts before any measure, so nulls come first in an ascending sort.
                result = -1;//Null's are cool...
            }
        } else if (value2 == null) {
            result = 1;//no Null values anymore
        } else {//Two instances: valid comparison
            result = value1.compareTo(value2);
        }

        return (result);
    }

    /**
     * Encodes a range using '&rarr;' characters. Example : <kbd>0&rarr;100</kbd> (encodes a range of <em>0 to
     * 100</em>).
     * @param       <I>         Type of the interval terminals.
     * @param       encoder     The main object's encoder function. May be {@code null}.
     * @param       interval    This interval to encode. May be {@code null} (encoded as an empty String).
     * @return      The String encoded form of the specified interval.
     */
    public static <I extends Comparable<?>> String encode(IEncoder<I> encoder, IInterval<I> interval) {
        StringBuilder result = new StringBuilder();
        if (interval != null) {
            IEncoder<I> encoderToUse;
            if (encoder == null) {
                //Not specified, use default:
                encoderToUse = value -> { String result1; if (value == null) { result1 = ""; } else { result1 = value.toString(); } return result1; };
            } else {
                encoderToUse = encoder;
            }

            I end = interval.getEnd();
            I start = interval.getStart();
            // A missing bound is shown as '?' while the arrow is always written. A start of 0 with
            // no end encodes as "0→?", and a null interval encodes as "".
            if (start != null) {
                result.append(encoderToUse.encode(start));
            } else {
                result.append('?');
            }

            result.append('\u2192');

            if (end != null) {
                result.append(encoderToUse.encode(end));
            } else {
                result.append('?');
            }
        }

        return (result.toString());
    }

    /**
     * Indicates if the first dimension exceeds the second.
     * @param value    The value/dimension to check (ex: user specified size). May be {@code null}.
     * @param maxValue The Maximum width/height to check against (ex: preferred size). May be {@code null}.
     * @return A flag indicating if the first value exceeds the max width/height if at least one of its edges exceeds
     *         the correspondant edge in the maximum. {@code null}'s are not treated as Zero values in comparison.
     */
    public static boolean exceeds(Dimension value, Dimension maxValue) {
        boolean result;
        // A missing size never exceeds anything. A missing maximum is treated as no allowance, so
        // any non-null size exceeds it.
        if (value == null) {
            result = false;
        } else if (maxValue == null) {
            result = true;
        } else {
            // Exceeding on either axis is enough. 100x50 against a maximum of 80x60 exceeds on
            // width alone.
            if ((value.width > maxValue.width) || (value.height > maxValue.height)) {
                result = true;
            } else {
                result = false;
            }
        }
        return (result);
    }

    /**
     * Extracts the inner area of a content pane.
     * @param size     The size of the content pane including the insets (ex: {@code container.getSize()}).
     * @param insets   The insets to remove from the content pane (ex: {@code container.getInsets()}).
     *                 This method extracts these insets from the borders of the specified size.
     * @return The size of the inner area, inside its containing inset-ed size.
     * @see #subtractInsets
     */
    public static Rectangle extractInnerArea(Dimension size, Insets insets) {
        Rectangle result;
        if (size == null) {
            result = null;
        } else {
            int x, y;
            int width, height;
            if (insets == null) {//Only zero or positive values tolerated.
                x = 0;
                y = 0;
                width  = Math.max(0, size.width);
                height = Math.max(0, size.height);
            } else {//Only zero or positive values tolerated.
                // The origin is the inset corner, relative to the container's own top-left, so the
                // rectangle is in the container's coordinate space.
                x = Math.max(0, insets.left);
                y = Math.max(0, insets.top);
                // Both opposite insets are removed, and the result is clamped so a too-small size
                // yields zero rather than a negative extent. With size 100x50 and insets top 5,
                // left 10, bottom 5, right 10, the result is Rectangle(10, 5, 80, 40). A width of
                // 10 with left and right insets of 6 gives 0.
                width  = Math.max(0, size.width - (insets.left + insets.right));
                height = Math.max(0, size.height - (insets.top + insets.bottom));
            }
            result = new Rectangle(x, y, width, height);
        }

        return (result);
    }

    /**
     * Obtains the center of a Rectangle.
     * @param value The rectangle to get the center for (ex: {@code component.getBounds()}).
     * @return The point located to the center of this object, {@code null} if the specified
     *         rectangle is {@code null}.
     */
    public static Point getCenter(Rectangle value) {
        Point result;
        if (value == null) {
            result = null;
        } else {
            // Integer division truncates toward zero. A rectangle at x 0 with width 5 gives a
            // center x of 2, and width -5 gives -2.
            result = new Point(value.x + (value.width / 2), value.y + (value.height / 2));
        }
        return (result);
    }

    /**
     * Obtains the overlap length value of two ranges derived from interval start, end number
     * values. This indicates if the intervals include some matching "range". <br>
     * Methods are provided for primitive and non-primitive number values.
     * @param   interval1start  One range starts from.
     * @param   interval1end    One range ends to.
     * @param   interval2start  The other range starts from.
     * @param   interval2end    The other range ends to.
     * @return  The overlap between the two specified ranges (or zero).
     * @see #areIntersecting(double, double, double, double)
     */
    @SuppressWarningsReason(reasons =
        Reason.Checkstyle_ParameterNameCheck_NamingConventionBrokenButUsefulDesignator)
    public static double getOverlapLength(double interval1start, double interval1end,
                                          double interval2start, double interval2end) {
        double result;
        // Start is expected not to exceed end for each interval. Math.abs keeps the result from
        // ever being negative, so reversed bounds still yield a length and never a negative value.
        if (interval1start < interval2start) {
            if (interval1end < interval2start) {
                //The two range are in disjoint "left - right" order:
                result = 0.0;
            } else {//interval1end is overlapping interval2 start:
                // Interval 1 starts first and reaches into interval 2, so the overlap runs from
                // interval 2's start to the nearer end. For [0,10] and [4,6] this gives |min(10,6)
                // - 4| = 2.
                result = Math.abs(Math.min(interval1end, interval2end) - interval2start);
            }
        } else if (interval1start > interval2end) {
            //The two range are in disjoint "right - left" order:
            result = 0.0;
        } else {
            // Interval 2 starts first or both start together, so the overlap runs from the later
            // start to the earlier end. For [5,8] and [2,6] this gives |min(8,6) - max(5,2)| = 1.
            result = Math.abs(Math.min(interval1end, interval2end) - Math.max(interval1start, interval2start));
        }

        return (result);
    }

    /**
     * Indicates if a dimension has zero value.
     * @param value The dimension to check. May be {@code null}.
     * @return A flag indicating if the dimension has zero values. If both width and height are zero,
     *         or a {@code null} size is specified, the dimension is considered to be empty.
     */
    public static boolean isEmpty(Dimension value) {
        boolean result;
        if (value == null) {
            result = true;// ...whatever you say! :p
        } else if ((value.width == 0) && (value.height == 0)) {
            result = true;
        } else {//At least one non zero value
            result = false;
        }
        return (result);
    }

    /**
     * Indicates if inset has no top, left, bottom, right value.
     * @param value The inset to check. May be {@code null}.
     * @return A flag indicating if the inset has zero values. If all insets are zero, or a {@code null} insets
     *         object is specified, the insets are considered to be empty.
     */
    public static boolean isEmpty(Insets value) {
        boolean result;
        if (value == null) {
            result = true;// ...whatever you say! :p
        } else if ((value.top == 0) && (value.left == 0) &&
                   (value.bottom == 0) && (value.right == 0)) {
            result = true;
        } else {//At least one non zero value
            result = false;
        }
        return (result);
    }

    /**
     * Indicates if a dimension is in specified range.
     * @param value     The dimension to check (ex: user specified size). May be {@code null}.
     * @param minWidth  The minimum acceptable width value.
     * @param maxWidth  The maximum acceptable width value.
     * @param minHeight The minimum acceptable height value.
     * @param maxHeight The maximum acceptable height value.
     * @return A flag indicating if the first specified dimension is in the range. All width/height
     *         value are inclusive.
     * @see #isPositive
     */
    public static boolean isInRange(Dimension value, int minWidth, int maxWidth,
                                    int minHeight, int maxHeight) {
        boolean result;
        if (value == null) {
            result = false;
        } else {
            // All four bounds are inclusive. If a minimum exceeds its maximum, no dimension can be
            // in range.
            if ((value.width >= minWidth) && (value.width <= maxWidth)
                    && (value.height >= minHeight) && (value.height <= maxHeight)) {
                result = true;
            } else {
                result = false;
            }
        }
        return (result);
    }

    /**
     * Indicates if a point is in specified range.
     * @param value The point to check (ex: user specified logical coordinates). May be {@code null}.
     * @param minX  The minimum acceptable x value.
     * @param maxX  The maximum acceptable x value.
     * @param minY  The minimum acceptable y value.
     * @param maxY  The maximum acceptable y value.
     * @return A flag indicating if the first specified point is in the range, inclusively. Any
     *         {@code null} value is considered out of range.
     * @see #isInRange(Point2D, double, double, double, double)
     * @see #isPositive
     */
    public static boolean isInRange(Point value, int minX, int maxX, int minY, int maxY) {
        boolean result;
        if (value == null) {
            result = false;
        } else {
            // Inclusive on both axes. With minX greater than maxX nothing is in range.
            if ((value.x >= minX) && (value.x <= maxX)
                    && (value.y >= minY) && (value.y <= maxY)) {
                result = true;
            } else {
                result = false;
            }
        }
        return (result);
    }

    /**
     * Indicates if a point is in specified range.
     * @param value The Point to check (ex: user specified logical coordinates). May be {@code null}.
     * @param minX  The minimum acceptable x value.
     * @param maxX  The maximum acceptable x value.
     * @param minY  The minimum acceptable y value.
     * @param maxY  The maximum acceptable y value.
     * @return  A flag indicating if the specified point is in the range, inclusively. Any {@code null}
     *          value is considered out of range.
     * @see #isInRange(Point, int, int, int, int)
     */
    public static boolean isInRange(Point2D value, double minX, double maxX, double minY, double maxY) {
        boolean result;
        if (value == null) {
            result = false;
        } else {
            // Inclusive comparison on doubles. A NaN coordinate fails every comparison and is
            // therefore out of range.
            if ((value.getX() >= minX) && (value.getX() <= maxX)
                    && (value.getY() >= minY) && (value.getY() <= maxY)) {
                result = true;
            } else {
                result = false;
            }
        }
        return (result);
    }

    /**
     * Indicates if a point is in range: is between top-left and bottom-right corner co-ordinates.
     * @param value    The point to check (ex: user specified logical coordinates). May be {@code null}.
     * @param minValue The top-left corner of the region (with minimum x and y to allow in range).
     *                 May not be {@code null}.
     * @param maxValue The bottom-right corner of the region (with maximum x and y to allow in range).
     *                 May not be {@code null}.
     * @return A flag indicating if the first specified point is in the range. All the indicated values
     *         for top-left corner are considered as in range, same goes for the bottom-right corner.
     *         A {@code null} point is considered out of range.
     * @see #isInRange(Point, int, int, int, int)
     */
    public static boolean isInRange(Point value, Point minValue, Point maxValue) {
        boolean result;
        if (value == null) {
            result = false;
        } else {
            // The corners are dereferenced only for a non-null point. A null corner then raises
            // NullPointerException, but a null point returns false without touching them.
            result = isInRange(value, minValue.x, maxValue.x, minValue.y, maxValue.y);
        }
        return (result);
    }

    /**
     * Indicates if a dimension has positive values.
     * @param value The dimension to check (ex: user specified size). May be {@code null}.
     * @return A flag indicating if the first dimension has strictly positive values.
     *         Zero values are <b>not</b> tolerated.
     *         For tolerance feature, call {@link #isPositive(Dimension, boolean)}.
     * @see #isPositive(Dimension, boolean)
     */
    public static boolean isPositive(Dimension value) {
        return (isPositive(value, false));
    }

    /**
     * Indicates if a dimension has positive values.
     * @param value     The dimension to check (ex: user specified size). May be {@code null}.
     * @param allowZero A flag indicating that zero values must be considered as in range.
     *                  If {@code true}, the tested size accepts, for test validation, a width and/or
     *                  height of zero. Otherwise, only strictly positive values will be accepted.
     * @return A flag indicating if the first dimension has positive values. Any {@code null}
     *         value is considered negative.
     * @see #isInRange(Dimension, int, int, int, int)
     */
    public static boolean isPositive(Dimension value, boolean allowZero) {
        boolean result;
        if (allowZero) {
            // Integer.MAX_VALUE serves as an unbounded maximum, so only the lower bound matters in
            // practice.
            result = StructureUtilities.isInRange(value, 0, Integer.MAX_VALUE, 0, Integer.MAX_VALUE);
        } else {
            result = StructureUtilities.isInRange(value, 1, Integer.MAX_VALUE, 1, Integer.MAX_VALUE);
        }
        return (result);
    }

    /**
     * Indicates if insets only has positive values.
     * @param value The Insets to check (ex: user specified size). May be {@code null}.
     * @return A flag indicating if the inset has strictly positive values ("1" min value).
     *         Zero values are <b>not</b> tolerated.
     * @see #isPositive(Insets, boolean)
     */
    public static boolean isPositive(Insets value) {
        return (isPositive(value, false));
    }

    /**
     * Indicates if insets only has positive values.
     * @param value     The Insets to check (ex: user specified size). May be {@code null}.
     * @param allowZero A flag indicating that zero values must be considered as in range.
     *                  If {@code true}, the tested size accepts, for test validation, a top/left/bottom/right
     *                  of zero. Otherwise, only strictly positive values will be accepted.
     * @return A flag indicating if the first insets has positive values. Any {@code null}
     *         value is considered negative.
     * @see #isPositive(Insets)
     */
    public static boolean isPositive(Insets value, boolean allowZero) {
        boolean result;
        if (value != null) {
            int minValue;
            if (allowZero) {
                minValue = 0;
            } else {
                minValue = 1;
            }

            // Every side must reach the minimum. With allowZero false, insets of 1,1,1,0 fail.
            if ((value.top >= minValue) && (value.left >= minValue) &&
                    (value.bottom >= minValue) && (value.right >= minValue)) {
                result = true;
            } else {
                result = false;
            }
        } else {
            result = false;
        }
        return (result);
    }

    /**
     * Indicates if a point has positive values.
     * @param value The Point to check (ex: user specified size). May be {@code null}.
     * @return A flag indicating if the first point has coordinates of at least {@code 1}.
     *         Zero and negative values are <b>not</b> tolerated.
     * @see #isPositive(Point2D, boolean)
     */
    public static boolean isPositive(Point2D value) {
        return (isPositive(value, false));
    }

    /**
     * Indicates if a point has positive values.
     * @param value     The Point to check (ex: user specified size). May be {@code null}.
     * @param allowZero A flag indicating that zero values must be considered as in range.
     *                  If {@code true}, the tested point accepts, for test validation, zero
     *                  coordinates. Otherwise, only coordinates of at least {@code 1} will be accepted.
     * @return  {@code true} if the specified point has {@code allowZero}-compliant positive values. Any
     *          {@code null} value is considered negative.
     * @see #isPositive(Point2D)
     * @see #isInRange(Point2D, double, double, double, double)
     */
    public static boolean isPositive(Point2D value, boolean allowZero) {
        boolean result;
        if (allowZero) {
            // The int bounds are widened to double. Coordinates above Integer.MAX_VALUE are
            // rejected, and since the strict minimum is 1, a positive coordinate such as 0.5 fails
            // the test without allowZero.
            result = StructureUtilities.isInRange(value, 0, Integer.MAX_VALUE, 0, Integer.MAX_VALUE);
        } else {
            result = StructureUtilities.isInRange(value, 1, Integer.MAX_VALUE, 1, Integer.MAX_VALUE);
        }
        return (result);
    }

    /**
     * Obtains the maximum of two dimensions. The main usage is about obtaining the maximum size of two
     * components.
     * @param value1    The first dimension to compare. May be {@code null}.
     * @param value2    The second dimension to compare. May be {@code null}.
     * @return  The maximum of the two dimensions. {@code get[Minimum/Maximum/Preferred]Size()}
     *          functions of Components may return some {@code null} values!
     * @see #min
     */
    public static Dimension max(Dimension value1, Dimension value2) {
        Dimension result;
        // The result is always a fresh instance and never null. Clones are returned so the caller
        // can change the result without altering either argument. Two nulls yield 0x0.
        if (value1 == null) {
            if (value2 == null) {
                result = new Dimension();
            } else {//Use 2nd value
                result = (Dimension) value2.clone();
            }
        } else {
            if (value2 == null) {
                result = (Dimension) value1.clone();
            } else {
                result = new Dimension();
                // Each axis is taken independently, so the result need not equal either input.
                // 100x20 and 50x80 give 100x80.
                result.height = Math.max(value1.height, value2.height);
                result.width = Math.max(value1.width, value2.width);
            }
        }
        return (result);
    }

    /**
     * Obtains the maximum coordinate values of all points in the specified collection.
     * @param  values A collection of points to compare. May be {@code null} or empty.
     * @return The maximum coordinate values of all points in the specified collection,
     *         {@code null} if the collection is {@code null} or empty, or if all its
     *         values are {@code null} points.
     */
    public static Point2D max(Collection<Point2D> values) {
        Point2D result = null;//Will return null if empty collection
        if (CollectionUtilities.hasContent(values)) {
            boolean coordinatesValid = false;
            // The minimum double is used as the start rather than Double.MIN_VALUE.
            // Double.MIN_VALUE is the smallest positive double and would lose all-negative
            // coordinates.
            double  maxX             = -Double.MAX_VALUE;
            double  maxY             = -Double.MAX_VALUE;
            for (Point2D value : values) {
                // Null entries are skipped. The flag records whether at least one real point was
                // seen, so an all-null collection returns null instead of a point at the sentinel
                // values.
                if (value != null) {
                    // X and y are maximized separately, so the result can mix points. (1,5) and
                    // (3,2) give (3,5). A NaN coordinate propagates through Math.max.
                    maxX = Math.max(maxX, value.getX());
                    maxY = Math.max(maxY, value.getY());
                    if (!coordinatesValid) {
                        coordinatesValid = true;
                    }//else keep true
                }
            }//All points processed

            if (coordinatesValid) {
                result = new Point2D.Double(maxX, maxY);
            }

        }
        return (result);
    }

    /**
     * Obtains the maximum coordinate values of all points in the specified values.
     * @param  values An array of points to compare. May be {@code null} or empty.
     * @return The maximum coordinate values of all points in the specified array,
     *         {@code null} if the array is {@code null} or empty, or if all its
     *         values are {@code null} points.
     * @see #max(Collection)
     */
    public static Point2D max(Point2D... values) {
        return (max(CollectionUtilities.toCollection(values)));
    }

    /**
     * Obtains the minimum of two dimensions. The main usage is about obtaining the minimum
     * size of two components.
     * @param value1    The first dimension to compare. May be {@code null}.
     * @param value2    The second dimension to compare. May be {@code null}.
     * @return The minimum of two dimensions. {@code get[Minimum/Maximum/Preferred]SIze()}
     * functions of Components may return some null values!
     * @see #max
     */
    public static Dimension min(Dimension value1, Dimension value2) {
        Dimension result;
        // The result is always a fresh instance and never null. A single non-null argument is
        // returned as a clone, and two nulls yield 0x0.
        if (value1 == null) {
            if (value2 == null) {
                result = new Dimension();
            } else {//Use 2nd value
                result = (Dimension) value2.clone();
            }
        } else {
            if (value2 == null) {
                result = (Dimension) value1.clone();
            } else {
                result = new Dimension();
                // Each axis is taken independently. 100x20 and 50x80 give 50x20.
                result.height = Math.min(value1.height, value2.height);
                result.width = Math.min(value1.width, value2.width);
            }
        }
        return (result);
    }

    /**
     * Obtains the minimum coordinate values of all points in the specified collection.
     * @param  values A collection of points to compare. May be {@code null} or empty.
     * @return The minimum coordinate values of all points in the specified collection,
     *         {@code null} if the collection is {@code null} or empty, or if all its
     *         values are {@code null} points.
     */
    public static Point2D min(Collection<Point2D> values) {
        Point2D result = null;//Will return null if empty collection
        if (CollectionUtilities.hasContent(values)) {
            boolean coordinatesValid = false;
            // The starting values are the largest doubles so the first real point always replaces
            // them. The flag below keeps an all-null input from returning those sentinel values.
            double  minX             = Double.MAX_VALUE;
            double  minY             = Double.MAX_VALUE;
            for (Point2D value : values) {
                if (value != null) {
                    // X and y are minimized separately. (1,5) and (3,2) give (1,2).
                    minX = Math.min(minX, value.getX());
                    minY = Math.min(minY, value.getY());
                    if (!coordinatesValid) {
                        coordinatesValid = true;
                    }//else keep true
                }
            }//All points processed

            if (coordinatesValid) {
                result = new Point2D.Double(minX, minY);
            }

        }
        return (result);
    }

    /**
     * Obtains the minimum coordinate values of all points in the specified values.
     * @param  values An array of points to compare. May be {@code null} or empty.
     * @return The minimum coordinate values of all points in the specified array,
     *         {@code null} if the array is {@code null} or empty, or if all its
     *         values are {@code null} points.
     * @see #min(Collection)
     */
    public static Point2D min(Point2D... values) {
        return (min(CollectionUtilities.toCollection(values)));
    }

    /**
     * Extracts inner area (inside the insets from a container) size from its containing size.
     * Simply removes the left/right and top/bottom values from the container's dimension.
     * @param size   The outer size (ex: {@code container.getSize()}).
     * @param insets The insets to remove (ex: {@code container.getInsets()}).
     * @return The dimension of the inner area, inside its containing inset-ed size.
     * @see #extractInnerArea(Dimension, Insets)
     */
    public static Dimension subtractInsets(Dimension size, Insets insets) {
        Dimension result;
        // This null check is needed because extractInnerArea returns null for a null size, and
        // calling getSize() on that would throw. With null insets the result is the size with
        // negative extents clamped to zero.
        if (size == null) {
            result = null;
        } else {
            result = StructureUtilities.extractInnerArea(size, insets).getSize();
        }

        return (result);
    }

    /**
     * Converts a measure instance into an integer value for pixel representation.
     * @param value         The measure to convert. May be {@code null} (converted to zero).
     * @param font          The font to obtain the "Quad" value from. Only used for "Quad"
     *                      measures, may be null for others. Is the font that is used for
     *                      the associated text component. Can retrieve a font using
     *                      {@code Font.deriveFont(Float)} for sub-scripts/superscripts...
     * @param preferredSize The preferred dimension from the item owning the measure, used
     *                      with Percent conversion.
     * @return {@code value} as a pixel number, appropriate for the specified font and size
     * if percents are used. Returns zero for {@code null} values, use {@code
     * value.getValue()} to obtain the raw, "unit-less" number.
     */
    public static int toInt(Measure value, Font font, int preferredSize) {
        int result;
        if (value == null) {
            result = 0;
        } else {
            // Every unit rounds up with Math.ceil. Positive fractions therefore grow to the next
            // pixel and negative ones move toward zero, so -2.5 gives -2. Java's narrowing cast
            // saturates values beyond the int range.
            switch(value.getUnit()) {
                case Percent: {
                    // Dividing by 100.0 keeps the arithmetic in floating point. 50% of 101 is
                    // 50.5, which rounds up to 51.
                    result = (int) Math.ceil(value.getValue() / 100.0 * preferredSize);
                }
                break;

                case Pixel: {
                    result = (int) Math.ceil(value.getValue());
                }
                break;

                case Quad: {
                    // Only this unit reads the font, so a null font is accepted for other units
                    // but throws NullPointerException here. 1.5 quads at font size 12 gives 18.
                    result = (int) Math.ceil(value.getValue() * font.getSize());
                }
                break;

                default: {
                    // Units without a conversion are rejected instead of silently mapping to zero.
                    throw new UnsupportedUnitException(value.getUnit());
                }
            }
        }
        return (result);
    }
}

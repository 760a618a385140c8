package org.lannorio.ui.faces.chart.charts.linechart;

import java.awt.Color;
import java.util.List;

import org.lannorio.color.converter.decoder.ColorDecoder;
import org.lannorio.structure.IDoublePoint;
import org.lannorio.ui.faces.control.IControl;
import org.lannorio.value.converter.decoder.IDecoder;

/**
 * {@link ILineChart} defines a chart type that draws points in a coordinate
 * system, optionally connecting several points with each other via connectors.
 *
 *
 */
public interface ILineChart
   extends IControl
{
   // Public Constants

   /** Color of the chart's connecting lines between the points. */
   Color DEFAULT_CONNECTOR_COLOR = Color.GRAY;

   /** Color of the chart's coordinate axis. */
   Color DEFAULT_COORDINATE_AXIS_COLOR = Color.LIGHT_GRAY;

   /** Color of the chart's points. */
   Color DEFAULT_POINT_COLOR = IDecoder.decodeWithRuntimeException(ColorDecoder.INSTANCE, "#FFA000");

   /** Width and height of the points (pixel measure not regarding measure (dpi) of output medium, e.g. screen or print). */
   byte DEFAULT_POINT_DIMENSION = 3;

   /** Maximum width and height of the points (pixel measure not regarding measure (dpi) of output medium, e.g. screen or print). */
   byte MAX_POINT_DIMENSION = 9;

   /** Minimum width and height of the points (pixel measure not regarding measure (dpi) of output medium, e.g. screen or print). */
   byte MIN_POINT_DIMENSION = 1;

   /** Property name used to identify property changes when listening for events of {@link ILineChart}. */
   String PROPERTY_CONNECTOR_COLOR = "connectorColor";

   /** Property name used to identify property changes when listening for events of {@link ILineChart}. */
   String PROPERTY_COORDINATE_AXIS_COLOR = "coordinateAxisColor";

   /** Property name used to identify property changes when listening for events of {@link ILineChart}. */
   String PROPERTY_POINT_COLOR = "pointColor";

   /** Property name used to identify property changes when listening for events of {@link ILineChart}. */
   String PROPERTY_POINT_DIMENSION = "pointDimension";


   // Getter

   /**
    * Gets the line chart's connector color.
    *
    * @return The value, never {@code null}.
    */
   Color getConnectorColor();

   /**
    * Gets the line chart's coordinate axis color.
    *
    * @return The value, never {@code null}.
    */
   Color getCoordinateAxisColor();

   /**
    * Gets the line chart's point color.
    *
    * @return The value, never {@code null}.
    */
   Color getPointColor();

   /**
    * Gets the line chart's point dimension.
    *
    * @return The value.
    */
   byte getPointDimension();

   /**
    * Gets the line chart's value pairs.
    *
    * @return The value, never {@code null} or empty (except before initialization).
    */
   List<IDoublePoint> getValuePairs();


   // Setter

   /**
    * Sets the line chart's connector color.
    *
    * @param value
    *        The value, never {@code null}.
    *
    * @throws NullPointerException
    *         <br />• if {@code (value == null)}
    */
   void setConnectorColor
      (Color value);

   /**
    * Sets the line chart's coordinate axis color.
    *
    * @param value
    *        The value, never {@code null}.
    *
    * @throws NullPointerException
    *         <br />• if {@code (value == null)}
    */
   void setCoordinateAxisColor
      (Color value);

   /**
    * Sets the line chart's point color.
    *
    * @param value
    *        The value, never {@code null}.
    *
    * @throws NullPointerException
    *         <br />• if {@code (value == null)}
    */
   void setPointColor
      (Color value);

   /**
    * Sets the line chart's point dimension.
    *
    * @param value
    *        The value.
    *
    * @throws IllegalArgumentException
    *         <br />• if {@code (value &lt; MIN_POINT_DIMENSION)}
    *         <br />• if {@code (value &gt; MAX_POINT_DIMENSION)}
    */
   void setPointDimension
      (byte value);

   /**
    * Sets the line chart's value pairs.
    *
    * @param value
    *        The value, never {@code null} or empty.
    *
    * @throws IllegalArgumentException
    *         <br />• if {@code (value.size() == 0)}
    * @throws NullPointerException
    *         <br />• if {@code (value == null)}
    */
   void setValuePairs
      (List<IDoublePoint> value);
}

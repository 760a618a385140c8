/*
 * Base factory that builds line chart controls from LineChartData and copies colors and point size
 * onto each created control. The constructor looks up the LineChartData type definition from the
 * UI context and passes it to the superclass. setProperties lets the superclass apply the shared
 * control properties first, then sets each chart property, replacing every null value with the
 * matching ILineChart default.
 */
package org.lannorio.ui.faces.chart.charts.linechart;

import java.awt.Color;

import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.chart.charts.linechart.data.LineChartData;
import org.lannorio.ui.faces.control.AbstractControlFactory;
import org.lannorio.ui.faces.controller.IController;

/**
 * Base factory for line chart controls.
 *
 * @param <C>
 *        Line chart type
 */
public abstract class AbstractLineChartFactory<C extends ILineChart>
   extends AbstractControlFactory<C, LineChartData>
{
   // Protected Constructor

   /**
    * 
    *
    * @param context
    *        UI context
    *
    * @throws IllegalArgumentException
    *         <br />• {@inheritDoc}
    */
   protected AbstractLineChartFactory
      (final IUIContext context)
   {
      // context is dereferenced before the superclass can check it, so a null context throws
      // NullPointerException here.
      super(context, context.getTypeContext().getTypeDefinition(LineChartData.class));
   }


   // Protected Methods

   /**
    * 
    *
    * @param controller
    *        {@inheritDoc}
    * @param parent
    *        {@inheritDoc}
    * @param data
    *        {@inheritDoc}
    * @param element
    *        {@inheritDoc}
    *
    * @throws IllegalArgumentException
    *         <br />• {@inheritDoc}
    * @throws NullPointerException
    *         <br />• {@inheritDoc}
    */
   @Override
   protected void setProperties
      (final IController controller,
       final IViewElement parent,
       final LineChartData data,
       final C element)
   {
      super.setProperties(controller, parent, data, element);

      // One variable is reused for all three colors; a null color falls back to the ILineChart
      // default because the chart's color setters reject null.
      Color tempValue;

      tempValue = data.getConnectorColor();
      if (tempValue == null)
      {
         tempValue = ILineChart.DEFAULT_CONNECTOR_COLOR;
      }
      element.setConnectorColor(tempValue);

      tempValue = data.getCoordinateAxisColor();
      if (tempValue == null)
      {
         tempValue = ILineChart.DEFAULT_COORDINATE_AXIS_COLOR;
      }
      element.setCoordinateAxisColor(tempValue);

      tempValue = data.getPointColor();
      if (tempValue == null)
      {
         tempValue = ILineChart.DEFAULT_POINT_COLOR;
      }
      element.setPointColor(tempValue);

      Byte pointDimension;
      pointDimension = data.getPointDimension();
      // A null Byte means the size was left unset, so the default of 3 is used; a set value
      // unboxes to byte, and values outside MIN_POINT_DIMENSION to MAX_POINT_DIMENSION are
      // rejected by the chart's setter.
      if (pointDimension == null)
      {
         element.setPointDimension(ILineChart.DEFAULT_POINT_DIMENSION);
      }
      else
      {
         element.setPointDimension(pointDimension);
      }
   }
}

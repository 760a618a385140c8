package org.lannorio.ui.faces.chart.charts.linechart.data;

import java.awt.Color;

import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.ByteValidator;
import org.lannorio.system.type.definition.attribute.value.annotations.ColorValidator;
import org.lannorio.ui.faces.control.data.AbstractControlData;

/**
 * {@link LineChartData} contains all data to render a line chart.
 */
public final class LineChartData
   extends AbstractControlData
{
   /**
    * Kept fixed so serialized instances stay readable; change it only when the serialized form
    * changes incompatibly.
    */
   private static final long serialVersionUID = 1L;


   // Private Variables

   @ColorValidator(alphaColor = true)
   @Value(editable = true)
   private Color connectorColor;

   /**
    * All chart fields may stay null; the line chart factory then substitutes the ILineChart
    * defaults.
    */
   @ColorValidator(alphaColor = true)
   @Value(editable = true)
   private Color coordinateAxisColor;

   @ColorValidator(alphaColor = true)
   @Value(editable = true)
   private Color pointColor;

   /**
    * Boxed so that null can mean unset; the validator checks the range from 1 to 9.
    */
   @ByteValidator(minValue = 1, maxValue = 9)
   @Value(editable = true)
   private Byte pointDimension;


   // Protected Methods

   /**
    * {@inheritDoc}
    *
    * <br />• Clones all editable values.
    *
    * @param associatedData
    *        {@inheritDoc}
    *
    * @throws CloneNotSupportedException
    *         {@inheritDoc}
    * @throws NullPointerException
    *         <br />• {@inheritDoc}
    */
   @Override
   protected void completeClone
      (final Object associatedData)
      throws CloneNotSupportedException
   {
      // The base fields are copied first. associatedData must be a LineChartData, otherwise the
      // casts below throw ClassCastException. Color and Byte values are immutable, so the clone
      // can share the references.
      super.completeClone(associatedData);

      ((LineChartData) associatedData).connectorColor = this.connectorColor;
      ((LineChartData) associatedData).coordinateAxisColor = this.coordinateAxisColor;
      ((LineChartData) associatedData).pointColor = this.pointColor;
      ((LineChartData) associatedData).pointDimension = this.pointDimension;
   }


   // Getter

   /**
    *
    *
    * @return The value.
    */
   public Color getConnectorColor()
   {
      return this.connectorColor;
   }

   /**
    *
    *
    * @return The value.
    */
   public Color getCoordinateAxisColor()
   {
      return this.coordinateAxisColor;
   }

   /**
    *
    *
    * @return The value.
    */
   public Color getPointColor()
   {
      return this.pointColor;
   }

   /**
    *
    *
    * @return The value.
    */
   public Byte getPointDimension()
   {
      return this.pointDimension;
   }


   // Setter

   /**
    *
    *
    * @param value
    *        The value.
    */
   public void setConnectorColor
      (final Color value)
   {
      this.connectorColor = value;
   }

   /**
    *
    *
    * @param value
    *        The value.
    */
   public void setCoordinateAxisColor
      (final Color value)
   {
      this.coordinateAxisColor = value;
   }

   /**
    *
    *
    * @param value
    *        The value.
    */
   public void setPointColor
      (final Color value)
   {
      this.pointColor = value;
   }

   /**
    *
    *
    * @param value
    *        The value.
    */
   public void setPointDimension
      (final Byte value)
   {
      this.pointDimension = value;
   }
}

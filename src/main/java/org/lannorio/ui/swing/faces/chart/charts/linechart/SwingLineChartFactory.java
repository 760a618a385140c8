package org.lannorio.ui.swing.faces.chart.charts.linechart;

import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.chart.charts.linechart.AbstractLineChartFactory;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.swing.app.client.context.ISwingContext;

/**
 * SwingLineChartFactory is an Swing implementation of a line chart factory
 */
public final class SwingLineChartFactory extends AbstractLineChartFactory<SwingLineChart> {
  /**
   * Creates an instance of SwingLineChartFactory
   * 
   * @param context         The context
   */
  public SwingLineChartFactory(ISwingContext context) {
    // The context is handed to the base factory.
    super(context);
  }
  
  /**
   * OVERRIDES: createInstance in class AbstractLineChartFactory<SwingLineChart>
   * Creates an instance of SwingLineChart
   * 
   * @param controller        The controller
   * @param parent            The parent
   * @param adapter           The line chart data
   * @return                  The created SwingLineChart instance
   * @see org.lannorio.ui.faces.chart.charts.linechart.AbstractLineChartFactory#createInstance(org.lannorio.ui.faces.controller.IController, org.lannorio.ui.faces.IViewElement, org.lannorio.ui.faces.chart.charts.linechart.data.LineChartData)
   */
  @Override
  protected SwingLineChart createInstance(IController controller, IViewElement parent, org.lannorio.ui.faces.chart.charts.linechart.data.LineChartData adapter) {
    // Every call returns a new chart bound to the given controller. Colours, point size and value
    // pairs are set afterwards through the chart's setters.
    return new SwingLineChart(controller);
  }
}

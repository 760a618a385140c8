package org.lannorio.ui.swing.faces.chart.charts.linechart;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.color.ColorUtilities;
import org.lannorio.interaction.notification.NotificationScope;
import org.lannorio.structure.DoublePointComparator;
import org.lannorio.structure.IDoublePoint;
import org.lannorio.ui.faces.chart.charts.linechart.ILineChart;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.menu.menuelements.contextmenu.ContextMenu;
import org.lannorio.ui.swing.app.client.context.ISwingContext;
import org.lannorio.ui.swing.faces.action.SwingActionUtilities;
import org.lannorio.ui.swing.faces.control.AbstractSwingComponent;
import org.lannorio.ui.swing.faces.control.SwingControlUtilities;
import org.lannorio.value.Assertions;
import org.lannorio.value.ValueUtilities;

/**
 * SwingLineChart is an Swing implementation of a line chart
 */
public final class SwingLineChart extends AbstractSwingComponent implements ILineChart {
  /**
   * The serialVersionUID
   */
  private static final long serialVersionUID = 1L;
  
  /**
   * The connector color
   */
  private Color connectorColor;
  
  /**
   * The context menu
   */
  private ContextMenu contextMenu;
  
  /**
   * The coordinate axis color
   */
  private Color coordinateAxisColor;
  
  /**
   * The point color
   */
  private Color pointColor;
  
  /**
   * The point dimension
   */
  private byte pointDimension;
  
  /**
   * The pairs of values to be drawn (sorted by x-value)
   */
  private java.util.List<org.lannorio.structure.IDoublePoint> sortedValuePairs;
  
  /**
   * The pairs of values to be drawn (unsorted)
   */
  private java.util.List<org.lannorio.structure.IDoublePoint> valuePairs;
  
  /**
   * The values range
   */
  private Rectangle2D.Double valuesRange;
  
  /**
   * The key pressed processor
   */
  private java.lang.reflect.Method keyPressedProcessor;
  
  /**
   * Creates an instance of {@link SwingLineChart}
   * 
   * @param controller                        The controller
   */
  public SwingLineChart(IController controller) throws IllegalArgumentException {
    super(controller, false);
  }
  
  /**
   * <p>{@inheritDoc}</p>
   */
  protected void processContextMenuRequest(java.awt.event.MouseEvent releasingEvent) {
    if(handleEvents()) {
      if(contextMenu != null) {
        contextMenu.adjust();
      }
      
      // The popup is shown only when conversion yields a menu that has at least one entry.
      showContextMenu(releasingEvent.getComponent(), releasingEvent.getX(), releasingEvent.getY(), contextMenu);
    }
  }
  
  @Override
  public void consumeKey(java.awt.event.KeyEvent event) {
    // Keys are ignored when the controller supplied no key-pressed processor.
    if(handleEvents() && keyPressedProcessor != null) {
      try {
        // The processor is invoked on the controller with this chart and the event as arguments.
        // Reflection failures are reported as fatal through the notification handler rather than
        // thrown.
        keyPressedProcessor.invoke(controller, this, event);
      } catch(IllegalAccessException  |
              IllegalArgumentException |
              java.lang.reflect.InvocationTargetException exception) {
        getContext().getNotificationHandler().fatalExc(this, exception, NotificationScope.INTERACTION_GLOBAL_LOG, true);
      }
    }
  }
  
  /**
   * <p>{@inheritDoc}</p>
   */
  @Override
  public void activateKey(int keyCode) {
    activateKey(keyCode, 0);
  }
  
  /**
   * <p>{@inheritDoc}</p>
   */
  @Override
  public void activateKey(int keyCode, int modifiers) {
    SwingControlUtilities.activateKeyExpress(getContext(), this, keyCode, modifiers);
  }
  
  /**
   * Calculates the range of the values
   * 
   * @return   The recalculated value range...
   */
  private Rectangle2D.Double calculateValuesRange() {
    // The range is cached and rebuilt only when it was cleared by refresh() and there are points.
    // With no points it stays null, and paintComponent returns before using it.
    if(valuesRange == null && CollectionUtilities.hasContent(sortedValuePairs)) {
      // The start values are -MAX_VALUE and MAX_VALUE rather than MIN_VALUE, which is the smallest
      // positive double. This way the first point always replaces them, even when it is negative.
      double maxX = -java.lang.Double.MAX_VALUE;
      double maxY = -java.lang.Double.MAX_VALUE;
      double minX = java.lang.Double.MAX_VALUE;
      double minY = java.lang.Double.MAX_VALUE;
      
      for(org.lannorio.structure.IDoublePoint valuePair : sortedValuePairs) {
        maxX = Math.max(maxX, valuePair.getX());
        maxY = Math.max(maxY, valuePair.getY());
        minX = Math.min(minX, valuePair.getX());
        minY = Math.min(minY, valuePair.getY());
      }
      
      // For example, the points (1, 2) and (4, -1) give x = 1, y = -1, width 3 and height 3. The
      // width or height is 0 when all points share that coordinate.
      valuesRange = new Rectangle2D.Double(minX, minY, Math.abs(maxX - minX), Math.abs(maxY - minY));
    }
    
    return valuesRange;
  }
  
  /**
   * Calculates the x factor for converting value points to screen points
   * 
   * @param width          The width of the component
   * @param insets         The insets
   * @param valuesRange    The value range of the value pairs
   * @return               The x factor...
   */
  private double calculateXFactor(int width, Insets insets, Rectangle2D.Double valuesRange) {
    final double result;
    
    // prevent division by 0
    if(valuesRange == null || valuesRange.width == 0) {
      result = 0;
    } else {
      // Math.max keeps the factor from going negative when the component is narrower than both
      // insets. For example, a width of 100 with insets of 2 leaves 96, and over a range width of
      // 3 the factor is 32.
      result = Math.max(0, width - (insets.left + insets.right)) / valuesRange.width;
    }
    
    return result;
  }
  
  /**
   * Calculates the y factor for converting value points to screen points
   * 
   * @param height         The height of the component
   * @param insets         The insets
   * @param valuesRange    The value range of the value pairs
   * @return               The y factor...
   */
  private double calculateYFactor(int height, Insets insets, Rectangle2D.Double valuesRange) {
    final double result;
    
    // prevent division by 0
    if(valuesRange == null || valuesRange.height == 0) {
      result = 0;
    } else {
      // A height of 0 yields a factor of 0, so every point collapses onto the top inset instead of
      // dividing by zero.
      result = Math.max(0, height - (insets.top + insets.bottom)) / valuesRange.height;
    }
    
    return result;
  }
  
  /**
   * <p>{@inheritDoc}</p>
   */
  @Override
  public boolean hasContextMenu() {
    if(contextMenu != null) {
      return true;
    }
    
    return false;
  }
  
  /**
   * <p>{@inheritDoc}</p>
   */
  @Override
  protected void initAttributes() {
    super.initAttributes();
    
    connectorColor = ILineChart.DEFAULT_CONNECTOR_COLOR;
    contextMenu = null;
    coordinateAxisColor = ILineChart.DEFAULT_COORDINATE_AXIS_COLOR;
    pointColor = ILineChart.DEFAULT_POINT_COLOR;
    pointDimension = ILineChart.DEFAULT_POINT_DIMENSION;
    sortedValuePairs = null;
    valuePairs = null;
    valuesRange = null;
    keyPressedProcessor = null;
  }
  
  /**
   * <p>{@inheritDoc}</p>
   */
  @Override
  protected void initInstance(ISwingContext context) {
    super.initInstance(context);
    
    setBackground(Color.WHITE);
  }
  
  /**
   * <p>{@inheritDoc}</p>
   */
  @Override
  protected void initEventProcessors(IController controller) {
    final java.lang.reflect.Method eventProcessor;
    
    eventProcessor = controller.getKeyPressedProcessor(this);
    keyPressedProcessor = eventProcessor;
  }
  
  /**
   * <p>{@inheritDoc}</p>
   */
  @Override
  public boolean isViewable() {
    return isVisible();
  }
  
  /**
   * OVERRIDES: paintComponent in class javax.swing.JComponent
   * Paints this object as specified by the controller
   * 
   * @param g    The graphics object
   * @see javax.swing.JComponent#paintComponent(java.awt.Graphics)
   */
  @Override
  public void paintComponent(Graphics g) {
    // The whole background is filled before the early return, so a chart without points is painted
    // blank.
    g.setColor(getBackground());
    g.fillRect(0, 0, getWidth(), getHeight());
    
    if(!CollectionUtilities.hasContent(sortedValuePairs)) {
      return;
    }
    
    final Rectangle2D.Double valuesRange;
    
    valuesRange = calculateValuesRange();
    
    // The inset is half a point, rounded up, so a point drawn at the range edge stays inside the
    // component. A dimension of 3 gives an inset of 2.
    int inset = (int) Math.ceil(pointDimension / (double) 2);
    final Insets insets = new Insets(inset, inset, inset, inset);
    
    double xFactor = calculateXFactor(getWidth(), insets, valuesRange);
    // Both factors are 0 when the range has no width or height. All points then share one screen
    // column or row.
    double yFactor = calculateYFactor(getHeight(), insets, valuesRange);
    
    ((java.awt.Graphics2D) g).setRenderingHint(java.awt.RenderingHints.KEY_ANTIALIASING,
                                               java.awt.RenderingHints.VALUE_ANTIALIAS_ON);
    
    // The zero line is drawn only when the y range strictly spans 0. When 0 is the minimum or the
    // maximum, the line would lie on the edge of the data.
    if(valuesRange.y < 0 && valuesRange.y + valuesRange.height > 0) {
      // the coordinate axis is in draw range
      g.setColor(coordinateAxisColor);
      g.drawLine(toScreenX(insets, valuesRange, xFactor, valuesRange.x),
                 toScreenY(insets, valuesRange, yFactor,                   0),
                 toScreenX(insets, valuesRange, xFactor, valuesRange.x      + valuesRange.width),
                 toScreenY(insets, valuesRange, yFactor,                   0));
    }
    
    // draw first connectors, ...
    org.lannorio.structure.IDoublePoint previousValuePair = null;
    org.lannorio.structure.IDoublePoint valuePair;
    final int valuePairsCount;
    
    valuePairsCount = sortedValuePairs.size();
    g.setColor(connectorColor);
    
    // Connectors follow the x-sorted order, so the line runs left to right whatever order the
    // caller supplied. They are drawn before the points so the points stay on top.
    for(int i = 0; i < valuePairsCount; i++) {
      valuePair = sortedValuePairs.get(i);
      
      if(previousValuePair != null) {
        g.drawLine(toScreenX(insets, valuesRange, xFactor, previousValuePair.getX()),
                   toScreenY(insets, valuesRange, yFactor, previousValuePair.getY()),
                   toScreenX(insets, valuesRange, xFactor,         valuePair.getX()),
                   toScreenY(insets, valuesRange, yFactor,         valuePair.getY()));
      }
      
      previousValuePair = valuePair;
    }
    
    // ...then draw points
    int pointOffet;
    
    // The offset is half a point, rounded down, so the oval is centred on the value. A dimension
    // of 3 gives an offset of 1 and covers screen x - 1 to x + 1.
    pointOffet = (int) Math.floor(pointDimension / (double) 2);
    
    g.setColor(pointColor);
    
    for(org.lannorio.structure.IDoublePoint _valuePair : sortedValuePairs) {
      g.fillOval(toScreenX(insets, valuesRange, xFactor, _valuePair.getX()) - pointOffet,
                 toScreenY(insets, valuesRange, yFactor, _valuePair.getY()) - pointOffet,
                 pointDimension,
                 pointDimension);
    }
  }
  
  /**
   * Refreshes this chart (internal)
   */
  private void refresh() {
    // drop the cached range so it is recalculated on the next paint
    valuesRange = null;
  }
  
  /**
   * Shows the specified context menu and performs the user specified actions as defined therein
   * 
   * @param invoker             The invoking component
   * @param x                   The horizontal coordinate for this components reference coordinate system
   * @param y                   The vertical coordinate for this components reference coordinate system
   * @param contextMenu         The context menu
   */
  private void showContextMenu(Component invoker, int x, int y, ContextMenu contextMenu) {
    final ISwingContext                 context;
    final javax.swing.JPopupMenu        popupMenu;
    
    context   = getContext();
    popupMenu = SwingActionUtilities.toContextMenu(context, contextMenu);
    
    if(popupMenu != null && popupMenu.getComponentCount() != 0) {
      popupMenu.show(invoker, x, y);
    }
  }
  
  /**
   * Converts the x-value of the specified point to the component's coordinate system
   * 
   * @param insets         The actual insets
   * @param valuesRange    The range of the values before conversion
   * @param xFactor        The x factor to apply for conversion
   * @param x              The x value to convert
   * @return               The x value converted to the component's coordinate system...
   */
  private int toScreenX(Insets insets, Rectangle2D.Double valuesRange, double xFactor, double x) {
    // For example, with x = 1 as the range minimum, an inset of 2 and a factor of 32, the value 4
    // maps to 2 + round(3 * 32) = 98.
    return insets.left + (int) Math.round(Math.abs(x - valuesRange.x) * xFactor);
  }
  
  /**
   * Converts the y-value of the specified point to the component's coordinate system
   * 
   * @param insets         The actual insets
   * @param valuesRange    The range of the values before conversion
   * @param yFactor        The y factor to apply for conversion
   * @param y              The y value to convert
   * @return               The y value converted to the component's coordinate system...
   */
  private int toScreenY(Insets insets, Rectangle2D.Double valuesRange, double yFactor, double y) {
    // Screen y grows downward, so the offset is taken from the top of the range. The largest y
    // value maps to insets.top and the smallest to insets.top + height * yFactor.
    return insets.top + (int) Math.round((valuesRange.height - Math.abs(y - valuesRange.y)) * yFactor);
  }
  
  /**
   * <p>{@inheritDoc}</p>
   */
  @Override
  public ContextMenu getContextMenu() {
    return contextMenu;
  }
  
  /**
   * <p>{@inheritDoc}</p>
   */
  @Override
  public Color getConnectorColor() {
    return connectorColor;
  }
  
  @Override
  public String getControlTip() {
    return getToolTipText();
  }
  
  /**
   * <p>{@inheritDoc}</p>
   */
  @Override
  public Color getCoordinateAxisColor() {
    return coordinateAxisColor;
  }
  
  /**
   * <p>{@inheritDoc}</p>
   */
  @Override
  public Color getPointColor() {
    return pointColor;
  }
  
  /**
   * <p>{@inheritDoc}</p>
   */
  @Override
  public byte getPointDimension() {
    return pointDimension;
  }
  
  /**
   * <p>{@inheritDoc}</p>
   */
  @Override
  public List<IDoublePoint> getValuePairs() {
    return valuePairs;
  }
  
  /**
   * <p>{@inheritDoc}</p>
   */
  @Override
  public void setConnectorColor(Color value) throws IllegalArgumentException {
    Assertions.assertNotNull("value", value);
    
    java.awt.Color oldValue;
    
    oldValue = connectorColor;
    
    if(!ColorUtilities.areEqual(oldValue, value)) {
      connectorColor = value;
      
      firePropertyChange("connectorColor", oldValue, value);
      repaint();
    }
  }
  
  /**
   * <p>{@inheritDoc}</p>
   */
  @Override
  public void setContextMenu(ContextMenu value) {
    // This compares by reference and does not repaint, because the menu is only used when it is
    // requested.
    if(contextMenu != value) {
      Object oldValue;
      
      oldValue    = contextMenu;
      contextMenu = value;
      
      firePropertyChange("contextMenu", oldValue, value);
    }
  }
  
  @Override
  public void setControlTip(String value) {
    String oldValue;
    
    oldValue = getToolTipText();
    
    if(!ValueUtilities.areEqual(oldValue, value)) {
      setToolTipText(value);
      
      firePropertyChange("controlTip", oldValue, value);
    }
  }
  
  /**
   * <p>{@inheritDoc}</p>
   */
  @Override
  public void setCoordinateAxisColor(Color value) throws IllegalArgumentException {
    Assertions.assertNotNull("value", value);
    
    java.awt.Color oldValue;
    
    oldValue = coordinateAxisColor;
    
    if(!ColorUtilities.areEqual(oldValue, value)) {
      coordinateAxisColor = value;
      
      firePropertyChange("coordinateAxisColor", oldValue, value);
      repaint();
    }
  }
  
  /**
   * <p>{@inheritDoc}</p>
   */
  @Override
  public void setPointColor(Color value) throws IllegalArgumentException {
    Assertions.assertNotNull("value", value);
    
    java.awt.Color oldValue;
    
    oldValue = pointColor;
    
    if(!ColorUtilities.areEqual(oldValue, value)) {
      pointColor = value;
      
      firePropertyChange("pointColor", oldValue, value);
      repaint();
    }
  }
  
  /**
   * <p>{@inheritDoc}</p>
   */
  @Override
  public void setPointDimension(byte value) throws IllegalArgumentException {
    // The dimension is limited to 1 to 9 pixels, so the inset is at most 5 on each side.
    Assertions.assertIsInRange("value", value, ILineChart.MIN_POINT_DIMENSION, ILineChart.MAX_POINT_DIMENSION, new byte[] {});
    
    byte oldValue;
    
    oldValue = pointDimension;
    
    if(oldValue != value) {
      pointDimension = value;
      
      firePropertyChange("pointDimension", oldValue, value);
      
      refresh();
      repaint();
    }
  }
  
  /**
   * <p>{@inheritDoc}</p>
   */
  @Override
  public void setValuePairs(List<IDoublePoint> value) {
    // getValuePairs returns the unsorted list as given, while painting uses only the sorted copy.
    if(!CollectionUtilities.areEqual(valuePairs, value)) {
      valuePairs = value;
      
      if(value == null) {
        sortedValuePairs = null;
      } else {
        // make a new one to avoid modifying the original value list
        sortedValuePairs = new ArrayList<>(value);
        
        Collections.sort(sortedValuePairs, new DoublePointComparator());
      }
      
      // The cached range has to be cleared before repaint, or the new points would be scaled to
      // the old range.
      refresh();
      repaint();
    }
  }
  
  /**
   * <p>{@inheritDoc}</p>
   */
  @Override
  public void setViewable(boolean value) {
    setVisible(value);
  }
}

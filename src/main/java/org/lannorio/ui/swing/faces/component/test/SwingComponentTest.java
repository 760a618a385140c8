/*
 * Test component that draws a fixed 20 by 100 cell grid in a scroll pane, with a column header
 * band above it and a row header band to its left. Only the grid scrolls; both headers listen to
 * the scroll pane's viewport and redraw their lines shifted by the current view position, so they
 * stay aligned with the scrolled grid, and the row header also prints that position. initInstance
 * builds and wires the parts with events suspended, and dispose detaches the header listeners
 * again. All sizes are computed from the cell, grid and header constants rather than from the
 * layout.
 */
package org.lannorio.ui.swing.faces.component.test;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.lannorio.structure.ContentAlignment;
import org.lannorio.structure.StructureDefaults;
import org.lannorio.ui.faces.component.test.IComponentTest;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.swing.app.client.context.ISwingContext;
import org.lannorio.ui.swing.faces.control.AbstractSwingComponent;
import org.lannorio.ui.system.UiUtilities;

public final class SwingComponentTest extends AbstractSwingComponent implements IComponentTest
{
  private final static long serialVersionUID = 1L;

  /**
   * Each cell is 32 by 24 pixels, and cells are separated by grid lines one pixel wide, giving a
   * 33 by 25 pixel pitch.
   */
  private static final Dimension CELL_SIZE             = new Dimension(32, 24);
  private final static int       COLUMN_HEADER_HEIGHT  = 64;
  private static final int       GRID_WIDTH            = 1;
  /**
   * Marks a cached size that has not been computed yet.
   */
  private static final int       INVALID_LAYOUT_VALUE  = -1;                 
  private final static int       NUMBER_OF_COLUMNS     = 20;
  private final static int       NUMBER_OF_ROWS        = 100;
  private final static int       ROW_HEADER_WIDTH      = 64;

  private ColumnHeader  columnHeader;
  private LayoutArea    layoutArea;
  private RowHeader     rowHeader;
  private JScrollPane   scrollPane;
  
  
  
  public SwingComponentTest(IController controller) throws IllegalArgumentException
  {
    super(controller, false);
  }


  @Override
  public void dispose()
  {
    // Unhooks the headers so the viewport no longer notifies them after disposal.
    this.scrollPane.getViewport().removeChangeListener(this.columnHeader);
    this.scrollPane.getViewport().removeChangeListener(this.rowHeader);
    
    suspendEvents();
  }


  @Override
  protected void initInstance(ISwingContext context)
  {
    super.initInstance(context);
    // Events stay suspended while the children are built and added, and command states are
    // refreshed only once everything is in place.
    suspendEvents();

    this.columnHeader = new ColumnHeader();    
    this.columnHeader.setName("columnHeader");
    this.columnHeader.setOpaque(true);
    this.columnHeader.setFocusable(false);

    this.rowHeader = new RowHeader();
    this.rowHeader.setName("rowHeader");
    this.rowHeader.setOpaque(true);
    this.rowHeader.setFocusable(false);

    this.layoutArea = new LayoutArea();
    this.layoutArea.setName("layoutArea");
    this.layoutArea.setOpaque(true);
    this.layoutArea.setFocusable(true);
        
    // The headers are placed with BorderLayout outside the scroll pane, so they are kept in step
    // by the viewport change listeners added below.
    this.scrollPane = new JScrollPane(this.layoutArea);
    this.scrollPane.setName("scrollPane");
    this.scrollPane.setBorder(null);
    this.scrollPane.getViewport().addChangeListener(this.columnHeader);
    this.scrollPane.getViewport().addChangeListener(this.rowHeader);

    setLayout(new BorderLayout());
    add(this.scrollPane, BorderLayout.CENTER);
    add(this.columnHeader, BorderLayout.NORTH);
    add(this.rowHeader, BorderLayout.WEST);    
    
    resumeEvents();
    
    refreshCommandStates();
  }

 
  private static final class ColumnHeader extends JPanel implements ChangeListener
  {
    private final static long serialVersionUID = 1L;

    private int   width      = INVALID_LAYOUT_VALUE;
    private Point location   = StructureDefaults.emptyPoint();
        
    @Override
    public void stateChanged(ChangeEvent e)
    {
      // Stores the viewport's top-left view position; this header uses only its x.
      this.location = ((JViewport)e.getSource()).getViewPosition();
      repaint();
    }
  
    @Override
    public void paint(Graphics g)
    {
      super.paint(g);

      g.setColor(Color.WHITE);
      g.fillRect(0, 0, getWidth(), getHeight());
      g.setColor(Color.LIGHT_GRAY);

      for (int i = 1; i < NUMBER_OF_COLUMNS; i++)
      {
        int x = (i * (CELL_SIZE.width + GRID_WIDTH)) - this.location.x + ROW_HEADER_WIDTH + GRID_WIDTH;
        g.fillRect(x, 0, GRID_WIDTH, getHeight());
      }
      // Bottom border separating the header from the grid.
      g.fillRect(0, getHeight() - GRID_WIDTH, getWidth(), GRID_WIDTH);
    }


    @Override
    public int getHeight()
    {
      // Fixed at 65 pixels regardless of the bounds given by the layout.
      return COLUMN_HEADER_HEIGHT + GRID_WIDTH;
    }


    @Override
    public Dimension getPreferredSize()
    {
      return new Dimension(getWidth(), getHeight());
    }
    
      
    @Override
    public int getWidth()
    {
      if (this.width == INVALID_LAYOUT_VALUE)
      {
        // Cached once: 20 * 33 - 1 + 64 + 1 = 724 pixels, the grid width plus the row header
        // column.
        this.width = (NUMBER_OF_COLUMNS * (CELL_SIZE.width + GRID_WIDTH)) - GRID_WIDTH + ROW_HEADER_WIDTH + GRID_WIDTH;
      }
      return this.width;
    }
  }
  
  
  
  private static final class LayoutArea extends JPanel
  {
    private final static long serialVersionUID = 1L;

    private int height    = INVALID_LAYOUT_VALUE;
    private int width     = INVALID_LAYOUT_VALUE;

    @Override
    public void paintComponent(Graphics g)
    {
      super.paintComponent(g);

      g.setColor(Color.WHITE);
      g.fillRect(0, 0, getWidth(), getHeight());
      g.setColor(Color.LIGHT_GRAY);
    
      for (int i = 1; i < NUMBER_OF_COLUMNS; i++)
      {
        // Lines fall at 33, 66, up to 627; starting at 1 leaves no line at the left edge.
        int x = (i * (CELL_SIZE.width + GRID_WIDTH));
        g.fillRect(x, 0, GRID_WIDTH, getHeight());
      }

      for (int i = 1; i < NUMBER_OF_ROWS; i++)
      {
        int y = (i * (CELL_SIZE.height + GRID_WIDTH));
        g.fillRect(0, y, getWidth(), GRID_WIDTH);
      }
    }
  
  
    @Override
    public int getHeight()
    {
      if (this.height == INVALID_LAYOUT_VALUE)
      {
        // Cached once: 100 * 25 - 1 = 2499 pixels; the preferred size built from this gives the
        // scroll pane its extent.
        this.height = (NUMBER_OF_ROWS * (CELL_SIZE.height + GRID_WIDTH)) - GRID_WIDTH;  
      }
      return this.height;
    }
  
  
    @Override
    public Dimension getPreferredSize()
    {
      return new Dimension(getWidth(), getHeight());
    }


    @Override
    public int getWidth()
    {
      if (this.width == INVALID_LAYOUT_VALUE)
      {
        // Cached once: 20 * 33 - 1 = 659 pixels.
        this.width = (NUMBER_OF_COLUMNS * (CELL_SIZE.width + GRID_WIDTH)) - GRID_WIDTH;
      }
      return this.width;    
    }
  }
  
  
  private static final class RowHeader extends JPanel implements ChangeListener
  {
    private final static long serialVersionUID = 1L;

    private int   height     = INVALID_LAYOUT_VALUE;
    private Point location  = StructureDefaults.emptyPoint();
    
    @Override
    public void stateChanged(ChangeEvent e)
    {
      this.location = ((JViewport)e.getSource()).getViewPosition();
      repaint();
    }
  
    @Override
    public void paint(Graphics g)
    {
      super.paint(g);
      
      g.setColor(Color.WHITE);
      g.fillRect(0, 0, getWidth(), getHeight());
      g.setColor(Color.LIGHT_GRAY);
      
      // Writes the current view position, e.g. "0 x 250", centred in a band one cell high at the
      // top.
      UiUtilities.drawAlignedText
      (
        g, 
        new Rectangle
        (
          0, 
          0, 
          getWidth(), 
          CELL_SIZE.height
        ), 
        this.location.x + " x " + this.location.y,
        ContentAlignment.MiddleCenter
      );
      
      for (int i = 1; i < NUMBER_OF_ROWS; i++)
      {
        int y = (i * (CELL_SIZE.height + GRID_WIDTH)) - this.location.y;
        g.fillRect(0, y, getWidth(), GRID_WIDTH);
      }
      // Right border separating the header from the grid.
      g.fillRect(getWidth() - GRID_WIDTH, 0, GRID_WIDTH, getHeight());
    }
  
    @Override
    public int getHeight()
    {
      if (this.height == INVALID_LAYOUT_VALUE)
      {
        this.height = (NUMBER_OF_ROWS * (CELL_SIZE.height + GRID_WIDTH)) - GRID_WIDTH;
      }
      return this.height;
    }
  
  
    @Override
    public Dimension getPreferredSize()
    {
      return new Dimension(getWidth(), getHeight());
    }
  
    @Override
    public int getWidth()
    {
      // Fixed at 65 pixels, matching the offset the column header adds.
      return ROW_HEADER_WIDTH + GRID_WIDTH;
    }
  }
}

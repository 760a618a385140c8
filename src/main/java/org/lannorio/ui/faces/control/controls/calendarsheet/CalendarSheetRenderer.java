package org.lannorio.ui.faces.control.controls.calendarsheet;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.time.LocalDate;
import java.util.List;

import org.lannorio.app.context.IContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.color.ColorUtilities;
import org.lannorio.date.DateUtilities;
import org.lannorio.date.period.IPeriod;
import org.lannorio.font.FontDefaults;
import org.lannorio.font.FontUtilities;
import org.lannorio.graphics.GraphicsUtilities;
import org.lannorio.model.entity.EntityUtilities;
import org.lannorio.string.StringUtilities;
import org.lannorio.structure.Measure;
import org.lannorio.structure.StructureDefaults;
import org.lannorio.structure.StructureUtilities;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.IGraphicalEditorRenderer;
import org.lannorio.ui.faces.control.controls.calendarsheet.settings.CalendarSheetEditorSettings;
import org.lannorio.ui.faces.control.controls.calendarsheet.temporalresolutiongridcalculator.DayGridCalculator;
import org.lannorio.ui.faces.control.controls.calendarsheet.temporalresolutiongridcalculator.ITemporalResolutionGridCalculator;
import org.lannorio.ui.faces.control.controls.calendarsheet.temporalresolutiongridcalculator.MonthGridCalculator;
import org.lannorio.ui.faces.control.controls.calendarsheet.temporalresolutiongridcalculator.QuarterGridCalculator;
import org.lannorio.ui.faces.control.controls.calendarsheet.temporalresolutiongridcalculator.WeekGridCalculator;
import org.lannorio.ui.faces.control.controls.calendarsheet.temporalresolutiongridcalculator.YearGridCalculator;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.ICalendarSheetColumn;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.ICalendarSheetPeriod;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.ICalendarSheetRow;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.ICalendarSheetValue;
import org.lannorio.ui.renderer.AbstractStatefulGuiRenderer;
import org.lannorio.ui.system.UiUtilities;
import org.lannorio.value.Assertions;
import org.lannorio.value.event.PropertyUpdatedEvent;
import org.lannorio.value.key.IKey;

/**
 * A renderer for calendar sheet-values.
 */
public final class CalendarSheetRenderer extends
		AbstractStatefulGuiRenderer<ICalendarSheetValue> implements
		IGraphicalEditorRenderer<CalendarSheetEditorSettings, ICalendarSheetValue> {

	/* (Non-Javadoc)
	 * @see java.io.Serializable
	 */
	private static final long serialVersionUID = 1L;
	
	/** Used to make the initialization of {@link #rowHeaders} reliable. */
	private static final Boolean INVALID_COLUMN_HEADER = null;
	
	/* 
	 * Constants used for rendering row or column headers, thus public.
	 */
	/** The text marking a day in a week column header. */
	public static final String DAY_DOT = ".";
	/** The divider between dates in week interval column headers. */
	public static final String WEEK_INTERVAL_DIVIDER = "-";
	
	/** All {@link ICalendarSheetPeriod}s of this sheet. */
	private IIndexedList<IKey, ICalendarSheetPeriod> allCalendarSheetPeriods;
	
	/** Cached column header row count. */
	private int columnHeaderRowCount;
	
	/** Cached column width. */
	private int columnWidth;
	
	/** Cell paddings. */
	private Insets cellPaddings;
	
	/** The currently displayed period. */
	private IPeriod<LocalDate> displayPeriod;
	
	/** Cached drawing area size. */
	private Dimension drawingAreaSize;
	
	/** The font the texts in this {@link CalendarSheetRenderer} are rendered with. */
	private Font font;
	
	/** The grid calculator used to calculate grid entries based on dates. */
	private ITemporalResolutionGridCalculator gridCalculator;

	/** Cached grid width. */
	private int gridWidth;
	
	/** The minimum column's width. */
	private Measure minimumColumnWidth;
	
	/** Cached preferred size. */
	private Dimension preferredSize;
	
	/** Cached row count. */
	private int rowCount;
	
	/** <code>true</code> if row headers are necessary. */
	private Boolean rowHeaders;

	/** Cached row headers width. */
	private int rowHeadersWidth;

	/** Cached row height. */
	private int rowHeight;

	/** The settings for this {@link CalendarSheetEditorSettings}-renderer. */
	private CalendarSheetEditorSettings settings;

	/** The {@link #font} zoomed with the {@link #settings}' zoom level. */
	private Font zoomedFont;

	/* The local constructors. */
	
	/**
	 * Creates a renderer without a context.
	 */
	public CalendarSheetRenderer()
	{
		super();
	}

	/**
	 * Creates a renderer in the specified context.
	 *
	 * @param	uiContext	The {@link IUIContext} to create the renderer in.
	 *
	 * @throws	IllegalArgumentException	In case the arguments are invalid.
	 */
	public CalendarSheetRenderer(IUIContext uiContext) throws IllegalArgumentException
	{
		super(uiContext, ICalendarSheetValue.class, false);
	}
	
	/* The local methods. */
	
	/**
	 * @return	<code>true</code> if row headers are necessary.
	 */
	public boolean areRowHeadersNecessary()
	{
		// The null sentinel means "not yet computed". Without a value it stays null, so the check
		// runs again on the next call once a value exists. After one evaluation the result is kept
		// until refreshState() resets the sentinel.
		if ((rowHeaders == INVALID_COLUMN_HEADER) && (value != null))
		{
			rowHeaders = Boolean.FALSE;
			
			for (ICalendarSheetRow currentRow : CollectionUtilities.toSafeCollection(value.getRows()))
			{
				if (StringUtilities.hasContent(currentRow.getText()))
				{
					// A single row with header text is enough to need the row header column, so
					// the scan stops there.
					rowHeaders = Boolean.TRUE;
					break;
				}
			}
		}
		
		// Without a value the flag is still the null sentinel, and it is reported as false.
		return (rowHeaders == null) ? false : rowHeaders;
	}
	
	/**
	 * Calculates this calendar sheet's column width.
	 * 
	 * @param g The {@link Graphics} to calculate the column width in.
	 * 
	 * @return The column width in pixels.
	 */
	private int calculateColumnWidth(Graphics g)
	{
		// -1 is also the "not cached" marker in getColumnWidth(), so without a value the width is
		// recalculated on every call.
		int result = -1;
		
		if (value != null)
		{
			result = gridCalculator.calculateInnerColumnWidth(g);

			/* Add the paddings. */
			result = cellPaddings.left + result + cellPaddings.right;
		}
		
		/* If a minimum width has been specified, let the calculated width not fall below it. */
		if (minimumColumnWidth != null)
		{
			/* Use the 'my' zoomed font for there is no element to yet retrieve the font from. */
			int currentMinimumColumnWidth = StructureUtilities.toInt(minimumColumnWidth, zoomedFont, result);
			// Without a value the calculated result is -1, so the minimum width alone decides.
			result = Math.max(currentMinimumColumnWidth, result);
		}
		
		return result;
	}
	
	/**
	 * Calculates this {@link CalendarSheetRenderer}'s column header row count.
	 * 
	 * @return	The column header row count.
	 */
	private int calculateColumnHeaderRowCount()
	{
		int result;
		
		if (value == null)
		{
			result = 0;
		}
		else
		{
			result = gridCalculator.getColumnHeaderRowCount();
		}
		
		return result;
	}
	
	/**
	 * Calculates the size of this {@link CalendarSheetRenderer}.
	 *
	 * @return	The size of this {@link CalendarSheetRenderer}.
	 */
	private Dimension calculatePreferredSize()
	{
		Dimension result = StructureDefaults.emptyDimension();
		
		if (value != null)
		{
			// A 1x1 image gives a Graphics for font measuring when no component Graphics is at
			// hand.
			Graphics graphics = GraphicsUtilities.createCompatibleTranslucentImage(1, 1).getGraphics();
			
			/* Calculate the bar content's dimensions. */
			result.width = getColumnCount() * (getColumnWidth(graphics) + gridWidth) - gridWidth;
			result.height = getRowCount() * (getRowHeight(graphics) + gridWidth) - gridWidth;
			graphics.dispose();
		}
		
		return result;
	}
	
	/**
	 * Calculates this sheet's row count.
	 * 
	 * @return This sheet's row count.
	 */
	private int calculateRowCount()
	{
		int result = -1;
		
		if (value != null)
		{
			// -1 here is the "not cached" marker in getRowCount(), so without a value the count is
			// recalculated on every call.
			result = CollectionUtilities.countItems(value.getRows());
		}
		
		return result;
	}
	
	/**
	 * Calculates this calendar sheet's row headers width.
	 * 
	 * @param g The {@link Graphics} to calculate the row headers width in.
	 * 
	 * @return The row headers width in pixels.
	 */
	private int calculateRowHeadersWidth(Graphics g)
	{
		int result = -1;
		
		if (value != null)
		{
			/* Determine the maximum text extent of all row headers. */
			for (ICalendarSheetRow currentRow : CollectionUtilities.toSafeCollection(value.getRows()))
			{
				result = Math.max(
						result, 
						FontUtilities.calculateSize(
								(currentRow.getFont() == null) ? zoomedFont : toZoomedFont(currentRow.getFont()), 
								currentRow.getText(), 
								g).width);
			}
			
			// The result stays -1 only when there are no rows at all. Rows whose text is empty
			// still give a measured width, and padding is added to it.
			if (result == -1)
			{
				/* If there are no row headers, just use a column width of zero. */
				result = 0;
			}
			else
			{
				/* Add the paddings. */
				result = cellPaddings.left + result + cellPaddings.right;
			}
		}
		
		return result;
	}
	
	/**
	 * Calculates this calendar sheet's row height.
	 * 
	 * @param g The {@link Graphics} to calculate the row height in.
	 * 
	 * @return The row height in pixels.
	 */
	private int calculateRowHeight(Graphics g)
	{
		int result = -1;
		
		if (value != null)
		{
			// A single bar glyph is measured to get the zoomed font's line height independent of
			// any row text.
			result = FontUtilities.calculateSize(zoomedFont, "|", g).height;

			/* Add the paddings. */
			result = cellPaddings.top + result + cellPaddings.bottom;
		}
		
		return result;
	}
	
	/**
	 * Sets each period's parent to the row containing it.
	 * 
	 * @param value The {@link ICalendarSheetValue} to correct.
	 */
	public void correctMissingBackwardReferences(ICalendarSheetValue value)
	{
		if (value != null)
		{
			for (ICalendarSheetRow currentRow : CollectionUtilities.toSafeCollection(value.getRows()))
			{
				for (ICalendarSheetPeriod currentCalendarSheetPeriod : CollectionUtilities.toSafeCollection(currentRow.getPeriods()))
				{
					currentCalendarSheetPeriod.setParent(currentRow);
				}
			}
		}
	}
	
	/* (Non-Javadoc)
	 * @see AbstractGuiRenderer#initInstance(org.lannorio.app.context.IContext)
	 */
	@Override
	protected void initInstance(IContext context)
	{
		super.initInstance(context);
		
		// Settings must exist before refreshState(), which reads the cell padding, grid width and
		// zoom level from them.
		settings = context.getTypeContext().getTypeDefinition(CalendarSheetEditorSettings.class).createInstance(true, true);
		
		/* Initialize the state-relevant properties. */
		refreshState();
	}	

	/* (Non-Javadoc)
	 * @see AbstractStatefulGuiRenderer#refreshState()
	 */
	@Override
	public void refreshState()
	{
		// Every cache is reset to its "not computed" marker (-1 or null), which the lazy getters
		// check.
		allCalendarSheetPeriods = null;
		int allInsets = settings.getCellPadding();
		cellPaddings = new Insets(allInsets, allInsets, allInsets, allInsets);
		columnWidth = -1;
		// The display period is snapped to the value's temporal resolution, so it covers whole
		// days, weeks, months, quarters or years.
		displayPeriod = (value == null) ? null : DateUtilities.toTemporalResolutionPeriod(value.getTemporalResolution(), value.getStart(), value.getEnd());
		drawingAreaSize = null;
		font = (font == null) ? FontDefaults.DEFAULT_FONT : font; 
		if (value == null)
		{
			gridCalculator = null;
		}
		else
		{
			// The calculator is chosen by the value's temporal resolution and is bound to this
			// renderer to read its sizes.
			switch (value.getTemporalResolution())
			{
			case Day:
				gridCalculator = new DayGridCalculator(this);
				break;
			case Month:
				gridCalculator = new MonthGridCalculator(this);
				break;
			case Quarter:
				gridCalculator = new QuarterGridCalculator(this);
				break;
			case Week:
				gridCalculator = new WeekGridCalculator(this);
				break;
			case Year:
				gridCalculator = new YearGridCalculator(this);
				break;
			default:
				break;
			}
		}
		gridWidth = settings.getGridWidth();
		columnHeaderRowCount = -1;
		preferredSize = null;
		rowCount = -1;
		// Restoring the sentinel makes areRowHeadersNecessary() scan the rows again.
		rowHeaders = INVALID_COLUMN_HEADER;
		rowHeadersWidth = -1;
		rowHeight = -1;
		
		// The zoomed font depends on the current settings' zoom level, so it is recomputed on
		// every refresh.
		zoomedFont = toZoomedFont(font);
		
		// The superclass refresh runs last, after all local caches have been reset.
		super.refreshState();
	}

	/**
	 * Renders the column headers of this {@link CalendarSheetRenderer}.
	 * 
	 * @param g The {@link Graphics} to render the column headers with.
	 * @param xOffset The x-offset of the graphics drawing area.
	 * 
	 */
	public void renderColumnHeaders(Graphics g, int xOffset)
	{
		if (value != null)
		{
			int columnHeaderRowCount = gridCalculator.getColumnHeaderRowCount();
			
			/* Fill an area between the column header fillings - in case one of them is translucent. */
			Color backgroundColor = settings.getBackgroundColor();
			/* The grid color to use for grid filling. */
			Color gridColor = settings.getGridColor();

			/* Render the header rows. */
			for (int iCurrentRow=0; iCurrentRow < columnHeaderRowCount; iCurrentRow++)
			{
				// Header rows are drawn first. The corner fill below then covers header elements
				// that were scrolled left into the row header area.
				renderColumnHeaderRow(g, xOffset, iCurrentRow, gridCalculator.getColumnHeaderRow(g, iCurrentRow));
			}
			
			g.setColor(backgroundColor);
			// The top-left corner where the row header column meets the column header rows.
			g.fillRect(0, 0, getRowHeadersWidth(g), getColumnHeadersHeight(g));
			
			/* Fill up the columns separating the rows from the drawable area. */
			g.setColor(gridColor);
			/* The part of the rows separating the column header area from the row header area. */
			int x = getRowHeadersWidth(g) - gridWidth;
			// The vertical separator is drawn only when the row header column is wider than one
			// grid line.
			if (x > 0)
			{
				g.fillRect(getRowHeadersWidth(g), 0, gridWidth, getColumnHeadersHeight(g));
			}
			/* The part of the columns separating the column header area from the period area. */
			g.fillRect(0, getColumnHeadersHeight(g), getRowHeadersWidth(g), gridWidth);
		}
	}

	/**
	 * Renders the internal columns, if any.
	 * 
	 * @param g The {@link Graphics} to render the columns with.
	 */
	public void renderColumns(Graphics g)
	{
		if ((value != null) && CollectionUtilities.hasContent(value.getColumns()))
		{
			int columnWidth = getColumnWidth(g);
			Object originalRenderingHints = null;
			int rowCount = getRowCount();
			int rowHeight = getRowHeight(g);
			int x;
			// Coloured columns start one row plus one grid line below the top.
			int y = rowHeight + gridWidth;
			int numberOfRows = rowCount + getColumnHeaderRowCount();
			// The height spans the data rows plus the column header rows, less the trailing grid
			// line.
			int columnHeight = (numberOfRows * (rowHeight + gridWidth) - gridWidth);
			
			/* Backup the current color. */
			Color originalColor = g.getColor();
			
			// The antialiasing hint is restored afterwards only if it was non-null before.
			originalRenderingHints = ((Graphics2D)g).getRenderingHint(RenderingHints.KEY_ANTIALIASING);
			
			/* Smooth the colored columns' contour. */
			((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			
			for (ICalendarSheetColumn currentColumn : value.getColumns())
			{
				/* Prepare to fill the desired column's background. */
				g.setColor(currentColumn.getColor());

				/* Calculate the index of the column to be rendered in this column's background color. */
				int columnIndex = gridCalculator.calculateColumnIndex(currentColumn.getDate());
				
				/* Render the column's background. */
				x = columnIndex * (columnWidth + gridWidth);
				g.fillRect(x, y, columnWidth, columnHeight);
				x += columnWidth + gridWidth;
			}
			
			/* Reset the color. */
			g.setColor(originalColor);
			
			if (originalRenderingHints != null)
			{
				((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, originalRenderingHints);
			}
		}
	}
	
	/**
	 * Renders this {@link CalendarSheetRenderer}'s grid.
	 * 
	 * @param g The {@link Graphics} to render the grid on.
	 */
	public void renderGrid(Graphics g)
	{
		if (settings.isGridVisible() && (value != null))
		{
			/* To speed things up, pre-calculate width and height. */
			int columnCount = getColumnCount(), columnWidth = getColumnWidth(g);
			Object originalRenderingHints = null;
			int rowCount = getRowCount();
			int rowHeight = getRowHeight(g);
			/* If grid is visible, fill up with grid color. */
			Color gridColor = settings.getGridColor();
			
			/* Backup the current color. */
			Color originalColor = g.getColor();
			
			originalRenderingHints = ((Graphics2D)g).getRenderingHint(RenderingHints.KEY_ANTIALIASING);
			
			g.setColor(gridColor);

			/* Render all vertical grid lines. */
			((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			int gridHeight = (rowCount * (rowHeight + this.gridWidth) - this.gridWidth);
			int x = 0;
			// Only columnCount - 1 separators are drawn, none at the outer edges. With 3 columns
			// 40 wide and a grid of 2, lines fall at x = 40 and x = 82.
			for (int iCurrentColumn=0; iCurrentColumn < columnCount - 1; iCurrentColumn++)
			{
				x += columnWidth;
				g.fillRect(x, 0, this.gridWidth, gridHeight);
				x += this.gridWidth;
			}
				
			/* Render all horizontal grid lines. */
			int gridWidth = (columnCount * (columnWidth + this.gridWidth) - this.gridWidth);
			int y = 0;
			for (int iCurrentRow=0; iCurrentRow < rowCount - 1; iCurrentRow++)
			{
				y += rowHeight;
				g.fillRect(0, y, gridWidth, this.gridWidth);
				y += this.gridWidth;
			}
			
			/* Reset the color. */
			g.setColor(originalColor);
			
			if (originalRenderingHints != null)
			{
				((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, originalRenderingHints);
			}
		}
	}
	
	/**
	 * Renders the column header row with the specified index.
	 * 
	 * @param g	The {@link Graphics} to render the column header row in.
	 * @param xOffset	The x-offset to use for rendering this {@link CalendarSheetRenderer row header}.
	 * @param rowIndex	The index to render the specified {@link ITemporalResolutionGridCalculator.ColumnHeaderRow} at.
	 * @param columnHeaderRow	The row to render.
	 */
	private void renderColumnHeaderRow(Graphics g, int xOffset, int rowIndex, ITemporalResolutionGridCalculator.ColumnHeaderRow columnHeaderRow)
	{
		if ((columnHeaderRow != null) && CollectionUtilities.hasContent(columnHeaderRow.elements))
		{
			/* The rendering hints to restore afterwards. */
			Object originalRenderingHints = null;
			/* The height of a column header row. */
			int rowHeight = getRowHeight(g);
			Color backgroundColor = settings.getBackgroundColor();
			/* The grid color to use for grid filling. */
			Color gridColor = settings.getGridColor();
			/* The text color to be used when rendering the column header. */
			Color textColor = ColorUtilities.setAlpha(settings.getColumnHeaderColor(), columnHeaderRow.textOpacity);
			Font textFont = zoomedFont;
			int xOffsetToUse;
			if (areRowHeadersNecessary())
			{
				// Elements start after the row header column and its separator, shifted left by
				// the horizontal scroll offset.
				xOffsetToUse = getRowHeadersWidth(g) + gridWidth - xOffset;
			}
			else
			{
				xOffsetToUse = (-1 * xOffset); 
			}
			
			/* The y-position of the upper margin of the current column header row. */
			int y = (rowHeight + gridWidth) * rowIndex; 

			/* Backup the current color, font. */
			Color originalColor = g.getColor();
			Font originalFont = g.getFont();
			
			originalRenderingHints = ((Graphics2D)g).getRenderingHint(RenderingHints.KEY_ANTIALIASING);
			
			/* Smooth the colored columns' contour. */
			((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			
			/* Only draw columns for the decisive header row. */
			if (columnHeaderRow.decisiveHeaderRow)
			{
				for (ICalendarSheetColumn currentColumn : CollectionUtilities.toSafeCollection(value.getColumns()))
				{
					g.setColor(currentColumn.getColor());
					
					/* Calculate the index of the column to be rendered in this column's background color. */
					int columnIndex = gridCalculator.calculateColumnIndex(currentColumn.getDate());
				
					/* Render the column's background. */
					int x = columnIndex * (columnWidth + gridWidth);
					g.fillRect(xOffsetToUse + x, y, columnWidth, rowHeight);
					x += columnWidth + gridWidth;
				}
			}
			
			g.setFont(textFont);
			
			/* Render the text for each calendar sheet column header element. */
			for (ITemporalResolutionGridCalculator.ColumnHeaderRowElement currentElement : columnHeaderRow.elements)
			{
				// Element x positions are relative to the grid, so the header offset is added
				// here.
				Rectangle bounds = new Rectangle(xOffsetToUse + currentElement.x, y, currentElement.width, rowHeight);
				if (columnHeaderRow.drawColumnsInAlternatingContrasts)
				{
					g.setColor(ColorUtilities.createContrastingGrey(backgroundColor, currentElement.contrast, true));
					g.fillRect(bounds.x, bounds.y, bounds.width, bounds.height);
				}
				g.setColor(textColor);
				UiUtilities.drawAlignedText(g, bounds, currentElement.text, columnHeaderRow.textAlignment, cellPaddings);
				// The separator sits one grid width left of each element. It is skipped when it
				// would start left of the drawing origin.
				bounds.x -= gridWidth;
				bounds.width = gridWidth;
				if (bounds.x >= 0)
				{
					g.setColor(gridColor);
					g.fillRect(bounds.x, bounds.y, bounds.width, bounds.height);
				}
			}
			
			/* The current row's grid part below the column header. */
			g.setColor(gridColor);
			// The line under the header row starts one grid width early so it joins the vertical
			// separator before the first element.
			g.fillRect(xOffsetToUse - gridWidth, (rowIndex + 1) * (rowHeight + gridWidth) - gridWidth, getDrawingAreaSize(g).width + gridWidth, gridWidth);
			
			/* Reset the colors. */
			g.setColor(originalColor);
			g.setFont(originalFont);
			
			if (originalRenderingHints != null)
			{
				((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, originalRenderingHints);
			}
		}
	}

	/**
	 * Renders the {@link ICalendarSheetPeriod CalendarSheetPeriods}' for this {@link CalendarSheetRenderer}.
	 * 
	 * @param g The {@link Graphics} to render the periods with.
	 */
	public void renderPeriods(Graphics g)
	{
		if ((value != null) && CollectionUtilities.hasContent(value.getRows()))
		{
			/* To speed things up, pre-calculate everything that makes sense. */
			int columnCount = getColumnCount();
			int columnWidth = getColumnWidth(g);
			int rowHeight = getRowHeight(g);
			
			/* The y-position of the upper border of the row currently being rendered. */
			int y = 0;
			/* To speed things up prefetched the zoom level. */
			short zoomLevel = settings.getZoomLevel();
			
			/* Backup the current color. */
			Color originalColor = g.getColor();
			
			Color backgroundColor = settings.getBackgroundColor();
			Color rowHeaderColor = settings.getRowHeaderColor();
			/* The size of a 'cell' to be used with bars. */
			Dimension cellSize = new Dimension(columnWidth, rowHeight);
			
			g.setColor(rowHeaderColor);
			
			for (ICalendarSheetRow currentRow : value.getRows())
			{
				for (ICalendarSheetPeriod currentCalendarSheetPeriod : CollectionUtilities.toSafeCollection(currentRow.getPeriods()))
				{
					boolean drawPeriod = true;
					/* The period's start column index. */
					int startColumnIndex = gridCalculator.calculateStartColumnIndex(currentCalendarSheetPeriod);
					/* The period's end column index. */
					int endColumnIndex = gridCalculator.calculateEndColumnIndex(currentCalendarSheetPeriod);
					
					// A column index of -1 marks a date outside the displayed columns. A missing
					// start is clamped to column 0 and a missing end to the last column. When both
					// are missing, the period is not drawn.
					if (startColumnIndex == -1)
					{
						if (endColumnIndex == -1)
						{
							/* If both column indices are out of displayed bounds, the current period cannot be drawn. */
							drawPeriod = false;
						}
						else
						{
							/* As the start cannot be displayed anymore, fit it all the way to the period's end. */
							startColumnIndex = 0;
						}
					}
					else if (endColumnIndex == -1)
					{
						/* As the end cannot be displayed anymore, fit it all the way to the last column. */
						endColumnIndex = columnCount - 1;
					}
					
					/* Render the current period if it is to be drawn. */
					if (drawPeriod)
					{
						/* The width of the period to be rendered. */
						int periodWidth = (endColumnIndex - startColumnIndex + 1) * (columnWidth + gridWidth) - gridWidth;
						/* The period's left border's x-position. */
						int x = startColumnIndex * (columnWidth + gridWidth);
	
						/* The period's rendering bounds. */
						Rectangle bounds = new Rectangle(x, y, periodWidth, rowHeight);
							
						/* Paint the current period using its specific renderer. */
						currentCalendarSheetPeriod.paint(g, bounds, zoomLevel, cellSize, gridWidth, cellPaddings, zoomedFont, backgroundColor, displayPeriod);
					}
				}
				
				/* Set up the y-position for the next row. */
				y += rowHeight + gridWidth;
			}
			
			/* Restore the original color. */
			g.setColor(originalColor);
		}
	}

	/**
	 * Renders the row headers of this {@link CalendarSheetRenderer}.
	 * 
	 * @param g The {@link Graphics} to render the row headers with.
	 * 
	 * @param yOffset The y-offset to use for adjusting the rendered rows' upper borders' y-position.
	 * 
	 */
	public void renderRowHeaders(Graphics g, int yOffset)
	{
		if (value != null)
		{
			/* To speed things up, pre-calculate width and height. */
			Object originalRenderingHints = null;
			int rowHeadersWidth = getRowHeadersWidth(g);
			int rowHeight = getRowHeight(g);
			/* The y-position of the upper border of the row currently being rendered. */
			int y = 0;
			/* To speed things up prefetch the zoom level. */
			short zoomLevel = settings.getZoomLevel();
			
			/* The grid color to use for grid filling. */
			Color gridColor = settings.getGridColor();
			/* The row header color. */
			Color rowHeaderColor = settings.getRowHeaderColor();
			
			/* Backup the current color, font. */
			Color originalColor = g.getColor();
			Font originalFont = g.getFont();
			
			originalRenderingHints = ((Graphics2D)g).getRenderingHint(RenderingHints.KEY_ANTIALIASING);
			
			for (ICalendarSheetRow currentRow : CollectionUtilities.toSafeCollection(value.getRows()))
			{
				// Row headers scroll vertically with the sheet, so the offset is subtracted from
				// each row's y.
				Rectangle rectangle = new Rectangle(0, y - yOffset, rowHeadersWidth, rowHeight);
				/* Paint the grid before the current row's rectangle. */
				if (y > 0)
				{
					g.setColor(gridColor);
					g.fillRect(0, y - yOffset - gridWidth, rowHeadersWidth, gridWidth);
				}
				
				/* Paint the row header. */
				currentRow.paint(g, rectangle, zoomLevel, cellPaddings, zoomedFont, rowHeaderColor);
				
				/* Set up the y-position for the next row. */
				y += rowHeight + gridWidth;
			}
			
			/* Paint the grid right of the row headers. */
			int rowHeadersHeight = getRowCount() * (rowHeight + gridWidth) - gridWidth;
			g.setColor(gridColor);
			// The vertical separator spans only the row bands, shifted by the same vertical
			// offset.
			g.fillRect(rowHeadersWidth, 0 - yOffset, gridWidth, rowHeadersHeight);

			/* Restore the color, font. */
			g.setColor(originalColor);
			g.setFont(originalFont);
			
			if (originalRenderingHints != null)
			{
				((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, originalRenderingHints);
			}
		}
	}
	
	/* (Non-Javadoc)
	 * @see AbstractGuiRenderer#toString()
	 */
	@Override
	public String toString()
	{
		return DateUtilities.encode(displayPeriod);
	}

	/**
	 * Zooms the specified <code>font</code> with this renderer's settings' zoom level.
	 *
	 * @param font	The {@link Font} to zoom.
	 *
	 * @return	The zoomed font.
	 */
	private Font toZoomedFont(Font font)
	{
		return FontUtilities.toZoomedFont(font, getEditorSettings().getZoomLevel());
	}
	
	/** @return All {@link ICalendarSheetPeriod}s of this sheet. */
	public IIndexedList<IKey, ICalendarSheetPeriod> getAllCalendarSheetPeriods()
	{
		// The list is filled lazily and only while it is empty. refreshState() nulls it so it is
		// rebuilt for a new value.
		if (!CollectionUtilities.hasContent(allCalendarSheetPeriods) && (value != null))
		{
			for (ICalendarSheetRow currentRow : CollectionUtilities.toSafeCollection(value.getRows()))
			{
				for (ICalendarSheetPeriod currentCalendarSheetPeriod : CollectionUtilities.toSafeCollection(currentRow.getPeriods()))
				{
					allCalendarSheetPeriods = CollectionUtilities.addItems(allCalendarSheetPeriods, currentCalendarSheetPeriod);
				}
			}
		}
		
		return allCalendarSheetPeriods;
	}
	
	/**
	 * Determines the <code>contentArea</code> belonging to the specified <code>calendarSheetPeriod</code>.
	 * 
	 * @param g The {@link Graphics} to determine this <code>calendarSheetPeriod</code>'s <code>contentArea</code> with.
	 * 
	 * @param calendarSheetPeriod The {@link ICalendarSheetPeriod} to determine the <code>contentArea</code> for.
	 * 
	 * @return The <code>contentArea</code> belonging to the specified <code>calendarSheetPeriod</code>, 
	 * 	<code>null</code> if the calendar's displayed period does not intersect the <code>calendarSheetPeriod</code>,
	 * 	or if this {@link CalendarSheetRenderer} has no value.
	 */
	public Rectangle getBounds(Graphics g, ICalendarSheetPeriod calendarSheetPeriod)
	{
		Rectangle result = null;
		
		// Null is returned when there is no value or when the period lies entirely outside the
		// displayed range.
		if ((value != null) && DateUtilities.areLocalDatePeriodsIntersecting(displayPeriod, calendarSheetPeriod))
		{
			int columnWidth = getColumnWidth(g);
			int rowHeight = getRowHeight(g);

			/* The first displayed date of the period and its column. */
			LocalDate startToBeUsed = DateUtilities.max(displayPeriod.getStart(), calendarSheetPeriod.getDisplayPeriod().getStart());
			int startColumnIndex = gridCalculator.calculateColumnIndex(startToBeUsed); 
			/* The height of the subject area. */
			int height = rowHeight;

			/* The width of the subject area. */
			LocalDate endToBeUsed = DateUtilities.min(displayPeriod.getEnd(), calendarSheetPeriod.getDisplayPeriod().getEnd());
			int endColumnIndex = gridCalculator.calculateColumnIndex(endToBeUsed); 
			int numberOfColumns = endColumnIndex - startColumnIndex + 1;
			// This is the same as n * (columnWidth + gridWidth) - gridWidth. With 3 columns 40
			// wide and a grid of 1: 120 + 2 = 122.
			int width = numberOfColumns * columnWidth + (numberOfColumns - 1) * gridWidth;
			
			/* The x-position of the subject area's left border; this is the column area's left border. */
			int x = startColumnIndex * (columnWidth + gridWidth); 

			if (CollectionUtilities.hasContent(value.getRows()))
			{
				// The row index comes from the period's parent reference, which setValue()
				// establishes through correctMissingBackwardReferences().
				int rowIndex = value.getRows().indexOf(calendarSheetPeriod.getParent());
				
				/* The y-position of the subject area's top border; this is the row area's top border. */
				int y = rowIndex * (rowHeight + gridWidth);
				
				/* Create the result from all the calculated data. */
				result = new Rectangle(x, y, width, height);
			}
			else
			{
				result = null;
			}
		}
		
		return result;
	}
	
	/** @return The size of an element's cells. */
	public Dimension getCellsSize(Graphics g)
	{
		Dimension result;
		int height = getRowHeight(g);
		int width = getColumnWidth(g);
		
		// -1 marks a missing value, so no cell size can be given.
		if ((height == -1) || (width == -1))
		{
			result = null;
		}
		else
		{
			result = new Dimension(width, height);
		}
		
		return result;
	}
	
	/** @see ITemporalResolutionGridCalculator#getColumnCount() */
	public int getColumnCount()
	{
		// This delegates to the grid calculator, which exists only while a value is set.
		return gridCalculator.getColumnCount();
	}
	
	/** @return The column header row count. */
	public int getColumnHeaderRowCount()
	{
		if (columnHeaderRowCount == -1)
		{
			columnHeaderRowCount = calculateColumnHeaderRowCount();
		}
		
		return columnHeaderRowCount;
	}
	
	/** @return The column headers' height in pixels. */
	public int getColumnHeadersHeight(Graphics g)
	{
		// Header rows use the data row height. With 2 header rows 20 high and a grid of 1: 2 * 21
		// - 1 = 41.
		return (getColumnHeaderRowCount() * (getRowHeight(g) + gridWidth) - gridWidth);
	}
	
	/** 
	 * @see ITemporalResolutionGridCalculator#getColumnPeriod(Graphics, int) 
	 */
	public IPeriod<LocalDate> getColumnPeriod(Graphics g, int x)
	{
		return gridCalculator.getColumnPeriod(g, x);
	}
	
	/** @see #calculateColumnWidth(Graphics) */
	public int getColumnWidth(Graphics g)
	{
		/* PERFORMANCE KPI:
		 * 
		 * On grids with many columns, determining the column width
		 * again and again could have a noticable impact on responsiveness. We therefore
		 * cache this value.
		 */
		
		if (columnWidth == -1)
		{
			columnWidth = calculateColumnWidth(g);
		}
		
		return columnWidth;
	}

	/**
	 * Returns this {@link CalendarSheetRenderer}'s display period.
	 * 
	 * @return this {@link CalendarSheetRenderer}'s display period.
	 * 	<code>null</code> iff this {@link CalendarSheetRenderer} does not have
	 * 	any display period yet - e.g. it has no value.
	 */
	public IPeriod<LocalDate> getDisplayPeriod()
	{
		return displayPeriod;
	}
	
	/** @return The size of all drawable elements of this {@link ICalendarSheetValue}. */
	public Dimension getDrawingAreaSize(Graphics g)
	{
		/* PERFORMANCE KPI:
			 * 
			 * To improve responsiveness we cache this size.
			 */
			
			if (drawingAreaSize == null)
			{
				// This is the same cell-plus-separator formula as calculatePreferredSize(). It is
				// cached until refreshState().
				int width = getColumnCount() * (getColumnWidth(g) + gridWidth) - gridWidth;
				int height = getRowCount() * (getRowHeight(g) + gridWidth) - gridWidth;
				
				drawingAreaSize = new Dimension(width, height);
			}
			
			return drawingAreaSize;
	}

	/* (Non-Javadoc)
	 * @see IGraphicalEditorRenderer#getEditorSettings()
	 */
	@Override
	public CalendarSheetEditorSettings getEditorSettings()
	{
		return settings;
	}
	
	/** @return The font the texts are rendered with. */
	public Font getFont()
	{
		return font;
	}

	/** @return The gird width. */
	public int getGridWidth()
	{
		return gridWidth;
	}

	/** @return The minimum column's width. */
	public Measure getMinimumColumnWidth()
	{
		return minimumColumnWidth;
	}

	/** @return The size for this {@link CalendarSheetRenderer} dimensions. */
	@Override
	public Dimension getPreferredSize()
	{
		/* PERFORMANCE KPI:
		 * 
		 * To improve responsiveness we cache this size.
		 */
		
		if (preferredSize == null)
		{
			// The cache is cleared by refreshState(), so settings, font or value changes that
			// refresh are picked up.
			preferredSize = calculatePreferredSize();
		}
				
		return preferredSize;
	}
	
	/** @return This sheet's row count. */
	public int getRowCount()
	{
		if (rowCount == -1)
		{
			rowCount = calculateRowCount();
		}
		
		return rowCount;
	}
	
	/** @return The row headers' width in pixels. */
	public int getRowHeadersWidth(Graphics g)
	{
		/* PERFORMANCE KPI:
		 * 
		 * In object-rich sheets, calculating this value could have
		 * a perceivable impact on responsiveness. To keep responsiveness 
		 * high, we cache this value.
		 */
		
		if (rowHeadersWidth == -1)
		{
			rowHeadersWidth = calculateRowHeadersWidth(g);
		}
		
		return rowHeadersWidth;
	}
	
	/** @return The row height in pixels. */
	public int getRowHeight(Graphics g)
	{
		/* PERFORMANCE KPI:
		 * 
		 * In object-rich sheets, calculating this value could have
		 * a perceivable impact on responsiveness. To keep responsiveness 
		 * high, we cache this value.
		 */
		
		if (rowHeight == -1)
		{
			rowHeight = calculateRowHeight(g);
		}
		
		return rowHeight;
	}
	
	/** @return The top-most, visible {@link ICalendarSheetPeriod} to the specified <code>(x, y)</code>. */
	public ICalendarSheetPeriod getVisiblePeriodAt(Graphics g, int x, int y)
	{
		ICalendarSheetPeriod result = null;
		
		if (value != null)
		{
			ICalendarSheetRow row = null;
			int rowHeight = getRowHeight(g);
			
			/* Determine the hit row. */
			int rowIndex = -1;
			if (y >= 0)
			{
				// Integer division gives each row band the grid line below it. With a row height
				// of 20 and a grid of 1, y = 20 hits row 0 and y = 21 hits row 1.
				rowIndex = y / (rowHeight + gridWidth);
			}
			// A y below the last row yields no row and therefore no period.
			if ((rowIndex >= 0) && (rowIndex < CollectionUtilities.countItems(value.getRows())))
			{
				row = value.getRows().get(rowIndex);
			}
			
			if (row != null)
			{
				/* Determine the hit column. */
				IPeriod<LocalDate> columnPeriod = getColumnPeriod(g, x);
				if (columnPeriod != null)
				{
					/* Find the desired hit period within the desired column. */
					List<? extends ICalendarSheetPeriod> periods = row.getPeriods();
					int periodCount = CollectionUtilities.countItems(periods);
					
					/* Search from the top.
					 * The top-most is the last in the list.
					 */
					for (int i = (periodCount - 1); i >= 0; --i)
					{
						ICalendarSheetPeriod period = periods.get(i);
						if (DateUtilities.areLocalDatePeriodsIntersecting(columnPeriod, period))
						{
							/* The desired matching element has been found - take it! */
							result = period;
							break;
						}
					}
				}
			}
		}
		
		return result;
	}

	/** @return The {@link #font} zoomed with the settings' zoom level. */
	public Font getZoomedFont()
	{
		return zoomedFont;
	}

	/* (Non-Javadoc)
	 * @see IGraphicalEditorRenderer#setEditorSettings
	 */
	@Override
	public void setEditorSettings(CalendarSheetEditorSettings value)
			throws IllegalArgumentException
	{
		/* Validate the arguments. */
		Assertions.assertIsValid("value", context, value);
		
		// Equal settings cause no refresh and no event.
		if (!EntityUtilities.areEqual(context, settings, value, true, true))
		{
			CalendarSheetEditorSettings oldValue = settings;
			settings = value;
			
			/* De-cache any state-relevant values. */
			refreshState();
			
			firePropertyUpdated(new PropertyUpdatedEvent(this, "editorSettings", oldValue, value));
		}
	}
	
	/**
	 * Sets the font the texts are rendered with.
	 * 
	 * @param value The {@link Font} to set.
	 * 
	 * @throws IllegalArgumentException In case the argument is <code>null</code>.
	 */
	public void setFont(Font value) throws IllegalArgumentException
	{
		/* Validate the argument. */
		Assertions.assertNotNull("value", value);
		
		this.font = value;
		// The zoomed font depends on the current settings' zoom level.
		this.zoomedFont = toZoomedFont(value);
		
		/* De-cache any state-relevant values. */
		refreshState();
	}

	/** @param minimumColumnWidth The minimum column's width to set. */
	public void setMinimumColumnWidth(Measure minimumColumnWidth)
	{
		// Null is accepted and means no minimum column width.
		this.minimumColumnWidth = minimumColumnWidth;
		
		/* Refresh this renderer's state to e.g. calculate the preferred size. */
		refreshState();
	}
	
	/* (Non-Javadoc)
	 * @see org.lannorio.ui.renderer.AbstractGuiRenderer#setValue(java.lang.Object)
	 */
	@Override
	public void setValue(Object value) throws IllegalArgumentException
	{
		if (value == null)
		{
			// Without a value there is no display period.
			this.displayPeriod = null;
		}
		else
		{
			// Parent references are set before validation and before the superclass stores the
			// value. getBounds() depends on each period's parent being its row.
			correctMissingBackwardReferences((ICalendarSheetValue)value);
			/* Validate the argument. */
			Assertions.assertIsValid("value", context, (ICalendarSheetValue)value);
		}
		
		/* Let the superclass set the value to correctly notify listeners of value changes. */
		super.setValue(value);
	}

}

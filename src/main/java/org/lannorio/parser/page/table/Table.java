/*
 * Builds a table of cells on one page from positioned text particles, with a grid that grows by
 * columns, by rows, or stays fixed to header bounds, depending on the increase-mode. Headers are
 * collected first through the add-header methods. Finishing header editing closes the list and
 * runs calculateColumns or calculateRows, which derive each header's x/width or y/height from its
 * text alignment, its neighbours and the table area. After that, columnIndexOf and rowIndexOf map
 * a particle to a slot by overlap, and addTextParticle files it into a Cell created on first use.
 * Two flags, preset by the constructor according to mode, enforce this order of calls.
 */
package org.lannorio.parser.page.table;

import java.util.ArrayList;
import java.util.List;

import org.lannorio.array.ArrayUtilities;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.EmptyCollectionException;
import org.lannorio.parser.page.ITextParticle;
import org.lannorio.parser.page.Page;
import org.lannorio.parser.page.PageUtilities;
import org.lannorio.structure.ContentAlignment;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.validation.ValueOutOfRangeException;

/**
 * The grid is a rectangular array that stays null until the first column, row or particle is
 * added, so the readers below check for null before touching cells[0].
 */
public final class Table {

	/***
	 * The cells defining the table content.
	 * The first index specifies the row; the
	 * second index specifies the column.
	 * The first row/column has the index '0'.
	 */
	private Cell[][] cells;
	/***
	 * The column headers belonging to this table.
	 * The first column has the index '0'.
	 */
	private List<ColumnHeader> columnHeaders;
	/***
	 * The height of the area for the table on the
	 * page. This value is typically the height of
	 * the page's content area. This height is in
	 * points.
	 */
	private float height;
	/***
	 * The table's increase-mode.
	 * 
	 * @see TableIncreaseMode
	 */
	private TableIncreaseMode mode;
	/***
	 * The page number of the page containing the
	 * table. The first page has the number '1'.
	 */
	private int pageNumber;
	/***
	 * The row headers belonging to this table.
	 * The first row has the index '0'.
	 */
	private List<RowHeader> rowHeaders;
	/***
	 * The width of the area for the table on the
	 * page. This value is typically the width of
	 * the page's content area. This width is in
	 * points.
	 */
	private float width;
	/***
	 * The minimal x-position (x-offset) of the
	 * table on the page. This value is typically
	 * the x-position of the page's content area.
	 * This position is in points.
	 */
	private float x;
	/***
	 * The minimal y-position (y-offset) of the
	 * table on the page. This value is typically
	 * the y-position of the page's content area.
	 * This position is in points. 
	 */
	private float y;
	
	/**
	 * While false, column headers may still be added. Column lookup, addTextParticle in Fixed and
	 * Vertical mode, and addRow in Vertical mode are refused until it is set.
	 */
	private boolean columnHeaderEditingFinished;
	/**
	 * While false, row headers may still be added. Row lookup, addTextParticle in Fixed mode, and
	 * addColumn in Horizontal mode are refused until it is set.
	 */
	private boolean rowHeaderEditingFinished;
	
	/***
	 * @param mode The table's increase-mode.
	 * @param page The page containing the table.
	 */
	public Table(TableIncreaseMode mode, Page page) {
		// Mode is tested before page, so when both are null the exception names mode.
		if (mode == null || page == null) {
			if (mode == null) {
				throw new IllegalArgumentException(
					"mode",
					new NullPointerException());
			} else {
				throw new IllegalArgumentException(
					"page",
					new NullPointerException());
			}
		}
		
		this.cells = null;
		this.columnHeaders = null;
		// The table area is taken from the page's content area, so the parameterless finish
		// methods lay out headers within those bounds.
		this.pageNumber = page.getNumber();
		this.rowHeaders = null;
		this.x = page.getContentX();
		this.width = page.getContentWidth();
		this.y = page.getContentY();
		this.height = page.getContentHeight();
		
		this.mode = mode;
		// An axis that grows through explicit addColumn or addRow calls has no headers, so its
		// editing counts as finished from the start. That is columns in Both and Horizontal, and
		// rows in Both and Vertical. Fixed starts with both lists open and needs both closed
		// before particles can be placed.
		switch(mode) {
		case Both:
			this.columnHeaderEditingFinished = true;
			this.rowHeaderEditingFinished = true;
			break;
		case Fixed:
			this.columnHeaderEditingFinished = false;
			this.rowHeaderEditingFinished = false;
			break;
		case Horizontal:
			this.columnHeaderEditingFinished = true;
			this.rowHeaderEditingFinished = false;
			break;
		case Vertical:
			this.columnHeaderEditingFinished = false;
			this.rowHeaderEditingFinished = true;
			break;
		}
	}
	
	/**
	 * @param mode The table's increase-mode.
	 * @param pageNumber The number of the page
	 *        containing the table. The first page
	 *        has the number '1'.
	 * @param x The minimal x-position (x-offset)
	 *        of the table on the page. This position
	 *        is in points.
	 * @param y The minimal y-position (y-offset) of
	 *        the table on the page. This position
	 *        is in points. 
	 * @param width The width of the area for the
	 *        table on the page. This width is in
	 *        points.
	 * @param height The height of the area for the
	 *        table on the page. This height is in
	 *        points.
	 */
	public Table(TableIncreaseMode mode, int pageNumber, float x, float y, float width, float height) {
		// Only pageNumber is range-checked; x, y, width and height are kept as given. A Float.NaN
		// width or height makes the layout derive sizes from header text instead of the table
		// edge.
		if (mode == null || !ValueUtilities.isInRange(pageNumber, 1, Integer.MAX_VALUE)) {
			if (mode == null) {
				throw new IllegalArgumentException(
					"mode",
					new NullPointerException());
			} else {
				throw new IllegalArgumentException(
					"pageNumber",
					new ValueOutOfRangeException(
						"pageNumber",
						pageNumber,
						1,
						Integer.MAX_VALUE));
			}
		}
		
		this.cells = null;
		this.columnHeaders = null;
		this.mode = mode;
		this.pageNumber = pageNumber;
		this.rowHeaders = null;
		this.x = x;
		this.width = width;
		this.y = y;
		this.height = height;
		
		this.mode = mode;
		// Same flag presets as the page-based constructor.
		switch(mode) {
		case Both:
			this.columnHeaderEditingFinished = true;
			this.rowHeaderEditingFinished = true;
			break;
		case Fixed:
			this.columnHeaderEditingFinished = false;
			this.rowHeaderEditingFinished = false;
			break;
		case Horizontal:
			this.columnHeaderEditingFinished = true;
			this.rowHeaderEditingFinished = false;
			break;
		case Vertical:
			this.columnHeaderEditingFinished = false;
			this.rowHeaderEditingFinished = true;
			break;
		}
	}
	
	/**
	 * Widens the grid by one empty column and keeps every existing cell at its row and column
	 * index. In Both mode the row count stays that of the grid. In Horizontal mode the row count
	 * is fixed by the row headers, which is why row-header editing must be finished first. On an
	 * empty grid the first call creates one column: with one row in Both mode, or one row per
	 * header in Horizontal mode. Fixed and Vertical modes reject the call.
	 */
	public void addColumn() {
		
		int tempColumnCount = 1;
		int tempRowCount = 1;
		
		switch(mode) {
		case Both:
			if (this.cells != null) {
				// Example: a grid of 3 rows by 2 columns becomes 3 by 3.
				tempColumnCount = this.cells[0].length + 1;
				tempRowCount = this.cells.length;
			}
			break;
		case Horizontal:
			if (!this.rowHeaderEditingFinished) {
				throw new UnsupportedOperationException(
					"The row-header editing is not yet finished!");
			}
			
			// Finishing row-header editing requires at least one header, so the list is non-null
			// here.
			tempRowCount = rowHeaders.size();
			if (this.cells != null) {
				tempColumnCount = this.cells[0].length + 1;
			}
			break;
		default:	
			throw new UnsupportedOperationException(
				"Operation not possible in the table increase-mode '" + mode.name() + "'!");
		}
		
		// A fresh array is built on every call, so each added column costs a copy of all rows.
		Cell[][] tempCells = new Cell[tempRowCount][tempColumnCount];
		
		// Copy the cells (if any)
		if (this.cells != null) {
			
			// Only the old column count is copied, so the new last column stays all null until
			// particles land there. Rows cannot change while columns grow in these modes, so the
			// new row count equals the old one.
			int tempColumnsToCopy = tempColumnCount - 1;
			for (int r = 0; r < tempRowCount; r++) {
				System.arraycopy(
					this.cells[r], 0,
					tempCells[r], 0,
					tempColumnsToCopy);
			}
		}
		
		this.cells = tempCells;
	}
	
	/**
	 * Appends a column header whose index is its list position. The layout treats list order as
	 * left to right: index 0 is anchored at the table's x, and each header is compared with its
	 * list neighbours. Both argument checks run before the editing state is consulted. Once
	 * editing is finished, or in modes where columns grow by addColumn, further headers are
	 * refused.
	 */
	public ColumnHeader addColumnHeader(
		ContentAlignment headerTextAlignment,
		ITextParticle<?> ... headerTextParticles) {
		
		if (headerTextAlignment == null || !ArrayUtilities.hasContent(headerTextParticles)) {
			if (headerTextAlignment == null) {
				throw new IllegalArgumentException(
					"headerTextAlignment",
					new NullPointerException());
			} else {
				throw new IllegalArgumentException(
					"headerTextParticles",
					new EmptyCollectionException());
			}
		}
		
		if (columnHeaderEditingFinished) {
			throw new UnsupportedOperationException(
				"The column-header editing was already finished!");
		}
		
		// The list is created on first use, so null means no header was ever added; readers use
		// hasContent to cover both null and empty.
		if (columnHeaders == null) {
			columnHeaders = new ArrayList<ColumnHeader>();
		}
		ColumnHeader result = new ColumnHeader(
			CollectionUtilities.toList(headerTextParticles),
			headerTextAlignment,
			columnHeaders.size());
		columnHeaders.add(result);
		return result;
	}
	
	/**
	 * Lengthens the grid by one empty row at the bottom. In Both mode the column count stays. In
	 * Vertical mode it comes from the column headers, so column-header editing must be finished
	 * first. Fixed and Horizontal modes reject the call.
	 */
	public void addRow() {
		
		int tempColumnCount = 1;
		int tempRowCount = 1;
		
		switch(mode) {
		case Both:
			if (this.cells != null) {
				tempColumnCount = this.cells[0].length;
				tempRowCount = this.cells.length + 1;
			}
			break;
		case Vertical:
			if (!this.columnHeaderEditingFinished) {
				throw new UnsupportedOperationException(
					"The column-header editing is not yet finished!");
			}
			
			tempColumnCount = columnHeaders.size();
			if (this.cells != null) {
				tempRowCount = this.cells.length + 1;
			}
			break;
		default:	
			throw new UnsupportedOperationException(
				"Operation not possible in the table increase-mode '" + mode.name() + "'!");
		}
		
		Cell[][] tempCells = new Cell[tempRowCount][tempColumnCount];
		
		// Copy the cells (if any)
		{
			// With no grid yet, tempRowCount is 1 and the loop copies nothing, so this.cells is
			// not read while null. Otherwise each old row moves to the same index and the new last
			// row stays all null. Example: a 2 by 4 grid becomes 3 by 4 with row 2 empty.
			int tempRowsToCopy = tempRowCount - 1;
			for (int r = 0; r < tempRowsToCopy; r++) {
				System.arraycopy(
					this.cells[r], 0,
					tempCells[r], 0,
					tempColumnCount);
			}
		}
		this.cells = tempCells;
	}
	
	/**
	 * Row counterpart of addColumnHeader: list position becomes the header index, and the layout
	 * treats index 0 as the top row starting at the table's y.
	 */
	public RowHeader addRowHeader(
		ContentAlignment headerTextAlignment,
		ITextParticle<?> ... headerTextParticles) {
		
		if (headerTextAlignment == null || !ArrayUtilities.hasContent(headerTextParticles)) {
			if (headerTextAlignment == null) {
				throw new IllegalArgumentException(
					"headerTextAlignment",
					new NullPointerException());
			} else {
				throw new IllegalArgumentException(
					"headerTextParticles",
					new EmptyCollectionException());
			}
		}
		
		if (rowHeaderEditingFinished) {
			throw new UnsupportedOperationException(
				"The row-header editing was already finished!");
		}
		
		if (rowHeaders == null) {
			rowHeaders = new ArrayList<RowHeader>();
		}
		RowHeader result = new RowHeader(
			CollectionUtilities.toList(headerTextParticles),
			headerTextAlignment,
			rowHeaders.size());
		rowHeaders.add(result);
		return result;
	}
	
	/***
	 * Adds the given string part to the cell at
	 * its position, creating the cell if needed.
	 * 
	 * @param textParticle The cell content.
	 * @return The cell content.
	 */
	public ITextParticle<?> addTextParticle(
		ITextParticle<?> textParticle) {
		
		if (textParticle == null) {
			throw new IllegalArgumentException(
				"textParticle",
				new NullPointerException());
		}
		
		// 1. Determine the exact position.
		int tempColumnIndex = -1;
		int tempRowIndex = -1;
		
		// Fixed mode places a particle by both header lists. Vertical mode places it by the column
		// headers into the last existing row, so addRow must run before each new row's particles.
		// Horizontal and Both modes reject the call.
		switch (mode) {
		case Fixed:
			if (!rowHeaderEditingFinished) {
				throw new UnsupportedOperationException(
					"The row-header editing is not yet finished!");
			} else if (!columnHeaderEditingFinished) {
				throw new UnsupportedOperationException(
					"The column-header editing is not yet finished!");
			}
			
			tempColumnIndex = columnIndexOf(textParticle);
			tempRowIndex = rowIndexOf(textParticle);
			break;
		case Vertical:
			if (!columnHeaderEditingFinished) {
				throw new UnsupportedOperationException(
					"The column-header editing is not yet finished!");
			}
			
			tempColumnIndex = columnIndexOf(textParticle);
			// Example: after three addRow calls getRowCount() is 3 and the particle goes to row 2.
			// With no row yet the index is -1 and the check below throws.
			tempRowIndex = getRowCount() - 1;
			break;
		case Horizontal:
			throw new UnsupportedOperationException("Implement functionality!");
		case Both:
			throw new UnsupportedOperationException("Implement functionality!");
		}
		
		// A -1 from either lookup means the particle overlaps no header or is empty. When both
		// lookups fail, the row failure is the one reported.
		if (tempColumnIndex == -1 || tempRowIndex == -1) {
			if (tempRowIndex == -1) {
				throw new UnsupportedOperationException(
					"It is not possible to determine the row index for '" + textParticle.getValue() + "'!");
			} else {
				throw new UnsupportedOperationException(
					"It is not possible to determine the column index for '" + textParticle.getValue() + "'!");
			}
		}
		
		Cell tempCell;
		// In Fixed mode the grid is first created here, sized from the header counts. The new
		// array holds only nulls, so the slot is empty either way.
		if (this.cells == null) {
			this.cells = new Cell[getRowCount()][getColumnCount()];
			tempCell = null;
		} else {
			tempCell = this.cells[tempRowIndex][tempColumnIndex];
		}
		
		// Cells are created on first use and then reused, so several particles at the same
		// position accumulate in one Cell.
		if (tempCell == null) {
			tempCell = new Cell(tempRowIndex, tempColumnIndex);
			this.cells[tempRowIndex][tempColumnIndex] = tempCell;
		}
		return tempCell.addTextParticle(textParticle);
	}
	
	/***
	 * Calculates the x-position and the width
	 * of the table's columns.
	 * 
	 * @param x The minimal x-position (x-offset)
	 *        of the table. This position
	 *        is in points.
	 * @param width The width of the area allocated
	 *        for the table. This width is in
	 *        points.
	 */
	private void calculateColumns(
		float x,
		float width) {
		
		if (!CollectionUtilities.hasContent(columnHeaders)) {
			return;
		}
		
		int tempColumnCount = columnHeaders.size();
		ColumnHeader tempColumn;
		
		// Each header is handled by its position. The first column is anchored at x, and the last
		// may extend to the right edge x + width. Middle columns are placed from their own text
		// and their neighbours. Every result sets X/Width together with
		// XGuaranteed/WidthGuaranteed flags, and values taken from the text alone are usually
		// marked not guaranteed.
		for (int i = 0; i < tempColumnCount; i++) {
			tempColumn = columnHeaders.get(i);
			
			if (i == 0) {
				tempColumn.setX(x);
				tempColumn.getStatus().setXGuaranteed(true);
				
				// A single column spans the whole area when the width is known. With a NaN width,
				// Bottom alignments end the column at the text's right edge, Middle alignments
				// centre the text, and Top alignments use only the text's own width, marked not
				// guaranteed.
				if (tempColumnCount == 1) {
					if (!Float.isNaN(width)) {
						tempColumn.setWidth(width);
						tempColumn.getStatus().setWidthGuaranteed(true);
					} else {
						
						switch(tempColumn.getHeaderTextAlignment()) {
						
						case BottomLeft:
						case BottomCenter:
						case BottomRight:
							tempColumn.setWidth(PageUtilities.getRightMostPosition(tempColumn.getHeaderTextParticles()) - x);
							tempColumn.getStatus().setWidthGuaranteed(true);
							break;
						case MiddleLeft:
						case MiddleCenter:
						case MiddleRight:
							// Example: x = 50 and text from 80 to 120 (total width 40) give 2 ×
							// (80 − 50) + 40 = 100. The column then spans 50 to 150, and the
							// text's centre at 100 is the column's centre.
							tempColumn.setWidth(2 * (PageUtilities.getLeftMostPosition(tempColumn.getHeaderTextParticles()) - x) + PageUtilities.getTotalWidth(tempColumn.getHeaderTextParticles()));
							tempColumn.getStatus().setWidthGuaranteed(true);
							break;
						case TopLeft:
						case TopCenter:
						case TopRight:
							tempColumn.setWidth(PageUtilities.getTotalWidth(tempColumn.getHeaderTextParticles()));
							tempColumn.getStatus().setWidthGuaranteed(false);
							break;
						}
					}
				} else {
					
					// With more columns, a left-aligned first header ends where the next header's
					// text begins, if that header is also left-aligned. Otherwise the boundary is
					// unknown, so only the text width is used and marked not guaranteed. Centre
					// alignment mirrors the gap to x on the text's right; right alignment ends the
					// column at the text's right edge. get(i + 1) exists because there are at
					// least two columns here.
					switch(tempColumn.getHeaderTextAlignment()) {
					
					case BottomLeft:
					case MiddleLeft:
					case TopLeft:
						ColumnHeader tempNextColumnHeader = columnHeaders.get(i + 1);
						if (tempNextColumnHeader.getHeaderTextAlignment().isLeft()) {
							tempColumn.setWidth(PageUtilities.getLeftMostPosition(tempNextColumnHeader.getHeaderTextParticles()) - x);
							tempColumn.getStatus().setWidthGuaranteed(true);
						} else {
							tempColumn.setWidth(PageUtilities.getTotalWidth(tempColumn.getHeaderTextParticles()));
							tempColumn.getStatus().setWidthGuaranteed(false);
						}
						break;
					case BottomCenter:
					case MiddleCenter:
					case TopCenter:
						tempColumn.setWidth(2 * (PageUtilities.getLeftMostPosition(tempColumn.getHeaderTextParticles()) - x) + PageUtilities.getTotalWidth(tempColumn.getHeaderTextParticles()));
						tempColumn.getStatus().setWidthGuaranteed(true);
						break;
					case BottomRight:
					case MiddleRight:
					case TopRight:
						tempColumn.setWidth(PageUtilities.getRightMostPosition(tempColumn.getHeaderTextParticles()) - x);
						tempColumn.getStatus().setWidthGuaranteed(true);
						break;
					}
				}
			} else if (i == tempColumnCount - 1) {
				
				switch(tempColumn.getHeaderTextAlignment()) {
				
				case BottomLeft:
				case MiddleLeft:
				case TopLeft:
					// A left-aligned last column starts at its text and fills to the right edge.
					// Example: x = 50, width = 500 and text starting at 400 give a width of 150.
					// With a NaN width, only the text width is used and marked not guaranteed.
					tempColumn.setX(PageUtilities.getLeftMostPosition(tempColumn.getHeaderTextParticles()));
					tempColumn.getStatus().setXGuaranteed(true);
					
					if (!Float.isNaN(width)) {
						tempColumn.setWidth(x + width - tempColumn.getX());
						tempColumn.getStatus().setWidthGuaranteed(true);
					} else {
						tempColumn.setWidth(PageUtilities.getTotalWidth(tempColumn.getHeaderTextParticles()));
						tempColumn.getStatus().setWidthGuaranteed(false);
					}
					
					break;
				case BottomCenter:
				case MiddleCenter:
				case TopCenter:
					ColumnHeader tempPreviousColumnHeader = columnHeaders.get(i - 1);
					// When the previous header's status passes conjunct(1, 0), the column starts
					// where the previous one ends. Otherwise, with a known width, the gap between
					// the text and x + width is mirrored to the text's left so the text sits
					// centred. Example: right edge 550 and text 400 to 450 give a gap of 100, so X
					// = 300, width 250 and centre 425. With a NaN width, the column adjoins the
					// previous one and its X is marked not guaranteed.
					if (tempPreviousColumnHeader.getStatus().conjunct(1, 0)) {
						tempColumn.setX(tempPreviousColumnHeader.getX() + tempPreviousColumnHeader.getWidth());
					} else {
						if (!Float.isNaN(width)) {
							tempColumn.setX(PageUtilities.getLeftMostPosition(tempColumn.getHeaderTextParticles()) - (x + width - PageUtilities.getRightMostPosition(tempColumn.getHeaderTextParticles())));
							tempColumn.getStatus().setXGuaranteed(true);
						} else {
							tempColumn.setX(tempPreviousColumnHeader.getX() + tempPreviousColumnHeader.getWidth());
							tempColumn.getStatus().setXGuaranteed(false);
						}
					}
					
					// Width fills to the right edge when known; otherwise the centring formula is
					// applied from the chosen X.
					if (!Float.isNaN(width)) {
						tempColumn.setWidth(x + width - tempColumn.getX());
					} else {
						tempColumn.setWidth(2 * (PageUtilities.getLeftMostPosition(tempColumn.getHeaderTextParticles()) - tempColumn.getX()) + PageUtilities.getTotalWidth(tempColumn.getHeaderTextParticles()));
					}
					tempColumn.getStatus().setWidthGuaranteed(true);
					break;
				case BottomRight:
				case MiddleRight:
				case TopRight:
					
					tempPreviousColumnHeader = columnHeaders.get(i - 1);
					// A right-aligned last column adjoins the previous column when that column is
					// right-aligned too or passes conjunct(1, 0); X and width then count as
					// guaranteed. Otherwise X falls back to the text's left edge and both flags
					// are cleared, although the width still reaches the table edge or the text's
					// right edge.
					if (tempPreviousColumnHeader.getHeaderTextAlignment().isRight() || tempPreviousColumnHeader.getStatus().conjunct(1, 0)) {
						tempColumn.setX(tempPreviousColumnHeader.getX() + tempPreviousColumnHeader.getWidth());
						tempColumn.getStatus().setXGuaranteed(true);
						
						if (!Float.isNaN(width)) {
							tempColumn.setWidth(x + width - tempColumn.getX());
						} else {
							tempColumn.setWidth(PageUtilities.getRightMostPosition(tempColumn.getHeaderTextParticles()) - tempColumn.getX());
						}
						tempColumn.getStatus().setWidthGuaranteed(true);
					} else {
						tempColumn.setX(PageUtilities.getLeftMostPosition(tempColumn.getHeaderTextParticles()));
						tempColumn.getStatus().setXGuaranteed(false);
						
						if (!Float.isNaN(width)) {
							tempColumn.setWidth(x + width - tempColumn.getX());
						} else {
							tempColumn.setWidth(PageUtilities.getRightMostPosition(tempColumn.getHeaderTextParticles()) - tempColumn.getX());
						}
						tempColumn.getStatus().setWidthGuaranteed(false);
					}
					break;
				}
			} else {
				
				// Middle columns have no table edge to rely on, so their start comes from their
				// own text or from the previous column's end.
				ColumnHeader tempPreviousColumnHeader;
				switch(tempColumn.getHeaderTextAlignment()) {
				
				case BottomLeft:
				case MiddleLeft:
				case TopLeft:
					
					tempColumn.setX(PageUtilities.getLeftMostPosition(tempColumn.getHeaderTextParticles()));
					tempColumn.getStatus().setXGuaranteed(true);
					
					ColumnHeader tempNextColumnHeader = columnHeaders.get(i + 1);
					if (tempNextColumnHeader.getHeaderTextAlignment().isLeft()) {
						// Example: text at 200 and the next left-aligned header's text at 320 give
						// a width of 120, so the column ends exactly where the next one begins.
						tempColumn.setWidth(PageUtilities.getLeftMostPosition(tempNextColumnHeader.getHeaderTextParticles()) - PageUtilities.getLeftMostPosition(tempColumn.getHeaderTextParticles()));
						tempColumn.getStatus().setWidthGuaranteed(true);
					} else {
						tempColumn.setWidth(PageUtilities.getTotalWidth(tempColumn.getHeaderTextParticles()));
						tempColumn.getStatus().setWidthGuaranteed(false);
					}
					
					break;
				case BottomCenter:
				case MiddleCenter:
				case TopCenter:
					tempPreviousColumnHeader = columnHeaders.get(i - 1);
					// Example for the adjoining case: the previous column ends at 150 and the text
					// runs 180 to 220, so the width is 2 × 30 + 40 = 100. The column spans 150 to
					// 250 with the text centred at 200. Without adjoining, only the text extent is
					// used and both flags are cleared.
					if (tempPreviousColumnHeader.getStatus().conjunct(1, 0)) {
						tempColumn.setX(tempPreviousColumnHeader.getX() + tempPreviousColumnHeader.getWidth());
						tempColumn.getStatus().setXGuaranteed(true);
						
						tempColumn.setWidth(2 * (PageUtilities.getLeftMostPosition(tempColumn.getHeaderTextParticles()) - tempColumn.getX()) + PageUtilities.getTotalWidth(tempColumn.getHeaderTextParticles()));
						tempColumn.getStatus().setWidthGuaranteed(true);
					} else {
						tempColumn.setX(PageUtilities.getLeftMostPosition(tempColumn.getHeaderTextParticles()));
						tempColumn.getStatus().setXGuaranteed(false);
						
						tempColumn.setWidth(PageUtilities.getTotalWidth(tempColumn.getHeaderTextParticles()));
						tempColumn.getStatus().setWidthGuaranteed(false);
					}
					break;
				case BottomRight:
				case MiddleRight:
				case TopRight:
					tempPreviousColumnHeader = columnHeaders.get(i - 1);
					// A right-aligned middle column adjoins the previous one under the same
					// condition as the last column, and ends at its text's right edge. Otherwise
					// it covers just its text, marked not guaranteed.
					if (tempPreviousColumnHeader.getHeaderTextAlignment().isRight() || tempPreviousColumnHeader.getStatus().conjunct(1, 0)) {
						tempColumn.setX(tempPreviousColumnHeader.getX() + tempPreviousColumnHeader.getWidth());
						tempColumn.getStatus().setXGuaranteed(true);
						
						tempColumn.setWidth(PageUtilities.getRightMostPosition(tempColumn.getHeaderTextParticles()) - tempColumn.getX());
						tempColumn.getStatus().setWidthGuaranteed(true);
					} else {
						tempColumn.setX(PageUtilities.getLeftMostPosition(tempColumn.getHeaderTextParticles()));
						tempColumn.getStatus().setXGuaranteed(false);
						
						tempColumn.setWidth(PageUtilities.getTotalWidth(tempColumn.getHeaderTextParticles()));
						tempColumn.getStatus().setWidthGuaranteed(false);
					}
					break;
				}
			}
		}
		
		for (int i = tempColumnCount - 1; i >= 0; i--) {
			
			
		}
	}
	
	/***
	 * Calculates the y-position and the height
	 * of the table's rows.
	 * 
	 * @param y The minimal y-position (y-offset)
	 *        of the table. This position
	 *        is in points.
	 * @param heights The height of the area allocated
	 *        for the table. This height is in
	 *        points.
	 */
	private void calculateRows(
		float y,
		float heights) {
		
		if (!CollectionUtilities.hasContent(rowHeaders)) {
			return;
		}
		
		RowHeader tempRow;
		int tempRowCount = rowHeaders.size();
		// Vertical counterpart of the column layout. Top alignment plays the role left alignment
		// has for columns and bottom that of right, so each branch mirrors its column case with y,
		// height, top-most and bottom-most positions.
		for (int i = 0;i < tempRowCount; i++) {
			tempRow = rowHeaders.get(i);
			
			if (i == 0) {
				tempRow.setY(y);
				tempRow.getStatus().setYGuaranteed(true);
				
				if (tempRowCount == 1) {
					if (!Float.isNaN(heights)) {
						tempRow.setHeight(heights);
						tempRow.getStatus().setHeightGuaranteed(true);
					} else {
						
						switch(tempRow.getHeaderTextAlignment()) {
						
						case BottomLeft:
						case BottomCenter:
						case BottomRight:
							tempRow.setHeight(PageUtilities.getBottomMostPosition(tempRow.getHeaderTextParticles()) - y);
							tempRow.getStatus().setHeightGuaranteed(true);
							break;
						case MiddleLeft:
						case MiddleCenter:
						case MiddleRight:
							// Example: y = 40 and text with top 60 and total height 12 give 2 × 20
							// + 12 = 52. The row spans 40 to 92, and the text's centre at 66 is
							// the row's centre.
							tempRow.setHeight(2 * (PageUtilities.getTopMostPosition(tempRow.getHeaderTextParticles()) - y) + PageUtilities.getTotalHeight(tempRow.getHeaderTextParticles()));
							tempRow.getStatus().setHeightGuaranteed(true);
							break;
						case TopLeft:
						case TopCenter:
						case TopRight:
							tempRow.setHeight(PageUtilities.getTotalHeight(tempRow.getHeaderTextParticles()));
							tempRow.getStatus().setHeightGuaranteed(false);
							break;
						}
					}
				} else {
					
					switch(tempRow.getHeaderTextAlignment()) {
					
					case BottomLeft:
					case BottomCenter:
					case BottomRight:
						tempRow.setHeight(PageUtilities.getBottomMostPosition(tempRow.getHeaderTextParticles()) - y);
						tempRow.getStatus().setHeightGuaranteed(true);
						break;
					case MiddleLeft:
					case MiddleCenter:
					case MiddleRight:
						tempRow.setHeight(2 * (PageUtilities.getTopMostPosition(tempRow.getHeaderTextParticles()) - y) + PageUtilities.getTotalHeight(tempRow.getHeaderTextParticles()));
						tempRow.getStatus().setHeightGuaranteed(true);
						break;
					case TopLeft:
					case TopCenter:
					case TopRight:
						// A top-aligned first row ends where the next header's text begins when
						// that header is also top-aligned; otherwise only the text height is used,
						// marked not guaranteed.
						RowHeader tempNextRowHeader = rowHeaders.get(i + 1);
						if (tempNextRowHeader.getHeaderTextAlignment().isTop()) {
							tempRow.setHeight(PageUtilities.getTopMostPosition(tempNextRowHeader.getHeaderTextParticles()) - y);
							tempRow.getStatus().setHeightGuaranteed(true);
						} else {
							tempRow.setHeight(PageUtilities.getTotalHeight(tempRow.getHeaderTextParticles()));
							tempRow.getStatus().setHeightGuaranteed(false);
						}
						break;
					}
				}
			} else if (i == tempRowCount - 1) {
				
				switch(tempRow.getHeaderTextAlignment()) {
				
				case BottomLeft:
				case BottomCenter:
				case BottomRight:
					
					RowHeader tempPreviousRowHeader = rowHeaders.get(i - 1);
					// A bottom-aligned last row adjoins the previous row when that row is
					// bottom-aligned or passes conjunct(1, 0). It then extends to the bottom edge
					// y + heights, or to its text's bottom with a NaN height. Otherwise it starts
					// at its text's top and both flags end up not guaranteed.
					if (tempPreviousRowHeader.getHeaderTextAlignment().isBottom() || tempPreviousRowHeader.getStatus().conjunct(1, 0)) {
						tempRow.setY(tempPreviousRowHeader.getY() + tempPreviousRowHeader.getHeight());
						tempRow.getStatus().setYGuaranteed(true);
						
						if (!Float.isNaN(heights)) {
							tempRow.setHeight(y + heights - tempRow.getY());
						} else {
							tempRow.setHeight(PageUtilities.getBottomMostPosition(tempRow.getHeaderTextParticles()) - tempRow.getY());
						}
						tempRow.getStatus().setHeightGuaranteed(true);
					} else {
						tempRow.setY(PageUtilities.getTopMostPosition(tempRow.getHeaderTextParticles()));
						tempRow.getStatus().setYGuaranteed(false);
						
						if (!Float.isNaN(heights)) {
							tempRow.setHeight(y + heights - tempRow.getY());
						} else {
							tempRow.setHeight(PageUtilities.getBottomMostPosition(tempRow.getHeaderTextParticles()) - tempRow.getY());
						}
						tempRow.getStatus().setHeightGuaranteed(false);
					}
					
					break;
				case MiddleLeft:
				case MiddleCenter:
				case MiddleRight:
					tempPreviousRowHeader = rowHeaders.get(i - 1);
					if (tempPreviousRowHeader.getStatus().conjunct(1, 0)) {
						tempRow.setY(tempPreviousRowHeader.getY() + tempPreviousRowHeader.getHeight());
					} else {
						if (!Float.isNaN(heights)) {
							// Example: bottom edge 700 and text from 600 to 620 give a bottom gap
							// of 80, so Y = 600 − 80 = 520. The height is then 180, which centres
							// the text at 610.
							tempRow.setY(PageUtilities.getTopMostPosition(tempRow.getHeaderTextParticles()) - (y + heights - PageUtilities.getBottomMostPosition(tempRow.getHeaderTextParticles())));
							tempRow.getStatus().setYGuaranteed(true);
						} else {
							tempRow.setY(tempPreviousRowHeader.getY() + tempPreviousRowHeader.getHeight());
							tempRow.getStatus().setYGuaranteed(false);
						}
					}
					
					if (!Float.isNaN(heights)) {
						tempRow.setHeight(y + heights - tempRow.getY());
					} else {
						tempRow.setHeight(2 * (PageUtilities.getTopMostPosition(tempRow.getHeaderTextParticles()) - tempRow.getY()) + PageUtilities.getTotalHeight(tempRow.getHeaderTextParticles()));
					}
					tempRow.getStatus().setHeightGuaranteed(true);
					break;
				case TopLeft:
				case TopCenter:
				case TopRight:
					// A top-aligned last row starts at its text's top and fills to the bottom
					// edge; with a NaN height only its text height is used, marked not guaranteed.
					tempRow.setY(PageUtilities.getTopMostPosition(tempRow.getHeaderTextParticles()));
					tempRow.getStatus().setYGuaranteed(true);
					
					if (!Float.isNaN(heights)) {
						tempRow.setHeight(y + heights - tempRow.getY());
						tempRow.getStatus().setHeightGuaranteed(true);
					} else {
						tempRow.setHeight(PageUtilities.getTotalHeight(tempRow.getHeaderTextParticles()));
						tempRow.getStatus().setHeightGuaranteed(false);
					}
					break;
				}
			} else {
				
				RowHeader tempPreviousRowHeader;
				switch(tempRow.getHeaderTextAlignment()) {
				case BottomLeft:
				case BottomCenter:
				case BottomRight:
					tempPreviousRowHeader = rowHeaders.get(i - 1);
					// A bottom-aligned middle row adjoins the previous row and ends at its text's
					// bottom, or covers just its text when it cannot adjoin.
					if (tempPreviousRowHeader.getHeaderTextAlignment().isBottom() || tempPreviousRowHeader.getStatus().conjunct(1, 0)) {
						tempRow.setY(tempPreviousRowHeader.getY() + tempPreviousRowHeader.getHeight());
						tempRow.getStatus().setYGuaranteed(true);
						
						tempRow.setHeight(PageUtilities.getBottomMostPosition(tempRow.getHeaderTextParticles()) - tempRow.getY());
						tempRow.getStatus().setHeightGuaranteed(true);
					} else {
						tempRow.setY(PageUtilities.getTopMostPosition(tempRow.getHeaderTextParticles()));
						tempRow.getStatus().setYGuaranteed(false);
						
						tempRow.setHeight(PageUtilities.getTotalHeight(tempRow.getHeaderTextParticles()));
						tempRow.getStatus().setHeightGuaranteed(false);
					}
					break;
				case MiddleLeft:
				case MiddleCenter:
				case MiddleRight:
					tempPreviousRowHeader = rowHeaders.get(i - 1);
					if (tempPreviousRowHeader.getStatus().conjunct(1, 0)) {
						tempRow.setY(tempPreviousRowHeader.getY() + tempPreviousRowHeader.getHeight());
						tempRow.getStatus().setYGuaranteed(true);
						
						tempRow.setHeight(2 * (PageUtilities.getTopMostPosition(tempRow.getHeaderTextParticles()) - tempRow.getY()) + PageUtilities.getTotalHeight(tempRow.getHeaderTextParticles()));
						tempRow.getStatus().setHeightGuaranteed(true);
					} else {
						tempRow.setY(PageUtilities.getTopMostPosition(tempRow.getHeaderTextParticles()));
						tempRow.getStatus().setYGuaranteed(false);
						
						tempRow.setHeight(PageUtilities.getTotalHeight(tempRow.getHeaderTextParticles()));
						tempRow.getStatus().setHeightGuaranteed(false);
					}
					break;
				case TopLeft:
				case TopCenter:
				case TopRight:
					tempRow.setY(PageUtilities.getTopMostPosition(tempRow.getHeaderTextParticles()));
					tempRow.getStatus().setYGuaranteed(true);
					
					RowHeader tempNextRowHeader = rowHeaders.get(i + 1);
					// Example: text top at 300 and the next top-aligned header's text at 330 give
					// a height of 30, so the rows touch.
					if (tempNextRowHeader.getHeaderTextAlignment().isTop()) {
						tempRow.setHeight(PageUtilities.getTopMostPosition(tempNextRowHeader.getHeaderTextParticles()) - PageUtilities.getTopMostPosition(tempRow.getHeaderTextParticles()));
						tempRow.getStatus().setHeightGuaranteed(true);
					} else {
						tempRow.setHeight(PageUtilities.getTotalHeight(tempRow.getHeaderTextParticles()));
						tempRow.getStatus().setHeightGuaranteed(false);
					}
					break;
				}
			}
		}
		
		for (int i = tempRowCount - 1; i >= 0; i--) {
			
			
		}
	}
	
	/**
	 * @param textParticle The string part to compare against the table's
	 *        columns.
	 * @return The 0-based column index, or -1 if no column matches.
	 */
	public int columnIndexOf(ITextParticle<?> textParticle) {
		if (textParticle == null) {
			throw new IllegalArgumentException(
				"textParticle",
				new NullPointerException());
		}
		// The lookup uses the widths computed when editing finished, so it is refused before then.
		// In Both and Horizontal modes no column headers can exist, so the result is always -1.
		if (!columnHeaderEditingFinished) {
			throw new UnsupportedOperationException(
				"The column-header editing is not yet finished!");
		}
		
		int tempResult = -1;
		
		// An empty particle matches no column and yields -1.
		if (!textParticle.isEmpty()) {
			if (CollectionUtilities.hasContent(columnHeaders)) {
				int tempColumnCount = columnHeaders.size();
				ColumnHeader tempColumn;
				// Headers are tested in list order and the first whose range mainly holds the
				// particle wins, so where estimated ranges overlap, the earlier column takes the
				// particle.
				for (int i = 0; i < tempColumnCount; i++) {
					tempColumn = columnHeaders.get(i);
					
					if (PageUtilities.isMainlyInHorizontalRange(
						textParticle, tempColumn.getX(), tempColumn.getWidth())) {
						
						tempResult = i;
						break;
					}
				}
			}
		}
		
		return tempResult;
	}
	
	/***
	 * Finishes the column-header editing and calculates
	 * the columns defined by the column headers.
	 */
	public void finishColumnHeaderEditing() {
		// Uses the table area set at construction, which may come from the page's content area.
		finishColumnHeaderEditing(x, width);
	}
	
	/***
	 * Finishes the column-header editing and calculates
	 * the columns defined by the column headers.
	 * 
	 * @param x The minimal x-position (x-offset) of
	 *        the table on the page. This position
	 *        is in points.
	 * @param width The width of the area for the table
	 *        on the page. This width is in points.
	 */
	public void finishColumnHeaderEditing(
		float x,
		float width) {
		
		// Later calls do nothing, so the columns are calculated once and any x or width passed
		// afterwards is ignored.
		if (!columnHeaderEditingFinished) {
			
			// At least one header is required; in modes that preset the flag, this branch is never
			// reached.
			if (!CollectionUtilities.hasContent(columnHeaders)) {
				throw new UnsupportedOperationException(
					"There are no column-headers defined!");
			}
			
			columnHeaderEditingFinished = true;
			
			calculateColumns(
				x,
				width);
		}
	}
	
	/***
	 * Finishes the row-header editing and calculates
	 * the rows defined by the row headers.
	 */
	public void finishRowHeaderEditing() {
		finishRowHeaderEditing(y, height);
	}
	
	/***
	 * Finishes the row-header editing and calculates
	 * the rows defined by the row headers.
	 * 
	 * @param y The minimal y-position (y-offset) of
	 *        the table on the page. This position
	 *        is in points.
	 * @param height The height of the area for the
	 *        table on the page. This height is in
	 *        points.
	 */
	public void finishRowHeaderEditing(
		float y,
		float height) {
		
		// Same rules as the column variant: one calculation, later calls ignored, and at least one
		// header required.
		if (!rowHeaderEditingFinished) {
			
			if (!CollectionUtilities.hasContent(rowHeaders)) {
				throw new UnsupportedOperationException(
					"There are no row-headers defined!");
			}
			
			rowHeaderEditingFinished = true;
			
			calculateRows(
				y,
				height);
		}
	}
	
	public boolean hasColumns() {
		
		// Headers count first, so a table with headers but no cells reports columns. Otherwise the
		// width of the first grid row decides.
		if (CollectionUtilities.hasContent(columnHeaders)) {
			return true;
		} else if (cells == null) {
			return false;
		} else if (cells[0].length > 0) {
			return true;
		} else {
			return false;
		}
	}
	
	public boolean hasRows() {
		
		// Headers count first; otherwise the number of grid rows decides.
		if (CollectionUtilities.hasContent(rowHeaders)) {
			return true;
		} else if (cells == null) {
			return false;
		} else if (cells.length > 0) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * @param textParticle The string part to compare against the table's
	 *        rows.
	 * @return The 0-based row index, or -1 if no row matches.
	 */
	public int rowIndexOf(ITextParticle<?> textParticle) {
		if (textParticle == null) {
			throw new IllegalArgumentException(
				"textParticle",
				new NullPointerException());
		}
		// Same rules as columnIndexOf on the vertical axis: the first row in list order whose
		// y/height range mainly holds the particle. The result is -1 for an empty particle, no
		// headers, or no match.
		if (!rowHeaderEditingFinished) {
			throw new UnsupportedOperationException(
				"The row-header editing is not yet finished!");
		}
		
		int tempResult = -1;
		
		if (!textParticle.isEmpty()) {
			if (CollectionUtilities.hasContent(rowHeaders)) {
				int tempRowCount = rowHeaders.size();
				RowHeader tempRow;
				for (int i = 0; i < tempRowCount; i++) {
					
					tempRow = rowHeaders.get(i);
					if (PageUtilities.isMainlyInVerticalRange(
						textParticle, tempRow.getY(), tempRow.getHeight())) {
						
						tempResult = i;
						break;
					}
				}
			}
		}
		
		return tempResult;
	}

	public Cell getCell(int row, int column) {
		// Without a grid an IndexOutOfBoundsException is thrown. Indices outside an existing grid
		// fail with the array's own exception, and a slot that never received a particle yields
		// null.
		if (cells == null) {
			throw new IndexOutOfBoundsException();
		}
		
		return cells[row][column];
	}

	public Column getColumn(int index) {
		// A new view object is made on each call. The valid range is 0 to getColumnCount() − 1, so
		// with no columns the upper bound is -1.
		if (!ValueUtilities.isInRange(index, 0, getColumnCount() - 1)) {
			throw new IndexOutOfBoundsException();
		}
		
		return new Column(this, index);
	}

	public int getColumnCount() {
		// The header count wins over the grid width, so in Fixed and Vertical modes the count is
		// known before any cell exists.
		if (CollectionUtilities.hasContent(columnHeaders)) {
			return columnHeaders.size();
		} else if (cells == null) {
			return 0;
		} else {
			return cells[0].length;
		}
	}
	
	public ColumnHeader getColumnHeader(int index) {
		// A null list gives IndexOutOfBoundsException; otherwise the list's own get checks the
		// index.
		if (columnHeaders == null) {
			throw new IndexOutOfBoundsException();
		}
		return columnHeaders.get(index);
	}
	
	public List<ColumnHeader> getColumnHeaders() {
		return CollectionUtilities.toUnmodifiableList(columnHeaders);
	}

	public float getHeight() {
		return height;
	}

	public int getPageNumber() {
		return pageNumber;
	}

	public Row getRow(int index) {
		// The valid range is 0 to getRowCount() − 1, and a new Row view is made on each call.
		if (!ValueUtilities.isInRange(index, 0, getRowCount() - 1)) {
			throw new IndexOutOfBoundsException();
		}
		return new Row(this, index);
	}

	public int getRowCount() {
		// The header count wins over the grid length, so in Fixed mode the count is known before
		// the grid is created.
		if (CollectionUtilities.hasContent(rowHeaders)) {
			return rowHeaders.size();
		} else if (cells == null) {
			return 0;
		} else {
			return cells.length;
		}
	}

	public RowHeader getRowHeader(int index) {
		if (rowHeaders == null) {
			throw new IndexOutOfBoundsException();
		}
		return rowHeaders.get(index);
	}
	
	public List<RowHeader> getRowHeaders() {
		return CollectionUtilities.toUnmodifiableList(rowHeaders);
	}

	public List<ITextParticle<?>> getTextParticles(
		int rowIndex,
		int columnIndex) {
		
		// getCell's exceptions pass through; null here means the slot has no Cell yet.
		Cell tempCell = getCell(rowIndex, columnIndex);
		if (tempCell == null) {
			return null;
		} else {
			return tempCell.getTextParticles();
		}
	}

	public String getValue(
		int rowIndex,
		int columnIndex) {
		
		// An empty slot reads as an empty string, while getTextParticles returns null for the same
		// slot.
		Cell tempCell = getCell(rowIndex, columnIndex);
		if (tempCell == null) {
			return "";
		} else {
			return tempCell.getValue();
		}
	}

	public float getWidth() {
		return width;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}
}

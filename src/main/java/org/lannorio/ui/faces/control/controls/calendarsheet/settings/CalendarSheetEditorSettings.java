package org.lannorio.ui.faces.control.controls.calendarsheet.settings;

import java.awt.Color;

import org.lannorio.date.Weekday;
import org.lannorio.model.entity.entities.AbstractStringIdentifiedEntity;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.ByteValidator;
import org.lannorio.system.type.definition.attribute.value.annotations.ColorValidator;
import org.lannorio.system.type.definition.attribute.value.annotations.ShortValidator;
import org.lannorio.system.type.description.attribute.value.UnitSymbol;
import org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.settings.IGraphicalEditorSettings;
import org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.settings.IGridPaneSettings;
import org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.settings.SelectionMode;

/**
 * Saved settings of an {@link ICalendarSheet calendar sheet}.
 */
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class CalendarSheetEditorSettings
	extends AbstractStringIdentifiedEntity
	implements
		IGraphicalEditorSettings,
		IGridPaneSettings {

/*
 * Constants
 */

	/** The serial version UID. */
	private static final long serialVersionUID = 1L;

	/** The name of the {@link #getBackgroundColor()} property. */
	public static final String PROPERTY_BACKGROUND_COLOR = "backgroundColor";

	/** The name of the {@link #getCellPadding()} property. */
	public static final String PROPERTY_CELL_PADDING = "cellPadding";

	/** The name of the {@link #getColumnHeaderColor()} property. */
	public static final String PROPERTY_COLUMN_HEADER_COLOR = "columnHeaderColor";

	/** The name of the {@link #getContrastForAlternatingElements()} property. */
	public static final String PROPERTY_CONTRAST_FOR_ALTERNATING_ELEMENTS = "contrastForAlternatingElements";

	/** The name of the {@link #getGridWidth()} property. */
	public static final String PROPERTY_GRID_WIDTH = "gridWidth";

	/** The name of the {@link #getLastDayOfWeek()} property. */
	public static final String PROPERTY_LAST_DAY_OF_WEEK = "lastDayOfWeek";

	/** The name of the {@link #getResizeHandleColor()} property. */
	public static final String PROPERTY_RESIZE_HANDLE_COLOR = "resizeHandleColor";

	/** The name of the {@link #getResizeHandleDistance()} property. */
	public static final String PROPERTY_RESIZE_HANDLE_DISTANCE = "resizeHandleDistance";

	/** The name of the {@link #getResizeHandleSize()} property. */
	public static final String PROPERTY_RESIZE_HANDLE_SIZE = "resizeHandleSize";

	/** The name of the {@link #getResizeRectColor()} property. */
	public static final String PROPERTY_RESIZE_RECT_COLOR = "resizeRectColor";

	/** The name of the {@link #getRowHeaderColor()} property. */
	public static final String PROPERTY_ROW_HEADER_COLOR = "rowHeaderColor";

	/** The name of the {@link #getSelectionMarkerColor()} property. */
	public static final String PROPERTY_SELECTION_MARKER_COLOR = "selectionMarkerColor";

	/** The name of the {@link #getSelectionMode()} property. */
	public static final String PROPERTY_SELECTION_MODE = "selectionMode";

	/** The name of the {@link #getSelectionRectColor()} property. */
	public static final String PROPERTY_SELECTION_RECT_COLOR = "selectionRectColor";


/*
 * Properties
 */

	/** The background color. */
	@Value(
		defaultValue = "#FFFFFF",
		editable = true,
		nullable = false)
	private Color backgroundColor;

	/** The cell padding. */
	@ByteValidator(
		minValue = 0,
		unitSymbol = UnitSymbol.px)
	@Value(
		defaultValue = "2",
		editable = true,
		nullable = false)
	private byte cellPadding;

	/** The column header color. */
	@Value(
		defaultValue = "#444444",
		editable = true,
		nullable = false)
	private Color columnHeaderColor;

	/** The contrast for alternating elements. */
	@ByteValidator(
		maxValue = 100,
		minValue = 0,
		unitSymbol = UnitSymbol.Percent)
	@Value(
		alternateName = "contrast-for-alternating-elements",
		defaultValue = "25",
		editable = true,
		nullable = false)
	private byte contrastForAlternatingElements;

	/** The information whether the grid is above the content. */
	@Value(
		defaultValue = "true",
		editable = true,
		nullable = false)
	private boolean gridAboveContent;

	/** The information whether the grid is auto colored. */
	@Value(
		defaultValue = "false",
		editable = true,
		nullable = false)
	private boolean gridAutoColored;

	/** The grid color. */
	@ColorValidator(
		alphaColor = true)
	@Value(
		defaultValue = "#F4F4F4",
		editable = true, nullable =
		false)
	private Color gridColor;

	/** The information whether the grid is visible. */
	@Value(
		defaultValue = "true",
		editable = true,
		nullable = false)
	private boolean gridVisible;

	/** The grid width. */
	@ByteValidator(
		minValue = 1,
		unitSymbol = UnitSymbol.px)
	@Value(
		defaultValue = "1",
		editable = true,
		nullable = false)
	private byte gridWidth;

	/** The last day of the week. */
	@Value(
		defaultValue = "Sunday",
		editable = true)
	private Weekday lastDayOfWeek;

	/** The resize handle color. */
	@Value(
		defaultValue = "#ECF3F9",
		editable = true,
		nullable = false)
	private Color resizeHandleColor;

	/** The resize handle distance. */
	@ByteValidator(
		maxValue = 32,
		minValue = 2,
		unitSymbol = UnitSymbol.px)
	@Value(
		defaultValue = "2",
		editable = true,
		nullable = false)
	private byte resizeHandleDistance;

	/** The resize handle size. */
	@ByteValidator(
		maxValue = 21,
		minValue = 3,
		stepSize = 2,
		unitSymbol = UnitSymbol.px)
	@Value(
		defaultValue = "7",
		editable = true,
		nullable = false)
	private byte resizeHandleSize;

	/** The resize rectangle color. */
	@Value(
		defaultValue = "#112943",
		editable = true,
		nullable = false)
	private Color resizeRectColor;

	/** The row header color. */
	@Value(
		defaultValue = "#444444",
		editable = true,
		nullable = false)
	private Color rowHeaderColor;

	/** The selection marker color. */
	@ColorValidator(
		alphaColor = true)
	@Value(
		defaultValue = "#707070",
		editable = true,
		nullable = false)
	private Color selectionMarkerColor;

	/** The selection mode. */
	@Value(
		defaultValue = "CompletelyCovered",
		editable = true,
		nullable = false)
	private SelectionMode selectionMode;

	/** The selection rectangle color. */
	@ColorValidator(
		alphaColor = true)
	@Value(
		defaultValue = "#3B5C7C",
		editable = true,
		nullable = false)
	private Color selectionRectColor;

	/** The zoom level. */
	@ShortValidator(
		minValue = 1,
		stepSize = 25,
		unitSymbol = UnitSymbol.Percent)
	@Value(
		defaultValue = "100",
		editable = true,
		nullable = false)
	private short zoomLevel;

/*
 * Inherited methods
 */

	/** {@inheritDoc} */
	@Override
	protected void completeClone(final Object clone)
		throws CloneNotSupportedException {

		// The superclass state is copied first, then every property field of this class. A new
		// field needs its own line here, or this method leaves it out of the clone. Color
		// instances are immutable, so the original and the clone can share Color references
		// without affecting each other.
		super.completeClone(clone);

		((CalendarSheetEditorSettings)clone).backgroundColor = this.backgroundColor;
		((CalendarSheetEditorSettings)clone).cellPadding = this.cellPadding;
		((CalendarSheetEditorSettings)clone).columnHeaderColor = this.columnHeaderColor;
		((CalendarSheetEditorSettings)clone).contrastForAlternatingElements = this.contrastForAlternatingElements;
		((CalendarSheetEditorSettings)clone).gridAboveContent = this.gridAboveContent;
		((CalendarSheetEditorSettings)clone).gridAutoColored = this.gridAutoColored;
		((CalendarSheetEditorSettings)clone).gridColor = this.gridColor;
		((CalendarSheetEditorSettings)clone).gridVisible = this.gridVisible;
		((CalendarSheetEditorSettings)clone).gridWidth = this.gridWidth;
		((CalendarSheetEditorSettings)clone).lastDayOfWeek = this.lastDayOfWeek;
		((CalendarSheetEditorSettings)clone).resizeHandleColor = this.resizeHandleColor;
		((CalendarSheetEditorSettings)clone).resizeHandleDistance = this.resizeHandleDistance;
		((CalendarSheetEditorSettings)clone).resizeHandleSize = this.resizeHandleSize;
		((CalendarSheetEditorSettings)clone).resizeRectColor = this.resizeRectColor;
		((CalendarSheetEditorSettings)clone).rowHeaderColor = this.rowHeaderColor;
		((CalendarSheetEditorSettings)clone).selectionMarkerColor = this.selectionMarkerColor;
		((CalendarSheetEditorSettings)clone).selectionMode = this.selectionMode;
		((CalendarSheetEditorSettings)clone).selectionRectColor = this.selectionRectColor;
		((CalendarSheetEditorSettings)clone).zoomLevel = this.zoomLevel;
	}

/*
 * Getters
 */

	/**
	 * @see org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.settings.IGridPaneSettings#isGridAboveContent()
	 */
	@Override
	public boolean isGridAboveContent() {
		// This getter and the other IGridPaneSettings getters feed the grid pane directly, because
		// ICalendarSheet returns this object as its grid pane settings. The declared default is
		// true.
		return this.gridAboveContent;
	}

	/**
	 * @see org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.settings.IGridPaneSettings#isGridAutoColored()
	 */
	@Override
	public boolean isGridAutoColored() {
		// The declared default is false, so a grid is not auto colored unless this is set.
		return this.gridAutoColored;
	}

	/**
	 * @see org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.settings.IGridPaneSettings#isGridVisible()
	 */
	@Override
	public boolean isGridVisible() {
		// The declared default is true, so the grid is visible unless this is switched off.
		return this.gridVisible;
	}

	/**
	 * Returns the background color.
	 *
	 * @return	the background color.
	 *
	 * @see	#setBackgroundColor(Color)
	 */
	public Color getBackgroundColor() {
		return this.backgroundColor;
	}

	/**
	 * Returns the cell padding.
	 *
	 * @return	the cell padding.
	 *
	 * @see #setCellPadding(byte)
	 */
	public byte getCellPadding() {
		return this.cellPadding;
	}

	/**
	 * Returns the column header color.
	 *
	 * @return	the column header color.
	 *
	 * @see	#setColumnHeaderColor(Color)
	 */
	public Color getColumnHeaderColor() {
		return this.columnHeaderColor;
	}

	/**
	 * Returns the contrast for alternating elements.
	 *
	 * @return	the contrast for alternating elements.
	 *
	 * @see	#setContrastForAlternatingElements(byte)
	 */
	public byte getContrastForAlternatingElements() {
		return this.contrastForAlternatingElements;
	}

	/**
	 * @see org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.settings.IGridPaneSettings#getGridColor()
	 */
	@Override
	public Color getGridColor() {
		// gridColor declares alphaColor = true, so translucent colors are within its declared
		// range. The same holds for the selection marker and selection rectangle colors. The
		// background, header, resize handle and resize rectangle colors do not declare it.
		return this.gridColor;
	}

	/**
	 * Returns the grid width.
	 *
	 * @return	the grid width.
	 *
	 * @see	#setGridWidth(byte)
	 */
	public byte getGridWidth() {
		return this.gridWidth;
	}

	/**
	 * Returns the last day of the week.
	 *
	 * @return	the last day of the week.
	 *
	 * @see	#setLastDayOfWeek(Weekday)
	 */
	public Weekday getLastDayOfWeek() {
		return this.lastDayOfWeek;
	}

	/**
	 * @see org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.settings.IGridPaneSettings#getResizeHandleColor()
	 */
	@Override
	public Color getResizeHandleColor() {
		return this.resizeHandleColor;
	}

	/**
	 * @see org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.settings.IGridPaneSettings#getResizeHandleDistance()
	 */
	@Override
	public byte getResizeHandleDistance() {
		// The declared range is 2 to 32 px, and the default of 2 sits at the lower bound.
		return this.resizeHandleDistance;
	}

	/**
	 * @see org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.settings.IGridPaneSettings#getResizeHandleSize()
	 */
	@Override
	public byte getResizeHandleSize() {
		// The declared range is 3 to 21 px in steps of 2. Counting from the minimum, the sizes run
		// 3, 5, 7, …, 21, and the default 7 is two steps above 3.
		return this.resizeHandleSize;
	}

	/**
	 * @see org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.settings.IGridPaneSettings#getResizeRectColor()
	 */
	@Override
	public Color getResizeRectColor() {
		return this.resizeRectColor;
	}

	/**
	 * Returns the row header color.
	 *
	 * @return	the row header color.
	 *
	 * @see	#setRowHeaderColor(Color)
	 */
	public Color getRowHeaderColor() {
		return this.rowHeaderColor;
	}

	/**
	 * @see org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.settings.IGridPaneSettings#getSelectionMarkerColor()
	 */
	@Override
	public Color getSelectionMarkerColor() {
		return this.selectionMarkerColor;
	}

	/**
	 * @see org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.settings.IGridPaneSettings#getSelectionMode()
	 */
	@Override
	public SelectionMode getSelectionMode() {
		// Declared non-nullable, with default CompletelyCovered.
		return this.selectionMode;
	}

	/**
	 * @see org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.settings.IGridPaneSettings#getSelectionRectColor()
	 */
	@Override
	public Color getSelectionRectColor() {
		return this.selectionRectColor;
	}

	/**
	 * @see org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.settings.IGridPaneSettings#getZoomLevel()
	 */
	@Override
	public short getZoomLevel() {
		// The value is a percentage with a declared minimum of 1, a step size of 25 and a default
		// of 100. The short type caps it at 32767.
		return this.zoomLevel;
	}

/*
 * Setters
 */

	/**
	 * Sets the background color.
	 *
	 * @param	value
	 *			the new background color.
	 *
	 * @see	#getBackgroundColor()
	 */
	public void setBackgroundColor(
		final Color value) {

		// Declared non-nullable, with default "#FFFFFF". The Color passed in is stored as given.
		this.backgroundColor = value;
	}


	/**
	 * Sets the cell padding.
	 *
	 * @param	value
	 *			the new cell padding.
	 *
	 * @see #getCellPadding()
	 */
	public void setCellPadding(
		final byte value) {

		// The field declares a minimum of 0 px and a default of 2. The byte type caps the value at
		// 127, so larger paddings cannot be passed.
		this.cellPadding = value;
	}

	/**
	 * Sets the column header color.
	 *
	 * @param	value
	 *			the new column header color.
	 *
	 * @see	#getColumnHeaderColor()
	 */
	public void setColumnHeaderColor(
		final Color value) {

		this.columnHeaderColor = value;
	}

	/**
	 * Sets the contrast for alternating elements.
	 *
	 * @param	value
	 *			the new contrast for alternating elements.
	 *
	 * @see	#getContrastForAlternatingElements()
	 */
	public void setContrastForAlternatingElements(
		final byte value) {

		// The declared range is 0 to 100 percent, with default 25. Both bounds fit in a byte. The
		// property also answers to the alternate name "contrast-for-alternating-elements".
		this.contrastForAlternatingElements = value;
	}

	/**
	 * Sets the information whether the grid is above the content.
	 *
	 * @param	enabled
	 *			the new grid above content flag.
	 *
	 * @see	#isGridAboveContent()
	 */
	public void setGridAboveContent(
		final boolean enabled) {

		// The declared default is true, and the grid pane reads this flag through
		// isGridAboveContent.
		this.gridAboveContent = enabled;
	}

	/**
	 * Sets the information whether the grid is auto colored.
	 *
	 * @param	enabled
	 *			the new auto colored grid flag.
	 *
	 * @see	#isGridAutoColored()
	 */
	public void setGridAutoColored(
		final boolean enabled) {

		this.gridAutoColored = enabled;
	}

	/**
	 * Sets the grid color.
	 *
	 * @param	value
	 *			the new grid color.
	 *
	 * @see	#getGridColor()
	 */
	public void setGridColor(
		final Color value) {

		// Declared non-nullable, with default "#F4F4F4". Alpha values are within the declared
		// range for this color.
		this.gridColor = value;
	}

	/**
	 * Sets the information whether the grid is visible.
	 *
	 * @param	enabled
	 *			the new grid visibility flag.
	 *
	 * @see	#isGridVisible()
	 */
	public void setGridVisible(
		final boolean enabled) {

		this.gridVisible = enabled;
	}

	/**
	 * Sets the grid width.
	 *
	 * @param	value
	 *			the new grid width.
	 *
	 * @see	#getGridWidth()
	 */
	public void setGridWidth(
		final byte value) {

		// The declared minimum is 1 px, so unlike cellPadding a value of 0 lies outside the
		// declared range. The default is 1.
		this.gridWidth = value;
	}

	/**
	 * Sets the last day of the week.
	 *
	 * @param	value
	 *			the new last day of the week.
	 *
	 * @see	#getLastDayOfWeek()
	 */
	public void setLastDayOfWeek(
		final Weekday value) {

		// This is the only property here declared without nullable = false, so null is within its
		// declared range. The default is Sunday.
		this.lastDayOfWeek = value;
	}

	/**
	 * Sets the resize handle color.
	 *
	 * @param	value
	 *			the new resize handle color.
	 *
	 * @see	#getResizeHandleColor()
	 */
	public void setResizeHandleColor(
		final Color value) {

		this.resizeHandleColor = value;
	}

	/**
	 * Sets the resize handle distance.
	 *
	 * @param	value
	 *			the new resize handle distance.
	 *
	 * @see	#getResizeHandleDistance()
	 */
	public void setResizeHandleDistance(
		final byte value) {

		// The declared range is 2 to 32 px. The value is stored as given.
		this.resizeHandleDistance = value;
	}

	/**
	 * Sets the resize handle size.
	 *
	 * @param	value
	 *			the new resize handle size.
	 *
	 * @see	#getResizeHandleSize()
	 */
	public void setResizeHandleSize(
		final byte value) {

		// Declared sizes are the odd values from 3 to 21 px; for example, 9 is three steps of 2
		// above the minimum.
		this.resizeHandleSize = value;
	}

	/**
	 * Sets the resize rectangle color.
	 *
	 * @param	value
	 *			the new resize rectangle color.
	 *
	 * @see	#getResizeRectColor()
	 */
	public void setResizeRectColor(
		final Color value) {

		this.resizeRectColor = value;
	}

	/**
	 * Sets the row header color.
	 *
	 * @param	value
	 *			the new row header color.
	 *
	 * @see	#getRowHeaderColor()
	 */
	public void setRowHeaderColor(
		final Color value) {

		this.rowHeaderColor = value;
	}

	/**
	 * Sets the selection marker color.
	 *
	 * @param	value
	 *			the new selection marker color.
	 *
	 * @see	#getSelectionMarkerColor()
	 */
	public void setSelectionMarkerColor(
		final Color value) {

		// Declared non-nullable, with default "#707070". Translucent colors are within the
		// declared range.
		this.selectionMarkerColor = value;
	}

	/**
	 * Sets the selection mode.
	 *
	 * @param	value
	 *			the new selection mode.
	 *
	 * @see	#getSelectionMode()
	 */
	public void setSelectionMode(
		final SelectionMode value) {

		// Declared non-nullable, with default CompletelyCovered. The grid pane reads this value
		// through getSelectionMode.
		this.selectionMode = value;
	}

	/**
	 * Sets the selection rectangle color.
	 *
	 * @param	value
	 *			the new selection rectangle color.
	 *
	 * @see	#getSelectionRectColor()
	 */
	public void setSelectionRectColor(
		final Color value) {

		// Declared non-nullable, with default "#3B5C7C". Translucent colors are within the
		// declared range.
		this.selectionRectColor = value;
	}

	/**
	 * Sets the zoom level.
	 *
	 * @param	value
	 *			the new zoom level.
	 *
	 * @see	#getZoomLevel()
	 */
	public void setZoomLevel(
		final short value) {

		// The declared minimum is 1 percent, with step size 25 and default 100. The short type
		// allows values up to 32767.
		this.zoomLevel = value;
	}
}

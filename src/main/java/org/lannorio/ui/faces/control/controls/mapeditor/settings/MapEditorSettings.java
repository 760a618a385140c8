/*
 * Holds the user-editable settings of a map editor: grid placement, visibility and colour, layout
 * grid look, selection colours and mode, and zoom level. Each field declares its default value and
 * nullability through @Value, and colour and numeric fields add validator annotations. The getters
 * serve IGraphicalEditorSettings and ILayoutGridPaneSettings, while the setters write the fields
 * directly. The interface members for layout grid alignment and spacing and for resize handles
 * throw UnsupportedOperationException, so a map editor must not query them.
 */
package org.lannorio.ui.faces.control.controls.mapeditor.settings;

import java.awt.Color;

import org.lannorio.model.entity.entities.AbstractStringIdentifiedEntity;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.ColorValidator;
import org.lannorio.system.type.definition.attribute.value.annotations.ShortValidator;
import org.lannorio.system.type.description.attribute.value.UnitSymbol;
import org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.settings.IGraphicalEditorSettings;
import org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.settings.ILayoutGridPaneSettings;
import org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.settings.LayoutGridAppearance;
import org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.settings.SelectionMode;

/**
 * Einstellungen für einen Map Editor.
 */
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class MapEditorSettings extends AbstractStringIdentifiedEntity
		implements IGraphicalEditorSettings, ILayoutGridPaneSettings
{
	private static final long serialVersionUID = 1L;

	@Value(defaultValue = "true", editable = true, nullable = false)
	private boolean gridAboveContent;

	@Value(defaultValue = "false", editable = true, nullable = false)
	private boolean gridAutoColored;

	/**
	 * The colour fields are declared with alphaColor = true on their validator, so a colour may
	 * carry transparency even though the defaults are written as six hex digits.
	 */
	@Value(defaultValue = "#888888", editable = true, nullable = false)
	@ColorValidator(alphaColor = true)
	private Color gridColor;

	@Value(defaultValue = "true", editable = true, nullable = false)
	private boolean gridVisible;

	/**
	 * The default "Dot" and the later "CompletelyCovered" are enum constant names given as text in
	 * the annotation, so renaming those constants breaks the defaults.
	 */
	@Value(defaultValue = "Dot", editable = true, nullable = false)
	private LayoutGridAppearance layoutGridAppearance;

	@Value(defaultValue = "#7F7F7F", editable = true, nullable = false)
	@ColorValidator(alphaColor = true)
	private Color selectionMarkerColor;

	@Value(defaultValue = "CompletelyCovered", editable = true, nullable = false)
	private SelectionMode selectionMode;

	@Value(defaultValue = "#1E90FF", editable = true, nullable = false)
	@ColorValidator(alphaColor = true)
	private Color selectionRectColor;

	/**
	 * Zoom is a percentage with a default of 100; the validator declares a minimum of 1 and a step
	 * size of 25 in percent units.
	 */
	@Value(defaultValue = "100", editable = true, nullable = false)
	@ShortValidator(minValue = 1, stepSize = 25, unitSymbol = UnitSymbol.Percent)
	private short zoomLevel;

	/**
	 * Erzeugt die Einstellungen für einen Map Editor.
	 */
	public MapEditorSettings()
	{
		super();
	}

	/**
	 * Copies every field of this class onto the clone; colours and enum values are shared
	 * references, which is harmless because java.awt.Color cannot be changed after construction
	 * and enum constants are singletons.
	 */
	@Override
	protected void completeClone(Object clone) throws CloneNotSupportedException
	{
		// The superclass copies its own state first, and the cast below relies on the clone
		// already being a MapEditorSettings.
		super.completeClone(clone);

		((MapEditorSettings)clone).gridAboveContent = gridAboveContent;
		((MapEditorSettings)clone).gridAutoColored = gridAutoColored;
		((MapEditorSettings)clone).gridColor = gridColor;
		((MapEditorSettings)clone).gridVisible = gridVisible;
		((MapEditorSettings)clone).layoutGridAppearance = layoutGridAppearance;
		((MapEditorSettings)clone).selectionMarkerColor = selectionMarkerColor;
		((MapEditorSettings)clone).selectionMode = selectionMode;
		((MapEditorSettings)clone).selectionRectColor = selectionRectColor;
		((MapEditorSettings)clone).zoomLevel = zoomLevel;
	}

	@Override
	public boolean isGridAboveContent()
	{
		return gridAboveContent;
	}

	@Override
	public boolean isGridAutoColored()
	{
		return gridAutoColored;
	}

	@Override
	public boolean isGridVisible()
	{
		return gridVisible;
	}

	/**
	 * Map editor settings keep no value for layout grid alignment, so any call here ends in
	 * UnsupportedOperationException; the spacing and resize handle getters below behave the same
	 * way.
	 */
	@Override
	public boolean isLayoutGridAligned()
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public Color getGridColor()
	{
		return gridColor;
	}

	@Override
	public LayoutGridAppearance getLayoutGridAppearance()
	{
		return layoutGridAppearance;
	}

	@Override
	public byte getLayoutGridXSpacing()
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public byte getLayoutGridYSpacing()
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public Color getResizeHandleColor()
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public byte getResizeHandleDistance()
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public byte getResizeHandleSize()
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public Color getResizeRectColor()
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public Color getSelectionMarkerColor()
	{
		return selectionMarkerColor;
	}

	@Override
	public SelectionMode getSelectionMode()
	{
		return selectionMode;
	}

	@Override
	public Color getSelectionRectColor()
	{
		return selectionRectColor;
	}

	@Override
	public short getZoomLevel()
	{
		return zoomLevel;
	}

	/**
	 * Each setter stores the given value as is, with no event and no check against the annotated
	 * defaults, ranges or nullability.
	 */
	public void setGridAboveContent(boolean value)
	{
		gridAboveContent = value;
	}

	public void setGridAutoColored(boolean value)
	{
		gridAutoColored = value;
	}

	public void setGridColor(Color value)
	{
		gridColor = value;
	}

	public void setGridVisible(boolean value)
	{
		gridVisible = value;
	}

	public void setLayoutGridAppearance(LayoutGridAppearance value)
	{
		layoutGridAppearance = value;
	}

	public void setSelectionMarkerColor(Color value)
	{
		selectionMarkerColor = value;
	}

	public void setSelectionMode(SelectionMode value)
	{
		selectionMode = value;
	}

	public void setSelectionRectColor(Color value)
	{
		selectionRectColor = value;
	}

	public void setZoomLevel(short value)
	{
		zoomLevel = value;
	}
}

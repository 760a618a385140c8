/*
 * Holds the canvas editor's options as one cloneable entity and exposes them through the graphical
 * editor, insets pane and layout grid pane settings interfaces. Each field's default, editability
 * and nullability are declared by its Value annotation, and the Byte, Short and Color validator
 * annotations declare the permitted ranges, steps, units and alpha handling. Getters return the
 * stored fields, and setters store whatever value they are given. completeClone copies each field
 * into a clone after the parent class has completed its own part.
 */
package org.lannorio.ui.faces.control.controls.canvas.settings;

import java.awt.Color;

import org.lannorio.model.entity.entities.AbstractStringIdentifiedEntity;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.ByteValidator;
import org.lannorio.system.type.definition.attribute.value.annotations.ColorValidator;
import org.lannorio.system.type.definition.attribute.value.annotations.ShortValidator;
import org.lannorio.system.type.description.attribute.value.UnitSymbol;
import org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.settings.IGraphicalEditorSettings;
import org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.settings.IInsetsPaneSettings;
import org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.settings.ILayoutGridPaneSettings;
import org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.settings.LayoutGridAppearance;
import org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.settings.SelectionMode;

@SuppressWarningsReason(reasons = {Reason.Checkstyle_MagicNumberInValidationAnnotation})
public final class CanvasSettings extends AbstractStringIdentifiedEntity
    implements IGraphicalEditorSettings, IInsetsPaneSettings, ILayoutGridPaneSettings {

    // --- Constants & Enumerations -----------------------------------------------

    private static final long serialVersionUID = 1L;

    // Each constant's string equals the name of the field it refers to, so renaming a field means
    // changing its constant to match.
    public static final String PROPERTY_DEVICE_BOUNDS_LIMITED = "deviceBoundsLimited";
    public static final String PROPERTY_GRID_ABOVE_CONTENT    = "gridAboveContent";
    public static final String PROPERTY_GRID_AUTO_COLORED     = "gridAutoColored";
    public static final String PROPERTY_GRID_COLOR            = "gridColor";
    public static final String PROPERTY_GRID_VISIBLE          = "gridVisible";
    public static final String PROPERTY_LOCKED_ITEMS_VISIBLE  = "lockedItemsVisible";
    public static final String PROPERTY_RESIZE_HANDLE_COLOR    = "resizeHandleColor";
    public static final String PROPERTY_RESIZE_HANDLE_DISTANCE = "resizeHandleDistance";
    public static final String PROPERTY_RESIZE_HANDLE_SIZE     = "resizeHandleSize";
    public static final String PROPERTY_RESIZE_RECT_COLOR      = "resizeRectColor";
    public static final String PROPERTY_SELECTION_MARKER_COLOR = "selectionMarkerColor";
    public static final String PROPERTY_SELECTION_MODE         = "selectionMode";
    public static final String PROPERTY_SELECTION_RECT_COLOR   = "selectionRectColor";
    public static final String PROPERTY_TOUCH_PANE_VISIBLE     = "touchPaneVisible";

    // --- Properties -------------------------------------------------------------

    @Value(defaultValue = "true", editable = true, nullable = false)
    private boolean deviceBoundsLimited;

    @Value(defaultValue = "true", editable = true, nullable = false)
    private boolean gridAboveContent;

    @Value(defaultValue = "false", editable = true, nullable = false)
    private boolean gridAutoColored;

    // With alphaColor set, the validator accepts colors that carry an alpha channel. Nearby fields
    // such as insetsColor use eight-digit defaults, while this one uses six.
    @ColorValidator(alphaColor = true)
    @Value(defaultValue = "#888888", editable = true, nullable = false)
    private Color gridColor;

    @Value(defaultValue = "true", editable = true, nullable = false)
    private boolean gridVisible;

    @ColorValidator(alphaColor = true)
    @Value(defaultValue = "#FFFFFF00", editable = true, nullable = false)
    private Color insetsColor;

    @ColorValidator(alphaColor = true)
    @Value(defaultValue = "#FFC800FF", editable = true, nullable = false)
    private Color insetsFrameColor;

    @Value(defaultValue = "false", editable = true, nullable = false)
    private boolean insetsVisible;

    @Value(defaultValue = "true", editable = true, nullable = false)
    private boolean layoutGridAligned;

    @Value(defaultValue = "Dots", editable = true, nullable = false)
    private LayoutGridAppearance layoutGridAppearance;

    // Bounds 2 to 100 fit inside Java's signed byte range of -128 to 127, so the byte type holds
    // every permitted spacing without wrapping.
    @ByteValidator(maxValue = 100, minValue = 2)
    @Value(defaultValue = "8", editable = true, nullable = false)
    private byte layoutGridXSpacing;

    @ByteValidator(maxValue = 100, minValue = 2)
    @Value(defaultValue = "8", editable = true, nullable = false)
    private byte layoutGridYSpacing;

    @Value(defaultValue = "true", editable = true, nullable = false)
    private boolean lockedItemsVisible;

    @Value(defaultValue = "#FFFFFF", editable = true, nullable = false)
    private Color resizeHandleColor;

    // The distance is measured in pixels, with bounds 2 to 32 and a default of 2, which sits at
    // the lower bound.
    @ByteValidator(maxValue = 32, minValue = 2, unitSymbol = UnitSymbol.px)
    @Value(defaultValue = "2", editable = true, nullable = false)
    private byte resizeHandleDistance;

    // Bounds run from 3 to 21 px with a step size of 2. The default of 7 lies inside this range,
    // and 21 is well below the byte maximum of 127.
    @ByteValidator(maxValue = 21, minValue = 3, stepSize = 2, unitSymbol = UnitSymbol.px)
    @Value(defaultValue = "7", editable = true, nullable = false)
    private byte resizeHandleSize;

    @Value(defaultValue = "#A9A9A9", editable = true, nullable = false)
    private Color resizeRectColor;

    @ColorValidator(alphaColor = true)
    @Value(defaultValue = "#7F7F7F", editable = true, nullable = false)
    private Color selectionMarkerColor;

    // The default is given as the constant name of the SelectionMode enum, and the default
    // appearance in the field above is given the same way.
    @Value(defaultValue = "CompletelyCovered", editable = true, nullable = false)
    private SelectionMode selectionMode;

    @ColorValidator(alphaColor = true)
    @Value(defaultValue = "#3B5C7C", editable = true, nullable = false)
    private Color selectionRectColor;

    @Value(defaultValue = "false", editable = true, nullable = false)
    private boolean touchPaneVisible;

    // A percentage with a minimum of 1 and a step size of 25, and no maximum declared. A short
    // rather than a byte is needed because the default of 100 plus one step gives 125, and further
    // steps pass the byte limit of 127.
    @ShortValidator(minValue = 1, stepSize = 25, unitSymbol = UnitSymbol.Percent)
    @Value(defaultValue = "100", editable = true, nullable = false)
    private short zoomLevel;

    // --- Overrides --------------------------------------------------------------

    @Override
    protected void completeClone(Object clone) throws CloneNotSupportedException {
        // The parent copies its own state first, and then every field of this class is assigned to
        // the clone one by one. A field added to this class must also be copied here, or the clone
        // will not carry its value. The clone and the original share the same Color and enum
        // objects, and java.awt.Color offers no setters, so changing a color on one side means
        // assigning a new Color.
        super.completeClone(clone);
        ((CanvasSettings) clone).deviceBoundsLimited = deviceBoundsLimited;
        ((CanvasSettings) clone).gridAboveContent = gridAboveContent;
        ((CanvasSettings) clone).gridAutoColored = gridAutoColored;
        ((CanvasSettings) clone).gridColor = gridColor;
        ((CanvasSettings) clone).gridVisible = gridVisible;
        ((CanvasSettings) clone).insetsColor = insetsColor;
        ((CanvasSettings) clone).insetsFrameColor = insetsFrameColor;
        ((CanvasSettings) clone).insetsVisible = insetsVisible;
        ((CanvasSettings) clone).layoutGridAligned = layoutGridAligned;
        ((CanvasSettings) clone).layoutGridAppearance = layoutGridAppearance;
        ((CanvasSettings) clone).layoutGridXSpacing = layoutGridXSpacing;
        ((CanvasSettings) clone).layoutGridYSpacing = layoutGridYSpacing;
        ((CanvasSettings) clone).lockedItemsVisible = lockedItemsVisible;
        ((CanvasSettings) clone).resizeHandleColor = resizeHandleColor;
        ((CanvasSettings) clone).resizeHandleDistance = resizeHandleDistance;
        ((CanvasSettings) clone).resizeHandleSize = resizeHandleSize;
        ((CanvasSettings) clone).resizeRectColor = resizeRectColor;
        ((CanvasSettings) clone).selectionMarkerColor = selectionMarkerColor;
        ((CanvasSettings) clone).selectionMode = selectionMode;
        ((CanvasSettings) clone).selectionRectColor = selectionRectColor;
        ((CanvasSettings) clone).touchPaneVisible = touchPaneVisible;
        ((CanvasSettings) clone).zoomLevel = zoomLevel;
    }

    // --- Getter -----------------------------------------------------------------

    public boolean isDeviceBoundsLimited() {
        // When true, the canvas is meant to keep items within the device bounds. This method only
        // returns the stored flag.
        return deviceBoundsLimited;
    }

    @Override
    public boolean isGridAboveContent() {
        return gridAboveContent;
    }

    @Override
    public boolean isGridAutoColored() {
        return gridAutoColored;
    }

    @Override
    public boolean isGridVisible() {
        return gridVisible;
    }

    @Override
    public boolean isInsetsVisible() {
        return insetsVisible;
    }

    @Override
    public boolean isLayoutGridAligned() {
        return layoutGridAligned;
    }

    public boolean isLockedItemsVisible() {
        return lockedItemsVisible;
    }

    public boolean isTouchPaneVisible() {
        return touchPaneVisible;
    }

    @Override
    public Color getGridColor() {
        return gridColor;
    }

    @Override
    public Color getInsetsColor() {
        return insetsColor;
    }

    @Override
    public Color getInsetsFrameColor() {
        return insetsFrameColor;
    }

    @Override
    public LayoutGridAppearance getLayoutGridAppearance() {
        return layoutGridAppearance;
    }

    @Override
    public byte getLayoutGridXSpacing() {
        // Returns the horizontal layout grid spacing as declared on the field, within 2 to 100 by
        // its validator and 8 by default.
        return layoutGridXSpacing;
    }

    @Override
    public byte getLayoutGridYSpacing() {
        return layoutGridYSpacing;
    }

    @Override
    public Color getResizeHandleColor() {
        return resizeHandleColor;
    }

    @Override
    public byte getResizeHandleDistance() {
        return resizeHandleDistance;
    }

    @Override
    public byte getResizeHandleSize() {
        // Returns the side length of the resize handle in pixels, 7 by default.
        return resizeHandleSize;
    }

    @Override
    public Color getResizeRectColor() {
        return resizeRectColor;
    }

    @Override
    public Color getSelectionMarkerColor() {
        return selectionMarkerColor;
    }

    @Override
    public SelectionMode getSelectionMode() {
        return selectionMode;
    }

    @Override
    public Color getSelectionRectColor() {
        return selectionRectColor;
    }

    @Override
    public short getZoomLevel() {
        // Returns the zoom level as a percentage, where the default of 100 is the level the
        // settings start with.
        return zoomLevel;
    }

    // --- Setter -----------------------------------------------------------------

    public void setDeviceBoundsLimited(boolean value) {
        deviceBoundsLimited = value;
    }

    public void setGridAboveContent(boolean value) {
        gridAboveContent = value;
    }

    public void setGridAutoColored(boolean value) {
        gridAutoColored = value;
    }

    // Stores the given reference directly. Nothing here enforces the field's nullable = false
    // rule, so a null passed in would be kept as it is.
    public void setGridColor(Color value) {
        gridColor = value;
    }

    public void setGridVisible(boolean value) {
        gridVisible = value;
    }

    @Override
    public void setInsetsColor(Color value) {
        insetsColor = value;
    }

    @Override
    public void setInsetsFrameColor(Color value) {
        insetsFrameColor = value;
    }

    @Override
    public void setInsetsVisible(boolean value) {
        insetsVisible = value;
    }

    public void setLayoutGridAligned(boolean value) {
        layoutGridAligned = value;
    }

    public void setLayoutGridAppearance(LayoutGridAppearance value) {
        layoutGridAppearance = value;
    }

    // Takes a byte, so a caller holding an int must cast it. The value is stored as given, without
    // checking it against the 2 to 100 bounds declared on the field.
    public void setLayoutGridXSpacing(byte value) {
        layoutGridXSpacing = value;
    }

    public void setLayoutGridYSpacing(byte value) {
        layoutGridYSpacing = value;
    }

    public void setLockedItemsVisible(boolean value) {
        lockedItemsVisible = value;
    }

    public void setResizeHandleColor(Color value) {
        resizeHandleColor = value;
    }

    public void setResizeHandleDistance(byte value) {
        resizeHandleDistance = value;
    }

    // Stores the handle size as given, so the step of 2 and the bounds of 3 to 21 declared on the
    // field are not applied by this method.
    public void setResizeHandleSize(byte value) {
        resizeHandleSize = value;
    }

    public void setResizeRectColor(Color value) {
        resizeRectColor = value;
    }

    public void setSelectionMarkerColor(Color value) {
        selectionMarkerColor = value;
    }

    public void setSelectionMode(SelectionMode value) {
        selectionMode = value;
    }

    public void setSelectionRectColor(Color value) {
        selectionRectColor = value;
    }

    public void setTouchPaneVisible(boolean value) {
        touchPaneVisible = value;
    }

    // Stores the zoom percentage as given. The minimum of 1 and the step of 25 are declared only
    // on the field's annotation.
    public void setZoomLevel(short value) {
        zoomLevel = value;
    }

}

package org.lannorio.ui.faces.container.containers.grid.layouter;

import org.lannorio.string.StringUtilities;
import org.lannorio.structure.ContentAlignment;
import org.lannorio.structure.Measure;
import org.lannorio.structure.StructureDefaults;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.ui.faces.container.layouter.AbstractLayoutConstraint;

/**
 * A {@link ILayoutConstraint} instance used by {@link IGrid}s. The grid consists
 * of multiple cells the sub-components are added to, and this {@link Cell} represents
 * these instances.
 */
public final class Cell
        extends AbstractLayoutConstraint {
    /**
     * The serial version UID required for serialization of {@link Cell} instances.
     */
    private static final long serialVersionUID = 1L;

    public static final ContentAlignment DEFAULT_ALIGNMENT = ContentAlignment.TopLeft;
    public static final Integer DEFAULT_GRID_X = 0;
    public static final Integer DEFAULT_GRID_Y = 0;
    public static final Measure DEFAULT_PADDING_BOTTOM = StructureDefaults.EMPTY_MEASURE;
    public static final Measure DEFAULT_PADDING_LEFT = StructureDefaults.EMPTY_MEASURE;
    public static final Measure DEFAULT_PADDING_RIGHT = StructureDefaults.EMPTY_MEASURE;
    public static final Measure DEFAULT_PADDING_TOP = StructureDefaults.EMPTY_MEASURE;

    /**
     * Each name equals the name of the matching field below.
     */
    public static final String PROPERTY_ALIGNMENT = "alignment";
    public static final String PROPERTY_GRID_X = "gridX";
    public static final String PROPERTY_GRID_Y = "gridY";
    public static final String PROPERTY_PADDING_BOTTOM = "paddingBottom";
    public static final String PROPERTY_PADDING_LEFT = "paddingLeft";
    public static final String PROPERTY_PADDING_RIGHT = "paddingRight";
    public static final String PROPERTY_PADDING_TOP = "paddingTop";

    /**
     * The fields are not initialised here, so a Cell built by either constructor returns null from
     * every getter until a value is set.
     */
    @Value(defaultValue = "TopLeft", editable = true, nullable = true)
    private ContentAlignment alignment;
    @Value(defaultValue = "0", editable = true, nullable = true)
    private Integer gridX;
    @Value(defaultValue = "0", editable = true, nullable = true)
    private Integer gridY;
    @Value(defaultValue = "0", editable = true, nullable = true)
    private Measure paddingTop;
    @Value(defaultValue = "0", editable = true, nullable = true)
    private Measure paddingLeft;
    @Value(defaultValue = "0", editable = true, nullable = true)
    private Measure paddingBottom;
    @Value(defaultValue = "0", editable = true, nullable = true)
    private Measure paddingRight;

    /**
     * Creates a new {@link Cell} instance.
     */
    public Cell() {
    }

    /**
     * Creates a new {@link Cell} instance.
     *
     * @param elementId The identifier of the referenced {@link IViewElement} instance.
     * @throws IllegalArgumentException Thrown if the passed identifier is {@code null}
     * or empty.
     */
    public Cell(String elementId)
            throws IllegalArgumentException {
        // A null or empty id is rejected before setId is called. The no-arg constructor leaves the
        // id unset.
        if (!StringUtilities.hasContent(elementId)) {
            throw new IllegalArgumentException("id");
        }
        setId(elementId);
    }

    /*
     * @see org.lannorio.ui.faces.container.layouter.AbstractLayoutConstraint#completeClone(Object)
     */
    @Override
    protected void completeClone(Object clone)
            throws CloneNotSupportedException {
        // The values are copied by reference after the superclass part. The Integer and
        // ContentAlignment values cannot change, but the Measure instances stay shared between the
        // original and the clone.
        super.completeClone(clone);
        ((Cell) clone).alignment = alignment;
        ((Cell) clone).gridX = gridX;
        ((Cell) clone).gridY = gridY;
        ((Cell) clone).paddingBottom = paddingBottom;
        ((Cell) clone).paddingLeft = paddingLeft;
        ((Cell) clone).paddingRight = paddingRight;
        ((Cell) clone).paddingTop = paddingTop;
    }

    /**
     * Returns the aligment of the contained element within its cell.
     *
     * @return The alignment.
     */
    public ContentAlignment getAlignment() {
        return alignment;
    }

    /**
     * Returns the horizontal position within the grid.
     *
     * @return The horizontal position.
     */
    public Integer getGridX() {
        // This may return null. Callers must handle an unset position.
        return gridX;
    }

    /**
     * Returns the vertical position within the grid.
     *
     * @return The vertical position.
     */
    public Integer getGridY() {
        return gridY;
    }

    /**
     * Returns the bottom padding.
     *
     * @return The bottom padding.
     */
    public Measure getPaddingBottom() {
        return paddingBottom;
    }

    /**
     * Returns the left padding.
     *
     * @return The left padding.
     */
    public Measure getPaddingLeft() {
        return paddingLeft;
    }

    /**
     * Returns the right padding.
     *
     * @return The right padding.
     */
    public Measure getPaddingRight() {
        return paddingRight;
    }

    /**
     * Returns the top padding.
     *
     * @return The top padding.
     */
    public Measure getPaddingTop() {
        return paddingTop;
    }

    /**
     * Defines the aligment within its grid cell.
     *
     * @param aligment The new aligment.
     */
    public void setAlignment(ContentAlignment aligment) {
        this.alignment = aligment;
    }

    /**
     * Defines the horizontal position inside the grid.
     *
     * @param x The horizontal position.
     */
    public void setGridX(Integer x) {
        // There is no range check here: null and negative positions are accepted, unlike the
        // GridConstraints constructor.
        gridX = x;
    }

    /**
     * Defines the vertical position inside the grid.
     *
     * @param y The vertical position.
     */
    public void setGridY(Integer y) {
        gridY = y;
    }

    /**
     * Defines the padding of the contained element within the grid cell, separating it
     * from the cell border on every side.
     *
     * @param top The top padding.
     * @param left The left padding.
     * @param bottom The bottom padding.
     * @param right The right padding.
     */
    public void setPadding(Measure top, Measure left, Measure bottom, Measure right) {
        // The parameters run top, left, bottom, right, while the assignments are listed in another
        // order; each value still lands in its own field. For example, setPadding(a, b, c, d) sets
        // top a, left b, bottom c and right d.
        paddingBottom = bottom;
        paddingLeft = left;
        paddingRight = right;
        paddingTop = top;
    }

    /**
     * Sets the bottom padding.
     *
     * @param value The padding.
     */
    public void setPaddingBottom(Measure value) {
        paddingBottom = value;
    }

    /**
     * Sets the left padding.
     *
     * @param value The padding.
     */
    public void setPaddingLeft(Measure value) {
        paddingLeft = value;
    }

    /**
     * Sets the right padding.
     *
     * @param value The padding.
     */
    public void setPaddingRight(Measure value) {
        paddingRight = value;
    }

    /**
     * Sets the top padding.
     *
     * @param value The padding.
     */
    public void setPaddingTop(Measure value) {
        paddingTop = value;
    }
}

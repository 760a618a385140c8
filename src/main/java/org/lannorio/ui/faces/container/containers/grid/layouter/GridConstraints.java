package org.lannorio.ui.faces.container.containers.grid.layouter;

import org.lannorio.model.entity.entities.AbstractStringIdentifiedEntity;
import org.lannorio.structure.ContentAlignment;
import org.lannorio.structure.MeasuredPadding;
import org.lannorio.structure.StructureDefaults;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.ui.faces.container.layouter.ILayoutConstraint;
import org.lannorio.value.validation.ValueOutOfRangeException;

/**
 * A {@link ILayoutConstraint} implementation for elements which should be used inside a
 * {@link IUiContainer} having an {@link IUiLayouter} being a {@link GridLayouter}.
 *
 * @deprecated Replaced by {@link Cell}.
 */
@Deprecated
public final class GridConstraints
        extends AbstractStringIdentifiedEntity
        implements ILayoutConstraint {
    /**
     * The serial version UID required for serialization of {@code GridConstraints} instances.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The {@link Value} carrying the alignment of the {@link IViewElement} instance within the related cell/area of the grid.
     */
    @Value(defaultValue = "TopLeft", editable = true, nullable = false)
    public ContentAlignment alignment;
    /**
     * The {@link Value} carrying the horizontal position of the {@link IViewElement} instance within the grid.
     */
    @Value(defaultValue = "0", editable = true, nullable = false)
    public int gridX;
    /**
     * The {@link Value} carrying the vertical position of the {@link IViewElement} instance within the grid.
     */
    @Value(defaultValue = "0", editable = true, nullable = false)
    public int gridY;
    /**
     * The {@link Value} carrying the padding of the referenced {@link IViewElement} instance.
     */
    @Value(editable = true, nullable = false)
    public MeasuredPadding padding;

    /**
     * Creates a new {@code GridConstraints} instance.
     */
    public GridConstraints() {
        // These match the @Value defaults on the fields. Padding gets its own empty
        // MeasuredPadding so that it is never null after this constructor.
        alignment = ContentAlignment.TopLeft;
        gridX = 0;
        gridY = 0;
        padding = StructureDefaults.emptyMeasuredPadding();
    }

    /**
     * Creates a new {@code GridConstraints} instance.
     *
     * @param gridX The horizontal position within the grid.
     * @param gridY The vertical position within the grid.
     * @param alignment The alignment within the grid area.
     * @param padding The padding to the borders of its grid area.
     * @throws IllegalArgumentException If one of the coordinates is negative.
     */
    public GridConstraints(int gridX, int gridY, ContentAlignment alignment, MeasuredPadding padding)
            throws IllegalArgumentException {
        // Both coordinates must be 0 or more. When both are negative, only gridX is reported; for
        // example, (-1, -2) fails on "gridX".
        if (gridX < 0 || gridY < 0) {
            if (gridX < 0) {
                throw new IllegalArgumentException("gridX", new ValueOutOfRangeException("gridX", gridX, 0, Integer.MAX_VALUE));
            }

            throw new IllegalArgumentException("gridY", new ValueOutOfRangeException("gridY", gridY, 0, Integer.MAX_VALUE));
        }

        this.alignment = alignment;
        this.gridX = gridX;
        this.gridY = gridY;

        // A null padding becomes an empty one. Otherwise it is cloned, so later changes to the
        // caller's object do not reach this constraint.
        if (padding == null) {
            this.padding = StructureDefaults.emptyMeasuredPadding();
        }
        else {
            this.padding = (MeasuredPadding) padding.clone();
        }
    }

    /**
     * Clones this {@code GridConstraints} instance.
     *
     * @see java.lang.Object#clone()
     */
    @Override
    protected void completeClone(Object clone)
            throws CloneNotSupportedException {
        // The padding is cloned rather than shared, so changing one copy's padding leaves the
        // other unchanged.
        super.completeClone(clone);
        ((GridConstraints) clone).alignment = alignment;
        ((GridConstraints) clone).gridX = gridX;
        ((GridConstraints) clone).gridY = gridY;
        ((GridConstraints) clone).padding = (MeasuredPadding) padding.clone();
    }

    /**
     * Transforms this {@link GridConstraints} instance into a matching {@link Cell} one.
     *
     * @return The {@link Cell} instance.
     */
    public Cell toCell() {
        // The int coordinates are boxed into the Cell's Integer fields. The Cell gets no padding
        // values if padding is null, so its padding getters then return null.
        Cell cell = new Cell();

        cell.setAlignment(alignment);
        cell.setGridX(gridX);
        cell.setGridY(gridY);
        if (padding != null) {
            cell.setPaddingTop(padding.getTop());
            cell.setPaddingLeft(padding.getLeft());
            cell.setPaddingBottom(padding.getBottom());
            cell.setPaddingRight(padding.getRight());
        }

        return cell;
    }
}

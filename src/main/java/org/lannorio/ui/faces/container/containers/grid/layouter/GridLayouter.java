/*
 * Arranges a container's components in a grid of at most 50 columns and 50 rows, each component
 * placed in the cell given by the gridX and gridY of its Cell constraint. addComponent validates
 * each component with its constraint and stores them together. calculateLayoutInfo then works out
 * a minimum, preferred and maximum size for every column and row from the components' own sizes
 * plus their padding. layout and paintAuxiliaries turn those sizes into cell boundaries: every
 * column and row gets its minimum, and the container's spare space is shared out up to the maxima.
 * Layout info and the three layout sizes are cached until invalidateLayout; the z-ordered
 * component list is cleared only by add and remove.
 */
package org.lannorio.ui.faces.container.containers.grid.layouter;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.lannorio.array.ArrayUtilities;
import org.lannorio.collection.AlreadyExistingItemException;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.model.entity.EntityUtilities;
import org.lannorio.structure.StructureDefaults;
import org.lannorio.structure.StructureUtilities;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.ui.app.client.context.IGUIAuxContext;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.component.IUiComponent;
import org.lannorio.ui.faces.container.IUiContainer;
import org.lannorio.ui.faces.container.layouter.ComponentAndLayoutConstraint;
import org.lannorio.ui.faces.container.layouter.ILayoutConstraint;
import org.lannorio.ui.faces.container.layouter.ILayouter;
import org.lannorio.ui.faces.container.layouter.LayouterUtilities;
import org.lannorio.ui.layout.LayoutUtilities;
import org.lannorio.value.Assertions;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.key.IKey;
import org.lannorio.value.validation.Validation;
import org.lannorio.value.validation.ValueOutOfRangeException;

/**
 * Grid layouter.
 */
public final class GridLayouter implements ILayouter<Cell> {
    public static final int MIN_GRID_X = 0;

    public static final int MAX_GRID_X = 49;

    public static final int MIN_GRID_Y = 0;

    public static final int MAX_GRID_Y = 49;

    /**
     * Registered entries keyed by component key, so keys are unique; each value holds the
     * constraint after defaults were filled in.
     */
    private Map<IKey, ComponentAndLayoutConstraint<Cell>> componentAndConstraints;

    /**
     * Lazily built by getComponents; set to null on add and remove so the next call rebuilds it.
     */
    private List<IUiComponent> componentsInZOrder;

    /**
     * Supplies default values for missing constraint fields and validates the completed constraint
     * in addComponent.
     */
    private TypeDefinition<Cell> constraintTypeDefinition;

    /**
     * Source of the font used to convert padding values to pixels in calculateComponentInsets.
     */
    private IGUIAuxContext guiContext;
    
    /**
     * Null means stale; getLayoutInfo recomputes it on demand.
     */
    private GridLayoutInfo layoutInfo;

    /**
     * Cached results of the three size getters; invalidateLayout sets all of them back to null.
     */
    private Dimension maximumLayoutSize;

    private Dimension minimumLayoutSize;

    private Dimension preferredLayoutSize;

    /**
     * Builds a layouter with its own Cell type definition rather than one from a type context. All
     * caches start empty, so the first query computes the layout info. A null guiContext is
     * rejected by the assertion.
     */
    public GridLayouter(IGUIAuxContext guiContext) throws IllegalArgumentException {
        super();
        Assertions.assertNotNull("guiContext", guiContext);
        this.componentAndConstraints = new HashMap<>();
        this.componentsInZOrder = null;
        this.constraintTypeDefinition = new TypeDefinition<>(Cell.class);
        this.guiContext = guiContext;
        invalidateLayout();
    }

    /**
     * Same as the other constructor, except that the Cell type definition comes from the context's
     * type context and the font source from its UI context.
     */
    public GridLayouter(IUIContext context) throws IllegalArgumentException {
        super();
        Assertions.assertNotNull("context", context);        
        this.componentAndConstraints = new HashMap<>();
        this.componentsInZOrder = null;
        this.constraintTypeDefinition = context.getTypeContext().getTypeDefinition(Cell.class);
        this.guiContext = context.getUIContext();
        invalidateLayout();
    }

    /**
     * Registers a component under its key once the constraint's missing values are filled with the
     * type definition's defaults and the result passes validation. getConstraint later returns
     * this filled value. A null component is reported before any constraint problem. A constraint
     * that is null or not a Cell gives IllegalArgumentException("constraint"), and a reused key
     * gives AlreadyExistingItemException. Only keys are checked, so two components may name the
     * same cell.
     */
    @Override
    public void addComponent(IUiComponent component, ILayoutConstraint constraint) {
        if (component == null || constraint == null || !(constraint instanceof Cell)) {
            if (component == null) {
                throw new IllegalArgumentException("control", new NullPointerException());
            } else {
                throw new IllegalArgumentException("constraint");
            }
        } else {
            if (this.componentAndConstraints.containsKey(component.getKey())) {
                throw new AlreadyExistingItemException(component.getKey());
            } else {
                Cell tempConstraint;
                try {
                    tempConstraint =
                        EntityUtilities.fillMissingValuesWithDefaults(this.constraintTypeDefinition, (Cell) constraint);
                } catch (CloneNotSupportedException exception) {
                    // The fill step declares CloneNotSupportedException; it is rethrown as an
                    // unchecked FatalException so callers need not handle it.
                    throw new FatalException(exception);
                }
                // On failure, the Validation from check supplies the error that becomes the
                // exception's cause, so the caller sees why the constraint was rejected.
                if (!this.constraintTypeDefinition.isValid(tempConstraint)) {
                    Validation tempValidation = this.constraintTypeDefinition.check(tempConstraint);
                    throw new IllegalArgumentException("constraint", tempValidation.getError());
                } else {
                    this.componentAndConstraints.put(component.getKey(), new ComponentAndLayoutConstraint<Cell>(
                        component, tempConstraint));
                    // Clearing both the z-order list and the size caches makes the next
                    // getComponents call or layout pass include the new component.
                    this.componentsInZOrder = null;
                    invalidateLayout();
                }
            }
        }
    }

    /**
     * Returns width + 1 column boundaries: entry i is the left edge of column i, and the last
     * entry is the grid's right edge. Every column starts at its minimum width, and
     * calculateColumnWidths shares out the parent's spare width. Example: minima 50 and 100 in a
     * 300 wide parent leave 150 spare, each column gets 75, and the boundaries are 0, 125, 300. A
     * parent narrower than the overall minimum gives no spare space, so the grid keeps its minimum
     * widths and runs past the parent. Returns null with no components.
     */
    private int[] calculateColumnPos(IUiContainer parent) {
        if (this.componentAndConstraints.isEmpty()) {
            return null;
        } else {
            int tempLayoutWidth = getLayoutInfo().getWidth();
            int[] tempCellPosX = new int[tempLayoutWidth + 1];

            int[] tempColumnWidths = new int[tempLayoutWidth];
            List<Integer> tempIndices = new ArrayList<Integer>();
            int tempResidualWidth = Math.max(0, parent.getWidth() - getLayoutInfo().overallMinWidth);
            int i;
            for (i = 0; i < tempLayoutWidth; i++) {
                tempColumnWidths[i] = getLayoutInfo().minWidth[i];
                tempIndices.add(i);
            }
            calculateColumnWidths(tempColumnWidths, tempIndices.toArray(new Integer[0]), tempResidualWidth);
            tempCellPosX[0] = 0;
            for (i = 1; i <= tempLayoutWidth; i++) {
                tempCellPosX[i] = tempCellPosX[i - 1] + tempColumnWidths[i - 1];
            }
            return tempCellPosX;
        }
    }

    /**
     * Adds an equal share of residual to each listed column, rounded down. A column that would
     * pass its maximum is set to that maximum and its excess goes into a pool. The pool is then
     * shared again among the columns still below their maximum. Each recursion drops at least one
     * column, so the depth is bounded by the column count. Example: columns at 50 and 100, with
     * maxima 80 and unbounded, share 150 as 75 each; column 0 is capped at 80, pooling 45, and
     * column 1 ends at 175 + 45 = 220. The rounding remainder (10 over 3 columns gives 3 each,
     * leaving 1) is not handed out, and once every column is capped the pool stays unused.
     */
    private void calculateColumnWidths(int[] columnWidths, Integer[] indices, int residual) {
        List<Integer> tempIndices = new ArrayList<Integer>();
        int tempResidual = 0;
        for (int i = 0; i < indices.length; i++) {
            int tempColumnWidth =
                columnWidths[indices[i]] + (int) Math.floor((double) residual / (double) indices.length);
            int tempMaxWidth = getLayoutInfo().maxWidth[indices[i]];
            if (tempColumnWidth > tempMaxWidth) {
                columnWidths[indices[i]] = tempMaxWidth;
                tempResidual += tempColumnWidth - tempMaxWidth;
            } else {
                columnWidths[indices[i]] = tempColumnWidth;
                tempIndices.add(indices[i]);
            }
        }
        if (tempResidual > 0) {
            if (!tempIndices.isEmpty()) {
                calculateColumnWidths(columnWidths, tempIndices.toArray(new Integer[0]), tempResidual);
            }
        }
    }

    /**
     * Converts the constraint's four paddings to pixels with StructureUtilities.toInt. The
     * reference values passed are the context's font, plus the component's preferred height for
     * top and bottom and its preferred width for left and right. A null constraint gives the
     * default empty insets. The same insets pad the sizes in calculateLayoutInfo and are passed to
     * adjustItem in layout, so sizing and placement agree.
     */
    private Insets calculateComponentInsets(ComponentAndLayoutConstraint<Cell> component) {
        Cell tempConstraint = component.getConstraint();
        Insets result = StructureDefaults.emptyInsets();
        if (tempConstraint != null) {
            Font tempFont = this.guiContext.getFont(null);
            Dimension tempPreferredSize = component.getComponent().getPreferredSize();
            result.top =
                StructureUtilities.toInt(tempConstraint.getPaddingTop(), tempFont, tempPreferredSize.height);
            result.left =
                StructureUtilities.toInt(tempConstraint.getPaddingLeft(), tempFont, tempPreferredSize.width);
            result.bottom =
                StructureUtilities.toInt(tempConstraint.getPaddingBottom(), tempFont, tempPreferredSize.height);
            result.right =
                StructureUtilities.toInt(tempConstraint.getPaddingRight(), tempFont, tempPreferredSize.width);
        }
        return result;
    }

    /**
     * Sizes the grid to one past the largest gridX and gridY in use. A column or row with no
     * component below that index therefore stays in the arrays with all sizes 0, and its maximum
     * of 0 makes calculateColumnWidths or calculateRowHeights cap it and pass its share on. Each
     * column's minimum, preferred and maximum width is the largest value among its components,
     * each padded by its left and right insets; rows work the same way with top and bottom.
     * Example: two components in column 1 with minimum widths 20 and 40 and 5 pixels of padding on
     * each side give minWidth[1] = 50.
     */
    private GridLayoutInfo calculateLayoutInfo() {
        int tempHeight = 0;
        int tempWidth = 0;
        for (ComponentAndLayoutConstraint<Cell> tempComponentAndConstraint : this.componentAndConstraints.values()) {
            tempWidth = Math.max(tempWidth, tempComponentAndConstraint.getConstraint().getGridX() + 1);
            tempHeight = Math.max(tempHeight, tempComponentAndConstraint.getConstraint().getGridY() + 1);
        }
        GridLayoutInfo tempLayoutInfo = new GridLayoutInfo(tempWidth, tempHeight);
        for (ComponentAndLayoutConstraint<Cell> tempComponentAndConstraint : this.componentAndConstraints.values()) {
            IUiComponent tempComponent = tempComponentAndConstraint.getComponent();
            Cell tempConstraint = tempComponentAndConstraint.getConstraint();
            Insets tempInsets = calculateComponentInsets(tempComponentAndConstraint);
            // Uses the larger of the default empty dimension and the component's own minimum, so a
            // component's minimum is never below that default.
            Dimension tempMinimumSize =
                StructureUtilities.max(StructureDefaults.emptyDimension(), tempComponent.getMinimumSize());
            Dimension tempPreferredSize = tempComponent.getPreferredSize();
            Dimension tempMaximumSize = tempComponent.getMaximumSize();
            int i, tempCellDimension;
            // widths
            i = tempConstraint.getGridX();
            tempCellDimension = tempInsets.left + tempMinimumSize.width + tempInsets.right;
            tempLayoutInfo.minWidth[i] = Math.max(tempLayoutInfo.minWidth[i], tempCellDimension);
            tempCellDimension = tempInsets.left + tempPreferredSize.width + tempInsets.right;
            tempLayoutInfo.prefWidth[i] = Math.max(tempLayoutInfo.prefWidth[i], tempCellDimension);
            // A maximum width outside 1 to Integer.MAX_VALUE - 1 (such as 0, a negative value or
            // Integer.MAX_VALUE itself) counts as unbounded. It is stored as Integer.MAX_VALUE
            // without insets being added, which keeps the sum from overflowing. Through Math.max,
            // one unbounded component makes its whole column unbounded.
            if (!ValueUtilities.isInRange(tempMaximumSize.width, 1L, Integer.MAX_VALUE - 1L)) {
                tempCellDimension = Integer.MAX_VALUE;
            } else {
                tempCellDimension = tempInsets.left + tempMaximumSize.width + tempInsets.right;
            }
            tempLayoutInfo.maxWidth[i] = Math.max(tempLayoutInfo.maxWidth[i], tempCellDimension);
            // heights
            i = tempConstraint.getGridY();
            tempCellDimension = tempInsets.top + tempMinimumSize.height + tempInsets.bottom;
            tempLayoutInfo.minHeight[i] = Math.max(tempLayoutInfo.minHeight[i], tempCellDimension);
            tempCellDimension = tempInsets.top + tempPreferredSize.height + tempInsets.bottom;
            tempLayoutInfo.prefHeight[i] = Math.max(tempLayoutInfo.prefHeight[i], tempCellDimension);
            // Heights follow the same unbounded rule as widths.
            if (!ValueUtilities.isInRange(tempMaximumSize.height, 1L, Integer.MAX_VALUE - 1L)) {
                tempCellDimension = Integer.MAX_VALUE;
            } else {
                tempCellDimension = tempInsets.top + tempMaximumSize.height + tempInsets.bottom;
            }
            tempLayoutInfo.maxHeight[i] = Math.max(tempLayoutInfo.maxHeight[i], tempCellDimension);
        }
        // correct invalid preferred dimensions
        // and calculate preliminary overall layout dimensions
        for (int i = 0; i < tempLayoutInfo.width; i++) {
            // A maximum below the minimum is raised to the minimum, and the preferred width is
            // then clamped between the two, so min <= pref <= max holds for every column. Example:
            // min 50, pref 30 and max 40 become max 50 and pref 50.
            tempLayoutInfo.maxWidth[i] = Math.max(tempLayoutInfo.minWidth[i], tempLayoutInfo.maxWidth[i]);
            tempLayoutInfo.prefWidth[i] = Math.min(tempLayoutInfo.maxWidth[i], Math.max(tempLayoutInfo.minWidth[i],
                tempLayoutInfo.prefWidth[i]));
            // The minimum total is plain addition. The preferred and maximum totals become
            // Integer.MAX_VALUE once any column is unbounded and then stay at that value.
            tempLayoutInfo.overallMinWidth += tempLayoutInfo.minWidth[i];
            if (tempLayoutInfo.overallPrefWidth != Integer.MAX_VALUE) {
                if (tempLayoutInfo.prefWidth[i] == Integer.MAX_VALUE) {
                    tempLayoutInfo.overallPrefWidth = Integer.MAX_VALUE;
                } else {
                    tempLayoutInfo.overallPrefWidth += tempLayoutInfo.prefWidth[i];
                }
            }
            if (tempLayoutInfo.overallMaxWidth != Integer.MAX_VALUE) {
                if (tempLayoutInfo.maxWidth[i] == Integer.MAX_VALUE) {
                    tempLayoutInfo.overallMaxWidth = Integer.MAX_VALUE;
                } else {
                    tempLayoutInfo.overallMaxWidth += tempLayoutInfo.maxWidth[i];
                }
            }
        }
        for (int i = 0; i < tempLayoutInfo.height; i++) {
            // Rows get the same clamping and totals as columns.
            tempLayoutInfo.maxHeight[i] = Math.max(tempLayoutInfo.minHeight[i], tempLayoutInfo.maxHeight[i]);
            tempLayoutInfo.prefHeight[i] = Math.min(tempLayoutInfo.maxHeight[i], Math.max(tempLayoutInfo.minHeight[i],
                tempLayoutInfo.prefHeight[i]));
            tempLayoutInfo.overallMinHeight += tempLayoutInfo.minHeight[i];
            if (tempLayoutInfo.overallPrefHeight != Integer.MAX_VALUE) {
                if (tempLayoutInfo.prefHeight[i] == Integer.MAX_VALUE) {
                    tempLayoutInfo.overallPrefHeight = Integer.MAX_VALUE;
                } else {
                    tempLayoutInfo.overallPrefHeight += tempLayoutInfo.prefHeight[i];
                }
            }
            if (tempLayoutInfo.overallMaxHeight != Integer.MAX_VALUE) {
                if (tempLayoutInfo.maxHeight[i] == Integer.MAX_VALUE) {
                    tempLayoutInfo.overallMaxHeight = Integer.MAX_VALUE;
                } else {
                    tempLayoutInfo.overallMaxHeight += tempLayoutInfo.maxHeight[i];
                }
            }
        }
        return tempLayoutInfo;
    }

    /**
     * Vertical counterpart of calculateColumnWidths: equal shares rounded down, capping at
     * maxHeight, and recursive redistribution of the pooled excess among the rows still under
     * their maximum.
     */
    private void calculateRowHeights(int[] rowHeights, Integer[] indices, int residual) {
        List<Integer> tempIndices = new ArrayList<Integer>();
        int tempResidual = 0;
        for (int i = 0; i < indices.length; i++) {
            int tempRowHeight =
                rowHeights[indices[i]] + (int) Math.floor((double) residual / (double) indices.length);
            int tempMaxHeight = getLayoutInfo().maxHeight[indices[i]];
            if (tempRowHeight > tempMaxHeight) {
                rowHeights[indices[i]] = tempMaxHeight;
                tempResidual += tempRowHeight - tempMaxHeight;
            } else {
                rowHeights[indices[i]] = tempRowHeight;
                tempIndices.add(indices[i]);
            }
        }
        if (tempResidual > 0) {
            if (!tempIndices.isEmpty()) {
                calculateRowHeights(rowHeights, tempIndices.toArray(new Integer[0]), tempResidual);
            }
        }
    }

    /**
     * Returns height + 1 row boundaries, built like the column boundaries from each row's minimum
     * height plus its share of the parent's height beyond the overall minimum. Returns null with
     * no components.
     */
    private int[] calculateRowPos(IUiContainer parent) {
        if (this.componentAndConstraints.isEmpty()) {
            return null;
        } else {
            int tempLayoutHeight = getLayoutInfo().getHeight();
            int[] tempCellPosY = new int[tempLayoutHeight + 1];
            List<Integer> tempIndices = new ArrayList<Integer>();
            int tempResidualHeight = Math.max(0, parent.getHeight() - getLayoutInfo().overallMinHeight);

            int[] tempRowHeights = new int[tempLayoutHeight];
            int i;
            for (i = 0; i < tempLayoutHeight; i++) {
                tempRowHeights[i] = getLayoutInfo().minHeight[i];
                tempIndices.add(i);
            }
            this.calculateRowHeights(tempRowHeights, tempIndices.toArray(new Integer[0]), tempResidualHeight);
            tempCellPosY[0] = 0;
            for (i = 1; i <= tempLayoutHeight; i++) {
                tempCellPosY[i] = tempCellPosY[i - 1] + tempRowHeights[i - 1];
            }
            return tempCellPosY;
        }
    }

    /**
     * Drops the layout info and the three cached layout sizes so they are recomputed on next use.
     * Nothing else refreshes them, so this must be called whenever component sizes or padding
     * inputs change. The z-order list is left as it is.
     */
    @Override
    public void invalidateLayout() {
        this.layoutInfo = null;
        this.maximumLayoutSize = null;
        this.minimumLayoutSize = null;
        this.preferredLayoutSize = null;
    }

    /**
     * Places each component in its cell. The rectangle spans the cell's column and row boundaries,
     * and LayoutUtilities.adjustItem fits the component inside it using its minimum and maximum
     * sizes, the constraint's alignment and the padding insets. With no components both boundary
     * arrays are null and no bounds are set. Example: a component at gridX 1 with column
     * boundaries 0, 125, 300 gets x 125 and width 175.
     */
    @Override
    public void layout(IUiContainer parent) {
        int[] tempCellPosX = calculateColumnPos(parent), tempCellPosY = calculateRowPos(parent);
        if (ArrayUtilities.hasContent(tempCellPosX) && ArrayUtilities.hasContent(tempCellPosY)) {
            for (ComponentAndLayoutConstraint<Cell> tempComponentAndConstraint : this.componentAndConstraints.values()) {
                Cell tempConstraint = tempComponentAndConstraint.getConstraint();
                Insets tempInsets = calculateComponentInsets(tempComponentAndConstraint);

                int tempGridX = tempConstraint.getGridX();
                int tempGridY = tempConstraint.getGridY();
                Rectangle tempRect = new Rectangle();
                tempRect.x = tempCellPosX[tempGridX];
                tempRect.y = tempCellPosY[tempGridY];
                tempRect.width = tempCellPosX[tempGridX + 1] - tempCellPosX[tempGridX];
                tempRect.height = tempCellPosY[tempGridY + 1] - tempCellPosY[tempGridY];
                tempComponentAndConstraint.getComponent().setBounds(
                    LayoutUtilities.adjustItem(item -> item.getMinimumSize(), item -> item.getMaximumSize(),
                        tempComponentAndConstraint.getComponent(), tempRect, tempConstraint.getAlignment(),
                        tempInsets));
            }
        }
    }

    /**
     * Draws the interior grid lines in the given color across the full parent size. The first and
     * last boundaries are skipped, so the outer edges are not drawn, and the previous Graphics
     * color is restored afterwards. Example: column boundaries 0, 125, 300 give a single vertical
     * line at x 125.
     */
    @Override
    public void paintAuxiliaries(IUiContainer parent, Graphics g, Color color) {
        int[] tempCellPosX = calculateColumnPos(parent);
        int[] tempCellPosY = calculateRowPos(parent);
        if (ArrayUtilities.hasContent(tempCellPosX) && ArrayUtilities.hasContent(tempCellPosY)) {
            Color tempPrevColor = g.getColor();
            g.setColor(color);
            for (int i = 1; i < tempCellPosX.length - 1; i++) {
                g.drawLine(tempCellPosX[i], 0, tempCellPosX[i], parent.getHeight() - 1);
            }
            for (int i = 1; i < tempCellPosY.length - 1; i++) {
                g.drawLine(0, tempCellPosY[i], parent.getWidth() - 1, tempCellPosY[i]);
            }
            g.setColor(tempPrevColor);
        }
    }

    /**
     * Removes by key. An unregistered component still clears the caches, and a null component
     * throws IllegalArgumentException.
     */
    @Override
    public void removeComponent(IUiComponent component) {
        if (component != null) {
            this.componentAndConstraints.remove(component.getKey());
            this.componentsInZOrder = null;
            invalidateLayout();
        } else {
            throw new IllegalArgumentException("component", new NullPointerException());
        }
    }

    /**
     * Collects the registered components and hands them to LayouterUtilities to sort in descending
     * z-order. With no components it passes null, and the result is whatever that helper returns
     * for null.
     */
    private List<IUiComponent> toComponentsInDescendingZOrder() {
        List<IUiComponent> result;
        if (CollectionUtilities.hasContent(this.componentAndConstraints)) {
            result = new ArrayList<>(this.componentAndConstraints.size());
            for (ComponentAndLayoutConstraint<Cell> componentAndLayoutConstraint : this.componentAndConstraints
                .values()) {
                result.add(componentAndLayoutConstraint.getComponent());
            }
        } else {
            result = null;
        }
        return LayouterUtilities.sortInDescendingZOrder(result);
    }

    /**
     * Scans every entry and returns the first component whose constraint matches both the column
     * and the row, or null if none does. Several components may share a cell, and in that case the
     * hash map's iteration order decides which is returned.
     */
    public IUiComponent getComponent(int gridX, int gridY) {
        for (ComponentAndLayoutConstraint<Cell> tempComponentAndLayoutConstraint : this.componentAndConstraints
            .values()) {
            if (ValueUtilities.toInt(tempComponentAndLayoutConstraint.getConstraint().getGridX()) == gridX
                && ValueUtilities.toInt(tempComponentAndLayoutConstraint.getConstraint().getGridY()) == gridY) {
                return tempComponentAndLayoutConstraint.getComponent();
            }
        }
        return null;
    }

    /**
     * Rebuilds the z-ordered list whenever the cache is null or empty, so with no components it is
     * recomputed on every call. Callers receive the cached list object itself.
     */
    @Override
    public List<IUiComponent> getComponents() {
        if (!CollectionUtilities.hasContent(this.componentsInZOrder)) {
            this.componentsInZOrder = toComponentsInDescendingZOrder();
        }
        return this.componentsInZOrder;
    }

    /**
     * Cached until invalidateLayout. With no components the computed grid is 0 x 0 and all size
     * arrays are empty. The position methods check for emptiness before calling this.
     */
    public GridLayoutInfo getLayoutInfo() {
        // Only invalidateLayout, called directly or through add and remove, resets this field; a
        // component whose sizes change on their own leaves the old info in use.
        if (this.layoutInfo == null) {
            this.layoutInfo = calculateLayoutInfo();
        }
        return this.layoutInfo;
    }

    /**
     * Returns the stored constraint with defaults filled in, or null when the component's key is
     * not registered. A null component throws IllegalArgumentException.
     */
    @Override
    public Cell getConstraint(IUiComponent component) {
        if (component != null) {
            ComponentAndLayoutConstraint<Cell> tempComponentAndConstraint =
                this.componentAndConstraints.get(component.getKey());
            if (tempComponentAndConstraint == null) {
                return null;
            } else {
                return tempComponentAndConstraint.getConstraint();
            }
        } else {
            throw new IllegalArgumentException("component", new NullPointerException());
        }
    }

    /**
     * Sums the per-column maximum widths and per-row maximum heights. The first unbounded column
     * or row sets that dimension to Integer.MAX_VALUE and ends its loop, so an unbounded entry
     * never overflows the sum.
     */
    @Override
    public Dimension getMaximumLayoutSize() {
        if (this.maximumLayoutSize == null) {
            this.maximumLayoutSize = new Dimension(0, 0);
            for (int tempItem : getLayoutInfo().maxWidth) {
                if (tempItem == Integer.MAX_VALUE) {
                    this.maximumLayoutSize.width = Integer.MAX_VALUE;
                    break;
                } else {
                    this.maximumLayoutSize.width += tempItem;
                }
            }
            for (int tempItem : getLayoutInfo().maxHeight) {
                if (tempItem == Integer.MAX_VALUE) {
                    this.maximumLayoutSize.height = Integer.MAX_VALUE;
                    break;
                } else {
                    this.maximumLayoutSize.height += tempItem;
                }
            }
        }
        return this.maximumLayoutSize;
    }

    /**
     * Sums the per-column minimum widths and per-row minimum heights; both are 0 when there are no
     * components.
     */
    @Override
    public Dimension getMinimumLayoutSize() {
        if (this.minimumLayoutSize == null) {
            this.minimumLayoutSize = new Dimension(0, 0);
            for (int tempItem : getLayoutInfo().minWidth) {
                this.minimumLayoutSize.width += tempItem;
            }
            for (int tempItem : getLayoutInfo().minHeight) {
                this.minimumLayoutSize.height += tempItem;
            }
        }
        return this.minimumLayoutSize;
    }

    /**
     * Caches the raw sum of preferred column widths and row heights, but returns it clamped
     * between the minimum and maximum layout sizes, computing those as well if needed.
     */
    @Override
    public Dimension getPreferredLayoutSize() {
        if (this.preferredLayoutSize == null) {
            this.preferredLayoutSize = new Dimension(0, 0);
            for (int tempItem : getLayoutInfo().prefWidth) {
                this.preferredLayoutSize.width += tempItem;
            }
            for (int tempItem : getLayoutInfo().prefHeight) {
                this.preferredLayoutSize.height += tempItem;
            }
        }
        return StructureUtilities.min(getMaximumLayoutSize(), StructureUtilities.max(getMinimumLayoutSize(),
            this.preferredLayoutSize));
    }
    
    /**
     * Size table for a grid of width columns and height rows: minimum, preferred and maximum
     * widths per column, the same three heights per row, and their totals. calculateLayoutInfo
     * fills the arrays and totals in place, and the outer class reads the fields directly.
     */
    public static final class GridLayoutInfo {
        private final int height;

        private final int[] maxHeight;

        private final int[] maxWidth;

        private final int[] minHeight;

        private final int[] minWidth;

        /**
         * Totals over all rows or columns. The preferred and maximum totals hold Integer.MAX_VALUE
         * when any entry is unbounded; the minimum totals are plain sums.
         */
        private int overallMaxHeight;

        private int overallMaxWidth;

        private int overallMinHeight;

        private int overallMinWidth;

        private int overallPrefHeight;

        private int overallPrefWidth;

        private final int[] prefHeight;

        private final int[] prefWidth;

        private final int width;

        /**
         * New int arrays are zero-filled, and calculateLayoutInfo relies on that as the starting
         * value for its Math.max accumulation.
         */
        private GridLayoutInfo(int width, int height) {
            super();
            // Grid dimensions must be 0 to 50 (`MAX_GRID_X + 1`), 0 only for an empty grid, so a
            // constraint with gridX above 49 makes layout info creation throw.
            if (!ValueUtilities.isInRange(width, 0L, MAX_GRID_X + 1L)) {
                throw new IllegalArgumentException("width", new ValueOutOfRangeException("width", width, 0,
                    MAX_GRID_X + 1));
            } else if (!ValueUtilities.isInRange(height, 0L, MAX_GRID_Y + 1L)) {
                throw new IllegalArgumentException("height", new ValueOutOfRangeException("height", height, 0,
                    MAX_GRID_Y + 1));
            } else {
                this.overallMaxHeight = 0;
                this.overallMaxWidth = 0;
                this.overallMinHeight = 0;
                this.overallMinWidth = 0;
                this.overallPrefHeight = 0;
                this.overallPrefWidth = 0;
                this.height = height;
                this.maxHeight = new int[height];
                this.maxWidth = new int[width];
                this.minHeight = new int[height];
                this.minWidth = new int[width];
                this.prefHeight = new int[height];
                this.prefWidth = new int[width];
                this.width = width;
            }
        }

        public int getHeight() {
            return this.height;
        }

        public int getWidth() {
            return this.width;
        }
    }

}

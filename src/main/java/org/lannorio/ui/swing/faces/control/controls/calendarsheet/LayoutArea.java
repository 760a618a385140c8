/*
 * Drawing area of the calendar sheet: it builds a CalendarSheetRenderer from the context, stacks
 * four child panes over itself, sizes them all to the renderer's preferred size, and paints the
 * background behind them. Queries about items go to the renderer (bounds, hit testing, drawing
 * size) or to the content pane (items covered by a rectangle), so item geometry is never stored
 * here. That is why the bounds and layer setters do nothing and every item sits on layer 0. The
 * pane fields are null after initAttributes and set in initEditorPanes, which must run before
 * refreshLayout or dispose.
 */
package org.lannorio.ui.swing.faces.control.controls.calendarsheet;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Collection;
import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.structure.Measure;
import org.lannorio.ui.faces.control.controls.calendarsheet.CalendarSheetRenderer;
import org.lannorio.ui.faces.control.controls.calendarsheet.settings.CalendarSheetEditorSettings;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.ICalendarSheetPeriod;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.ICalendarSheetValue;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.swing.app.client.context.ISwingContext;
import org.lannorio.ui.swing.faces.control.controls.abstractgraphicaleditor.AbstractGraphicalEditorLayoutArea;

/**
 * Layout area class for calendar sheet.
 */
public final class LayoutArea
    extends
    AbstractGraphicalEditorLayoutArea<SwingCalendarSheet, CalendarSheetRenderer, LayoutArea, CalendarSheetEditorSettings, ICalendarSheetValue, ICalendarSheetPeriod> {

    /** Serial Version UID */
    private static final long serialVersionUID = 1L;

    /**
     * Child panes; all four are created together in initEditorPanes and cleared in initAttributes.
     */
    BackgroundPane            backgroundPane;

    CommandPane               commandPane;
    ContentPane               contentPane;
    GridPane                  gridPane;

    /**
     * Creates a new <CODE>LayoutArea</CODE> instance.
     * 
     * @param controller
     *        Calendar sheet's controller (mustn't be <CODE>null</CODE>)
     * @param graphicalEditor
     *        Graphical editor (mustn't be <CODE>null</CODE>)
     * @throws IllegalArgumentException
     */
    public LayoutArea(final IController controller, final SwingCalendarSheet graphicalEditor)
        throws IllegalArgumentException {
        super(controller, graphicalEditor, ICalendarSheetPeriod.class, false);
    }

    @Override
    protected CalendarSheetRenderer createEditorRenderer() {
        return new CalendarSheetRenderer(getContext());
    }

    @Override
    public void dispose() {
        // Events are suspended first, then the four panes are disposed, and the superclass is
        // disposed last.
        suspendEvents();

        // dispose editor panes
        backgroundPane.dispose();
        commandPane.dispose();
        contentPane.dispose();
        gridPane.dispose();

        super.dispose();
    }

    @Override
    public Rectangle getItemBounds(final ICalendarSheetPeriod item) {
        // Bounds are computed by the renderer for the current Graphics on every call; nothing is
        // cached, so setItemBounds has nothing to update.
        return editorRenderer.getBounds(getGraphics(), item);
    }

    @Override
    public Collection<ICalendarSheetPeriod> getCompletelyCoveredVisibleItems(final Rectangle rect) {
        // Returns null when rect is null; otherwise the content pane's fully covered items, with
        // locked ones dropped, are gathered and returned as an unmodifiable list. The filter uses
        // item.isLocked(), not isItemLocked.
        List<ICalendarSheetPeriod> result = null;
        if (rect != null) {
            for (ICalendarSheetPeriod item : CollectionUtilities.toSafeCollection(contentPane
                .getCompletelyCoveredVisibleItems(rect))) {
                if (!item.isLocked()) {
                    result = CollectionUtilities.addItems(result, item);
                }
            }
            result = CollectionUtilities.toUnmodifiableList(result);
            return result;
        }
        return result;
    }

    @Override
    public int getItemLayer(final ICalendarSheetPeriod item) {
        // Single-layer model: any non-null item is on layer 0 and null gets -1, consistent with
        // getLayerCount returning 1.
        return (item == null ? -1 : 0);
    }

    @Override
    public Collection<ICalendarSheetPeriod> getPartiallyCoveredVisibleItems(final Rectangle rect) {
        // Same as the fully covered query, but starts from items the rectangle only touches; null
        // rect gives null.
        List<ICalendarSheetPeriod> result = null;
        if (rect != null) {
            for (ICalendarSheetPeriod item : CollectionUtilities.toSafeCollection(contentPane
                .getPartiallyCoveredVisibleItems(rect))) {
                if (!item.isLocked()) {
                    result = CollectionUtilities.addItems(result, item);
                }
            }
            result = CollectionUtilities.toUnmodifiableList(result);
            return result;
        }
        return result;
    }

    @Override
    public ICalendarSheetPeriod getVisibleItemAt(final int x, final int y) {
        // Hit testing is delegated entirely to the renderer, using the component's current
        // Graphics.
        return editorRenderer.getVisiblePeriodAt(getGraphics(), x, y);
    }

    @Override
    protected void initAttributes() {
        // The superclass attributes are reset first; the panes are then null until initEditorPanes
        // creates them.
        super.initAttributes();

        backgroundPane = null;

        commandPane = null;
        contentPane = null;
        gridPane = null;
    }

    @Override
    protected void initEditorPanes(final ISwingContext context) {
        // command pane
        commandPane = new CommandPane(this);
        commandPane.setName("commandPane");
        // Add order sets z-order: Swing paints the first-added child on top, so the command pane
        // lies above content, grid and background.
        add(commandPane);

        // content pane
        contentPane = new ContentPane(this);
        contentPane.setName("contentPane");
        add(contentPane);

        // grid pane
        gridPane = new GridPane(this);
        gridPane.setName("gridPane");
        add(gridPane);

        // background pane
        backgroundPane = new BackgroundPane(this);
        backgroundPane.setName("backgroundPane");
        add(backgroundPane);
    }

    @Override
    public boolean isItemLocked(final ICalendarSheetPeriod item) {
        // Locked means the period may not be edited directly; a null item is reported as not
        // locked.
        return (item == null ? false : !item.isDirectPeriodEditingAllowed());
    }

    @Override
    public void paintComponent(final Graphics g) {
        // Painting is skipped while either repaint lock is set. The part of the clip outside the
        // renderer's layout gets the component background; the part inside gets the editor
        // settings' background colour.
        if (!repaintLocked && !itemRepaintLocked) {
            final Rectangle clipBounds = g.getClipBounds();
            final Rectangle layoutRectangle = new Rectangle(editorRenderer.getPreferredSize());
            final Color prevColor = g.getColor();

            // Example: layout 800x600 and clip (700,500,200,200). The clip is not contained, so
            // all of it gets the component background. It intersects, so a rectangle from
            // (700,500) of width 800-700=100 and height 600-500=100 is then filled with the
            // settings colour.
            if (!layoutRectangle.contains(clipBounds)) {
                g.setColor(getBackground());
                g.fillRect(clipBounds.x, clipBounds.y, clipBounds.width, clipBounds.height);
            }

            if (layoutRectangle.intersects(clipBounds)) {
                g.setColor(getEditorSettings().getBackgroundColor());
                // The width and height run from the clip origin to the layout's right and bottom
                // edges, so they may exceed the clip; the Graphics clip keeps drawing inside
                // clipBounds.
                g.fillRect(clipBounds.x, clipBounds.y, layoutRectangle.width - clipBounds.x,
                    layoutRectangle.height - clipBounds.y);
            }
            // The caller's colour is restored so later painting is not affected.
            g.setColor(prevColor);
        }
    }

    @Override
    protected void refreshLayout() {
        // get preferred size
        final Dimension size = editorRenderer.getPreferredSize();

        // set panes' size
        backgroundPane.setSize(size);
        commandPane.setSize(size);
        contentPane.setSize(size);
        gridPane.setSize(size);
        setPreferredSize(size);
        setSize(size);

        // relocate command pane
        commandPane.setLocation(0, 0);
    }

    @Override
    public void setItemBounds(final ICalendarSheetPeriod item, final Rectangle value) {
        // ignored
    }

    @Override
    public void setItemLayer(final ICalendarSheetPeriod item, final int value) {
        // ignored
    }

    /** Gets the command pane */
    public CommandPane getCommandPane() {
        return commandPane;
    }

    @Override
    public Dimension getDrawingAreaSize() {
        return editorRenderer.getDrawingAreaSize(getGraphics());
    }

    @Override
    public int getLayerCount() {
        return 1;
    }

    @Override
    public Dimension getMaximumSize() {
        // Minimum, maximum and preferred sizes all return the renderer's preferred size, so layout
        // managers cannot stretch or shrink this area.
        return editorRenderer.getPreferredSize();
    }

    /**
     * @see CalendarSheetRenderer#getMinimumColumnWidth()
     */
    public Measure getMinimumColumnWidth() {
        return editorRenderer.getMinimumColumnWidth();
    }

    @Override
    public Dimension getMinimumSize() {
        return editorRenderer.getPreferredSize();
    }

    @Override
    public Dimension getPreferredSize() {
        return editorRenderer.getPreferredSize();
    }

    /**
     * @see CalendarSheetRenderer#setMinimumColumnWidth(Measure)
     */
    public void setMinimumColumnWidth(final Measure value) {
        editorRenderer.setMinimumColumnWidth(value);
    }
}

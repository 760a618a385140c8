/*
 * Swing calendar sheet editor that puts a LayoutArea in the centre, a row header on the left and a
 * column header on top, all drawing through the same CalendarSheetRenderer. Move and resize
 * requests first go to the superclass. The new item rectangles are then turned into date periods
 * by reading the renderer's column periods at their left and right edges. These periods are passed
 * to a controller method found under "ChangePeriodsRequest" in initEventProcessors and called by
 * reflection. Column width and allowed move and resize directions are delegated to the layout area
 * and its command pane.
 */
package org.lannorio.ui.swing.faces.control.controls.calendarsheet;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.time.LocalDate;
import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.date.period.IPeriod;
import org.lannorio.date.period.Period;
import org.lannorio.interaction.notification.NotificationScope;
import org.lannorio.structure.Measure;
import org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.AllowedDirections;
import org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.IGraphicalEditor;
import org.lannorio.ui.faces.control.controls.calendarsheet.CalendarSheetRenderer;
import org.lannorio.ui.faces.control.controls.calendarsheet.ICalendarSheet;
import org.lannorio.ui.faces.control.controls.calendarsheet.settings.CalendarSheetEditorSettings;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.ICalendarSheetPeriod;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.ICalendarSheetValue;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.layout.LayoutUtilities;
import org.lannorio.ui.swing.faces.control.controls.abstractgraphicaleditor.AbstractSwingGraphicalEditor;
import org.lannorio.value.Pair;

/**
 * Default Swing-based implementation of the calendar sheet component.
 */
public final class SwingCalendarSheet
    extends
    AbstractSwingGraphicalEditor<SwingCalendarSheet, CalendarSheetRenderer, LayoutArea, CalendarSheetEditorSettings, ICalendarSheetValue, ICalendarSheetPeriod>
    implements
    ICalendarSheet {

    /** Serial Version UID */
    private static final long serialVersionUID = 1L;

    /**
     * Reflective handle to the controller's change-periods processor; null after initAttributes
     * and possibly still null after lookup, in which case change-period requests are dropped.
     */
    private Method            changePeriodsRequestProcessor;

    /**
     * Creates a new <CODE>SwingCalendarSheet</CODE> instance.
     * 
     * @param controller
     *        Calendar sheet controller (mustn't be <CODE>null</CODE>)
     * @throws IllegalArgumentException
     */
    public SwingCalendarSheet(final IController controller) throws IllegalArgumentException {
        super(controller, false);
    }

    /**
     * Processes a change periods request event for this calendar sheet.
     * 
     * @param items
     *        Items associated with the request
     * @param newPeriods
     *        New periods (in the same order as the given items)
     * @throws IOException
     *         in case of error processing the event
     */
    protected void processChangePeriodsRequest(final List<ICalendarSheetPeriod> items, final List<IPeriod<LocalDate>> newPeriods)
        throws IOException {
        // Nothing happens unless handleEvents() is true. Exceptions thrown by the processor arrive
        // wrapped in InvocationTargetException, so they are reported as fatal to the notification
        // handler in the global interaction log scope instead of leaving this method.
        if (handleEvents()) {
            if (changePeriodsRequestProcessor != null) {
                try {
                    // The controller is the invocation target; the arguments are this sheet, the
                    // items and the index-aligned new periods.
                    changePeriodsRequestProcessor.invoke(controller, this, items, newPeriods);
                }
                catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException exception) {
                    getContext().getNotificationHandler().fatalExc(this, exception,
                        NotificationScope.INTERACTION_GLOBAL_LOG, true);
                }
            }
        }
    }

    @Override
    protected void processMoveItemsRequest(final List<ICalendarSheetPeriod> items, final List<Point> newLocations)
        throws IOException {
        if (handleEvents()) {
            // The superclass handles the move first. The new top-left points are then turned into
            // full rectangles by LayoutUtilities.moveItemBounds, which reads each item's current
            // bounds from the layout area, before they are mapped to periods.
            super.processMoveItemsRequest(items, newLocations);
            processChangePeriodsRequest(items, mapChangedItemBoundsToChangedPeriods(items,
                LayoutUtilities.moveItemBounds(layoutArea::getItemBounds, items, newLocations)));
        }
    }

    @Override
    protected void processResizeItemsRequest(final List<ICalendarSheetPeriod> items, final List<Rectangle> newBounds)
        throws IOException {
        if (handleEvents()) {
            super.processResizeItemsRequest(items, newBounds);
            // Resize requests already carry full rectangles, so they are mapped to periods
            // directly after the superclass has handled them.
            processChangePeriodsRequest(items, mapChangedItemBoundsToChangedPeriods(items, newBounds));
        }
    }

    @Override
    protected LayoutArea createLayoutAreaInstance() {
        return new LayoutArea(controller, this);
    }

    @Override
    protected FrameLayoutArea<CalendarSheetRenderer, CalendarSheetEditorSettings> createLeftFrameLayoutArea(final CalendarSheetRenderer editorRenderer) {
        return new RowHeaderLayoutArea(editorRenderer);
    }

    @Override
    protected FrameLayoutArea<CalendarSheetRenderer, CalendarSheetEditorSettings> createTopFrameLayoutArea(final CalendarSheetRenderer editorRenderer) {
        return new ColumnHeaderLayoutArea(editorRenderer);
    }

    @Override
    protected void initAttributes() {
        super.initAttributes();

        changePeriodsRequestProcessor = null;
    }

    @Override
    protected void initEventProcessors(final IController controller) {
        super.initEventProcessors(controller);

        // The processor is looked up by IGraphicalEditor type, event name and two List parameters
        // named items and newPeriods, in the order the invocation above passes them.
        changePeriodsRequestProcessor = controller.getProcessor(IGraphicalEditor.class, this,
            "ChangePeriodsRequest", new Pair<>(List.class, "items"), new Pair<>(List.class, "newPeriods"));
    }

    /**
     * Maps rectangles to periods by index, so newBounds must hold at least as many entries as
     * items. Null or empty items give null; otherwise the result has one period per item, in the
     * same order.
     */
    private List<IPeriod<LocalDate>> mapChangedItemBoundsToChangedPeriods(final List<ICalendarSheetPeriod> items,
        final List<Rectangle> newBounds) {
        List<IPeriod<LocalDate>> result = null;
        if (CollectionUtilities.hasContent(items)) {
            // prepare
            final Graphics graphics = getGraphics();
            final int itemsCount = items.size();
            final CalendarSheetRenderer renderer = layoutArea.getEditorRenderer();

            // map each item bounds to period
            Rectangle newItemBounds;
            for (int i = 0; i < itemsCount; i++) {
                newItemBounds = newBounds.get(i);

                // get new period start and end date
                LocalDate newStart, newEnd;
                // The start is the start of the column period under the left edge, and the end is
                // the end of the column period at x + width. Example: x=120 and width=80 take the
                // start from the column at 120 and the end from the column at 200, the first pixel
                // past the rectangle.
                newStart = renderer.getColumnPeriod(graphics, newItemBounds.x).getStart();
                newEnd = renderer.getColumnPeriod(graphics, newItemBounds.x + newItemBounds.width)
                    .getEnd();

                // new period
                result = CollectionUtilities.addItems(result, new Period(newStart, newEnd));
            }

            return result;
        }
        return result;
    }

    @Override
    protected AllowedDirections getAllowedMoveDirections() {
        // Move and resize direction rules are both owned by the layout area's command pane.
        return layoutArea.getCommandPane().getAllowedMoveDirections();
    }

    @Override
    protected AllowedDirections getAllowedResizeDirections() {
        return layoutArea.getCommandPane().getAllowedResizeDirections();
    }

    @Override
    public Measure getMinimumColumnWidth() {
        // Column width is stored by the renderer; this sheet and LayoutArea only forward it.
        return layoutArea.getMinimumColumnWidth();
    }

    @Override
    public Class<?> getValueType() {
        return ICalendarSheetValue.class;
    }

    @Override
    public void setMinimumColumnWidth(final Measure value) {
        layoutArea.setMinimumColumnWidth(value);
    }

    /** Column header layout area */
    private static final class ColumnHeaderLayoutArea
        extends
        AbstractSwingGraphicalEditor.FrameLayoutArea<CalendarSheetRenderer, CalendarSheetEditorSettings> {

        /** Serial Version UID */
        private static final long serialVersionUID = 1L;

        /**
         * Creates a new <CODE>ColumnHeaderLayoutArea</CODE> instance.
         * 
         * @param editorRenderer
         *        Editor renderer (mustn't be <CODE>null</CODE>)
         * @throws IllegalArgumentException
         */
        private ColumnHeaderLayoutArea(CalendarSheetRenderer editorRenderer) throws IllegalArgumentException {
            super(editorRenderer);
        }

        @Override
        public void paint(final Graphics g) {
            super.paint(g);
            if (editorRenderer.getValue() != null) {
                // Headers are drawn only when the renderer has a value, using the x of the
                // inherited location field.
                editorRenderer.renderColumnHeaders(g, location.x);
            }
        }

        @Override
        public int getHeight() {
            // Height is computed only while the cached value is not positive and a value exists:
            // header height plus one grid line. Once positive it is returned as is; without a
            // value it is clamped to 0.
            if ((height <= 0) && (editorRenderer.getValue() != null)) {
                height = editorRenderer.getColumnHeadersHeight(getGraphics())
                    + editorRenderer.getGridWidth();
            }
            return Math.max(0, height);
        }

        @Override
        public int getWidth() {
            // Each column takes its cell width plus a grid line, minus the trailing line; row
            // headers add their width and one line. Example: cell width 50, grid 1, 7 columns
            // gives 51*7-1=356, and with 80-pixel row headers 356+81=437.
            if ((width <= 0) && (editorRenderer.getValue() != null)) {
                final Graphics g = getGraphics();
                final int gridWidth = editorRenderer.getGridWidth();
                final int rowHeadersWidth = editorRenderer.getRowHeadersWidth(g);
                if (rowHeadersWidth == 0) {
                    width = ((editorRenderer.getCellsSize(g).width + gridWidth) * editorRenderer
                        .getColumnCount()) - gridWidth;
                } else {
                    width = ((editorRenderer.getCellsSize(g).width + gridWidth) * editorRenderer
                        .getColumnCount()) - gridWidth + (rowHeadersWidth + gridWidth);
                }
            }
            return Math.max(0, width);
        }
    }

    /** Row header layout area */
    private static final class RowHeaderLayoutArea
        extends
        AbstractSwingGraphicalEditor.FrameLayoutArea<CalendarSheetRenderer, CalendarSheetEditorSettings> {

        /** Serial Version UID */
        private static final long serialVersionUID = 1L;

        /**
         * Creates a new <CODE>RowHeaderLayoutArea</CODE> instance.
         * 
         * @param editorRenderer
         *        Editor renderer (mustn't be <CODE>null</CODE>)
         * @throws IllegalArgumentException
         */
        private RowHeaderLayoutArea(CalendarSheetRenderer editorRenderer) throws IllegalArgumentException {
            super(editorRenderer);
        }

        @Override
        public void paint(final Graphics g) {
            super.paint(g);
            if (editorRenderer.getValue() != null) {
                editorRenderer.renderRowHeaders(g, location.y);
            }
        }

        @Override
        public int getHeight() {
            if ((height <= 0) && (editorRenderer.getValue() != null)) {
                final Graphics g = getGraphics();
                final int gridWidth = editorRenderer.getGridWidth();
                // Same scheme vertically. Example: cell height 20, grid 1, 10 rows gives
                // 21*10-1=209.
                height = ((editorRenderer.getCellsSize(g).height + gridWidth) * editorRenderer
                    .getRowCount()) - gridWidth;
            }
            return Math.max(0, height);
        }

        @Override
        public int getWidth() {
            if ((width <= 0) && (editorRenderer.getValue() != null)) {
                // Row header width plus one grid line, computed once the renderer has a value and
                // kept while positive.
                width = editorRenderer.getRowHeadersWidth(getGraphics()) + editorRenderer.getGridWidth();
            }
            return Math.max(0, width);
        }
    }

}

package org.lannorio.ui.swing.faces.control.controls.abstractgraphicaleditor;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.io.IOException;
import java.util.Collection;
import java.util.List;

import javax.swing.ToolTipManager;

import org.lannorio.array.ArrayUtilities;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.color.ColorUtilities;
import org.lannorio.interaction.notification.NotificationScope;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.AllowedDirections;
import org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.GraphicalEditorUtilities;
import org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.IGraphicalEditorRenderer;
import org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.settings.IGraphicalEditorSettings;
import org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.settings.SelectionMode;
import org.lannorio.ui.interaction.selection.events.ISelectionChangedEventListener;
import org.lannorio.ui.interaction.selection.events.SelectionChangedEvent;
import org.lannorio.ui.layout.Direction;
import org.lannorio.ui.layout.DirectionUtilities;
import org.lannorio.ui.layout.LayoutUtilities;
import org.lannorio.ui.layout.ResizeInfo;
import org.lannorio.ui.layout.ShiftInfo;
import org.lannorio.ui.swing.app.client.context.ISwingContext;
import org.lannorio.ui.swing.designsupport.CursorManager;
import org.lannorio.ui.swing.designsupport.SwingDesignUtilities;
import org.lannorio.ui.system.CursorType;
import org.lannorio.ui.system.UiUtilities;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.IKeyOwner;

/**
 * Command pane for graphical editors.
 *
 * @param <E>
 *           the editor type
 * @param <R>
 *           the renderer type
 * @param <L>
 *           the layout area type
 * @param <S>
 *           the settings type
 * @param <V>
 *           the paintings value type
 * @param <I>
 *           the item type
 */
public abstract class AbstractCommandPane<E extends AbstractSwingGraphicalEditor<E, R, L, S, V, I>, R extends IGraphicalEditorRenderer<S, V>, L extends AbstractGraphicalEditorLayoutArea<E, R, L, S, V, I>, //
      S extends IGraphicalEditorSettings, V, I extends IKeyOwner<IKey>> extends AbstractGraphicalEditorPane<E, R, L, S, V, I>
      implements ISelectionChangedEventListener {
  private static final long serialVersionUID = 1L;

  /**
   * The allowed directions (= any).
   */
  public static final AllowedDirections ALL_DIRECTIONS = new AllowedDirections(true, true, true, true, true, true, true, true);

  /**
   * The stroke used for drawing the selection rectangle.
   */
  public static final Stroke SELECTION_RECT_STROKE = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 0,
        new float[] {2, 2}, 0);

  /**
   * The stroke used for drawing borders around selected items.
   */
  public static final Stroke SELECTION_STROKE = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 0, new float[] {1, 1}, 0);

  /**
   * A drag is in one of three modes, depending on which field is non-null: selectionRect
   * (pulling), shiftInfo (moving) or resizeInfo (resizing). mouseReleased checks them in that
   * order.
   */
  private CursorType currentCursorType;
  /**
   * Derived from the cursor type in mouseMoved; resizing only happens while this is non-null.
   */
  private Direction direction;
  /**
   * The distances of the mouse pointer to the currently selected items, used for moving and resizing selected items with the mouse.
   */
  protected Point[] mousePressedDistance;
  /**
   * The position of the mouse pointer, used for pulling the selection rectangle.
   */
  protected Point mousePressedPosition;
  private ResizeInfo resizeInfo;
  /**
   * The current selection rectangle, or {@code null} if the pulling of the selection rectangle is not active.
   */
  protected Rectangle selectionRect;
  private ShiftInfo shiftInfo;

  /**
   * Creates a new instance.
   *
   * @param layoutArea
   *           the associated layout area
   * @param suspendInit
   *           whether the calling of {@link #initInstance(ISwingContext)} is to be suspended or not
   */
  protected AbstractCommandPane(L layoutArea, boolean suspendInit) throws IllegalArgumentException {
    super(layoutArea, suspendInit);
  }

  @Override
  protected void processMouseEvent(MouseEvent event) {
    boolean callSuperMethod = true;
    // A left double click is consumed here and never reaches the registered mouse listeners, so
    // the second click does not run selectItem again. The single click before it still does.
    if (event.getID() == MouseEvent.MOUSE_CLICKED && event.getButton() == MouseEvent.BUTTON1 && event.getClickCount() == 2) {
      /* Edit request for graphical editors by double clicking. */
      layoutArea.getGraphicalEditor().processEditRequest();
      callSuperMethod = false;
    }
    if (callSuperMethod) {
      super.processMouseEvent(event);
    }
  }

  @Override
  public final void selectionChanged(SelectionChangedEvent event) {
    // selectionChanged does nothing while events are suspended, as they are in selectItems, which
    // handles its own repaint.
    if (handleEvents()) {
      Rectangle repaintRect = LayoutUtilities.getAreaRectangle(layoutArea::getItemBounds,
            ArrayUtilities.toArray(item -> (I) item, layoutArea.itemType, event.getItems(), false));
      layoutArea.repaint(layoutArea.addHandleToRepaintRect(repaintRect));
    }
  }

  /**
   * Calculates the {@link ResizeInfo} for the given mouse event and direction.
   *
   * @param mouseInfo
   *           the mouse info
   * @param direction
   *           the direction
   * @param selection
   *           the selected items
   * @return the {@link ResizeInfo}
   */
  public abstract ResizeInfo calculateResizeInfo(GraphicalEditorUtilities.MouseInfo mouseInfo, Direction direction, Collection<I> selection);

  /**
   * Calculates the {@link ShiftInfo} for the given mouse event.
   *
   * @param mouseInfo
   *           the mouse info
   * @param selection
   *           the selected items
   * @return the {@link ShiftInfo}
   */
  protected abstract ShiftInfo calculateShiftInfo(GraphicalEditorUtilities.MouseInfo mouseInfo, IIndexedList<IKey, I> selection);

  @Override
  public void dispose() {
    // This undoes the registrations made in initInstance before the superclass disposes.
    ToolTipManager.sharedInstance().unregisterComponent(this);
    layoutArea.getSelectionHandler().removeSelectionChangedEventListener(this);
    super.dispose();
  }

  @Override
  protected void initAttributes() {
    super.initAttributes();

    this.currentCursorType = CursorType.Default;
    this.mousePressedDistance = null;
    this.mousePressedPosition = null;
    this.resizeInfo = null;
    this.selectionRect = null;
  }

  @SuppressWarningsReason(reasons = {Reason.Checkstyle_UncriticalMethodLengthInInitializations})
  @Override
  protected void initInstance(ISwingContext context) {
    super.initInstance(context);

    // Tooltips are only shown for registered components; dispose unregisters this pane again.
    ToolTipManager.sharedInstance().registerComponent(this);

    // mouse
    this.addMouseListener(new MouseAdapter() {
      @Override
      public void mouseClicked(MouseEvent e) {
        if (e.getButton() == MouseEvent.BUTTON1) {
          /* Select item with the left mouse button. */
          selectItem(e);
        }
        else if (e.getButton() == MouseEvent.BUTTON3) {
          /* Context menu request for graphical editors. */
          layoutArea.getGraphicalEditor().processContextMenuRequest(e);
        }
      }

      @Override
      public void mousePressed(MouseEvent e) {
        mousePressedPosition = new Point(e.getX(), e.getY());

        // With ctrl held, a selection rectangle is pulled even over selected items, and the
        // existing selection is kept for adding to.
        if (e.isControlDown()) {
          // pull selection rectangle with ctrl pressed
          mousePressedDistance = null;
        }
        else if (SwingDesignUtilities.isMoveCursorType(currentCursorType) || SwingDesignUtilities.isResizeCursorType(currentCursorType)) {
          // item(s) selected
          // -> move or resize them
          final List<I> selection = layoutArea.getSelectionHandler().getSelection();
          final int selectionCount = CollectionUtilities.countItems(selection);
          // Each entry holds the offset from the press point to the item at the same index in the
          // selection. A press at (120,80) on an item at (100,50) stores (20,30).
          mousePressedDistance = new Point[selectionCount];
          Point location;
          Rectangle itemBounds;
          for (int i = 0; i < selectionCount; i++) {
            // remember the distance from the mouse pointer to each item
            itemBounds = layoutArea.getItemBounds(selection.get(i));
            location = new Point(e.getX() - itemBounds.x, e.getY() - itemBounds.y);
            mousePressedDistance[i] = location;
          }
          return;
        }
        else {
          // check the item at the mouse position
          final I item = layoutArea.getVisibleItemAt(e.getX(), e.getY());
          // Pressing on empty space clears the selection and starts a selection rectangle.
          if (item == null) {
            // no item found
            // -> pull selection rectangle
            mousePressedDistance = null;
            layoutArea.getSelectionHandler().deselectAll(layoutArea.getGraphicalEditor());
          }
          else if (layoutArea.getSelectionHandler().getSelection().contains(item)) {
            // item selected
            // -> move item
            final List<I> selection = layoutArea.getSelectionHandler().getSelection();
            final int selectionCount = CollectionUtilities.countItems(selection);
            mousePressedDistance = new Point[selectionCount];
            Point location;
            Rectangle itemBounds;
            for (int i = 0; i < layoutArea.getSelectionHandler().getSelectionCount(); i++) {
              // remember the distance from the mouse pointer to each item
              itemBounds = layoutArea.getItemBounds(selection.get(i));
              location = new Point(e.getX() - itemBounds.x, e.getY() - itemBounds.y);
              mousePressedDistance[i] = location;
            }
            return;
          }
          else {
            // item not selected
            // -> pull selection rectangle and deselect items
            mousePressedDistance = null;
            layoutArea.getSelectionHandler().deselectAll(layoutArea.getGraphicalEditor());
          }
        }
      }

      @Override
      public void mouseReleased(MouseEvent e) {
        if (selectionRect != null) {
          // end of pulling selection rectangle
          // -> select items
          selectItems(e);
        }
        else if (shiftInfo != null) {
          // end of moving
          // -> shift selected items
          try {
            layoutArea.getGraphicalEditor().moveItems(layoutArea.getSelectionHandler().getSelection(), shiftInfo);
          }
          catch (IOException exc) {
            context.getNotificationHandler().warnExc(this, exc, NotificationScope.INTERACTION_GLOBAL_LOG, true);
          }
        }
        else if (resizeInfo != null) {
          // end of resizing
          // -> resize selected items
          try {
            layoutArea.getGraphicalEditor().resizeItems(layoutArea.getSelectionHandler().getSelection(), resizeInfo);
          }
          catch (IOException exc) {
            context.getNotificationHandler().warnExc(this, exc, NotificationScope.INTERACTION_GLOBAL_LOG, true);
          }
        }
        else if (mousePressedDistance != null) {
          mousePressedDistance = null;
          if (!layoutArea.getSelectionHandler().isEmpty()) {
            // trigger a repaint
            layoutArea.repaint(layoutArea.addHandleToRepaintRect(LayoutUtilities.getAreaRectangle(layoutArea::getItemBounds,
                  layoutArea.getSelectionHandler().getSelection())));
          }
        }

        // All drag state is cleared after every release, including when moving or resizing failed.
        // mousePressedPosition being null again lets mouseMoved update the cursor once more.
        mousePressedDistance = null;
        mousePressedPosition = null;
        shiftInfo = null;
        resizeInfo = null;
        selectionRect = null;
      }
    });

    // mouse motion
    this.addMouseMotionListener(new MouseMotionAdapter() {
      @Override
      public void mouseDragged(MouseEvent e) {
        if (mousePressedDistance != null) {
          // a mouse button was pressed when item(s) were selected
          // => move or resize items
          switch (currentCursorType) {
            case Move:
              moveSelectedItems(e);
              break;
            default:
              resizeSelectedItems(e);
              break;
          }
        }
        else {
          // mousePressedDistance == null
          // => pull a selection rectangle
          pullSelectionRect(e);
        }
      }

      @Override
      public void mouseMoved(MouseEvent e) {
        CursorType cursorType;
        if (mousePressedPosition == null) {
          // mouse was not pressed

          int resizeHandleDistance = layoutArea.getEditorSettings().getResizeHandleDistance();
          int size = layoutArea.getEditorSettings().getResizeHandleSize();
          // A square the size of a handle around the pointer is used, so the pointer counts as
          // over an item when it is near its border. Only selected items are checked, and only the
          // first hit decides the cursor.
          Rectangle rect = UiUtilities.createEnclosingRect(e.getPoint(), size);
          List<I> itemsAtPos = LayoutUtilities.getIntersectingItems(rect, layoutArea::getItemBounds,
                layoutArea.getSelectionHandler().getSelection());
          if (CollectionUtilities.hasContent(itemsAtPos)) {
            // cursor over at least one item
            // -> check if cursor over a border or a corner of an item
            cursorType = GraphicalEditorUtilities.getCursorType(size, resizeHandleDistance, getAllowedResizeDirections(), e.getPoint(),
                  layoutArea::getItemBounds, itemsAtPos.get(0));
          }
          else {
            // cursor not over an item
            // -> change cursor back to default
            cursorType = CursorType.Default;
          }
        }
        else {
          // mouse was pressed
          // -> default cursor
          cursorType = CursorType.Default;
        }

        // set cursor if modified
        if (cursorType != currentCursorType) {
          AbstractCommandPane.this.setCursor(CursorManager.get(cursorType));
          currentCursorType = cursorType;
          direction = DirectionUtilities.toDirection(currentCursorType);
        }
      }
    });

    layoutArea.getSelectionHandler().addSelectionChangedEventListener(this);
  }

  /**
   * Moves the selected items based on given mouse event.
   *
   * @param event
   *           the mouse event
   */
  protected void moveSelectedItems(MouseEvent event) {
    GraphicalEditorUtilities.MouseInfo mouseInfo = new GraphicalEditorUtilities.MouseInfo(event.getPoint(), mousePressedPosition,
          mousePressedDistance);

    // This assumes the selection handler returns an IIndexedList; calculateShiftInfo needs indexed
    // access.
    IIndexedList<IKey, I> selection = (IIndexedList) layoutArea.getSelectionHandler().getSelection();
    Rectangle itemRect = LayoutUtilities.getAreaRectangle(layoutArea::getItemBounds, selection);
    // This is null when nothing in the selection has bounds; nothing is moved or repainted then.
    if (itemRect != null) {
      Rectangle repaintRect = null;
      // On the first drag event the original area, including its handles, is repainted to erase
      // them. Later events repaint the union of the previous and the new shifted preview.
      if (shiftInfo == null) {
        // first move event since mouse pressed
        repaintRect = layoutArea.addHandleToRepaintRect(itemRect);

        shiftInfo = calculateShiftInfo(mouseInfo, selection);
      }
      else {
        AllowedDirections allowedDirections = getAllowedMoveDirections();
        repaintRect = new Rectangle(shiftInfo.shift(allowedDirections, itemRect));

        shiftInfo = calculateShiftInfo(mouseInfo, selection);
        repaintRect.add(shiftInfo.shift(allowedDirections, itemRect));
      }
      layoutArea.repaint(repaintRect);
    }
  }

  @Override
  protected void paintComponent(Graphics g) {
    Color prevColor = g.getColor();

    // paint resize rectangles and resizing handles around selected items
    if (!layoutArea.getSelectionHandler().isEmpty()) {
      // Handles are painted only when no move or resize press is active. While the mouse is
      // pressed on the selection, only the moving or resizing preview is drawn.
      if (mousePressedDistance == null) {
        // paint resizing handles in the corners and at the sides of selected items
        paintSelectionBorderAndResizeHandles(g);
      }
      else if (shiftInfo != null) {
        // item(s) are currently being moved
        // -> draw a rectangle for all shifted items
        AllowedDirections allowedDirections = getAllowedMoveDirections();
        Color resizeRectColor = layoutArea.getEditorSettings().getResizeRectColor();
        for (I item : layoutArea.getSelectionHandler().getSelection()) {
          Rectangle itemRect = shiftInfo.shift(allowedDirections, layoutArea.getItemBounds(item));
          // An alpha of 50 out of 255 gives a translucent fill. The fill is inset by 1 pixel so
          // the outline drawn next stays visible.
          g.setColor(ColorUtilities.setAlpha(resizeRectColor, 50));
          g.fillRect(itemRect.x + 1, itemRect.y + 1, itemRect.width - 2, itemRect.height - 2);
          g.setColor(resizeRectColor);
          // The -1 makes drawRect cover exactly the item's pixels; a 40x20 item gets a 40x20
          // outline.
          g.drawRect(itemRect.x, itemRect.y, itemRect.width - 1, itemRect.height - 1);
        }
      }
      else if (resizeInfo != null) {
        // item(s) are currently being resized
        // -> draw a rectangle for all resized items
        AllowedDirections allowedDirections = getAllowedResizeDirections();
        Color resizeRectColor = layoutArea.getEditorSettings().getResizeRectColor();
        for (I item : layoutArea.getSelectionHandler().getSelection()) {
          Rectangle itemRect = resizeInfo.resize(allowedDirections, layoutArea.getItemBounds(item));
          g.setColor(ColorUtilities.setAlpha(resizeRectColor, 50));
          g.fillRect(itemRect.x + 1, itemRect.y + 1, itemRect.width - 2, itemRect.height - 2);
          g.setColor(resizeRectColor);
          g.drawRect(itemRect.x, itemRect.y, itemRect.width - 1, itemRect.height - 1);
        }
      }
    }

    // draw the selection rectangle if pulling is in progress
    if (selectionRect != null) {
      Color selectionRectColor = layoutArea.getEditorSettings().getSelectionRectColor();
      g.setColor(ColorUtilities.setAlpha(selectionRectColor, 50));
      g.fillRect(selectionRect.x, selectionRect.y, selectionRect.width, selectionRect.height);
      g.setColor(selectionRectColor);
      ((Graphics2D) g).setStroke(SELECTION_RECT_STROKE);
      g.drawRect(selectionRect.x, selectionRect.y, selectionRect.width, selectionRect.height);

      ((Graphics2D) g).setStroke(new BasicStroke());
    }

    // The colour is restored because the Graphics may be passed on to other painting.
    g.setColor(prevColor);
  }

  /**
   * Paints the border and the resize handles around selected items.
   *
   * @param g
   *           the graphics
   */
  protected void paintSelectionBorderAndResizeHandles(Graphics g) {
    AllowedDirections allowedDirections = getAllowedResizeDirections();

    final short resizeHandleSize = layoutArea.getEditorSettings().getResizeHandleSize();
    // drawRoundRect covers size+1 pixels, so the outline uses one less than the fill to match the
    // filled handle.
    final int handleSize = resizeHandleSize - 1;
    int[] rectX = new int[3];
    int[] rectY = new int[3];
    Rectangle itemBounds;

    final int resizeHandleDistance = layoutArea.getEditorSettings().getResizeHandleDistance();

    Color selectionMarkerColor = layoutArea.getEditorSettings().getSelectionMarkerColor();
    g.setColor(selectionMarkerColor);
    for (I item : layoutArea.getSelectionHandler().getSelection()) {
      itemBounds = layoutArea.getItemBounds(item);
      // Items without bounds get no border and no handles.
      if (itemBounds != null) {
        // draw border rectangle
        ((Graphics2D) g).setStroke(SELECTION_STROKE);
        // The border sits resizeHandleDistance outside the item, and the -1 makes drawRect cover
        // exactly width+2*distance pixels. With (100,50,40,20) and distance 3 it draws
        // (97,47,45,25), covering x 97..142.
        g.drawRect(itemBounds.x - resizeHandleDistance, itemBounds.y - resizeHandleDistance, //
              itemBounds.width + 2 * resizeHandleDistance - 1, itemBounds.height + 2 * resizeHandleDistance - 1);
        ((Graphics2D) g).setStroke(new BasicStroke());

        // calculate rectX, rectY
        rectX[0] = itemBounds.x - (resizeHandleSize / 2 + resizeHandleDistance);
        rectX[1] = itemBounds.x + itemBounds.width / 2 - (resizeHandleSize / 2 + 1);
        rectX[2] = itemBounds.x + itemBounds.width + resizeHandleDistance - (resizeHandleSize / 2 + 1);
        rectY[0] = itemBounds.y - (resizeHandleSize / 2 + resizeHandleDistance);
        rectY[1] = itemBounds.y + itemBounds.height / 2 - (resizeHandleSize / 2 + 1);
        rectY[2] = itemBounds.y + itemBounds.height + resizeHandleDistance - (resizeHandleSize / 2 + 1);

        // draw marker in the corners and at the sides ...
        int cornerRadius = 2;

        // ... fill
        g.setColor(layoutArea.getEditorSettings().getResizeHandleColor());
        if (allowedDirections.getNorthWest()) {
          g.fillRoundRect(rectX[0], rectY[0], resizeHandleSize, resizeHandleSize, cornerRadius, cornerRadius);
        }
        if (allowedDirections.getNorth()) {
          g.fillRoundRect(rectX[1], rectY[0], resizeHandleSize, resizeHandleSize, cornerRadius, cornerRadius);
        }
        if (allowedDirections.getNorthEast()) {
          g.fillRoundRect(rectX[2], rectY[0], resizeHandleSize, resizeHandleSize, cornerRadius, cornerRadius);
        }
        if (allowedDirections.getWest()) {
          g.fillRoundRect(rectX[0], rectY[1], resizeHandleSize, resizeHandleSize, cornerRadius, cornerRadius);
        }
        if (allowedDirections.getEast()) {
          g.fillRoundRect(rectX[2], rectY[1], resizeHandleSize, resizeHandleSize, cornerRadius, cornerRadius);
        }
        if (allowedDirections.getSouthWest()) {
          g.fillRoundRect(rectX[0], rectY[2], resizeHandleSize, resizeHandleSize, cornerRadius, cornerRadius);
        }
        if (allowedDirections.getSouth()) {
          g.fillRoundRect(rectX[1], rectY[2], resizeHandleSize, resizeHandleSize, cornerRadius, cornerRadius);
        }
        if (allowedDirections.getSouthEast()) {
          g.fillRoundRect(rectX[2], rectY[2], resizeHandleSize, resizeHandleSize, cornerRadius, cornerRadius);
        }

        // ... paint marker
        g.setColor(selectionMarkerColor);
        if (allowedDirections.getNorthWest()) {
          g.drawRoundRect(rectX[0], rectY[0], handleSize, handleSize, cornerRadius, cornerRadius);
        }
        if (allowedDirections.getNorth()) {
          g.drawRoundRect(rectX[1], rectY[0], handleSize, handleSize, cornerRadius, cornerRadius);
        }
        if (allowedDirections.getNorthEast()) {
          g.drawRoundRect(rectX[2], rectY[0], handleSize, handleSize, cornerRadius, cornerRadius);
        }
        if (allowedDirections.getWest()) {
          g.drawRoundRect(rectX[0], rectY[1], handleSize, handleSize, cornerRadius, cornerRadius);
        }
        if (allowedDirections.getEast()) {
          g.drawRoundRect(rectX[2], rectY[1], handleSize, handleSize, cornerRadius, cornerRadius);
        }
        if (allowedDirections.getSouthWest()) {
          g.drawRoundRect(rectX[0], rectY[2], handleSize, handleSize, cornerRadius, cornerRadius);
        }
        if (allowedDirections.getSouth()) {
          g.drawRoundRect(rectX[1], rectY[2], handleSize, handleSize, cornerRadius, cornerRadius);
        }
        if (allowedDirections.getSouthEast()) {
          g.drawRoundRect(rectX[2], rectY[2], handleSize, handleSize, cornerRadius, cornerRadius);
        }
      }
    } // for
  }

  /**
   * Extends/shrinks the selection rectangle.
   *
   * @param event
   *           the mouse event
   */
  protected final void pullSelectionRect(MouseEvent event) {
    // The rectangle is created lazily at the press point on the first drag. A click without a drag
    // therefore leaves selectionRect null, and mouseReleased does not select by rectangle.
    if (selectionRect == null) {
      selectionRect = new Rectangle(mousePressedPosition.x, mousePressedPosition.y, 0, 0);
    }

    // The old rectangle is copied before it is updated, so the repaint covers both the old and the
    // new area.
    Rectangle repaintRect = (Rectangle) selectionRect.clone();

    // Normalised so that dragging up or left still gives a positive size. A press at (50,40)
    // dragged to (20,70) gives (20,40,30,30).
    selectionRect.x = Math.min(event.getX(), mousePressedPosition.x);
    selectionRect.y = Math.min(event.getY(), mousePressedPosition.y);
    selectionRect.width = Math.abs(mousePressedPosition.x - event.getX());
    selectionRect.height = Math.abs(mousePressedPosition.y - event.getY());

    repaintRect.add(selectionRect);
    // The selection outline is drawn with width and height, not minus 1, so it covers one extra
    // pixel column and row. Without this growth a trailing line would stay on screen.
    repaintRect.height++;
    repaintRect.width++;
    layoutArea.repaint(repaintRect);
  }

  /**
   * Resizes the selected items based on given direction and mouse event.
   *
   * @param event
   *           the mouse event
   */
  protected final void resizeSelectedItems(MouseEvent event) {
    if (direction != null) {
      GraphicalEditorUtilities.MouseInfo mouseInfo = new GraphicalEditorUtilities.MouseInfo(event.getPoint(), mousePressedPosition,
            mousePressedDistance);

      IIndexedList<IKey, I> selection = (IIndexedList) layoutArea.getSelectionHandler().getSelection();
      Rectangle itemRect = LayoutUtilities.getAreaRectangle(layoutArea::getItemBounds, selection);
      Rectangle repaintRect = null;
      if (resizeInfo == null) {
        // first resize event since mouse pressed
        repaintRect = layoutArea.addHandleToRepaintRect(itemRect);

        resizeInfo = calculateResizeInfo(mouseInfo, direction, selection);
      }
      else {
        AllowedDirections allowedDirections = getAllowedResizeDirections();
        // The repaint includes the item area plus the previous and the new resize preview, so
        // stale outlines disappear.
        repaintRect = (Rectangle) itemRect.clone();
        repaintRect.add(resizeInfo.resize(allowedDirections, itemRect));

        resizeInfo = calculateResizeInfo(mouseInfo, direction, selection);
        repaintRect.add(resizeInfo.resize(allowedDirections, itemRect));
      }
      layoutArea.repaint(repaintRect);
    }
  }

  /**
   * Selects the item at position of the given mouse event.
   *
   * @param event
   *           the mouse event
   */
  protected final void selectItem(MouseEvent event) {
    I item = layoutArea.getVisibleItemAt(event.getX(), event.getY());
    // Clicking empty space clears the selection, ctrl-click toggles the item, and a plain click
    // replaces the selection.
    if (item == null) {
      layoutArea.getSelectionHandler().deselectAll(layoutArea.getGraphicalEditor());
    }
    else if (event.isControlDown()) {
      layoutArea.getSelectionHandler().invertSelection(layoutArea.getGraphicalEditor(), item);
    }
    else {
      layoutArea.getSelectionHandler().setSelection(layoutArea.getGraphicalEditor(), item);
    }
  }

  /**
   * Selects all items in the selection rectangle.
   *
   * @param event
   *           the mouse event
   */
  protected final void selectItems(MouseEvent event) {
    Collection<I> items;
    if (layoutArea.getEditorSettings().getSelectionMode() == SelectionMode.CompletelyCovered) {
      items = layoutArea.getCompletelyCoveredVisibleItems(selectionRect);
    }
    else {
      items = layoutArea.getPartiallyCoveredVisibleItems(selectionRect);
    }

    // --> trigger repaint
    Rectangle repaintRect = (Rectangle) selectionRect.clone();

    // If the rectangle hits nothing, the selection stays unchanged. Without ctrl it was already
    // cleared when the mouse was pressed.
    if (CollectionUtilities.hasContent(items)) {
      // Events are suspended so that selectionChanged does not repaint for each change; this
      // method repaints the combined area once afterwards.
      suspendEvents();

      if (event.isControlDown()) {
        // adding items to the existing selection
        layoutArea.getSelectionHandler().select(layoutArea.getGraphicalEditor(), items);
      }
      else {
        // replace selection
        if (!layoutArea.getSelectionHandler().isEmpty()) {
          // add the selected items to the repaint rectangle
          repaintRect.add(LayoutUtilities.getAreaRectangle(layoutArea::getItemBounds, layoutArea.getSelectionHandler().getSelection()));
        }
        layoutArea.getSelectionHandler().setSelection(layoutArea.getGraphicalEditor(), items);
      }

      // add the selected items to the repaint rectangle
      repaintRect.add(LayoutUtilities.getAreaRectangle(layoutArea::getItemBounds, layoutArea.getSelectionHandler().getSelection()));

      resumeEvents();
    }

    repaintRect = layoutArea.addHandleToRepaintRect(repaintRect);
    layoutArea.repaint(repaintRect);
  }

  /**
   * Returns the directions the selected items may be moved to, default implementation returns {@link #ALL_DIRECTIONS}.
   * <p>
   * The default implementation allows to move the selected items in all directions.
   *
   * @return the allowed directions
   */
  @SuppressWarnings("static-method")
  public AllowedDirections getAllowedMoveDirections() {
    // Subclasses override this to restrict moving. It limits both the move preview and the shift
    // applied to it.
    return ALL_DIRECTIONS;
  }

  /**
   * Returns the directions the selected items may be resized to, default implementation returns {@link #ALL_DIRECTIONS}.
   * <p>
   * The default implementation allows to resize the selected items from all directions.
   *
   * @return the allowed directions
   */
  @SuppressWarnings("static-method")
  public AllowedDirections getAllowedResizeDirections() {
    // Subclasses override this to restrict resizing. It controls which handles are painted, the
    // cursor detection and the resize preview.
    return ALL_DIRECTIONS;
  }
}

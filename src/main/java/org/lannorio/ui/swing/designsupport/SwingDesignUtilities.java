package org.lannorio.ui.swing.designsupport;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.lannorio.array.ArrayUtilities;
import org.lannorio.string.StringUtilities;
import org.lannorio.structure.ContentAlignment;
import org.lannorio.structure.Measure;
import org.lannorio.structure.StructureUtilities;
import org.lannorio.structure.Unit;
import org.lannorio.structure.UnsupportedUnitException;
import org.lannorio.ui.layout.LayoutUtilities;
import org.lannorio.ui.structure.AlignmentInfo;
import org.lannorio.ui.swing.ComponentDefaults;
import org.lannorio.ui.swing.app.client.context.ISwingContext;
import org.lannorio.ui.system.CursorType;
import org.lannorio.ui.system.GapType;
import org.lannorio.value.ValueUtilities;

/** Contains utility routines for the design of controls.
 *
 */
public final class SwingDesignUtilities {

    /**
     * No instances; all members are static.
     */
    private SwingDesignUtilities() {
    }

    /** Adjust the specified control to the content alignment defined in the {@code ContentAlignment}
     * constant within the specified clipRectangle and clamped with the specified insets.
     *
     * <p>
     *     Thrown {@code IllegalArgumentException} when the specified control is {@code null}.
     * </p>
     */
    @Deprecated
    public static void adjustControl(Component control, Rectangle clipRectangle, ContentAlignment contentAlignment,
                                     Insets insets) {
        if (control == null) {
            throw new IllegalArgumentException("control");
        }

        int tempPosX = 0;
        int tempPosY = 0;
        int tempWidth;

        // A maximum width of 0 means no upper limit. The width fills the clip minus the insets but
        // never drops below the minimum width. With clip width 100, insets 5 and 5, and minimum
        // 20, the width is 90; with maximum 50 it is 50.
        if (control.getMaximumSize().width == 0) {
            tempWidth = Math.max(control.getMinimumSize().width, (clipRectangle.width - (insets.left + insets.right)));
        } else {
            tempWidth = Math.max(control.getMinimumSize().width, (Math.min(control.getMaximumSize().width,
                    (clipRectangle.width - (insets.left + insets.right)))));
        }

        int tempHeight;

        if (control.getMaximumSize().height == 0) {
            tempHeight = Math.max(control.getMinimumSize().height, (clipRectangle.height - (insets.top + insets.bottom)));
        } else {
            tempHeight = Math.max(control.getMinimumSize().height, (Math.min(control.getMaximumSize().height,
                    (clipRectangle.height - (insets.top + insets.bottom)))));
        }

        // For any constant not listed, the position stays at 0, 0 and is not relative to the clip.
        switch (contentAlignment) {
            case BottomCenter:
            case MiddleCenter:
            case TopCenter:
                // The remaining space is halved and floored. The Math.max keeps the left edge at
                // the left inset when the control is wider than the space. With clip x 0, width
                // 100, insets 5 and 5, and width 50, x is 5 + 20 = 25.
                tempPosX = Math.max(clipRectangle.x + insets.left, clipRectangle.x + insets.left +
                        (int) Math.floor((clipRectangle.width - (insets.left + tempWidth + insets.right)) / 2.0));
                break;
            case BottomLeft:
            case MiddleLeft:
            case TopLeft:
                tempPosX = clipRectangle.x + insets.left;
                break;
            case BottomRight:
            case MiddleRight:
            case TopRight:
                // A right-aligned control that is too wide is pushed back to the left inset rather
                // than past it.
                tempPosX = Math.max(clipRectangle.x + insets.left, clipRectangle.x + clipRectangle.width -
                        (tempWidth + insets.right));
                break;
            default:
                break;
        }
        switch (contentAlignment) {
            case BottomCenter:
            case BottomLeft:
            case BottomRight:
                tempPosY = Math.max(clipRectangle.y + insets.top, clipRectangle.y + clipRectangle.height -
                        (tempHeight + insets.bottom));
                break;
            case MiddleCenter:
            case MiddleLeft:
            case MiddleRight:
                tempPosY = Math.max(clipRectangle.y + insets.top, clipRectangle.y + insets.top +
                        (int) Math.floor((clipRectangle.height - (insets.top + tempHeight + insets.bottom)) / 2.0));
                break;
            case TopCenter:
            case TopLeft:
            case TopRight:
                tempPosY = clipRectangle.y + insets.top;
                break;
            default:
                break;
        }

        // The size is set before the location. Both come from values computed above and do not
        // depend on each other.
        control.setSize(new Dimension(tempWidth, tempHeight));
        control.setLocation(new Point(tempPosX, tempPosY));
    }

    /** Returns the appropriate location for a specified control within the specified controlGap to align it left
     * bottom at the most left bottom of the specified {@code controls}.
     */
    public static Point alignLeftBottom(Component control, int controlGap) {
        return SwingDesignUtilities.alignLeftBottom(new Component[] {control}, controlGap);
    }

    /** Returns the appropriate location for a specified control within the specified controlGap to align it left
     * bottom at the most left bottom of the specified {@code controls}.
     *
     * <p>
     *     Thrown an {@code IllegalArgumentException} when the specified {@code controls} is empty
     *     or the specified {@code controlGap} is negative.
     * </p>
     */
    public static Point alignLeftBottom(Component[] controls, int controlGap) {
        if (!ArrayUtilities.hasContent(controls, true)) {
            throw new IllegalArgumentException("controls");
        }

        if (controlGap < 0) {
            throw new IllegalArgumentException("controlGap");
        }

        // x comes from the leftmost control and y from the lowest bottom edge plus the gap. These
        // may belong to different controls.
        return new Point(LayoutUtilities.getLeftMostLocatedItemX((item) -> {return item.getBounds();}, controls),
                LayoutUtilities.getBottomMostLocatedItemY((item) -> {return item.getBounds();}, controls) + controlGap);
    }

    /** Returns the appropriate location for a specified control within the specified controlGap to align it next to
     * the specified control.
     */
    public static Point alignRightTop(Component control, int controlGap) {
        if (control == null) {
            throw new IllegalArgumentException("control");
        }

        if (controlGap < 0) {
            throw new IllegalArgumentException("controlGap");
        }

        // Placed at the right edge plus the gap, with the top edge of the given control.
        return new Point(control.getX() + control.getWidth() + controlGap, control.getY());
    }

    /** Assign the content information of {@code text} to {@code graphics} relative to {@code clipRectangle}
     * with the specified {@code contentAlignment}.
     *
     * <p>
     *     Thrown an {@code IllegalArgumentException} when the specified {@code graphics} is {@code null}.
     * </p>
     */
    public static void drawAlignedString(Graphics graphics, Rectangle2D clipRectangle, String text,
                                         ContentAlignment contentAlignment) {
        drawAlignedString(graphics, clipRectangle, text, contentAlignment, new Insets(0, 0, 0, 0));
    }

    /** Assign the content information of {@code text} to the specified {@code graphics} relative to
     * {@code clipRectangle} with the specified {@code contentAlignment} and constricted to {@code insets}.
     *
     * <p>
     *     Thrown an {@code IllegalArgumentException} when the specified {@code graphics} is {@code null}.
     * </p>
     */
    public static void drawAlignedString(Graphics graphics, Rectangle2D clipRectangle, String text,
                                         ContentAlignment contentAlignment, Insets insets) {
        if (graphics == null) {
            throw new IllegalArgumentException("g");
        }

        // Text for which StringUtilities.hasContent is false draws nothing. The clip rectangle and
        // insets are not read in that case.
        if (StringUtilities.hasContent(text)) {
            FontMetrics tempFontMetrics = graphics.getFontMetrics();
            Point2D.Double tempPos = new Point2D.Double();
            // The string bounds are widened to an integer rectangle before the width is used.
            java.awt.Rectangle tempStringBounds = tempFontMetrics.getStringBounds(text, graphics).getBounds();

            switch (contentAlignment) {
                case BottomCenter:
                case MiddleCenter:
                case TopCenter:
                    tempPos.x = clipRectangle.getX() + insets.left + (clipRectangle.getWidth() -
                            (insets.left + insets.right + tempStringBounds.width)) / 2.0;
                    break;
                case BottomLeft:
                case MiddleLeft:
                case TopLeft:
                    tempPos.x = clipRectangle.getX() + insets.left;
                    break;
                case BottomRight:
                case MiddleRight:
                case TopRight:
                    // Unlike adjustControl, text that is too wide is not clamped to the left
                    // inset.
                    tempPos.x = clipRectangle.getX() + (clipRectangle.getWidth() - (tempStringBounds.width + insets.right));
                    break;
                default:
                    break;
            }
            switch (contentAlignment) {
                case BottomCenter:
                case BottomLeft:
                case BottomRight:
                    // Graphics.drawString takes the baseline, so the ascent is added. Bottom
                    // alignment ignores insets.top. With clip y 0, height 30, font height 15,
                    // ascent 12 and bottom inset 0, y is 27.
                    tempPos.y = clipRectangle.getY() + tempFontMetrics.getAscent() + (clipRectangle.getHeight() -
                            (tempFontMetrics.getHeight() + insets.bottom));
                    break;
                case MiddleCenter:
                case MiddleLeft:
                case MiddleRight:
                    // With clip y 0, height 30, no insets, font height 16 and ascent 12, y is 12 +
                    // 7.0 = 19.
                    tempPos.y = clipRectangle.getY() + insets.top + tempFontMetrics.getAscent() + (clipRectangle.getHeight() -
                            (insets.top + insets.bottom + tempFontMetrics.getHeight())) / 2.0;
                    break;
                case TopCenter:
                case TopLeft:
                case TopRight:
                    tempPos.y = clipRectangle.getY() + insets.top + tempFontMetrics.getAscent();
                    break;
                default:
                    break;
            }

            // The casts truncate rather than round, so 19.9 is drawn at 19.
            graphics.drawString(text, (int)tempPos.x, (int)tempPos.y);
        }
    }

    /** Retrieves alignment information for the specified {@code clipRectangle} in dependence of the {@code size}
     * of the content to be aligned in the clip rectangle.
     *
     * <p>
     *     These information are necessary to assign the resulting content to display.
     * </p>
     */
    public static AlignmentInfo getAlignmentInfo(Rectangle clipRectangle, Dimension size,
                                                 ContentAlignment contentAlignment, Insets insets) {
        // Each later step updates only one coordinate of contentClipRectangle or
        // contentDrawingPoint with setRect or setLocation. The values set by earlier steps are
        // kept, so the order of the steps matters.
        AlignmentInfo tempAlignmentInfo = new AlignmentInfo();
        double tempHeight = clipRectangle.getHeight() - (insets.top + insets.bottom);
        double tempWidth = clipRectangle.getWidth() - (insets.left + insets.right);

        tempAlignmentInfo.clipRectangle = clipRectangle;
        tempAlignmentInfo.contentAlignment = contentAlignment;
        tempAlignmentInfo.contentSize = size;
        // The content clip width is the width inside the insets, limited to between 0 and the
        // content width.
        if (tempWidth < 0.0) {
            tempAlignmentInfo.contentClipRectangle.setRect(tempAlignmentInfo.contentClipRectangle.getX(),
                    tempAlignmentInfo.contentClipRectangle.getY(), 0.0,
                    tempAlignmentInfo.contentClipRectangle.getHeight());
        } else if (tempWidth < size.getWidth()) {
            tempAlignmentInfo.contentClipRectangle.setRect(tempAlignmentInfo.contentClipRectangle.getX(),
                    tempAlignmentInfo.contentClipRectangle.getY(), tempWidth,
                    tempAlignmentInfo.contentClipRectangle.getHeight());
        } else {
            tempAlignmentInfo.contentClipRectangle.setRect(tempAlignmentInfo.contentClipRectangle.getX(),
                    tempAlignmentInfo.contentClipRectangle.getY(), size.getWidth(),
                    tempAlignmentInfo.contentClipRectangle.getHeight());
        }

        switch (contentAlignment) {
            case BottomCenter:
            case MiddleCenter:
            case TopCenter:
                // Centering here uses the full clip width without the insets, truncated to an int.
                // With clip x 0, width 100 and content width 41, the point x is 29.
                tempAlignmentInfo.contentDrawingPoint.setLocation(clipRectangle.getX() +
                                (int)((clipRectangle.getWidth() - size.getWidth()) / 2.0),
                        tempAlignmentInfo.contentDrawingPoint.getY());
                break;
            case BottomLeft:
            case MiddleLeft:
            case TopLeft:
                tempAlignmentInfo.contentDrawingPoint.setLocation(clipRectangle.getX() + insets.left,
                        tempAlignmentInfo.contentDrawingPoint.getY());
                break;
            case BottomRight:
            case MiddleRight:
            case TopRight:
                tempAlignmentInfo.contentDrawingPoint.setLocation(clipRectangle.getX() + (clipRectangle.getWidth() -
                        (size.getWidth() + insets.right)), tempAlignmentInfo.contentDrawingPoint.getY());
                break;
            default:
                break;

        }
        // The content clip starts at whichever is further right, the left inset edge or the
        // drawing point. Content wider than the area therefore starts clipped at the inset, not at
        // the drawing point. This needs the clip width and the drawing point x set above.
        tempAlignmentInfo.contentClipRectangle.setRect(Math.max(clipRectangle.getX() + insets.left,
                tempAlignmentInfo.contentDrawingPoint.getX()), tempAlignmentInfo.contentClipRectangle.getY(),
                tempAlignmentInfo.contentClipRectangle.getWidth(), tempAlignmentInfo.contentClipRectangle.getHeight());
        if (tempHeight < 0.0) {
            tempAlignmentInfo.contentClipRectangle.setRect(tempAlignmentInfo.contentClipRectangle.getX(),
                    tempAlignmentInfo.contentClipRectangle.getY(), tempAlignmentInfo.contentClipRectangle.getWidth(), 0.0);
        } else if (tempHeight < size.getHeight()) {
            tempAlignmentInfo.contentClipRectangle.setRect(tempAlignmentInfo.contentClipRectangle.getX(),
                    tempAlignmentInfo.contentClipRectangle.getY(), tempAlignmentInfo.contentClipRectangle.getWidth(),
                    tempHeight);
        } else {
            tempAlignmentInfo.contentClipRectangle.setRect(tempAlignmentInfo.contentClipRectangle.getX(),
                    tempAlignmentInfo.contentClipRectangle.getY(), tempAlignmentInfo.contentClipRectangle.getWidth(),
                    size.getHeight());
        }

        switch (contentAlignment) {
            case BottomCenter:
            case BottomLeft:
            case BottomRight:
                tempAlignmentInfo.contentDrawingPoint.setLocation(tempAlignmentInfo.contentDrawingPoint.getX(),
                        clipRectangle.getY() + (clipRectangle.getHeight() - (size.getHeight() + insets.bottom)));
                break;
            case MiddleCenter:
            case MiddleLeft:
            case MiddleRight:
                tempAlignmentInfo.contentDrawingPoint.setLocation(tempAlignmentInfo.contentDrawingPoint.getX(),
                        clipRectangle.getY() + (int)((clipRectangle.getHeight() - size.getHeight()) / 2.0));
                break;
            case TopCenter:
            case TopLeft:
            case TopRight:
                tempAlignmentInfo.contentDrawingPoint.setLocation(tempAlignmentInfo.contentDrawingPoint.getX(),
                        clipRectangle.getY() + insets.top);
                break;
            default:
                break;
        }
        // This needs the clip height and the drawing point y set above, and it mirrors the x clamp
        // to the top inset edge.
        tempAlignmentInfo.contentClipRectangle.setRect(tempAlignmentInfo.contentClipRectangle.getX(),
                Math.max(clipRectangle.getY() + insets.top, tempAlignmentInfo.contentDrawingPoint.getY()),
                tempAlignmentInfo.contentClipRectangle.getWidth(), tempAlignmentInfo.contentClipRectangle.getHeight());

        return tempAlignmentInfo;
    }

    /** Returns the path of the specified container and its parents as XPath expression.
     *
     * <p>
     *     Thrown {@code IllegalArgumentException} when the specified {@code container} is {@code null}.
     * </p>
     */
    static String getComponentPath(Container container) {
        Container tempContainer = container;
        StringBuilder tempPath = new StringBuilder();

        // Walks up the parent chain and builds the path from the leaf toward the root. Reaching a
        // null parent before any Window throws, even when the given container was not null.
        while (true) {
            if (tempContainer == null) {
                throw new IllegalArgumentException("container");
            }
            if (tempContainer instanceof Window) {
                // The window segment has no leading slash and is inserted last, so it becomes the
                // root. Example:
                // Windows/Window[attribute::Name='main']/Controls/Control[attribute::Name='panel'].
                tempPath.insert(0, "Windows/Window[attribute::Name='" + tempContainer.getName() + "']");
                return tempPath.toString();
            }
            // Unnamed containers, and those named "null.layeredPane" or "null.contentPane", add no
            // segment but are still passed through.
            if (StringUtilities.hasContent(tempContainer.getName()) &&
                    !tempContainer.getName().equals("null.layeredPane") &&
                    !tempContainer.getName().equals("null.contentPane")) {
                tempPath.insert(0, "/Controls/Control[attribute::Name='" + tempContainer.getName() + "']");
            }
            tempContainer = tempContainer.getParent();
        }
    }

    /** Returns the {@code CursorType} corresponding to the specified point {@code mousePosition} relative to
     * the handles of the specified {@code component} with using the specified {@code handleSize} and
     * {@code handleDistance}.
     *
     * <p>
     *     A resize cursor type is returned when the point lies inside one of the eight handles placed at the
     *     corners and edge centers of the component with offset {@code handleDistance}. Otherwise
     *     {@code CursorType.Move} is returned when the point lies inside the component bounds and
     *     {@code CursorType.Default} else.
     * </p>
     *
     * <p>
     *     Thrown {@code IllegalArgumentException} when the specified {@code component} is {@code null}
     *     or when the specified {@code mousePosition} is {@code null}.
     * </p>
     */
    public static CursorType getCursorType(Component component, java.awt.Point mousePosition, int handleSize,
                                           int handleDistance) {
        if (component == null) {
            throw new IllegalArgumentException("component");
        }
        if (mousePosition == null) {
            throw new IllegalArgumentException("mousePosition");
        }

        int tempXSector;
        // Each handle is hit within this many pixels of its center on either side, by integer
        // division: a handleSize of 6 gives 5, and a handleSize of 7 also gives 5.
        int tempHandleOffset = (handleSize + 4) / 2;

        // The X coordinate of the specified MousePointer is inside one of three possible handles in X direction.
        if (ValueUtilities.isInRange(mousePosition.x, component.getX() - handleDistance - tempHandleOffset,
                component.getX() - handleDistance + tempHandleOffset)) {
            tempXSector = 0;
        } else if (ValueUtilities.isInRange(mousePosition.x, component.getX() + component.getWidth() / 2 - tempHandleOffset,
                component.getX() + component.getWidth() / 2 + tempHandleOffset)) {
            tempXSector = 1;
        } else if (ValueUtilities.isInRange(mousePosition.x, component.getX() + component.getWidth() +
                handleDistance - tempHandleOffset, component.getX() + component.getWidth() +
                handleDistance + tempHandleOffset)) {
            tempXSector = 2;
        } else {
            tempXSector = -1;
        }
        int tempYSector;

        // The Y coordinate of the specified MousePointer is inside one of three possible handles in Y direction.
        if (ValueUtilities.isInRange(mousePosition.y, component.getY() - handleDistance - tempHandleOffset,
                component.getY() - handleDistance + tempHandleOffset)) {
            tempYSector = 0;
        } else if (ValueUtilities.isInRange(mousePosition.y, component.getY() + component.getHeight() / 2 - tempHandleOffset,
                component.getY() + component.getHeight() / 2 + tempHandleOffset)) {
            tempYSector = 1;
        } else if (ValueUtilities.isInRange(mousePosition.y, component.getY() + component.getHeight() +
                handleDistance - tempHandleOffset, component.getY() + component.getHeight() +
                handleDistance + tempHandleOffset)) {
            tempYSector = 2;
        } else {
            tempYSector = -1;
        }

        // Combine the X and Y sectors to the handle hit by the mouse position.
        switch (tempXSector) {
            case 0:
                switch (tempYSector) {
                    case 0:
                        return CursorType.NorthWestResize;
                    case 1:
                        return CursorType.WestResize;
                    case 2:
                        return CursorType.SouthWestResize;
                    default:
                        // When only one coordinate lines up with a handle row or column, the point
                        // counts as Move if it is inside the bounds and as Default otherwise.
                        if (component.getBounds().contains(mousePosition)) {
                            return CursorType.Move;
                        }
                        break;
                }
                break;
            case 1:
                // There is no handle at the center of the component, so sector (1, 1) falls
                // through to the Move test.
                switch (tempYSector) {
                    case 0:
                        return CursorType.NorthResize;
                    case 2:
                        return CursorType.SouthResize;
                    default:
                        if (component.getBounds().contains(mousePosition)) {
                            return CursorType.Move;
                        }
                        break;
                }
                break;
            case 2:
                switch (tempYSector) {
                    case 0:
                        return CursorType.NorthEastResize;
                    case 1:
                        return CursorType.EastResize;
                    case 2:
                        return CursorType.SouthEastResize;
                    default:
                        if (component.getBounds().contains(mousePosition)) {
                            return CursorType.Move;
                        }
                        break;
                }
                break;
            default:
                if (component.getBounds().contains(mousePosition)) {
                    return CursorType.Move;
                }
                break;
        }

        return CursorType.Default;
    }

    /** Returns the default control gap in pixels of the specified {@code context} for the specified gap type,
     * calculated from the padding and the default font of the context.
     */
    @Deprecated
    public static int getDefaultControlGap(ISwingContext context, GapType paddingType) {
        Font tempFont = context.getUIContext().getFont(null);
        Measure tempPadding = context.getUIContext().getPadding(paddingType);

        switch (tempPadding.getUnit()) {
            case Percent:
                // A percent padding is a share of the font size, and a quad padding is a multiple
                // of it. Each result is rounded up: 50 percent of a 12 pt font gives 6, and 1.5
                // quad gives 18.
                return (int)Math.ceil(tempPadding.getValue() / 100.0 * tempFont.getSize());
            case Pixel:
                return (int)Math.ceil(tempPadding.getValue());
            case Quad:
                return (int)Math.ceil(tempPadding.getValue() * tempFont.getSize());
            default:
                // Units other than Percent, Pixel and Quad are rejected.
                throw new UnsupportedUnitException(tempPadding.getUnit());
        }
    }

    /** The function returns the required height of the array of controls {@code controls} and each distance
     * {@code controlGap} control at all (vertical alignment).
     *
     * <p>Thrown an {@code IllegalArgumentException} if {@code controls} is {@code null} or empty.</p>
     * <p>Thrown an {@code IllegalArgumentException} if {@code controlGap} less 0 or greater than 50.</p>
     *
     */
    public static int getHeight(Component[] controls, int controlGap) {
        if (!ArrayUtilities.hasContent(controls)) {
            throw new IllegalArgumentException("controls");
        }

        // A gap outside 0 to 50 is rejected before anything is summed.
        if (!ValueUtilities.isInRange(controlGap, 0L, ComponentDefaults.MAX_CONTROLGAP)) {
            throw new IllegalArgumentException("controlGap");
        }

        int tempHeight = 0;

        // The current height of each control is used, not its preferred height.
        for (Component tempItem : controls) {
            tempHeight += tempItem.getHeight();
        }

        if (controls.length > 1) {
            // Gaps are counted only between neighbours. Three controls of height 20 with gap 5
            // give 60 + 10 = 70.
            tempHeight += (controls.length - 1) * controlGap;
        }

        return tempHeight;
    }

    /** Returns the size of the bounding rectangle of the specified {@code controls}.
     */
    public static Dimension getPackedSize(Component[] controls ) {
        return SwingDesignUtilities.getPackedSize(controls , null);
    }

    /** Returns the size of the bounding rectangle of the specified {@code controls} enlarged by the specified
     * {@code insets}.
     */
    public static Dimension getPackedSize(Component[] controls, Insets insets) {
        // The box is taken from the current bounds of each control.
        Rectangle tempAreaRectangle = LayoutUtilities.getAreaRectangle((item) -> {return item.getBounds();}, controls);

        // A null insets adds nothing to the bounding box size.
        if (insets == null) {
            return new Dimension(tempAreaRectangle.width, tempAreaRectangle.height);
        }
        return new Dimension(insets.left + tempAreaRectangle.width + insets.right,
                insets.top + tempAreaRectangle.height + insets.bottom);
    }

    /** Returns the size of the bounding rectangle of the specified {@code controls} enlarged by the specified
     * {@code insets} on every side.
     */
    public static Dimension getPackedSize(Component[] controls, int insets) {
        return getPackedSize(controls, new Insets(insets, insets, insets, insets));
    }

    /** Returns the maximum preferred size of the specified {@code controls }.
     *
     * <p>
     *     Thrown {@code IllegalArgumentException} if {@code controls} is {@code null} or is empty.
     * </p>
     */
    public static Dimension getPreferredSize(Component[] controls) {
        if (!ArrayUtilities.hasContent(controls)) {
            throw new IllegalArgumentException("controls");
        }

        int tempHeight = 0;
        int tempWidth = 0;

        // The width and the height maxima are taken separately, so they may come from different
        // controls.
        for (Component tempItem : controls) {
            Dimension tempPreferredSize = tempItem.getPreferredSize();
            tempWidth = Math.max(tempWidth, tempPreferredSize.width);
            tempHeight = Math.max(tempHeight, tempPreferredSize.height);
        }

        return new Dimension(tempWidth, tempHeight);
    }

    /** The function returns the required width of the array of controls {@code controls} and each distance
     * {@code controlGap} control at all (horizontal alignment).
     *
     * <p>Thrown an {@code IllegalArgumentException} if {@code controls} is {@code null} or empty.</p>
     * <p>Thrown an {@code IllegalArgumentException} if {@code controlGap} less 0 or greater than 50.</p>
     *
     */
    public static int getWidth(Component[] controls, int controlGap) {
        if (!ArrayUtilities.hasContent(controls)) {
            throw new IllegalArgumentException("controls");
        }

        // A gap outside 0 to 50 is rejected before anything is summed.
        if (!ValueUtilities.isInRange(controlGap, 0L, ComponentDefaults.MAX_CONTROLGAP)) {
            throw new IllegalArgumentException("controlGap");
        }

        int tempWidth = 0;

        for (Component tempItem : controls) {
            tempWidth += tempItem.getWidth();
        }

        if (controls.length > 1) {
            // Gaps are counted only between neighbours. Three controls of width 30 with gap 4 give
            // 90 + 8 = 98.
            tempWidth += (controls.length - 1) * controlGap;
        }

        return tempWidth;
    }

    /** Indicates whether the specified {@code CursorType} is a move cursor type.
     *
     * <p>
     *     Move cursor types are: Move.
     * </p>
     */
    public static boolean isMoveCursorType(CursorType value) {
        // Switching on a null enum throws NullPointerException, so null is not treated as false.
        switch (value) {
            case Move:
                return true;
            default:
                return false;
        }
    }

    /** Indicates whether the specified {@code CursorType} is a resize cursor type.
     *
     * <p>
     *     Resize cursor types are: EastResize, NorthEastResize, NorthResize, NorthWestResize, SouthEastResize,
     *     SouthResize, SouthWestResize, WestResize.
     * </p>
     */
    public static boolean isResizeCursorType(CursorType value) {
        // Switching on a null enum throws NullPointerException, so null is not treated as false.
        switch (value) {
            case EastResize:
            case NorthEastResize:
            case NorthResize:
            case NorthWestResize:
            case SouthEastResize:
            case SouthResize:
            case SouthWestResize:
            case WestResize:
                return true;
            default:
                return false;
        }
    }

    /** Limits the specified {@code rectangle} on the specified {@code bounds}.
     */
    public static Rectangle limitOnBounds(Rectangle bounds, Rectangle rectangle) {

        // A null rectangle gives null rather than an exception.
        if (rectangle == null) {
            return null;
        }

        if (bounds == null) {
            // A null bounds returns a copy, so the caller never gets back the instance it passed.
            return (Rectangle)rectangle.clone();
        }

        Point tempLocation = rectangle.getLocation();
        // The size is shrunk with StructureUtilities.min before the location is clamped, so the
        // clamp sees the reduced size.
        Dimension tempSize = StructureUtilities.min(rectangle.getSize(), bounds.getSize());

        // Clamping is relative to 0 and ignores bounds.x and bounds.y. With bounds width 100,
        // rectangle x 80 and width 40, x becomes 60. When the size exceeds the bounds, the lower
        // limit of 0 wins.
        tempLocation.x = Math.max(0, Math.min(bounds.width - tempSize.width, tempLocation.x));
        tempLocation.y = Math.max(0, Math.min(bounds.height - tempSize.height, tempLocation.y));

        return new Rectangle(tempLocation, tempSize);
    }

}

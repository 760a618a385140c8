package org.lannorio.ui.system;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.lannorio.string.StringUtilities;
import org.lannorio.structure.ContentAlignment;
import org.lannorio.structure.StructureDefaults;
import org.lannorio.structure.StructureUtilities;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

/**
 * User interface related utilities.
 **/

public final class UiUtilities {

    /**
     * Only static helpers are offered, so instances are never created.
     */
    @SuppressWarningsReason( reasons = { Reason.Checkstyle_ConstructorWithoutParameter } )
    private UiUtilities () {
    }
    
    /**
     * Add an <code>{@link Insets}</code> to a dimension specifying a size.
     *
     * @param size The dimension specifying the size.
     * (May be <code>null</code> for an empty size.)
     * @param insets The insets to add to the size.
     * (May be <code>null</code> for empty insets.)
     * @return The specified size with the specified insets added to it.
     */
    public static Dimension addInsets ( Dimension size, Insets insets ) {

        // A new Dimension is always returned, so callers may modify it without touching the
        // arguments.
        final Dimension result;

        if ( size == null ) {
            if ( insets == null ) {
                result = new Dimension ( StructureDefaults.EMPTY_DIMENSION );
            } else {
                // A null size counts as zero, so the result is the insets alone. For example,
                // insets 2,3,4,5 give 8 by 6.
                result = new Dimension ( insets.left + insets.right,  insets.top + insets.bottom );
            }
        } else {
            if ( insets == null ) {
                result = new Dimension ( size );
            } else {
                result = new Dimension ( insets.left + size.width + insets.right,  insets.top + size.height + insets.bottom );
            }
        }

        return result;
    }

    /**
     * Calculate the location to display a rectangle aligned within the specified layout area.
     *
     * @param layoutArea Area to display something in - must not be <code>null</code>
     * @param contentSize Size of the rectangle to display - must not be <code>null</code>
     * @param alignment Alignment to use to display the content
     * @param insets Optional insets which have to be reserved in the right location of the layoutArea on the location - may be <code>null</code>
     *
     * @return Location to draw the specified rectangle
     */
    public static Point calculateAlignedLocation (
        Rectangle layoutArea, Dimension contentSize, ContentAlignment alignment, Insets insets ) {

        Point result = StructureDefaults.emptyPoint();

        final Insets tempInsets;
        if ( insets == null ) {
            tempInsets = StructureDefaults.emptyInsets();
        } else {
            tempInsets = insets;
        }

        // The space left after the insets may be negative. Centering then moves the content before
        // the inset start.
        final double tempLayoutHeight = layoutArea.height - ( tempInsets.top + tempInsets.bottom );
        final double tempLayoutWidth = layoutArea.width - ( tempInsets.left + tempInsets.right );

        // A null alignment throws NullPointerException here. X and y are set by two separate
        // switches, so each of the nine values must appear in both.
        switch ( alignment ) {
        case TopLeft:
        case MiddleLeft:
        case BottomLeft:
            result.x = layoutArea.x + tempInsets.left;
            break;

        case TopCenter:
        case MiddleCenter:
        case BottomCenter:
            result.x = layoutArea.x + tempInsets.left + (int)( ( tempLayoutWidth - contentSize.width ) / 2.0 );
            break;

        case TopRight:
        case MiddleRight:
        case BottomRight:
            // Right alignment never goes left of the left inset. Content wider than the area
            // therefore overflows to the right rather than the left. Centering has no such limit.
            result.x = Math.max (
                layoutArea.x + tempInsets.left,
                layoutArea.x + layoutArea.width - tempInsets.right - contentSize.width );
            break;
        }

        switch ( alignment ) {
        case TopLeft:
        case TopCenter:
        case TopRight:
            result.y = layoutArea.y + tempInsets.top;
            break;

        case MiddleLeft:
        case MiddleCenter:
        case MiddleRight:
            result.y = layoutArea.y + tempInsets.top + (int)( ( tempLayoutHeight - contentSize.height ) / 2.0 );
            break;

        case BottomLeft:
        case BottomCenter:
        case BottomRight:
            // The same limit applies vertically: bottom-aligned content that is too tall starts at
            // the top inset.
            result.y = Math.max (
                layoutArea.y + tempInsets.top,
                layoutArea.y + layoutArea.height - tempInsets.bottom - contentSize.height );
            break;
        }

        return result;
    }

    /**
     * Create an enclosing rectangle with the specified square size around the specified center point.
     *
     * @param center Center point of the rectangle to create
     * @param size Size of the rectangle to create
     *
     * @return Enclosing rectangle around the specified center point
     *
     * @throws IllegalArgumentException
     *  if the specified size is smaller or equal than zero.
     */
    public static Rectangle createEnclosingRect ( Point center, int size ) {
        // Checked here as well as in the delegate, so the message names this method's parameter.
        if ( size <= 0 ) throw new IllegalArgumentException ( "size" );

        return ( createEnclosingRect ( center, new Dimension ( size, size ) ) );
    }

    /**
     * Create an enclosing rectangle with the specified dimension around the specified center point.
     *
     * @param center Center point of the rectangle to create
     * @param dimension Size of the rectangle to create
     *
     * @return Enclosing rectangle around the specified center point
     *
     * @throws IllegalArgumentException
     *  if the specified dimension is <code>null</code> or not positive in at least one direciton.
     */
    public static Rectangle createEnclosingRect ( Point center, Dimension dimension ) {
        if ( ! StructureUtilities.isPositive ( dimension, false ) ) throw new IllegalArgumentException ( "dimension" );

        Rectangle result = new Rectangle();

        // Half the size is rounded down, so odd sizes put the extra pixel after the center. For
        // example, width 5 at x=10 gives x=8, covering 8..12.
        result.x = center.x - (int)( Math.floor ( dimension.width / 2.0 ) );
        result.y = center.y - (int)( Math.floor ( dimension.height / 2.0 ) );
        result.width = dimension.width;
        result.height = dimension.height;

        return result;
    }

    /**
     * Draw a string aligned within the specified location.
     * (This is just a short form forward of the usual method.)
     *
     * @param g Graphics on which to draw the text
     * @param contentBounds Location and size of the area on which to draw the text
     * @param text Text to draw - must not be <code>null</code>
     * @param alignment Alignment of the text on the location
     */
    public static void drawAlignedText (
        Graphics g, Rectangle2D contentBounds, String text, ContentAlignment alignment ) {

        // Empty insets are passed because the full overload dereferences insets without a null
        // check.
        drawAlignedText ( g, contentBounds, text, alignment, StructureDefaults.emptyInsets() );
    }

    /**
     * Draw a string starting at the specified location.
     *
     * @param g Graphics on which to draw the text
     * @param location Location to start drawing the text
     * @param text Text to draw - must not be <code>null</code>
     * @param alignment Alignment of the text on the location
     *
     * @return Area where the text was drawn
     */
    public static Rectangle drawAlignedText ( Graphics g, Point2D location, String text, ContentAlignment alignment ) {

        final Rectangle textBounds;
        // Null or empty text draws nothing and returns an empty rectangle.
        if ( ! StringUtilities.hasContent ( text ) ) {
            textBounds = StructureDefaults.emptyRectangle();
        } else {
            final FontMetrics fontMetrics = g.getFontMetrics();
            final Point2D.Double position = new Point2D.Double();

            textBounds = fontMetrics.getStringBounds ( text, g ).getBounds();

            switch ( alignment ) {
            case TopCenter:
            case MiddleCenter:
            case BottomCenter:
                // This is integer division, so an odd width shifts the text half a pixel to the
                // right.
                position.x = location.getX() - textBounds.width / 2;
                break;

            case TopLeft:
            case MiddleLeft:
            case BottomLeft:
                position.x = location.getX();
                break;

            case TopRight:
            case MiddleRight:
            case BottomRight:
                position.x = location.getX() - textBounds.width;
                break;
            }

            switch ( alignment ) {
            case TopLeft:
            case TopCenter:
            case TopRight:
                // drawString takes the baseline, so the ascent is added to put the top of the text
                // at the location.
                position.y = location.getY() + fontMetrics.getAscent();
                break;

            case MiddleLeft:
            case MiddleCenter:
            case MiddleRight:
                position.y = location.getY() + fontMetrics.getAscent() - fontMetrics.getHeight() / 2;
                break;

            case BottomLeft:
            case BottomCenter:
            case BottomRight:
                position.y = location.getY() + fontMetrics.getAscent() - fontMetrics.getHeight();
                break;
            }

            // The returned rectangle holds the baseline position drawn at, not the top-left corner
            // of the text.
            textBounds.x = (int)( position.x );
            textBounds.y = (int)( position.y );

            g.drawString ( text, textBounds.x, textBounds.y );
        }

        return textBounds;
    }

    /**
     * Draw a string on the specified location with the specified alignment.
     *
     * @param g Graphics on which to draw the text
     * @param contentBounds Location and size of the area on which to draw the text
     * @param text Text to draw - must not be <code>null</code>
     * @param alignment Alignment of the text on the location
     * @param insets Insets which have to be reserved for the text and cannot be used to draw the text in the location
     *
     * @return Area where the text was drawn
     */
    public static Rectangle drawAlignedText (  Graphics g, Rectangle2D contentBounds, String text, ContentAlignment alignment, Insets insets ) {

        final Rectangle result;
        if ( ! StringUtilities.hasContent ( text ) ) {
            result = StructureDefaults.emptyRectangle();
        } else {
            // The text is shortened to the width left after the insets, so the measured width
            // below is that of the shortened text.
            final String displayableText = UiUtilities.shortenTextToDisplayableLength (
                g,
                UiUtilities.subtractInsets ( contentBounds.getBounds().getSize(), insets ).width,
                text );

            final FontMetrics fontMetrics = g.getFontMetrics();
            final Point2D.Double position = new Point2D.Double();

            result = fontMetrics.getStringBounds ( displayableText, g ).getBounds();

            switch ( alignment ) {
            case TopCenter:
            case MiddleCenter:
            case BottomCenter:
                // Insets must not be null here. The other overloads pass empty insets for that
                // reason.
                position.x = contentBounds.getX() + insets.left + ( contentBounds.getWidth() - ( insets.left + insets.right + result.width ) ) / 2.0;
                break;

            case TopLeft:
            case MiddleLeft:
            case BottomLeft:
                position.x = contentBounds.getX() + insets.left;
                break;

            case TopRight:
            case MiddleRight:
            case BottomRight:
                position.x = contentBounds.getX() + ( contentBounds.getWidth() - ( result.width + insets.right ) );
                break;
            }

            switch ( alignment ) {
            case TopLeft:
            case TopCenter:
            case TopRight:
                // The ascent is added because drawString positions text by its baseline.
                position.y = contentBounds.getY() + insets.top + fontMetrics.getAscent();
                break;

            case MiddleLeft:
            case MiddleCenter:
            case MiddleRight:
                // The line height is centered in the space between the top and bottom insets. For
                // example, height 30, insets 0, line height 12 and ascent 9 give y+18.
                position.y = contentBounds.getY() + insets.top + fontMetrics.getAscent() +
                    ( contentBounds.getHeight() - ( insets.top + insets.bottom + fontMetrics.getHeight() ) ) / 2.0;
                break;

            case BottomLeft:
            case BottomCenter:
            case BottomRight:
                // The line is placed so that its height ends at the bottom inset.
                position.y = contentBounds.getY() + fontMetrics.getAscent() + ( contentBounds.getHeight() - ( fontMetrics.getHeight() + insets.bottom ) );
                break;
            }

            // The position is truncated to whole pixels. The result holds the baseline point used
            // for drawString, with the shortened text's size.
            result.x = (int)( position.x );
            result.y = (int)( position.y );

            g.drawString ( displayableText, result.x, result.y );
        }

        return result;
    }

    /**
     * Draw squares with alternating colorings within the clipping space of the graphics.
     *
     * @param g Graphics to render the check on
     * @param contentBounds Bounds of the area where to display check
     * @param checkSize Size of each square of a given color.
     * @param darkCheckColor Color for the drawing for the dark square
     * @param lightCheckColor Color for the drawing for the light square
     */
    public static void drawCheck (
        Graphics g,
        Rectangle contentBounds,
        int checkSize,
        Color darkCheckColor,
        Color lightCheckColor ) {

        // The clip and color are saved and restored at the end, so the caller's Graphics state is
        // left unchanged.
        final Rectangle tempClipBounds = new Rectangle();
        final Rectangle tempDrawRectangle = new Rectangle();
        final Rectangle tempPreviousClipBounds = g.getClipBounds();
        final Color tempPreviousColor = g.getColor();
        int tempXOffset;

        // clipRect intersects with any existing clip, so only the visible part of contentBounds is
        // painted.
        g.clipRect ( contentBounds.x, contentBounds.y, contentBounds.width, contentBounds.height );
        g.getClipBounds ( tempClipBounds );

        // checkSize must be positive. Zero makes this modulo throw ArithmeticException.
        if ( ( tempClipBounds.x % ( 2 * checkSize ) ) == 0 ) {
            tempDrawRectangle.x = tempClipBounds.x;
        } else {
            // The start is rounded down to a multiple of two squares, and one extra pair of
            // squares is added to the width to cover the rounded-off part.
            tempDrawRectangle.x = ( tempClipBounds.x / ( 2 * checkSize ) ) * ( 2 * checkSize );
            tempDrawRectangle.width = 2 * checkSize;
        }

        if ( ( tempClipBounds.y % ( 2 * ( 2 * checkSize ) ) ) == 0 ) {
            tempDrawRectangle.y = tempClipBounds.y;
        } else {
            tempDrawRectangle.y = ( tempClipBounds.y / ( 2 * checkSize ) ) * ( 2 * checkSize );
            tempDrawRectangle.height = 2 * checkSize;
        }

        if ( ( tempClipBounds.width % ( 2 * checkSize ) ) == 0 ) {
            tempDrawRectangle.width += tempClipBounds.width;
        } else {
            // Widths that are not whole pairs of squares are rounded up to the next whole pair.
            tempDrawRectangle.width += ( ( tempClipBounds.width / ( 2 * checkSize ) ) + 1 ) * ( 2 * checkSize );
        }

        if ( ( tempClipBounds.height % ( 2 * checkSize ) ) == 0 ) {
            tempDrawRectangle.height += tempClipBounds.height;
        } else {
            tempDrawRectangle.height += ( ( tempClipBounds.height / ( 2 * checkSize ) ) + 1 ) * ( 2 * checkSize );
        }

        // The whole clip is filled light first, so only the dark squares have to be drawn.
        g.setColor ( lightCheckColor );
        g.fillRect ( tempClipBounds.x, tempClipBounds.y, tempClipBounds.width, tempClipBounds.height );
        g.setColor ( darkCheckColor );

        // This is toggled before each row, so the first row starts at offset 0 and the square at
        // the origin is dark.
        tempXOffset = checkSize;

        // Rows and columns are counted from 0, so the pattern is tied to the Graphics origin
        // rather than to contentBounds. Adjacent areas therefore line up.
        for ( int tempY = 0; tempY < tempDrawRectangle.y + tempDrawRectangle.height; tempY += checkSize ) {

            int tempX = 0;
            if ( tempXOffset == checkSize ) {
                tempXOffset = 0;
            } else {
                tempXOffset = checkSize;
            }

            while ( ( tempXOffset + tempX ) < ( tempDrawRectangle.x + tempDrawRectangle.width ) ) {
                g.fillRect ( tempXOffset + tempX, tempY, checkSize, checkSize );

                tempX += 2 * checkSize;
            }
        }

        // If no clip was set before, the saved value is null, and setClip(null) removes the clip
        // again.
        g.setClip ( tempPreviousClipBounds );
        g.setColor ( tempPreviousColor );
    }

    /**
     * Check whether the specified type of cursor is a move cursor or not.
     *
     * @param cursorType Type of cursor to check
     *
     * @return Returns <code>true</code> if the specified type of cursor is a move cursor
     */
    public static boolean isMoveCursorType ( CursorType cursorType ) {
        final boolean result;

        // A null cursor type throws NullPointerException from the switch.
        switch ( cursorType ) {
        case Move:
            result = true;
            break;

        default:
            result = false;
            break;
        }

        return result;
    }

    /**
     * Check whether the specified type of cursor is a resize cursor or not.
     *
     * @param cursorType Type of cursor to check
     *
     * @return Returns <code>true</code> if the specified type of cursor is a direction dependent resize cursor 
     */
    public static boolean isResizeCursorType ( CursorType cursorType ) {
        final boolean result;

        // Only the eight directional resize cursors count. Move and Custom return false.
        switch ( cursorType ) {
        case NorthResize:
        case NorthEastResize:
        case NorthWestResize:
        case EastResize:
        case WestResize:
        case SouthResize:
        case SouthEastResize:
        case SouthWestResize:
            result = true;
            break;

        default:
            result = false;
            break;
        }

        return result;
    }

    /**
     * Limit the specified rectangle so that it fits into the size of the specified bounds.
     *
     * @param bounds Bounds to limit the rectangle on (may be <code>null</code> for no limit)
     * @param rectangle Rectangle to limit (may be <code>null</code>)
     *
     * @return The limited rectangle, or <code>null</code> if the specified rectangle was <code>null</code>
     */
    public static Rectangle limitOnBounds (
        Rectangle bounds, Rectangle rectangle ) {

        final Rectangle result;

        if ( rectangle == null ) {
            result = null;
        } else if ( bounds == null ) {
            // A copy is returned, so the caller's rectangle is never the result object.
            result = (Rectangle)( rectangle.clone() );
        } else {
            final Point tempLocation = rectangle.getLocation();
            // The size is reduced first so that the location limits below cannot go negative.
            final Dimension tempSize = StructureUtilities.min ( rectangle.getSize(), bounds.getSize() );

            // The location is kept in the range 0..bounds size, relative to the bounds origin, and
            // bounds.x/y are ignored. For example, bounds 100x50 and a rectangle at 90,10 of size
            // 30x20 give 70,10.
            tempLocation.x = Math.max ( 0, Math.min ( bounds.width - tempSize.width, tempLocation.x ) );
            tempLocation.y = Math.max ( 0, Math.min ( bounds.height - tempSize.height, tempLocation.y ) );

            result = new Rectangle ( tempLocation, tempSize );
        }

        return result;
    }

    /**
     * Scale the specified gap type to a gap based on the size of the specified font.
     *
     * @param font Font of the component to scale the gap by
     * @param gapType GapType specifying a generic gap between user interface controls
     *
     * @return Gap for the specified gap type for the specified font.
     */
    public static int scaleGap ( Font font, GapType gapType ) {
        int tempFontSize = font.getSize();
        double tempGapFactor = gapType.toDouble();
        // The result is rounded up, so even small fonts get a nonzero gap. For example, size 12
        // gives Control 2 and Frame 6.
        int result = (int)( Math.ceil (  ( tempGapFactor ) * tempFontSize ) );

        return result;
    }

    /**
     * Scale the specified logical unit to a visual unit based on the specified font.
     *
     * @param font Font of the component to scale the gap by (may be <code>null</code>)
     * @param logicalUnit Logical unit to scale
     *
     * @return Scaled unit for the specified font, or the logical unit itself if the font is <code>null</code>.
     */
    public static int scaleLogicalUnit ( Font font, int logicalUnit ) {
        final int result;

        if ( font == null ) {
            result = logicalUnit;
        } else {
            // Logical units are defined for a 12-point font and scale linearly from it, rounding
            // up. For example, size 18 and unit 10 give 15, and size 13 gives 11.
            final double tempFactor = (double)( font.getSize() ) / 12.0;

            result = (int)( Math.ceil (  tempFactor * logicalUnit ) );
        }

        return result;
    }

    /**
     * Subtract an <code>{@link Insets}</code> from a dimension specifying a size.
     *
     * @param size The dimension specifying the size. (May be <code>null</code>.)
     * @param insets The insets to subtract from the size. (May be <code>null</code> for empty insets.)
     *
     * @return The specified size with the specified insets subtracted from it.
     *  Will be <code>null</code> if the specified size was null.
     */
    public static Dimension subtractInsets ( Dimension size, Insets insets ) {

        final int tempHeight;
        final int tempWidth;
        final Dimension result;

        if ( size == null ) {
            result = null;
        } else {
            if ( insets == null ) {
                // A negative size is raised to 0 even when there are no insets to subtract.
                tempHeight = Math.max ( 0, size.height );
                tempWidth = Math.max ( 0, size.width );
            } else {
                // Insets larger than the size give 0, not a negative size. For example, width 10
                // with insets 6 and 6 gives 0.
                tempHeight = Math.max ( 0, size.height - ( insets.top + insets.bottom ) );
                tempWidth = Math.max ( 0, size.width - ( insets.left + insets.right ) );
            }

            result = new Dimension ( tempWidth, tempHeight );
        }

        return result;
    }

    /**
     * Remove characters from a text as long as the textwidth (visual length when drawn) is longer than
     * the specified width. The "visual length" is calculated for the graphics to use when display 
     * the specified text.
     * The truncation of the text includes an appending "..." in order to indicate that the text was 
     * truncated.
     *
     * @param g Graphics to use w/ the specified text
     * @param maxWidth Maximum width the displayed text may use
     * @param text Text to shorten
     *
     * @return Text which will be displayable within the specified length (eventually already truncated).
     */
    public static String shortenTextToDisplayableLength ( Graphics g, int maxWidth, String text ) {
        
        String result = text;

        if ( StringUtilities.hasContent ( text ) ) {
            final FontMetrics fontMetrics = g.getFontMetrics();
            // Widths come from the Graphics' current font, so set the font before calling.
            int currentTextWidth = fontMetrics.getStringBounds ( text, g ).getBounds().width;

            // Check if truncating the text is necessary and permissible ...
            if ( currentTextWidth > maxWidth ) {

                // Iterate through the text from the right trying to find the text which fits into the maxWidth...
                if ( text.length() <= "...".length() ) {
                    // Texts no longer than "..." are only cut, never given the postfix, because
                    // the postfix would not shorten them. If no prefix of one character or more
                    // fits, the text is returned unchanged.
                    int currentTextLength = ( text.length() - 1);
                    String currentText;
                    while ( currentTextLength >= 1 ) {
                        currentText = text.substring ( 0, currentTextLength );
                        currentTextWidth = fontMetrics.getStringBounds ( currentText, g ).getBounds().width;
                        if ( currentTextWidth <= maxWidth ) {
                            result = currentText;
                            break;
                        }
                        --currentTextLength;
                    }
                } else {
                    // The postfix is added only if "..." itself fits. Otherwise plain prefixes are
                    // tried.
                    final boolean addTextAbbreviationPostfix = ( fontMetrics.getStringBounds ( "...", g ).getBounds().width <= maxWidth );
                    currentTextWidth = fontMetrics.getStringBounds ( text, g ).getBounds().width;
                    final double widthRatio = (double)( maxWidth ) / (double)( currentTextWidth );

                    // Start somewhere in hte middle ...
                    final int startTestIndex = (int)( text.length() * widthRatio );
                    String currentText = text.substring ( 0, startTestIndex );

                    if ( addTextAbbreviationPostfix ) {
                        currentText = currentText + "...";
                    }
                    currentTextWidth = fontMetrics.getStringBounds ( currentText, g ).getBounds().width;

                    // The search walks up or down from the estimate one character at a time,
                    // remeasuring each candidate.
                    if ( currentTextWidth <= maxWidth ) {

                        // Add more characters until the first currentText doesn't fit anymore
                        // (this is not efficient!!!)
                        int currentTextLength = startTestIndex;
                        // The result stays at the last candidate that fit, and the loop stops at
                        // the first that is too wide.
                        while ( currentTextLength <= text.length() ) {
                            currentText = text.substring ( 0, currentTextLength );

                            if ( addTextAbbreviationPostfix ) {
                                currentText = currentText + "...";
                            }
                            currentTextWidth = fontMetrics.getStringBounds ( currentText, g ).getBounds().width;
                            if ( currentTextWidth > maxWidth ) {
                                break;
                            }

                            result = currentText;
                            ++currentTextLength;
                        }
                    } else {
                        // Remove characters until the first currentText fits
                        // (this is not efficient!!!)
                        int currentTextLength = startTestIndex;
                        // A length of 0 is tried last, which leaves "..." alone when the postfix
                        // is on.
                        while ( currentTextLength >= 0 ) {
                            currentText = text.substring ( 0, currentTextLength );

                            if ( addTextAbbreviationPostfix ) {
                                currentText = currentText + "...";
                            }
                            currentTextWidth = fontMetrics.getStringBounds ( currentText, g ).getBounds().width;
                            if ( currentTextWidth <= maxWidth ) {
                                result = currentText;
                                break;
                            }

                            --currentTextLength;
                        }
                    }
                }
            }
        }
        
        return result;
    }

}

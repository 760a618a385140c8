/*
 * Computes layout geometry for items whose sizes or bounds come from IMapper callbacks. adjustItem
 * places one item inside clip bounds, using padding and an alignment. The other methods scan a
 * group of items to find an extreme item, a bounding area, a total extent, or a sorted or filtered
 * list. Each Collection-based method does the work, and its varargs overload converts the array
 * with CollectionUtilities.toList and delegates to it. No state is kept between calls, and the
 * mapper is called again on every comparison, so results assume it returns the same bounds for an
 * item throughout one call.
 */
package org.lannorio.ui.layout;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.structure.ContentAlignment;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.value.mapping.IMapper;

/**
 * provides general helper functionality for UI layouts.
 */
public final class LayoutUtilities {
  /**
   * prevents this class from being instantiated because it only provides static functionality.
   */
  @SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
  private LayoutUtilities() {
    super();
  }

  /**
   * Sizes the item to the space left after padding, clamped between its minimum and maximum size,
   * and then positions it with two switches: the first sets x from the horizontal part of the
   * alignment, the second sets y from the vertical part. The minimum always wins, so the result
   * can be larger than the padded clip area. A null alignment makes the first switch throw
   * NullPointerException.
   */
  @SuppressWarningsReason(reasons = { Reason.Checkstyle_UncriticalCyclomaticComplexityBecauseOfAdequateCommentsAndCodeStructure, Reason.Checkstyle_DefaultSwitchNotNecessaryBecauseAllEnumValuesAreConsidered })
  public static <I> Rectangle adjustItem(IMapper<I, Dimension> itemMinimumSizeProvider, IMapper<I, Dimension> itemMaximumSizeProvider, I item, Rectangle clipBounds, ContentAlignment alignment, Insets padding) {
    Dimension itemMinimumSize;
    Dimension itemMaximumSize;
    int x;
    int y;
    int width;
    int height;
    Rectangle result;

    itemMinimumSize = itemMinimumSizeProvider.map(item);
    itemMaximumSize = itemMaximumSizeProvider.map(item);

    x = 0;
    y = 0;

    // A maximum width of 0 is treated as no upper limit, so the item takes all padded width, or
    // its minimum if that is larger.
    if (itemMaximumSize.width == 0) {
      width = Math.max(itemMinimumSize.width, clipBounds.width - (padding.left + padding.right));
    }
    else {
      // Example: clip width 100 with padding 5 and 5 leaves 90; with minimum 20 and maximum 50
      // this gives max(20, min(50, 90)) = 50.
      width = Math.max(itemMinimumSize.width, Math.min(itemMaximumSize.width, clipBounds.width - (padding.left + padding.right)));
    }
    // Same rule vertically: a maximum height of 0 means no upper limit.
    if (itemMaximumSize.height == 0) {
      height = Math.max(itemMinimumSize.height, clipBounds.height - (padding.top + padding.bottom));
    }
    else {
      height = Math.max(itemMinimumSize.height, Math.min(itemMaximumSize.height, clipBounds.height - (padding.top + padding.bottom)));
    }

    // Horizontal placement: the Center, Left and Right groups share one branch each through the
    // fall-throughs, whatever their vertical part.
    switch (alignment) {
      case BottomCenter: {
        // fall-through intended
      }
      case MiddleCenter: {
        // fall-through intended
      }
      case TopCenter: {
        // Centers within the padded width, with floor rounding. Continuing the example, x = clip.x
        // + 5 + floor((100 - 60) / 2) = clip.x + 25. When the item is wider than the padded space
        // the offset turns negative, and the outer max pins it to the left padding.
        x = Math.max(clipBounds.x + padding.left, clipBounds.x + padding.left + (int)Math.floor((clipBounds.width - (padding.left + width + padding.right)) / 2d));
        break;
      }
      case BottomLeft: {
        // fall-through intended
      }
      case MiddleLeft: {
        // fall-through intended
      }
      case TopLeft: {
        x = clipBounds.x + padding.left;
        break;
      }
      case BottomRight: {
        // fall-through intended
      }
      case MiddleRight: {
        // fall-through intended
      }
      case TopRight: {
        // Right-aligns against the right padding, but never left of the left padding; an oversized
        // item therefore overflows to the right instead of the left.
        x = Math.max(clipBounds.x + padding.left, clipBounds.x + clipBounds.width - (width + padding.right));
        break;
      }
    }

    // Vertical placement is grouped the same way by Bottom, Middle and Top, and uses the height
    // computed above.
    switch (alignment) {
      case BottomCenter: {
        // fall-through intended
      }
      case BottomLeft: {
        // fall-through intended
      }
      case BottomRight: {
        // Bottom-aligns against the bottom padding. The max keeps an item taller than the space
        // from moving above the top padding.
        y = Math.max(clipBounds.y + padding.top, clipBounds.y + clipBounds.height - (height + padding.bottom));
        break;
      }
      case MiddleCenter: {
        // fall-through intended
      }
      case MiddleLeft: {
        // fall-through intended
      }
      case MiddleRight: {
        // Centers vertically with floor rounding. Example: clip height 50, padding 5 and 5, height
        // 20 gives y = clip.y + 5 + floor((50 - 30) / 2) = clip.y + 15.
        y = Math.max(clipBounds.y + padding.top, clipBounds.y + padding.top + (int)Math.floor((clipBounds.height - (padding.top + height + padding.bottom)) / 2d));
        break;
      }
      case TopCenter: {
        // fall-through intended
      }
      case TopLeft: {
        // fall-through intended
      }
      case TopRight: {
        y = clipBounds.y + padding.top;
        break;
      }
    }

    result = new Rectangle(x, y, width, height);

    return result;
  }

  /**
   * Returns the smallest rectangle enclosing every item's bounds, or null when
   * CollectionUtilities.hasContent reports no content. Example: (0,0,10,10) and (20,5,10,20) give
   * maxRight 30 and maxBottom 25, so the result is (0,0,30,25).
   */
  public static <I> Rectangle getAreaRectangle(IMapper<I, Rectangle> itemBoundsProvider, Collection<I> items) {
    int maxBottom;
    int maxRight;
    int minX;
    int minY;
    Rectangle itemBounds;
    Rectangle result;

    if (CollectionUtilities.hasContent(items)) {
      // Extreme start values let the first item's edges replace each accumulator unconditionally.
      maxBottom = Integer.MIN_VALUE;
      maxRight = Integer.MIN_VALUE;
      minX = Integer.MAX_VALUE;
      minY = Integer.MAX_VALUE;
      for (I item : items) {
        itemBounds = itemBoundsProvider.map(item);
        maxBottom = Math.max(maxBottom, itemBounds.y + itemBounds.height);
        maxRight = Math.max(maxRight, itemBounds.x + itemBounds.width);
        minX = Math.min(minX, itemBounds.x);
        minY = Math.min(minY, itemBounds.y);
      }
      result = new Rectangle(minX, minY, Math.abs(maxRight - minX), Math.abs(maxBottom - minY));
    }
    else {
      result = null;
    }
    return result;
  }

  public static <I> Rectangle getAreaRectangle(IMapper<I, Rectangle> itemBoundsProvider, I... items) {
    Rectangle result;

    result = getAreaRectangle(itemBoundsProvider, CollectionUtilities.toList(items));

    return result;
  }

  /**
   * Finds the item whose bottom edge (y + height) is largest. The comparison is strict, so on a
   * tie the earliest item in iteration order is kept. The mapper must return non-null bounds for
   * every item after the first.
   */
  public static <I> I getBottomMostItem(IMapper<I, Rectangle> itemBoundsProvider, Collection<I> items) {
    Rectangle itemBounds;
    Rectangle resultBounds;
    I result;

    result = null;

    if (CollectionUtilities.hasContent(items)) {
      for (I item : items) {
        if (result == null) {
          result = item;
        }
        else {
          itemBounds = itemBoundsProvider.map(item);
          resultBounds = itemBoundsProvider.map(result);
          if ((resultBounds.y + resultBounds.height) < (itemBounds.y + itemBounds.height)) {
            result = item;
          }
        }
      }
    }
    return result;
  }

  public static <I> I getBottomMostItem(IMapper<I, Rectangle> itemBoundsProvider, I... items) {
    I result;

    result = getBottomMostItem(itemBoundsProvider, CollectionUtilities.toList(items));

    return result;
  }

  /**
   * Returns the bottom edge of the bottom-most item, or Integer.MIN_VALUE when there is none. That
   * value is no larger than any real edge, so it works as a neutral start for a Math.max fold.
   */
  public static <I> int getBottomMostItemExtension(IMapper<I, Rectangle> itemBoundsProvider, Collection<I> items) {
    I item;
    int result;
    Rectangle itemBounds;

    item = getBottomMostItem(itemBoundsProvider, items);
    if (item == null) {
      result = Integer.MIN_VALUE;
    }
    else {
      itemBounds = itemBoundsProvider.map(item);
      result = itemBounds.y + itemBounds.height;
    }
    return result;
  }

  public static <I> int getBottomMostItemExtension(IMapper<I, Rectangle> itemBoundsProvider, I... items) {
    int result;

    result = getBottomMostItemExtension(itemBoundsProvider, CollectionUtilities.toList(items));

    return result;
  }

  /**
   * Unlike getBottomMostItem, this compares only the top y, so a short item placed lower wins over
   * a tall item that reaches further down. Ties keep the earlier item.
   */
  public static <I> I getBottomMostLocatedItem(IMapper<I, Rectangle> itemBoundsProvider, Collection<I> items) {
    Rectangle itemBounds;
    Rectangle resultBounds;
    I result;

    result = null;

    if (CollectionUtilities.hasContent(items)) {
      for (I item : items) {
        if (result == null) {
          result = item;
        }
        else {
          itemBounds = itemBoundsProvider.map(item);
          resultBounds = itemBoundsProvider.map(result);
          if (resultBounds.y < itemBounds.y) {
            result = item;
          }
        }
      }
    }
    return result;
  }

  public static <I> I getBottomMostLocatedItem(IMapper<I, Rectangle> itemBoundsProvider, I... items) {
    I result;

    result = getBottomMostLocatedItem(itemBoundsProvider, CollectionUtilities.toList(items));

    return result;
  }

  /**
   * Integer.MIN_VALUE signals that no item was found.
   */
  public static <I> int getBottomMostLocatedItemY(IMapper<I, Rectangle> itemBoundsProvider, Collection<I> items) {
    I item;
    int result;

    item = getBottomMostLocatedItem(itemBoundsProvider, items);
    if (item == null) {
      result = Integer.MIN_VALUE;
    }
    else {
      result = itemBoundsProvider.map(item).y;
    }
    return result;
  }

  public static <I> int getBottomMostLocatedItemY(IMapper<I, Rectangle> itemBoundsProvider, I... items) {
    int result;

    result = getBottomMostLocatedItemY(itemBoundsProvider, CollectionUtilities.toList(items));

    return result;
  }

  /**
   * Collects the items whose bounds lie completely inside rect. Items whose mapper returns null
   * bounds are skipped. The result stays null when nothing matches, because
   * CollectionUtilities.addItems is only reached for a match.
   */
  public static <I> List<I> getContainingItems(Rectangle rect, IMapper<I, Rectangle> itemBoundsProvider, Collection<I> items) {
    Rectangle itemBounds;
    List<I> result;

    result = null;

    for (I item : CollectionUtilities.toSafeCollection(items)) {
      itemBounds = itemBoundsProvider.map(item);
      if (itemBounds != null) {
        if (rect.contains(itemBounds)) {
          result = CollectionUtilities.addItems(result, item);
        }
      }
    }

    return result;
  }

  /**
   * Picks the item with the greatest height, ignoring position. The strict comparison keeps the
   * first of equally tall items.
   */
  public static <I> I getHeighestItem(IMapper<I, Rectangle> itemBoundsProvider, Collection<I> items) {
    Rectangle itemBounds;
    Rectangle resultBounds;
    I result;

    result = null;

    if (CollectionUtilities.hasContent(items)) {
      for (I item : items) {
        if (result == null) {
          result = item;
        }
        else {
          itemBounds = itemBoundsProvider.map(item);
          resultBounds = itemBoundsProvider.map(result);
          if (resultBounds.height < itemBounds.height) {
            result = item;
          }
        }
      }
    }
    return result;
  }

  public static <I> I getHeighestItem(IMapper<I, Rectangle> itemBoundsProvider, I... items) {
    I result;

    result = getHeighestItem(itemBoundsProvider, CollectionUtilities.toList(items));

    return result;
  }

  /**
   * Sums the heights and adds one gap between each pair of neighbors. Example: heights 10, 20 and
   * 30 with gap 5 give 60 + 2 * 5 = 70. No content yields 0, and a single item gets no gap.
   */
  public static <I> int getHeight(int gap, IMapper<I, Rectangle> itemBoundsProvider, Collection<I> items) {
    int result;

    result = 0;

    if (CollectionUtilities.hasContent(items)) {
      for (I item : items) {
        result += itemBoundsProvider.map(item).height;
      }

      if (items.size() > 1) {
        result += ((items.size() - 1) * gap);
      }
    }

    return result;
  }

  public static <I> int getHeight(int gap, IMapper<I, Rectangle> itemBoundsProvider, I... items) {
    int result;

    result = getHeight(gap, itemBoundsProvider, CollectionUtilities.toList(items));

    return result;
  }

  /**
   * Like getContainingItems, but keeps any item that overlaps rect. AWT's Rectangle.intersects
   * reports false when either rectangle has a width or height of zero or less, so such items are
   * never collected.
   */
  public static <I> List<I> getIntersectingItems(Rectangle rect, IMapper<I, Rectangle> itemBoundsProvider, Collection<I> items) {
    Rectangle itemBounds;
    List<I> result;

    result = null;

    for (I item : CollectionUtilities.toSafeCollection(items)) {
      itemBounds = itemBoundsProvider.map(item);
      if (itemBounds != null) {
        if (rect.intersects(itemBounds)) {
          result = CollectionUtilities.addItems(result, item);
        }
      }
    }

    return result;
  }

  /**
   * Finds the item with the smallest x. Ties keep the earlier item.
   */
  public static <I> I getLeftMostLocatedItem(IMapper<I, Rectangle> itemBoundsProvider, Collection<I> items) {
    Rectangle itemBounds;
    Rectangle resultBounds;
    I result;

    result = null;

    if (CollectionUtilities.hasContent(items)) {
      for (I item : items) {
        if (result == null) {
          result = item;
        }
        else {
          itemBounds = itemBoundsProvider.map(item);
          resultBounds = itemBoundsProvider.map(result);
          if (resultBounds.x > itemBounds.x) {
            result = item;
          }
        }
      }
    }
    return result;
  }

  public static <I> I getLeftMostLocatedItem(IMapper<I, Rectangle> itemBoundsProvider, I... items) {
    I result;

    result = getLeftMostLocatedItem(itemBoundsProvider, CollectionUtilities.toList(items));

    return result;
  }

  /**
   * Returns Integer.MAX_VALUE when no item is found, the neutral start for a Math.min fold.
   */
  public static <I> int getLeftMostLocatedItemX(IMapper<I, Rectangle> itemBoundsProvider, Collection<I> items) {
    I item;
    int result;

    item = getLeftMostLocatedItem(itemBoundsProvider, items);
    if (item == null) {
      result = Integer.MAX_VALUE;
    }
    else {
      result = itemBoundsProvider.map(item).x;
    }
    return result;
  }

  public static <I> int getLeftMostLocatedItemX(IMapper<I, Rectangle> itemBoundsProvider, I... items) {
    int result;

    result = getLeftMostLocatedItemX(itemBoundsProvider, CollectionUtilities.toList(items));

    return result;
  }

  /**
   * Takes the minimum x and the minimum y independently, so the point need not be any single
   * item's corner. Example: (10,0,...) and (0,10,...) give (0,0). Returns null when there is no
   * content.
   */
  public static <I> Point getLeftUpperLocation(IMapper<I, Rectangle> itemBoundsProvider, Collection<I> items) {
    Point result;

    result = null;

    if (CollectionUtilities.hasContent(items)) {
      int x;
      int y;

      Rectangle itemBounds;

      x = Integer.MAX_VALUE;
      y = Integer.MAX_VALUE;

      for (I item : items) {
        itemBounds = itemBoundsProvider.map(item);
        x = Math.min(x, itemBounds.x);
        y = Math.min(y, itemBounds.y);
      }
      result = new Point(x, y);
    }
    return result;
  }

  public static <I> Point getLeftUpperLocation(IMapper<I, Rectangle> itemBoundsProvider, I... items) {
    Point result;

    result = getLeftUpperLocation(itemBoundsProvider, CollectionUtilities.toList(items));

    return result;
  }

  /**
   * Picks the item with the smallest height. Ties keep the earlier item.
   */
  public static <I> I getLowestItem(IMapper<I, Rectangle> itemBoundsProvider, Collection<I> items) {
    Rectangle itemBounds;
    Rectangle resultBounds;
    I result;

    result = null;

    if (CollectionUtilities.hasContent(items)) {
      for (I item : items) {
        if (result == null) {
          result = item;
        }
        else {
          itemBounds = itemBoundsProvider.map(item);
          resultBounds = itemBoundsProvider.map(result);
          if (resultBounds.height > itemBounds.height) {
            result = item;
          }
        }
      }
    }
    return result;
  }

  public static <I> I getLowestItem(IMapper<I, Rectangle> itemBoundsProvider, I... items) {
    I result;

    result = getLowestItem(itemBoundsProvider, CollectionUtilities.toList(items));

    return result;
  }

  /**
   * Returns the largest width and the largest height, which may come from different items. The
   * accumulators start at 0, so negative sizes produce 0. Returns null when there is no content.
   */
  public static <I> Dimension getMaxSize(IMapper<I, Rectangle> itemBoundsProvider, Collection<I> items) {
    Rectangle itemBounds;
    Dimension result;

    result = null;

    if (CollectionUtilities.hasContent(items)) {
      int height;
      int width;

      height = 0;
      width = 0;
      for (I item : items) {
        itemBounds = itemBoundsProvider.map(item);

        width = Math.max(width, itemBounds.width);
        height = Math.max(height, itemBounds.height);
      }
      result = new Dimension(width, height);
    }
    return result;
  }

  public static <I> Dimension getMaxSize(IMapper<I, Rectangle> itemBoundsProvider, I... items) {
    Dimension result;

    result = getMaxSize(itemBoundsProvider, CollectionUtilities.toList(items));

    return result;
  }

  /**
   * Finds the item whose right edge (x + width) is largest. Ties keep the earlier item.
   */
  public static <I> I getRightMostItem(IMapper<I, Rectangle> itemBoundsProvider, Collection<I> items) {
    Rectangle itemBounds;
    Rectangle resultBounds;
    I result;

    result = null;

    if (CollectionUtilities.hasContent(items)) {
      for (I item : items) {
        if (result == null) {
          result = item;
        }
        else {
          itemBounds = itemBoundsProvider.map(item);
          resultBounds = itemBoundsProvider.map(result);
          if ((resultBounds.x + resultBounds.width) < (itemBounds.x + itemBounds.width)) {
            result = item;
          }
        }
      }
    }
    return result;
  }

  public static <I> I getRightMostItem(IMapper<I, Rectangle> itemBoundsProvider, I... items) {
    I result;

    result = getRightMostItem(itemBoundsProvider, CollectionUtilities.toList(items));

    return result;
  }

  /**
   * Integer.MIN_VALUE signals no item, matching getBottomMostItemExtension.
   */
  public static <I> int getRightMostItemExtension(IMapper<I, Rectangle> itemBoundsProvider, Collection<I> items) {
    I item;
    int result;
    Rectangle itemBounds;

    item = getRightMostItem(itemBoundsProvider, items);
    if (item == null) {
      result = Integer.MIN_VALUE;
    }
    else {
      itemBounds = itemBoundsProvider.map(item);
      result = itemBounds.x + itemBounds.width;
    }
    return result;
  }

  public static <I> int getRightMostItemExtension(IMapper<I, Rectangle> itemBoundsProvider, I... items) {
    int result;

    result = getRightMostItemExtension(itemBoundsProvider, CollectionUtilities.toList(items));

    return result;
  }

  /**
   * Compares only the left x, so a narrow item starting further right wins over a wide item
   * reaching further. Ties keep the earlier item.
   */
  public static <I> I getRightMostLocatedItem(IMapper<I, Rectangle> itemBoundsProvider, Collection<I> items) {
    Rectangle itemBounds;
    Rectangle resultBounds;
    I result;

    result = null;

    if (CollectionUtilities.hasContent(items)) {
      for (I item : items) {
        if (result == null) {
          result = item;
        }
        else {
          itemBounds = itemBoundsProvider.map(item);
          resultBounds = itemBoundsProvider.map(result);
          if (resultBounds.x < itemBounds.x) {
            result = item;
          }
        }
      }
    }
    return result;
  }

  public static <I> I getRightMostLocatedItem(IMapper<I, Rectangle> itemBoundsProvider, I... items) {
    I result;

    result = getRightMostLocatedItem(itemBoundsProvider, CollectionUtilities.toList(items));

    return result;
  }

  /**
   * Returns the x coordinate of the item chosen by getRightMostLocatedItem, or Integer.MIN_VALUE
   * when none is found.
   */
  public static <I> int getRightMostLocatedItemY(IMapper<I, Rectangle> itemBoundsProvider, Collection<I> items) {
    I item;
    int result;

    item = getRightMostLocatedItem(itemBoundsProvider, items);
    if (item == null) {
      result = Integer.MIN_VALUE;
    }
    else {
      result = itemBoundsProvider.map(item).x;
    }
    return result;
  }

  public static <I> int getRightMostLocatedItemY(IMapper<I, Rectangle> itemBoundsProvider, I... items) {
    int result;

    result = getRightMostLocatedItemY(itemBoundsProvider, CollectionUtilities.toList(items));

    return result;
  }

  /**
   * Chooses by width alone: the item with the smallest width wins, and ties keep the earlier item.
   */
  public static <I> I getSmallestItem(IMapper<I, Rectangle> itemBoundsProvider, Collection<I> items) {
    Rectangle itemBounds;
    Rectangle resultBounds;
    I result;

    result = null;

    if (CollectionUtilities.hasContent(items)) {
      for (I item : items) {
        if (result == null) {
          result = item;
        }
        else {
          itemBounds = itemBoundsProvider.map(item);
          resultBounds = itemBoundsProvider.map(result);
          if (resultBounds.width > itemBounds.width) {
            result = item;
          }
        }
      }
    }
    return result;
  }

  public static <I> I getSmallestItem(IMapper<I, Rectangle> itemBoundsProvider, I... items) {
    I result;

    result = getSmallestItem(itemBoundsProvider, CollectionUtilities.toList(items));

    return result;
  }

  /**
   * Finds the item with the smallest y. Ties keep the earlier item.
   */
  public static <I> I getTopMostLocatedItem(IMapper<I, Rectangle> itemBoundsProvider, Collection<I> items) {
    Rectangle itemBounds;
    Rectangle resultBounds;
    I result;

    result = null;

    if (CollectionUtilities.hasContent(items)) {
      for (I item : items) {
        if (result == null) {
          result = item;
        }
        else {
          itemBounds = itemBoundsProvider.map(item);
          resultBounds = itemBoundsProvider.map(result);
          if (resultBounds.y > itemBounds.y) {
            result = item;
          }
        }
      }
    }
    return result;
  }

  public static <I> I getTopMostLocatedItem(IMapper<I, Rectangle> itemBoundsProvider, I... items) {
    I result;

    result = getTopMostLocatedItem(itemBoundsProvider, CollectionUtilities.toList(items));

    return result;
  }

  /**
   * Integer.MAX_VALUE signals no item, matching getLeftMostLocatedItemX.
   */
  public static <I> int getTopMostLocatedItemY(IMapper<I, Rectangle> itemBoundsProvider, Collection<I> items) {
    I item;
    int result;

    item = getTopMostLocatedItem(itemBoundsProvider, items);
    if (item == null) {
      result = Integer.MAX_VALUE;
    }
    else {
      result = itemBoundsProvider.map(item).y;
    }
    return result;
  }

  public static <I> int getTopMostLocatedItemY(IMapper<I, Rectangle> itemBoundsProvider, I... items) {
    int result;

    result = getTopMostLocatedItemY(itemBoundsProvider, CollectionUtilities.toList(items));

    return result;
  }

  /**
   * Picks the item with the greatest width. Ties keep the earlier item.
   */
  public static <I> I getWidestItem(IMapper<I, Rectangle> itemBoundsProvider, Collection<I> items) {
    Rectangle itemBounds;
    Rectangle resultBounds;
    I result;

    result = null;

    if (CollectionUtilities.hasContent(items)) {
      for (I item : items) {
        if (result == null) {
          result = item;
        }
        else {
          itemBounds = itemBoundsProvider.map(item);
          resultBounds = itemBoundsProvider.map(result);
          if (resultBounds.width < itemBounds.width) {
            result = item;
          }
        }
      }
    }
    return result;
  }

  public static <I> I getWidestItem(IMapper<I, Rectangle> itemBoundsProvider, I... items) {
    I result;

    result = getWidestItem(itemBoundsProvider, CollectionUtilities.toList(items));

    return result;
  }

  /**
   * Horizontal counterpart of getHeight: the sum of the widths plus (count - 1) gaps, or 0 when
   * there is no content.
   */
  public static <I> int getWidth(int gap, IMapper<I, Rectangle> itemBoundsProvider, Collection<I> items) {
    int result;

    result = 0;

    if (CollectionUtilities.hasContent(items)) {
      for (I item : items) {
        result += itemBoundsProvider.map(item).width;
      }

      if (items.size() > 1) {
        result += ((items.size() - 1) * gap);
      }
    }
    return result;
  }

  public static <I> int getWidth(int gap, IMapper<I, Rectangle> itemBoundsProvider, I... items) {
    int result;

    result = getWidth(gap, itemBoundsProvider, CollectionUtilities.toList(items));

    return result;
  }

  /**
   * Builds a new list of rectangles that keep each item's size but take the location at the same
   * index in newLocations. newLocations must hold at least as many points as items, or get throws
   * IndexOutOfBoundsException. The result is null when there is no content.
   */
  public static <I> List<Rectangle> moveItemBounds(IMapper<I, Rectangle> itemBoundsProvider, List<I> items, List<Point> newLocations) {
    int itemsCount;
    Rectangle itemBounds;
    Rectangle movedItemBounds;
    List<Rectangle> result;
    Point newLocation;

    result = null;

    if (CollectionUtilities.hasContent(items)) {
      itemsCount = items.size();
      for (int i = 0; i < itemsCount; i++) {
        itemBounds = itemBoundsProvider.map(items.get(i));
        newLocation = newLocations.get(i);
        movedItemBounds = new Rectangle(newLocation.x, newLocation.y, itemBounds.width, itemBounds.height);
        result = CollectionUtilities.addItems(result, movedItemBounds);
      }
    }
    return result;
  }

  /**
   * Orders the list returned by CollectionUtilities.toList by left x. Null items sort first.
   * Collections.sort is stable, so items with equal x keep their input order. The bounds are read
   * through the mapper on every comparison.
   */
  public static <I> List<I> sortItemsLeft(final IMapper<I, Rectangle> itemBoundsProvider, Collection<I> items) {
    List<I> result;

    result = CollectionUtilities.toList(items);

    if (result != null) {
      Collections.sort(result, new Comparator<I>() {
        @Override
        public int compare(I value1, I value2) {
          int result;

          if (value1 == null) {
            if (value2 == null) {
              result = 0;
            }
            else {
              result = -1;
            }
          }
          else {
            if (value2 == null) {
              result = 1;
            }
            else {
              result = Integer.compare(itemBoundsProvider.map(value1).x, itemBoundsProvider.map(value2).x);
            }
          }
          return result;
        }
      });
    }
    return result;
  }

  public static <I> List<I> sortItemsLeft(IMapper<I, Rectangle> itemBoundsProvider, I... items) {
    List<I> result;

    result = sortItemsLeft(itemBoundsProvider, CollectionUtilities.toList(items));

    return result;
  }

  /**
   * Same ordering as sortItemsLeft, but by top y: nulls first, and a stable order for equal y.
   */
  public static <I> List<I> sortItemsTop(final IMapper<I, Rectangle> itemBoundsProvider, Collection<I> items) {
    List<I> result;

    result = CollectionUtilities.toList(items);

    if (result != null) {
      Collections.sort(result, new Comparator<I>() {
        @Override
        public int compare(I value1, I value2) {
          int result;

          if (value1 == null) {
            if (value2 == null) {
              result = 0;
            }
            else {
              result = -1;
            }
          }
          else {
            if (value2 == null) {
              result = 1;
            }
            else {
              result = Integer.compare(itemBoundsProvider.map(value1).y, itemBoundsProvider.map(value2).y);
            }
          }
          return result;
        }
      });
    }
    return result;
  }

  public static <I> List<I> sortItemsTop(IMapper<I, Rectangle> itemBoundsProvider, I... items) {
    List<I> result;

    result = sortItemsTop(itemBoundsProvider, CollectionUtilities.toList(items));

    return result;
  }
}

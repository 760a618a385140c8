/*
 * Geometry helpers for a graphical editor. They enlarge repaint rectangles so they also cover the
 * selection handles around an item. They turn a mouse drag into resize deltas or move offsets for
 * a group of items, kept inside the drawing area and optionally snapped to the layout grid. They
 * pick the cursor from where the pointer sits relative to an item's eight handles. Items are
 * reached only through an IMapper that yields their bounds, and MouseInfo carries the press point,
 * the current point and per-item press distances. All members are static and keep no state between
 * calls.
 */
package org.lannorio.ui.faces.control.controls.abstractgraphicaleditor;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Collection;

import org.lannorio.collection.IIndexedList;
import org.lannorio.ui.layout.Direction;
import org.lannorio.ui.layout.DirectionUtilities;
import org.lannorio.ui.layout.LayoutUtilities;
import org.lannorio.ui.layout.ResizeInfo;
import org.lannorio.ui.layout.ShiftInfo;
import org.lannorio.ui.system.CursorType;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.IKeyOwner;
import org.lannorio.value.mapping.IMapper;

public final class GraphicalEditorUtilities
{
	/**
	 * Private so the class is never instantiated; every member is static.
	 */
	private GraphicalEditorUtilities ()
	{
	}
	
	/**
	 * Returns a copy of rect widened on every side by the handle margin, kept inside the drawing
	 * area. Example: rect (10,10,50,30), handleSize 6, handleDistance 2 gives margin 5, so the
	 * result is (5,5,60,40) unless drawingAreaSize cuts the width or height.
	 */
	public static Rectangle addHandleToRepaintRect(Dimension drawingAreaSize, Rectangle rect, int handleSize, int handleDistance)
	{
		// Cloning leaves the caller's rectangle unchanged; all adjustments below touch only the
		// copy.
		Rectangle result = (Rectangle)rect.clone();
		
		// The margin is handleSize/2 + handleDistance, which matches getCursorType, where a handle
		// is centred handleDistance outside the edge; x and y stop at 0.
		result.x = Math.max(0, result.x - ((handleSize/2) + handleDistance));
		result.y = Math.max(0, result.y - ((handleSize/2) + handleDistance));
		
		// Width grows by the margin on both sides, then is cut so the right edge does not pass the
		// drawing area measured from the new x. When x was clamped to 0, the width still grows by
		// the full amount.
		result.width = Math.min(drawingAreaSize.width - result.x, result.width + handleSize + 2 * handleDistance);
		result.height = Math.min(drawingAreaSize.height - result.y, result.height + handleSize + 2 * handleDistance);
		
		return result;
	}
	
	/**
	 * Same margin as the other overload, but only x and y are clamped, at 0; width and height grow
	 * without an upper bound.
	 */
	public static Rectangle addHandleToRepaintRect(Rectangle rect, int handleSize, int handleDistance)
	{
		Rectangle result = (Rectangle)rect.clone();
		
		result.x = Math.max(0, result.x - ((handleSize/2) + handleDistance));
		result.y = Math.max(0, result.y - ((handleSize/2) + handleDistance));
		
		result.width = result.width + handleSize + 2 * handleDistance;
		result.height = result.height + handleSize + 2 * handleDistance;
		
		return result;
	}
	
	// Limits the resize deltas to the drawing area and the minimum item size, optionally snapping them to the layout grid
	public static <I> ResizeInfo calculateResizeInfo(Dimension drawingAreaSize, 
													 Insets drawingAreaInsets, 
													 boolean drawingAreaLimited, 
													 int layoutGridXSpacing, 
													 int layoutGridYSpacing, 
													 int layoutGridWidth, 
													 boolean layoutGridAligned, 
													 MouseInfo mouseInfo, 
													 Direction direction, 
													 int minimumItemWidth, 
													 int minimumItemHeight, 
													 IMapper<I, Rectangle> itemBoundsProvider, 
													 Collection<I> items)
	{
		// Both deltas start at 0, so an axis the direction does not include stays 0 in the result.
		// Each branch starts from the raw mouse delta, bounds it by one limiting item, then
		// optionally snaps it.
		int deltaHeight = 0;
		int deltaWidth = 0;
		
		// The grid period is spacing plus line width, and the inset offset moves the grid origin
		// to the left inset. The sum must not be zero even with snapping off, because the int
		// remainder here would throw ArithmeticException.
		int xInsetsOffset = drawingAreaInsets.left % (layoutGridXSpacing + layoutGridWidth);
		int xSpacing = layoutGridXSpacing + layoutGridWidth;
		
		int yInsetsOffset = drawingAreaInsets.top % (layoutGridYSpacing + layoutGridWidth);
		int ySpacing = layoutGridYSpacing + layoutGridWidth;
		
		// A diagonal direction passes both this block and the y block, so the two axes are handled
		// independently.
		if (DirectionUtilities.isXDirection(direction))
		{
			if (DirectionUtilities.isEastDirection(direction))
			{
				// On the east handle a positive delta grows the right edge and a negative one
				// shrinks it.
				deltaWidth = mouseInfo.position.x - mouseInfo.pressedPosition.x;
				
				if (deltaWidth > 0)
				{
					int limitation;
					if (drawingAreaLimited)
					{
						limitation = drawingAreaSize.width - drawingAreaInsets.right;
					}
					else
					{
						limitation = drawingAreaSize.width;
					}
					
					// The limit check uses the item returned by getRightMostItem: its right edge
					// plus the delta is compared to the limit.
					I outerMostItem = LayoutUtilities.getRightMostItem(itemBoundsProvider, items);
					Rectangle outerMostItemBounds = itemBoundsProvider.map(outerMostItem);
					
					if ((outerMostItemBounds.x + outerMostItemBounds.width + deltaWidth) > limitation)
					{
						// If that edge is already past the limit, growth is refused; otherwise the
						// delta shrinks to the remaining gap. Example: limit 500, edge 480, delta
						// 40 gives 20.
						if ((outerMostItemBounds.x + outerMostItemBounds.width) > limitation)
						{
							deltaWidth = 0;
						}
						else
						{
							deltaWidth = limitation - (outerMostItemBounds.x + outerMostItemBounds.width);
						}
					}
					else if (layoutGridAligned)
					{
						// The snap target is worked out from the right edge. Example: spacing 10,
						// line width 1, inset offset 0, edge 47: floor gives 40, so the offset is
						// -7. Java's remainder keeps the sign, so the offset stays above -spacing.
						// A delta of 15 then gives floor(22/10)*10 - 7 - 1 = 12, which puts the
						// edge at 59.
						int xGridOffset = (int)Math.floor((double)(outerMostItemBounds.x + outerMostItemBounds.width) / xSpacing);
						xGridOffset = xGridOffset * xSpacing - (outerMostItemBounds.x + outerMostItemBounds.width);
						xGridOffset = xGridOffset + xInsetsOffset;
						xGridOffset = xGridOffset % xSpacing;
											
						if (deltaWidth < xGridOffset)
						{
							deltaWidth = 0;
						}
						else
						{
							double auxiliary = deltaWidth + Math.abs(xGridOffset);
							// Math.max stops growth from turning negative after the line width is
							// subtracted.
							deltaWidth = Math.max(0, (int)(Math.floor(auxiliary / (double)xSpacing) * xSpacing) + xGridOffset - layoutGridWidth);
						}
					}
				}
				else
				{
					// When shrinking, the item from getSmallestItem sets the bound, and the delta
					// becomes minimumItemWidth - width. Example: width 30, minimum 10, delta -25
					// gives -20.
					I outerMostItem = LayoutUtilities.getSmallestItem(itemBoundsProvider, items);
					Rectangle outerMostItemBounds = itemBoundsProvider.map(outerMostItem);
					
					if ((outerMostItemBounds.width + deltaWidth) < minimumItemWidth)
					{
						deltaWidth = minimumItemWidth - outerMostItemBounds.width;
					}
					else if (layoutGridAligned)
					{
						// Example: spacing 10, line width 1, edge 47 gives an offset of -7. A
						// delta of -15 gives ceil(-8/10)*10 - 7 - 1 = -8, so the edge ends at 39.
						// A delta of -5 is smaller than the distance back to the line and gives 0.
						int xGridOffset = outerMostItemBounds.x + outerMostItemBounds.width;
						xGridOffset = xGridOffset - (int)Math.floor((double)(outerMostItemBounds.x + outerMostItemBounds.width) / xSpacing) * xSpacing;
						xGridOffset = xGridOffset * (-1);
						xGridOffset = xGridOffset + xInsetsOffset;
						xGridOffset = xGridOffset > 0 ? (xGridOffset - xSpacing) : xGridOffset;
											
						if (deltaWidth > xGridOffset)
						{
							deltaWidth = 0;
						}
						else
						{
							double auxiliary = deltaWidth + Math.abs(xGridOffset);
							deltaWidth = (int)(Math.ceil(auxiliary / (double)xSpacing) * xSpacing) + xGridOffset - layoutGridWidth;
						}
					}
				}
			}
			else
			{
				// On the west handle a positive delta moves the left edge right and shrinks the
				// item, while a negative delta grows it leftwards.
				deltaWidth = mouseInfo.position.x - mouseInfo.pressedPosition.x;
				
				if (deltaWidth > 0)
				{
					I outerMostItem = LayoutUtilities.getLeftMostLocatedItem(itemBoundsProvider, items);
					Rectangle outerMostItemBounds = itemBoundsProvider.map(outerMostItem);
					
					// A delta that would leave less than minimumItemWidth becomes width -
					// minimumItemWidth. Example: width 30, minimum 10, delta 25 gives 20.
					if ((outerMostItemBounds.width - deltaWidth) < minimumItemWidth)
					{
						deltaWidth = (-1) * (minimumItemWidth - outerMostItemBounds.width);
					}
					else if (layoutGridAligned)
					{
						// The offset is the distance from the left edge up to the next grid line,
						// shifted by the inset. For x 23 and spacing 10 it is 7, and any delta
						// below 7 becomes 0.
						int xGridOffset = (int)Math.ceil((double)outerMostItemBounds.x / xSpacing) * xSpacing - outerMostItemBounds.x;
						xGridOffset = xGridOffset + xInsetsOffset;
						xGridOffset = xGridOffset % xSpacing;
											
						if (deltaWidth < xGridOffset)
						{
							deltaWidth = 0;
						}
						else
						{
							double auxiliary = deltaWidth + Math.abs(xGridOffset);
							deltaWidth = (int)(Math.floor(auxiliary / (double)xSpacing) * xSpacing) + xGridOffset;
						}
					}
				}
				else
				{
					// Growing leftwards may not move the left edge past the left inset when
					// limited, or past 0 otherwise.
					int limitation;
					if (drawingAreaLimited)
					{
						limitation = drawingAreaInsets.left;
					}
					else
					{
						limitation = 0;
					}
					
					I outerMostItem = LayoutUtilities.getLeftMostLocatedItem(itemBoundsProvider, items);
					Rectangle outerMostItemBounds = itemBoundsProvider.map(outerMostItem);
					
					// Example: limit 10, left edge 15, delta -8 gives -5. An edge already left of
					// the limit gives 0.
					if ((outerMostItemBounds.x + deltaWidth) < limitation)
					{
						if (outerMostItemBounds.x < limitation)
						{
							deltaWidth = 0;
						}
						else
						{
							deltaWidth = (outerMostItemBounds.x - limitation) * (-1);
						}
					}
					else if (layoutGridAligned)
					{
						// Example: spacing 10, inset offset 0, x 23 gives an offset of -3. A delta
						// of -15 gives ceil(-12/10)*10 - 3 = -13, so the left edge lands on 10. A
						// delta of -2 gives 0.
						int xGridOffset = (int)Math.floor((double)outerMostItemBounds.x / xSpacing) * xSpacing;
						xGridOffset = outerMostItemBounds.x - xGridOffset;
						xGridOffset = xGridOffset * (-1);
						xGridOffset = xGridOffset + xInsetsOffset;
						xGridOffset = xGridOffset > 0 ? (xGridOffset - xSpacing) : xGridOffset;
											
						if (deltaWidth > xGridOffset)
						{
							deltaWidth = 0;
						}
						else
						{
							double auxiliary = deltaWidth + Math.abs(xGridOffset);
							deltaWidth = (int)(Math.ceil(auxiliary / (double)xSpacing) * xSpacing) + xGridOffset;
						}
					}
				}
			}
		}
		
		// Mirrors the x block for the top and bottom edges, with the same limits, minimum sizes
		// and snapping.
		if (DirectionUtilities.isYDirection(direction))
		{
			if (DirectionUtilities.isSouthDirection(direction))
			{
				deltaHeight = mouseInfo.position.y - mouseInfo.pressedPosition.y;
				
				if (deltaHeight > 0)
				{
					int limitation;
					if (drawingAreaLimited)
					{
						limitation = drawingAreaSize.height - drawingAreaInsets.bottom;
					}
					else
					{
						limitation = drawingAreaSize.height;
					}
					
					I outerMostItem = LayoutUtilities.getBottomMostItem(itemBoundsProvider, items);
					Rectangle outerMostItemBounds = itemBoundsProvider.map(outerMostItem);
					
					if ((outerMostItemBounds.y + outerMostItemBounds.height + deltaHeight) > limitation)
					{
						if ((outerMostItemBounds.y + outerMostItemBounds.height) > limitation)
						{
							deltaHeight = 0;
						}
						else
						{
							deltaHeight = limitation - (outerMostItemBounds.y + outerMostItemBounds.height);
						}
					}
					else if (layoutGridAligned)
					{
						// Unlike the east branch this uses ceil, so the offset is non-negative.
						// Example: bottom 47, spacing 10, line width 1 gives 3. A delta of 15
						// gives floor(18/10)*10 + 3 - 1 = 12, so the bottom ends at 59.
						int yGridOffset = (int)Math.ceil((double)(outerMostItemBounds.y + outerMostItemBounds.height) / ySpacing);
						yGridOffset = yGridOffset * ySpacing - (outerMostItemBounds.y + outerMostItemBounds.height);
						yGridOffset = yGridOffset + yInsetsOffset;
						yGridOffset = yGridOffset % ySpacing;
											
						if (deltaHeight < yGridOffset)
						{
							deltaHeight = 0;
						}
						else
						{
							double auxiliary = deltaHeight + Math.abs(yGridOffset);
							deltaHeight = Math.max(0, (int)(Math.floor(auxiliary / (double)ySpacing) * ySpacing) + yGridOffset - layoutGridWidth);
						}
					}
				}
				else
				{
					I outerMostItem = LayoutUtilities.getLowestItem(itemBoundsProvider, items);
					Rectangle outerMostItemBounds = itemBoundsProvider.map(outerMostItem);
					
					// Here reaching the minimum exactly also counts, through <=, whereas the width
					// checks use <.
					if ((outerMostItemBounds.height + deltaHeight) <= minimumItemHeight)
					{
						deltaHeight = (minimumItemHeight - outerMostItemBounds.height);
					}
					else if (layoutGridAligned)
					{
						int yGridOffset = outerMostItemBounds.y + outerMostItemBounds.height;
						yGridOffset = yGridOffset - (int)Math.floor((double)(outerMostItemBounds.y + outerMostItemBounds.height) / ySpacing) * ySpacing;
						yGridOffset = yGridOffset * (-1);
						yGridOffset = yGridOffset + yInsetsOffset;
						yGridOffset = yGridOffset > 0 ? (yGridOffset - ySpacing) : yGridOffset;
											
						if (deltaHeight > yGridOffset)
						{
							deltaHeight = 0;
						}
						else
						{
							double auxiliary = deltaHeight + Math.abs(yGridOffset);
							deltaHeight = (int)(Math.ceil(auxiliary / (double)ySpacing) * ySpacing) + yGridOffset - layoutGridWidth;
						}
					}
				}
			}
			else
			{
				deltaHeight = mouseInfo.position.y - mouseInfo.pressedPosition.y;
				
				if (deltaHeight > 0)
				{
					I outerMostItem = LayoutUtilities.getTopMostLocatedItem(itemBoundsProvider, items);
					Rectangle outerMostItemBounds = itemBoundsProvider.map(outerMostItem);
					
					// A positive delta on the north handle shrinks from the top; it is capped so
					// the height does not drop below minimumItemHeight.
					if ((outerMostItemBounds.height - deltaHeight) < minimumItemHeight)
					{
						deltaHeight = (-1) * (minimumItemHeight - outerMostItemBounds.height);
					}
					else if (layoutGridAligned)
					{
						int yGridOffset = (int)Math.ceil((double)outerMostItemBounds.y / ySpacing) * ySpacing - outerMostItemBounds.y;
						yGridOffset = yGridOffset + yInsetsOffset;
						yGridOffset = yGridOffset % ySpacing;
											
						if (deltaHeight < yGridOffset)
						{
							deltaHeight = 0;
						}
						else
						{
							double auxiliary = deltaHeight + Math.abs(yGridOffset);
							deltaHeight = (int)(Math.floor(auxiliary / (double)ySpacing) * ySpacing) + yGridOffset;
						}
					}
				}
				else
				{
					// The top edge may not pass the top inset when limited, or 0 otherwise.
					int limitation;
					if (drawingAreaLimited)
					{
						limitation = drawingAreaInsets.top;
					}
					else
					{
						limitation = 0;
					}
					
					I outerMostItem = LayoutUtilities.getTopMostLocatedItem(itemBoundsProvider, items);
					Rectangle outerMostItemBounds = itemBoundsProvider.map(outerMostItem);
					
					// Example: limit 10, top 15, delta -8 gives -5. A top already above the limit
					// gives 0.
					if ((outerMostItemBounds.y + deltaHeight) < limitation)
					{
						if (outerMostItemBounds.y < limitation)
						{
							deltaHeight = 0;
						}
						else
						{
							deltaHeight = (outerMostItemBounds.y - limitation) * (-1);
						}
					}
					else if (layoutGridAligned)
					{
						// Example: spacing 10, y 23 gives -3. A delta of -15 gives -13, so the top
						// lands on 10.
						int yGridOffset = (int)Math.floor((double)outerMostItemBounds.y / ySpacing) * ySpacing;
						yGridOffset = outerMostItemBounds.y - yGridOffset;
						yGridOffset = yGridOffset * (-1);
						yGridOffset = yGridOffset + yInsetsOffset;
						yGridOffset = yGridOffset > 0 ? (yGridOffset - ySpacing) : yGridOffset;
											
						if (deltaHeight > yGridOffset)
						{
							deltaHeight = 0;
						}
						else
						{
							double auxiliary = deltaHeight + Math.abs(yGridOffset);
							deltaHeight = (int)(Math.ceil(auxiliary / (double)ySpacing) * ySpacing) + yGridOffset;
						}
					}
				}
			}
		}
		
		// The direction is passed on unchanged with the two bounded deltas.
		return (new ResizeInfo(direction, deltaWidth, deltaHeight));
	}
	
	/**
	 * Turns a drag into a move offset for a whole group. Per axis it finds the drag direction,
	 * clamps the mouse position so the leading item stays in bounds, takes the offset from the
	 * press point, then optionally snaps it using the leftmost or topmost item.
	 */
	public static <I extends IKeyOwner<IKey>> ShiftInfo calculateShiftInfo(Dimension drawingAreaSize, 
																		   Insets drawingAreaInsets, 
																		   boolean drawingAreaLimited, 
																		   int layoutGridXSpacing, 
																		   int layoutGridYSpacing, 
																		   int layoutGridWidth, 
																		   boolean layoutGridAligned, 
																		   MouseInfo mouseInfo,  
																		   IMapper<I, Rectangle> itemBoundsProvider, 
																		   IIndexedList<IKey, I> items)
	{
	   int mouseMotionX;
	   int mouseMotionY;
	   
	   Direction xMouseDirection;
	   Direction yMouseDirection;
	   
	   I outerMostItem; 
	   
	   // When limited, items must stay fully inside the insets; otherwise they may leave the area
	   // until one pixel is still inside it.
	   if (drawingAreaLimited)
	   {
		   Rectangle outerMostItemBounds;
		   int mousePressedDistance;
		   int x;
		   
		   // A zero movement counts as West, or as North for y, so a still axis goes through those
		   // branches.
		   if (mouseInfo.pressedPosition.x - mouseInfo.position.x >= 0)
		   {
			   xMouseDirection = Direction.West;
			   
			   outerMostItem = LayoutUtilities.getLeftMostLocatedItem(itemBoundsProvider, items);
			   // pressedDistances is indexed by the item's position in items, so the array must
			   // follow the same order. Subtracting the distance from the pointer gives the item's
			   // would-be left edge.
			   mousePressedDistance = mouseInfo.pressedDistances[items.indexOf(outerMostItem.getKey())].x;
			   x = mouseInfo.position.x - mousePressedDistance;
			   // Example: inset 10, distance 5, pointer 12 gives a left edge of 7, below 10, so
			   // the motion becomes 15 and the edge sits at the inset.
			   if (x < drawingAreaInsets.left)
			   {
				   mouseMotionX = mousePressedDistance + drawingAreaInsets.left;
			   }
			   else
			   {
				   mouseMotionX = mouseInfo.position.x;
			   }
		   }
		   else
		   {
			   xMouseDirection = Direction.East;
			   
			   outerMostItem = LayoutUtilities.getRightMostLocatedItem(itemBoundsProvider, items);
			   outerMostItemBounds = itemBoundsProvider.map(outerMostItem);
			   mousePressedDistance = mouseInfo.pressedDistances[items.indexOf(outerMostItem.getKey())].x;
			   x = mouseInfo.position.x - mousePressedDistance;
			   // The left edge may go no further than width - itemWidth - inset. Example: width
			   // 500, item 40, inset 10 gives 450.
			   if (x > drawingAreaSize.width - outerMostItemBounds.width - drawingAreaInsets.right)
			   {
				   mouseMotionX = (drawingAreaSize.width - outerMostItemBounds.width - drawingAreaInsets.right) + mousePressedDistance;
			   }
			   else
			   {
				   mouseMotionX = mouseInfo.position.x;
			   }
		   }
		   
		   if (mouseInfo.pressedPosition.y - mouseInfo.position.y >= 0)
		   {
			   yMouseDirection = Direction.North;
			   
			   outerMostItem = LayoutUtilities.getTopMostLocatedItem(itemBoundsProvider, items);

			   mousePressedDistance = mouseInfo.pressedDistances[items.indexOf(outerMostItem.getKey())].y;
			   
			   int y = mouseInfo.position.y - mousePressedDistance;
			   // Same clamp as the x axis, against the top inset.
			   if (y < drawingAreaInsets.top)
			   {
				   mouseMotionY = mousePressedDistance + drawingAreaInsets.top;
			   }
			   else
			   {
				   mouseMotionY = mouseInfo.position.y;
			   }
		   }
		   else
		   {
			   yMouseDirection = Direction.South;
			   
			   outerMostItem = LayoutUtilities.getBottomMostLocatedItem(itemBoundsProvider, items);
			   outerMostItemBounds = itemBoundsProvider.map(outerMostItem);
			   mousePressedDistance = mouseInfo.pressedDistances[items.indexOf(outerMostItem.getKey())].y;
			   int y = mouseInfo.position.y - mousePressedDistance;
			   // The top edge may go no further than height - itemHeight - bottom inset.
			   if (y > (drawingAreaSize.height - outerMostItemBounds.height - drawingAreaInsets.bottom))
			   {
				   mouseMotionY = (drawingAreaSize.height - outerMostItemBounds.height - drawingAreaInsets.bottom) + mousePressedDistance;
			   }
			   else
			   {
				   mouseMotionY = mouseInfo.position.y;
			   }
		   }
	   }
	   else 
	   {
		   Rectangle outerMostItemBounds;
		   int mousePressedDistance;
		   int x;
		   
		   if (mouseInfo.pressedPosition.x - mouseInfo.position.x >= 0)
		   {
			   xMouseDirection = Direction.West;
			   
			   outerMostItem = LayoutUtilities.getLeftMostLocatedItem(itemBoundsProvider, items);
			   outerMostItemBounds = itemBoundsProvider.map(outerMostItem);
			   mousePressedDistance = mouseInfo.pressedDistances[items.indexOf(outerMostItem.getKey())].x;
			   x = mouseInfo.position.x - mousePressedDistance;
			   // The left edge stops at -width + 1, so one pixel column stays inside. Example:
			   // width 40 stops it at -39.
			   if (x <= 0 - outerMostItemBounds.width)
			   {
				   mouseMotionX = (0 - outerMostItemBounds.width) + mousePressedDistance + 1;
			   }
			   else
			   {
				   mouseMotionX = mouseInfo.position.x;
			   }
		   }
		   else
		   {
			   xMouseDirection = Direction.East;
			   
			   // This looks up getRightMostItem rather than getRightMostLocatedItem; its left edge
			   // stops at drawingAreaSize.width - 1.
			   outerMostItem = LayoutUtilities.getRightMostItem(itemBoundsProvider, items);
			   mousePressedDistance = mouseInfo.pressedDistances[items.indexOf(outerMostItem.getKey())].x;
			   x = mouseInfo.position.x - mousePressedDistance;
			   if (x >= drawingAreaSize.width)
			   {
				   mouseMotionX = drawingAreaSize.width + mousePressedDistance - 1;
			   }
			   else
			   {
				   mouseMotionX = mouseInfo.position.x;
			   }
		   }
		   
		   if (mouseInfo.pressedPosition.y - mouseInfo.position.y >= 0)
		   {
			   yMouseDirection = Direction.North;
			   
			   outerMostItem = LayoutUtilities.getTopMostLocatedItem(itemBoundsProvider, items);
			   outerMostItemBounds = itemBoundsProvider.map(outerMostItem);
			   mousePressedDistance = mouseInfo.pressedDistances[items.indexOf(outerMostItem.getKey())].y;
			   int y = mouseInfo.position.y - mousePressedDistance;
			   // The top edge stops at -height + 1.
			   if (y <= 0 - outerMostItemBounds.height)
			   {
				   mouseMotionY = (0 - outerMostItemBounds.height) + mousePressedDistance + 1;
			   }
			   else
			   {
				   mouseMotionY = mouseInfo.position.y;
			   }
		   }
		   else
		   {
			   yMouseDirection = Direction.South;
			   
			   outerMostItem = LayoutUtilities.getBottomMostItem(itemBoundsProvider, items);
			   mousePressedDistance = mouseInfo.pressedDistances[items.indexOf(outerMostItem.getKey())].y;
			   int y = mouseInfo.position.y - mousePressedDistance;
			   // The top edge stops at drawingAreaSize.height - 1.
			   if (y >= drawingAreaSize.height)
			   {
				   mouseMotionY = drawingAreaSize.height + mousePressedDistance - 1;
			   }
			   else
			   {
				   mouseMotionY = mouseInfo.position.y;
			   }
		   }
	   }
		
		// Offsets are measured from the press point, so a clamped motion gives a reduced offset.
		int xOffset = mouseMotionX - mouseInfo.pressedPosition.x;
		int yOffset = mouseMotionY - mouseInfo.pressedPosition.y;
		
		// snap the offsets to the layout grid
		if (layoutGridAligned)
		{
			int xInsetsOffset = drawingAreaInsets.left % (layoutGridXSpacing + layoutGridWidth);
			int xSpacing = layoutGridXSpacing + layoutGridWidth;
			
			int yInsetsOffset = drawingAreaInsets.top % (layoutGridYSpacing + layoutGridWidth);
			int ySpacing = layoutGridYSpacing + layoutGridWidth;
			
			// The x snap always uses the leftmost located item, whichever item was clamped above,
			// so the group is aligned by that item's left edge.
			outerMostItem = LayoutUtilities.getLeftMostLocatedItem(itemBoundsProvider, items);
			Rectangle outerMostItemBounds = itemBoundsProvider.map(outerMostItem);
			
			switch (xMouseDirection)
			{
				case East :
					// Example: spacing 10, inset offset 0, x 23: ceil gives 30, 30 - 23 = 7, and
					// since that is positive it becomes -3. An offset of 15 gives floor(12/10)*10
					// - 3 = 7, so the left edge lands on 30.
					int xGridOffset = (int)Math.abs((Math.ceil((double)outerMostItemBounds.x / xSpacing) * xSpacing)) - Math.abs(outerMostItemBounds.x);
					xGridOffset = outerMostItemBounds.x < 0 ? xGridOffset * (-1) : xGridOffset;
					xGridOffset = xGridOffset + xInsetsOffset;
					xGridOffset = xGridOffset > 0 ? xGridOffset - xSpacing : xGridOffset;
					if (xOffset < xGridOffset)
					{
						xOffset = 0;
					}
					else
					{
						double auxiliary = xOffset - Math.abs(xGridOffset);
						xOffset = (int)(Math.floor(auxiliary / xSpacing) * xSpacing) + xGridOffset;
					}
					break;
					
				case West :
				    // Example: x 23: 23 - 20 = 3, negated to -3. An offset of -15 gives
				    // ceil(-12/10)*10 - 3 = -13, so the edge lands on 10. An offset of 0 is above
				    // -3 and stays 0.
				    xGridOffset = Math.abs(outerMostItemBounds.x) - (int)Math.abs(Math.floor((double)outerMostItemBounds.x / xSpacing) * xSpacing); 
				    xGridOffset = outerMostItemBounds.x >= 0 ? xGridOffset * (-1) : xGridOffset;
				    xGridOffset = xGridOffset + xInsetsOffset;
				    xGridOffset = xGridOffset > 0 ? (xGridOffset - xSpacing) : xGridOffset;
					if (xOffset > xGridOffset)
					{
						xOffset = 0;
					}
					else
					{
						double auxiliary = xOffset + Math.abs(xGridOffset);
						xOffset = (int)(Math.ceil(auxiliary / xSpacing) * xSpacing) + xGridOffset;
					}
					break;
			}
			
			// The y snap uses the topmost located item in the same way.
			outerMostItem = LayoutUtilities.getTopMostLocatedItem(itemBoundsProvider, items);
			outerMostItemBounds = itemBoundsProvider.map(outerMostItem);
			
			switch (yMouseDirection)
			{
				case North :
					// Same steps as the West case on y. Example: y 23 with spacing 10 gives -3,
					// and an offset of -15 becomes -13.
					int yGridOffset = Math.abs(outerMostItemBounds.y) - (int)Math.abs(Math.floor((double)outerMostItemBounds.y / ySpacing) * ySpacing); 
					yGridOffset = outerMostItemBounds.y >= 0 ? yGridOffset * (-1) : yGridOffset;
					yGridOffset = yGridOffset + yInsetsOffset;
					yGridOffset = yGridOffset > 0 ? (yGridOffset - ySpacing) : yGridOffset;
					if (yOffset > yGridOffset)
					{
						yOffset = 0;
					}
					else
					{
						double auxiliary = yOffset + Math.abs(yGridOffset);
						yOffset = (int)(Math.ceil(auxiliary / ySpacing) * ySpacing) + yGridOffset;
					}
					break;
					
				case South :
					// Same steps as the East case on y. Example: y 23 gives -3, and an offset of
					// 15 becomes 7.
					yGridOffset = (int)Math.abs((Math.ceil((double)outerMostItemBounds.y / ySpacing) * ySpacing)) - Math.abs(outerMostItemBounds.y); 	
					yGridOffset = outerMostItemBounds.y < 0 ? yGridOffset * (-1) : yGridOffset;
					yGridOffset = yGridOffset + yInsetsOffset;
					yGridOffset = yGridOffset > 0 ? yGridOffset - ySpacing : yGridOffset;
					if (yOffset < yGridOffset)
					{
						yOffset = 0;
					}
					else
					{
						double auxiliary = yOffset - Math.abs(yGridOffset);
						yOffset = (int)(Math.floor(auxiliary / ySpacing) * ySpacing) + yGridOffset;
					}
					break;
			}
		}
		
		// The returned offsets apply to the whole group alike.
		return new ShiftInfo(xOffset, yOffset);
	}
	
	/**
	 * Maps the pointer to one of three hit columns and three hit rows around the item; their
	 * combination picks a resize cursor if that direction is allowed. Otherwise the result is Move
	 * when the pointer is inside the bounds, else Default.
	 */
	public static <I> CursorType getCursorType(int handleSize,
										       int handleDistance, 
										       AllowedDirections allowedResizeDirections, 
										       Point mousePosition,
										       IMapper<I, Rectangle> itemBoundsProvider, 
										       I item)
	{
		// This is half the hit zone, two pixels wider on each side than half the handle. Example:
		// handleSize 6 gives 5.
		final int handleOffset = (handleSize + 4) / 2;
		
		Rectangle itemBounds = itemBoundsProvider.map(item);
		
		CursorType result = CursorType.Default;
		
		final int xSector;
		
		// Columns are tested left, then middle, then right, so on a narrow item with overlapping
		// zones the earlier one wins. Example: item at x 100, width 40, handleDistance 2,
		// handleOffset 5 centres the columns at 98, 120 and 142.
		if (ValueUtilities.isInRange(mousePosition.x, itemBounds.x - handleDistance - handleOffset, itemBounds.x - handleDistance + handleOffset))
		{
			xSector = 0;
		}
		else if (ValueUtilities.isInRange(mousePosition.x, itemBounds.x + itemBounds.width / 2 - handleOffset, itemBounds.x + itemBounds.width / 2 + handleOffset))
		{
			xSector = 1;
		}
		else if (ValueUtilities.isInRange(mousePosition.x, itemBounds.x + itemBounds.width + handleDistance - handleOffset, itemBounds.x + itemBounds.width + handleDistance + handleOffset))
		{
			xSector = 2;
		}
		else
		{
			xSector = -1;
		}
		
		final int ySector;
		
		if (ValueUtilities.isInRange(mousePosition.y, itemBounds.y - handleDistance - handleOffset, itemBounds.y - handleDistance + handleOffset))
		{
			ySector = 0;
		}
		else if (ValueUtilities.isInRange(mousePosition.y, itemBounds.y + itemBounds.height / 2 - handleOffset, itemBounds.y + itemBounds.height / 2 + handleOffset))
		{
			ySector = 1;
		}
		else if (ValueUtilities.isInRange(mousePosition.y, itemBounds.y + itemBounds.height + handleDistance - handleOffset, itemBounds.y + itemBounds.height + handleDistance + handleOffset))
		{
			ySector = 2;
		}
		else
		{
			ySector = -1;
		}
		
		// The middle column with the middle row has no case, so it falls to the default and yields
		// Move when the pointer is inside.
		switch (xSector)
		{
			case 0 :
				switch (ySector)
				{
					case 0 :
						// A handle whose direction is not allowed leaves the cursor at Default,
						// even when the pointer lies inside the item.
						if (allowedResizeDirections.getNorthWest())
						{
							result = CursorType.NorthWestResize;						
						}
					break;
					
					case 1 :
						if (allowedResizeDirections.getWest())
						{
							result = CursorType.WestResize;							
						}
					break;
					
					case 2 :
						if (allowedResizeDirections.getSouthWest())
						{
							result = CursorType.SouthWestResize;							
						}
					break;
					
					default :
						if (itemBounds.contains(mousePosition))
						{
							result = CursorType.Move;
						}
					break;
				}
			break;
			
			case 1 :
				switch (ySector)
				{
					case 0 :						
						if (allowedResizeDirections.getNorth())
						{
							result = CursorType.NorthResize;							
						}
					break;
					
					case 2 :
						if (allowedResizeDirections.getSouth())
						{
							result = CursorType.SouthResize;							
						}
					break;
					
					default :
						if (itemBounds.contains(mousePosition))
						{
							result = CursorType.Move;
						}
					break;
				}
			break;
			
			case 2 :
				switch (ySector)
				{
					case 0 :
						if (allowedResizeDirections.getNorthEast())
						{
							result = CursorType.NorthEastResize;							
						}
					break;
					
					case 1 :
						if (allowedResizeDirections.getEast())
						{
							result = CursorType.EastResize;							
						}
					break;
					
					case 2 :
						if (allowedResizeDirections.getSouthEast())
						{
							result = CursorType.SouthEastResize;							
						}
					break;
					
					default :
						if (itemBounds.contains(mousePosition))
						{
							result = CursorType.Move;
						}
					break;
				}
			break;
			
			// Outside every column only containment matters, giving Move or Default.
			default :
				if (itemBounds.contains(mousePosition))
				{
					result = CursorType.Move;
				}
		}
		
		return result;
	}
	
	// mutable object
	public final static class MouseInfo
	{
		/**
		 * The current pointer position, compared against pressedPosition to get every delta.
		 */
		public Point position;
		/**
		 * One press distance per item, at the index that item's key has in the items list passed
		 * to calculateShiftInfo.
		 */
		public Point[] pressedDistances;
		/**
		 * Where the button went down; resize deltas and shift offsets are both measured from here.
		 */
		public Point pressedPosition;
		
		/**
		 * Stores the given references as they are; the argument order differs from the field
		 * order.
		 */
		public MouseInfo(Point position, Point pressedPosition, Point[] pressedDistances)
		{
			this.position = position;
			this.pressedDistances = pressedDistances;
			this.pressedPosition = pressedPosition;
		}
	}
}

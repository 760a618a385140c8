package org.lannorio.ui.faces.component;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

import org.lannorio.structure.IRectangle;
import org.lannorio.ui.faces.IViewElement;

/**
 * A view element with rectangular bounds, minimum, maximum and preferred sizes, a z index, and
 * enabled and valid flags. The base implementation clears the valid flag whenever bounds,
 * location, size, a size limit or z changes, and validate() sets it again. Changing the enabled
 * flag leaves validity untouched. getGraphics() in the base implementation comes from the parent
 * element, so it needs a parent. requestFocusInWindow() in the base returns false.
 */
public interface IUiComponent
   extends IViewElement, IRectangle
{
   /**
    * Invalidates the component.
    */
   void invalidate();


   // Getter

   /**
    * Gets whether the component is enabled.
    *
    * @return The value.
    */
   boolean isEnabled();

   /**
    * Gets whether this component is valid.
    *
    * @return The value.
    */
   boolean isValid();
   
   /**
    * Paints the component onto the specified graphic object.
    * @param g
    *        Graphics context.
    */
   void paint(Graphics g);

   /**
    * Requests the input focus for this component.
    *
    * @return Whether the request may succeed.
    */
   boolean requestFocusInWindow();

   /**
    * Validates the component.
    */
   void validate();

   /**
    * Gets the {@code Graphics} object for this component.
    *
    * @return The value.
    */
   Graphics getGraphics();

   /**
    * Gets the component's maximum size.
    *
    * @return The value.
    */
   Dimension getMaximumSize();

   /**
    * Gets the component's minimum size.
    *
    * @return The value.
    */
   Dimension getMinimumSize();

   /**
    * Gets the component's preferred size.
    *
    * @return The value.
    */
   Dimension getPreferredSize();

   /**
    * Gets the component's z index used to decide if it will be shown above
    * or underneath other components.
    *
    * @return The z index (negative and positive).
    */
   int getZ();


   // Setter

   /**
    * Sets the component's bounds.
    *
    * @param value
    *        The value.
    */
   void setBounds(Rectangle value);

   /**
    * Sets whether the component is enabled or not. If a component is enabled,
    * it can be interacted and it is rendered in a way to hint this. If a
    * component is not enabled, it cannot be interacted and it is also
    * rendered in a way to hint this.
    *
    * @param value
    *        The value.
    */
   void setEnabled
      (boolean value);

   /**
    * Sets the component's location to the given (x,y) coordinates.
    *
    * @param x
    *        The x coordinate.
    * @param y
    *        The y coordinate.
    */
   void setLocation
      (int x, int y);

   /**
    * Sets the component's location.
    *
    * @param value
    *        The location.
    */
   void setLocation
      (Point value);

   /**
    * Sets the component's maximum size.
    *
    * @param value
    *        The value.
    */
   void setMaximumSize
      (Dimension value);

   /**
    * Sets the component's minimum size.
    *
    * @param value
    *        The value.
    */
   void setMinimumSize
      (Dimension value);

   /**
    * Sets the component's preferred size.
    *
    * @param value
    *        The value.
    */
   void setPreferredSize
      (Dimension value);

   /**
    * Sets the component's size.
    *
    * @param value
    *        The value.
    */
   void setSize
      (Dimension value);

   /**
    * Sets the component's size.
    *
    * @param width
    *        The new width.
    * @param height
    *        The new height.
    */
   void setSize
      (int width,
       int height);

   /**
    * Sets the component's z index used to decide if it will be shown above
    * or underneath other components.
    *
    * @param value
    *        The z index (negative and positive).
    */
   void setZ
      (int value);
}

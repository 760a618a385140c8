package org.lannorio.ui.faces.component;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.UUID;

import org.lannorio.event.IEventListenerCollection;
import org.lannorio.event.WeakEventListenerCollection;
import org.lannorio.structure.StructureDefaults;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.IViewElement;
import org.lannorio.value.Assertions;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.Key;

/**
 * {@link UiComponent} handles component-specific tasks concerning UI
 * components. It provides a component's base implementation including base
 * logic like painting, focusing and validating but will not
 * release a complete implementation of a specific component. Instead, it
 * provides a basic implementation which may be re-implemented,
 * overwritten etc. on the next level.
 */
public class UiComponent
   implements IUiComponent
{
   // Public Constants

   /** Default color of a UI component. */
   public static final Color DEFAULT_COLOR = Color.DARK_GRAY;

   /** Default height of a UI component. */
   public static final int DEFAULT_HEIGHT = 100;

   /** Default width of a UI component. */
   public static final int DEFAULT_WIDTH = 100;

   /** Default x position of a UI component. */
   public static final int DEFAULT_X = 0;

   /** Default y position of a UI component. */
   public static final int DEFAULT_Y = 0;

   /** Default z position of a UI component. */
   public static final int DEFAULT_Z = 0;


   // Protected Variables

   /** x/y coordinates and width/height of this component. */
   protected Rectangle bounds;

   /** Event listeners for this component. */
   protected IEventListenerCollection eventListeners;

   /** Whether this component is valid. */
   protected boolean valid;


   // Private Variables

   /** Context of this component. */
   private IUIContext context;
   

   /** Whether this component is enabled. */
   private boolean enabled;

   /** Unique id of this component. */
   private String id;

   /** Unique key of this component. */
   private transient IKey key;

   /** Maximum size of this component. */
   private Dimension maximumSize;

   /** Minimum size of this component. */
   private Dimension minimumSize;

   /** Parent of this component. */
   private IViewElement parent;

   /** Preferred size of this component. */
   private Dimension preferredSize;

   /** Z position of this component. */
   private int z;


   // Public Constructors

   /**
    *
    *
    * @param context
    *        Context of this component.
    *
    * @throws IllegalArgumentException
    *         <br />• if {@code (id == null)}
    * @throws NullPointerException
    *         <br />• if {@code (context == null)}
    */
   public UiComponent
      (final IUIContext context)
      throws IllegalArgumentException
   {
      // A random UUID supplies an id that differs between components when the caller gives none.
      this(context, UUID.randomUUID().toString());
   }

   /**
    *
    *
    * @param context
    *        Context of this component.
    * @param id
    *        Unique id of this component.
    *
    * @throws IllegalArgumentException
    *         <br />• if {@code (id == null)}
    * @throws NullPointerException
    *         <br />• if {@code (context == null)}
    */
   public UiComponent
      (final IUIContext context,
       final String id)
      throws IllegalArgumentException
   {
      // Check parameters
      Assertions.assertNotNull("context", context);
      // The id must have content; this is what allows getKey() to build a key later.
      Assertions.assertHasContent("id", id);

      // Bounds start at 0,0 with a size of 100x100.
      this.bounds = new Rectangle(DEFAULT_X, DEFAULT_Y, DEFAULT_WIDTH, DEFAULT_HEIGHT);
      this.context = context;
      this.enabled = true;
      this.eventListeners = new WeakEventListenerCollection();
      this.id = id;
      // The key is created lazily by getKey() from the runtime class and the id.
      this.key = null;
      // These calculate methods are overridable and run inside the constructor. A subclass
      // override therefore runs before the subclass's own fields are initialized, and must not
      // depend on them.
      this.maximumSize = calculateMaximumSize();
      this.minimumSize = calculateMinimumSize();
      this.parent = null;
      this.preferredSize = calculatePreferredSize();
      // A new component stays invalid until validate() is called.
      this.valid = false;
      this.z = DEFAULT_Z;
   }


   // Protected Methods

   /**
    * Calculates the maximum size for this UI component that's being shown when
    * there is enough space (larger sizes for larger windows etc.).
    *
    * @return The value, never {@code null}.
    */
   protected Dimension calculateMaximumSize()
   {
      return StructureDefaults.maxDimension();
   }

   /**
    * Calculates the minimum size for this UI component that's at least
    * required to show it within its purpose (smaller sizes for smaller windows etc.).
    *
    * @return The value, never {@code null}.
    */
   protected Dimension calculateMinimumSize()
   {
      return StructureDefaults.emptyDimension();
   }

   /**
    * Calculates the preferred size for this UI component that's suitable for
    * showing it properly everywhere at default resolution etc.
    *
    * @return The value, never {@code null}.
    */
   protected Dimension calculatePreferredSize()
   {
      return new Dimension(DEFAULT_WIDTH, DEFAULT_HEIGHT);
   }


   // Public Methods

   /**
    * Disposes the component; nothing to release here.
    */
   @Override
   public void dispose()
   {
   }

   /**
    * {@inheritDoc}
    *
    * <br />• {@code UiComponent#hasKey()} always returns
    * {@code true}.
    *
    * @return {@inheritDoc}
    */
   @Override
   public final boolean hasKey()
   {
      // Final, so subclasses cannot opt out of having a key.
      return true;
   }

   /**
    * {@inheritDoc}
    *
    * @return {@inheritDoc}
    */
   @Override
   public final boolean hasParentElement()
   {
      if (this.parent != null)
      {
         return true;
      }

      return false;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public void invalidate()
   {
      // Only clears the flag; no layout or repaint is triggered here.
      this.valid = false;
   }

   /**
    * {@inheritDoc}
    *
    * @return {@inheritDoc}
    */
   @Override
   public final boolean isEnabled()
   {
      return this.enabled;
   }

   /**
    * Gets whether this component is valid.
    *
    * @return The value.
    */
   @Override
   public final boolean isValid()
   {
      return this.valid;
   }

   /**
    * {@inheritDoc}
    *
    * @param g
    *        {@inheritDoc}
    * @throws NullPointerException
    *         <br />• {@inheritDoc}
    */
   @Override
   public void paint
      (final Graphics g)
   {
      paintComponent(g);
   }

   /**
    * Paints the component's background.
    *
    * @param g
    *        Graphics context.
    * @throws NullPointerException
    *         <br />• if {@code (g == null)}
    */
   protected void paintComponent
      (final Graphics g)
   {
      // Paint the view's background
      g.setColor(DEFAULT_COLOR);
      // Fills the whole bounds rectangle at bounds.x/bounds.y, in the coordinate space of g.
      g.fillRect(this.bounds.x, this.bounds.y, this.bounds.width, this.bounds.height);
   }

   /**
    * {@inheritDoc}
    *
    * @param parent
    *        {@inheritDoc}
    *
    * @throws IllegalArgumentException
    *         <br />• {@inheritDoc}
    */
   @Override
   public final void registerAsChild
      (final IViewElement parent)
      throws IllegalArgumentException
   {
      // Replaces any previous parent; the previous parent is not told about it here.
      this.parent = parent;
   }

   /**
    * The base component cannot take focus; subclasses that can must override this.
    */
   @Override
   public boolean requestFocusInWindow()
   {
      return false;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public final void unregisterAsChild()
   {
      this.parent = null;
   }

   /**
    * Validates the component.
    */
   @Override
   public void validate()
   {
      this.valid = true;
   }


   // Getter

   /**
    * {@inheritDoc}
    *
    * @return {@inheritDoc}
    */
   @Override
   public final Rectangle getBounds()
   {
      // Returns the internal Rectangle rather than a copy. Changing it directly does not clear the
      // valid flag.
      return this.bounds;
   }

   /**
    * Get the context of this component.
    *
    * @return The context, never {@code null}.
    */
   public final IUIContext getContext()
   {
      return this.context;
   }

   /**
    * {@inheritDoc}
    *
    * @return {@inheritDoc}
    */
   @Override
   public final IEventListenerCollection getEventListeners()
   {
      return this.eventListeners;
   }

   /**
    * Gets the {@code Graphics} object of the parent component.
    *
    * @return The {@code Graphics} object of the parent.
    */
   @Override
   public final Graphics getGraphics()
   {
      // Needs a parent that is an IUiComponent. With no parent this throws NullPointerException;
      // with another kind of parent it throws ClassCastException.
      return ((IUiComponent) this.parent).getGraphics();
   }

   /**
    * {@inheritDoc}
    *
    * @return {@inheritDoc}
    */
   @Override
   public final int getHeight()
   {
      return this.bounds.height;
   }

   /**
    * {@inheritDoc}
    *
    * @return {@inheritDoc}
    */
   @Override
   public final String getId()
   {
      return this.id;
   }

   /**
    * Gets the component's unique key (cached). This method automatically
    * creates a key for the element if none exists.
    *
    * @return The value, possibly {@code null} (if {@link #id} is {@code null}).
    */
   @Override
   public final IKey getKey()
   {
      if ((this.key == null) && (this.id != null))
      {
         // The key is cached until setId() clears it.
         this.key = new Key<>(this.getClass(), this.id);
      }

      return this.key;
   }

   /**
    * {@inheritDoc}
    *
    * @return {@inheritDoc}
    */
   @Override
   public final Point getLocation()
   {
      // Rectangle.getLocation() returns a new Point, so callers cannot move the component through
      // it.
      return this.bounds.getLocation();
   }

   /**
    *
    *
    * @return The value.
    */
   @Override
   public final Dimension getMaximumSize()
   {
      // The size getters return the stored Dimension objects. Changing them in place does not
      // clear the valid flag.
      return this.maximumSize;
   }

   /**
    *
    *
    * @return The value.
    */
   @Override
   public final Dimension getMinimumSize()
   {
      return this.minimumSize;
   }

   /**
    * Gets the parent element of this element, possibly {@code null}.
    *
    * @return The parent element, possibly {@code null}.
    */
   @Override
   public final IViewElement getParentElement()
   {
      return this.parent;
   }

   /**
    *
    *
    * @return The value.
    */
   @Override
   public final Dimension getPreferredSize()
   {
      return this.preferredSize;
   }

   /**
    * {@inheritDoc}
    *
    * @return {@inheritDoc}
    */
   @Override
   public final Dimension getSize()
   {
      return this.bounds.getSize();
   }


   /**
    * {@inheritDoc}
    *
    * @return {@inheritDoc}
    */
   @Override
   public final int getWidth()
   {
      return this.bounds.width;
   }

   /**
    * Gets the x position of the component.
    *
    * @return The x position.
    */
   @Override
   public final int getX()
   {
      return this.bounds.x;
   }

   /**
    * Gets the y position of the component.
    *
    * @return The y position.
    */
   @Override
   public final int getY()
   {
      return this.bounds.y;
   }

   /**
    * @return The value.
    */
   @Override
   public final int getZ()
   {
      return this.z;
   }


   // Setter

   /**
    * @param value
    *        The value.
    */
   @Override
   public final void setBounds
      (final Rectangle value)
   {
      // Stored as given, not copied. Every geometry change clears the valid flag.
      this.bounds = value;
      this.valid = false;
   }

   /**
    * @param value
    *        The value.
    */
   @Override
   public final void setEnabled
      (final boolean value)
   {
      // Unlike the geometry setters, this does not invalidate the component.
      this.enabled = value;
   }

   /**
    * @param x
    *        The x coordinate.
    * @param y
    *        The y coordinate.
    */
   @Override
   public final void setLocation
      (final int x, final int y)
   {
      // Moves the existing bounds rectangle in place, which is also the object getBounds() hands
      // out.
      this.bounds.setLocation(x, y);
      this.valid = false;
   }

   /**
    * @param value
    *        The location.
    */
   @Override
   public final void setLocation
      (final Point value)
   {
      this.bounds.setLocation(value);
      this.valid = false;
   }

   /**
    * @param value
    *        The maximum size.
    *
    * @throws NullPointerException
    *         <br />• if {@code (value == null)}
    */
   @Override
   public final void setMaximumSize
      (final Dimension value)
   {
      // Null is rejected, so the size getters never return null.
      Assertions.assertNotNull("value", value);

      this.maximumSize = value;
      this.valid = false;
   }

   /**
    * @param value
    *        The minimum size.
    *
    * @throws NullPointerException
    *         <br />• if {@code (value == null)}
    */
   @Override
   public final void setMinimumSize
      (final Dimension value)
   {
      Assertions.assertNotNull("value", value);

      this.minimumSize = value;
      this.valid = false;
   }
   
   /**
    * Sets the id and resets the cached key.
    *
    * @param value
    *        The value.
    */
   @Override
   public final void setId
      (final String value)
   {
      
      this.id = value;
      // Clears the cached key so the next getKey() rebuilds it from the new id.
      this.key = null;
   }
   
   /**
    * @param value
    *        The value.
    *
    * @throws NullPointerException
    *         <br />• if {@code (value == null)}
    */
   @Override
   public final void setPreferredSize
      (final Dimension value)
   {
      Assertions.assertNotNull("value", value);

      this.preferredSize = value;
      this.valid = false;
   }


   /**
    * @param value
    *        The new size.
    */
   @Override
   public final void setSize
      (final Dimension value)
   {
      // Resizes the existing bounds rectangle in place.
      this.bounds.setSize(value);
      this.valid = false;
   }
   /**
    * @param width
    *        The new width.
    * @param height
    *        The new height.
    */
   @Override
   public final void setSize
      (final int width,
       final int height)
   {
      this.bounds.setSize(width, height);
      this.valid = false;
   }

   /**
    * @param value
    *        The value.
    */
   @Override
   public final void setZ
      (final int value)
   {
      // A z change also invalidates, because it affects stacking.
      this.z = value;
      this.valid = false;
   }

}

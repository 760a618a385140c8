package org.lannorio.ui.swing.faces.control.controls.icon;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.KeyEvent;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

import org.lannorio.app.context.IContext;
import org.lannorio.app.context.IContextProvider;
import org.lannorio.event.IEventListenerCollection;
import org.lannorio.event.WeakEventListenerCollection;
import org.lannorio.image.ImageResource;
import org.lannorio.image.MissingResourceException;
import org.lannorio.image.SizeMode;
import org.lannorio.image.icon.IconSize;
import org.lannorio.string.StringUtilities;
import org.lannorio.ui.faces.FacesUtilities;
import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.control.controls.icon.IIcon;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.menu.menuelements.contextmenu.ContextMenu;
import org.lannorio.ui.swing.app.client.context.ISwingContext;
import org.lannorio.ui.swing.faces.control.SwingControlUtilities;
import org.lannorio.value.Assertions;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.Key;

/**
 * 
 * A control for an icon.
 * 
 */
public final class SwingIcon extends JComponent implements IContextProvider, IIcon
{
	/**
	 * Holds an ImageIcon loaded from an ImageResource at the current IconSize and paints it
	 * itself. The layout size comes from the IconSize rather than from the loaded icon, and the
	 * component name also serves as the control id.
	 */
	private static final long serialVersionUID = 1L;
	
	// ---------------------------------------------------------------------
	// Section - Fields
	// ---------------------------------------------------------------------
	
	/**
	 * A menu featuring menu items for the icon control.
	 */
	private ContextMenu contextMenu;
	
	/**
	 * The controller that is used to handle user input.
	 */
	private IController controller;
	
	/**
	 * The listeners that have been added to this component.
	 */
	private IEventListenerCollection eventListeners;
	
	/**
	 * The current icon.
	 */
	private ImageIcon icon;
	
	/**
	 * The icon to be displayed.
	 */
	private ImageResource iconResource;
	
	/**
	 * The size of the icon.
	 */
	private IconSize iconSize;
	
	/**
	 * The key of the Swing icon.
	 */
	private transient IKey key;
	
	/**
	 * The parent of this element.
	 */
	private IViewElement parent;
	
	/**
	 * The size mode of this component.
	 */
	private SizeMode sizeMode;
	
	// ---------------------------------------------------------------------
	// Section - Constructors
	// ---------------------------------------------------------------------
	
	/**
	 * Initializes a new instance of the {@link SwingIcon} class.
	 * 
	 * @param controller
	 *            The controller that is used to handle user input.
	 * @throws IllegalArgumentException
	 *             Thrown if <code>controller</code> is null.
	 */
	public SwingIcon(final IController controller) throws IllegalArgumentException
	{
		// The controller is checked first because getContext and key activation both go through
		// it.
		Assertions.assertNotNull("controller", controller);
		
		this.controller = controller;
		
		initAttributes();
	}
	
	// ---------------------------------------------------------------------
	// Section - Methods
	// ---------------------------------------------------------------------
	
	/*
	 * (non-Javadoc)
	 * @see org.lannorio.ui.faces.control.controls.icon.IIcon#consumeKey(java.awt.event.KeyEvent)
	 */
	@Override
	public void consumeKey(final KeyEvent event)
	{
	}
	
	/**
	 * Activates the key attached to this control without any modifiers.
	 * 
	 * @param keyCode
	 *            A key code that specifies the key to activate. See the
	 *            {@link KeyEvent} class for a set of key code constants.
	 */
	@Override
	public void activateKey(final int keyCode)
	{
		activateKey(keyCode, 0);
	}
	
	/**
	 * Activates the key attached to this control with the specified modifiers.
	 * 
	 * @param keyCode
	 *            The key code representing the key to activate.
	 * @param modifiers
	 *            The modifiers constant describing the modifiers to use when activating the key.
	 */
	@Override
	public void activateKey(final int keyCode, final int modifiers)
	{
		// getContext casts the controller's context to ISwingContext, so a controller with any
		// other context type fails here with a ClassCastException.
		SwingControlUtilities.activateKeyExpress(getContext(), this, keyCode, modifiers);
	}
	
	/*
	 * (non-Javadoc)
	 * @see org.lannorio.ui.faces.control.controls.icon.IIcon#dispose()
	 */
	@Override
	public void dispose()
	{
		
	}
	
	/**
	 * Returns <code>true</code> if this icon has a context menu, <code>false</code> otherwise.
	 * 
	 * @return <code>true</code> if this icon has a context menu, <code>false</code> otherwise.
	 */
	@Override
	public boolean hasContextMenu()
	{
		if (contextMenu != null)
		{
			return true;
		}
		
		return false;
	}
	
	/**
	 * Returns <code>true</code> if this icon has a key, <code>false</code> otherwise.
	 * 
	 * @return <code>true</code> if this icon has a key, <code>false</code> otherwise.
	 */
	@Override
	public boolean hasKey()
	{
		// getKey builds the key lazily, so this stays false as long as the name has no content.
		if (getKey() != null)
		{
			return true;
		}
		
		return false;
	}
	
	/**
	 * Returns <code>true</code> if this icon has a parent element, <code>false</code> otherwise.
	 * 
	 * @return <code>true</code> if this icon has a parent element, <code>false</code> otherwise.
	 */
	@Override
	public boolean hasParentElement()
	{
		if (parent != null)
		{
			return true;
		}
		
		return false;
	}
	
	/**
	 * Initializes the attributes of this {@link SwingIcon} instance.
	 */
	private void initAttributes()
	{
		contextMenu = null;
		eventListeners = new WeakEventListenerCollection();
		icon = null;
		iconResource = null;
		iconSize = IconSize.DEFAULT_ICON_SIZE;
		key = null;
		parent = null;
		sizeMode = SizeMode.Normal;
	}
	
	/**
	 * Initializes the event processors.
	 * 
	 * @param controller
	 *            The controller whose event processors to initialize with.
	 */
	protected void initEventProcessors(final IController controller)
	{
	}
	
	/*
	 * (non-Javadoc)
	 * @see org.lannorio.ui.faces.control.controls.icon.IIcon#isViewable()
	 */
	@Override
	public boolean isViewable()
	{
		return isVisible();
	}
	
	/*
	 * (non-Javadoc)
	 * @see javax.swing.JComponent#paint(java.awt.Graphics)
	 */
	@Override
	public void paint(final Graphics g)
	{
		// This replaces JComponent painting entirely: super.paint is never called, so this control
		// paints no border and no children.
		if (icon == null)
		{
			// The placeholder, a white box with a red cross, is drawn only when the component is
			// opaque. A transparent icon with no image paints nothing at all.
			if (isOpaque())
			{
				// The previous color is restored afterwards so later painting with the same
				// Graphics is not left red.
				final Color prevColor = g.getColor();
				
				g.setColor(Color.WHITE);
				g.fillRect(0, 0, getWidth(), getHeight());
				
				g.setColor(Color.RED);
				g.drawLine(0, 0, getWidth(), getHeight());
				g.drawLine(0, getHeight(), getWidth(), 0);
				
				g.setColor(prevColor);
			}
		}
		else
		{
			switch (sizeMode)
			{
				case CenterImage:
					
					// Splits the spare space evenly: a 100x60 control with a 40x40 icon draws the
					// icon at (30, 10). An icon larger than the control gets a negative offset and
					// is cropped evenly on both sides.
					icon.paintIcon(this, g, (getWidth() - icon.getIconWidth()) / 2,
						(getHeight() - icon.getIconHeight()) / 2);
					break;
				
				case Normal:
					
					icon.paintIcon(this, g, 0, 0);
					break;
				
				// Every mode other than CenterImage draws at the top left corner, the same as
				// Normal.
				default:
					
					icon.paintIcon(this, g, 0, 0);
					break;
			}
		}
	}
	
	/*
	 * (non-Javadoc)
	 * @see org.lannorio.ui.faces.control.controls.icon.IIcon#refreshInfo()
	 */
	@Override
	public void refreshInfo()
	{
		repaint();
	}
	
	/*
	 * (non-Javadoc)
	 * @see org.lannorio.ui.faces.IViewElement#registerAsChild(org.lannorio.ui.faces.IViewElement)
	 */
	@Override
	public void registerAsChild(final IViewElement parent) throws IllegalArgumentException
	{
		Assertions.assertNotNull("parent", parent);
		
		this.parent = parent;
	}
	
	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString()
	{
		return FacesUtilities.toString(this);
	}
	
	/*
	 * (non-Javadoc)
	 * @see org.lannorio.ui.faces.IViewElement#unregisterAsChild()
	 */
	@Override
	public void unregisterAsChild()
	{
		parent = null;
	}
	
	// ---------------------------------------------------------------------
	// Section - Properties
	// ---------------------------------------------------------------------
	
	/*
	 * (non-Javadoc)
	 * @see org.lannorio.app.context.IContextProvider#getContext()
	 */
	@Override
	public ISwingContext getContext()
	{
		// Throws ClassCastException if the controller's context is not an ISwingContext.
		return (ISwingContext)controller.getContext();
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public ContextMenu getContextMenu()
	{
		return contextMenu;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getControlTip()
	{
		return getToolTipText();
	}
	
	/*
	 * (non-Javadoc)
	 * @see org.lannorio.ui.faces.control.controls.icon.IIcon#getEventListeners()
	 */
	@Override
	public IEventListenerCollection getEventListeners()
	{
		return eventListeners;
	}
	
	/**
	 * {@inheritDoc}<br>
	 * <br>
	 * Also see documentation of the method this method is overriding.
	 */
	@Override
	public String getId()
	{
		return getName();
	}
	
	/*
	 * (non-Javadoc)
	 * @see org.lannorio.ui.faces.control.controls.icon.IIcon#getIconSize()
	 */
	@Override
	public IconSize getIconSize()
	{
		return iconSize;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public IKey getKey()
	{
		// The key is cached after first use and is transient, so it is rebuilt from the name after
		// deserialization. It stays null while the name has no content.
		if (key == null)
		{
			final String name = getName();
			
			if (StringUtilities.hasContent(name))
			{
				key = new Key<>(getClass(), name);
			}
		}
		
		return key;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public Dimension getMinimumSize()
	{
		// Minimum and preferred size both come from iconSize, so the control reserves the icon
		// size even when no icon is loaded.
		return iconSize.getSize();
	}
	
	/*
	 * (non-Javadoc)
	 * @see org.lannorio.ui.faces.IViewElement#getParentElement()
	 */
	@Override
	public IViewElement getParentElement()
	{
		return parent;
	}
	
	/*
	 * (non-Javadoc)
	 * @see javax.swing.JComponent#getPreferredSize()
	 */
	@Override
	public Dimension getPreferredSize()
	{
		return iconSize.getSize();
	}
	
	/*
	 * (non-Javadoc)
	 * @see org.lannorio.ui.faces.control.controls.icon.IIcon#getValue()
	 */
	@Override
	public ImageResource getValue()
	{
		return iconResource;
	}
	
	/*
	 * (non-Javadoc)
	 * @see org.lannorio.ui.faces.control.controls.icon.IIcon#getSizeMode()
	 */
	@Override
	public SizeMode getSizeMode()
	{
		return sizeMode;
	}
	
	/*
	 * (non-Javadoc)
	 * @see org.lannorio.ui.faces.control.controls.icon.IIcon#getZ()
	 */
	@Override
	public int getZ()
	{
		// The Z order is the index in the AWT parent container, not in the view element parent.
		final Container parent = getParent();
		
		if (parent == null)
		{
			// Without an AWT parent 0 is returned, the same value as the front-most position, so
			// callers cannot tell the two cases apart.
			return 0;
		}
		
		return parent.getComponentZOrder(this);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setContextMenu(final ContextMenu value)
	{
		// This compares by reference, so setting the same menu again fires no event.
		if (contextMenu != value)
		{
			final Object oldValue = contextMenu;
			contextMenu = value;
			firePropertyChange("contextMenu", oldValue, value);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setControlTip(final String value)
	{
		final String oldValue = getToolTipText();
		
		// The comparison is null-aware, so clearing an already empty tip fires nothing.
		if (!ValueUtilities.areEqual(oldValue, value))
		{
			setToolTipText(value);
			firePropertyChange("controlTip", oldValue, value);
		}
	}
	
	/**
	 * {@inheritDoc}<br>
	 * <br>
	 * Also see documentation of the method this method is overriding.
	 */
	@Override
	public void setId(final String value) throws IllegalArgumentException
	{
		// Null or empty ids are rejected. Because setName delegates here, setName throws for them
		// too.
		Assertions.assertHasContent("value", value);
		
		// super.setName is called directly because this class's setName calls back into setId.
		super.setName(value);
		
		// Drops the cached key so the next getKey builds it from the new name.
		key = null;
		initEventProcessors(controller);
	}
	
	/*
	 * (non-Javadoc)
	 * @see org.lannorio.ui.faces.control.controls.icon.IIcon#setIconSize(org.lannorio.image.icon.IconSize)
	 */
	@Override
	public void setIconSize(final IconSize value) throws IllegalArgumentException
	{
		Assertions.assertNotNull("value", value);
		
		// Reference comparison; the change is repainted before listeners are notified.
		if (iconSize != value)
		{
			final Object oldValue = iconSize;
			iconSize = value;
			repaint();
			firePropertyChange("iconSize", oldValue, value);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setSizeMode(final SizeMode value) throws IllegalArgumentException
	{
		Assertions.assertNotNull("value", value);
		
		if (sizeMode != value)
		{
			final SizeMode oldValue = sizeMode;
			sizeMode = value;
			repaint();
			firePropertyChange("sizeMode", oldValue, value);
		}
	}
	
	/*
	 * (non-Javadoc)
	 * @see javax.swing.JComponent#setName(java.lang.String)
	 */
	@Override
	public void setName(final String value)
	{
		// Routes through setId so every name change is validated and resets the key.
		setId(value);
	}
	
	/*
	 * (non-Javadoc)
	 * @see org.lannorio.ui.faces.control.controls.icon.IIcon#setValue(java.lang.Object)
	 */
	@Override
	public void setValue(final Object value)
	{
		// An equal resource skips reloading. A non-null value that is not an ImageResource fails
		// the cast below before any field changes.
		if (!ValueUtilities.areEqual(iconResource, value))
		{
			final IContext context = getContext();
			final Object oldValue = iconResource;
			iconResource = (ImageResource)value;
			
			try
			{
				// The icon is loaded at the iconSize in effect at this call.
				icon = context.getResourcesContext().loadIcon(iconResource, iconSize);
			}
			catch (final MissingResourceException exception)
			{
				// A missing resource is not thrown to the caller. Instead the icon is cleared so
				// the placeholder shows, a warning is reported, and the new value is still stored
				// and announced.
				icon = null;
				context.getNotificationHandler().warn(this, exception);
			}
			
			repaint();
			firePropertyChange("value", oldValue, value);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setViewable(final boolean value)
	{
		setVisible(value);
	}
	
	/*
	 * (non-Javadoc)
	 * @see org.lannorio.ui.faces.control.controls.icon.IIcon#setZ(int)
	 */
	@Override
	public void setZ(final int value)
	{
		final Container parent = getParent();
		
		// Without an AWT parent the requested order is silently dropped.
		if (parent != null)
		{
			// setComponentZOrder throws IllegalArgumentException when the index is outside the
			// parent's component range.
			parent.setComponentZOrder(this, value);
		}
	}
}

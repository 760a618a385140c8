/*
 * A Swing component that shows one entity picked by a key. setValue stores the key and, when an
 * entities provider is set, loads the entity lazily through it. setEntitiesProvider repeats that
 * lookup for a key already set, so the two setters may be called in either order. After a load, a
 * renderer for the entity's class is taken from the UI context, and paintComponent and the size
 * methods use it, falling back to plain text or Swing defaults. Every context lookup goes through
 * the controller given at construction.
 */
package org.lannorio.ui.swing.faces.control.controls.entitylink;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.io.IOException;

import javax.swing.JComponent;

import org.lannorio.app.context.IContextProvider;
import org.lannorio.event.IEventListenerCollection;
import org.lannorio.event.WeakEventListenerCollection;
import org.lannorio.interaction.notification.NotificationScope;
import org.lannorio.interaction.renderer.IStatelessRenderer;
import org.lannorio.model.IEntity;
import org.lannorio.model.entity.source.FetchType;
import org.lannorio.model.modelobject.source.IModelObjectsProvider;
import org.lannorio.string.StringUtilities;
import org.lannorio.structure.ContentAlignment;
import org.lannorio.ui.faces.FacesUtilities;
import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.control.controls.entitylink.IEntityLink;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.menu.menuelements.contextmenu.ContextMenu;
import org.lannorio.ui.renderer.IStatelessGuiRenderer;
import org.lannorio.ui.swing.app.client.context.ISwingContext;
import org.lannorio.ui.swing.faces.control.SwingControlUtilities;
import org.lannorio.value.Assertions;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.Key;
import org.lannorio.value.key.KeyUtilities;

public final class SwingEntityLink extends JComponent
	implements IContextProvider, IEntityLink
{
	/** Type signature for serialization process. */
	private static final long serialVersionUID = 1L;
	
	private ContextMenu contextMenu;
	private IController controller;
	/**
	 * Entity loaded for the current key; null at start, after setValue(null), and after a failed
	 * lookup.
	 */
	private IEntity entity;
	private IModelObjectsProvider<IKey, ?> entitiesProvider;
	private IEventListenerCollection eventListeners;
	/**
	 * Current value of the link; the identity key from getKey is separate and is built from the
	 * component name.
	 */
	private IKey key;
	private IViewElement parent;
	/**
	 * Renderer matched to the loaded entity's class; it stays null until an entity loads and is
	 * kept after later failed lookups.
	 */
	private IStatelessRenderer renderer;
	
	/**
	 * Constructor.<br><br>
	 * 
	 * @param controller  {@link #controller Controller}
	 * for this {@link IEntityLink}.<br><br>
	 * 
	 * @throws IllegalArgumentException  If the specified {@link #controller
	 * controller} given is {@code null}.<br><br>
	 * 
	 * @see #initAttributes
	 */
	public SwingEntityLink(IController controller) throws IllegalArgumentException {
		// The controller is checked first because getContext, and so every notification and
		// renderer lookup, goes through it.
		Assertions.assertNotNull("controller", controller);
		
		this.controller = controller;
		
		initAttributes();
	}
	
	@Override
	public void consumeKey(KeyEvent keyEvent) {
		
	}
	
	@Override
	public void activateKey(int keyCode)
	{
		// Modifiers of 0 mean no modifier keys are held.
		activateKey(keyCode, 0);
	}
	
	@Override
	public void activateKey(int keyCode, int modifiers)
	{
		SwingControlUtilities.activateKeyExpress(getContext(), this, keyCode, modifiers);
	}

	@Override
	public Throwable checkDisplayedValue()
	{
		return null;
	}
	
	@Override
	public void dispose()
	{
		
	}
	
	@Override
	public boolean hasContextMenu()
	{
		if (contextMenu != null) return true;
		else return false;
	}
	
	@Override
	public boolean hasKey()
	{
		// Only a name with text counts as a key, which decides whether getKey builds a Key or
		// returns null.
		return StringUtilities.hasContent(getName());
	}
	
	@Override
	public boolean hasParentElement()
	{
		if (parent != null) return true;
		else return false;
	}
	
	protected void initAttributes()
	{
		contextMenu = null;
		entity = null;
		eventListeners = new WeakEventListenerCollection();
		key = null;
		parent = null;
		renderer = null;
	}
	
	@Override
	public boolean isDirectModificationActivated()
	{
		return false;
	}
	
	@Override
	public boolean isViewable()
	{
		return isVisible();
	}
	
	@Override
	public void paintComponent(Graphics graphics)
	{
		// Custom painting needs both a renderer and an entity; otherwise Swing's default painting
		// runs.
		if (renderer != null && entity != null)
		{
			if (!(renderer instanceof IStatelessGuiRenderer))
			{
				// Plain text renderers draw at x 0 with the baseline at the font ascent, so the
				// text's top meets the top edge; with an ascent of 12 the baseline sits at y 12.
				graphics.drawString(renderer.toText(entity), 0, graphics.getFontMetrics().getAscent());
			}
			else
			{
				((IStatelessGuiRenderer)renderer).render(
					graphics,
					entity,
					new Rectangle(getSize()),
					ContentAlignment.MiddleLeft);
			}
		}
		else super.paintComponent(graphics);
	}
	
	@Override
	public void registerAsChild(IViewElement parent)
	{
		Assertions.assertNotNull("parent", parent);
		
		this.parent = parent;
	}
	
	@Override
	public String toString()
	{
		return FacesUtilities.toString(this);
	}

	@Override
	public void unregisterAsChild()
	{
		parent = null;
	}

	@Override
	public ISwingContext getContext()
	{
		// The cast requires the controller's context to be a Swing context; any other kind raises
		// ClassCastException.
		return (ISwingContext)controller.getContext();
	}
	
	@Override
	public ContextMenu getContextMenu()
	{
		return contextMenu;
	}
	
	@Override
	public String getControlTip()
	{
		return getToolTipText();
	}
	
	@Override
	public IModelObjectsProvider<IKey, ?> getEntitiesProvider()
	{
		return entitiesProvider;
	}
	
	@Override
	public IEventListenerCollection getEventListeners()
	{
		return eventListeners;
	}
	
	@Override
	public String getId()
	{
		return getName();
	}
	
	@Override
	public IKey getKey()
	{
		// The key is built from the component name; an unnamed link has none.
		return hasKey() ? new Key<>(getClass(), getName()) : null;
	}
	
	@Override
	public Dimension getMinimumSize()
	{
		Dimension result;
		
		// Only a GUI renderer reports a size, and its preferred size serves as both the minimum
		// and the preferred size.
		if (renderer != null && entity != null)
		{
			if (!(renderer instanceof IStatelessGuiRenderer)) result = super.getMinimumSize();
			else result = ((IStatelessGuiRenderer)renderer).getPreferredSize(entity);
		}
		else result = super.getMinimumSize();
		
		return result;
	}

	@Override
	public IViewElement getParentElement()
	{
		return parent;
	}
	
	@Override
	public Dimension getPreferredSize()
	{
		Dimension result;
		
		if (renderer != null && entity != null)
		{
			if (!(renderer instanceof IStatelessGuiRenderer)) result = super.getPreferredSize();
			else result = ((IStatelessGuiRenderer)renderer).getPreferredSize(entity);
		}
		else result = super.getPreferredSize();
		
		return result;
	}
	
	@Override
	public IKey getValue()
	{
		return key;
	}
	
	@Override
	public Class<?> getValueType()
	{
		return IKey.class;
	}
	
	@Override
	public int getZ()
	{
		// The z order is the index in the AWT parent, where 0 is painted on top; with no parent 0
		// is returned.
		Container tempParent = getParent();
		if (tempParent == null) return 0;
		else return tempParent.getComponentZOrder(this);
	}

	@Override
	public void setContextMenu(ContextMenu value)
	{
		// Change is detected by identity, so an equal but distinct menu still fires a property
		// change.
		if (contextMenu != value)
		{
			Object tempOldValue = contextMenu;
			contextMenu = value;
			
			firePropertyChange(
				"contextMenu",
				tempOldValue,
				value);
		}
	}
	
	@Override
	public void setControlTip(String value)
	{
		String tempOldValue = getToolTipText();
		
		// Tooltip text is compared by value, so setting the same text twice fires no event.
		if (!ValueUtilities.areEqual(tempOldValue, value))
		{
			setToolTipText(value);
			
			firePropertyChange(
				"controlTip",
				tempOldValue,
				value);
		}
	}

	@Override
	public void setEntitiesProvider(IModelObjectsProvider<IKey, ?> value)
	{
		if (entitiesProvider != value)
		{
			entitiesProvider = value;
			
			// The lookup runs only when a key is already set; with no key the entity and renderer
			// are left as they are.
			if (entitiesProvider != null && key != null)
			{
				try
				{
					// The lazy fetch type is passed to the provider, and the cast means the
					// provider must return entities.
					entity = (IEntity)entitiesProvider.select(key, FetchType.Lazy);
				}
				catch (IOException exception)
				{
					entity = null;
					
					// A failed lookup is sent as a warning to the global log instead of being
					// thrown, and the link paints nothing.
					getContext().getNotificationHandler().warnExc(
						this,
						exception,
						NotificationScope.GLOBAL_LOG,
						true);
				}
				
				if (entity != null)
				{
					// The renderer is fetched again only when none exists or its type is not the
					// entity's exact runtime class; a subclass does not count as a match.
					if (renderer == null)
					{
						renderer = getContext().getUIContext().getRenderer(entity.getClass());
					}
					else if (renderer.getType() != entity.getClass())
					{
						renderer = getContext().getUIContext().getRenderer(entity.getClass());
					}
				}
				
				repaint();
			}
		}
	}
	
	@Override
	public void setId(String value) throws IllegalArgumentException
	{
		setName(value);
	}
	
	@Override
	public void setName(String value)
	{
		// A name must have content, so once any name is set hasKey stays true.
		Assertions.assertHasContent("value", value);
		
		super.setName(value);
	}

	@Override
	public void setValue(Object value)
	{
		// The cast runs before the null check, so a value that is not a key fails here; an equal
		// key skips every step, repaint included.
		if (!KeyUtilities.areEqual(key, (IKey)value))
		{
			if (value == null)
			{
				entity = null;
				key = null;
			}
			else
			{
				key = (IKey)value;
				
				if (entitiesProvider != null)
				{
					try
					{
						entity = (IEntity)entitiesProvider.select((IKey)value, FetchType.Lazy);
					}
					catch (IOException exception)
					{
						entity = null;
						
						getContext().getNotificationHandler().warnExc(
							this,
							exception,
							NotificationScope.GLOBAL_LOG,
							true);
					}
				}
				else
				{
					// Without a provider the key is stored but no entity, so the link paints
					// nothing until setEntitiesProvider is called.
					entity = null;
				}
				
				if (entity != null)
				{
					if (renderer == null)
					{
						renderer = getContext().getUIContext().getRenderer(entity.getClass());
					}
					else if (renderer.getType() != entity.getClass())
					{
						renderer = getContext().getUIContext().getRenderer(entity.getClass());
					}
				}
			}

			repaint();
		}
	}
	
	@Override
	public void setViewable(boolean value)
	{
		setVisible(value);
	}
	
	@Override
	public void setZ(int value)
	{
		Container tempParent = getParent();
		// A new z order is ignored while the component has no parent.
		if (tempParent != null) tempParent.setComponentZOrder(this, value);
	}
}

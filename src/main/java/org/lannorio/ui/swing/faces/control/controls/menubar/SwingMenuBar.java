package org.lannorio.ui.swing.faces.control.controls.menubar;

import java.awt.Container;
import java.awt.event.KeyEvent;

import javax.swing.JMenu;
import javax.swing.JMenuBar;

import org.lannorio.app.context.IContextProvider;
import org.lannorio.event.IEventListenerCollection;
import org.lannorio.event.WeakEventListenerCollection;
import org.lannorio.string.StringUtilities;
import org.lannorio.ui.faces.FacesUtilities;
import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.control.controls.menubar.IMenuBar;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.menu.menuelements.contextmenu.ContextMenu;
import org.lannorio.ui.faces.menu.menuelements.menu.Menu;
import org.lannorio.ui.swing.app.client.context.ISwingContext;
import org.lannorio.ui.swing.faces.action.SwingActionUtilities;
import org.lannorio.ui.swing.faces.control.SwingControlUtilities;
import org.lannorio.value.Assertions;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.Key;

/**
 * A class implementing the menu bar for Swing client applications.
 */
public final class SwingMenuBar
	extends JMenuBar
	implements IMenuBar, IContextProvider
{
	private static final long serialVersionUID = 1L;

	/**
	 * Initializes a new instance of the {@link SwingMenuBar} class.
	 * @param controller the controller for this viewelement.
	 * @throws IllegalArgumentException if the {@code controller} is {@code null}.
	 */
	public SwingMenuBar(IController controller)
		throws IllegalArgumentException
	{
		super();

		// Checked before storing because getContext casts through this controller without a null
		// check.
		Assertions.assertNotNull("controller", controller);
		this.controller = controller;
		// Starts with no key and an empty weak listener collection. getKey builds the key later,
		// once a name exists.
		initAttributes();
	}

	/**
	 * Consume a key.
	 */
	@Override
	public void consumeKey(KeyEvent event) {}

	/**
	 * Called by interactor to indicate that a key has been activated on the
	 * interactor - typically through accelerator press.
	 * @param keyCode the virtual key code.
	 */
	@Override
	public void activateKey(int keyCode)
	{
		// A modifier value of 0 means no modifier keys are held.
		this.activateKey(keyCode, 0);
	}

	/**
	 * Called by interactor to indicate that a key has been activated on the
	 * interactor - typically through accelerator press.
	 * @param keyCode the virtual key code.
	 * @param modifiers the key modifier set.
	 */
	@Override
	public void activateKey(int keyCode, int modifiers)
	{
		ISwingContext context = this.getContext();
		SwingControlUtilities.activateKeyExpress(context, this, keyCode, modifiers);
	}

	@Override
	public Menu addMenu(Menu menu)
	{
		Assertions.assertNotNull("menu", menu);
		// The Swing menu is a converted counterpart of the given Menu. The caller gets the
		// original Menu back, not the JMenu that is added.
		JMenu newMenu = SwingActionUtilities.toMenu(this.getContext(), menu);
		this.add(newMenu);

		return menu;
	}

	/**
	 * Dispose the menu bar
	 */
	@Override
	public void dispose()
	{}

	@Override
	public boolean hasContextMenu()
	{
		if (this.contextMenu != null)
			return true;

		return false;
	}

	@Override
	public boolean hasKey()
	{
		if (this.getKey() != null)
			return true;

		return false;
	}

	@Override
	public boolean hasParentElement()
	{
		if (this.parent != null)
			return true;

		return false;
	}

	/**
	 * Initializes the attributes of this instance.
	 */
	private void initAttributes()
	{
		this.eventListeners = new WeakEventListenerCollection();
		this.key = null;
	}

	/**
	 * Initialize control-specific event listeners.
	 * @param controller the controller for this editor.
	 */
	protected void initEventProcessors(IController controller) {}

	@Override
	public boolean isViewable()
	{
		return this.isVisible();
	}

	@Override
	public void registerAsChild(IViewElement parent)
		throws IllegalArgumentException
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
		this.parent = null;
	}

	@Override
	public ContextMenu getContextMenu()
	{
		return this.contextMenu;
	}

	@Override
	public String getControlTip()
	{
		return this.getToolTipText();
	}

	@Override
	public ISwingContext getContext()
	{
		// Assumes the controller's context is an ISwingContext. Any other context type fails here
		// with a ClassCastException.
		return (ISwingContext)this.controller.getContext();
	}

	@Override
	public IEventListenerCollection getEventListeners()
	{
		return this.eventListeners;
	}

	@Override
	public String getId()
	{
		return this.getName();
	}

	@Override
	public IKey getKey()
	{
		// The key is built lazily from the class and the name. It stays null while the name has no
		// content, so hasKey is false until an id is set.
		if (this.key == null)
		{
			String name = this.getName();
			if (StringUtilities.hasContent(name))
			{
				this.key = new Key<>(this.getClass(), name);
			}
		}

		return this.key;
	}

	@Override
	public IViewElement getParentElement()
	{
		return this.parent;
	}

	@Override
	public int getZ()
	{
		Container parent = this.getParent();
		if (parent == null)
			return 0;

		// With no parent the z-order is reported as 0.
		return parent.getComponentZOrder(this);
	}

	@Override
	public void setContextMenu(ContextMenu value)
	{
		// Compared by identity; the property change fires only when a different instance is set.
		if (this.contextMenu != value)
		{
			Object oldValue = this.contextMenu;
			this.contextMenu = value;
			this.firePropertyChange("contextMenu", oldValue, value);
		}
	}

	@Override
	public void setControlTip(String value)
	{
		String oldValue = this.getToolTipText();
		// The tooltip and the "controlTip" event change only when the new text differs, with null
		// handled by areEqual.
		if (!ValueUtilities.areEqual(oldValue, value))
		{
			this.setToolTipText(value);
			this.firePropertyChange("controlTip", oldValue, value);
		}
	}

	/**
	 * Sets the id used to identify this instance.
	 * @param value the id to use for this instance.
	 */
	@Override
	public void setId(String value)
		throws IllegalArgumentException
	{
		// An id must have content, so setId and setName reject null or empty values.
		Assertions.assertHasContent("value", value);
		// Calls super.setName, because this.setName routes back into setId and would recurse.
		super.setName(value);
		// Cleared so the next getKey call rebuilds the key from the new name.
		this.key = null;
		this.initEventProcessors(this.controller);
	}

	@Override
	public void setName(String value)
	{
		// Every name change goes through setId, so it is validated and resets the key.
		this.setId(value);
	}

	@Override
	public void setViewable(boolean value)
	{
		this.setVisible(value);
	}

	@Override
	public void setZ(int value)
	{
		Container parent = this.getParent();
		// Without a parent container this is a no-op.
		if (parent != null)
			parent.setComponentZOrder(this, value);
	}

	private ContextMenu contextMenu;
	private IController controller;
	private IEventListenerCollection eventListeners;
	/**
	 * Not serialized; getKey rebuilds it from the name after deserialization.
	 */
	private transient IKey key;
	private IViewElement parent;
}

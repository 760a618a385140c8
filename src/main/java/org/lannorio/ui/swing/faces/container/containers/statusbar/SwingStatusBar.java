package org.lannorio.ui.swing.faces.container.containers.statusbar;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.LayoutManager;
import java.awt.event.KeyEvent;
import java.util.Collection;
import java.util.List;

import javax.swing.JPanel;

import org.lannorio.app.context.IContextProvider;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.color.ColorDefaults;
import org.lannorio.event.EventManager;
import org.lannorio.event.IEventListenerCollection;
import org.lannorio.event.WeakEventListenerCollection;
import org.lannorio.string.StringUtilities;
import org.lannorio.ui.faces.FacesUtilities;
import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.component.IUiComponent;
import org.lannorio.ui.faces.container.containers.statusbar.IStatusBar;
import org.lannorio.ui.faces.container.layouter.ILayoutConstraint;
import org.lannorio.ui.faces.container.layouter.ILayouter;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.swing.app.client.context.ISwingContext;
import org.lannorio.ui.swing.faces.container.SwingContainerUtilities;
import org.lannorio.ui.swing.faces.layouter.SwingLayouterWrapper;
import org.lannorio.value.Assertions;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.Key;

/**
 * Swing panel implementing IStatusBar that paints a line along its top edge. The constructor only
 * sets up state; context-dependent setup runs only through initInstance. Sub components must also
 * be java.awt.Component instances.
 */
public final class SwingStatusBar
	extends JPanel
	implements IContextProvider, IStatusBar
{

	private static final long serialVersionUID = 1L;


	/**
	 * Custom view controller for this UI component.
	 */
	private IController controller;

	/**
	 * Facilitates dynamic event listener registration.
	 */
	private IEventListenerCollection eventListeners;

	/**
	 * The event manager manages event handler subscriptions. Subscribed handlers get notified in REVERSE order. As new event handlers are
	 * typically added later (especially when dynamic menus are bound later on) their priority should be higher.
	 */
	private EventManager eventManager;

	/**
	 * Stores the key value representing this view component. The key is referenced by related UI components.
	 */
	private transient IKey key;

	/**
	 * Used to re-establish parent relationships after de-serialization.
	 */
	private IViewElement parent;


	/**
	 * Constructor. Creates a new instance bound to the specified controller.
	 *
	 * @param controller Reference to the application controller.
	 * @throws IllegalArgumentException Thrown if any argument is {@code Null}.
	 */
	public SwingStatusBar(IController controller)
		throws IllegalArgumentException
	{
		super();

		// Checked before assignment so a null controller fails here rather than in getContext or
		// initInstance.
		Assertions.assertNotNull("controller", controller);

		this.controller = controller;

		// Must run in the constructor because the event methods and getEventListeners use these
		// fields without a null check.
		initAttributes();
	}

	/**
	 * {@inheritDoc}
	 */
	@SuppressWarnings("unused")
	@Override
	public void consumeKey(KeyEvent event)
	{
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void addSubComponent(IUiComponent component, ILayoutConstraint constraints)
		throws IllegalArgumentException
	{
		Assertions.assertNotNull("component", component);

		// The cast throws ClassCastException for an IUiComponent that is not a Swing Component.
		// The constraints go to the installed LayoutManager unchanged.
		add((Component) component, constraints);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void dispose()
	{
		// Only stops event handling. Children, listeners and the parent link stay in place.
		suspendEvents();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public <C extends IUiComponent> C findSubComponent(String id)
	{
		// Returns the first IUiComponent, in the order dumpComponentTree yields, whose Swing name
		// equals id. Non-IUiComponent children are skipped even on a name match. Returns null when
		// nothing matches.
		for (Component element : SwingContainerUtilities.dumpComponentTree(this))
		{
			if (element instanceof IUiComponent)
			{
				if (element.getName() != null && element.getName().equals(id))
					return (C) element;
			}
		}
		return null;
	}

	/**
	 * Needs to be called at the beginning of each event handler. If it returns <code>false</code>, the handler should exit immediately without
	 * any further processing.
	 *
	 * @return Returns {@code True} if the event should be processed normally by the handler. If {@code False} is returned, the handler should
	 * terminate immediately without any processing of the event.
	 */
	protected boolean handleEvents()
	{
		return eventManager.handleEvents();
	}

	/**
	 * @see org.lannorio.ui.faces.container.containers.statusbar.IStatusBar#hasKey()
	 */
	@Override
	public boolean hasKey()
	{
		// Builds the key lazily through getKey. This stays false until a non-empty name has been
		// set.
		if (getKey() != null)
			return true;

		return false;
	}

	/**
	 * @see org.lannorio.app.context.IContextProvider#hasParentElement()
	 */
	@Override
	public boolean hasParentElement()
	{
		// Tracks only registerAsChild and unregisterAsChild, not the Swing parent.
		if (parent != null)
			return true;

		return false;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean hasSubComponents()
	{
		if (getComponentCount() > 0)
			return true;

		return false;
	}

	/**
	 * Initializes this instance's attribute values.
	 */
	protected void initAttributes()
	{
		eventListeners = new WeakEventListenerCollection();
		eventManager = new EventManager();
		key = null;
	}

	/**
	 * Initializes the view elements of this screen.
	 *
	 * @param context Reference to the application context that this view lives in.
	 */
	@SuppressWarnings("static-method")
	protected void initComponent(ISwingContext context)
	{
		// Nothing to do in general
	}

	/**
	 * Initializes the event processors of this controller.
	 *
	 * @param controller Reference to this instance's (custom) controller.
	 */
	@SuppressWarnings("static-method")
	protected void initEventProcessors(IController controller)
	{
		// Nothing to do in general
	}

	/**
	 * Complete initialization routine. Invokes all required subroutines.
	 */
	protected void initInstance()
	{
		// Assumes the controller's context is an ISwingContext; any other context throws
		// ClassCastException.
		var context = (ISwingContext) controller.getContext();

		// Components come before keys, and refreshState runs last on the finished view.
		initComponent(context);
		initKeys(context);

		refreshState();
	}

	/**
	 * Initializes the key values representing this screen.
	 *
	 * @param context Reference to the application context that this view lives in.
	 */
	@SuppressWarnings("static-method")
	protected void initKeys(ISwingContext context)
	{
		// Nothing to do in general
	}

	/**
	 * Paints the panel and draws a border line along its top edge.
	 *
	 * @see javax.swing.JComponent#paintComponent(java.awt.Graphics)
	 */
	@Override
	public void paintComponent(Graphics g)
	{
		Color prevColor;

		// Saved so the caller's color can be restored, which keeps borders and children painted
		// afterwards out of the bar border color.
		prevColor = g.getColor();

		// The background is painted first; otherwise it would cover the line.
		super.paintComponent(g);

		g.setColor(ColorDefaults.COLOR_BAR_BORDER);
		// Runs from x 0 to getWidth() at y 0. For a width of 200 the end point at x 200 lies one
		// past the last visible column and is clipped.
		g.drawLine(0, 0, getWidth(), 0);

		g.setColor(prevColor);
	}

	/**
	 * Updates the view state. To be called whenever the state changes in any way so all relevant view states can be updated.
	 */
	@Override
	public void refreshState()
	{
	}

	/**
	 * Explicitly registers this container as a child element of the specified view container.
	 * <p>
	 * <strong>WARNING</strong><br/>
	 * This method is not subject to semantic versioning and will change without notice. By calling this method, clients will implicitly
	 * commit to an unstable API.
	 * </p>
	 *
	 * @param parent Reference to the container this element has been added to. The parent must not be {@code Null}.
	 * @throws IllegalArgumentException Thrown if the specified parent reference is {@code Null}.
	 */
	@Override
	public void registerAsChild(IViewElement parent)
		throws IllegalArgumentException
	{
		Assertions.assertNotNull("parent", parent);

		// Replaces any previous parent without notifying it.
		this.parent = parent;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void removeSubComponent(IUiComponent component)
		throws IllegalArgumentException
	{
		Assertions.assertNotNull("component", component);

		remove((Component) component);
	}

	/**
	 * Resumes handling of all events. Call this after {@code suspendEvents()} if previously deactivated but now activated again.
	 *
	 * @see #suspendEvents()
	 * @see #handleEvents()
	 */
	protected void resumeEvents()
	{
		eventManager.resumeEvents();
	}

	/**
	 * Deactivates all event handling. Call this to temporarily suppress all event handling, e.g. during initialization. The existing activation
	 * state is internally tracked so it can properly be restored through the related call to {@code resumeEvents()}.
	 *
	 * @see #handleEvents()
	 * @see #resumeEvents()
	 */
	protected void suspendEvents()
	{
		eventManager.suspendEvents();
	}

	/**
	 * @see org.lannorio.ui.faces.FacesUtilities#toString(org.lannorio.ui.faces.IViewElement)
	 */
	@Override
	public String toString()
	{
		return FacesUtilities.toString(this);
	}

	/**
	 * Detaches this view element from its parent element.
	 * <p>
	 * <strong>WARNING</strong><br/>
	 * This method is not subject to semantic versioning and will change without notice. By calling this method, clients will implicitly commit
	 * to an unstable API.
	 * </p>
	 */
	@Override
	public void unregisterAsChild()
	{
		parent = null;
	}

	/**
	 * @see org.lannorio.ui.faces.container.containers.statusbar.IStatusBar#getContext()
	 */
	@Override
	public ISwingContext getContext()
	{
		return (ISwingContext) controller.getContext();
	}

	/**
	 * @see org.lannorio.ui.faces.container.containers.statusbar.IStatusBar#getController()
	 */
	@Override
	public IController getController()
	{
		return controller;
	}

	/**
	 * @see org.lannorio.ui.faces.container.containers.statusbar.IStatusBar#getEventListeners()
	 */
	@Override
	public IEventListenerCollection getEventListeners()
	{
		return eventListeners;
	}

	/**
	 * Returns the identifier for <strong>this</strong> component. The ID must be unique within the context of a top-level view element that
	 * {@code this} component is added to.
	 *
	 * @return Returns the globally unique identifier of this element.
	 */
	@Override
	public String getId()
	{
		return getName();
	}

	/**
	 * @see org.lannorio.ui.faces.container.containers.statusbar.IStatusBar#getKey()
	 */
	@Override
	public IKey getKey()
	{
		String name;

		// The key is transient and cached. After deserialization or a rename it is rebuilt here
		// from the current name, e.g. "status" gives a Key of SwingStatusBar.class and "status".
		// While the name is null or empty this returns null and retries on the next call.
		if (key == null)
		{
			name = getName();
			if (StringUtilities.hasContent(name))
			{
				key = new Key<>(this.getClass(), name);
			}
		}

		return key;
	}

	/**
	 * @see org.lannorio.ui.faces.container.containers.statusbar.IStatusBar#getLayouter()
	 */
	@Override
	public ILayouter<?> getLayouter()
	{
		LayoutManager layoutManager;

		// A fresh JPanel holds a FlowLayout, so this throws UnsupportedOperationException until
		// setLayouter is called. Only wrappers installed by setLayouter can be unwrapped.
		layoutManager = getLayout();
		if (layoutManager == null)
			return null;

		if (layoutManager instanceof SwingLayouterWrapper)
			return ((SwingLayouterWrapper) layoutManager).getLayouter();

		throw new UnsupportedOperationException();
	}

	/**
	 * @see org.lannorio.ui.faces.container.containers.statusbar.IStatusBar#getParentElement()
	 */
	@Override
	public IViewElement getParentElement()
	{
		return parent;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getSubComponentCount()
	{
		return getComponentCount();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Collection<IUiComponent> getSubComponents()
	{
		int componentCount;
		List<IUiComponent> result;

		// Returns null, not an empty collection, when there are no children. Non-IUiComponent
		// children are dropped, so the size can be below getSubComponentCount.
		componentCount = getComponentCount();
		if (componentCount > 0)
			result = (List) CollectionUtilities.filterAndMap((item) -> (IUiComponent.class.isInstance(item)),
					(item) -> (IUiComponent) item, getComponents());
		else
			result = null;

		return result;
	}

	/**
	 * @see org.lannorio.ui.faces.component.IUiComponent#getZ()
	 */
	@Override
	public int getZ()
	{
		Container parent;

		parent = getParent();
		// Reports 0 without a Swing parent. Otherwise it returns the index in the parent's
		// z-order, where 0 is the topmost.
		if (parent == null)
			return 0;

		return parent.getComponentZOrder(this);
	}

	/**
	 * Sets the identifier for <strong>this</strong> component. The ID must be unique within the context of a top-level view element that
	 * {@code this} component is added to.
	 *
	 * @param value The name to be given for this component. Must not be empty.
	 * @throws IllegalArgumentException Thrown if the specified name argument is empty.
	 */
	@Override
	public void setId(String value)
		throws IllegalArgumentException
	{
		// Rejects null or empty values, so the name can never be cleared, not even through
		// setName.
		Assertions.assertHasContent("value", value);

		// Must be super.setName, because this.setName calls setId and would recurse endlessly.
		super.setName(value);
		// Forces the next getKey to build the key from the new name.
		key = null;

		// Repeated on every rename, so overrides must tolerate multiple calls.
		initEventProcessors(controller);
	}

	/**
	 * @see org.lannorio.ui.faces.container.containers.statusbar.IStatusBar#setLayouter(org.lannorio.ui.faces.container.layouter.ILayouter)
	 */
	@Override
	public void setLayouter(ILayouter<?> value)
	{
		if (value == null)
		{
			super.setLayout(null);
		}
		else
		{
			super.setLayout(new SwingLayouterWrapper(value));
		}
	}

	/**
	 * Sets the name of this component. The name is primarily used for UI automation purposes.
	 *
	 * @param value The name to be given for this component. Must not be empty.
	 * @throws IllegalArgumentException Thrown if the specified name argument is empty.
	 */
	@Override
	public void setName(String value)
	{
		// Keeps the key and event processors in step with every Swing name change.
		setId(value);
	}

	/**
	 * @see org.lannorio.ui.faces.component.IUiComponent#setZ(int)
	 */
	@Override
	public void setZ(int value)
	{
		Container parent;

		parent = getParent();
		if (parent != null)
		{
			// Ignored without a Swing parent. AWT throws IllegalArgumentException for a value
			// outside the parent's child index range.
			parent.setComponentZOrder(this, value);
		}
	}
}

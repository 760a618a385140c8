/*
 * Turns a Swing top-level frame into a framework frame that takes its context and its reflective
 * event handlers from a controller. The handlers are looked up again each time the id is set, and
 * they run for key presses, window opening and close requests unless the event manager has
 * suspended events. The component and window listeners added at construction record the bounds the
 * frame has in its normal state and set the opened flag. saveLayout stores those bounds, relative
 * to the parent window if there is one, together with the frame state. initLayout restores them
 * once the window has opened.
 */
package org.lannorio.ui.swing.faces.window.windows.frame;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsConfiguration;
import java.awt.Image;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

import org.lannorio.app.context.IContextProvider;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.event.EventManager;
import org.lannorio.event.IEventListenerCollection;
import org.lannorio.event.IEventManager;
import org.lannorio.event.WeakEventListenerCollection;
import org.lannorio.image.ImageResource;
import org.lannorio.image.MissingResourceException;
import org.lannorio.image.icon.IconSize;
import org.lannorio.interaction.notification.NotificationScope;
import org.lannorio.string.StringUtilities;
import org.lannorio.structure.ContentAlignment;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.FacesUtilities;
import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.component.IUiComponent;
import org.lannorio.ui.faces.container.layouter.ILayoutConstraint;
import org.lannorio.ui.faces.container.layouter.ILayouter;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.window.IWindow;
import org.lannorio.ui.faces.window.WindowUtilities;
import org.lannorio.ui.faces.window.windows.frame.FrameState;
import org.lannorio.ui.faces.window.windows.frame.IFrame;
import org.lannorio.ui.layout.ILayoutProvider;
import org.lannorio.ui.swing.app.client.context.ISwingContext;
import org.lannorio.ui.swing.faces.container.SwingContainerUtilities;
import org.lannorio.ui.swing.faces.control.SwingControlUtilities;
import org.lannorio.ui.swing.faces.layouter.SwingLayouterWrapper;
import org.lannorio.value.Assertions;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.Key;

/**
 * Swing implementation of a {@link IFrame}.
 */
@SuppressWarnings("boxing")
public final class SwingFrame extends JFrame implements IContextProvider, IEventManager, IFrame {

	/** SerialVersionUID */
	private static final long serialVersionUID = 1L;

	/**
	 * Creates a new instance.
	 * 
	 * @param controller The controller.
	 * @param gc A {@link java.awt.GraphicsConfiguration}.
	 * @throws IllegalArgumentException The controller is {@code null}.
	 */
	public SwingFrame(IController controller, GraphicsConfiguration gc)
		throws IllegalArgumentException {
		
		// A null title is passed, and a null graphics configuration makes the frame use the
		// default screen configuration.
		super((String) null, gc);
		
		// The superclass constructor must run first, so the frame already exists when a null
		// controller is rejected here.
		Assertions.assertNotNull("controller", controller);
		
		this.controller = controller;
		// Attributes must exist before initInstance, because the listeners it installs write into
		// bounds and it reads the controller's context.
		initAttributes();
		initInstance();
	}

	/**
	 * Holds the last location and size seen while the extended state was NORMAL, so that a frame
	 * saved while maximized or iconified stores the bounds it would restore to.
	 */
	private Rectangle bounds;
	private boolean closed;
	private IController controller;
	private IEventListenerCollection eventListeners;
	private EventManager eventManager;
	private ImageResource iconResource;
	/**
	 * Built lazily from the class and the frame name, and cleared by setId.
	 */
	private transient IKey key;
	private boolean opened;
	private IViewElement parent;

	/**
	 * Handler methods supplied by the controller and invoked on it by reflection; null means no
	 * handler, and setId fills them again.
	 */
	private Method keyPressedProcessor;
	private Method windowCloseRequestProcessor;
	private Method windowOpenedProcessor;
	
	private ComponentListener componentListener;
	private WindowListener windowListener;
		
	/**
	 * Passes a window close request to the controller's processor method.
	 * 
	 * @param releasingEvent The releasing event.
	 */
	protected void processWindowCloseRequest(WindowEvent releasingEvent) {		
		// The handler receives the controller as receiver and this frame as its only argument.
		// Reflection failures are reported as fatal through the context's notification handler
		// instead of being thrown.
		if (this.handleEvents() && (this.windowCloseRequestProcessor != null))
			try {
				this.windowCloseRequestProcessor.invoke(
					this.controller, this);
			}
			catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException exc) {
				this.getContext().getNotificationHandler().fatalExc(
					this, exc,
					NotificationScope.INTERACTION_GLOBAL_LOG, true);
			}
	}

	/**
	 * Passes the opening of the window to the controller's processor method.
	 * 
	 * @param releasingEvent The releasing event.
	 */
	protected void processWindowOpened(WindowEvent releasingEvent) {		
		if (this.handleEvents() && (this.windowOpenedProcessor != null))
			try {
				this.windowOpenedProcessor.invoke(
					this.controller, this);
			}
			catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException exc) {
				this.getContext().getNotificationHandler().fatalExc(
					this, exc,
					NotificationScope.INTERACTION_GLOBAL_LOG, true);
			}
	}	
	
	/** {@inheritDoc} */
	@Override
	public void close() {

		// close only hides the frame and sets the flag; it does not dispose it, and display does
		// not clear the flag.
		if (this.isVisible())
			super.setVisible(false);
		this.closed = true;
	}

	/** {@inheritDoc} */
	@Override
	public void display() {
		this.setVisible(true);
	}

	/** {@inheritDoc} */
	@Override
	public void addSubComponent(IUiComponent component, ILayoutConstraint constraints)
		throws IllegalArgumentException {
		
		Assertions.assertNotNull("component", component);

		this.add((Component) component, constraints);
	}

	/** {@inheritDoc} */
	@Override
	public void activateKey(int keyCode) {

		// Same as pressing the key with no modifier keys.
		this.activateKey(keyCode, 0);
	}

	/** {@inheritDoc} */
	@Override
	public void activateKey(int keyCode, int modifiers) {

		// Requires the controller's context to be an ISwingContext, or the cast fails.
		SwingControlUtilities.activateKeyExpress(
			(ISwingContext) this.controller.getContext(),
			this, keyCode, modifiers);
	}

	/** {@inheritDoc} */
	@Override
	public void consumeKey(KeyEvent event) {
		
		if (this.handleEvents() && (this.keyPressedProcessor != null))
			try {
				// The key handler receives the frame and the key event, and is skipped like the
				// others while events are suspended.
				this.keyPressedProcessor.invoke(
					this.controller, this, event);
			}
			catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException exc) {
				this.controller.getContext().getNotificationHandler().fatalExc(
					this, exc,
					NotificationScope.INTERACTION_GLOBAL_LOG, true);
			}
	}

	/** {@inheritDoc} */
	@Override
	public void dispose() {
		
		// Removes the listeners added by initComponent so they no longer hold this frame through
		// their outer-instance reference.
		if (this.componentListener != null)
			this.removeComponentListener(this.componentListener);
		if (this.windowListener != null)
			this.removeWindowListener(this.windowListener);

		super.dispose();
	}

	/** {@inheritDoc} */
	@Override
	public IUiComponent findSubComponent(String id) {

		// Returns the first IUiComponent in the dumped tree whose Swing name equals the id; a null
		// id never matches, because equals(null) is false.
		for (Component component : SwingContainerUtilities.dumpComponentTree(this))
			if ((component instanceof IUiComponent) && (component.getName() != null)
				&& (component.getName().equals(id)))
				return (IUiComponent) component;

		return null;
	}

	/** {@inheritDoc} */
	@Override
	public boolean handleEvents() {
		return this.eventManager.handleEvents();
	}

	/** {@inheritDoc} */
	@Override
	public boolean hasKey() {

		if (this.getKey() != null)
			return true;
		else
			return false;
	}

	/** {@inheritDoc} */
	@Override
	public boolean hasParentElement() {

		if (this.parent != null)
			return true;
		else
			return false;
	}

	/** {@inheritDoc} */
	@Override
	public boolean hasParentWindow() {
		
		if (this.getParentWindow() != null)
			return true;
		else
			return false;
	}

	/** {@inheritDoc} */
	@Override
	public boolean hasSubComponents() {
		
		// Counts only the content pane's children, which is also where addSubComponent and
		// getSubComponents operate.
		if (this.getContentPane().getComponentCount() > 0)
			return true;
		else
			return false;
	}

	/** Initializes the attributes of this instance. */
	protected void initAttributes() {
		
		this.bounds = new Rectangle();
		this.closed = false;
		this.eventListeners = new WeakEventListenerCollection();
		this.eventManager = new EventManager();
		this.iconResource = null;
		this.key = null;
		this.opened = false;
		this.parent = null;

		this.keyPressedProcessor = null;
		this.windowCloseRequestProcessor = null;
		this.windowOpenedProcessor = null;
		
		this.componentListener = null;
		this.windowListener = null;
		
		// Calls the superclass directly because the overridden setName goes through setId, which
		// would reject null and look up handlers before any id exists.
		super.setName(null);
		
		// The frame's own position and size start at Integer.MIN_VALUE, while the recorded bounds
		// field stays an empty rectangle until a component event updates it.
		this.setBounds(Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE);
	}
	
	/**
	 * Initializes this instance as a UI component.
	 * 
	 * @param context The Swing client context.
	 */
	protected void initComponent(ISwingContext context) {

		// ##### Component Listener ###################################
		
		this.componentListener = new ComponentAdapter() {
		    
			/** {@inheritDoc} */
		    public void componentMoved(ComponentEvent event) {

				// Moves made while maximized or iconified are ignored. For example, a frame at
				// (100,50) that is maximized to (0,0) keeps (100,50) in bounds.
				if (SwingFrame.this.getExtendedState() == NORMAL)
					SwingFrame.this.bounds.setLocation(SwingFrame.this.getLocation());
		    }

			/** {@inheritDoc} */
			@Override
			public void componentResized(ComponentEvent event) {
				
				// Same rule for size, so the recorded size stays the restorable normal size.
				if (SwingFrame.this.getExtendedState() == NORMAL)
					SwingFrame.this.bounds.setSize(SwingFrame.this.getSize());
			}
		};
		
	    this.addComponentListener(this.componentListener);
	    
	    // ##### Window Listener ######################################
	    
		this.windowListener = new WindowAdapter() {
			
			/** {@inheritDoc} */
			@Override
			public void windowClosed(WindowEvent event) {
			}
		
			/** {@inheritDoc} */
			@Override
			public void windowClosing(WindowEvent event) {
				// process window close request
				// this calls the matching controller method
				SwingFrame.this.processWindowCloseRequest(event);
			}
			
			/** {@inheritDoc} */
			@Override
			public void windowOpened(WindowEvent event) {
				
				// Set before the handler runs, so isOpened already returns true inside the
				// controller's opened handler.
				SwingFrame.this.opened = true;
				// process window opened
				// this calls the matching controller method
				SwingFrame.this.processWindowOpened(event);
			}
		};
		
		this.addWindowListener(this.windowListener);

		// Swing disposes the frame after the windowClosing listeners run, which reaches the
		// overridden dispose and removes both listeners.
		this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
	}
	
	/**
	 * Initializes the event processor methods of this component.
	 * 
	 * @param controller The controller.
	 */
	private void initEventProcessors(IController controller) {

		Method eventProcessor;

		// Each lookup receives this frame, so the result may depend on its id; setId calls this
		// after storing the new name.
		eventProcessor = controller.getKeyPressedProcessor(this);
		this.keyPressedProcessor = eventProcessor;

		eventProcessor = controller.getWindowCloseRequestProcessor(this);
		this.windowCloseRequestProcessor = eventProcessor;		
		
		eventProcessor = controller.getWindowOpenedProcessor(this);
		this.windowOpenedProcessor = eventProcessor;				
	}

	/**
	 * Initializes this instance.
	 */
	protected void initInstance() {

		ISwingContext context;
		
		// The controller's context must be an ISwingContext, as initComponent and initKeys expect.
		context = (ISwingContext) this.controller.getContext();
		
		this.initComponent(context);
		// initKeys is an empty hook and refreshState has an empty body, so construction ends with
		// the listeners installed.
		this.initKeys(context);
		
		this.refreshState();
	}	
	
	/**
	 * Initializes the keys of this frame.
	 * 
	 * @param context The Swing client context.
	 */
	protected void initKeys(@SuppressWarnings("unused")	ISwingContext context) {
		// template method
	}
	
	/** {@inheritDoc} */
	@Override
	public void initLayout(ILayoutProvider layoutProvider,
		boolean windowOpened) {

		// Does nothing until the window has opened and a provider is given.
		if (windowOpened && (layoutProvider != null)) {

			Rectangle oldBounds;
			Rectangle newBounds;

			oldBounds = this.getBounds();
			// The current bounds are passed as the default, so equal bounds coming back are
			// treated as having no stored layout.
			newBounds = layoutProvider.getBounds(
				this, oldBounds);

			if (oldBounds.equals(newBounds)) {
				// Packs to the preferred size, then grows to at least the provider's size, and
				// centres the frame over its parent window or the screen. For example, a packed
				// size of 300x200 with a provider size of 400x150 gives 400x200.
				this.pack();
				this.setSize(
					Math.max(this.getWidth(), newBounds.width),
					Math.max(this.getHeight(), newBounds.height));

				this.setBounds(WindowUtilities.siteWindowOnScreen(
						this.getParentWindow(), this, ContentAlignment.MiddleCenter));
			}
			else {

				// Stored bounds are relative to the parent window, as saveLayout writes them. A
				// stored (20,30) with the parent at (500,400) becomes (520,430) before being
				// fitted on screen.
				if (this.hasParentWindow()) {
					Point parentLocation = this.getParentWindow().getLocation();
					newBounds.x += parentLocation.x;
					newBounds.y += parentLocation.y;
				}

				this.setBounds(WindowUtilities.siteWindowOnScreen(newBounds));
			}

			// The state is applied after the bounds, so the bounds set above are the normal-state
			// bounds the component listener records.
			FrameState state = layoutProvider.getFrameState(this, FrameState.Normal);
			this.setFrameState(state);
		}
	}

	/** {@inheritDoc} */
	@Override
	public boolean isClosed() {
		return this.closed;
	}

	/** {@inheritDoc} */
	@Override
	public boolean isOpened() {
		return this.opened;
	}

	/** {@inheritDoc} */
	@Override
	public void registerAsChild(IViewElement parent)
		throws IllegalArgumentException {
		
		Assertions.assertNotNull("parent", parent);
		
		this.parent = parent;
	}

	/** {@inheritDoc} */
	@Override
	public void refreshState() {
	}
	
	/** {@inheritDoc} */
	@Override
	public void removeSubComponent(IUiComponent component) throws IllegalArgumentException {
		
		Assertions.assertNotNull("component", component);
		
		this.remove((Component) component);
	}
	
	/** {@inheritDoc} */
	@Override
	public void resumeEvents() {
		
		this.eventManager.resumeEvents();
	}

	/** {@inheritDoc} */
	@Override
	public void resumeEvents(boolean force) {
		
		this.eventManager.resumeEvents(force);
	}
	
	/** {@inheritDoc} */
	@Override
	public void saveLayout(ILayoutProvider layoutProvider) {
		
		if (layoutProvider != null) {

			Rectangle bounds;

			// Converts the recorded location to one relative to the parent's current location,
			// which is the inverse of the offset initLayout adds.
			if (this.hasParentWindow()) {
				bounds = new Rectangle(
					WindowUtilities.getRelativeLocation(
						this.getParentWindow().getLocation(),
						this.bounds.getLocation()),
					this.bounds.getSize());
			}
			else
				bounds = this.bounds;

			// When there is no parent window, the bounds field object itself is handed to the
			// provider.
			layoutProvider.setBounds(this, bounds);
			layoutProvider.setFrameState(this, this.getFrameState());
		}
	}

	/** {@inheritDoc} */
	@Override
	public void suspendEvents() {
		
		this.eventManager.suspendEvents();
	}

	/** {@inheritDoc} */
	@Override
	public String toString() {
		return FacesUtilities.toString(this);
	}

	/** {@inheritDoc} */
	@Override
	public void unregisterAsChild() {
		
		this.parent = null;
	}
	
	/** {@inheritDoc} */
	@Override
	public ISwingContext getContext() {
		return (ISwingContext) this.controller.getContext();
	}

	/** {@inheritDoc} */
	@Override
	public IController getController() {
		return this.controller;
	}

	/** {@inheritDoc} */
	@Override
	public IEventListenerCollection getEventListeners() {
		return this.eventListeners;
	}
	
	/** {@inheritDoc} */
	@Override
	public FrameState getFrameState() {
		
		FrameState state;

		// Any other extended state maps to Normal. This includes combined bits: ICONIFIED (1)
		// together with MAXIMIZED_BOTH (6) gives 7, which falls to the default.
		switch (this.getExtendedState()) {
			case ICONIFIED:
				state = FrameState.Iconified;
				break;
				
			case MAXIMIZED_BOTH:
				state = FrameState.Maximized;
				break;
				
			case MAXIMIZED_HORIZ:
				state = FrameState.MaximizedHorizontal;
				break;
				
			case MAXIMIZED_VERT:
				state = FrameState.MaximizedVertical;
				break;
				
			default:
				state = FrameState.Normal;
				break;
		}
		
		return state;
	}
	
	/** {@inheritDoc} */
	@Override
	public ImageResource getIconResource() {
		return this.iconResource;
	}
	
	/** {@inheritDoc} */
	@Override
	public String getId() {
		return this.getName();
	}

	/** {@inheritDoc} */
	@Override
	public IKey getKey() {

		// Stays null while the name has no content, so hasKey is false until an id is set; after
		// that the built key is cached.
		if (this.key == null) {
			String name = this.getName();
			
			if (StringUtilities.hasContent(name))
				this.key = new Key<>(
					this.getClass(), name);
		}

		return this.key;
	}
	
	/** {@inheritDoc} */
	@Override
	public ILayouter<?> getLayouter() {

		LayoutManager layoutManager = this.getContentPane().getLayout();

		// Only layouters set through setLayouter can be returned. The content pane's default
		// BorderLayout, or any other manager, leads to UnsupportedOperationException.
		if (layoutManager == null)
			return null;
		else if (layoutManager instanceof SwingLayouterWrapper)
			return ((SwingLayouterWrapper) layoutManager).getLayouter();
		else
			throw new UnsupportedOperationException();
	}

	/** {@inheritDoc} */
	@Override
	public IViewElement getParentElement() {
		return this.parent;
	}

	/** {@inheritDoc} */
	@Override
	public IWindow getParentWindow() {
		// Derived from the controller, not from the parent element stored by registerAsChild.
		return WindowUtilities.getParentWindow(
			this.controller);
	}

	/** {@inheritDoc} */
	@Override
	public int getSubComponentCount() {
		return this.getContentPane().getComponentCount();
	}

	/** {@inheritDoc} */
	@Override
	public List<IUiComponent> getSubComponents() {

		List<IUiComponent> subComponents;
		
		// An empty frame yields null rather than an empty list. Otherwise only the content pane
		// children that implement IUiComponent are kept, in their original order.
		int count = this.getComponentCount();
		if (count > 0)
			subComponents = (List<IUiComponent>) CollectionUtilities.filterAndMap(
				(Object obj) -> IUiComponent.class.isInstance(obj),
				obj -> (IUiComponent) obj, this.getContentPane().getComponents());
		else
			subComponents = null;

		return subComponents;
	}

	/** {@inheritDoc} */
	@Override
	public int getZ() {

		// A top-level frame normally has no parent container, so this usually returns 0.
		Container parent = this.getParent();

		if (parent == null)
			return 0;
		else
			return parent.getComponentZOrder(this);
	}
	
	/** {@inheritDoc} */
	@Override
	public void setFrameState(FrameState value) {
		
		// Both null and any unlisted state set NORMAL.
		if (value == null)
			this.setExtendedState(NORMAL);
		else
			switch (value) {
				case Normal:
					this.setExtendedState(NORMAL);
					break;
					
				case Iconified:
					this.setExtendedState(ICONIFIED);
					break;
					
				case Maximized:
					this.setExtendedState(MAXIMIZED_BOTH);
					break;
					
				case MaximizedHorizontal:
					this.setExtendedState(MAXIMIZED_HORIZ);
					break;
					
				case MaximizedVertical:
					this.setExtendedState(MAXIMIZED_VERT);
					break;
			
				default:
					this.setExtendedState(NORMAL);
					break;
			}
	}
	
	/** {@inheritDoc} */
	@Override
	public void setIconResource(ImageResource value) {
		
		this.iconResource = value;
		
		List<Image> iconList;
		
		if (value != null) {

			IUIContext context = this.getContext();
			ImageIcon icon;
			// Tries every icon size and keeps the images that load. A missing size is skipped, and
			// only a missing default size is logged, at debug level.
			iconList = new ArrayList<>(IconSize.values().length);
			
			for (IconSize iconSize : IconSize.values())
				try {
					icon = context.getResourcesContext().loadIcon(this.iconResource, iconSize);
					iconList.add(icon.getImage());
				}
				catch (MissingResourceException exc) {
					if (iconSize == context.getUIContext().getDefaultIconSize())
						context.getNotificationHandler().debug(this, exc);
				}
		}
		else
			iconList = null;

		super.setIconImages(iconList);
	}
	
	/** {@inheritDoc} */
	@Override
	public void setId(String value) throws IllegalArgumentException {
		
		Assertions.assertHasContent("value", value);
		
		// Uses the superclass setter to avoid recursing through the overridden setName. It then
		// drops the cached key and looks up the handlers again for the new id.
		super.setName(value);
		this.key = null;
		this.initEventProcessors(this.controller);
	}

	/** {@inheritDoc} */
	@Override
	public void setLayouter(ILayouter<?> value) {
		
		if (value == null)
			this.setLayout(null);

		else
			this.setLayout(new SwingLayouterWrapper(value));
	}

	/** {@inheritDoc} */
	@Override
	public void setName(String value) {		
		// Routes every Swing name change through setId, so null or empty names are rejected and
		// the handlers follow the name.
		this.setId(value);
	}
	
	/** {@inheritDoc} */
	@Override
	public void setOpaque(boolean value) {
		
		// Maps the flag to fully opaque or fully transparent. Window.setOpacity rejects values
		// below 1 on decorated frames or where translucency is unsupported.
		if (value)
			this.setOpacity(1.0f);
		else
			this.setOpacity(0.0f);
	}
	
	/** {@inheritDoc} */
	@Override
	public void setZ(int value) {

		Container parent = this.getParent();

		// With no parent container the call has no effect, matching getZ returning 0.
		if (parent != null)
			parent.setComponentZOrder(this, value);
	}
}

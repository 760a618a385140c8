/*
 * Presents an undecorated Swing window as a site whose behaviour comes from an IController. When
 * an id is set, the controller supplies reflective handler methods for key presses, close requests
 * and window opening. A window listener and consumeKey call these handlers with the site as the
 * first argument, but only while the event manager is not suspended. Bounds are loaded from and
 * saved to an ILayoutProvider, stored relative to the parent window's location. setId (or setName)
 * must be called before any handler can run, because it is the only path that binds them.
 */
package org.lannorio.ui.swing.faces.window.windows.site;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsConfiguration;
import java.awt.Image;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JWindow;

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
import org.lannorio.ui.faces.window.windows.site.ISite;
import org.lannorio.ui.layout.ILayoutProvider;
import org.lannorio.ui.swing.app.client.context.ISwingContext;
import org.lannorio.ui.swing.faces.container.SwingContainerUtilities;
import org.lannorio.ui.swing.faces.control.SwingControlUtilities;
import org.lannorio.ui.swing.faces.layouter.SwingLayouterWrapper;
import org.lannorio.value.Assertions;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.Key;

public final class SwingSite extends JWindow implements IContextProvider, IEventManager, ISite {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Set only by close() and never reset. Unlike opened, it does not depend on a window event.
	 */
	private boolean closed;
	private IController controller;
	private IEventListenerCollection eventListeners;
	private EventManager eventManager;
	private ImageResource iconResource;
	/**
	 * Built lazily by getKey from the class and the current name. setId clears it so the next
	 * getKey rebuilds it.
	 */
	private transient IKey key;
	private boolean opened;
	private IViewElement parent;
	private String title;
	/**
	 * All three stay null until setId binds them. A null handler means that event is silently
	 * ignored.
	 */
	private Method keyPressedProcessor;
	private Method windowCloseRequestProcessor;
	private Method windowOpenedProcessor;
	private WindowListener windowListener;
	
	public SwingSite(IController controller, GraphicsConfiguration gc) throws IllegalArgumentException {
		// Creates the window with no owner. A null graphics configuration, as the factory passes,
		// selects the default screen.
		super(null, gc);
		
		Assertions.assertNotNull("controller", controller);
		
		this.controller = controller;
		
		// initAttributes must run first. Running it afterwards would null windowListener while the
		// listener stayed registered, so dispose could no longer remove it.
		initAttributes();
		initInstance();
	}
	
	protected void processWindowCloseRequest(WindowEvent releasingEvent) {
		if (this.handleEvents()) {
			if (this.windowCloseRequestProcessor != null) {
				try {
					// The controller's handler is called with the site as its only argument.
					// Reflection failures, including exceptions thrown inside the handler, are
					// reported as fatal through the context's notification handler.
					this.windowCloseRequestProcessor.invoke(this.controller, this);
				} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException exception) {
					this.getContext().getNotificationHandler().fatalExc(this, exception, NotificationScope.INTERACTION_GLOBAL_LOG, true);
				}
			}
		}
	}
	
	protected void processWindowOpened(WindowEvent releasingEvent) {
		if (this.handleEvents()) {
			if (this.windowOpenedProcessor != null) {
				try {
					this.windowOpenedProcessor.invoke(this.controller, this);
				} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException exception) {
					this.getContext().getNotificationHandler().fatalExc(this, exception, NotificationScope.INTERACTION_GLOBAL_LOG, true);
				}
			}
		}
	}
	
	/* (non-Javadoc)
	 * @see org.lannorio.ui.faces.window.windows.site.ISite#close()
	 */
	@Override
	public void close() {
		// Only a visible window is hidden. The closed flag is set either way, and the window is
		// not disposed, so it can still be shown again with display().
		if (this.isVisible()) {
			super.setVisible(false);
		}
		
		this.closed = true;
	}

	/* (non-Javadoc)
	 * @see org.lannorio.ui.faces.window.windows.site.ISite#display()
	 */
	@Override
	public void display() {
		this.setVisible(true);
	}

	/* (non-Javadoc)
	 * @see org.lannorio.ui.faces.component.IUiContainer#addSubComponent(org.lannorio.ui.faces.component.IUiComponent, org.lannorio.ui.faces.container.layouter.ILayoutConstraint)
	 */
	@Override
	public void addSubComponent(IUiComponent component, ILayoutConstraint constraints) throws IllegalArgumentException {
		Assertions.assertNotNull("component", component);
		
		this.add((Component)component, constraints);
	}

	/* (non-Javadoc)
	 * @see org.lannorio.ui.faces.component.IUiContainer#activateKey(int)
	 */
	@Override
	public void activateKey(int keyCode) {
		this.activateKey(keyCode, 0);
	}
	
	/* (non-Javadoc)
	 * @see org.lannorio.ui.faces.component.IUiContainer#activateKey(int, int)
	 */
	@Override
	public void activateKey(int keyCode, int modifiers) {
		// The key is simulated through the controller's context, which must be an ISwingContext or
		// the cast throws.
		SwingControlUtilities.activateKeyExpress((ISwingContext)this.controller.getContext(), this, keyCode, modifiers);
	}

	/* (non-Javadoc)
	 * @see org.lannorio.ui.faces.component.IUiContainer#consumeKey(java.lang.Object)
	 */
	@Override
	public void consumeKey(KeyEvent event) {
		if (this.handleEvents()) {
			if (this.keyPressedProcessor != null) {
				try {
					// Key handlers take two arguments, the site and the key event.
					this.keyPressedProcessor.invoke(this.controller, this, event);
				} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException exception) {
					this.controller.getContext().getNotificationHandler().fatalExc(this, exception, NotificationScope.INTERACTION_GLOBAL_LOG, true);
				}
			}
		}
	}
	
	/* (non-Javadoc)
	 * @see org.lannorio.ui.faces.component.IUiComponent#dispose()
	 */
	@Override
	public void dispose() {
		// Removing the adapter first means it gets no further events from this window, including
		// the windowClosed event that disposal posts.
		if (this.windowListener != null) {
			this.removeWindowListener(this.windowListener);
		}
		
		super.dispose();
	}
	
	/* (non-Javadoc)
	 * @see org.lannorio.ui.faces.component.IUiContainer#findSubComponent(java.lang.String)
	 */
	@SuppressWarnings("unchecked")
	@Override
	public <C extends IUiComponent> C findSubComponent(String id) {
		// Searches the whole component tree, not just direct children, and returns the first
		// IUiComponent whose name equals the id. A null id never matches, so the result is null.
		for (Component iComponent: SwingContainerUtilities.dumpComponentTree(this)) {
			if (iComponent instanceof IUiComponent) {
				if (iComponent.getName() != null && iComponent.getName().equals(id)) {
					return (C)iComponent;
				}
			}
		}
		
		return null;
	}
	
	/* (non-Javadoc)
	 * @see org.lannorio.event.IEventManager#handleEvents()
	 */
	@Override
	public boolean handleEvents() {
		// Returns false while events are suspended. This gates all three reflective handlers.
		return this.eventManager.handleEvents();
	}

	/* (non-Javadoc)
	 * @see org.lannorio.ui.faces.component.IUiElement#hasKey()
	 */
	@Override
	public boolean hasKey() {
		if (this.getKey() == null) {
			return false;
		}
		
		return true;
	}
	
	/* (non-Javadoc)
	 * @see org.lannorio.ui.faces.component.IUiElement#hasParentElement()
	 */
	@Override
	public boolean hasParentElement() {
		if (this.parent == null) {
			return false;
		}
		
		return true;
	}
	
	/* (non-Javadoc)
	 * @see org.lannorio.ui.faces.window.windows.site.ISite#hasParentWindow()
	 */
	@Override
	public boolean hasParentWindow() {
		if (this.getParentWindow() == null) {
			return false;
		}
		
		return true;
	}
	
	/* (non-Javadoc)
	 * @see org.lannorio.ui.faces.component.IUiContainer#hasSubComponents()
	 */
	@Override
	public boolean hasSubComponents() {
		// Counts only direct children of the content pane, which is where add() places components
		// on a JWindow by default.
		if (this.getContentPane().getComponentCount() > 0) {
			return true;
		}
		
		return false;
	}
	
	protected void initAttributes() {
		this.closed = false;
		this.eventListeners = new WeakEventListenerCollection();
		this.eventManager = new EventManager();
		this.iconResource = null;
		this.key = null;
		this.opened = false;
		this.parent = null;
		this.title = null;
		this.keyPressedProcessor = null;
		this.windowCloseRequestProcessor = null;
		this.windowOpenedProcessor = null;
		this.windowListener = null;
		
		// Swing part
		super.setName(null);
		// Every bound starts at Integer.MIN_VALUE. If a layout provider has nothing stored and
		// returns the default it was given unchanged, initLayout sees equal rectangles and packs
		// and centres the window instead.
		this.setBounds(Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE);
	}
	
	protected void initComponent(ISwingContext context) {
		// windowClosing only forwards to the close-request handler and does not hide the window
		// itself. windowClosed deliberately does nothing.
		this.windowListener = new WindowAdapter() {
			@Override
			public void windowClosed(WindowEvent event) { }
			
			@Override
			public void windowClosing(WindowEvent event) { SwingSite.this.processWindowCloseRequest(event); }

			@Override
			public void windowOpened(WindowEvent event) {
				// The flag is set before the handler runs, so the handler already sees isOpened()
				// return true.
				SwingSite.this.opened = true;
				
				SwingSite.this.processWindowOpened(event);
			}
		};
		
		this.addWindowListener(this.windowListener);
	}
	
	/**
	 * The controller is asked for each handler with this site. Any of them may be null, which
	 * leaves that event unhandled.
	 */
	private void initEventProcessors(IController controller) {
		/* Set processors for events. */
		Method eventProcessor;
		
		eventProcessor = controller.getKeyPressedProcessor(this);
		this.keyPressedProcessor = eventProcessor;
		
		eventProcessor = controller.getWindowCloseRequestProcessor(this);
		this.windowCloseRequestProcessor = eventProcessor;
		
		eventProcessor = controller.getWindowOpenedProcessor(this);
		this.windowOpenedProcessor = eventProcessor;
	}
	
	protected void initInstance() {
		// The controller's context must be an ISwingContext, otherwise construction fails with a
		// ClassCastException.
		ISwingContext context = (ISwingContext)this.controller.getContext();
		
		this.initComponent(context);
		this.initKeys(context);
		this.refreshState();
	}

	protected void initKeys(ISwingContext context) {
		/* Nothing for now. */
	}

	/* (non-Javadoc)
	 * @see org.lannorio.ui.faces.window.windows.site.ISite#initLayout(org.lannorio.ui.layout.ILayoutProvider, boolean)
	 */
	@Override
	public void initLayout(ILayoutProvider layoutProvider, boolean windowOpened) {
		// Does nothing until the window has opened or when no provider is given.
		if (windowOpened == true &&
			layoutProvider != null) {
			
			Rectangle defaultValue = this.getBounds();
			Rectangle bounds = layoutProvider.getBounds(this, defaultValue);
			
			// The provider returned stored bounds, which are relative to the parent window. For
			// example, stored (20,30) with the parent at (100,200) becomes (120,230) on screen,
			// the inverse of saveLayout.
			if (!defaultValue.equals(bounds)) {
				if (this.hasParentWindow()) {
					Point parentWindowLocation = this.getParentWindow().getLocation();
					
					bounds.x += parentWindowLocation.x;
					bounds.y += parentWindowLocation.y;
				}
				
				// The bounds pass through WindowUtilities.siteWindowOnScreen before being applied.
				this.setBounds(WindowUtilities.siteWindowOnScreen(bounds));
			} else {
				// No stored bounds exist, so the window takes its preferred size from pack().
				this.pack();
				
				// Each dimension is the larger of the packed size and the provider's size. With
				// the MIN_VALUE default, the packed size wins.
				this.setSize(Math.max(this.getWidth(), bounds.width), Math.max(this.getHeight(), bounds.height));
				// Centres the window relative to the parent window, which may be null.
				this.setBounds(WindowUtilities.siteWindowOnScreen(this.getParentWindow(), this, ContentAlignment.MiddleCenter));
			}
		}
	}
	
	/* (non-Javadoc)
	 * @see org.lannorio.ui.faces.window.windows.site.ISite#isClosed()
	 */
	@Override
	public boolean isClosed() {
		return this.closed;
	}
	
	/* (non-Javadoc)
	 * @see org.lannorio.ui.faces.window.windows.site.ISite#isOpened()
	 */
	@Override
	public boolean isOpened() {
		return this.opened;
	}

	/* (non-Javadoc)
	 * @see org.lannorio.ui.faces.component.IUiComponent#refreshState()
	 */
	@Override
	public void refreshState() {
		/* Nothing for now. */
	}

	/* (non-Javadoc)
	 * @see org.lannorio.ui.faces.component.IUiComponent#registerAsChild(org.lannorio.ui.faces.IViewElement)
	 */
	@Override
	public void registerAsChild(IViewElement parent) throws IllegalArgumentException {
		Assertions.assertNotNull("parent", parent);
		
		this.parent = parent;
	}

	/* (non-Javadoc)
	 * @see org.lannorio.ui.faces.component.IUiContainer#removeSubComponent(org.lannorio.ui.faces.component.IUiComponent)
	 */
	@Override
	public void removeSubComponent(IUiComponent component) throws IllegalArgumentException {
		Assertions.assertNotNull("component", component);
		
		this.remove((Component)component);
	}
	
	/* (non-Javadoc)
	 * @see org.lannorio.event.IEventManager#resumeEvents()
	 */
	@Override
	public void resumeEvents() {
		this.eventManager.resumeEvents();
	}
	
	/* (non-Javadoc)
	 * @see org.lannorio.event.IEventManager#resumeEvents(boolean)
	 */
	@Override
	public void resumeEvents(boolean force) {
		this.eventManager.resumeEvents(force);
	}
	
	/* (non-Javadoc)
	 * @see org.lannorio.ui.faces.window.windows.site.ISite#saveLayout(org.lannorio.ui.layout.ILayoutProvider)
	 */
	@Override
	public void saveLayout(ILayoutProvider layoutProvider) {
		if (layoutProvider != null) {
			Rectangle bounds = this.getBounds();
			
			if (this.hasParentWindow()) {
				// The location is converted to one relative to the parent window's location, which
				// initLayout adds back when restoring. Without a parent window, absolute screen
				// bounds are stored.
				bounds = new Rectangle(WindowUtilities.getRelativeLocation(this.getParentWindow().getLocation(), bounds.getLocation()), bounds.getSize());
			}
			
			layoutProvider.setBounds(this, bounds);
		}
	}
	
	/* (non-Javadoc)
	 * @see org.lannorio.event.IEventManager#suspendEvents()
	 */
	@Override
	public void suspendEvents() {
		this.eventManager.suspendEvents();
	}
	
	@Override
	public String toString() {
		return FacesUtilities.toString(this);
	}
	
	/* (non-Javadoc)
	 * @see org.lannorio.ui.faces.component.IUiComponent#unregisterAsChild()
	 */
	@Override
	public void unregisterAsChild() {
		this.parent = null;
	}
	
	/* (non-Javadoc)
	 * @see org.lannorio.app.context.IContextProvider#getContext()
	 */
	@Override
	public ISwingContext getContext() {
		return (ISwingContext)this.controller.getContext();
	}
	
	/* (non-Javadoc)
	 * @see org.lannorio.ui.faces.window.windows.site.ISite#getController()
	 */
	@Override
	public IController getController() {
		return this.controller;
	}
	
	/* (non-Javadoc)
	 * @see org.lannorio.event.IEventManager#getEventListeners()
	 */
	@Override
	public IEventListenerCollection getEventListeners() {
		return this.eventListeners;
	}

	/* (non-Javadoc)
	 * @see org.lannorio.ui.faces.window.windows.site.ISite#getIconResource()
	 */
	@Override
	public ImageResource getIconResource() {
		return this.iconResource;
	}

	/* (non-Javadoc)
	 * @see org.lannorio.ui.faces.component.IUiComponent#getId()
	 */
	@Override
	public String getId() {
		return this.getName();
	}
	
	/* (non-Javadoc)
	 * @see org.lannorio.ui.faces.component.IUiElement#getKey()
	 */
	@Override
	public IKey getKey() {
		// The key stays null while the name has no content, so hasKey() is false until an id is
		// set. Once built, it is cached until setId clears it.
		if (this.key == null) {
			String name = this.getName();
			
			if (StringUtilities.hasContent(name)) {
				this.key = new Key<>(this.getClass(), name);
			}
		}
		
		return this.key;
	}
	
	/* (non-Javadoc)
	 * @see org.lannorio.ui.faces.container.IUiLayoutable#getLayouter()
	 */
	@Override
	public ILayouter<?> getLayouter() {
		// setLayouter installs its wrapper through setLayout, which a JWindow applies to its
		// content pane. That is why the layouter is read back from there.
		LayoutManager layoutManager = this.getContentPane().getLayout();
		
		if (layoutManager == null) {
			return null;
		} else if (layoutManager instanceof SwingLayouterWrapper) {
			return ((SwingLayouterWrapper)layoutManager).getLayouter();
		} else {
			// Any layout manager other than the wrapper, such as the content pane's default,
			// throws here instead of returning null.
			throw new UnsupportedOperationException();
		}
	}

	/* (non-Javadoc)
	 * @see org.lannorio.ui.faces.component.IUiComponent#getParentElement()
	 */
	@Override
	public IViewElement getParentElement() {
		return this.parent;
	}
	
	/* (non-Javadoc)
	 * @see org.lannorio.ui.faces.window.windows.site.ISite#getParentWindow()
	 */
	@Override
	public IWindow getParentWindow() {
		// Resolved through the controller, not from the parent element set by registerAsChild.
		return WindowUtilities.getParentWindow(this.controller);
	}
	
	/* (non-Javadoc)
	 * @see org.lannorio.ui.faces.component.IUiContainer#getSubComponentCount()
	 */
	@Override
	public int getSubComponentCount() {
		return this.getContentPane().getComponentCount();
	}
	
	/* (non-Javadoc)
	 * @see org.lannorio.ui.faces.component.IUiContainer#getSubComponents()
	 */
	@Override
	public Collection<IUiComponent> getSubComponents() {
		int componentCount = this.getContentPane().getComponentCount();
		
		final List<IUiComponent> result;
		
		// An empty content pane yields null rather than an empty collection. Children that are not
		// IUiComponents are dropped, so the size can be smaller than getSubComponentCount().
		if (componentCount > 0) {
			result = (List<IUiComponent>) CollectionUtilities.filterAndMap(
					item -> IUiComponent.class.isInstance(item), 
					item -> (IUiComponent)item, 
					this.getContentPane().getComponents());
		} else {
			result = null;
		}
		
		return result;
	}
	
	/* (non-Javadoc)
	 * @see org.lannorio.ui.faces.window.windows.site.ISite#getTitle()
	 */
	@Override
	public String getTitle() {
		return this.title;
	}
	
	/* (non-Javadoc)
	 * @see org.lannorio.ui.faces.component.IUiComponent#getZ()
	 */
	@Override
	public int getZ() {
		Container parent = this.getParent();
		
		// Without a parent container there is no z-order, so 0 is reported.
		if (parent == null) {
			return 0;
		}
		
		return parent.getComponentZOrder(this);
	}
	
	/* (non-Javadoc)
	 * @see org.lannorio.ui.faces.window.windows.site.ISite#setIconResource(org.lannorio.image.ImageResource)
	 */
	@Override
	public void setIconResource(ImageResource value) {
		this.iconResource = value;
		
		List<Image> icons;
		
		if (value != null) {
			IUIContext context = this.getContext();
			
			// One image is attempted per icon size. Sizes with no resource are skipped, and only a
			// miss at the context's default icon size is logged, at debug level. If every size is
			// missing, an empty list is applied.
			icons = new ArrayList<Image>(IconSize.values().length);
			for (IconSize iconSize: IconSize.values()) {
				try {
					ImageIcon icon = context.getResourcesContext().loadIcon(this.iconResource, iconSize);
					
					icons.add(icon.getImage());
				} catch (MissingResourceException exception) {
					if (iconSize == context.getUIContext().getDefaultIconSize()) {
						context.getNotificationHandler().debug(this, exception);
					}
				}
			}
		} else {
			icons = null;
		}
		
		// A null list, from a null resource, clears the window's icons.
		this.setIconImages(icons);
	}

	/* (non-Javadoc)
	 * @see org.lannorio.ui.faces.component.IUiComponent#setId(java.lang.String)
	 */
	@Override
	public void setId(String value) throws IllegalArgumentException {
		// Rejects null or empty ids. setName routes here too, so only initAttributes, by calling
		// super.setName, can leave the name null.
		Assertions.assertHasContent("value", value);
		
		super.setName(value);
		
		// Clearing the cached key lets getKey rebuild it from the new name.
		this.key = null;
		
		// The handlers are re-fetched on every id change, replacing any previously bound ones.
		this.initEventProcessors(this.controller);
	}
	
	/* (non-Javadoc)
	 * @see org.lannorio.ui.faces.container.IUiLayoutable#setLayouter(org.lannorio.ui.faces.container.layouter.ILayouter)
	 */
	@Override
	public void setLayouter(ILayouter<?> value) {
		if (value == null) {
			this.setLayout(null);
		} else {
			this.setLayout(new SwingLayouterWrapper(value));
		}
	}
	
	/* (non-Javadoc)
	 * @see java.awt.Component#setName(java.lang.String)
	 */
	@Override
	public void setName(String value) {
		// Any Swing code that renames the window goes through setId, so the key and handlers stay
		// in sync with the name.
		this.setId(value);
	}
	
	/* (non-Javadoc)
	 * @see org.lannorio.ui.faces.component.IUiComponent#setOpaque(boolean)
	 */
	@Override
	public void setOpaque(boolean value) {
		if (value == true) {
			// Maps the flag to full or zero window opacity.
			this.setOpacity(1F);
		} else {
			this.setOpacity(0F);
		}
	}
	
	/* (non-Javadoc)
	 * @see org.lannorio.ui.faces.window.windows.site.ISite#setTitle(java.lang.String)
	 */
	@Override
	public void setTitle(String value) {
		// The title is only stored, since this undecorated window has no title bar to show it.
		this.title = value;
	}
	
	/* (non-Javadoc)
	 * @see org.lannorio.ui.faces.component.IUiComponent#setZ(int)
	 */
	@Override
	public void setZ(int value) {
		Container parent = this.getParent();
		
		if (parent != null) {
			// Without a parent container the z-order request is ignored.
			parent.setComponentZOrder(this, value);
		}
	}
}

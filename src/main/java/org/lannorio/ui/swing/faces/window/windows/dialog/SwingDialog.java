/*
 * Implements the dialog kind of view as a Swing JDialog whose behaviour is driven by a controller
 * supplied at construction. The constructor resets all state, installs a window listener and then
 * calls the refresh hook. The controller supplies the reflective methods that handle
 * window-opened, close-request and key events only when an id is assigned through setId, or
 * setName, which routes there, so until then those events are ignored. Every handler also checks
 * the dialog's own event manager, so suspendEvents silences them until resumeEvents. Layout
 * persistence works in pairs: saveLayout stores bounds relative to the parent window, and
 * initLayout adds the parent's location back once the window has opened.
 */
package org.lannorio.ui.swing.faces.window.windows.dialog;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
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
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.WindowConstants;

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
import org.lannorio.ui.faces.window.windows.dialog.IDialog;
import org.lannorio.ui.layout.ILayoutProvider;
import org.lannorio.ui.swing.app.client.context.ISwingContext;
import org.lannorio.ui.swing.faces.container.SwingContainerUtilities;
import org.lannorio.ui.swing.faces.control.SwingControlUtilities;
import org.lannorio.ui.swing.faces.layouter.SwingLayouterWrapper;
import org.lannorio.value.Assertions;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.Key;

/**
 * Acts as its own IEventManager by delegating to the EventManager created in initAttributes; the
 * parent window is found through the controller, not through the AWT owner.
 */
public final class SwingDialog extends JDialog implements IContextProvider, IDialog, IEventManager {
	
	private static final long serialVersionUID = 1L;


	//////////
	// CONSTRUCTORS
	//////////

	/**
	 * Constructor.
	 * @param controller
	 * @param modalityType
	 * @throws IllegalArgumentException if argument is null.
	 */
	public SwingDialog(final IController controller, final Dialog.ModalityType modalityType) throws IllegalArgumentException {
		// JDialog receives no owner window and no title, only the modality; getParentWindow later
		// resolves the parent through the controller instead.
		super(null, null, modalityType);

		// Java requires super(...) to come first, so the check follows it; no field has been set
		// yet, so a null controller fails before initInstance reads its context.
		Assertions.assertNotNull("controller", controller);

		// attributes
		this.controller = controller;
		// Attributes must be reset before initInstance, which stores the window listener in its
		// field and whose handlers rely on the event manager created here.
		this.initAttributes();

		// widget
		this.initInstance();
	}

	//////////
	// METHODS
	//////////


	/**
	 * Processes window closing request.
	 * @param releasingEvent
	 * @throws IllegalArgumentException
	 */
	protected void processWindowCloseRequest(final WindowEvent releasingEvent) throws IllegalArgumentException {
		// applies processor
		if (this.handleEvents() && this.windowCloseRequestProcessor != null) {
			// The processor is invoked on the controller with this dialog as its only argument; it
			// runs from windowClosing, and with the DISPOSE_ON_CLOSE default set in initComponent,
			// JDialog disposes the window after the listeners return unless that close operation
			// was changed.
			try {
				this.windowCloseRequestProcessor.invoke(this.controller, this);
			}
			catch (final IllegalAccessException | IllegalArgumentException | InvocationTargetException exc) {
				// reports and breaks it
				this.getContext().getNotificationHandler().fatalExc(this, exc, NotificationScope.INTERACTION_GLOBAL_LOG, true);
			}
		}
	}

	/**
	 * Processes window opening.
	 * @param releasingEvent
	 * @throws IllegalArgumentException
	 */
	protected void processWindowOpened(final WindowEvent releasingEvent) throws IllegalArgumentException {
		// applies processor
		if (this.handleEvents() && this.windowOpenedProcessor != null) {
			try {
				// Called from windowOpened after the opened flag is set, so the processor already
				// sees isOpened() as true.
				this.windowOpenedProcessor.invoke(this.controller, this);
			}
			catch (final IllegalAccessException | IllegalArgumentException | InvocationTargetException exc) {
				// reports and breaks it
				this.getContext().getNotificationHandler().fatalExc(this, exc, NotificationScope.INTERACTION_GLOBAL_LOG, true);
			}
		}
	}

	//////////
	// I WINDOW
	//////////

	@Override
	public void close() {
		// Hides through super.setVisible, without disposing, and only when visible; closed is set
		// either way, and nothing in this class sets it back to false.
		if (this.isVisible()) {
			super.setVisible(false);
		}
		this.closed = true;
	}

	//////////
	// I IU COMPONENT
	//////////

	@Override
	public void addSubComponent(final IUiComponent component, final ILayoutConstraint constraints) throws IllegalArgumentException {
		Assertions.assertNotNull("component", component);

		// JDialog forwards add to its content pane while root-pane checking is enabled, which is
		// why getSubComponentCount and getSubComponents read the content pane.
		this.add((Component) component, constraints);
	}

	@Override
	public void activateKey(final int keyCode) {
		// Zero means no modifier keys are held.
		this.activateKey(keyCode, 0);
	}

	@Override
	public void activateKey(final int keyCode, final int modifiers) {
		SwingControlUtilities.activateKeyExpress((ISwingContext) this.getController().getContext(), this, keyCode, modifiers);
	}

	@Override
	public void consumeKey(final KeyEvent event) {
		// applies processor
		if (this.handleEvents() && this.keyPressedProcessor != null) {
			try {
				// The key processor receives the dialog and the event, unlike the window
				// processors, which receive only the dialog.
				this.keyPressedProcessor.invoke(this.controller, this, event);
			}
			catch (final IllegalAccessException | IllegalArgumentException | InvocationTargetException exc) {
				this.getController().getContext().getNotificationHandler().fatalExc(this, exc, NotificationScope.INTERACTION_GLOBAL_LOG, true);
			}
		}
	}

	@Override
	public void display() {
		this.setVisible(true);
	}

	@Override
	public void dispose() {
		if (this.windowListener != null) {
			// The listener is detached before the superclass disposes the window, so window events
			// raised by disposal no longer reach this dialog's processors.
			this.removeWindowListener(this.windowListener);
		}
		super.dispose();
	}

	@SuppressWarnings("unchecked")
	@Override
	public <C extends IUiComponent> C findSubComponent(final String id) {
		// Searches the whole component tree, not only direct children, and returns the first
		// IUiComponent whose name equals id; a null id never matches, so it yields null, as does a
		// search with no match. The cast to C is unchecked, so a wrong type argument fails only at
		// the caller.
		for (final Component component : SwingContainerUtilities.dumpComponentTree(this)) {
			if (component instanceof IUiComponent && component.getName() != null && component.getName().equals(id)) {
				return (C) component;
			}
		}
		return null;
	}

	@Override
	public boolean handleEvents() {
		return this.eventManager.handleEvents();
	}

	@Override
	public boolean hasKey() {
		// getKey builds the key on demand, so this becomes true as soon as the name has content.
		if (this.getKey() != null) {
			return true;
		}
		return false;
	}

	@Override
	public boolean hasParentElement() {
		if (this.parent != null) {
			return true;
		}
		return false;
	}

	@Override
	public boolean hasParentWindow() {
		if (this.getParentWindow() != null) {
			return true;
		}
		return false;
	}

	@Override
	public boolean hasSubComponents() {
		if (this.getSubComponentCount() > 0) {
			return true;
		}
		return false;
	}

	/**
	 * Initializes attributes.
	 */
	protected void initAttributes() {
		// attributes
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
		this.windowListener = null;
		// Calls the superclass directly because this class's setName routes to setId, which
		// rejects a null or empty value and would look up event processors.
		super.setName(null);
		// bounds
		this.setBounds(Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE);
	}

	/**
	 * Initializes component.
	 * @param context
	 */
	protected void initComponent(final ISwingContext context) {
		// attributes
		this.windowListener = new WindowAdapter() {

			@Override
			public void windowClosed(final WindowEvent event) {
			}

			@Override
			public void windowClosing(final WindowEvent event) {
				SwingDialog.this.processWindowCloseRequest(event);
			}
			
			@Override
			public void windowOpened(final WindowEvent event) {
				// The flag is set only here and before the processor runs, so isOpened stays false
				// until Swing reports the window as opened.
				SwingDialog.this.opened = true;
				SwingDialog.this.processWindowOpened(event);
			}
			
		};
		// Kept in a field so dispose can remove exactly this listener.
		this.addWindowListener(this.windowListener);
		// Closing through the window decoration disposes the dialog after the windowClosing
		// handlers have run, instead of merely hiding it.
		this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
	}


	/**
	 * Initializes event processors. Any previous processors are discarded.
	 * @param controller
	 */
	private void initEventProcessors(final IController controller) {
		// key pressed
		Method eventProcessor = controller.getKeyPressedProcessor(this);
		// Each lookup may return null, which makes the matching handler do nothing; the controller
		// is asked with this dialog, whose id setId has just assigned.
		this.keyPressedProcessor = eventProcessor;
		// window close request
		eventProcessor = controller.getWindowCloseRequestProcessor(this);
		this.windowCloseRequestProcessor = eventProcessor;
		// window opened
		eventProcessor = controller.getWindowOpenedProcessor(this);
		this.windowOpenedProcessor = eventProcessor;
	}

	/**
	 * Initializes widget.
	 */
	protected void initInstance() {
		// The context comes from the controller, which must already be assigned; the listener is
		// installed before key setup and the state refresh.
		final ISwingContext context = (ISwingContext) this.controller.getContext();
		// component
		this.initComponent(context);
		this.initKeys(context);
		// state
		this.refreshState();
	}

	/**
	 * Initializes keys.
	 * @param context
	 */
	protected void initKeys(final ISwingContext context) {
		// sub-class may implement this method
	}

	@Override
	public void initLayout(final ILayoutProvider layoutProvider, final boolean windowOpened) {
		// Does nothing unless the window has been opened and a provider is given.
		if (windowOpened && layoutProvider != null) {
			// gets layout
			final Rectangle defaultValue = new Rectangle(this.getLocation(), this.getPreferredSize());
			// A result equal to the default rectangle (current location plus preferred size) is
			// taken to mean no saved bounds; any other result is applied as saved bounds.
			Rectangle bounds = layoutProvider.getBounds(this, defaultValue);
			if (!defaultValue.equals(bounds)) {
				if (this.hasParentWindow()) {
					// relative to parent window
					final Point parentWindowLocation = this.getParentWindow().getLocation();
					// Saved coordinates are relative to the parent window: a saved location of
					// (20, 30) with the parent at (100, 200) places the dialog at (120, 230).
					bounds.x += parentWindowLocation.x;
					bounds.y += parentWindowLocation.y;
				}
				// keeps it on screen
				bounds = WindowUtilities.siteWindowOnScreen(bounds);
				// Applied after siteWindowOnScreen has adjusted the rectangle to keep it on
				// screen.
				this.setBounds(bounds);
			} else {
				// sets size by default
				this.pack();
				// Keeps each dimension at least the preferred size captured before pack; for
				// example a packed 300x200 with a preferred 320x180 gives 320x200.
				this.setSize(Math.max(this.getWidth(), bounds.width), Math.max(this.getHeight(), bounds.height));
				// locates dialog relative to parent window
				bounds = WindowUtilities.siteWindowOnScreen(this.getParentWindow(), this, ContentAlignment.MiddleCenter);
				// Centers the dialog on the parent window using MiddleCenter alignment and keeps
				// it on screen.
				this.setBounds(bounds);
			}
		}
	}

	@Override
	public boolean isClosed() {
		return this.closed;
	}

	@Override
	public boolean isOpened() {
		return this.opened;
	}

	@Override
	public void registerAsChild(final IViewElement parent) throws IllegalArgumentException {
		Assertions.assertNotNull("parent", parent);

		// Only the reference is stored; the dialog is not added to any AWT container by this.
		this.parent = parent;
	}

	@Override
	public void refreshState() {
	}

	@Override
	public void removeSubComponent(final IUiComponent component) throws IllegalArgumentException {
		Assertions.assertNotNull("component", component);

		// JDialog forwards remove to the content pane, mirroring addSubComponent.
		this.remove((Component) component);
	}

	@Override
	public void resumeEvents() {
		this.eventManager.resumeEvents();
	}

	@Override
	public void resumeEvents(final boolean force) {
		this.eventManager.resumeEvents(force);
	}

	@Override
	public void saveLayout(final ILayoutProvider layoutProvider) {
		if (layoutProvider != null) {
			Rectangle bounds = this.getBounds();
			// The stored location is converted relative to the parent window so that initLayout,
			// which adds the parent location back, can restore the position.
			if (this.hasParentWindow()) {
				// relative to parent window
				bounds = new Rectangle(WindowUtilities.getRelativeLocation(this.getParentWindow().getLocation(), bounds.getLocation()), bounds.getSize());
			}
			// The size is stored unchanged; only the location is converted.
			layoutProvider.setBounds(this, bounds);
		}
	}

	@Override
	public void suspendEvents() {
		this.eventManager.suspendEvents();
	}

	@Override
	public String toString() {
		return FacesUtilities.toString(this);
	}

	@Override
	public void unregisterAsChild() {
		this.parent = null;
	}


	//////////
	// I CONTEXT PROVIDER
	//////////

	@Override
	public ISwingContext getContext() {
		// Each call casts the controller's context, so a controller whose context is not an
		// ISwingContext makes this throw ClassCastException.
		return (ISwingContext) this.controller.getContext();
	}

	//////////
	// I VIEW ELEMENT
	//////////

	@Override
	public IController getController() {
		return this.controller;
	}

	@Override
	public IEventListenerCollection getEventListeners() {
		return this.eventListeners;
	}

	@Override
	public ImageResource getIconResource() {
		return this.iconResource;
	}

	@Override
	public String getId() {
		return this.getName();
	}

	@Override
	public IKey getKey() {
		// Built lazily and cached; a name without content leaves the key null, so the build is
		// retried on each call, and setId clears the cache so the next call uses the new name.
		if (this.key == null) {
			final String name = this.getName();
			if (StringUtilities.hasContent(name)) {
				this.key = new Key<>(this.getClass(), name);
			}
		}
		return this.key;
	}

	@Override
	public ILayouter<?> getLayouter() {
		final LayoutManager layoutManager = this.getContentPane().getLayout();
		if (layoutManager == null) {
			return null;
		}
		// Only layouts installed through setLayouter are understood; any other manager on the
		// content pane makes this throw.
		if (!(layoutManager instanceof SwingLayouterWrapper)) {
			throw new UnsupportedOperationException();
		}
		return ((SwingLayouterWrapper) layoutManager).getLayouter();
	}

	@Override
	public IViewElement getParentElement() {
		return this.parent;
	}

	@Override
	public IWindow getParentWindow() {
		return WindowUtilities.getParentWindow(this.controller);
	}

	@Override
	public int getSubComponentCount() {
		return this.getContentPane().getComponentCount();
	}

	@Override
	public List<IUiComponent> getSubComponents() {
		List<IUiComponent> result;
		final int componentCount = this.getComponentCount();
		// Returns null rather than an empty list when the count is zero; otherwise only the
		// content pane children that are IUiComponents are kept.
		if (componentCount > 0) {
			result = (List<IUiComponent>) CollectionUtilities.filterAndMap(component -> (IUiComponent.class.isInstance(component)), component -> (IUiComponent) component,
					this.getContentPane().getComponents());
		} else {
			result = null;
		}
		return result;
	}

	@Override
	public int getZ() {
		Container parent = this.getParent();
		if (parent == null) {
			// Without an AWT parent container the z order is reported as 0.
			return 0;
		}
		return parent.getComponentZOrder(this);
	}

	@Override
	public void setIconResource(final ImageResource value) {
		this.iconResource = value;
		List<Image> icons;
		if (value != null) {
			final IUIContext context = this.getContext();
			// One image per IconSize value is attempted, so Swing can choose among sizes; any size
			// that fails to load is skipped.
			icons = new ArrayList<>(IconSize.values().length);
			for (final IconSize iconSize : IconSize.values()) {
				try {
					final ImageIcon icon = context.getResourcesContext().loadIcon(this.iconResource, iconSize);
					icons.add(icon.getImage());
				}
				catch (final MissingResourceException exc) {
					// A missing size is logged at debug level only when it is the context's
					// default icon size; other missing sizes pass silently.
					if (iconSize == context.getUIContext().getDefaultIconSize()) {
						context.getNotificationHandler().debug(this, exc);
					}
				}
			}
		} else {
			icons = null;
		}
		// With a null resource the icon list passed here is null.
		this.setIconImages(icons);
	}

	@Override
	public void setId(final String value) throws IllegalArgumentException {
		// Null or empty ids are rejected before anything changes.
		Assertions.assertHasContent("value", value);

		super.setName(value);
		// The cached key belongs to the old name and is dropped so getKey rebuilds it; the
		// controller is then asked again for processors, replacing the old ones.
		this.key = null;
		// sets event processors
		this.initEventProcessors(this.controller);
	}

	@Override
	public void setLayouter(final ILayouter<?> value) {
		if (value == null) {
			// JDialog forwards setLayout to the content pane, where getLayouter reads it back; a
			// null layouter leaves no layout manager.
			this.setLayout(null);
		}
		else {
			this.setLayout(new SwingLayouterWrapper(value));
		}
	}

	@Override
	public void setName(final String value) {
		// Every name change, including ones made through the Swing API, goes through setId and its
		// checks.
		this.setId(value);
	}

	@Override
	public void setOpaque(final boolean value) {
		if (value) {
			// Opaque maps to full window opacity and non-opaque to full transparency, with nothing
			// in between.
			this.setOpacity(1.f);
		} else {
			this.setOpacity(0.f);
		}
	}

	@Override
	public void setZ(final int value) {
		final Container parent = this.getParent();
		if (parent != null) {
			// Does nothing when there is no parent container.
			parent.setComponentZOrder(this, value);
		}
	}


    //////////
    // ATTRIBUTES
    //////////

    /** Closed state. */
    private boolean closed;

    /** Controller. */
    private IController controller;

    /** Event listeners. */
    private IEventListenerCollection eventListeners;

    /** Handles events. */
    private EventManager eventManager;

    /** Icon. */
    private ImageResource iconResource;

    /** Key. */
    private transient IKey key;

    /** Opened state. */
    private boolean opened;

    /** Parent. */
    private IViewElement parent;

    /** Key pressed acknowledgement processor. */
    private Method keyPressedProcessor;

    /** Window close request processor. */
    private Method windowCloseRequestProcessor;

    /** Window opened processor. */
    private Method windowOpenedProcessor;

    /** Window listener used to manage event processing. */
    private WindowListener windowListener;

}

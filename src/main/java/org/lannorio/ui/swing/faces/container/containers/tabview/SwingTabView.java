/*
 * Adapts a Swing JTabbedPane to the faces view-element contract. Tabs and sub-components become
 * plain Swing children of the pane, and the element id is stored as the Swing component name. The
 * context, and through it icon loading and notifications, is reached via the controller given to
 * the constructor. addTab loads each tab icon at the current icon size and uses the tab's id as
 * the title when no title is given. The key is built lazily from the class and the name, and is
 * cleared whenever the id changes. Layouter access always throws UnsupportedOperationException.
 */
package org.lannorio.ui.swing.faces.container.containers.tabview;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.util.Collection;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JTabbedPane;

import org.lannorio.app.context.IContext;
import org.lannorio.app.context.IContextProvider;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.event.EventManager;
import org.lannorio.event.IEventListenerCollection;
import org.lannorio.event.WeakEventListenerCollection;
import org.lannorio.image.ImageResource;
import org.lannorio.image.MissingResourceException;
import org.lannorio.image.icon.IconSize;
import org.lannorio.string.StringUtilities;
import org.lannorio.ui.faces.FacesUtilities;
import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.component.IUiComponent;
import org.lannorio.ui.faces.container.containers.tabview.ITabView;
import org.lannorio.ui.faces.container.layouter.ILayoutConstraint;
import org.lannorio.ui.faces.container.layouter.ILayouter;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.swing.app.client.context.ISwingContext;
import org.lannorio.ui.swing.faces.container.SwingContainerUtilities;
import org.lannorio.value.Assertions;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.Key;

public final class SwingTabView extends JTabbedPane implements IContextProvider, ITabView {

	private static final long					serialVersionUID	= 1L;

	//
	// ****** Attributes ******
	//
	private IController							controller;
	/**
	 * Created in initAttributes as a WeakEventListenerCollection and handed out unchanged by
	 * getEventListeners.
	 */
	private IEventListenerCollection			eventListeners;
	/**
	 * Event gate that suspendEvents and resumeEvents switch and handleEvents reads; dispose
	 * suspends it.
	 */
	private EventManager						eventManager;
	/**
	 * Size passed to loadIcon in addTab; setIconSize changes it only for tabs added afterwards,
	 * since icons already placed are not reloaded.
	 */
	private IconSize							iconSize;
	// OK not to serialize
	private transient IKey						key;
	/**
	 * Faces parent set by registerAsChild and cleared by unregisterAsChild; it is separate from
	 * the Swing parent used by getZ and setZ.
	 */
	private IViewElement						parent;


	//
	// ****** Constructor ******
	//
	public SwingTabView(IController controller) throws IllegalArgumentException {
		// Only initialize member
		Assertions.assertNotNull("controller", controller);
		// Stored before initAttributes because getContext and initInstance read the context
		// through it.
		this.controller = controller;
		// Only attributes are set up here; the constructor does not call initInstance.
		initAttributes();
	}


	@Override
	public void consumeKey(KeyEvent keyEvent) {
		// Ignore
	}


	//
	// ****** IContainer interface ******
	//
	@Override
	public void addSubComponent(IUiComponent component, ILayoutConstraint constraints) throws IllegalArgumentException {
		Assertions.assertNotNull("component", component);
		// JTabbedPane.add(Component, Object) uses a String or Icon constraint as the tab title or
		// icon, and otherwise takes the component's name as the title.
		this.add((Component)component, constraints);
	}


	//
	// ****** ITabView interface ******
	//
	@Override
	public void addTab(IUiComponent tab, String title, ImageResource iconResource) throws IllegalArgumentException {
		// Only the tab must be non-null; a null or empty title and a null icon resource are
		// handled below.
		Assertions.assertNotNull("tab", tab);

		ImageIcon																icon;
		IContext																context;
		String																	titleToUse;

		context = this.getContext();

		try {
			// The icon is loaded at the icon size current at this call.
			icon = context.getResourcesContext().loadIcon(iconResource, iconSize);
		} catch (MissingResourceException e) {
			// A missing icon does not stop the tab from being added: the tab gets no icon and the
			// exception is only reported at debug level.
			icon = null;
			context.getNotificationHandler().debug(this, e);
		}
		// Fall back to the tab id if no title is given
		if (!StringUtilities.hasContent(title)) {
			// For example, an empty title for a tab with id "details" gives the tab title
			// "details".
			titleToUse = tab.getId();
		} else {
			titleToUse = title;
		}
		this.addTab(titleToUse, icon, (Component)tab);
	}


	@Override
	public void dispose() {
		// Only suspends events; tabs, listeners and the parent link are left in place.
		this.suspendEvents();
	}


	@SuppressWarnings("unchecked")
	@Override
	public <C extends IUiComponent> C findSubComponent(String id) {
		// Walks the whole component tree as returned by dumpComponentTree, not only the direct
		// tabs, and the first match in that order wins.
		for (Component component : SwingContainerUtilities.dumpComponentTree(this)) {
			// A null id never matches, because the name must be non-null and equals(null) is
			// false.
			if (component instanceof IUiComponent && component.getName() != null && component.getName().equals(id)) {
				// Unchecked cast, so a caller expecting another type gets a ClassCastException at
				// its assignment.
				return (C)component;
			}
		}
		return null;
	}


	// ***************************************************************
	// *************** Internal helpers ******************************
	// ***************************************************************

	protected boolean handleEvents() {
		return eventManager.handleEvents();
	}


	/**
	 * Goes through getKey, so the result is false while the name is null or empty.
	 */
	@Override
	public boolean hasKey() {
		// getKey() ensures key is not empty
		if (getKey() != null) {
			return true;
		} else {
			return false;
		}
	}


	@Override
	public boolean hasParentElement() {
		if (parent != null) {
			return true;
		} else {
			return false;
		}
	}


	@Override
	public boolean hasSubComponents() {
		// Counts every Swing child, whether or not it is an IUiComponent.
		return (this.getComponentCount() > 0);
	}


	protected void initAttributes() {
		eventListeners = new WeakEventListenerCollection();
		eventManager = new EventManager();
		// Default used until setIconSize is called.
		iconSize = IconSize.DEFAULT_ICON_SIZE;
		key = null;
	}


	protected void initComponent(ISwingContext context) {
		// OK
	}


	protected void initEventProcessors(IController controller) {
		// OK
	}


	protected void initInstance() {
		ISwingContext															context;

		// Runs in order component setup, key setup, then a state refresh; each step is an empty
		// hook here.
		context = (ISwingContext)controller.getContext();
		this.initComponent(context);
		this.initKeys(context);
		this.refreshState();
	}


	protected void initKeys(ISwingContext context) {
		// OK
	}


	@Override
	public void refreshState() {
		// OK
	}


	@Override
	public void registerAsChild(IViewElement parent) throws IllegalArgumentException {
		Assertions.assertNotNull("parent", parent);

		this.parent = parent;
	}


	@Override
	public void removeSubComponent(IUiComponent component) throws IllegalArgumentException {
		Assertions.assertNotNull("component", component);

		// JTabbedPane.remove(Component) also removes the tab that shows the component.
		this.remove((Component)component);
	}


	protected void resumeEvents() {
		eventManager.resumeEvents();
	}


	protected void suspendEvents() {
		eventManager.suspendEvents();
	}


	@Override
	public String toString() {
		return FacesUtilities.toString(this);
	}


	@Override
	public void unregisterAsChild() {
		parent = null;
	}


	//
	// ****** IContextProvider interface ******
	//
	@Override
	public ISwingContext getContext() {
		// Throws ClassCastException if the controller's context is not an ISwingContext.
		return (ISwingContext)controller.getContext();
	}


	//
	// ****** IEventEmitter interface ******
	//
	@Override
	public IEventListenerCollection getEventListeners() {
		return eventListeners;
	}


	//
	// ****** IIdentifiable interface ******
	//
	@Override
	public String getId() {
		return this.getName();
	}


	@Override
	public IKey getKey() {
		String																	id;

		// The key stays null while the name is null or empty, so each call retries; for example,
		// the name "main" yields a Key for SwingTabView.class and "main", which is then cached
		// until setId clears it.
		if (key == null) {
			id = this.getName();
			if (StringUtilities.hasContent(id)) {
				key = new Key<>(this.getClass(), id);
			}
		}
		return key;
	}


	//
	// ****** IContainer interface ******
	//
	@Override
	public ILayouter<?> getLayouter() {
		throw new UnsupportedOperationException();
	}


	//
	// ****** IViewElement interface ******
	//
	@Override
	public IViewElement getParentElement() {
		return parent;
	}


	@Override
	public int getSubComponentCount() {
		return this.getComponentCount();
	}


	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public Collection<IUiComponent> getSubComponents() {
		int																		count;
		List<IUiComponent>														result;

		count = this.getComponentCount();
		// Returns null rather than an empty collection when the pane has no children, so callers
		// must check for null.
		if (count > 0) {
			// Non-IUiComponent children are dropped, and the raw cast adapts the mapped list to
			// the declared element type.
			result = (List)CollectionUtilities.filterAndMap(element -> element instanceof IUiComponent, element -> (IUiComponent)element, this.getComponents());
		} else {
			result = null;
		}
		return result;
	}


	@Override
	public int getZ() {
		Container																parent;

		parent = this.getParent();
		if (parent == null) {
			return 0;
		} else {
			// The z value is the index in the Swing parent's z-order, and 0 when the pane has no
			// Swing parent.
			return parent.getComponentZOrder(this);
		}
	}


	//
	// ****** ITabView interface ******
	//
	@Override
	public IconSize getIconSize() {
		return iconSize;
	}


	//
	// ****** IIdentifiable interface ******
	//
	@Override
	public void setId(String value) throws IllegalArgumentException {
		Assertions.assertHasContent("value", value);

		// The id is stored as the component name, empty names are rejected
		super.setName(value);
		// Clears the cached key so the next getKey builds it from the new name.
		key = null;
		// The event-processor hook is rerun on every id change.
		this.initEventProcessors(controller);
	}


	//
	// ****** IContainer interface ******
	//
	@Override
	public void setLayouter(ILayouter<?> value) {
		throw new UnsupportedOperationException();
	}


	//
	// ****** Component interface ******
	//
	@Override
	public void setName(String value) {
		// Routes Swing's setName through setId so that empty names are rejected there too; setId
		// calls super.setName, which avoids recursion.
		this.setId(value);
	}


	@Override
	public void setZ(int value) {
		Container																parent;

		parent = this.getParent();
		if (parent != null) {
			// Without a Swing parent the call has no effect.
			parent.setComponentZOrder(this, value);
		}
	}


	//
	// ****** ITabView interface ******
	//
	@Override
	public void setIconSize(IconSize value) {
		Assertions.assertNotNull("value", value);

		Object																	oldValue;

		// Compared by identity; setting the same size again neither repaints nor fires an event.
		if (iconSize != value) {
			oldValue = iconSize;
			iconSize = value;

			// Update
			this.repaint();
			this.firePropertyChange("iconSize", oldValue, value);
		}
	}

}

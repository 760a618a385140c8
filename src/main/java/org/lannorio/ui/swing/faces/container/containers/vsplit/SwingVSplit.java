/*
 * Adapts a Swing JSplitPane to the faces view-element contract and keeps one side at a fixed width
 * when the pane is resized. manuallySetDividerLocation holds that width, measured from the left
 * edge when splitAlignment is Left and from the right edge otherwise. A property listener records
 * it when the divider moves while the width is unchanged, and a resize listener reapplies it when
 * the width changes, with events suspended so that its own move is not recorded. initLayout
 * restores the value from a layout provider and saveLayout writes it back. setSplitAlignment must
 * be called before the divider moves or initLayout runs with a provider, because each of these
 * switches reads the alignment.
 */
package org.lannorio.ui.swing.faces.container.containers.vsplit;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Collection;
import java.util.List;

import javax.swing.JSplitPane;

import org.lannorio.app.context.IContextProvider;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.event.EventManager;
import org.lannorio.event.IEventListenerCollection;
import org.lannorio.event.WeakEventListenerCollection;
import org.lannorio.string.StringUtilities;
import org.lannorio.ui.faces.FacesUtilities;
import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.component.IUiComponent;
import org.lannorio.ui.faces.container.containers.vsplit.IVSplit;
import org.lannorio.ui.faces.container.containers.vsplit.layouter.VSplitPosition;
import org.lannorio.ui.faces.container.layouter.ILayoutConstraint;
import org.lannorio.ui.faces.container.layouter.ILayouter;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.layout.ILayoutProvider;
import org.lannorio.ui.swing.app.client.context.ISwingContext;
import org.lannorio.ui.swing.faces.container.SwingContainerUtilities;
import org.lannorio.value.Assertions;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.Key;

public final class SwingVSplit extends JSplitPane implements IContextProvider, IVSplit {

	private static final long						serialVersionUID	= 1L;

	//
	// ****** Attributes ******
	//
	private IController								controller;
	/**
	 * Created in initAttributes and returned by getEventListeners.
	 */
	private IEventListenerCollection				eventListeners;
	/**
	 * Event gate: while it is suspended the divider listener ignores changes, which is how this
	 * class's own divider moves stay out of the remembered width.
	 */
	private EventManager							eventManager;
	// OK not to serialize
	private transient IKey							key;
	/**
	 * Width in pixels of the fixed side, counted from the left edge for Left and from the right
	 * edge otherwise; -1 means unknown, and resizes do not move the divider while the value is
	 * negative.
	 */
	private int										manuallySetDividerLocation;
	private IViewElement							parent;
	/**
	 * Width seen at the last resize or restoring initLayout; a divider move counts as manual only
	 * while the current width still equals it.
	 */
	private int										previousWidth;
	/**
	 * Chooses the fixed side: Left keeps the left part's width, and any other value keeps the
	 * right part's width.
	 */
	private VSplitPosition							splitAlignment;


	//
	// ****** Constructor ******
	//
	public SwingVSplit(IController controller) throws IllegalArgumentException {
		// Only initialize member
		Assertions.assertNotNull("controller", controller);

		this.controller = controller;
		this.initAttributes();
		// Installs the divider and resize listeners right away, so they exist before any layout
		// restore.
		this.initComponent((ISwingContext)controller.getContext());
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

		this.add((Component)component, constraints);
	}


	@Override
	public void dispose() {
		this.suspendEvents();
	}


	@SuppressWarnings("unchecked")
	@Override
	public <C extends IUiComponent> C findSubComponent(String id) {
		for (Component component : SwingContainerUtilities.dumpComponentTree(this)) {
			if (component instanceof IUiComponent && component.getName() != null && component.getName().equals(id)) {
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
		return (this.getSubComponentCount() > 0);
	}


	protected void initAttributes() {
		eventListeners = new WeakEventListenerCollection();
		eventManager = new EventManager();
		key = null;
		// Unknown until the UI or initLayout places the divider; resizes before that keep the UI's place.
		manuallySetDividerLocation = -1;
	}


	protected void initComponent(ISwingContext context) {
		// Track divider moves made while the width is unchanged
		this.addPropertyChangeListener("dividerLocation", new PropertyChangeListener() {

					@Override
					public void propertyChange(PropertyChangeEvent e) {
						// Moves are ignored while events are suspended or while the width differs
						// from the last recorded one, which filters out moves caused by resizing.
						if (SwingVSplit.this.handleEvents() && previousWidth == SwingVSplit.this.getWidth()) {
							switch (splitAlignment) {
								case Left:
									// Take left side
									manuallySetDividerLocation = ValueUtilities.toInt((Number)e.getNewValue());
									break;
								default:
									// Take right side
									manuallySetDividerLocation = SwingVSplit.this.getWidth() - ValueUtilities.toInt((Number)e.getNewValue());
									break;
							}
						}
					}
				});
		this.addComponentListener(new ComponentAdapter() {

					@Override
					public void componentResized(ComponentEvent e) {
						// The divider is moved only once a location is known and the width has
						// actually changed.
						if (manuallySetDividerLocation >= 0 && previousWidth != SwingVSplit.this.getWidth()) {
							// Suspended so that the property listener does not record the divider
							// move below as manual.
							SwingVSplit.this.suspendEvents();
							switch (splitAlignment) {
								case Left:
									// Left part has fixed size, remember absolute position
									SwingVSplit.this.setDividerLocation(Math.max(0, manuallySetDividerLocation));
									break;
								default:
									// Right part has fixed size, remember relative position from the right
									SwingVSplit.this.setDividerLocation(Math.max(0, SwingVSplit.this.getWidth() - manuallySetDividerLocation));
									break;
							}
							SwingVSplit.this.resumeEvents();
						}
						// Recorded on every resize, so later divider moves are compared against
						// the new width.
						SwingVSplit.this.previousWidth = SwingVSplit.this.getWidth();
					}
				});
	}


	protected void initEventProcessors(IController controller) {
		// OK
	}


	protected void initInstance() {
		ISwingContext															context;

		context = (ISwingContext)controller.getContext();
		this.initComponent(context);
		this.initKeys(context);
		this.refreshState();
	}


	protected void initKeys(ISwingContext context) {
		// OK
	}


	@Override
	public void initLayout(ILayoutProvider layoutProvider, boolean isRestored) {
		// Only restored layouts are handled; otherwise nothing changes, and the remembered width
		// stays as it was, -1 until a manual move.
		if (isRestored) {
			if (layoutProvider != null) {
				// The UI's place: the split pane's own value is only pushed by the UI after the first paint.
				int defaultPosition = this.getUI().getDividerLocation(this);
				// Suspended so that the setDividerLocation calls below do not overwrite the value
				// taken from the provider.
				this.suspendEvents();
				switch (splitAlignment) {
					case Left:
						// Remember position of divider from beginning
						this.manuallySetDividerLocation = layoutProvider.getDividerLocation(this, defaultPosition);
						this.setDividerLocation(this.manuallySetDividerLocation);
						break;
					default:
						// Remember position of divider from end
						this.manuallySetDividerLocation = layoutProvider.getDividerLocation(this, this.getWidth() - defaultPosition);
						this.setDividerLocation(this.getWidth() - this.manuallySetDividerLocation);
						break;
				}
				this.resumeEvents();
			} else {
				// Remember position of divider in the alignment's frame
				manuallySetDividerLocation = (splitAlignment == VSplitPosition.Left || this.getDividerLocation() < 0) ? this.getDividerLocation() : this.getWidth() - this.getDividerLocation();
			}
			// Set here so that the next divider move at this width counts as manual.
			previousWidth = this.getWidth();
		}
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

		this.remove((Component)component);
	}


	protected void resumeEvents() {
		eventManager.resumeEvents();
	}


	@Override
	public void saveLayout(ILayoutProvider layoutProvider) {
		if (layoutProvider != null) {
			// Writes the remembered side width, which can be -1 if no location was ever known.
			layoutProvider.setDividerLocation(this, manuallySetDividerLocation);
		}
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
		return (ISwingContext)controller.getContext();
	}


	//
	// ****** IControllerProvider interface ******
	//
	@Override
	public IController getController() {
		return controller;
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

		// The key stays null while the name is null or empty; once built from the class and the
		// name, it is cached until setId clears it.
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


	@Override
	public IUiComponent getLeft() {
		// Returns null when no left component is set; a left child that is not an IUiComponent
		// throws ClassCastException.
		return (IUiComponent)super.getLeftComponent();
	}


	//
	// ****** IViewElement interface ******
	//
	@Override
	public IViewElement getParentElement() {
		return parent;
	}


	@Override
	public IUiComponent getRight() {
		// Same as getLeft for the right component.
		return (IUiComponent)super.getRightComponent();
	}


	//
	// ****** IVSplit interface ******
	//
	@Override
	public VSplitPosition getSplitAlignment() {
		return splitAlignment;
	}


	@Override
	public int getSubComponentCount() {
		int																		count;

		count = 0;
		// Only IUiComponent children are counted, so other Swing children, such as a divider a
		// look and feel may add, are left out.
		for (Component component : this.getComponents()) {
			if (component instanceof IUiComponent) {
				count++;
			}
		}
		return count;
	}


	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public Collection<IUiComponent> getSubComponents() {
		int																		count;
		List<IUiComponent>														result;

		count = this.getComponentCount();
		// The check uses the raw Swing child count, so the result is null only when there are no
		// children at all, and can be an empty list when no child is an IUiComponent.
		if (count > 0) {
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
			return parent.getComponentZOrder(this);
		}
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
	// ****** IVSplit interface ******
	//
	@Override
	public void setLeft(IUiComponent value) {
		// JSplitPane.setLeftComponent replaces any current left component.
		super.setLeftComponent((Component)value);
	}


	//
	// ****** Component interface ******
	//
	@Override
	public void setName(String value) {
		// Routes Swing's setName through setId so that empty names are rejected; setId calls
		// super.setName, which avoids recursion.
		this.setId(value);
	}


	@Override
	public void setRight(IUiComponent value) {
		super.setRightComponent((Component)value);
	}


	@Override
	public void setSplitAlignment(VSplitPosition value) throws IllegalArgumentException {
		Assertions.assertNotNull("value", value);

		// No listener is told of the change; it takes effect at the next divider move, resize or
		// initLayout.
		splitAlignment = value;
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

}

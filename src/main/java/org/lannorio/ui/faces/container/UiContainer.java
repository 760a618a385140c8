package org.lannorio.ui.faces.container;

import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.component.IUiComponent;
import org.lannorio.ui.faces.component.UiComponent;
import org.lannorio.ui.faces.container.layouter.ILayoutConstraint;
import org.lannorio.ui.faces.container.layouter.ILayouter;
import org.lannorio.value.Assertions;

/**
 * Base class for UI containers.
 * <p>
 * UI containers are containers that can associate/hold/remove {@link IUiComponent UI components}. Thereby UI container behavior is identified by the adding UI component's layout constraint and the associated layouter (see {@link ILayouter}).
 */
public class UiContainer
extends UiComponent
implements IUiContainer {

	//
	// Fields
	//

	/** {@link IUiContainer#getLayouter() layouter} property value. */
	private ILayouter<?> layouter;

	/** {@link IUiContainer#isOpaque() opaque} property value. */
	private boolean opaque;

	//
	// Structure methods
	//

	/**
	 * Creates a new UI container.
	 *
	 * @param context The UI context.
	 *
	 * @throws IllegalArgumentException If the passed parameter's value violates the constraints of this method's contract.
	 */
	public UiContainer(
	final IUIContext context)
	throws IllegalArgumentException {
		// A random UUID gives each container created without a name a distinct name.
		this(context, UUID.randomUUID().toString());
	}

	/**
	 * Creates a new UI container.
	 *
	 * @param context The UI context.
	 * @param name The UI container's name.
	 *
	 * @throws IllegalArgumentException If the passed parameter's value violates the constraints of this method's contract.
	 */
	public UiContainer(
	final IUIContext context,
	final String name)
	throws IllegalArgumentException {
		super(context, name);

		// The container starts without a layouter. Without one, it reports no sub components and
		// skips layout and painting of children.
		this.layouter = null;
		// Containers are opaque unless setOpaque(false) is called.
		this.opaque = true;
	}

	/**
	 * Adds {@link IUiComponent UI component} sub component to the container.
	 *
	 * @param component The UI component to be added to the container.
	 * @param constraints The UI component's layout constraints.
	 *
	 * @throws IllegalArgumentException If the passed parameter's value violates the constraints of this method's contract.
	 * @throws MissingLayouterException If the UI container does not has a layouter set.
	 */
	@Override
	public final void addSubComponent(
	final IUiComponent component,
	final ILayoutConstraint constraints)
	throws IllegalArgumentException {
		Assertions.assertNotNull("component", component);

		// The layouter holds the sub component list, so adding is impossible before setLayouter().
		if (this.layouter == null) {
			throw new MissingLayouterException();
		}

		// Constraints are passed through unchecked; null is left to the layouter to accept or
		// reject.
		this.layouter.addComponent(component, constraints);
	}

	/**
	 * Signals a key consumption event.
	 * <p>
	 * The default implementation does nothing.
	 *
	 * @param event The event.
	 */
	@Override
	public void consumeKey(
	final KeyEvent event) {
		/* NOTHING */
	}

	/**
	 * Executes a layout operation on the UI container.
	 * <p>
	 * Does nothing if no layouter is set.
	 */
	@Override
	public final void doLayout() {
		if (this.layouter != null) {
			this.layouter.layout(this);
		}
	}

	/**
	 * Finds a UI component by searching sub components.
	 * <p>
	 * Nested sub components are taken into account.
	 *
	 * @param id The UI component's identifier.
	 * @param <C> The type of the searched UI component.
	 *
	 * @return The UI component or <code>null</code> if the UI component could not be found.
	 *
	 * @throws IllegalArgumentException If the passed parameter's value violates the constraints of this method's contract.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public final <C extends IUiComponent> C findSubComponent(
	final String id)
	throws IllegalArgumentException {
		// The id must have content.
		Assertions.assertHasContent("id", id);

        C result = null;

        // Free from concurrent modifications
        List<IUiComponent> componentTree = UiContainerUtilities.dumpComponentTree(this);

        // The dumped tree starts with this container, so an id equal to its own key returns the
        // container itself. With duplicate keys, the first match in depth-first pre-order wins.
        for (final IUiComponent component : componentTree) {
        	if (component.getKey().equals(id)) {
        		// The cast is unchecked. A wrong C surfaces as a ClassCastException where the
        		// caller uses the result, not here.
        		result = (C)component;

        		break;
        	}
        }

	    return result;
	}

	/**
	 * Signals whether the UI container holds any UI components within.
	 * <p>
	 * Nested components, i.e., UI components that are held by sub components of this UI container are not here of interest.
	 *
	 * @return <code>true</code> if a UI container has UI components associated, <code>false</code> otherwise.
	 */
	@Override
	public final boolean hasSubComponents() {
		boolean result;

		if (this.layouter == null) {
			result = false;

		} else {
			result = CollectionUtilities.hasContent(this.layouter.getComponents());
		}

		return result;
	}

	/**
	 * Invalidates the element's UI state.
	 * <p>
	 * Thereby the following actions are taken:
	 *
	 * <ul>
	 *   <li>All sub components are invalidated.</li>
	 *   <li>The layout is invalidated.</li>
	 * </ul>
	 */
	@Override
	public final void invalidate() {
		// Sub components are invalidated first, then the layout, and finally this element's own
		// state.
		if (this.layouter != null) {
			List<IUiComponent> subComponents = this.layouter.getComponents();

			if (CollectionUtilities.hasContent(subComponents)) {
				for (final IUiComponent subComponent : subComponents) {
					subComponent.invalidate();
				}
			}

			this.layouter.invalidateLayout();
		}

		super.invalidate();
	}

	/**
	 * Retrieves whether the UI container is opaque.
	 *
	 * @return <code>true</code> if the UI container is opaque, <code>false</code> otherwise.
	 */
	@Override
	public final boolean isOpaque() {
		return this.opaque;
	}

	/**
	 * @see org.lannorio.ui.faces.component.UiComponent#paint(java.awt.Graphics)
	 */
	@Override
	public void paint(
	Graphics g) {
		super.paint(g);

		paintSubComponents(g);
	}

	/**
	 * Paints sub components.
	 *
	 * @param g The graphics context.
	 */
	protected void paintSubComponents(
	final Graphics g) {
		if (this.layouter == null) {
			return;
		}

		List<IUiComponent> subComponents = this.layouter.getComponents();

		if (CollectionUtilities.hasContent(subComponents) == false) {
			return;
		}

		// Children paint into a graphics context derived from this container's position and size.
		Graphics componentGraphics = g.create(getX(), getY(), getWidth(), getHeight());

		try {
			for (final IUiComponent subComponent : subComponents) {
				subComponent.paint(componentGraphics);
			}
		} finally {
			componentGraphics.dispose();
		}
	}

	/**
	 * Refreshes the UI container and its layout state.
	 * <p>
	 * The refresh is an operation pushing through property state changes on components of the UI container.
	 */
	@Override
	public void refreshState() {
		/* DEFAULT IMPLEMENTATION NO BEHAVIOR */

		// Note. This default implementation can be overridden by subclasses for UI containers requiring a direct synchronization with constraints.
	}

	/**
	 * Removes a sub component from the UI container.
	 *
	 * @param component The sub component to be removed.
	 *
	 * @throws IllegalArgumentException If the passed parameter's value violates the constraints of this method's contract.
	 */
	@Override
	public final void removeSubComponent(
	final IUiComponent component)
	throws IllegalArgumentException {
		// Without a layouter, removal is silently ignored.
		if (this.layouter != null) {
			this.layouter.removeComponent(component);
		}
	}

	/**
	 * Validates the UI container's sub components, lays out the UI component, and then runs the element processing logic afterwards.
	 */
	@Override
	public final void validate() {
		// The work is done only while the container is invalid.
		if (this.valid == false) {
			// Children are validated before doLayout(), so the layout runs on validated sub
			// components.
			if (this.layouter != null) {
				List<IUiComponent> subComponents = this.layouter.getComponents();

				if (CollectionUtilities.hasContent(subComponents)) {
					for (final IUiComponent subComponent : subComponents) {
						subComponent.validate();
					}
				}
			}

			doLayout();

			// The element's own validation runs last, after the layout.
			super.validate();
		}
	}

	//
	// Property methods
	//

	/**
	 * @see IUiContainer#getLayouter()
	 */
	@Override
	public final ILayouter<?> getLayouter() {
		return this.layouter;
	}

	/**
	 * Retrieves the UI container's number of sub components.
	 *
	 * @return The UI container's number of sub components.
	 */
	@Override
	public final int getSubComponentCount() {
		int result;

		if (this.layouter == null) {
			result = 0;

		} else {
			// With no layouter, the count is 0, matching hasSubComponents() returning false.
			result = CollectionUtilities.countItems(this.layouter.getComponents());
		}

		return result;
	}

	/**
	 * @see org.lannorio.ui.faces.container.IUiContainer#getSubComponents()
	 */
	@Override
	public final Collection<IUiComponent> getSubComponents() {
		Collection<IUiComponent> result;

		if (this.layouter == null) {
			// Returns null rather than an empty collection when no layouter is set, so callers
			// must check for null, as dumpComponentTree does.
			result = null;

		} else {
			result = this.layouter.getComponents();
		}

		return result;
	}

	/**
	 * Sets the UI container's layouter.
	 *
	 * @param value The UI container's new layouter.
	 *
	 * @throws IllegalArgumentException If the passed parameter's value violates the constraints of this method's contract.
	 * @throws LayouterAlreadySetException If the UI container already has a layouter set.
	 */
	@Override
	public final void setLayouter(
	final ILayouter<?> value)
	throws IllegalArgumentException, LayouterAlreadySetException {
		Assertions.assertNotNull("value", value);

		// A layouter can be set only once. There is no way to replace it afterwards.
		if (this.layouter != null) {
			throw new LayouterAlreadySetException();
		}

		this.layouter = value;
	}

	/**
	 * @see IUiContainer#setOpaque(boolean)
	 */
	@Override
	public final void setOpaque(
	final boolean value) {
		this.opaque = value;
	}
}

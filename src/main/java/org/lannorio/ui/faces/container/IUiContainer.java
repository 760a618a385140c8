package org.lannorio.ui.faces.container;

import java.util.Collection;

import org.lannorio.ui.faces.component.IUiComponent;
import org.lannorio.ui.faces.container.actions.ICommandTargetConsumeKey;
import org.lannorio.ui.faces.container.layouter.ILayoutConstraint;
import org.lannorio.ui.faces.container.layouter.ILayouter;

/**
 * Objects implementing this interface are identified as UI containers.
 * <p>
 * UI containers are containers that can add/hold/remove other UI components.
 * <p>
 * UI components capable to hold UI components but not meant primarily to act as a container are in custom cases allowed to implement this interface.
 * <p>
 * <span class="ooS">Edit type</span> References/Components
 * <p>
 * For UI container data objects see {@link IUiContainerData}.
 */
public interface IUiContainer
extends
	ICommandTargetConsumeKey, IUiComponent {

	//
	// Constants
	//

	/**
	 * {@link #getLayouter() layouter} property name.
	 */
	String PROPERTY_LAYOUTER = "layouter";

	/**
	 * {@link #isOpaque() opaque} property name.
	 */
	String PROPERTY_OPAQUE = "opaque";

	//
	// Property methods
	//

	/**
	 * Retrieves the UI container's layouter.
	 *
	 * @return The UI container's layouter or <code>null</code> if none is set.
	 */
	ILayouter<?> getLayouter();

	/**
	 * Retrieves whether the UI container is opaque.
	 *
	 * @return <code>true</code> if the UI container is opaque, <code>false</code> otherwise.
	 */
	boolean isOpaque();

	/**
	 * Sets the UI container's layouter.
	 *
	 * @param value The UI container's new layouter.
	 *
	 * @throws IllegalArgumentException If the passed parameter's value violates the constraints of this method's contract.
	 * @throws LayouterAlreadySetException If the UI container already has a layouter set.
	 */
	void setLayouter(
	ILayouter<?> value)
	throws IllegalArgumentException, LayouterAlreadySetException;

	/**
	 * Adds {@link IUiComponent UI component} sub component to the container.
	 *
	 * @param component The UI component to be added to the container.
	 * @param constraints The UI component's layout constraints.
	 *
	 * @throws IllegalArgumentException If the passed parameter's value violates the constraints of this method's contract.
	 * @throws MissingLayouterException If the UI container does not has a layouter set.
	 */
	void addSubComponent(
	IUiComponent component,
	ILayoutConstraint constraints)
	throws IllegalArgumentException, MissingLayouterException;

	/**
	 * Signals whether the UI container holds any UI components within.
	 * <p>
	 * Nested components, i.e., UI components that are held by sub components of this UI container are not here of interest.
	 *
	 * @return <code>true</code> if a UI container has UI components associated, <code>false</code> otherwise.
	 */
	boolean hasSubComponents();

	/**
	 * Executes a layout operation on the UI container.
	 */
	void doLayout();

	/**
	 * Finds a UI component by searching sub components.
	 * <p>
	 * Nested sub components are taken into account.
	 *
	 * @param <C> The type of the searched UI component.
	 * @param id The UI component's identifier.
	 *
	 * @return The UI component or <code>null</code> if the UI component could not be found.
	 *
	 * @throws IllegalArgumentException If the passed parameter's value violates the constraints of this method's contract.
	 */
	<C extends IUiComponent> C findSubComponent(
	final String id)
	throws IllegalArgumentException;

	/**
	 * Removes a sub component from the UI container.
	 *
	 * @param component The sub component to be removed.
	 *
	 * @throws IllegalArgumentException If the passed parameter's value violates the constraints of this method's contract.
	 */
	void removeSubComponent(
	IUiComponent component)
	throws IllegalArgumentException;

	/**
	 * Refreshes the UI container and its layout state.
	 * <p>
	 * The refresh is an operation pushing through property state changes on components of the UI container.
	 */
	void refreshState();

	/**
	 * Retrieves the UI container's number of sub components.
	 *
	 * @return The UI container's number of sub components.
	 */
	int getSubComponentCount();

	/**
	 * Retrieves the UI container's sub components.
	 *
	 * @return The UI container's sub components.
	 */
	Collection<IUiComponent> getSubComponents();

	/**
	 * Defines whether the UI container is opaque.
	 * <p>
	 * Defining a UI container's opacity defines its background transparency as well, i.e., if the UI container is supposed to paint its background or not.
	 *
	 * @param value Determines whether the UI container is opaque.
	 */
	void setOpaque(
	final boolean value);
}

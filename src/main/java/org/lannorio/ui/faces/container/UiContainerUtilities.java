package org.lannorio.ui.faces.container;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.ui.faces.component.IUiComponent;
import org.lannorio.value.Assertions;

/**
 * Helper methods to support use of the {@link IUiContainer UI container} components.
 */
public final class UiContainerUtilities {

	//
	// Utility methods
	//

	/**
	 * No instances.
	 */
	@SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
	private UiContainerUtilities() {
	}

	/**
	 * Retrieves a list capturing any UI components of a UI component hierarchy by stepping through UI containers.
	 * <p>
	 * UI container elements are listed by iterating through the UI component hierarchy without exclusion and being added to the list as well.
	 * <p>
	 * The captured list is free from concurrent modifications.
	 *
	 * @param component The base UI component to be processed.
	 *
	 * @return The captured UI component tree list.
	 *
	 * @throws IllegalArgumentException If the passed parameter's value violates the constraints of this method's contract.
	 */
	public static List<IUiComponent> dumpComponentTree(
	final IUiComponent component)
	throws IllegalArgumentException {
		Assertions.assertNotNull("component", component);

		List<IUiComponent> result = new ArrayList<>();
		// Fills one shared list recursively, so the whole tree ends up in a single flat list.
		dumpComponentTree(component, result);

		return result;
	}

	/**
	 * In depth {@link #dumpComponentTree(IUiComponent) dump} processing.
	 *
	 * @param component The UI component under processing.
	 * @param result The resulting list.
	 */
	private static void dumpComponentTree(
	final IUiComponent component,
	final List<IUiComponent> result) {
		// The component is added before its children, giving depth-first pre-order with the root
		// first.
		result.add(component);

        if (component instanceof IUiContainer) {
            // Containers without a layouter have no sub components
            Collection<IUiComponent> subComponents = ( (IUiContainer)component).getSubComponents();

            // A container without a layouter returns null here and is listed with no children.
            if (subComponents != null) {
                for (final IUiComponent subComponent : subComponents) {
                	// Recursion depth equals the nesting depth of the containers.
                	dumpComponentTree(subComponent, result);
                }
            }
        }
	}
}

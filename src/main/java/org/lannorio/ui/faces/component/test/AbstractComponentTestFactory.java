package org.lannorio.ui.faces.component.test;

import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.component.AbstractUiComponentFactory;
import org.lannorio.ui.faces.component.test.data.ComponentTestData;

/**
 * Base class for factories producing {@link IComponentTest component test} elements.
 *
 * @param <C> Type of the factory's elements.
 */
public abstract class AbstractComponentTestFactory<C extends IComponentTest>
extends AbstractUiComponentFactory<C, ComponentTestData> {

    //
    // ooStructure+
    //

	/**
	 * Creates the factory.
	 *
	 * @param context The UI context.
	 *
	 * @throws IllegalArgumentException If the passed parameter's value violates the constraints of this method's contract.
	 */
	protected AbstractComponentTestFactory(
	final IUIContext context)
	throws IllegalArgumentException {
		// The type definition is always that of ComponentTestData, whatever C is. The context is
		// dereferenced here, before the superclass receives it.
		super(context, context.getTypeContext().getTypeDefinition(ComponentTestData.class));
	}
}

package org.lannorio.ui.faces.container;

import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.component.AbstractUiComponentFactory;
import org.lannorio.ui.faces.container.data.IUiContainerData;
import org.lannorio.ui.faces.container.layouter.ILayoutConstraint;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.value.ValueUtilities;

/**
 * Base class for UI container element factories.
 *
 * @param <C> {@link IUiContainer} element type.
 * @param <D> {@link IUiContainerData} data type.
 */
public abstract class AbstractUiContainerFactory<C extends IUiContainer, D extends IUiContainerData>
extends AbstractUiComponentFactory<C, D>
implements
	IUiContainerFactory<C, D> {

    //
    // ooStructure+
    //

    /**
     * Creates the factory.
     *
     * @param context The UI context.
     * @param typeDefinition The type definition.
     *
     * @throws IllegalArgumentException If the passed parameters' value violates the constraints of this method's contract.
     */
    protected AbstractUiContainerFactory(
    final IUIContext context,
    final TypeDefinition<D> typeDefinition)
    throws IllegalArgumentException {
    	super(context, typeDefinition);
    }

    //
    // Utility methods
    //

    /**
	 * Signals whether the factory supports layout constraints for the new UI container element.
	 * <p>
	 * The method {@link #getSupportedConstraint() getSupportedConstraint()} not returning <code>null</code> signals that layout constraints are supported.
	 *
	 * @return <code>true</code> if the produced UI container element's layouter supports layout constraints.
	 */
    @Override
    public final boolean hasSupportedConstraint() {
    	// The result depends on getSupportedConstraint(), which subclasses may override. This
    	// method itself is final.
    	if (this.getSupportedConstraint() != null) {
    		return true;
    	}
    	return false;
    }

	/**
	 * Prepares the UI component for use.
	 *
	 * @param controller Controller of the view the UI component belongs to.
	 * @param parent The UI component's parent element (if applicable).
	 * @param data The UI container data object with the UI container's initial property values (if applicable).
	 * @param element The UI container element to be initialized.
	 */
	@Override
	protected void setProperties(
	final IController controller,
	final IViewElement parent,
	D data,
	final C element) {
		// Component-level properties are applied before the container-specific opaque flag.
		super.setProperties(controller, parent, data, element);

		boolean tempValue;

		// isOpaque() on the data object returns a Boolean. Null means the value was not given and
		// falls back to the type default.
		if (data.isOpaque() != null) {
			// Unboxing here is only reached after the null check.
			tempValue = data.isOpaque();

		} else {
			// The default is read from the "opaque" value definition of this factory's type
			// definition, not from a constant.
			tempValue = ValueUtilities.toBoolean(
			(Boolean)this.typeDefinition.getValueDefinition("opaque").getDefaultValue());
		}

		element.setOpaque(tempValue);
	}

    /**
	 * Retrieves the supported constraint class.
	 *
	 * @return The supported constraint class.
	 */
    @Override
	public Class<? extends ILayoutConstraint> getSupportedConstraint() {
    	// The base factory supports no constraint class, so hasSupportedConstraint() returns false
    	// unless a subclass overrides this.
    	return null;
    }
}

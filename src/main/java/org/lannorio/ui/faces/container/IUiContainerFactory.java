package org.lannorio.ui.faces.container;

import org.lannorio.ui.faces.component.IUiComponentFactory;
import org.lannorio.ui.faces.container.data.IUiContainerData;
import org.lannorio.ui.faces.container.layouter.ILayoutConstraint;

/**
 * Objects implementing this interface are identified as {@link IUiContainer} factories.
 *
 * @param <C> {@link IUiContainer} element type.
 * @param <D> {@link IUiContainerData} data type.
 */
public interface IUiContainerFactory<C extends IUiContainer, D extends IUiContainerData>
extends
	IUiComponentFactory<C, D> {

	//
	// Structure methods
	//

	/**
	 * Retrieves the supported constraint class.
	 *
	 * @return The supported constraint class.
	 */
	Class<? extends ILayoutConstraint> getSupportedConstraint();

	/**
	 * Signals whether the factory supports layout constraints for the new UI container element.
	 * <p>
	 * The method {@link #getSupportedConstraint()} not returning <code>null</code> signals that layout constraints are supported.
	 *
	 * @return <code>true</code> if the produced UI container element's layouter supports layout constraints.
	 */
	boolean hasSupportedConstraint();
}

package org.lannorio.ui.swing.faces.control.controls.numerator;

import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.control.controls.numerator.AbstractNumeratorFactory;
import org.lannorio.ui.faces.control.controls.numerator.data.NumeratorData;
import org.lannorio.ui.faces.control.controls.numerator.data.NumeratorFlavor;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.swing.app.client.context.ISwingContext;

/**
* Factory for creating Swing Numerator elements.
*/
public final class SwingNumeratorFactory
	extends AbstractNumeratorFactory<SwingNumerator<?>>
{
	/**
	 * Creates a new instance of the {@link SwingNumeratorFactory} class using the provided context.
	 * @param context the context in which the factory-created instances will operate.
	 * @throws IllegalArgumentException if the provided {@code context} is {@code null}.
	 */
	public SwingNumeratorFactory(ISwingContext context)
	{
		super(context);
	}

	/**
	 * @param controller the controller to use for the {@link SwingNumerator} to create.
	 * @param parent the parent of the {@link SwingNumerator} to create.
	 * @param data the data for the {@link SwingNumerator} to create.
	 * @return the newly created {@link SwingNumerator} instance.
	 */
	@Override
	protected SwingNumerator<?> createInstance(IController controller, IViewElement parent, NumeratorData data)
	{
		// This switch has no default, so the compiler requires every flavor to have a case. A null
		// flavor throws NullPointerException.
		return switch (data.getNumeratorFlavor())
		{
			// The Byte and Short numerators run on an Integer model internally; values are
			// converted back to the flavor's type on read.
			case NumeratorFlavor.Byte               -> new SwingNumerator<Byte>(controller, Byte.class);

			case NumeratorFlavor.Double             -> new SwingNumerator<Double>(controller, Double.class);
			case NumeratorFlavor.Float              -> new SwingNumerator<Float>(controller, Float.class);

			case NumeratorFlavor.Integer            -> new SwingNumerator<Integer>(controller, Integer.class);

			case NumeratorFlavor.Long               -> new SwingNumerator<Long>(controller, Long.class);

			case NumeratorFlavor.Short              -> new SwingNumerator<Short>(controller, Short.class);
		};
	}

}

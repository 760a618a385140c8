package org.lannorio.ui.faces.control.controls.entitydisplay;

import org.lannorio.model.IEntity;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.control.AbstractControlFactory;
import org.lannorio.ui.faces.control.controls.entitydisplay.data.EntityDisplayData;

/**
 * An {@link IControlFactory} base class for {@link IEntityDisplay} implementations.
 * 
 * @param <C>
 *            the class' manageable {@link IControl}
 * @param <E>
 *            the display's {@link IEntity} type
 */
public abstract class AbstractEntityDisplayFactory<C extends IEntityDisplay<E>, E extends IEntity>
        extends AbstractControlFactory<C, EntityDisplayData>
{
	// construction
	/**
	 * Ctor.
	 * 
	 * @param context
	 *            the hosting {@link IUIContext}
	 * @throws IllegalArgumentException
	 *             iff any of the arguments is bad
	 */
	protected AbstractEntityDisplayFactory(IUIContext context) throws IllegalArgumentException
	{
		// The context is dereferenced here to look up the type definition for EntityDisplayData,
		// so it must not be null.
		super(context, context.getTypeContext().getTypeDefinition(EntityDisplayData.class));
	}
}

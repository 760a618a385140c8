package org.lannorio.ui.faces.control.controls.entitylabel;

import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.control.AbstractControlFactory;
import org.lannorio.ui.faces.control.controls.entitylabel.data.EntityLabelData;

/**
 * An {@link IControlFactory} base class for {@link IEntityLabel} implementations.
 * 
 * @param <C>
 *            the class' manageable {@link IControl}
 */
public abstract class AbstractEntityLabelFactory<C extends IEntityLabel>
        extends AbstractControlFactory<C, EntityLabelData>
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
	protected AbstractEntityLabelFactory(IUIContext context) throws IllegalArgumentException
	{
		// The context is dereferenced here to look up the type definition for EntityLabelData, so
		// it must not be null.
		super(context, context.getTypeContext().getTypeDefinition(EntityLabelData.class));
	}
}

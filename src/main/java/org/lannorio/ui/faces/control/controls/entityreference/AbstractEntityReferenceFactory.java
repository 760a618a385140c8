package org.lannorio.ui.faces.control.controls.entityreference;

import org.lannorio.model.IEntity;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.control.AbstractControlFactory;
import org.lannorio.ui.faces.control.controls.entityreference.data.EntityReferenceData;
import org.lannorio.ui.faces.controller.IController;

/**
 * An {@link IControlFactory} base class for {@link IEntityReference} implementations.
 * 
 * @param <C>
 *            the class' manageable {@link IControl}
 * @param <E>
 *            the reference's {@link IEntity} type
 */
public abstract class AbstractEntityReferenceFactory<C extends IEntityReference<E>, E extends IEntity>
        extends AbstractControlFactory<C, EntityReferenceData>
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
	protected AbstractEntityReferenceFactory(IUIContext context) throws IllegalArgumentException
	{
		// The context is dereferenced here to look up the type definition for EntityReferenceData,
		// so it must not be null.
		super(context, context.getTypeContext().getTypeDefinition(EntityReferenceData.class));
	}

	// AbstractControlFactory (protected)

	@Override
	protected void setProperties(IController controller, IViewElement parent, EntityReferenceData data, C element)
	{
		// The base properties are applied first; editability is then layered on top for this
		// element.
		super.setProperties(controller, parent, data, element);

		// Editability is read from the data. When the data does not set "editable", the type
		// definition's default is used.
		element.setEditable(typeDefinition.getValueOrDefaultAsBoolean(data,
		                                                              "editable"));
	}
}

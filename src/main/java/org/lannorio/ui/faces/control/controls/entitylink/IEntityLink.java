package org.lannorio.ui.faces.control.controls.entitylink;

import org.lannorio.model.modelobject.source.IModelObjectsProvider;
import org.lannorio.system.kind.KindId;
import org.lannorio.ui.faces.control.controls.IEditableControl;
import org.lannorio.value.key.IKey;

/**
 * Interface for entity links.
 * <p>
 * Entity links are special labels which provide a link to a {@link IModelObject}.
 */
@KindId(id = "entitylink")
public interface IEntityLink extends IEditableControl<IKey>
{
	/**
	 * Return the entities provider.
	 * 
	 * @return the entities provider
	 */
	IModelObjectsProvider<IKey, ?> getEntitiesProvider();

	/**
	 * Set the entities provider <tt>value</tt>.
	 * 
	 * @param value
	 *            the entities provider value
	 */
	void setEntitiesProvider(IModelObjectsProvider<IKey, ?> value);
}

package org.lannorio.ui.faces.control.controls.entitydisplay;

import org.lannorio.model.IEntity;
import org.lannorio.ui.faces.control.IControl;
import org.lannorio.value.IValueOwner;

/**
 * The interface of a UI widget that can display an entity.
 * 
 * @param <E> the {@link IEntity} type
 */
public interface IEntityDisplay<E extends IEntity> extends IControl, IValueOwner<E>
{
	// no additional members
}

package org.lannorio.model.entity;

import java.io.Serializable;

import org.lannorio.model.IEntity;
import org.lannorio.system.type.definition.TypeDefinition;

/**
 * Interface to add external entity validation support.
 */
public interface IEntityValidator
	extends Serializable {

	/**
	 * Checks the validity of the entity member. In case no error occurred the method returns 'null'.
	 * 
	 * @param definition the entity type definition
	 * @param entity the entity
	 * @param member the member selector
	 * @param value the value to check
	 * @return the fired throwable, if any error occurred, otherwise 'null'
	 */
	public abstract <E extends IEntity> Throwable check(TypeDefinition<E> definition, E entity, int member, Object value);
}

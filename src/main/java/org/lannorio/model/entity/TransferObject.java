package org.lannorio.model.entity;

import java.io.Serializable;
import java.util.List;

import org.lannorio.model.IEntity;
import org.lannorio.system.type.definition.ITypeDefinitionProvider;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.value.Assertions;

/**
 * Entity model to transfer data.
 */
public final class TransferObject<E extends IEntity>
	implements ITypeDefinitionProvider<E>,Serializable{
	
	private static final long serialVersionUID = 1L;
	
	private List<E> entities;
	private TypeDefinition<E> typeDefinition;
	
	/**
	 * Initializes the transfer object.
	 * 
	 * @param typeDefinition the type definition
	 * @param entities the entities to transfer
	 * @throws IllegalArgumentException in case of the type definition is 'null'
	 */
	public TransferObject(TypeDefinition<E> typeDefinition, List<E> entities) throws IllegalArgumentException {
		Assertions.assertNotNull("typeDefinition",typeDefinition);
		// The entities may be null and are stored without copying. getEntities() returns this same
		// list, so changes made by the caller remain visible.
		this.entities = entities;
		this.typeDefinition = typeDefinition;
	}

	public List<E> getEntities() {
		return this.entities;
	}
	
	@Override
	public TypeDefinition<E> getTypeDefinition() {
		return this.typeDefinition;
	}
}

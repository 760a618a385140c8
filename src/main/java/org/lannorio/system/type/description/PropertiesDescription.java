/*
 * Derivable class description with fixed answers: it always reports itself as a properties type,
 * never as API parameters or a data transfer object, and its represented entity is null.
 */
package org.lannorio.system.type.description;

import org.lannorio.system.type.definition.attribute.relation.ForeignReference;

public final class PropertiesDescription extends DerivableClassDescription {

	private static final long serialVersionUID = 1;


	@Override
	public boolean isApiParameters() {
		return false;
	}


	@Override
	public boolean isDataTransferObject() {
		return false;
	}


	@Override
	public ForeignReference<EntityDescription> getRepresentedEntity() {
		return null;
	}


	@Override
	public boolean isProperties() {
		return true;
	}

}

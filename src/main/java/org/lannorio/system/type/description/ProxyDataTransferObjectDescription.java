/*
 * Describes a final, concrete data transfer object that stands for one entity description. The
 * type flags are hard-coded (DTO and final true; abstract, API parameters and properties false),
 * so the only editable state added here is the represented entity reference, which completeClone
 * copies after the ClassDescription fields.
 */
package org.lannorio.system.type.description;

import org.lannorio.i18n.I18N;
import org.lannorio.system.type.definition.attribute.relation.AssociationType;
import org.lannorio.system.type.definition.attribute.relation.ForeignReference;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.relation.annotation.ReferenceValidator;

@I18N(id = "befbfcda-c89b-4388-b707-74396610ad86")
public final class ProxyDataTransferObjectDescription extends ClassDescription {

	private static final long serialVersionUID = 1;
	public static final String PROPERTY_REPRESENTED_ENTITY = "representedEntity";
	/**
	 * Required ManyToOne aggregation to an EntityDescription held as a foreign reference; a null
	 * value fails the ReferenceValidator.
	 */
	@ReferenceValidator(nullable = false)
	@Relation(associationType = AssociationType.Aggregation, editable = true, foreignReference = true, referenceType = EntityDescription.class, relationType = RelationType.ManyToOne)
	private ForeignReference<EntityDescription> representedEntity;


	@Override
	protected void completeClone (final Object target)
			throws CloneNotSupportedException
	{
		// The target receives the same ForeignReference object by assignment, so both descriptions
		// point to one reference instance.
		super.completeClone(target);
		((ProxyDataTransferObjectDescription)target).representedEntity = this.representedEntity;
	}


	@Override
	public boolean isAbstractType() {
		return false;
	}


	@Override
	public boolean isApiParameters() {
		return false;
	}


	@Override
	public boolean isDataTransferObject() {
		return true;
	}


	@Override
	public boolean isFinalType() {
		return true;
	}


	@Override
	public boolean isProperties() {
		return false;
	}


	@Override
	public ForeignReference<EntityDescription> getRepresentedEntity() {
		return this.representedEntity;
	}


	public void setRepresentedEntity (
			final ForeignReference<EntityDescription> representedEntity)
	{
		this.representedEntity = representedEntity;
	}

}

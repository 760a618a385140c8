/*
 * Describes a status type whose members are flag descriptions. The flags list is exposed directly
 * and, through getMembers, as the generic member list under the property name "flags";
 * completeClone adds the flags list, passed through CollectionUtilities.createClone, to the
 * TypeDescription copy.
 */
package org.lannorio.system.type.description;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.relation.annotation.CollectionValidator;
import org.lannorio.value.key.IKey;

public final class StatusDescription extends TypeDescription {

	private static final long serialVersionUID = 1;
	public static final String PROPERTY_FLAGS = "flags";
	/**
	 * Validation requires at least one flag, so an empty list fails.
	 */
	@CollectionValidator(lowerBound = 1)
	@Relation(editable = true, referenceType = FlagDescription.class, relationType = RelationType.OneToMany)
	private IIndexedList<IKey, FlagDescription> flags;


	@Override
	protected void completeClone (final Object target)
			throws CloneNotSupportedException
	{
		super.completeClone(target);
		((StatusDescription)target).flags = CollectionUtilities.createClone(this.flags);
	}


	public IIndexedList<IKey, FlagDescription> getFlags() {
		return this.flags;
	}


	@Override
	public IIndexedList<IKey, IMemberDescription> getMembers() {
		return CollectionUtilities.castIndexedList(this.flags);
	}


	@Override
	public String getMembersPropertyName() {
		return PROPERTY_FLAGS;
	}


	/**
	 * No bound check here; an empty list is caught by the validator, not by the setter.
	 */
	public void setFlags (final IIndexedList<IKey, FlagDescription> flags) {
		this.flags = flags;
	}

}

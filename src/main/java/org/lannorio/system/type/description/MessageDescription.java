/*
 * Describes a message type made of CSL attribute descriptions, a required message template and an
 * optional superType file. getMembers and getMembersPropertyName present the cslAttributes list as
 * this type's members, and completeClone extends the TypeDescription copy with these three fields.
 */
package org.lannorio.system.type.description;

import java.io.File;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.csl.description.CslAttributeDescription;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.FileValidator;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.value.key.IKey;

public final class MessageDescription extends TypeDescription {

	private static final long serialVersionUID = 1;
	public static final String PROPERTY_CSL_ATTRIBUTES = "cslAttributes";
	/**
	 * The constant's value is "messageTemplate", the name of the field it addresses.
	 */
	public static final String PROPERTY_NOTIFICATION_TEMPLATE = "messageTemplate";
	public static final String PROPERTY_SUPER_TYPE = "superType";
	@Relation(editable = true, referenceType = CslAttributeDescription.class, relationType = RelationType.OneToMany)
	private IIndexedList<IKey, CslAttributeDescription> cslAttributes;
	/**
	 * Must be non-null with at least one character.
	 */
	@StringValidator(minLength = 1)
	@Value(editable = true, nullable = false)
	private String messageTemplate;
	/**
	 * Not marked nullable=false, so it may be left unset, but a set file must exist to pass
	 * validation.
	 */
	@FileValidator(mustExist = true)
	@Value(editable = true)
	private File superType;

	/**
	 * After the superclass copy, the list goes through CollectionUtilities.createClone while
	 * template and superType are assigned directly; String and File are immutable, so neither copy
	 * can change the other's values through them.
	 */
	@Override
	protected void completeClone (final Object target)
			throws CloneNotSupportedException
	{
		super.completeClone(target);
		((MessageDescription)target).cslAttributes = CollectionUtilities.createClone(this.cslAttributes);
		((MessageDescription)target).messageTemplate = this.messageTemplate;
		((MessageDescription)target).superType = this.superType;
	}


	public IIndexedList<IKey, CslAttributeDescription> getCslAttributes() {
		return this.cslAttributes;
	}


	@Override
	public IIndexedList<IKey, IMemberDescription> getMembers() {
		return CollectionUtilities.castIndexedList(this.cslAttributes);
	}


	@Override
	public String getMembersPropertyName() {
		return PROPERTY_CSL_ATTRIBUTES;
	}

	public String getMessageTemplate() {
		return this.messageTemplate;
	}


	public File getSuperType() {
		return this.superType;
	}


	public void setCslAttributes (
			final IIndexedList<IKey, CslAttributeDescription> cslAttributes)
	{
		this.cslAttributes = cslAttributes;
	}


	public void setMessageTemplate (final String messageTemplate) {
		this.messageTemplate = messageTemplate;
	}


	public void setSuperType (final File superType) {
		this.superType = superType;
	}
}

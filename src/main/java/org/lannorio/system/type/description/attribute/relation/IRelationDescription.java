package org.lannorio.system.type.description.attribute.relation;

import org.lannorio.system.type.definition.attribute.relation.AssociationType;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.description.attribute.IAttributeDescription;

/**
 * Each PROPERTY_ constant holds the property name of the matching accessor below, e.g.
 * "referenceType" for getReferenceType.
 */
public interface IRelationDescription extends IAttributeDescription {
	public static final String PROPERTY_ASSOCIATION_TYPE = "associationType";
	public static final String PROPERTY_FOREIGN_REFERENCE = "foreignReference";
	public static final String PROPERTY_REFERENCE_TYPE = "referenceType";
	public static final String PROPERTY_RELATION_TYPE = "relationType";

	public boolean isForeignReference();

	public AssociationType getAssociationType();
	public String getReferenceType();
	public RelationType getRelationType();

	/**
	 * Valid values depend on the foreignReference flag and the relation type:
	 * foreignReference==true => associationType(Aggregation)
	 * foreignReference==false && relationType(ManyToOne|ManyToMany) => associationType(Aggregation)
	 * 
	 * @param value	new association type
	 */
	public void setAssociationType(AssociationType value);
	/**
	 * Setting this to true makes any association type other than Aggregation invalid, per the rule
	 * on setAssociationType.
	 */
	public void setForeignReference(boolean value);
	public void setReferenceType(String value);
	/**
	 * @param value	new relation type
	 */
	public void setRelationType(RelationType value);
}

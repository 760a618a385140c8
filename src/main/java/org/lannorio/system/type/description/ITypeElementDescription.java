package org.lannorio.system.type.description;

import java.util.List;

import org.lannorio.model.entity.entities.IUuidIdentifiedEntity;
import org.lannorio.system.INamedObject;

/**
 * The <code>ITypeElementDescription</code> interface is a type for all
 * type elements (description level).
 */
public interface ITypeElementDescription extends INamedObject, IUuidIdentifiedEntity
{
	/**
	 * Name of the comment property.
	 */
	String PROPERTY_COMMENT     = "comment";
	
	/**
	 * Name of the description property.
	 */
	String PROPERTY_DESCRIPTION = "description";
	
	/**
	 * Name of the infos property.
	 */
	String PROPERTY_INFOS       = "infos";
	
	
	/**
	 * Gets the comment of this scope element.
	 * 
	 * @return comment of this name.
	 */
	String getComment();
	
	/**
	 * Gets the description of this scope element.
	 * 
	 * @return description of this name.
	 */
	String getDescription();
	
	/**
	 * Gets the optional infos of this element.
	 * 
	 * @return optional infos of this element.
	 */
	List<TypeElementInfo> getInfos();
	
	
	/**
	 * Sets the comments of this type element to the given value.
	 * 
	 * @param value the comment, to be set.
	 */
	void setComment(final String value);
	
	/**
	 * Sets the description of this type element to the given value.
	 * 
	 * @param value the description, to be set.
	 */
	void setDescription(final String value);
	
	/**
	 * Sets the optional infos of this element.
	 * 
	 * @param value the optional infos to set.
	 */
	void setInfos(List<TypeElementInfo> value);
	
	/**
	 * Sets the name of this type element.
	 * 
	 * @param value the name, to be set.
	 */
	void setName(final String value);
}

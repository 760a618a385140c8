package org.lannorio.system.type.description;

import org.lannorio.collection.IIndexedList;
import org.lannorio.value.key.IKey;

/**
 * The <code>ITypeDescription</code> interface is a type for all types
 * (description level).
 */
public interface ITypeDescription extends ITypeElementDescription
{
	/**
	 * Name of the author property.
	 */
	String PROPERTY_AUTHOR  = "author";
	
	/**
	 * Name of the license property.
	 */
	String PROPERTY_LICENSE = "license";
	
	/**
	 * Name of the source property.
	 */
	String PROPERTY_SOURCE  = "source";
	
	/**
	 * Gets the author.
	 * 
	 * @return the author.
	 */
	String getAuthor();
	
	/**
	 * Gets the license.
	 * 
	 * @return the license.
	 */
	String getLicense();
	
	/**
	 * Gets the members of this type.
	 * 
	 * @return the members of this type.
	 */
	IIndexedList<IKey, IMemberDescription> getMembers();
	
	/**
	 * Gets the name of the members collection property.
	 * 
	 * @return the name of the members collection property.
	 */
	String getMembersPropertyName();
	
	/**
	 * Gets the source.
	 * 
	 * @return the source.
	 */
	String getSource();
	
	
	/**
	 * Sets the author.
	 * 
	 * @param value the author to be set.
	 */
	void setAuthor(final String value);
	
	/**
	 * Sets the license.
	 * 
	 * @param value the license to be set.
	 */
	void setLicense(final String value);
	
	/**
	 * Sets the source.
	 * 
	 * @param value the source to be set.
	 */
	void setSource(final String value);
}

package org.lannorio.service.adapter.dataaccess;

import java.io.Serializable;
import java.util.Map;
import java.util.UUID;

import org.lannorio.system.type.ICloneable;
import org.lannorio.value.key.IKeyOwner;
import org.lannorio.value.key.Key;
import org.lannorio.value.key.OriginalKey;
import org.lannorio.value.key.OriginalKeyType;

/**
 * The {@link IEntityDao} interface contains all meta information operations of an DAO entity.
 */
public interface IEntityDao extends ICloneable, IKeyOwner<Key<UUID>>, Serializable {
	
	// Public Static (Constant) Fields
	
	/** The property name of the entity DAO property 'description' (simply 'description'). */
	public static final String PROPERTY_DESCRIPTION = "description";
	/** The property name of the entity DAO property 'id' (simply 'id'). */
	public static final String PROPERTY_ID = "id";
	/** The property name of the entity DAO property 'name' (simply 'name'). */
	public static final String PROPERTY_NAME = "name";
	/**
	 * The property name of the entity DAO property 'original keys' (simply
	 * 'originalKeys').
	 */
	public static final String PROPERTY_ORIGINAL_KEYS = "originalKeys";
	/** The property name of the entity DAO property 'version' (simply 'version'). */
	public static final String PROPERTY_VERSION = "version";

	// Public Instance Methods
	
	/**
	 * Gets the description of the DAO entity.
	 * 
	 * @return the description of the DAO entity or <code>null</code> if there is no description
	 */
	String getDescription();

	/**
	 * Gets the identifier of the DAO entity.
	 * 
	 * @return the identifier of the DAO entity or <code>null</code> if there is no identifier
	 */
	UUID getId();

	/**
	 * Gets the name of the DAO entity.
	 * 
	 * @return the name of the DAO entity or <code>null</code> if there is no name
	 */
	String getName();

	/**
	 * Gets the original keys of the DAO entity.
	 * 
	 * @return the original keys of the DAO entity or <code>null</code> if there are no such keys
	 */
	Map<OriginalKeyType, OriginalKey> getOriginalKeys();

	/**
	 * Gets the version of the DAO entity.
	 * 
	 * @return the version of the DAO entity or <code>null</code> if there is no version
	 */
	Integer getVersion();

	/**
	 * Sets the description of the DAO entity.
	 * 
	 * @param description the description of the DAO entity or <code>null</code> if there is no
	 *            description
	 */
	void setDescription(String description);

	/**
	 * Sets the identifier of the DAO entity.
	 * 
	 * @param id the identifier of the DAO entity or <code>null</code> if there is no identifier
	 */
	void setId(UUID id);

	/**
	 * Sets the name of the DAO entity.
	 * 
	 * @param name the name of the DAO entity or<code>null</code>  if there is no name
	 */
	void setName(String name);

	/**
	 * Sets the original keys of the DAO entity.
	 * 
	 * @param originalKeys the original keys of the DAO entity
	 */
	void setOriginalKeys(Map<OriginalKeyType, OriginalKey> originalKeys);

	/**
	 * Sets the version of the DAO entity.
	 * 
	 * @param version the version of the DAO entity or <code>null</code> if there is no version
	 */
	void setVersion(Integer version);
}

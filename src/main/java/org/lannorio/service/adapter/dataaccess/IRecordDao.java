package org.lannorio.service.adapter.dataaccess;

import java.sql.Timestamp;

/**
 * The {@link IRecordDao} interface contains all additional meta information operations of an DAO
 * entity for recording the creation and modification.
 */
public interface IRecordDao extends IEntityDao {

	// Public Static (Constant) Fields

	/**
	 * The property name of the record DAO property 'creation date' (simply
	 * 'creationDate').
	 */
	public static final String PROPERTY_CREATION_DATE = "creationDate";
	/**
	 * The property name of the record DAO property 'creator' (simply 'creator').
	 */
	public static final String PROPERTY_CREATOR = "creator";
	/**
	 * The property name of the record DAO property 'modification date' (simply
	 * 'modificationDate').
	 */
	public static final String PROPERTY_MODIFICATION_DATE = "modificationDate";
	/**
	 * The property name of the record DAO property 'modifier' (simply 'modifier').
	 */
	public static final String PROPERTY_MODIFIER = "modifier";

	// Public Instance Methods

	/**
	 * Gets the creation date and time of the DAO entity.
	 * 
	 * @return the creation date and time of the DAO entity or <code>null</code>
	 *         if there is no creation date and time
	 */
	Timestamp getCreationDate();

	/**
	 * Gets the creator of the DAO entity.
	 * 
	 * @return the creator of the DAO entity or <code>null</code> if there is no
	 *         creator
	 */
	String getCreator();

	/**
	 * Gets the modification date and time of the DAO entity.
	 * 
	 * @return the modification date and time of the DAO entity or
	 *         <code>null</code> if there is no modification date and time
	 */
	Timestamp getModificationDate();

	/**
	 * Gets the modifier of the DAO entity.
	 * 
	 * @return the modifier of the DAO entity or <code>null</code> if there is no
	 *         modifier
	 */
	String getModifier();

	/**
	 * Sets the creation date and time of the DAO entity.
	 * 
	 * @param creationDate
	 *            the creation date and time of the DAO entity or
	 *            <code>null</code> if there is no creation date and time
	 */
	void setCreationDate(Timestamp creationDate);

	/**
	 * Sets the creator of the DAO entity.
	 * 
	 * @param creator
	 *            the creator of the DAO entity or <code>null</code> if there is
	 *            no creator
	 */
	void setCreator(String creator);

	/**
	 * Sets the modification date and time of the DAO entity.
	 * 
	 * @param modificationDate
	 *            the modification date and time of the DAO entity or
	 *            <code>null</code> if there is no modification date and time
	 */
	void setModificationDate(Timestamp modificationDate);

	/**
	 * Sets the modifier of the DAO entity.
	 * 
	 * @param modifier
	 *            the modifier of the DAO entity or <code>null</code> if there is
	 *            no modifier
	 */
	void setModifier(String modifier);
}

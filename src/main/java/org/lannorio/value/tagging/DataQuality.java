package org.lannorio.value.tagging;

/**
 * <code>DataQuality</code> is a discrete set of possible quality indicators to
 * tag data in the system.
 * 
 *
 */
public enum DataQuality {
	//
	// VALUES =============================================================//
	//===============================================================//
	/**
	 * The data is invalid, but could be corrected following specific use cases.
	 */
	Invalid,
	/**
	 * The data is valid and not yet been selected by the system or the user. So
	 * this data is optional for the replacement.
	 */
	Proposal,
	/**
	 * The data quality is unknown, but the content itself is valid.
	 */
	Unknown,
	/**
	 * Ordinals and compareTo follow declaration order (Invalid, Proposal, Unknown). Inserting a
	 * constant shifts the ordinals after it.
	 */
	;
}

package org.lannorio.value.tagging;

import org.lannorio.system.type.IUnmodifiable;

/**
 * An unmodifiable tag describing the quality and the source of data.
 *
 */
public interface IDataTag
	extends	IUnmodifiable
{
	//
	// METHODS ============================================================//
	//==============================================================//
	/**
	 * @return The quality of the tagged data
	 */
	public abstract DataQuality getDataQuality();

	/**
	 * @return The source of the tagged data
	 */
	public abstract String getSource();
}

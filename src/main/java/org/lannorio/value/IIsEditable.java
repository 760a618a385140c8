package org.lannorio.value;

/**
 * The interface implementing extended information of the editability state of an object.
 */
public interface IIsEditable
{

	/**
	 * <p>
	 * Retrieves the 'Editable' flag, that indicates whether related object is editable.
	 * </p>
	 *
	 * @return True for editable business objects, otherwise false.
	 */
	public boolean isEditable();

}

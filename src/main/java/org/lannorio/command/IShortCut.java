package org.lannorio.command;

import java.io.Serializable;

import org.lannorio.system.type.IUnmodifiable;
import org.lannorio.value.key.IKeyOwner;

/**
 * A keyboard short cut.
 *
 */
public interface IShortCut extends IKeyOwner<String>, IUnmodifiable, Serializable {

	/**
	 * Returns the command key.
	 *
	 * @return The command key.
	 */
	String getCommandKey();

}

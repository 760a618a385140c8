package org.lannorio.value.status;

import java.io.Serializable;

import org.lannorio.system.type.ICloneable;

/**
 * A <code>IStatus</code> is specialized integer value which indicates the
 * status or state of a specific object or system and could be specified by a
 * variable length of int's (= any length of flags).
 * 
 * 
 * @param <S>
 */
public abstract interface IStatus<S extends IStatus<S>>
	extends	Comparable<S>,
			ICloneable,
			Serializable
{

	/**
	 * 
	 * @return The flag stores of the status, the lowest flags first
	 */
	public abstract int[] getFlagStores();

	/**
	 * 
	 * @param pFlagStores
	 * 		The flag stores of the status, the lowest flags first
	 * @throws IllegalArgumentException
	 */
	public abstract void setFlagStores(int[] pFlagStores)
			throws IllegalArgumentException;

}

package org.lannorio.interaction.comparator;

import java.io.Serializable;
import java.util.Comparator;

import org.lannorio.interaction.IFlavored;
import org.lannorio.system.type.ICloneable;

/**
 * A parameterized interface of {@link Comparator}.
 *
 * @param <T> comparable type
 */
public interface IComparator<T> extends Comparator<T>, ICloneable, IFlavored, Serializable {
	/**
	 * Postfix typically attached to comparator ids.
	 */
	String COMPARATOR_POSTFIX = "Comparator";
}

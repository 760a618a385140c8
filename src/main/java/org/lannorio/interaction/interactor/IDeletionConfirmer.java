package org.lannorio.interaction.interactor;

import java.util.Collection;

import org.lannorio.collection.CollectionUtilities;

/**
 * Encapsulates getting a confirmation by the user to delete data.
 *
 * @param <I> the item type
 */
@FunctionalInterface
public interface IDeletionConfirmer<I> {
	/**
	 * Asks the user to confirm that he wants to delete an array of items.
	 *
	 * @param items the items; can be <code>null</code> or empty
	 *
	 * @return <code>true</code> iff the user allowed the modification; <code>false</code> otherwise
	 */
	@SuppressWarnings("unchecked")
	public default boolean confirmDeletion(final I... items) {
		// The array form only converts its argument and delegates, so the collection method must
		// handle null and empty input for both entry points.
		return this.confirmDeletion(CollectionUtilities.toList(items));
	}

	/**
	 * Asks the user to confirm that he wants to delete a collection of items.
	 *
	 * @param items the items; can be <code>null</code>
	 *
	 * @return <code>true</code> iff the user allowed the modification; <code>false</code> otherwise
	 */
	public boolean confirmDeletion(final Collection<I> items);
}

package org.lannorio.model.transaction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.model.modification.IModelModification;
import org.lannorio.value.Assertions;

/**
 * A {@link Transaction Transaction} groups the {@link IModelModification IModelModifications} which are applied to a model between its start and its
 * commit or cancel.<br>
 * The modifications are kept in the order in which they were applied, so that they can be reverted in the reverse order.
 *
 */
public final class Transaction {
	/**
	 * The identifier of the {@link Transaction Transaction}.
	 */
	private final UUID id;
	/**
	 * The {@link IModelModification IModelModifications} of the {@link Transaction Transaction} in the order in which they were applied.
	 */
	private final List<IModelModification> modifications;

	/**
	 * Creates a new instance of the class {@link Transaction Transaction}.
	 *
	 * @param id
	 *               The identifier of the {@link Transaction Transaction}.
	 * @throws IllegalArgumentException
	 *                                              Raised if a necessary parameter is {@code null}.
	 */
	public Transaction(final UUID id) throws IllegalArgumentException {
		// check the parameter
		Assertions.assertNotNull("id", id);

		this.id = id;
		this.modifications = new ArrayList<IModelModification>();
	}

	/**
	 * Appends the given {@link IModelModification IModelModifications} to the modifications of the {@link Transaction Transaction}.
	 *
	 * @param modifications
	 *                          The applied {@link IModelModification IModelModifications}. {@code null} entries are ignored.
	 */
	void addModifications(final Collection<? extends IModelModification> modifications) {
		for (final IModelModification modification : CollectionUtilities.toSafeCollection(modifications)) {
			if (modification != null) {
				this.modifications.add(modification);
			}
		}
	}

	/**
	 * Indicates whether the {@link Transaction Transaction} contains any {@link IModelModification IModelModification}.
	 *
	 * @return
	 *                 {@code true} if at least one modification was applied within the {@link Transaction Transaction}.
	 */
	public boolean hasModifications() {
		return !this.modifications.isEmpty();
	}

	/**
	 * Gets the identifier of the {@link Transaction Transaction}.
	 *
	 * @return
	 *                 The identifier of the {@link Transaction Transaction}.
	 */
	public UUID getId() {
		return this.id;
	}

	/**
	 * Gets the inverse {@link IModelModification IModelModifications} which revert the {@link Transaction Transaction}.<br>
	 * The last applied modification is inverted first.
	 *
	 * @return
	 *                 The inverse modifications in the order in which they have to be applied. Never {@code null}.
	 */
	public List<IModelModification> getInvertedModifications() {
		final List<IModelModification> result = new ArrayList<IModelModification>(this.modifications.size());

		for (int index = this.modifications.size() - 1; index >= 0; index--) {
			result.add(this.modifications.get(index).invert());
		}
		return result;
	}

	/**
	 * Gets the {@link IModelModification IModelModifications} of the {@link Transaction Transaction} in the order in which they were applied.
	 *
	 * @return
	 *                 An unmodifiable list of the modifications. Never {@code null}.
	 */
	public List<IModelModification> getModifications() {
		return Collections.unmodifiableList(this.modifications);
	}

	@Override
	public String toString() {
		return this.id.toString();
	}
}

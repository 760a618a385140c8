package org.lannorio.apps.openteam.service.logic.modifier;

import java.util.Collection;
import java.util.UUID;

import org.lannorio.apps.openteam.service.logic.task.updateinsertordelete.ModificationParameters;
import org.lannorio.interaction.interactor.IDeletionConfirmer;
import org.lannorio.model.IEntity;
import org.lannorio.model.IModel;
import org.lannorio.system.location.ILocation;
import org.lannorio.value.key.IKey;

/**
 * {@linkplain ModificationParameters Parameters} for {@linkplain AbstractUpdateInsertOrDeleteModelModifier model modifier}.
 * 
 */
public class UpdateInsertOrDeleteParameters extends ModificationParameters implements IDeletionConfirmer<IEntity> {

	/**
	 * This may be null, in which case every deletion request is confirmed.
	 */
	private IDeletionConfirmer<IEntity> deletionConfirmer;

	private IKey destinationKey;

	/**
	 * Creates a new {@linkplain UpdateInsertOrDeleteParameters parameters} object with the given {@linkplain IDeletionConfirmer deletion confirmer}.
	 *
	 * @param deletionConfirmer
	 *            {@linkplain IDeletionConfirmer Deletion confirmer} to find out whether {@linkplain IEntity entities} may be deleted from the {@linkplain IModel model}; if
	 *            {@code null}, deletions are always confirmed.
	 * @param model
	 *            {@linkplain IModel Model}, which should be modified.
	 * @param destinationKey
	 *            {@link IKey Key} of the destination of the modification.
	 * @param transactionId
	 *            {@linkplain UUID Unique identifier} of the transaction.
	 * @param modificationOrigin
	 *            {@linkplain ILocation Location}, which describes the origin of the {@linkplain IEntity entities} to be compared with the {@linkplain IEntity entities} in the
	 *            {@linkplain #getModel() model}.
	 * @throws IllegalArgumentException
	 *             if the parameters are invalid.
	 * 
	 */
	public UpdateInsertOrDeleteParameters(final IDeletionConfirmer<IEntity> deletionConfirmer, final IModel model,
			final IKey destinationKey, final UUID transactionId,
			final ILocation modificationOrigin)
			throws IllegalArgumentException {

		super(model, transactionId, modificationOrigin);
		// The confirmer is stored as given, and null is allowed.
		this.deletionConfirmer = deletionConfirmer;
		this.destinationKey = destinationKey;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see org.lannorio.interaction.interactor.IDeletionConfirmer#confirmDeletion(java.util.Collection)
	 */
	@Override
	public final boolean confirmDeletion(final Collection<IEntity> values) {
		// With no confirmer, this returns true. modifyAll then deletes every unmatched candidate
		// without asking.
		return deletionConfirmer == null ? true : deletionConfirmer.confirmDeletion(values);
	}

	/**
	 * Returns the {@link IKey Key} of the destination of the modification.
	 * 
	 * @return the {@link IKey Key} of the destination of the modification.
	 */
	public final IKey getDestinationKey() {
		return destinationKey;
	}
}

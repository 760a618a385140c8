package org.lannorio.apps.openteam.service.logic.task.updateinsertordelete;

import java.util.UUID;

import org.lannorio.apps.openteam.service.model.v9.team.Team;
import org.lannorio.model.IModel;
import org.lannorio.system.location.ILocation;

/**
 * The parameters for the insertion of vacations.
 * 
 */
public final class InsertVacationsParameters extends AbstractInsertParameters<Team> {

	/**
	 * Constructor of the parameters for the insertion of vacations using the specified arguments.
	 * 
	 * @param model
	 *            The model that has the content that will be updated.
	 * @param destinationId
	 *            The identifier of the destination within the model that will be updated and that is the parent of the specified child entity to be inserted.
	 * @param transactionId
	 *            The identifier of the transaction to be used with the model, or {@code null} if a new transaction will be created.
	 * @param modificationOrigin
	 *            The identifier of the user location from which the modification originates, or {@code null} if used self-initiated, for example by ad-hoc maintenance or by logic.
	 * @throws IllegalArgumentException
	 *             Thrown if the specified model has no content or does not have an active transaction (regarding the transaction identifier).
	 */
	public InsertVacationsParameters(IModel model, Team destinationId, UUID transactionId, ILocation modificationOrigin) throws IllegalArgumentException {
		// The destination is a Team. This class adds no checks of its own, so any validation of
		// model, transaction or destination comes from the superclass constructor.
		super(model, destinationId, transactionId, modificationOrigin);
	}
}

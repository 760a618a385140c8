/*
 * Insert parameters whose destination is an IKey; the absence insert task selects the model object
 * under this key and casts it to Employee as the target of the new absences.
 */
package org.lannorio.apps.openteam.service.logic.task.updateinsertordelete;

import java.util.UUID;

import org.lannorio.model.IModel;
import org.lannorio.system.location.ILocation;
import org.lannorio.value.key.IKey;

public final class InsertAbsencesParameters extends AbstractInsertParameters<IKey> {
	public InsertAbsencesParameters(IModel model, IKey destinationId, UUID transactionId, ILocation modificationOrigin) throws IllegalArgumentException {
		super(model, destinationId, transactionId,modificationOrigin);
	}
}

/*
 * Insert parameters whose destination is a Subproject object itself rather than a key; the
 * constructor only forwards its arguments, so the inherited checks, such as the non-null
 * destination, apply unchanged.
 */
package org.lannorio.apps.openteam.service.logic.task.updateinsertordelete;

import java.util.UUID;

import org.lannorio.apps.openteam.service.model.v9.team.project.Subproject;
import org.lannorio.model.IModel;
import org.lannorio.system.location.ILocation;

public final class InsertProjectPhasesParameters extends AbstractInsertParameters<Subproject> {
	public InsertProjectPhasesParameters(IModel model, Subproject destinationId, UUID transactionId, ILocation modificationOrigin) throws IllegalArgumentException {
		super(model, destinationId, transactionId,modificationOrigin);
	}
}

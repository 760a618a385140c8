/*
 * Extends the modification parameters with a destination of generic type D, checked as non-null at
 * construction and fixed afterwards; subclasses pick D as a key, a holiday calendar or a
 * subproject.
 */
package org.lannorio.apps.openteam.service.logic.task.updateinsertordelete;

import java.util.UUID;

import org.lannorio.model.IModel;
import org.lannorio.system.location.ILocation;
import org.lannorio.value.Assertions;

public abstract class AbstractInsertParameters<D> extends ModificationParameters {
	private D destinationId;

	protected AbstractInsertParameters(IModel model, D destinationId, UUID transactionId, ILocation modificationOrigin) throws IllegalArgumentException {
		super(model, transactionId,modificationOrigin);
		Assertions.assertNotNull("destinationId", destinationId);
		this.destinationId = destinationId;
	}
	
	public final D getDestinationId() {
		return destinationId;
	}
}

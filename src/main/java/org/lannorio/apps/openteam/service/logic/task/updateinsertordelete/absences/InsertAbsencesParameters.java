/*
 * Parameters for inserting absences: the model, the key of the employee who receives them, and an
 * optional transaction id and origin. They are handed to UpdateInsertOrDeleteParameters together
 * with a lambda that returns false for any argument.
 */
package org.lannorio.apps.openteam.service.logic.task.updateinsertordelete.absences;

import java.util.UUID;

import org.lannorio.apps.openteam.service.logic.modifier.UpdateInsertOrDeleteParameters;
import org.lannorio.model.IModel;
import org.lannorio.system.location.ILocation;
import org.lannorio.value.key.IKey;

/**
 * Class for {@link InsertAbsences_1_Task} parameters.
 */
public final class InsertAbsencesParameters extends UpdateInsertOrDeleteParameters {
    public InsertAbsencesParameters(final IModel model, final IKey destinationKey, final UUID transactionId,
	    final ILocation modificationOrigin) throws IllegalArgumentException {
	super(values -> false, model, destinationKey, transactionId, modificationOrigin);
    }
}

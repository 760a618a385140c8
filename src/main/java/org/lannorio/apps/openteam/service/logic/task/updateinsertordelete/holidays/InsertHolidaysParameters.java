/*
 * Carries the settings for the holiday insert task. The model, destination key, transaction id and
 * modification origin go to the base parameters, alongside an optional merge querier; when the
 * querier is null, every valid holiday is inserted without merging.
 */
package org.lannorio.apps.openteam.service.logic.task.updateinsertordelete.holidays;

import java.util.UUID;

import org.lannorio.apps.openteam.service.logic.modifier.UpdateInsertOrDeleteParameters;
import org.lannorio.model.IModel;
import org.lannorio.system.location.ILocation;
import org.lannorio.value.key.IKey;

public final class InsertHolidaysParameters extends UpdateInsertOrDeleteParameters {
	
	private IHolidayMergeQuerier holidayMergeQuerier;

	public InsertHolidaysParameters(
		IModel model,
		IKey destinationKey,
		UUID transactionId,
		ILocation modificationOrigin,
		IHolidayMergeQuerier holidayMergeQuerier
		) throws IllegalArgumentException {
		// The first argument is a predicate that returns false for every input.
		super(
			__ -> false,
			model, destinationKey, transactionId, modificationOrigin
			);
		this.holidayMergeQuerier = holidayMergeQuerier;
	}
	
	public IHolidayMergeQuerier getHolidayMergeQuerier() {
		return holidayMergeQuerier;
	}

}

package org.lannorio.apps.openteam.service.logic.task.updateinsertordelete;

import java.util.UUID;

import org.lannorio.model.IModel;
import org.lannorio.models.calendar.v2.kind.holiday.HolidayCalendar;
import org.lannorio.system.location.ILocation;

public final class InsertHolidaysParameters extends AbstractInsertParameters<HolidayCalendar> {
	
	private IHolidayMergeQuerier holidayMergeQuerier;

	public InsertHolidaysParameters(IModel model, HolidayCalendar destinationId, UUID transactionId, ILocation modificationOrigin, IHolidayMergeQuerier holidayMergeQuerier) throws IllegalArgumentException {
		super(model, destinationId, transactionId,modificationOrigin);
		// Unlike the destination, a null querier is accepted. Then every valid holiday becomes an
		// independent entry.
		this.holidayMergeQuerier = holidayMergeQuerier;
	}
	
	/**
	 * 
	 * @return The querier to ask what to do with overlapping holidays; or <code>null</code> if overlapping holidays shall be added as independent entries to the holiday calendar
	 */
	public IHolidayMergeQuerier getHolidayMergeQuerier() {
		return this.holidayMergeQuerier;
	}
}

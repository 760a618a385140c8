package org.lannorio.ui.faces.control.controls.calendarsheet.value;

import java.time.LocalDate;
import java.util.List;

import org.lannorio.date.TemporalResolution;
import org.lannorio.date.period.IPeriod;
import org.lannorio.model.entity.entities.IUuidIdentifiedEntity;

/**
 * Interface for a calendar sheet value.
 */
public interface ICalendarSheetValue extends IPeriod<LocalDate>, IUuidIdentifiedEntity {

	/**
	 * Name of the {@code columns} property.
	 */
	String PROPERTY_COLUMNS = "columns";

	/**
	 * Name of the {@code rows} property.
	 */
	String PROPERTY_ROWS = "rows";

	/**
	 * Name of the {@code temporalResolution} property.
	 */
	String PROPERTY_TEMPORAL_RESOLUTION = "temporalResolution";

	/**
	 * Returns the columns.
	 * 
	 * @return The columns.
	 */
	List<? extends ICalendarSheetColumn> getColumns();

	/**
	 * Returns the rows.
	 * 
	 * @return The rows.
	 */
	List<? extends ICalendarSheetRow> getRows();

	/**
	 * Returns the temporal resolution.
	 * 
	 * @return The temporal resolution.
	 */
	TemporalResolution getTemporalResolution();

	/**
	 * Sets the columns.
	 * 
	 * @param value The columns.
	 */
	void setColumns(final List<? extends ICalendarSheetColumn> value);

	/**
	 * Sets the end.
	 * 
	 * @param value The end.
	 */
	void setEnd(final LocalDate value);

	/**
	 * Sets the rows.
	 * 
	 * @param value The rows.
	 */
	void setRows(final List<? extends ICalendarSheetRow> value);

	/**
	 * Sets the start.
	 * 
	 * @param value The start.
	 */
	void setStart(final LocalDate value);

	/**
	 * Sets the temporal resolution.
	 * 
	 * @param value The temporal resolution.
	 */
	void setTemporalResolution(final TemporalResolution value);
}

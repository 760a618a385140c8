/*
 * Holds a date range with a temporal resolution plus the rows and columns of a calendar sheet,
 * exposing them through the ICalendarSheetValue interface. Two attribute validators keep start no
 * later than end. Each compares the date being checked with the other bound already stored on the
 * object, so the check applies only once both are set. completeClone copies the dates and
 * resolution and rebuilds the row and column lists through CollectionUtilities.createClone, and
 * toString delegates to DateUtilities.encode.
 */
package org.lannorio.apps.openteam.service.model.v7.team.timetable;

import java.time.LocalDate;
import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.date.DateUtilities;
import org.lannorio.date.TemporalResolution;
import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.validator.AttributeValidator;
import org.lannorio.system.type.definition.attribute.validator.IAttributeValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.LocalDateValidator;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.CalendarSheetColumn;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.CalendarSheetRow;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.ICalendarSheetColumn;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.ICalendarSheetRow;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.ICalendarSheetValue;
import org.lannorio.value.validation.InvalidValueException;

/**
 * Timetable
 */
@Deprecated
public final class Timetable extends AbstractUuidIdentifiedEntity implements ICalendarSheetValue {
	/** SerialVersionUid */
	private static final long serialVersionUID = 1L;

	@AttributeValidator(attributeName="start")
	public static final class StartValidator implements IAttributeValidator<Timetable> {
		/** SerialVersionUid */
		private static final long serialVersionUID = 1L;

		/**
		 * {@inheritDoc}
		 */
		@Override
		public Throwable check(
				Timetable object,
				IAttributeDefinition<Timetable, ?> attributeDefinition,
				Object value) {
			Throwable result = null;

			// The start is rejected only when it and the stored end are both non-null and it falls
			// strictly after the end. A start on the 10th against an end on the 5th of the same
			// month fails, while a start equal to the end passes.
			if ((value != null) && (object.getEnd() != null) && ((LocalDate) value).isAfter(object.getEnd())) {
				result = new InvalidValueException(attributeDefinition.getName());
			}

			return result;
		}
	}

	/**
	 * Mirror of StartValidator, bound to the end attribute, so the pair stays ordered whichever
	 * bound is edited.
	 */
	@AttributeValidator(attributeName="end")
	public static final class EndValidator implements IAttributeValidator<Timetable> {
		/** SerialVersionUid */
		private static final long serialVersionUID = 1L;

		/**
		 * {@inheritDoc}
		 */
		@Override
		public Throwable check(
				Timetable object,
				IAttributeDefinition<Timetable, ?> attributeDefinition,
				Object value) {
			Throwable result = null;

			// Uses a strict isBefore against the stored start, so a one-day range with equal start
			// and end is accepted; a null value or an unset start skips the test.
			if ((value != null) && (object.getStart() != null) && ((LocalDate) value).isBefore(object.getStart())) {
				result = new InvalidValueException(attributeDefinition.getName());
			}

			return result;
		}
	}

	/** Columns */
	@Relation(editable = true, relationType = RelationType.OneToMany, referenceType = CalendarSheetColumn.class)
	private List<ICalendarSheetColumn> columns;

	/** End */
	@LocalDateValidator(pattern = "dd.MM.yyyy")
	@Value(editable = true, nullable = false)
	private LocalDate end;

	/** Rows */
	@Relation(editable = true, relationType = RelationType.OneToMany, referenceType = CalendarSheetRow.class)
	private List<ICalendarSheetRow> rows;

	/** Start */
	@LocalDateValidator(pattern = "dd.MM.yyyy")
	@Value(editable = true, nullable = false)
	private LocalDate start;

	/** Temporal resolution */
	@Value(editable = true, nullable = false)
	private TemporalResolution temporalResolution;

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void completeClone(Object clone) throws CloneNotSupportedException {
		// Base entity state is copied first, then this class's fields go onto the same clone.
		// LocalDate is immutable, so sharing the dates means neither copy can change the other's
		// range.
		super.completeClone(clone);

		((Timetable) clone).columns = CollectionUtilities.createClone(this.columns);
		((Timetable) clone).end = this.end;
		((Timetable) clone).rows = CollectionUtilities.createClone(this.rows);
		((Timetable) clone).start = this.start;
		((Timetable) clone).temporalResolution = this.temporalResolution;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		// The text is produced entirely by DateUtilities.encode from this object.
		return DateUtilities.encode(this);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<ICalendarSheetColumn> getColumns() {
		// Returns the stored list itself rather than a copy.
		return this.columns;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public LocalDate getEnd() {
		return this.end;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<ICalendarSheetRow> getRows() {
		return this.rows;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public LocalDate getStart() {
		return this.start;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public TemporalResolution getTemporalResolution() {
		return this.temporalResolution;
	}

	/**
	 * {@inheritDoc}
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void setColumns(List<? extends ICalendarSheetColumn> value) {
		// The unchecked cast only relabels the caller's list, which is stored without copying.
		// Columns the caller later adds through its own narrower-typed reference appear here.
		this.columns = (List<ICalendarSheetColumn>) value;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setEnd(LocalDate value) {
		// No ordering check happens here; the start and end validators are the only place this
		// class compares the two dates.
		this.end = value;
	}

	/**
	 * {@inheritDoc}
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void setRows(List<? extends ICalendarSheetRow> value) {
		// As in setColumns, the cast keeps the caller's list instance as the rows.
		this.rows = (List<ICalendarSheetRow>) value;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setStart(LocalDate value) {
		this.start = value;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setTemporalResolution(TemporalResolution value) {
		// The resolution is only stored; nothing in this class rebuilds the rows or columns when
		// it changes.
		this.temporalResolution = value;
	}

}

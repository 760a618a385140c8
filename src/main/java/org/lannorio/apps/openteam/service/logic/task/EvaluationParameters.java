/*
 * Holds the inputs of one timetable evaluation: an entity filter, the timetable data and three
 * lists of evaluator type informations for calendar sheet columns, rows and values. The
 * constructor checks the filter and timetable data for null, wraps each list via
 * CollectionUtilities.toUnmodifiableList and stores a clone of the timetable data instead of the
 * caller's instance. Start, end, display period and temporal resolution are read through from that
 * clone. Since nothing reassigns the fields after construction, clone returns the same instance
 * instead of a copy.
 */
package org.lannorio.apps.openteam.service.logic.task;

import java.time.LocalDate;
import java.util.List;

import org.lannorio.apps.openteam.service.model.v9.team.timetable.ITimetableGenerationData;
import org.lannorio.apps.openteam.service.model.v9.team.timetable.TimetableData;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.date.period.IPeriod;
import org.lannorio.date.TemporalResolution;
import org.lannorio.model.IEntity;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.system.type.IUnmodifiable;
import org.lannorio.system.type.TypeInformation;
import org.lannorio.value.Assertions;
import org.lannorio.value.functionalinterfaces.IFilter;

public final class EvaluationParameters implements ITimetableGenerationData, IUnmodifiable {

	private static final long serialVersionUID = 1L;
	private List<TypeInformation> calendarSheetColumnEvaluatorInformations;
	private List<TypeInformation> calendarSheetRowEvaluatorInformations;
	private IFilter<IEntity> filter;
	private TimetableData timetableData;
	private List<TypeInformation> valueEvaluatorInformations;

	public EvaluationParameters(IFilter<IEntity> filter, TimetableData timetableData,
			List<TypeInformation> calendarSheetColumnEvaluatorInformations,
			List<TypeInformation> calendarSheetRowEvaluatorInformations,
			List<TypeInformation> valueEvaluatorInformations) throws IllegalArgumentException {
		super();
		Assertions.assertNotNull("filter", filter);
		Assertions.assertNotNull("timetableData", timetableData);

		// The three lists are not checked for null here; what a null argument turns into is left
		// to toUnmodifiableList.
		this.calendarSheetColumnEvaluatorInformations = CollectionUtilities
				.toUnmodifiableList(calendarSheetColumnEvaluatorInformations);
		this.calendarSheetRowEvaluatorInformations = CollectionUtilities
				.toUnmodifiableList(calendarSheetRowEvaluatorInformations);
		this.filter = filter;
		this.valueEvaluatorInformations = CollectionUtilities.toUnmodifiableList(valueEvaluatorInformations);

		try {
			this.timetableData = (TimetableData) timetableData.clone();
		} catch (CloneNotSupportedException exception) {
			// FatalException needs no throws clause here, so it is unchecked; a TimetableData that
			// refuses cloning aborts construction with it.
			throw new FatalException(exception);
		}
	}

	@SuppressWarningsReason(reasons = {
			Reason.Checkstyle_CloneableEntity,
			Reason.Checkstyle_CloneableEntity
	})
	@Override
	public final Object clone() throws CloneNotSupportedException {
		// Returning this instead of a copy relies on every field being set only in the
		// constructor.
		return this;
	}

	@Override
	public String toString() {
		StringBuffer result = new StringBuffer();
		// Prints only the timetable data; the filter and evaluator lists do not appear, and '?' is
		// printed when no timetable data is held.
		if (timetableData != null) {
			result.append(timetableData.toString());
		} else {
			result.append('?');
		}
		return result.toString();
	}

	public List<TypeInformation> getCalendarSheetColumnEvaluatorInformations() {
		return calendarSheetColumnEvaluatorInformations;
	}

	public List<TypeInformation> getCalendarSheetRowEvaluatorInformations() {
		return calendarSheetRowEvaluatorInformations;
	}

	@Override
	public IPeriod<LocalDate> getDisplayPeriod() {
		// Reads through to the cloned TimetableData, as do getEnd, getStart and
		// getTemporalResolution.
		return timetableData.getDisplayPeriod();
	}

	@Override
	public LocalDate getEnd() {
		return timetableData.getEnd();
	}

	@Override
	public IFilter<IEntity> getFilter() {

		return filter;
	}

	@Override
	public LocalDate getStart() {
		return timetableData.getStart();
	}

	@Override
	public TemporalResolution getTemporalResolution() {
		return timetableData.getTemporalResolution();
	}

	public List<TypeInformation> getValueEvaluatorInformations() {
		return valueEvaluatorInformations;
	}
}

/*
 * Turns one parsed iCalendar object into a collection of planned absences. Each event component
 * becomes one Absence carrying the event's summary, its creation date, an original key derived
 * from its UID by RexxSystemsOwner, and a date period taken from the event. Components that are
 * not events, and events rejected with InvalidFormatException, are reported as warnings against
 * the source location and skipped, so one bad entry does not stop the rest of the calendar. The
 * work is done by the anonymous DefaultObjectMapper built in createMapperDelegate.
 */
package org.lannorio.apps.openteam.api.adapter.absences.importer.rexx.ical;

import java.io.IOException;
import java.time.LocalDate;
import java.util.Collection;

import org.lannorio.app.context.IContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.date.period.IPeriod;
import org.lannorio.io.exceptions.InvalidFormatException;
import org.lannorio.models.calendar.v3.CalendarV3Namespace;
import org.lannorio.models.calendar.v3.CalendarV3Utilities;
import org.lannorio.models.calendar.v3.kind.absence.Absence;
import org.lannorio.models.icalendar.ICalendarUtilities;
import org.lannorio.models.icalendar.rfc5545.RFC5545Namespace;
import org.lannorio.models.icalendar.rfc5545.v2_0.datatransfer.ICalendarObjectDto;
import org.lannorio.models.icalendar.rfc5545.v2_0.datatransfer.IEventComponentDto;
import org.lannorio.models.icalendar.rfc5545.v2_0.datatransfer.IICalendarComponentDto;
import org.lannorio.service.adapter.mapper.AbstractMapper;
import org.lannorio.service.core.adapter.mapper.Mapper;
import org.lannorio.system.location.ILocation;
import org.lannorio.system.type.UnsupportedTypeException;
import org.lannorio.value.key.IOriginalKeySolver;
import org.lannorio.value.key.OriginalKey;
import org.lannorio.value.mapping.DefaultObjectMapper;
import org.lannorio.value.mapping.IObjectMapper;

@Mapper(
		featureId = ImportAbsencesFromRexxSystemsICalendar_1_Importer.FEATURE_ID,
		sourceNamespaceType = RFC5545Namespace.class,
		destinationNamespaceType = CalendarV3Namespace.class,
		parametersType = ILocation.class)
public final class ImportAbsencesFromRexxSystems_RFC5545_CalendarV2_Mapper
extends AbstractMapper<
	Object,
	ICalendarObjectDto,
	Collection,
	ILocation
>
{
	private static final long serialVersionUID = 1L;

	/**
	 * Creates the mapper.
	 * 
	 * @param context The context this mapper is running in.
	 */
	public ImportAbsencesFromRexxSystems_RFC5545_CalendarV2_Mapper(final IContext context) throws IllegalArgumentException
	{
		super(
			Object.class,
			context,
			ICalendarObjectDto.class,
			Collection.class,
			ILocation.class,
			false);
	}

	@Override
	protected IObjectMapper<ICalendarObjectDto, Collection, ILocation> createMapperDelegate(
			final IContext context,
			final Class<ICalendarObjectDto> sourceObjectType,
			final Class<Collection> destinationObjectType,
			final Class<ILocation> parametersType)
	throws IllegalArgumentException
	{
		return new DefaultObjectMapper<ICalendarObjectDto, Collection, ILocation>(
			context,
			ICalendarObjectDto.class,
			Collection.class,
			false)
		{
			private static final long serialVersionUID = 1L;

			// Returns null, not an empty collection, when the source object is null or when no
			// event converts; objectIndex is not used.
			@Override
			public Collection map(
					final ICalendarObjectDto sourceObject,
					final long objectIndex,
					final ILocation mappingParameters)
			throws
				IllegalArgumentException,
				IOException
			{
				Collection<Absence> result = null;

				if (sourceObject != null)
				{
					// One owner serves every event of this calendar object and supplies the
					// original-key lookup handed to toAbsence.
					final RexxSystemsOwner owner = new RexxSystemsOwner();

					for(final IICalendarComponentDto calendarComponent: CollectionUtilities.toSafeCollection(sourceObject.getCalendarComponents()))
					{
						if (calendarComponent instanceof IEventComponentDto)
						{
							try
							{
								// The literal true marks every imported event as a planned
								// absence.
								final Absence absence = toAbsence(
										(IEventComponentDto)calendarComponent,
										owner::findOriginalKey,
										true);

								result = CollectionUtilities.addItems(
										result,
										absence);
							}
							catch (final InvalidFormatException e)
							{
								// A failed conversion only warns, so the loop goes on with the
								// next component and the faulty event is left out of the result.
								context.getNotificationHandler().warn(
										this,
										mappingParameters,
										e);
							}
						}
						else
						{
							// Any component type other than an event is reported as unsupported
							// and contributes nothing to the result.
							context.getNotificationHandler().warn(
									this,
									mappingParameters,
									new UnsupportedTypeException(calendarComponent.getClass()));
						}
					}
				}

				return result;
			}

			private Absence toAbsence(
					final IEventComponentDto<?> eventComponent,
					final IOriginalKeySolver<IEventComponentDto<?>> originalKeySolver,
					final boolean plannedAbsence)
			throws InvalidFormatException
			{
				Absence result = null;

				if (eventComponent != null)
				{
					// The period is computed before the instance is created, so if this throws, no
					// absence is built for the event.
					final IPeriod<LocalDate> period = ICalendarUtilities.toUsableLocalDatePeriod(eventComponent);

					result = context.getTypeContext().getTypeDefinition(Absence.class).createInstance(
							true,
							true);

					result.setAdditionalInformation(eventComponent.getSummary());
					result.setCreationDate(eventComponent.getCreated());
					result.setPlannedAbsent(plannedAbsence);
					// Without a key solver the absence gets no original keys; with one, the key
					// found for this event is turned into the absence's original-key map.
					if (originalKeySolver != null)
						result.setOriginalKeys(CollectionUtilities.toMap(originalKeySolver.findOriginalKey(eventComponent)));

					CalendarV3Utilities.addPeriod(
							context,
							result,
							period);
				}

				return result;
			}
		};
	}
}

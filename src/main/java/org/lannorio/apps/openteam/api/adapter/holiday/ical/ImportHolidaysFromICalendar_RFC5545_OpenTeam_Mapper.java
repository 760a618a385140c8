/*
 * Converts one parsed iCalendar object into a collection of Holiday objects. Each event component
 * becomes one holiday, keyed by its UID through SchulferienOrgOwner. Any other kind of component,
 * and any event whose conversion throws InvalidFormatException, is reported as a warning against
 * the file location and then skipped. Processing never stops on a bad component, so one broken
 * event does not lose the rest of the file. The work is done by an anonymous DefaultObjectMapper
 * built in createMapperDelegate.
 */
package org.lannorio.apps.openteam.api.adapter.holiday.ical;

import java.io.IOException;
import java.time.LocalDate;
import java.util.Collection;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.model.v10.OpenTeamV10Namespace;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.date.period.IPeriod;
import org.lannorio.io.exceptions.InvalidFormatException;
import org.lannorio.models.calendar.v3.CalendarV3Utilities;
import org.lannorio.models.calendar.v3.kind.holiday.Holiday;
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

@Mapper(featureId = "import-holidays-from-ical-file", sourceNamespaceType = RFC5545Namespace.class, destinationNamespaceType = OpenTeamV10Namespace.class, parametersType = ILocation.class)
public final class ImportHolidaysFromICalendar_RFC5545_OpenTeam_Mapper extends AbstractMapper<Object, ICalendarObjectDto, Collection, ILocation> {
	/*****************************************************************************/
	//
	//
	// CONSTANTS
	//
	//
	/*****************************************************************************/
	//
	// FIELDS
	//
	/*****************************************************************************/
	private static final long serialVersionUID = 1L;
	/*****************************************************************************/
	//
	//
	// CONSTRUCTOR
	//
	//
	/*****************************************************************************/
	public ImportHolidaysFromICalendar_RFC5545_OpenTeam_Mapper(IContext context) throws IllegalArgumentException {
		// The raw Collection destination type is why map returns an untyped Collection even though
		// it fills it with Holiday objects.
		super(Object.class, context, ICalendarObjectDto.class, Collection.class, ILocation.class, false);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected IObjectMapper<ICalendarObjectDto, Collection, ILocation> createMapperDelegate(IContext context, Class<ICalendarObjectDto> sourceObjectType, Class<Collection> destinationObjectType, Class<ILocation> parametersType) throws IllegalArgumentException {
		// The delegate reads context and the location parameter per call, so it keeps no state
		// between map calls.
		return new DefaultObjectMapper<ICalendarObjectDto, Collection, ILocation>(context, ICalendarObjectDto.class, Collection.class, false) {
			/*****************************************************************************/
			//
			//
			// CONSTANTS
			//
			//
			/*****************************************************************************/
			//
			// FIELDS
			//
			/*****************************************************************************/
			private static final long serialVersionUID = 1L;
			/*****************************************************************************/
			//
			//
			// METHODS
			//
			//
			/*****************************************************************************/
			/**
			 * {@inheritDoc}
			 */
			@Override
			public Collection map(ICalendarObjectDto sourceObject, long objectIndex, ILocation mappingParameters) throws IllegalArgumentException, IOException {
				// Stays null unless at least one holiday reaches addItems, so a null source yields
				// null.
				Collection<Holiday> result = null;
				if(sourceObject != null) {
					// One owner serves the whole object, so its UID pattern check applies to every
					// event in the file.
					SchulferienOrgOwner owner = new SchulferienOrgOwner();
					for(IICalendarComponentDto calendarComponent : CollectionUtilities.toSafeCollection(sourceObject.getCalendarComponents())) {
						if(calendarComponent instanceof IEventComponentDto) {
							try {
								// The third argument is always true, so every holiday imported
								// here is flagged as a workday.
								Holiday holiday = toHoliday((IEventComponentDto)calendarComponent, owner::findOriginalKey, true);
								result = CollectionUtilities.addItems(result, holiday);
							}
							catch(InvalidFormatException exception) {
								// The failed event is dropped while the loop continues; the
								// holiday built so far for it is discarded.
								context.getNotificationHandler().warn(this, mappingParameters, exception);
							}
						}
						else {
							// The warning names the component's runtime class, for example a to-do
							// component, and the component is skipped.
							context.getNotificationHandler().warn(this, mappingParameters, new UnsupportedTypeException(calendarComponent.getClass()));
						}
					}
				}
				return result;
			}

			// Computes the date period before creating the instance. An InvalidFormatException
			// thrown by the period or the key solver then propagates before the holiday is
			// returned. A null event yields null, and a null solver leaves the original keys
			// unset.
			private Holiday toHoliday(IEventComponentDto<?> eventComponent, IOriginalKeySolver<IEventComponentDto<?>> originalKeySolver, boolean workday) throws InvalidFormatException {
				Holiday result = null;
				if(eventComponent != null) {
					IPeriod<LocalDate> period = ICalendarUtilities.toUsableLocalDatePeriod(eventComponent);
					result = context.getTypeContext().getTypeDefinition(Holiday.class).createInstance(true, true);
					result.setName(eventComponent.getSummary());
					result.setCreationDate(eventComponent.getCreated());
					result.setWorkday(workday);
					// The solver runs after name, date and flag are set, so a UID that fails the
					// pattern still aborts the whole holiday.
					if(originalKeySolver != null) result.setOriginalKeys(CollectionUtilities.toMap(originalKeySolver.findOriginalKey(eventComponent)));
					// Attaches the period computed at the start to the holiday through the
					// calendar utilities, using this context.
					CalendarV3Utilities.addPeriod(context, result, period);
				}
				return result;
			}
		};
	}
}

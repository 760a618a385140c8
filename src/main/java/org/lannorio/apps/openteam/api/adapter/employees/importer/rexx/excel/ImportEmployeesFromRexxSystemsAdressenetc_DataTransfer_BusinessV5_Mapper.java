/*
 * Converts each Rexx export row into a new Employee. createMapperDelegate returns an anonymous
 * DefaultObjectMapper whose map builds the employee through the type context, copies birthday and
 * personnel number, splits the combined name column, translates the German gender label and
 * derives at most one presence from the entry date. The helpers toFirstAndSurname, toGender and
 * toPresence do those conversions and return null when their input is absent. One timestamp read
 * per row is shared by the employee and its presence.
 */
package org.lannorio.apps.openteam.api.adapter.employees.importer.rexx.excel;

import java.io.IOException;
import java.sql.Timestamp;
import java.time.LocalDate;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.api.adapter.DataTransferNamespace;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.date.DateDefaults;
import org.lannorio.models.business.v5.BusinessV5Namespace;
import org.lannorio.models.business.v5.resource.employee.Employee;
import org.lannorio.models.calendar.v3.CalendarV3Utilities;
import org.lannorio.models.calendar.v3.kind.presence.Presence;
import org.lannorio.models.commonfunctionals.v3.person.Gender;
import org.lannorio.service.adapter.mapper.AbstractMapper;
import org.lannorio.service.core.adapter.mapper.Mapper;
import org.lannorio.string.StringUtilities;
import org.lannorio.value.Pair;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.mapping.DefaultObjectMapper;
import org.lannorio.value.mapping.IObjectMapper;

@Mapper( featureId = ImportEmployeesFromRexxSystemsAdressenetc_1_Importer.FEATURE_ID
	   , sourceNamespaceType = DataTransferNamespace.class
	   , destinationNamespaceType = BusinessV5Namespace.class )
public final class ImportEmployeesFromRexxSystemsAdressenetc_DataTransfer_BusinessV5_Mapper
	   extends AbstractMapper<Object, RexxSearchEmployeesAdressenetcDto, Employee, Object> {

	private static final long serialVersionUID = 1L;

	/**
	 * Separator between surname and first name in the combined column, as in "Doe, Jane".
	 */
	private static final String NACHNAME_VORNAME_DIVIDER = ", ";

	/**
	 * Matched exactly and case-sensitively by toGender; any other non-blank label maps to
	 * Gender.Other.
	 */
	private static final String GESCHLECHT_MAENNLICH = "Männlich";

	private static final String GESCHLECHT_WEIBLICH = "Weiblich";


	public ImportEmployeesFromRexxSystemsAdressenetc_DataTransfer_BusinessV5_Mapper( final IContext context ) throws IllegalArgumentException {

		super( Object.class, context, RexxSearchEmployeesAdressenetcDto.class, Employee.class, Object.class, false );
	}

	@Override
	protected IObjectMapper<RexxSearchEmployeesAdressenetcDto, Employee, Object> createMapperDelegate( final IContext context
																									 , final Class<RexxSearchEmployeesAdressenetcDto> sourceObjectType
																									 , final Class<Employee> destinationObjectType
																									 , final Class<Object> parametersType )
	throws IllegalArgumentException {

		return new DefaultObjectMapper<RexxSearchEmployeesAdressenetcDto, Employee, Object>( context, RexxSearchEmployeesAdressenetcDto.class, Employee.class, false ) {

			private static final long serialVersionUID = 1L;

			@Override
			public Employee map( final RexxSearchEmployeesAdressenetcDto sourceObject, final long objectIndex, final Object mappingParameters ) throws IllegalArgumentException, IOException {

				// Read once so the employee and the presence built from the same row carry an
				// identical creation timestamp.
				final Timestamp creationDate = this.context.getTimer().getCurrentUtcTimestamp();

				// Primary holds the first name and secondary the surname, as set by
				// toFirstAndSurname.
				final Pair<String, String> firstAndSurname = toFirstAndSurname( sourceObject.getNachnameVorname() );

				// Created through the type context's Employee definition rather than a
				// constructor.
				final Employee result = this.context.getTypeContext().getTypeDefinition( Employee.class ).createInstance( true, true );
				result.setCreationDate( creationDate );
				// Relations the export does not supply are set to null explicitly instead of
				// keeping whatever the created instance holds.
				result.setAbsences( null );
				result.setBirthday( sourceObject.getGeburtsdatum() );
				result.setEmployeeEvents( null );
				result.setExternal( null );
				result.setFirstName( firstAndSurname.getPrimary() );
				result.setGender( toGender( sourceObject.getGeschlecht() ) );
				result.setOrganizationPosition( null );
				// Turns the Integer personnel number into text for the identifier.
				result.setPersonalIdentifier( ValueUtilities.toString( sourceObject.getPersonalnummer() ) );
				// A row without entry date gives no list, as a relation of the model takes no null items.
				final Presence presence = toPresence( creationDate, sourceObject.getEintrittsdatum() );
				result.setPresences( presence == null ? null : CollectionUtilities.toList( presence ) );
				result.setSiteHolidayCalendar( null );
				result.setSkills( null );
				result.setSurname( firstAndSurname.getSecondary() );
				result.setTitle( null );

				return result;
			}
		};
	}


	/**
	 * Returns the pair (first name, surname), or null when the input is blank.
	 */
	private Pair<String, String> toFirstAndSurname( final String nachnameVorname ) {

		final Pair<String, String> result;

		if ( !StringUtilities.hasContent( nachnameVorname ) ) {
			result = null;
		}
		else {
			// String.split drops trailing empty parts: "Doe, Jane" gives (Jane, Doe), "Doe" or
			// "Doe, " gives (null, Doe), and "Doe, Jane, Jr" gives (Jane, Doe) because parts after
			// the second are ignored.
			final String[] nachnameAndVorname = nachnameVorname.split( NACHNAME_VORNAME_DIVIDER );
			if ( nachnameAndVorname.length == 1 ) {
				result = new Pair<String, String>( null, nachnameAndVorname[ 0 ] );
			}
			else {
				result = new Pair<String, String>( nachnameAndVorname[ 1 ], nachnameAndVorname[ 0 ] );
			}
		}

		return result;
	}

	/**
	 * Returns null for null or blank text, Male or Female for the exact German labels, and Other
	 * for anything else, including "männlich" in lower case.
	 */
	private Gender toGender( final String geschlecht ) {

		final Gender result;

		if ( !StringUtilities.hasContent( geschlecht ) ) {
			result = null;
		}
		else {
			// A switch on a String compares with equals, so spelling and case must match the
			// constants exactly.
			switch ( geschlecht ) {

				case GESCHLECHT_MAENNLICH:
					result = Gender.Male;
					break;

				case GESCHLECHT_WEIBLICH:
					result = Gender.Female;
					break;

				default:
					result = Gender.Other;
					break;

			}
		}

		return result;
	}

	/**
	 * Returns null when the row has no entry date; otherwise a presence starting at that date and
	 * carrying the row's creation timestamp.
	 */
	private Presence toPresence( final Timestamp creationDate, final LocalDate eintrittsdatum ) {

		final Presence result;

		if ( eintrittsdatum == null ) {
			result = null;
		}
		else {
			result = this.context.getTypeContext().getTypeDefinition( Presence.class ).createInstance( true, true );
			result.setCreationDate( creationDate );
			result.setAvailability( (byte)0x64 );
			// Adds a period from the entry date up to DateDefaults.MAX_LOCAL_DATE onto the
			// presence, so it has no earlier end.
			CalendarV3Utilities.addPeriod( this.context, result, eintrittsdatum, DateDefaults.MAX_LOCAL_DATE );
		}

		return result;
	}
}

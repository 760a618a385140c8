/*
 * Imports absences from iCalendar files exported by rexx systems. The class annotations bind it by
 * feature id to an iCalendar deserializer, a parameterized file input stream provider and the
 * mapper that carries the same FEATURE_ID. Data flows from file properties to calendar objects and
 * then to one absence collection per calendar object. createMappingParameters builds the location
 * that mapper works with, and mapToImportData flattens the mapper's collections into one.
 */
package org.lannorio.apps.openteam.api.adapter.absences.importer.rexx.ical;

import java.io.IOException;
import java.util.Collection;

import org.lannorio.app.context.IContext;
import org.lannorio.auth.InsufficientPrivilegesException;
import org.lannorio.auth.security.IAuthContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.filesystem.path.IFileProperties;
import org.lannorio.io.MediaType;
import org.lannorio.models.calendar.v3.CalendarV3Namespace;
import org.lannorio.models.calendar.v3.kind.absence.Absence;
import org.lannorio.models.icalendar.rfc5545.RFC5545Namespace;
import org.lannorio.models.icalendar.rfc5545.v2_0.datatransfer.ICalendarObjectDto;
import org.lannorio.service.adapter.importer.AbstractImporter;
import org.lannorio.service.core.adapter.deserializer.DeserializerUsage;
import org.lannorio.service.core.adapter.importer.Importer;
import org.lannorio.service.core.adapter.mapper.MapperUsage;
import org.lannorio.service.core.infrastructure.inputstreamprovider.InputStreamProviderUsage;
import org.lannorio.system.location.locations.Path;

@DeserializerUsage(
		featureId = "import-from-icalendar",
		inputFormat = MediaType.TextCalendar)
@Importer(featureId = ImportAbsencesFromRexxSystemsICalendar_1_Importer.FEATURE_ID, description = "Import absences from Rexx Systems iCalendar exports.")
@InputStreamProviderUsage(featureId = "parameterized-file-input-stream-provider")
@MapperUsage(
		featureId = ImportAbsencesFromRexxSystemsICalendar_1_Importer.FEATURE_ID,
		sourceNamespaceType = RFC5545Namespace.class,
		destinationNamespaceType = CalendarV3Namespace.class)
public final class ImportAbsencesFromRexxSystemsICalendar_1_Importer extends AbstractImporter<Object, Absence, ICalendarObjectDto, IFileProperties>
{
	private static final long serialVersionUID = 1L;


	public static final String FEATURE_ID = "import-absences-from-rexx-systems-icalendar";


	/**
	 * Creates the importer.
	 * 
	 * @param context The context this importer is running in.
	 */
	public ImportAbsencesFromRexxSystemsICalendar_1_Importer(final IContext context) throws IllegalArgumentException
	{
		super(
				Object.class,
				context,
				IFileProperties.class,
				false);
	}

	/**
	 * The mapper declares ILocation as its parameters type and names those parameters in every
	 * warning it raises; the Path built here from the file's path is the value supplied for that.
	 */
	@Override
	protected Object createMappingParameters(final IFileProperties importParameters) throws IllegalArgumentException
	{
		return new Path(importParameters.getPath());
	}

	/**
	 * The mapper gives one collection of absences a calendar object; their absences are handed on
	 * as the absences this importer imports.
	 */
	@Override
	@SuppressWarnings("unchecked")
	protected Collection<Absence> mapToImportData(final IAuthContext authContext, final Collection<ICalendarObjectDto> transferData, final IFileProperties importParameters)
		throws IllegalArgumentException, InsufficientPrivilegesException, IOException
	{
		// Stays null when the mapper yields no collections, so an import with nothing to map
		// returns null rather than an empty collection.
		Collection<Absence> result = null;
		for (final Object absences : CollectionUtilities.toSafeCollection(super.mapToImportData(authContext, transferData, importParameters)))
		{
			// The cast is unchecked because the mapper's destination type is the raw Collection,
			// and each element holds one calendar object's absences; two calendar objects with 3
			// and 2 events end up as 5 absences in one collection.
			result = CollectionUtilities.addItems(result, (Collection<Absence>)absences);
		}
		return result;
	}
}

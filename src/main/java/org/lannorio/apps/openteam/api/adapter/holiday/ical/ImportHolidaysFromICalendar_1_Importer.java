/*
 * Wires up the holiday import from an iCalendar file: the annotations link the iCalendar
 * deserializer ("import-from-icalendar", the FEATURE_ID of ImportFromICalendar_1_Deserializer),
 * the mapper registered under the same feature id as this importer, and a parameterized file input
 * stream provider. The inherited import flow deserializes ICalendarObjectDto values and hands them
 * to the mapper, which produces Holiday objects. The only step done here is turning the caller's
 * IFileProperties into the parameter object the mapper receives.
 */
package org.lannorio.apps.openteam.api.adapter.holiday.ical;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.model.v10.OpenTeamV10Namespace;
import org.lannorio.filesystem.path.IFileProperties;
import org.lannorio.io.MediaType;
import org.lannorio.models.calendar.v3.kind.holiday.Holiday;
import org.lannorio.models.icalendar.rfc5545.RFC5545Namespace;
import org.lannorio.models.icalendar.rfc5545.v2_0.datatransfer.ICalendarObjectDto;
import org.lannorio.service.adapter.importer.AbstractImporter;
import org.lannorio.service.core.adapter.deserializer.DeserializerUsage;
import org.lannorio.service.core.adapter.importer.Importer;
import org.lannorio.service.core.adapter.mapper.MapperUsage;
import org.lannorio.service.core.infrastructure.inputstreamprovider.InputStreamProviderUsage;
import org.lannorio.system.location.locations.Path;

@Importer(featureId = "import-holidays-from-ical-file", version = 1, description = "Import holidays from iCal-File.")
@DeserializerUsage(featureId = "import-from-icalendar", inputFormat = MediaType.TextCalendar)
@MapperUsage(featureId = "import-holidays-from-ical-file", sourceNamespaceType = RFC5545Namespace.class, destinationNamespaceType = OpenTeamV10Namespace.class)
@InputStreamProviderUsage(featureId = "parameterized-file-input-stream-provider")
public final class ImportHolidaysFromICalendar_1_Importer extends AbstractImporter<Object, Holiday, ICalendarObjectDto, IFileProperties> {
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
	public ImportHolidaysFromICalendar_1_Importer(IContext context) throws IllegalArgumentException {
		// Declares IFileProperties as the import parameter type, so createMappingParameters is
		// always given file properties.
		super(Object.class, context, IFileProperties.class, false);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected Object createMappingParameters(IFileProperties importParameters) throws IllegalArgumentException {
		// The mapper receives this Path as its ILocation mappingParameters and uses it only as the
		// subject of the warnings it raises.
		return new Path(importParameters.getPath());
	}
}

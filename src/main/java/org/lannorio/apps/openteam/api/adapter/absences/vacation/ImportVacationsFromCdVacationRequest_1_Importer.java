/*
 * Imports vacation data for one employee from a spreadsheet file described by FileProperties.
 * readDataTransferObjects reads the employee DTO first and, only if one was found, reads the
 * absence rows from the same file and attaches them as a list. The result is wrapped in a
 * collection for AbstractImporter. The annotations name the provider and mapper features the
 * framework uses here. Each read opens its own provider and stream, so the file is read twice.
 */
package org.lannorio.apps.openteam.api.adapter.absences.vacation;

import java.io.IOException;
import java.util.Collection;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.api.adapter.DataTransferNamespace;
import org.lannorio.apps.openteam.service.model.v10.OpenTeamV10Namespace;
import org.lannorio.auth.InsufficientPrivilegesException;
import org.lannorio.auth.security.IAuthContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.filesystem.path.FileProperties;
import org.lannorio.io.MediaType;
import org.lannorio.io.streams.DescribedInputStream;
import org.lannorio.models.business.v5.resource.employee.Employee;
import org.lannorio.service.adapter.importer.AbstractImporter;
import org.lannorio.service.core.adapter.deserializer.IDeserializer;
import org.lannorio.service.core.adapter.importer.Importer;
import org.lannorio.service.core.adapter.mapper.MapperUsage;
import org.lannorio.service.core.infrastructure.inputstreamprovider.IInputStreamProvider;
import org.lannorio.service.core.infrastructure.inputstreamprovider.InputStreamProviderUsage;

@Importer(
		featureId = "import-vacations-from-cd-vacation-request",
		description = "Import vacations from Commercial Dispatching vacation request."
)
@InputStreamProviderUsage(featureId = "parameterized-file-input-stream-provider")
@MapperUsage(
		featureId = "import-employee-from-cd-vacation-request", 
		sourceNamespaceType = DataTransferNamespace.class, 
		destinationNamespaceType = OpenTeamV10Namespace.class
)
public final class ImportVacationsFromCdVacationRequest_1_Importer extends AbstractImporter<
		Object, 
		Employee,
		CdVacationRequestEmployeeDto, 
		FileProperties
> {
	private static final long serialVersionUID = 1L;
	
	/*
	 * Interface commands.
	 */
	
	public ImportVacationsFromCdVacationRequest_1_Importer (
			IContext context
	) throws IllegalArgumentException {
		super(Object.class, context, FileProperties.class, false);
	}
	
	/*
	 * Helpers.
	 */
	
	protected Collection<CdVacationRequestAbsenceDto> readAbsenceDtos (
			final FileProperties importParameters
	) throws 
			IllegalArgumentException, 
			IOException {
		// The provider comes from this importer's InputStreamProviderUsage annotation and is
		// closed by try-with-resources, so deserialization must complete inside the block.
		try (@SuppressWarnings ("resource") IInputStreamProvider<
				?, 
				Object
		> inputStreamProvider = getContext().getFunctionalComponentFactory().create(
				this, 
				InputStreamProviderUsage.class
		)) {
			// The key pairs the absence feature id with the MS Excel media type, so the employee
			// and absence reads use different deserializers on the same workbook.
			final IDeserializer<
					?, 
					CdVacationRequestAbsenceDto, 
					?
			> deserializer = context.getFunctionalComponentFactory().create(IDeserializer.createKey(
					"import-absences-from-cd-vacation-request",
					MediaType.ApplicationMsExcel
			));
			
			// Both reads pass identical importParameters through createReadParameters, so they
			// request the same file.
			final DescribedInputStream inputStream = inputStreamProvider.getInputStream(createReadParameters(
					importParameters
			));
			
			return deserializer.deserialize(inputStream, null);
		}
	}
	
	protected CdVacationRequestEmployeeDto readEmployeeDto (
			final FileProperties importParameters
	) throws 
			IllegalArgumentException, 
			IOException {
		try (@SuppressWarnings ("resource") IInputStreamProvider<
				?, 
				Object
		> inputStreamProvider = context.getFunctionalComponentFactory().create(
				this, 
				InputStreamProviderUsage.class
		)) {
			final IDeserializer<
					?, 
					CdVacationRequestEmployeeDto, 
					?
			> deserializer = context.getFunctionalComponentFactory().create(IDeserializer.createKey(
					"import-employee-from-cd-vacation-request",
					MediaType.ApplicationMsExcel
			));
			
			final DescribedInputStream inputStream = inputStreamProvider.getInputStream(createReadParameters(
					importParameters
			));
			
			// Unlike the Berlin importer, which uses getUnique, this takes the employee DTO from
			// the deserialized collection with getFirst.
			return CollectionUtilities.getFirst(deserializer.deserialize(inputStream, null));
		}
	}
	
	@Override
	protected Collection<CdVacationRequestEmployeeDto> readDataTransferObjects (
			final IAuthContext authContext, 
			final FileProperties importParameters
	) throws 
			IllegalArgumentException, 
			InsufficientPrivilegesException, 
			IOException {
		final CdVacationRequestEmployeeDto result = readEmployeeDto(importParameters);
		
		// Absence rows are read only when an employee DTO was found, avoiding a second pass over
		// the file otherwise.
		if (result != null) {
			final Collection<CdVacationRequestAbsenceDto> absenceDtos = readAbsenceDtos(importParameters);
			
			result.setAbsences(CollectionUtilities.toList(absenceDtos));
		}
		
		// A null employee is passed to toCollection unchanged, so the result for a file without an
		// employee depends on that utility.
		return CollectionUtilities.toCollection(result);
	}
}

/*
 * Imports vacations from a Berlin vacation request file as at most one employee DTO carrying its
 * absences. readTransferData reads the employee first and, only when one is found, reads the
 * absence DTOs and attaches them. Each read opens its own input stream provider from the same
 * import parameters and picks a deserializer by feature id and the Excel media type, so the file
 * is opened twice. The @MapperUsage annotation names the Berlin employee mapper that turns these
 * DTOs into Employees.
 */
package org.lannorio.apps.openteam.api.adapter.absence.vacation;

import java.io.IOException;
import java.util.Collection;

import lombok.SneakyThrows;

import org.lannorio.app.context.IContext;
import org.lannorio.app.context.security.ISecurityContext;
import org.lannorio.apps.openteam.api.adapter.DataTransferNamespace;
import org.lannorio.apps.openteam.service.model.v9.OpenTeamV9Namespace;
import org.lannorio.auth.InsufficientPrivilegesException;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.io.MediaType;
import org.lannorio.io.streams.DescribedInputStream;
import org.lannorio.models.business.v4.organization.resource.Employee;
import org.lannorio.service.adapter.importer.AbstractImporter;
import org.lannorio.service.core.adapter.deserializer.IDeserializer;
import org.lannorio.service.core.adapter.importer.IImporterSettings;
import org.lannorio.service.core.adapter.importer.Importer;
import org.lannorio.service.core.adapter.mapper.MapperUsage;
import org.lannorio.service.core.infrastructure.inputstreamprovider.IInputStreamProvider;
import org.lannorio.service.core.infrastructure.inputstreamprovider.IInputStreamProviderSettings;
import org.lannorio.service.core.infrastructure.inputstreamprovider.InputStreamProviderUsage;
import org.lannorio.service.infrastructure.inputstreamprovider.file.FileInputStreamProviderParameters;

@Importer(
    description = "Import vacations from Berlin vacation request.",
    featureId = "import-vacations-from-berlin-vacation-request"
)
@InputStreamProviderUsage(
    featureId = "parameterized-file-input-stream-provider"
)
@MapperUsage(
    featureId = "import-employee-from-berlin-vacation-request",
    sourceNamespaceType = DataTransferNamespace.class,
    destinationNamespaceType = OpenTeamV9Namespace.class
)
public final class ImportVacationsFromBerlinVacationRequest_1_Importer
    extends
    AbstractImporter< IImporterSettings, Employee, BerlinVacationRequestEmployeeDto, FileInputStreamProviderParameters >
{
  private static final long serialVersionUID = 1L;

  public ImportVacationsFromBerlinVacationRequest_1_Importer( final IContext context )
      throws IllegalArgumentException
  {
    super(
        IImporterSettings.class,
        context,
        FileInputStreamProviderParameters.class,
        false );
  }
  
  @SneakyThrows
  protected Collection< BerlinVacationRequestAbsenceDto > readAbsenceDtos(
      final FileInputStreamProviderParameters importParameters )
      throws IllegalArgumentException, IOException
  {
    try ( IInputStreamProvider< IInputStreamProviderSettings, Object > inputStreamProvider = getContext()
        .getFunctionalComponentFactory()
        .create( this, InputStreamProviderUsage.class ) )
    {
      // Looked up by the absence feature id, not the employee one, so it must be registered for
      // absence DTOs with the Excel media type.
      final IDeserializer< ?, BerlinVacationRequestAbsenceDto, ? > deserializer = context.getFunctionalComponentFactory()
          .create( IDeserializer.createKey(
              "import-absences-from-berlin-vacation-request",
              MediaType.ApplicationMsExcel ) );
      final DescribedInputStream inputStream = inputStreamProvider
          .getInputStream( createReadParameters( importParameters ) );
      
      return deserializer.deserialize( inputStream, null );
    }
  }
  
  /**
   * Opens a second provider on the same parameters and deserializes the employee rows, reducing
   * them to one DTO with getUnique; readTransferData treats a null result as nothing to import.
   */
  @SneakyThrows
  protected BerlinVacationRequestEmployeeDto readEmployeeDto(
      final FileInputStreamProviderParameters importParameters )
      throws IllegalArgumentException, IOException
  {
    try ( IInputStreamProvider< IInputStreamProviderSettings, Object > inputStreamProvider = context
        .getFunctionalComponentFactory()
        .create( this, InputStreamProviderUsage.class ) )
    {
      // This key shares its feature id with the employee mapper named in @MapperUsage.
      final IDeserializer< ?, BerlinVacationRequestEmployeeDto, ? > deserializer = context.getFunctionalComponentFactory()
          .create( IDeserializer.createKey(
              "import-employee-from-berlin-vacation-request",
              MediaType.ApplicationMsExcel ) );
      final DescribedInputStream inputStream = inputStreamProvider
          .getInputStream( createReadParameters( importParameters ) );
      
      return CollectionUtilities.getUnique( deserializer.deserialize( inputStream, null ) );
    }
  }
  
  @Override
  protected Collection< BerlinVacationRequestEmployeeDto > readTransferData(
      final ISecurityContext securityContext,
      final FileInputStreamProviderParameters importParameters )
      throws IllegalArgumentException, InsufficientPrivilegesException, IOException
  {
    // The employee is read before the absences; when it is null the absence file is never read and
    // toCollection receives null.
    final BerlinVacationRequestEmployeeDto result = readEmployeeDto( importParameters );
    
    if ( result != null )
    {
      final Collection< BerlinVacationRequestAbsenceDto > absenceDtos = readAbsenceDtos(
          importParameters );
      
      // The deserialized absences, converted to a list, replace whatever absences the employee DTO
      // carried, so the mapper sees them on the DTO.
      result.setAbsences( CollectionUtilities.toList( absenceDtos ) );
    }
    
    return CollectionUtilities.toCollection( result );
  }
}

/*
 * Turns one Berlin vacation request employee DTO into an OpenTeam Employee whose absences become
 * period absences. setAttributes lets the base class map first, then sets a new id and copies the
 * names, personal identifier and absences. Absences go through toPeriodAbsences, which fetches the
 * PeriodAbsence type definition once and passes it to toPeriodAbsence for each absence DTO.
 */
package org.lannorio.apps.openteam.api.adapter.absence.vacation;

import java.io.IOException;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.api.adapter.DataTransferNamespace;
import org.lannorio.apps.openteam.service.model.v9.OpenTeamV9Namespace;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.models.business.v4.organization.resource.Employee;
import org.lannorio.models.calendar.v2.kind.absence.IAbsence;
import org.lannorio.models.calendar.v2.kind.absence.PeriodAbsence;
import org.lannorio.service.adapter.mapper.AbstractMapper;
import org.lannorio.service.core.adapter.mapper.IMapperSettings;
import org.lannorio.service.core.adapter.mapper.Mapper;
import org.lannorio.system.type.definition.TypeDefinition;

@Mapper(
    featureId = "import-employee-from-berlin-vacation-request",
    sourceNamespaceType = DataTransferNamespace.class,
    destinationNamespaceType = OpenTeamV9Namespace.class
)
public final class ImportEmployeeFromBerlinVacationRequest_DataTransfer_OpenTeam_Mapper
    extends
    AbstractMapper< IMapperSettings, BerlinVacationRequestEmployeeDto, Employee, Object >
{
  private static final long serialVersionUID = 1L;

  public ImportEmployeeFromBerlinVacationRequest_DataTransfer_OpenTeam_Mapper( final IContext context )
      throws IllegalArgumentException
  {
    super( IMapperSettings.class,
        context,
        BerlinVacationRequestEmployeeDto.class,
        Employee.class,
        Object.class,
        false );
  }
  
  @Override
  protected void setAttributes( final BerlinVacationRequestEmployeeDto sourceObject,
      final Employee destinationObject,
      final Object mappingParameters )
      throws IllegalArgumentException, IOException
  {
    super.setAttributes( sourceObject, destinationObject, mappingParameters );
    
    // Each mapping draws a new random UUID, so mapping the same DTO twice yields two Employees
    // with different ids; no source value is used as the id.
    destinationObject.setId( UUID.randomUUID() );
    destinationObject.setAbsences( toPeriodAbsences( sourceObject.getAbsences() ) );
    destinationObject.setFirstName( sourceObject.getFirstName() );
    destinationObject.setPersonalIdentifier( sourceObject.getPersonalIdentifier() );
    destinationObject.setSurname( sourceObject.getSurname() );
  }
  
  /**
   * Returns null for a null DTO; otherwise start and end are copied unchanged, so a DTO without an
   * end date gives an absence without an end.
   */
  private PeriodAbsence toPeriodAbsence( final TypeDefinition< PeriodAbsence > typeDefinition,
      final BerlinVacationRequestAbsenceDto value )
  {
    final PeriodAbsence result;
    
    if ( value == null )
    {
      result = null;
    }
    else
    {
      result = typeDefinition.createInstance( true, true );
      
      result.setEnd( value.getEnd() );
      result.setStart( value.getStart() );
    }
    
    return result;
  }
  
  /**
   * Yields null, not an empty list, when values is null or has no content, because result is only
   * reassigned inside the loop. Each converted item, including the null that a null DTO produces,
   * is handed to addItems together with the list built so far, and the returned list replaces
   * result.
   */
  private List< IAbsence > toPeriodAbsences(
      final Collection< BerlinVacationRequestAbsenceDto > values )
  {
    List< IAbsence > result = null;
    
    if ( CollectionUtilities.hasContent( values ) )
    {
      // Looked up once per employee rather than once per absence, and only when there is at least
      // one absence to convert.
      final TypeDefinition< PeriodAbsence > typeDefinition = context.getTypeContext()
          .getTypeDefinition( PeriodAbsence.class );
      
      for ( final BerlinVacationRequestAbsenceDto absence : values )
      {
        result = CollectionUtilities.addItems( result, toPeriodAbsence( typeDefinition, absence ) );
      }
      
      return result;
    }
    
    return result;
  }
}

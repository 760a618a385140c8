/*
 * Maps one CD vacation request employee DTO onto an OpenTeam Employee with period absences.
 * setAttributes runs the base mapping first, then assigns a new id and copies the names, personal
 * identifier and absences. toPeriodAbsences looks up the PeriodAbsence type definition once per
 * employee and converts each absence DTO through toPeriodAbsence. Apart from the DTO types, it
 * differs from the Berlin mapper only in filling a missing end date from the start date.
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
    featureId = "import-employee-from-cd-vacation-request",
    sourceNamespaceType = DataTransferNamespace.class,
    destinationNamespaceType = OpenTeamV9Namespace.class
)
public final class ImportEmployeeFromCdVacationRequest_DataTransfer_OpenTeam_Mapper
    extends
    AbstractMapper< IMapperSettings, CdVacationRequestEmployeeDto, Employee, Object >
{
  private static final long serialVersionUID = 1L;

  public ImportEmployeeFromCdVacationRequest_DataTransfer_OpenTeam_Mapper( final IContext context )
      throws IllegalArgumentException
  {
    super( IMapperSettings.class,
        context,
        CdVacationRequestEmployeeDto.class,
        Employee.class,
        Object.class,
        false );
  }
  
  @Override
  protected void setAttributes( final CdVacationRequestEmployeeDto sourceObject,
      final Employee destinationObject,
      final Object mappingParameters )
      throws IllegalArgumentException, IOException
  {
    super.setAttributes( sourceObject, destinationObject, mappingParameters );
    
    // A fresh random UUID per mapping means repeated imports of the same request create Employees
    // with distinct ids.
    destinationObject.setId( UUID.randomUUID() );
    destinationObject.setAbsences( toPeriodAbsences( sourceObject.getAbsences() ) );
    destinationObject.setFirstName( sourceObject.getFirstName() );
    destinationObject.setPersonalIdentifier( sourceObject.getPersonalIdentifier() );
    destinationObject.setSurname( sourceObject.getSurname() );
  }
  
  /**
   * Returns null for a null DTO, so callers receive a null item rather than an exception.
   */
  private PeriodAbsence toPeriodAbsence( final TypeDefinition< PeriodAbsence > typeDefinition,
      final CdVacationRequestAbsenceDto value )
  {
    final PeriodAbsence result;
    
    if ( value == null )
    {
      result = null;
    }
    else
    {
      result = typeDefinition.createInstance( true, true );
      
      // A missing end date means a single-day absence.
      result.setEnd( value.getEnd() == null ? value.getStart() : value.getEnd() );
      // A DTO with start S and no end gives an absence from S to S; a DTO with neither start nor
      // end leaves both null.
      result.setStart( value.getStart() );
    }
    
    return result;
  }
  
  /**
   * Returns null rather than an empty list when values has no content, since result is only
   * reassigned inside the loop. Every item from toPeriodAbsence, including null for a null DTO, is
   * passed to addItems along with the list so far, and the returned list replaces result.
   */
  private List< IAbsence > toPeriodAbsences(
      final Collection< CdVacationRequestAbsenceDto > values )
  {
    List< IAbsence > result = null;
    
    if ( CollectionUtilities.hasContent( values ) )
    {
      final TypeDefinition< PeriodAbsence > typeDefinition = context.getTypeContext()
          .getTypeDefinition( PeriodAbsence.class );
      
      for ( final CdVacationRequestAbsenceDto absence : values )
      {
        result = CollectionUtilities.addItems( result, toPeriodAbsence( typeDefinition, absence ) );
      }
      
      return result;
    }
    
    return result;
  }
}

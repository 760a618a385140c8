/*
 * Maps each RexxSystemsAbsenceExcelDto to a calendar Absence for the Rexx Systems import,
 * registered under the importer's FEATURE_ID from the DataTransfer namespace to the CalendarV3
 * namespace. The work is done by an anonymous DefaultObjectMapper built in createMapperDelegate.
 * It splits the absence time text at its hyphen, creates an Absence, copies the change timestamp
 * as the creation date and marks the absence as planned. One date becomes a single date on the
 * absence and two become a period, while a date the decoder rejects surfaces as an IOException.
 */
package org.lannorio.apps.openteam.api.adapter.absences.importer.rexx.excel;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.api.adapter.DataTransferNamespace;
import org.lannorio.date.converter.decoder.LocalDateDecoder;
import org.lannorio.io.exceptions.InvalidFormatException;
import org.lannorio.models.calendar.v3.CalendarV3Namespace;
import org.lannorio.models.calendar.v3.CalendarV3Utilities;
import org.lannorio.models.calendar.v3.kind.absence.Absence;
import org.lannorio.service.adapter.mapper.AbstractMapper;
import org.lannorio.service.core.adapter.mapper.Mapper;
import org.lannorio.value.mapping.DefaultObjectMapper;
import org.lannorio.value.mapping.IObjectMapper;

@Mapper
   (
      featureId = ImportAbsencesFromRexxSystemsExcel_1_Importer.FEATURE_ID,
      sourceNamespaceType = DataTransferNamespace.class,
      destinationNamespaceType = CalendarV3Namespace.class
   )
public final class ImportAbsencesFromRexxSystemsExcel_DataTransfer_CalendarV2_Mapper
   extends AbstractMapper<Object, RexxSystemsAbsenceExcelDto, Absence, Object>
{
   /** Serial version UID */
   private static final long serialVersionUID = 1L;
   
   /** Separator to be used between absence start- and enddate */
   private static final String START_END_DIVIDER = "-";
   
   /** Date pattern: DD.MM.YYYY. */
   public static final String ISO_8601_PATTERN_DD_MM_YYYY = "dd.MM.yyyy";
   

// Constructor ========================================================================================================
   
   /**
    * Mapper for Absence entities that will be imported from Rexx Systems Excel sheets.
    */
   public ImportAbsencesFromRexxSystemsExcel_DataTransfer_CalendarV2_Mapper(IContext context)
      throws IllegalArgumentException
   {
      // The source, destination and parameter types given here must match the generic arguments,
      // since createMapperDelegate receives them back as its class arguments.
      super
         (
            Object.class,
            context,
            RexxSystemsAbsenceExcelDto.class,
            Absence.class,
            Object.class,
            false
         );
   }

   
// Object mapper supplier =============================================================================================
   
   @Override
   protected IObjectMapper<RexxSystemsAbsenceExcelDto, Absence, Object> createMapperDelegate
      (
         IContext context,
         Class<RexxSystemsAbsenceExcelDto> sourceObjectType, 
         Class<Absence> destinationObjectType,
         Class<Object> parametersType
      ) 
      throws IllegalArgumentException 
   {
      // A new delegate is built on each call to this factory, and the anonymous subclass overrides
      // only map, leaving all other behaviour to DefaultObjectMapper.
      IObjectMapper<RexxSystemsAbsenceExcelDto, Absence, Object> result 
         = new DefaultObjectMapper<RexxSystemsAbsenceExcelDto, Absence, Object>
         (
            context,
            RexxSystemsAbsenceExcelDto.class,
            Absence.class,
            false
         )
         {      
            /** Serial version UID */
            private static final long serialVersionUID = 1L;
            
            // The split pattern is a hyphen with any number of spaces on either side. For example,
            // "12.03.2018 - 06.07.2018" yields ["12.03.2018", "06.07.2018"] and "12.03.2018"
            // yields ["12.03.2018"]. A null abwesenheitZeit would throw NullPointerException at
            // split.
            @Override
            public Absence map(RexxSystemsAbsenceExcelDto sourceObject, long objectIndex, Object mappingParameters)
               throws IllegalArgumentException, IOException
            {
               // Split decoded start and end date
               String[] decodedStartAndEnd 
                  = sourceObject.getAbwesenheitZeit()
                     .split
                     (
                        "[ ]*[" + START_END_DIVIDER + "][ ]*"
                     );

               // The instance is created through the type definition registered for Absence in the
               // context rather than by calling a constructor directly.
               Absence result 
                  = this.context.getTypeContext().getTypeDefinition(Absence.class)
                  .createInstance(true, true);
               
               // The creation date is the export's last-change timestamp, which can be null
               // because that column is not declared non-nullable in the DTO.
               result.setCreationDate
               (
                  sourceObject.getGeaendertAm()
               );
               
               // Every imported absence is flagged as planned, whatever its Rexx status.
               result.setPlannedAbsent(true);
                              
               try
               {
                  // A single element means no hyphen was found, so the row is a single day.
                  // Otherwise the first two elements are start and end, and any further element is
                  // ignored.
                  if (decodedStartAndEnd.length == 1)
                  {
                     // --> Date
                     CalendarV3Utilities.addDate
                     (
                        this.context,
                        result,
                        LocalDateDecoder.INSTANCE.decode
                        (
                           decodedStartAndEnd[0], 
                           ISO_8601_PATTERN_DD_MM_YYYY
                        )
                     );
                  }
                  else
                  {
                     // --> Period
                     CalendarV3Utilities.addPeriod
                     (
                        this.context,
                        result,
                        LocalDateDecoder.INSTANCE.decode
                        (
                           decodedStartAndEnd[0], 
                           ISO_8601_PATTERN_DD_MM_YYYY
                        ),
                        LocalDateDecoder.INSTANCE.decode
                        (
                           decodedStartAndEnd[1], 
                           ISO_8601_PATTERN_DD_MM_YYYY
                        )
                     );
                  }

                  return result;
               }
               catch (InvalidFormatException exception)
               {
                  // Wrapping keeps map within its declared IOException, so a row whose date text
                  // the decoder rejects fails as an I/O error.
                  throw new IOException(exception);
               }
            }
         };
      
      return result;
   }
}

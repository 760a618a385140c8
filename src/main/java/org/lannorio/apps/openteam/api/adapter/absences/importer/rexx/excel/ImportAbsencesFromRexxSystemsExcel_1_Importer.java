/*
 * Declares the import of absences from Rexx Systems Excel exports. Annotations that share
 * FEATURE_ID tie it to the Excel deserializer and to the DataTransfer-to-CalendarV3 mapper, and
 * its input comes from the parameterized file input stream provider. It decides which deserialized
 * rows count: a row must pass the base check, have a booking type of Gleittag or Urlaub, and have
 * a status of Genehmigt, Genommen or Geplant. It also turns the file properties of an import into
 * the Path returned as mapping parameters.
 */
package org.lannorio.apps.openteam.api.adapter.absences.importer.rexx.excel;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.api.adapter.DataTransferNamespace;
import org.lannorio.filesystem.path.IFileProperties;
import org.lannorio.io.MediaType;
import org.lannorio.models.calendar.v3.CalendarV3Namespace;
import org.lannorio.models.calendar.v3.kind.absence.Absence;
import org.lannorio.service.adapter.importer.AbstractImporter;
import org.lannorio.service.core.adapter.deserializer.DeserializerUsage;
import org.lannorio.service.core.adapter.importer.Importer;
import org.lannorio.service.core.adapter.mapper.MapperUsage;
import org.lannorio.service.core.infrastructure.inputstreamprovider.InputStreamProviderUsage;
import org.lannorio.system.location.locations.Path;

/**
 * Importer to import absences of employees from Excel files.
 */
@DeserializerUsage
   (
      featureId = ImportAbsencesFromRexxSystemsExcel_1_Importer.FEATURE_ID,
      inputFormat = MediaType.ApplicationMsExcel
   )
@Importer
   (
      featureId = ImportAbsencesFromRexxSystemsExcel_1_Importer.FEATURE_ID,
      description = "Import absences from Rexx Systems MS Excel exports."
   )
@InputStreamProviderUsage(
   featureId = "parameterized-file-input-stream-provider"
)
@MapperUsage
   (
      featureId = ImportAbsencesFromRexxSystemsExcel_1_Importer.FEATURE_ID,
      sourceNamespaceType = DataTransferNamespace.class,
      destinationNamespaceType = CalendarV3Namespace.class
   )
public final class ImportAbsencesFromRexxSystemsExcel_1_Importer
   extends AbstractImporter<Object, Absence, RexxSystemsAbsenceExcelDto, IFileProperties>
{
   /** Serial version UID */
   private static final long serialVersionUID = 1L;
   
   /** Feature identifier of this importer */
   public static final String FEATURE_ID = "import-absences-from-rexx-systems-excel";
   
   /** Filter criteria: booking type and status */
   private static final String FILTER_CRITERION_ABWESENHEIT_BUCHUNG_GLEITTAG = "Gleittag";
   private static final String FILTER_CRITERION_ABWESENHEIT_BUCHUNG_URLAUB = "Urlaub";
   private static final String FILTER_CRITERION_ABWESENHEIT_STATUS_GENEHMIGT = "Genehmigt";
   private static final String FILTER_CRITERION_ABWESENHEIT_STATUS_GENOMMEN = "Genommen";
   private static final String FILTER_CRITERION_ABWESENHEIT_STATUS_GEPLANT = "Geplant";
   
   
// Constructor ========================================================================================================
   
   /** Construction support */
   public ImportAbsencesFromRexxSystemsExcel_1_Importer(IContext context)
      throws IllegalArgumentException 
   {
      // Import parameters are typed as IFileProperties, which createMappingParameters relies on to
      // read the file path.
      super(
         Object.class,
         context,
         IFileProperties.class, 
         false
      );
   }
   
   
// Class specific AbstractImporter implementation =====================================================================
   
   @Override
   @SuppressWarnings("checkstyle:MagicNumber")
   protected boolean acceptDataTransferObject(RexxSystemsAbsenceExcelDto dataTransferObject)
   {
      // The base check runs first, and when it rejects the row, both switches below are skipped
      // and false is returned.
      boolean result = super.acceptDataTransferObject(dataTransferObject);
      
      if (result)
      {
         // A String switch compares exactly and case-sensitively, so "Urlaub" passes while
         // "urlaub" or "Urlaub " fails. A null booking would throw NullPointerException here.
         switch (dataTransferObject.getAbwesenheitBuchung())
         {
            case FILTER_CRITERION_ABWESENHEIT_BUCHUNG_GLEITTAG:
            case FILTER_CRITERION_ABWESENHEIT_BUCHUNG_URLAUB:
               result = true;
               break;
            default:
               result = false;
         }
      }
      
      if (result)
      {
         // This is reached only when the booking type was accepted. For example, booking
         // "Gleittag" with status "Geplant" is accepted, while the same booking with any status
         // other than the three listed is rejected.
         switch (dataTransferObject.getAbwesenheitStatus())
         {
            case FILTER_CRITERION_ABWESENHEIT_STATUS_GENEHMIGT:
            case FILTER_CRITERION_ABWESENHEIT_STATUS_GENOMMEN:
            case FILTER_CRITERION_ABWESENHEIT_STATUS_GEPLANT:
               result = true;
               break;
            default:
               result = false;
         }
      }
      
      return result;
   }

   @Override
   protected Object createMappingParameters(IFileProperties importParameters) 
      throws IllegalArgumentException 
   {
      // Wraps the path from the file properties in a Path object, which is returned as the mapping
      // parameters for this import.
      return new Path(importParameters.getPath());
   }   
}

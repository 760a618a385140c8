/*
 * Reads an MS Excel stream into a collection of RexxSystemsAbsenceExcelDto rows for the absence
 * importer. It is registered under the importer's FEATURE_ID for Excel input. The actual reading
 * is handed to MsExcelRowBasedDeserializer, together with the configuration held by the base
 * class.
 */
package org.lannorio.apps.openteam.api.adapter.absences.importer.rexx.excel;

import java.io.IOException;
import java.util.Collection;

import org.lannorio.app.context.IContext;
import org.lannorio.io.MediaType;
import org.lannorio.io.excel.MsExcelRowBasedDeserializer;
import org.lannorio.io.excel.MsExcelRowBasedDeserializerProperties;
import org.lannorio.io.streams.DescribedInputStream;
import org.lannorio.service.adapter.deserializer.AbstractDeserializer;
import org.lannorio.service.core.adapter.deserializer.Deserializer;

@Deserializer
   (
      featureId = ImportAbsencesFromRexxSystemsExcel_1_Importer.FEATURE_ID,
      inputFormat = MediaType.ApplicationMsExcel
   )
public final class ImportAbsencesFromRexxSystemsExcel_1_ApplicationMsExcel_Deserializer
   extends AbstractDeserializer<MsExcelRowBasedDeserializerProperties, RexxSystemsAbsenceExcelDto, Object>
{
   /** Serial version UID */
   private static final long serialVersionUID = 1L;
   
   /** Construction support */
   public ImportAbsencesFromRexxSystemsExcel_1_ApplicationMsExcel_Deserializer(IContext context)
      throws IllegalArgumentException 
   {
      // The properties class fixes the type of configuration that getConfiguration returns, and
      // deserialization parameters are typed as plain Object.
      super(MsExcelRowBasedDeserializerProperties.class, context, Object.class, false);
   }

   @Override
   public Collection<RexxSystemsAbsenceExcelDto> deserialize(DescribedInputStream inputStream, Object deserializationParameters)
      throws IllegalArgumentException, IOException 
   {
      // A fresh row reader is built on every call, so no reading state carries over from one
      // import to the next.
      MsExcelRowBasedDeserializer<RexxSystemsAbsenceExcelDto> deserializer = 
         new MsExcelRowBasedDeserializer<RexxSystemsAbsenceExcelDto>(
            this.context,
            RexxSystemsAbsenceExcelDto.class
         );
      
      // Each sheet row is filled into the DTO type given above, and I/O errors from reading reach
      // the caller unchanged.
      return deserializer.deserialize(
         inputStream, 
         this.getConfiguration()
      );
   }
}

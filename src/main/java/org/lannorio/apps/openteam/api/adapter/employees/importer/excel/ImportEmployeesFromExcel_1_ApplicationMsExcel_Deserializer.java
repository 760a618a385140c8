/*
 * Registers the Excel reader for the "import-employees-from-excel" feature, turning a workbook
 * stream into EmployeesFromExcelDto rows. Each call builds a generic row-based Excel deserializer
 * for the DTO class and hands it this adapter's MsExcelRowBasedDeserializerProperties
 * configuration, while the deserialization parameters are ignored.
 */
package org.lannorio.apps.openteam.api.adapter.employees.importer.excel;

import java.io.IOException;
import java.util.Collection;

import org.lannorio.app.context.IContext;
import org.lannorio.io.MediaType;
import org.lannorio.io.excel.MsExcelRowBasedDeserializer;
import org.lannorio.io.excel.MsExcelRowBasedDeserializerProperties;
import org.lannorio.io.streams.DescribedInputStream;
import org.lannorio.service.adapter.deserializer.AbstractDeserializer;
import org.lannorio.service.core.adapter.deserializer.Deserializer;

@Deserializer(
    featureId = "import-employees-from-excel",
    inputFormat = MediaType.ApplicationMsExcel)
public final class ImportEmployeesFromExcel_1_ApplicationMsExcel_Deserializer
    extends
    AbstractDeserializer<MsExcelRowBasedDeserializerProperties, EmployeesFromExcelDto, Object>
{
    private static final long serialVersionUID = 1L;

    public ImportEmployeesFromExcel_1_ApplicationMsExcel_Deserializer(IContext context)
        throws IllegalArgumentException
    {
        super(MsExcelRowBasedDeserializerProperties.class, context, Object.class,
            false);

    }

    @Override
    public Collection<EmployeesFromExcelDto> deserialize(
        DescribedInputStream inputStream,
        Object deserializationParameters)
        throws IllegalArgumentException,
            IOException
    {
        // A new row deserializer per call keeps one stream's reading state out of the next; the
        // DTO class tells it which annotated fields to fill.
        MsExcelRowBasedDeserializer<EmployeesFromExcelDto> deserializer =
            new MsExcelRowBasedDeserializer<EmployeesFromExcelDto>(this.context, EmployeesFromExcelDto.class);
        return deserializer.deserialize(inputStream, this.getConfiguration());
    }
}

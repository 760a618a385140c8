/*
 * Declares the employee import from Excel files, tying parts together through the shared feature
 * id in its annotations: a file input stream provider supplies the workbook, the Excel
 * deserializer turns it into EmployeesFromExcelDto rows, and the DataTransfer-to-BusinessV5 mapper
 * turns each row into an Employee. The generic arguments name the mapping parameter type, the
 * result type, the row type and the import parameter type, which is IFileProperties. Its only own
 * step converts the import file's path into the mapping parameters.
 */
package org.lannorio.apps.openteam.api.adapter.employees.importer.excel;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.api.adapter.DataTransferNamespace;
import org.lannorio.filesystem.path.IFileProperties;
import org.lannorio.io.MediaType;
import org.lannorio.models.business.v5.BusinessV5Namespace;
import org.lannorio.models.business.v5.resource.employee.Employee;
import org.lannorio.service.adapter.importer.AbstractImporter;
import org.lannorio.service.core.adapter.deserializer.DeserializerUsage;
import org.lannorio.service.core.adapter.importer.Importer;
import org.lannorio.service.core.adapter.mapper.MapperUsage;
import org.lannorio.service.core.infrastructure.inputstreamprovider.InputStreamProviderUsage;
import org.lannorio.system.location.locations.Path;

@DeserializerUsage(
    featureId = "import-employees-from-excel",
    inputFormat = MediaType.ApplicationMsExcel)
@Importer(
    featureId = "import-employees-from-excel",
    description = "Import employees from MS Excel exports")
@InputStreamProviderUsage(featureId = "parameterized-file-input-stream-provider")
@MapperUsage(
    featureId = "import-employees-from-excel",
    sourceNamespaceType = DataTransferNamespace.class,
    destinationNamespaceType = BusinessV5Namespace.class)
public final class ImportEmployeesFromExcel_1_Importer
    extends
    AbstractImporter<Object, Employee, EmployeesFromExcelDto, IFileProperties>
{
    private static final long serialVersionUID = 1L;

    /**
     * Must equal the feature id literals in this class's annotations and in the matching
     * deserializer and mapper, or the parts are not linked.
     */
    public static final String FEATURE_ID = "import-employees-from-excel";

    public ImportEmployeesFromExcel_1_Importer(IContext context)
        throws IllegalArgumentException
    {
        super(
            Object.class,
            context,
            IFileProperties.class,
            false);

    }

    @Override
    protected Object createMappingParameters(IFileProperties importParameters)
        throws IllegalArgumentException
    {
        // The file path is wrapped as a Path and passed on as mapping parameters; the row mapper
        // shown here does not read them.
        return new Path(importParameters.getPath());
    }
}

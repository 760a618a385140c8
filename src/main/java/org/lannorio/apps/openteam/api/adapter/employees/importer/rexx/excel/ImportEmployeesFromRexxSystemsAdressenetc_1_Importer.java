/*
 * Binds one import feature together: the annotations on the importer pick the Excel deserializer,
 * the parameterized file input stream provider and the DataTransfer-to-BusinessV5 mapper, all
 * keyed by FEATURE_ID. Data flows from the file stream through the deserializer into
 * RexxSearchEmployeesAdressenetcDto rows, then through the mapper into Employee objects. Import
 * parameters are IFileProperties, and the only logic here turns their path into the mapping
 * parameters.
 */
package org.lannorio.apps.openteam.api.adapter.employees.importer.rexx.excel;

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

@DeserializerUsage( featureId = ImportEmployeesFromRexxSystemsAdressenetc_1_Importer.FEATURE_ID
				  , inputFormat = MediaType.ApplicationMsExcel )
@Importer( featureId = ImportEmployeesFromRexxSystemsAdressenetc_1_Importer.FEATURE_ID
		 , description = "Import employees from Rexx Systems MS Excel exports: search_employees Adressen etc(#317)" )
@InputStreamProviderUsage( featureId = "parameterized-file-input-stream-provider" )
@MapperUsage( featureId = ImportEmployeesFromRexxSystemsAdressenetc_1_Importer.FEATURE_ID
		    , sourceNamespaceType = DataTransferNamespace.class
		    , destinationNamespaceType = BusinessV5Namespace.class )
public final class ImportEmployeesFromRexxSystemsAdressenetc_1_Importer
extends AbstractImporter<Object, Employee, RexxSearchEmployeesAdressenetcDto, IFileProperties>
{

	private static final long serialVersionUID = 1L;

	/**
	 * The deserializer and mapper annotations reference this constant, so changing its value moves
	 * all three components to the new feature together.
	 */
	public static final String FEATURE_ID = "import-employees-from-rexx-systems-adressenetc";


	public ImportEmployeesFromRexxSystemsAdressenetc_1_Importer( final IContext context ) throws IllegalArgumentException {

		// Object is the mapping-parameters type and IFileProperties the import-parameters type,
		// matching the generic arguments and createMappingParameters below.
		super( Object.class, context, IFileProperties.class, false );
	}


	@Override
	protected Object createMappingParameters( final IFileProperties importParameters ) throws IllegalArgumentException {
		// Wraps the imported file's path in a Path location; importParameters must not be null, or
		// the getPath call throws NullPointerException.
		return new Path( importParameters.getPath() );
	}
}

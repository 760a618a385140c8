/*
 * Declares, by annotations alone, the importer for the "import-project-tasks-from-excel" feature.
 * It links the Excel deserializer, the parameterized file input stream provider and the data
 * transfer to OpenTeam version 10 mapper, all found by that same feature id. Rows arrive as
 * ProjectTaskDto and leave as ProjectTask. Changing the feature id or the media type here means
 * changing it on those parts too, or they no longer match.
 */
package org.lannorio.apps.openteam.api.adapter.project.excel;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.api.adapter.DataTransferNamespace;
import org.lannorio.apps.openteam.service.model.v10.OpenTeamV10Namespace;
import org.lannorio.apps.openteam.service.model.v10.team.project.ProjectTask;
import org.lannorio.filesystem.path.FileProperties;
import org.lannorio.io.MediaType;
import org.lannorio.service.adapter.importer.AbstractImporter;
import org.lannorio.service.core.adapter.deserializer.DeserializerUsage;
import org.lannorio.service.core.adapter.importer.Importer;
import org.lannorio.service.core.adapter.mapper.MapperUsage;
import org.lannorio.service.core.infrastructure.inputstreamprovider.InputStreamProviderUsage;

/*@formatter:off*/
@Importer(
		featureId = "import-project-tasks-from-excel",
		description = "Import project-tasks from Excel")
@DeserializerUsage(
			inputFormat = MediaType.ApplicationMsExcel,
			featureId = "import-project-tasks-from-excel")
@InputStreamProviderUsage(featureId = "parameterized-file-input-stream-provider")
@MapperUsage(
			featureId = "import-project-tasks-from-excel",
			sourceNamespaceType = DataTransferNamespace.class,
			destinationNamespaceType = OpenTeamV10Namespace.class)
public final class ImportProjectTasksFromExcel_1_Importer
		extends
			AbstractImporter<Object, ProjectTask, ProjectTaskDto, FileProperties>
/*@formatter:on*/
{
	/** UID for serialization. */
	private static final long serialVersionUID = 1L;

	public ImportProjectTasksFromExcel_1_Importer(final IContext context)
			throws IllegalArgumentException
	{
		// The FileProperties class passed here must match the last type argument of
		// AbstractImporter.
		super(Object.class, context, FileProperties.class, false);
	} /* Constructor. */
} /* Class. */

/*
 * Declares the importer that turns an Excel file into v9 ProjectPhase objects. All behaviour comes
 * from AbstractImporter. The annotations name the parts it uses: a parameterized file input stream
 * provider, the Excel deserializer, and the DataTransfer-to-OpenTeamV9 mapper. Each part shares
 * the "import-project-phases-from-excel" feature id. Data passes from the file stream into
 * ProjectPhaseDto rows, and from those into ProjectPhase objects.
 */
package org.lannorio.apps.openteam.api.adapter.project.excel;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.api.adapter.DataTransferNamespace;
import org.lannorio.apps.openteam.service.model.v9.OpenTeamV9Namespace;
import org.lannorio.apps.openteam.service.model.v9.team.project.ProjectPhase;
import org.lannorio.io.MediaType;
import org.lannorio.service.adapter.importer.AbstractImporter;
import org.lannorio.service.core.adapter.deserializer.DeserializerUsage;
import org.lannorio.service.core.adapter.importer.IImporterSettings;
import org.lannorio.service.core.adapter.importer.Importer;
import org.lannorio.service.core.adapter.mapper.MapperUsage;
import org.lannorio.service.core.infrastructure.inputstreamprovider.InputStreamProviderUsage;
import org.lannorio.service.infrastructure.inputstreamprovider.file.FileInputStreamProviderParameters;

@Importer(featureId = "import-project-phases-from-excel",
    description = "Import project-phases from Excel")
@InputStreamProviderUsage(featureId = "parameterized-file-input-stream-provider")
@DeserializerUsage(featureId = "import-project-phases-from-excel",
    inputFormat = MediaType.ApplicationMsExcel)
@MapperUsage(featureId = "import-project-phases-from-excel",
    sourceNamespaceType = DataTransferNamespace.class,
    destinationNamespaceType = OpenTeamV9Namespace.class)
public final class ImportProjectPhasesFromExcel_1_Importer
  extends AbstractImporter<
      IImporterSettings, ProjectPhase, ProjectPhaseDto, FileInputStreamProviderParameters> {
  private final static long serialVersionUID = 1L;

  public ImportProjectPhasesFromExcel_1_Importer(IContext context)
      throws IllegalArgumentException {
    super(IImporterSettings.class, context, FileInputStreamProviderParameters.class, false);
  }
}

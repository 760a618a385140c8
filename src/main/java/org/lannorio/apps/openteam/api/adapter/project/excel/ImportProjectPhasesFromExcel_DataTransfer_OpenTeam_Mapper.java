/*
 * Maps each deserialized ProjectPhaseDto onto a new v9 ProjectPhase. The inherited mapping runs
 * first. Then this mapper assigns a fresh identity and creation timestamp and copies the planned
 * dates and summary. Nothing from the DTO decides identity. Importing the same spreadsheet twice
 * therefore yields phases with different ids.
 */
package org.lannorio.apps.openteam.api.adapter.project.excel;

import java.io.IOException;
import java.util.UUID;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.api.adapter.DataTransferNamespace;
import org.lannorio.apps.openteam.service.model.v9.OpenTeamV9Namespace;
import org.lannorio.apps.openteam.service.model.v9.team.project.ProjectPhase;
import org.lannorio.service.adapter.mapper.AbstractMapper;
import org.lannorio.service.core.adapter.mapper.IMapperSettings;
import org.lannorio.service.core.adapter.mapper.Mapper;

@Mapper(featureId = "import-project-phases-from-excel",
    sourceNamespaceType = DataTransferNamespace.class,
    destinationNamespaceType = OpenTeamV9Namespace.class)
public final class ImportProjectPhasesFromExcel_DataTransfer_OpenTeam_Mapper
  extends AbstractMapper<
      IMapperSettings, ProjectPhaseDto, ProjectPhase, Object> {
  private final static long serialVersionUID = 1L;

  public ImportProjectPhasesFromExcel_DataTransfer_OpenTeam_Mapper(IContext context)
      throws IllegalArgumentException {
    super(IMapperSettings.class, context, ProjectPhaseDto.class, ProjectPhase.class, Object.class,
        false);
  }

  @Override
  protected void setAttributes(ProjectPhaseDto sourceObject, ProjectPhase destinationObject,
      Object mappingParameters) throws IllegalArgumentException, IOException {
    super.setAttributes(sourceObject, destinationObject, mappingParameters);
    // A random UUID is drawn on every mapping, so ids never come from the spreadsheet.
    destinationObject.setId(UUID.randomUUID());
    // The creation time is read from the context's timer as a UTC timestamp at the moment of
    // mapping, not at file read time.
    destinationObject.setCreationDate(context.getTimer().getCurrentUtcTimestamp());
    destinationObject.setPlannedEnd(sourceObject.getPlannedEnd());
    destinationObject.setPlannedStart(sourceObject.getPlannedStart());
    destinationObject.setSummary(sourceObject.getSummary());
  }
}

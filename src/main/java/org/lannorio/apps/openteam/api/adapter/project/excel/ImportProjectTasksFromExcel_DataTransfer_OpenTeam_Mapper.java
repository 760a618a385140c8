/*
 * Turns each ProjectTaskDto read from Excel into an OpenTeam version 10 ProjectTask for the
 * "import-project-tasks-from-excel" feature. The actual copying happens in an object mapper built
 * by createMapperDelegate. That mapper adds what a spreadsheet row cannot give: a new id and a
 * creation timestamp.
 */
package org.lannorio.apps.openteam.api.adapter.project.excel;

import java.io.IOException;
import java.util.UUID;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.api.adapter.DataTransferNamespace;
import org.lannorio.apps.openteam.service.model.v10.OpenTeamV10Namespace;
import org.lannorio.apps.openteam.service.model.v10.team.project.ProjectTask;
import org.lannorio.date.DateUtilities;
import org.lannorio.service.adapter.mapper.AbstractMapper;
import org.lannorio.service.core.adapter.mapper.Mapper;
import org.lannorio.value.mapping.DefaultObjectMapper;
import org.lannorio.value.mapping.IObjectMapper;

/*@formatter:off*/
@Mapper(
		featureId = "import-project-tasks-from-excel",
		sourceNamespaceType = DataTransferNamespace.class,
		destinationNamespaceType = OpenTeamV10Namespace.class)
public final class ImportProjectTasksFromExcel_DataTransfer_OpenTeam_Mapper
		extends
			AbstractMapper<Object, ProjectTaskDto, ProjectTask, Object>
/*@formatter:on*/
{
	private static final long serialVersionUID = 1L;

	public ImportProjectTasksFromExcel_DataTransfer_OpenTeam_Mapper(
			final IContext context)
			throws IllegalArgumentException
	{
		super(Object.class, context, ProjectTaskDto.class,
				ProjectTask.class, Object.class, false);
	} /* Constructor. */

	@Override
	protected IObjectMapper<ProjectTaskDto, ProjectTask, Object> createMapperDelegate(
			final IContext context,
			final Class<ProjectTaskDto> sourceObjectType,
			final Class<ProjectTask> destinationObjectType,
			final Class<Object> parametersType)
			throws IllegalArgumentException
	{
		// An anonymous subclass keeps the row-to-task rules inside this mapper; it extends the
		// default mapping only through setAttributes.
		return new DefaultObjectMapper<ProjectTaskDto, ProjectTask, Object>(
				context, ProjectTaskDto.class, ProjectTask.class, false)
		{
			private static final long serialVersionUID = 1L;

			@Override
			protected void setAttributes(
					final ProjectTaskDto sourceObject,
					final ProjectTask destinationObject,
					final long objectIndex,
					final Object mappingParameters)
					throws IllegalArgumentException, IOException
			{
				super.setAttributes(sourceObject, destinationObject, objectIndex, mappingParameters);
				// Each mapped row gets a new random id, so importing the same sheet twice creates
				// two sets of tasks rather than updating the first.
				destinationObject.setId(UUID.randomUUID());
				// The creation date is the context timer's current UTC time at mapping, not a
				// value from the sheet.
				destinationObject.setCreationDate(this.context.getTimer().getCurrentUtcTimestamp());
				// The planned period is built from the start and end dates, which ProjectTaskDto
				// declares as not nullable.
				destinationObject.setPlannedPeriod(DateUtilities.toLocalDatePeriod(
						sourceObject.getPlannedStart(), sourceObject.getPlannedEnd()));
				destinationObject.setSummary(sourceObject.getSummary());
			} /* Method. */
		};
	} /* Method. */
} /* Class. */

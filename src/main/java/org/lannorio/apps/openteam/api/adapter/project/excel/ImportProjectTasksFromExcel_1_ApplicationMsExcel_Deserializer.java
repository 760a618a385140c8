/*
 * Reads project tasks from a Microsoft Excel stream for the "import-project-tasks-from-excel"
 * feature, turning each row into a ProjectTaskDto. The work is handed to a row-based Excel
 * deserializer, fed the configuration that the base class holds as
 * MsExcelRowBasedDeserializerProperties.
 */
package org.lannorio.apps.openteam.api.adapter.project.excel;

import java.io.IOException;
import java.util.Collection;

import org.lannorio.app.context.IContext;
import org.lannorio.io.MediaType;
import org.lannorio.io.excel.MsExcelRowBasedDeserializer;
import org.lannorio.io.excel.MsExcelRowBasedDeserializerProperties;
import org.lannorio.io.streams.DescribedInputStream;
import org.lannorio.service.adapter.deserializer.AbstractDeserializer;
import org.lannorio.service.core.adapter.deserializer.Deserializer;

/*@formatter:off*/
@Deserializer(
			inputFormat = MediaType.ApplicationMsExcel,
			featureId = "import-project-tasks-from-excel")
public final class ImportProjectTasksFromExcel_1_ApplicationMsExcel_Deserializer
		extends
			AbstractDeserializer<MsExcelRowBasedDeserializerProperties, ProjectTaskDto, Object>
/*@formatter:on*/
{
	private static final long serialVersionUID = 1L;

	public ImportProjectTasksFromExcel_1_ApplicationMsExcel_Deserializer(final IContext context)
			throws IllegalArgumentException
	{
		// The configuration type declared here is what getConfiguration returns in deserialize.
		super(MsExcelRowBasedDeserializerProperties.class, context, Object.class, false);
	} /* Constructor. */

	@Override
	public Collection<ProjectTaskDto> deserialize(
			final DescribedInputStream inputStream,
			final Object deserializationParameters)
			throws IllegalArgumentException, IOException
	{
		// A fresh row-based deserializer is built on every call; the deserialization parameters
		// are not passed on and have no effect.
		final MsExcelRowBasedDeserializer<ProjectTaskDto> deserializer =
				new MsExcelRowBasedDeserializer<>(this.context, ProjectTaskDto.class);
		return deserializer.deserialize(inputStream, this.getConfiguration());
	} /* Method. */
} /* Class. */

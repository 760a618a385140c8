/*
 * Reads a PMX project-status Excel export into PMXVorgangDto rows. Each call builds a row-based
 * Excel deserializer for that type and runs it on the stream with this deserializer's
 * configuration; the deserialization parameters are ignored.
 */
package org.lannorio.apps.openteam.api.adapter.project.pmx;

import java.io.IOException;
import java.util.Collection;

import org.lannorio.app.context.IContext;
import org.lannorio.io.MediaType;
import org.lannorio.io.excel.MsExcelRowBasedDeserializer;
import org.lannorio.io.excel.MsExcelRowBasedDeserializerProperties;
import org.lannorio.io.streams.DescribedInputStream;
import org.lannorio.service.adapter.deserializer.AbstractDeserializer;
import org.lannorio.service.core.adapter.deserializer.Deserializer;

@Deserializer(featureId = "import-project-status-from-pmx-export", inputFormat = MediaType.ApplicationMsExcel)
public final class ImportProjectStatusFromPmxExport_1_ApplicationMsExcel_Deserializer
	extends AbstractDeserializer<MsExcelRowBasedDeserializerProperties, PMXVorgangDto, Object>
{
	// construction
	public ImportProjectStatusFromPmxExport_1_ApplicationMsExcel_Deserializer(IContext context)
		throws IllegalArgumentException
	{
		super(MsExcelRowBasedDeserializerProperties.class, context, Object.class, false);
	}

	// operations
	@Override
	public Collection<PMXVorgangDto> deserialize(DescribedInputStream inputStream,
		Object deserializationParameters)
		throws IllegalArgumentException, IOException
	{
		// A new deserializer per call means no state carries over from one stream to the next.
		MsExcelRowBasedDeserializer<PMXVorgangDto> deserializer = new MsExcelRowBasedDeserializer<>(context,
			PMXVorgangDto.class);

		return deserializer.deserialize(inputStream, getConfiguration());
	}

	// fields
	private static final long serialVersionUID = 1L;
}

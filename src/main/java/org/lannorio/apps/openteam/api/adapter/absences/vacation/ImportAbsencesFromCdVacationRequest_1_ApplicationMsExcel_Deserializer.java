/*
 * Reads the absence rows of a CD vacation request from an Excel workbook. It is registered under
 * its feature id for Excel input. Each deserialize call hands the stream and this adapter's
 * configuration to a row-based Excel reader, which fills CdVacationRequestAbsenceDto objects.
 */
package org.lannorio.apps.openteam.api.adapter.absences.vacation;

import java.io.IOException;
import java.util.Collection;

import org.lannorio.app.context.IContext;
import org.lannorio.io.MediaType;
import org.lannorio.io.excel.MsExcelRowBasedDeserializer;
import org.lannorio.io.excel.MsExcelRowBasedDeserializerProperties;
import org.lannorio.io.streams.DescribedInputStream;
import org.lannorio.service.adapter.deserializer.AbstractDeserializer;
import org.lannorio.service.core.adapter.deserializer.Deserializer;

/**
 * The {@link ImportAbsencesFromCdVacationRequest_1_ApplicationMsExcel_Deserializer} class implements an Excel deserializer
 * of absences from CD vacation request.
 */
@Deserializer(
	featureId = "import-absences-from-cd-vacation-request",
	inputFormat = MediaType.ApplicationMsExcel
)
public final class ImportAbsencesFromCdVacationRequest_1_ApplicationMsExcel_Deserializer
	extends AbstractDeserializer<MsExcelRowBasedDeserializerProperties, CdVacationRequestAbsenceDto, Object> {

	/**
	 * The default serial version UID.
	 */
	private static final long serialVersionUID = 1L;


	/**
	 * The {@link ImportAbsencesFromCdVacationRequest_1_ApplicationMsExcel_Deserializer} class constructor.
	 *
	 * @param context                         The context.
	 *
	 * @throws IllegalArgumentException Should the context is <code>null</code>.
	 */
	public ImportAbsencesFromCdVacationRequest_1_ApplicationMsExcel_Deserializer(final IContext context)
		throws IllegalArgumentException {

		// Declares the row-based Excel properties as this adapter's configuration type and Object
		// as its parameter type.
		super(MsExcelRowBasedDeserializerProperties.class, context, Object.class, false);

	}


	@Override
	public Collection<CdVacationRequestAbsenceDto> deserialize(final DescribedInputStream inputStream, final Object deserializationParameters)
		throws IllegalArgumentException, IOException {

		// A new reader is built on each call, so no reader state carries over between imports.
		// deserializationParameters is not used; getConfiguration supplies the settings for
		// reading the sheet.
		MsExcelRowBasedDeserializer<CdVacationRequestAbsenceDto> deserializer = new MsExcelRowBasedDeserializer<>(this.context, CdVacationRequestAbsenceDto.class);
		return deserializer.deserialize(inputStream, this.getConfiguration());
	}
}

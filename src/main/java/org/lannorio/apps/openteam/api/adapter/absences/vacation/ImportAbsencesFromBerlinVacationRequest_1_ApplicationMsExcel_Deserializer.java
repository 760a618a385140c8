/*
 * Reads the absence rows of a Berlin vacation request from an Excel workbook. It is registered
 * under its feature id for Excel input. Each deserialize call hands the stream and this adapter's
 * configuration to a row-based Excel reader, which fills BerlinVacationRequestAbsenceDto objects.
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
 * The {@link ImportAbsencesFromBerlinVacationRequest_1_ApplicationMsExcel_Deserializer} class implements an Excel deserializer
 * of absences from Berlin vacation request.
 */
@Deserializer(
	featureId = "import-absences-from-berlin-vacation-request",
	inputFormat = MediaType.ApplicationMsExcel
)
public final class ImportAbsencesFromBerlinVacationRequest_1_ApplicationMsExcel_Deserializer
	extends AbstractDeserializer<MsExcelRowBasedDeserializerProperties, BerlinVacationRequestAbsenceDto, Object> {

	/**
	 * The default serial version UID.
	 */
	private static final long serialVersionUID = 1L;


	/**
	 * The {@link ImportAbsencesFromBerlinVacationRequest_1_ApplicationMsExcel_Deserializer} class constructor.
	 *
	 * @param context                         The context.
	 *
	 * @throws IllegalArgumentException Should the context is <code>null</code>.
	 */
	public ImportAbsencesFromBerlinVacationRequest_1_ApplicationMsExcel_Deserializer(final IContext context)
		throws IllegalArgumentException {

		// Declares the row-based Excel properties as this adapter's configuration type and Object
		// as its parameter type.
		super(MsExcelRowBasedDeserializerProperties.class, context, Object.class, false);

	}


	@Override
	public Collection<BerlinVacationRequestAbsenceDto> deserialize(final DescribedInputStream inputStream, final Object deserializationParameters)
		throws IllegalArgumentException, IOException {

		// A new reader is built on each call, so no reader state carries over between imports.
		// deserializationParameters is not used; getConfiguration supplies the settings for
		// reading the sheet.
		MsExcelRowBasedDeserializer<BerlinVacationRequestAbsenceDto> deserializer = new MsExcelRowBasedDeserializer<>(this.context, BerlinVacationRequestAbsenceDto.class);
		return deserializer.deserialize(inputStream, this.getConfiguration());
	}
}

/*
 * Reads the employee part of a Berlin vacation request from an Excel workbook. It is registered
 * under its own feature id for Excel input. It passes the stream and this adapter's configuration
 * to a cell-based Excel reader that fills BerlinVacationRequestEmployeeDto objects, unlike the
 * row-based reader used for absences.
 */
package org.lannorio.apps.openteam.api.adapter.absences.vacation;

import java.io.IOException;
import java.util.Collection;

import org.lannorio.app.context.IContext;
import org.lannorio.io.MediaType;
import org.lannorio.io.excel.MsExcelCellBasedDeserializer;
import org.lannorio.io.excel.MsExcelCellBasedDeserializerProperties;
import org.lannorio.io.streams.DescribedInputStream;
import org.lannorio.service.adapter.deserializer.AbstractDeserializer;
import org.lannorio.service.core.adapter.deserializer.Deserializer;

/**
 * The {@link ImportEmployeeFromBerlinVacationRequest_1_ApplicationMsExcel_Deserializer} class implements an Excel deserializer
 * of employee from Berlin vacation request.
 */
@Deserializer(
	featureId = "import-employee-from-berlin-vacation-request",
	inputFormat = MediaType.ApplicationMsExcel
)
public final class ImportEmployeeFromBerlinVacationRequest_1_ApplicationMsExcel_Deserializer
	extends AbstractDeserializer<MsExcelCellBasedDeserializerProperties, BerlinVacationRequestEmployeeDto, Object> {

	/**
	 * The default serial version UID.
	 */
	private static final long serialVersionUID = 1L;


	/**
	 * The {@link ImportEmployeeFromBerlinVacationRequest_1_ApplicationMsExcel_Deserializer} class constructor.
	 *
	 * @param context                         The context.
	 *
	 * @throws IllegalArgumentException Should the context is <code>null</code>.
	 */
	public ImportEmployeeFromBerlinVacationRequest_1_ApplicationMsExcel_Deserializer(final IContext context)
		throws IllegalArgumentException {

		// Unlike the absence deserializers, this one declares the cell-based Excel properties as
		// its configuration type. Parameters are typed as Object.
		super(MsExcelCellBasedDeserializerProperties.class, context, Object.class, false);

	}


	@Override
	public Collection<BerlinVacationRequestEmployeeDto> deserialize(final DescribedInputStream inputStream, final Object deserializationParameters)
		throws IllegalArgumentException, IOException {

		// A new cell-based reader is built on each call. deserializationParameters is ignored;
		// only the stream and getConfiguration reach the reader.
		MsExcelCellBasedDeserializer<BerlinVacationRequestEmployeeDto> deserializer = new MsExcelCellBasedDeserializer<>(this.context, BerlinVacationRequestEmployeeDto.class);
		return deserializer.deserialize(inputStream, this.getConfiguration());
	}
}

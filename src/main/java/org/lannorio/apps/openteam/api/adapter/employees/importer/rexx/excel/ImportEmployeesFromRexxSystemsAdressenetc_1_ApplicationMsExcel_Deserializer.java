/*
 * Reads an MS Excel stream into RexxSearchEmployeesAdressenetcDto rows for the importer's feature,
 * registered by the @Deserializer annotation under that feature id with the Excel input format.
 * Each call to deserialize builds a fresh row-based Excel deserializer for the DTO class and hands
 * it the stream plus the configuration held by the base class.
 */
package org.lannorio.apps.openteam.api.adapter.employees.importer.rexx.excel;

import java.io.IOException;
import java.util.Collection;

import org.lannorio.app.context.IContext;
import org.lannorio.io.MediaType;
import org.lannorio.io.excel.MsExcelRowBasedDeserializer;
import org.lannorio.io.excel.MsExcelRowBasedDeserializerProperties;
import org.lannorio.io.streams.DescribedInputStream;
import org.lannorio.service.adapter.deserializer.AbstractDeserializer;
import org.lannorio.service.core.adapter.deserializer.Deserializer;

@Deserializer( featureId = ImportEmployeesFromRexxSystemsAdressenetc_1_Importer.FEATURE_ID, inputFormat = MediaType.ApplicationMsExcel )
public final class ImportEmployeesFromRexxSystemsAdressenetc_1_ApplicationMsExcel_Deserializer
extends AbstractDeserializer<MsExcelRowBasedDeserializerProperties, RexxSearchEmployeesAdressenetcDto, Object> {

	private static final long serialVersionUID = 1L;


	public ImportEmployeesFromRexxSystemsAdressenetc_1_ApplicationMsExcel_Deserializer( final IContext context ) throws IllegalArgumentException {

		// Declares MsExcelRowBasedDeserializerProperties as the configuration type and Object as
		// the parameter type, so the deserializationParameters argument of deserialize carries no
		// typed settings.
		super( MsExcelRowBasedDeserializerProperties.class, context, Object.class, false );
	}

	@Override
	public Collection<RexxSearchEmployeesAdressenetcDto> deserialize( final DescribedInputStream inputStream, final Object deserializationParameters ) throws IllegalArgumentException, IOException {

		// A new delegate per call keeps no parsing state between streams; the DTO class is the row
		// type every sheet row is turned into.
		final MsExcelRowBasedDeserializer<RexxSearchEmployeesAdressenetcDto> deserializer = new MsExcelRowBasedDeserializer<RexxSearchEmployeesAdressenetcDto>( this.context, RexxSearchEmployeesAdressenetcDto.class );
		final Collection<RexxSearchEmployeesAdressenetcDto> result = deserializer.deserialize( inputStream, this.getConfiguration() );
		return result;
	}

}

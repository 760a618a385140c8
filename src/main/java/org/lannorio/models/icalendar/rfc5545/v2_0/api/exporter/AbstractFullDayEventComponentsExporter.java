/*
 * Base exporter that turns source objects into FullDayEventComponent results and supplies the
 * mapper with its settings. For each export, createMappingParameters asks the six public getters
 * for a value. It then builds a ToFullDayEventComponentMapperProperties from them, which
 * AbstractExporter passes on as the mapping parameters. Each getter resolves one property through
 * the inherited determinePropertyValue, giving it the matching null-safe static reader and the
 * interface default. Subclasses only choose the configuration, source and parameter types.
 */
package org.lannorio.models.icalendar.rfc5545.v2_0.api.exporter;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.models.icalendar.rfc5545.v2_0.model.BusyStatus;
import org.lannorio.models.icalendar.rfc5545.v2_0.model.Classification;
import org.lannorio.models.icalendar.rfc5545.v2_0.model.FullDayEventComponent;
import org.lannorio.service.adapter.exporter.AbstractExporter;

public abstract class AbstractFullDayEventComponentsExporter<C extends IToFullDayEventComponentMapperProperties, S, P>
	extends AbstractExporter<C, S, FullDayEventComponent, P>
{
	private static final long serialVersionUID = 1L;

	/**
	 * Forwards all arguments unchanged; what suspendInit delays is decided by AbstractExporter.
	 */
	protected AbstractFullDayEventComponentsExporter(
		Class<C> configurationType,
		IContext context,
		Class<P> parametersType, boolean suspendInit
	) throws IllegalArgumentException
	{
		super(configurationType, context, parametersType, suspendInit);
	}

	/**
	 * Builds a fresh properties object per call from the getter results, in a fixed order. build
	 * receives the inherited context, so the object is tied to the same application context as the
	 * exporter. Any IllegalArgumentException raised by a getter ends the export before the builder
	 * is created.
	 */
	@Override
	protected Object createMappingParameters(P exportParameters)
		throws IllegalArgumentException, IOException
	{
		return new ToFullDayEventComponentMapperProperties.ToFullDayEventComponentMapperPropertiesBuilder<>()
			.withBusyStatus(getBusyStatus(exportParameters))
			.withClassification(getClassification(exportParameters))
			.withDescriptionTemplate(getDescriptionTemplate(exportParameters))
			.withLocationTemplate(getLocationTemplate(exportParameters))
			.withSummaryTemplate(getSummaryTemplate(exportParameters))
			.withUrlTemplate(getUrlTemplate(exportParameters))
			.build(context);
	}

	/**
	 * Final, so a subclass cannot bypass the shared lookup; the fallback is Busy, the interface
	 * default, read through readBusyStatus.
	 */
	public final BusyStatus getBusyStatus(P parameters) throws IllegalArgumentException {
		return determinePropertyValue(
			parameters,
			null,
			IToFullDayEventComponentMapperProperties.class,
			IToFullDayEventComponentMapperProperties::readBusyStatus,
			IToFullDayEventComponentMapperProperties.DEFAULT_BUSY_STATUS
		);
	}
	/**
	 * Same lookup as getBusyStatus, falling back to Classification.Public.
	 */
	public final Classification getClassification(P parameters) throws IllegalArgumentException {
		return determinePropertyValue(
			parameters,
			null,
			IToFullDayEventComponentMapperProperties.class,
			IToFullDayEventComponentMapperProperties::readClassification,
			IToFullDayEventComponentMapperProperties.DEFAULT_CLASSIFICATION
		);
	}
	public final String getDescriptionTemplate(P parameters) throws IllegalArgumentException {
		return determinePropertyValue(
			parameters,
			null,
			IToFullDayEventComponentMapperProperties.class,
			IToFullDayEventComponentMapperProperties::readDescriptionTemplate,
			IToFullDayEventComponentMapperProperties.DEFAULT_DESCRIPTION_TEMPLATE
		);
	}
	public final String getLocationTemplate(P parameters) throws IllegalArgumentException {
		return determinePropertyValue(
			parameters,
			null,
			IToFullDayEventComponentMapperProperties.class,
			IToFullDayEventComponentMapperProperties::readLocationTemplate,
			IToFullDayEventComponentMapperProperties.DEFAULT_LOCATION_TEMPLATE
		);
	}
	public final String getSummaryTemplate(P parameters) throws IllegalArgumentException {
		return determinePropertyValue(
			parameters,
			null,
			IToFullDayEventComponentMapperProperties.class,
			IToFullDayEventComponentMapperProperties::readSummaryTemplate,
			IToFullDayEventComponentMapperProperties.DEFAULT_SUMMARY_TEMPLATE
		);
	}
	/**
	 * The URL template defaults to null, so without configuration the built properties carry no
	 * URL template.
	 */
	public final String getUrlTemplate(P parameters) throws IllegalArgumentException {
		return determinePropertyValue(
			parameters,
			null,
			IToFullDayEventComponentMapperProperties.class,
			IToFullDayEventComponentMapperProperties::readUrlTemplate,
			IToFullDayEventComponentMapperProperties.DEFAULT_URL_TEMPLATE
		);
	}
}

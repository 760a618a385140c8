/*
 * Fills each FullDayEventComponent from one source object. The final setAttributes first runs the
 * parent mapping, then fetches the period, and then calls one overridable to* hook per field. Most
 * hooks return the matching value from the mapping parameters unchanged, so those parameters must
 * not be null. Period and UID hooks throw NotImplementedMethodException unless the source
 * implements IPeriod or IIdentifiable, or the hook is overridden. The URL comes from the
 * application context instead of the parameters.
 */
package org.lannorio.models.icalendar.rfc5545.v2_0.api.exporter;

import java.io.IOException;
import java.time.LocalDate;

import org.lannorio.app.context.IContext;
import org.lannorio.collection.IIdentifiable;
import org.lannorio.date.period.IPeriod;
import org.lannorio.models.icalendar.rfc5545.v2_0.model.BusyStatus;
import org.lannorio.models.icalendar.rfc5545.v2_0.model.Classification;
import org.lannorio.models.icalendar.rfc5545.v2_0.model.FullDayEventComponent;
import org.lannorio.net.NamedUri;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.NotImplementedMethodException;
import org.lannorio.value.mapping.DefaultObjectMapper;

/**
 * Abstract mapper to map a collection of objects of type {@code <S>} to a collection of objects
 * of type <code>{@link org.lannorio.models.icalendar.rfc5545.v2_0.model.FullDayEventComponent
 * FullDayEventComponent}</code>.
 * <p>
 * S MUST implement the {@code IPeriod<LocalDate>} interface type, OR the {@link
 * #toPeriod(Object, long, IToFullDayEventComponentMapperProperties) #toPeriod(Object, long, IToFullDayEventComponentMapperProperties)} must
 * be overridden AND return a valid period.
 *
 * @param <S> the type of the objects to convert
 * @param <P> the {@linkplain IToFullDayEventComponentMapperProperties IToFullDayEventComponentMapperProperties}
 * 	sub-type, for the optional mapper parameters
 */
public abstract class AbstractToFullDayEventComponentMapper<S, P extends IToFullDayEventComponentMapperProperties>
	extends DefaultObjectMapper<S, FullDayEventComponent, P>
{
	private static final long serialVersionUID = 1L;

	protected AbstractToFullDayEventComponentMapper(IContext context, Class<S> sourceObjectType, boolean suspendInit)
		throws IllegalArgumentException
	{
		super(context, sourceObjectType, FullDayEventComponent.class, suspendInit);
	}

	@Override
	protected final void setAttributes(S sourceObject, FullDayEventComponent destinationObject, long objectIndex, P mappingParameters)
		throws IllegalArgumentException, IOException
	{
		super.setAttributes(sourceObject, destinationObject, objectIndex, mappingParameters);

		// The period is resolved before any field is set, so a source that cannot give one fails
		// before the destination receives any of the values set below.
		final IPeriod<LocalDate> period = toPeriod(sourceObject, objectIndex, mappingParameters);

		destinationObject.setClassification(toClassification(sourceObject, objectIndex, mappingParameters));
		destinationObject.setBusyStatus(toBusyStatus(sourceObject, objectIndex, mappingParameters));
		destinationObject.setDescription(toDescription(sourceObject, objectIndex, mappingParameters));
		// DTEND is one day after the period's last day, making the end exclusive. A period from
		// day D to day D therefore gives DTSTART D and DTEND D+1, exactly one day. A null end
		// leaves DTEND null.
		destinationObject.setDtend((period.getEnd() == null) ? null : period.getEnd().plusDays(1));
		// DTSTAMP is the current UTC time from the context timer, so mapping the same source twice
		// gives different stamps.
		destinationObject.setDtstamp(context.getTimer().getCurrentUtcTimestamp());
		destinationObject.setDtstart(period.getStart());
		destinationObject.setLocation(toLocation(sourceObject, objectIndex, mappingParameters));
		destinationObject.setSummary(toSummary(sourceObject, objectIndex, mappingParameters));
		destinationObject.setUid(toUid(sourceObject, objectIndex, mappingParameters));
		destinationObject.setUrl(toUrl(sourceObject, objectIndex, mappingParameters));
	}

	/**
	 * Returns the configured value as is; overriding this hook is the only way to vary it per
	 * source object or index.
	 */
	protected Classification toClassification(S sourceObject, long objectIndex, P mappingParameters) {
		return mappingParameters.getClassification();
	}

	protected BusyStatus toBusyStatus(S sourceObject, long objectIndex, P mappingParameters) {
		return mappingParameters.getBusyStatus();
	}
	/**
	 * Returns the template text as is; no placeholders in it are replaced here.
	 */
	protected String toDescription(S sourceObject, long objectIndex, P mappingParameters) {
		return mappingParameters.getDescriptionTemplate();
	}
	protected String toLocation(S sourceObject, long objectIndex, P mappingParameters) {
		return mappingParameters.getLocationTemplate();
	}
	@SuppressWarnings("unchecked")
	protected IPeriod<LocalDate> toPeriod(S sourceObject, long objectIndex, P mappingParameters) {
		final IPeriod<LocalDate> result;
		// Only the raw IPeriod type is checked; the cast to LocalDate periods is unchecked.
		if (sourceObject instanceof IPeriod<?>) {
			result = (IPeriod<LocalDate>) sourceObject;
		}
		else {
			throw new NotImplementedMethodException(getClass(), "toPeriod");
		}
		return result;
	}
	protected String toSummary(S sourceObject, long objectIndex, P mappingParameters) {
		return mappingParameters.getSummaryTemplate();
	}

	/**
	 * Builds the UID from the source's id and, when objectIndex is zero or more, a '#' suffix. For
	 * example, id 42 at index 3 gives "42#3", while a negative index gives "42". A source that is
	 * not IIdentifiable, has a null id, or whose id text has no content causes
	 * NotImplementedMethodException.
	 */
	protected String toUid(S sourceObject, long objectIndex, P mappingParameters) {
		String result = null;
		if (sourceObject instanceof IIdentifiable<?>) {
			final Comparable<?> id = ((IIdentifiable<?>) sourceObject).getId();
			if (id != null) {
				final StringBuilder uid = new StringBuilder();
				uid.append(id.toString());
				if (objectIndex >= 0L) {
					uid.append('#');
					uid.append(objectIndex);
				}
				result = uid.toString();
			}
		}
		if (!StringUtilities.hasContent(result)) {
			throw new NotImplementedMethodException(getClass(), "toUid");
		}
		return result;
	}

	/**
	 * The URL is the link of the application's company taken from the context, or null when no
	 * company is set. The mapping parameters are not read.
	 */
	protected String toUrl(S sourceObject, long objectIndex, P mappingParameters) {
		final NamedUri company = context.getApp().getCompany();
		final String result;
		if (company == null) {
			result = null;
		}
		else {
			result = company.getLink();
		}
		return result;
	}
}

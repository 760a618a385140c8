package org.lannorio.apps.openteam.api.adapter.exporter;

import java.io.IOException;
import java.time.LocalDate;
import java.util.Collection;
import java.util.List;

import org.lannorio.app.context.IContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.date.IPeriod;
import org.lannorio.filesystem.filetype.FileType;
import org.lannorio.models.business.v4.organization.resource.Employee;
import org.lannorio.models.calendar.v2.kind.absence.IAbsence;
import org.lannorio.models.icalendar.rfc5545.v2_0.model.BusyStatus;
import org.lannorio.models.icalendar.rfc5545.v2_0.model.Classification;
import org.lannorio.models.icalendar.rfc5545.v2_0.model.FullDayEventComponent;
import org.lannorio.net.NamedUri;
import org.lannorio.service.adapter.exporter.AbstractExporter;
import org.lannorio.service.infrastructure.outputstreamprovider.file.FileOutputStreamProviderParameters;
import org.lannorio.service.infrastructure.outputstreamprovider.file.IFileOutputStreamProviderSettings;
import org.lannorio.value.Assertions;

/**
 * Methods to write information about the absences of an employee into an iCalendar file 
 */
public abstract class AbstractICalendarAbsencesExporter
	extends AbstractExporter
	<
		ExportAbsences_1_ExporterConfiguration,
		IAbsence,
		FullDayEventComponent,
		ExportAbsences_1_ExporterParameters
	>
{
	/** The serial version UID */
	private static final long serialVersionUID = 1L;
	
	//Attributes
	protected Employee employee;
	
	/**
	 * Constructs the exporter
	 * @param context The context
	 * @param suspendInit {@code true} to not initialize immediately the component
	 * @throws IllegalArgumentException If one argument is illegal
	 */
	protected AbstractICalendarAbsencesExporter(final IContext context, boolean suspendInit)
		throws IllegalArgumentException
	{
		super(ExportAbsences_1_ExporterConfiguration.class, context, ExportAbsences_1_ExporterParameters.class, suspendInit);
	}//AbstractICalendarAbsencesExporter()
	
	/**
	 * Serialization receives the secondary part of the export parameters, the file output
	 * settings, as given; the export parameters must not be null.
	 */
	@Override
	protected final Object createSerializationParameters(final ExportAbsences_1_ExporterParameters exportParameters)
		throws IllegalArgumentException
	{
		Assertions.assertNotNull("exportParameters", exportParameters);
		return exportParameters.getSecondary();
	}//createSerializationParameters()
	
	/**
	 * Builds new file output parameters from the settings, keeping their directory and
	 * modification mode but always forcing the ICS extension.
	 */
	@Override
	protected final Object createWriteParameters(final ExportAbsences_1_ExporterParameters exportParameters)
		throws IllegalArgumentException
	{
		Assertions.assertNotNull("exportParameters", exportParameters);
		final IFileOutputStreamProviderSettings parameters = exportParameters.getSecondary();
		final FileOutputStreamProviderParameters result = new FileOutputStreamProviderParameters();
		result.setDirectory(parameters.getDirectory());
		result.setFileExtension(FileType.ICS.getExtension());
		// The configured postfix is appended to the file name, e.g. "team" with postfix
		// "_absences" gives "team_absences" plus the ICS extension.
		result.setFileName(parameters.getFileName() + this.getConfiguration().getFileNamePostfix());
		result.setModificationMode(parameters.getModificationMode());
		return result;
	}//createWriteParameters()
	
	/**
	 * The result stays null when there is no absence to iterate, and also when no absence yields a
	 * component.
	 */
	@Override
	protected final Collection<FullDayEventComponent> mapToTransferData(
		final Collection<IAbsence> exportData,
		final ExportAbsences_1_ExporterParameters exportParameters
	)
		throws IllegalArgumentException, IOException
	{
		Assertions.assertNotNull("exportParameters", exportParameters);
		List<FullDayEventComponent> result = null;
		// Stored before the loop so that component builders in subclasses can read the employee of
		// this export; the field keeps the employee of the latest call.
		this.employee = exportParameters.getPrimary();
		for(final IAbsence absence : CollectionUtilities.toSafeCollection(exportData))
		{
			result = CollectionUtilities.addItems(result, this.toFullDayEventComponents(absence));
		}//for
		return result;
	}//mapToTransferData()
	
	/**
	 * Converts the given absence to temporary iCalendar VEVENT components
	 * @param value The absence to convert
	 * @return The result, may be null, splits the absence in full day event components by period
	 */
	private Collection<FullDayEventComponent> toFullDayEventComponents(final IAbsence value)
	{
		List<FullDayEventComponent> result = null;
		if(value != null)
		{
			int periodIndex = 0;
			// Periods are numbered 0, 1, 2… in iteration order; the index only serves to make the
			// event UIDs distinct.
			for(final IPeriod<LocalDate> period : CollectionUtilities.toSafeCollection(value.findAllPeriods(this.context)))
			{
				result = CollectionUtilities.addItems(result, this.toFullDayEventComponent(value, period, periodIndex++));
			}//for
			return result;
		}
		return result;
	}//toFullDayEventComponents()
	
	/**
	 * Converts the given absence to a temporary iCalendar VEVENT component
	 * @param absence The absence to convert
	 * @param period The period to converts
	 * @param periodIndex The position of the period
	 * @return The result, may be null
	 */
	protected FullDayEventComponent toFullDayEventComponent(final IAbsence absence, final IPeriod<LocalDate> period, final int periodIndex)
	{
		// Returns null unless both the absence and the period are given.
		FullDayEventComponent result;
		if(absence != null && period != null)
		{
			result = new FullDayEventComponent();
			result.setClassification(Classification.Public);
			result.setBusyStatus(BusyStatus.OutOfOffice);
			result.setDescription(this.getConfiguration().getAbsenceDescription());
			// dtend property is exclusive, so the day after the period end is used
			result.setDtend(period.getEnd() == null ? null : period.getEnd().plusDays(1));
			// DTSTAMP is the UTC time of the export taken from the context timer, so each export
			// gives a new value.
			result.setDtstamp(this.context.getTimer().getCurrentUtcTimestamp());
			result.setDtstart(period.getStart());
			result.setLocation(this.getConfiguration().getAbsenceLocation());
			result.setSummary(this.getConfiguration().getAbsenceSummary());
			// UID is the absence id, with "#" and the period index added unless the period object
			// is the absence itself, e.g. id 42 and index 1 give "42#1".
			result.setUid(absence.getKey().getId().toString() + (period == absence ? "" : "#" + Integer.toString(periodIndex)));
			result.setUrl(this.toUrl(absence, period, periodIndex));
		}
		else
		{
			result = null;
		}
		return result;
	}//toFullDayEventComponent()
	
	/**
	 * @param absence The absence to convert
	 * @param period The period to converts
	 * @param periodIndex The position of the period
	 * @return The url of the absence period, may be null
	 */
	protected String toUrl(final IAbsence absence, final IPeriod<LocalDate> period, final int periodIndex)
	{
		// The result depends only on the company: null when the app has no company, otherwise its
		// link, whatever absence or period is given.
		final NamedUri company = this.context.getApp().getCompany();
		final String result;
		if(company == null)
		{
			result = null;
		}
		else
		{
			result = company.getLink();
		}
		return result;
	}//toUrl()
	
}//AbstractICalendarAbsencesExporter

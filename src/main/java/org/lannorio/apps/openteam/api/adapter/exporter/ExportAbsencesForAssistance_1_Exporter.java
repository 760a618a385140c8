/*
 * Exports an employee's absences as an ICS calendar meant for an assistant. Each absence becomes a
 * full-day event marked out of office. Its location carries the absence period as short dates, and
 * its summary carries the employee's surname followed by a fixed absence note. The summary reads
 * the employee that the base class stores before mapping, so this mapper only works inside an
 * export run.
 */
package org.lannorio.apps.openteam.api.adapter.exporter;

import org.lannorio.app.context.IContext;
import org.lannorio.date.converter.encoder.LocalDateEncoder;
import org.lannorio.io.MediaType;
import org.lannorio.models.calendar.v3.kind.absence.Absence;
import org.lannorio.models.icalendar.rfc5545.v2_0.api.exporter.AbstractToFullDayEventComponentMapper;
import org.lannorio.models.icalendar.rfc5545.v2_0.api.exporter.IToFullDayEventComponentMapperProperties;
import org.lannorio.models.icalendar.rfc5545.v2_0.model.BusyStatus;
import org.lannorio.models.icalendar.rfc5545.v2_0.model.FullDayEventComponent;
import org.lannorio.service.core.adapter.exporter.Exporter;
import org.lannorio.service.core.adapter.serializer.SerializerUsage;
import org.lannorio.service.core.infrastructure.outputstreamprovider.OutputStreamProviderUsage;
import org.lannorio.value.mapping.IParameterizableMapper;

@Exporter(
    description = "Export absences for the assistance.",
    featureId = "export-absences-for-assistance")
@OutputStreamProviderUsage(
    featureId = "parameterized-file-output-stream-provider")
@SerializerUsage(
    featureId = "serialize-full-day-event-components",
    outputFormat = MediaType.TextCalendar)
public final class ExportAbsencesForAssistance_1_Exporter extends AbstractAbsencesExporter
{
  private static final long serialVersionUID = 1L;
  
  public ExportAbsencesForAssistance_1_Exporter(final IContext context) throws IllegalArgumentException
  {
    super(context, false);
  }
  
  @Override
  public IParameterizableMapper<Absence, FullDayEventComponent, ?> createMapper()
  {
    // Anonymous inner class, so it can reach the enclosing exporter's employee field; a new mapper
    // is built on each call.
    return new AbstractToFullDayEventComponentMapper<Absence, IToFullDayEventComponentMapperProperties>(context, Absence.class, false)
    {
      private static final long serialVersionUID = 1L;
      
      @Override
      protected BusyStatus toBusyStatus(final Absence sourceObject, final long objectIndex, final IToFullDayEventComponentMapperProperties mappingParameters)
      {
        // Same status for every absence, whatever its details.
        return BusyStatus.OutOfOffice;
      }
      
      @Override
      protected String toLocation(final Absence sourceObject, final long objectIndex, final IToFullDayEventComponentMapperProperties mappingParameters)
      {
        // Start is written as day and month, end as day, month and two-digit year, joined by a
        // hyphen: day 3 and day 9 of month 4 give "03.04.-09.04." followed by the year's last two
        // digits.
        return LocalDateEncoder.INSTANCE.encode(sourceObject.getStart(), "dd.MM.") + "-" + LocalDateEncoder.INSTANCE.encode(sourceObject.getEnd(), "dd.MM.yy");
      }
      
      @Override
      protected String toSummary(final Absence sourceObject, final long objectIndex, final IToFullDayEventComponentMapperProperties mappingParameters)
      {
        // Surname followed by a fixed ", abwesend" text. It depends on createMappingParameters
        // having run first, since employee is null before then.
        return ExportAbsencesForAssistance_1_Exporter.this.employee.getSurname() + ", abwesend";
      }
    };
  }
}

/*
 * Maps absences to full-day calendar events and writes them as an ICS file, acting as the shared
 * base of the absence exporters. createMappingParameters stores the employee from the export
 * parameters in a protected field before delegating to the base, and subclass mappers read that
 * field while they map. Mapping must therefore run after that call within the same export.
 * createWriteParameters separately builds the output file properties, joining the parameters' file
 * name with the configured postfix and the ICS extension.
 */
package org.lannorio.apps.openteam.api.adapter.exporter;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.component.properties.IPropertiesObject;
import org.lannorio.filesystem.filetype.FileType;
import org.lannorio.filesystem.path.FileModificationProperties;
import org.lannorio.models.business.v5.resource.employee.Employee;
import org.lannorio.models.calendar.v3.kind.absence.Absence;
import org.lannorio.models.icalendar.rfc5545.v2_0.api.exporter.AbstractFullDayEventComponentsExporter;
import org.lannorio.value.Assertions;

public abstract class AbstractAbsencesExporter extends AbstractFullDayEventComponentsExporter<ExportAbsences_1_ExporterProperties, Absence, ExportAbsences_1_ExporterParameters>
{
  private static final long             serialVersionUID = 1L;
  
  /**
   * Null until the first export prepares its mapping; it is then overwritten on every later
   * export, so it holds the employee of the most recent one.
   */
  protected Employee                    employee;
  
  protected AbstractAbsencesExporter(final IContext context, final boolean suspendInit) throws IllegalArgumentException
  {
    super(ExportAbsences_1_ExporterProperties.class, context, ExportAbsences_1_ExporterParameters.class, suspendInit);
  }
  
  @Override
  protected Object createMappingParameters(final ExportAbsences_1_ExporterParameters exportParameters) throws IllegalArgumentException, IOException
  {
    // The mappers of the subclasses read the employee of this export while mapping.
    employee = exportParameters.getEmployee();
    return super.createMappingParameters(exportParameters);
  }
  
  @Override
  protected final IPropertiesObject createWriteParameters(final ExportAbsences_1_ExporterParameters exportParameters) throws IllegalArgumentException
  {
    // Guards the getFileName call below, which would otherwise fail with a NullPointerException.
    Assertions.assertNotNull("exportParameters", exportParameters);
    // Name is the parameters' file name followed directly by the configured postfix, e.g.
    // "absences" and "_team" give "absences_team" plus the ICS extension; the remaining file
    // properties are taken from the parameters.
    return (IPropertiesObject) ((FileModificationProperties.FileModificationPropertiesBuilder) ((FileModificationProperties.FileModificationPropertiesBuilder) new FileModificationProperties.FileModificationPropertiesBuilder<>()
        .withFileExtension(FileType.ICS.getExtension()))
        .withFileName(exportParameters.getFileName() + getConfiguration().getFileNamePostfix())).withProperties(exportParameters, true).build(context);
  }
}

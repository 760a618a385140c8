/*
 * Mapping properties for the absence exporters, adding a required file name postfix to the
 * full-day event mapper properties. AbstractAbsencesExporter appends this postfix to the output
 * file name. The builder checks the postfix against the file system's file name pattern before
 * storing it.
 */
package org.lannorio.apps.openteam.api.adapter.exporter;

import java.util.regex.Pattern;

import org.lannorio.filesystem.FileSystemDefaults;
import org.lannorio.models.icalendar.rfc5545.v2_0.api.exporter.ToFullDayEventComponentMapperProperties;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.value.Assertions;

public final class ExportAbsences_1_ExporterProperties extends ToFullDayEventComponentMapperProperties
{
  public static final String PROPERTY_FILE_NAME_POSTFIX = "fileNamePostfix";
  
  /**
   * Same validator as the configuration's postfix field: at least one character, no reserved path
   * characters, and no leading or trailing space or dot.
   */
  @StringValidator(minLength = 1, regex = "^(([^\\\\/:*?\\\"<>| .]+)|(([^\\\\/:*?\\\"<>| .][^\\\\/:*?\\\"<>|]+)&([^\\\\/:*?\\\"<>|]+[^\\\\/:*?\\\"<>| .]))|([^\\\\/:*?\\\"<>| .][^\\\\/:*?\\\"<>|]+[^\\\\/:*?\\\"<>| .]))$")
  @Value(alternateName = "file-name-postfix", nullable = false)
  private String fileNamePostfix;
  
  public String getFileNamePostfix()
  {
    return fileNamePostfix;
  }
  
  public static final class ExportAbsences_1_ExporterPropertiesBuilder extends ToFullDayEventComponentMapperPropertiesBuilder<ExportAbsences_1_ExporterProperties, ExportAbsences_1_ExporterPropertiesBuilder>
  {
    public ExportAbsences_1_ExporterPropertiesBuilder()
    {
      super(ExportAbsences_1_ExporterProperties.class);
    }
    
    public ExportAbsences_1_ExporterPropertiesBuilder withFileNamePostfix(final String value) throws IllegalArgumentException
    {
      // Checks length from one up to Integer.MAX_VALUE and a match against
      // FileSystemDefaults.PATTERN_FILE_NAME, a separate check from the annotation's regex, so a
      // value must pass both.
      Assertions.assertMatches("value", value, false, 1, Integer.MAX_VALUE, new Pattern[] {FileSystemDefaults.PATTERN_FILE_NAME});
      instance.fileNamePostfix = value;
      return thisBuilder();
    }
  }
}

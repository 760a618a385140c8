/*
 * Holds configuration for the absence exporters: optional description, location and summary texts,
 * plus a required file name postfix. Each field is declared through annotations with a validator
 * and a hyphenated alternate name. The class has no setters or constructor arguments and exposes
 * only getters. Cloning creates a new instance through the no-argument constructor and then copies
 * all four fields onto it.
 */
package org.lannorio.apps.openteam.api.adapter.exporter;

import java.lang.reflect.InvocationTargetException;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

@SuppressWarningsReason(
    reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class ExportAbsences_1_ExporterConfiguration
{
  /**
   * Constants equal the Java field names; the Value annotations add hyphenated alternatives such
   * as "absence-description".
   */
  public static final String PROPERTY_ABSENCE_DESCRIPTION = "absenceDescription";
  public static final String PROPERTY_ABSENCE_LOCATION = "absenceLocation";
  public static final String PROPERTY_ABSENCE_SUMMARY = "absenceSummary";
  public static final String PROPERTY_FILE_NAME_POSTFIX = "fileNamePostfix";
  
  /**
   * Accepts one non-whitespace character, or a string whose first and last characters are
   * non-whitespace, so leading or trailing blanks fail; the same rule applies to location and
   * summary.
   */
  @StringValidator(regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
  @Value(alternateName = "absence-description")
  private String absenceDescription;
  
  @StringValidator(regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
  @Value(alternateName = "absence-location")
  private String absenceLocation;
  
  @StringValidator(regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
  @Value(alternateName = "absence-summary")
  private String absenceSummary;
  
  /**
   * Required and at least one character long; every alternative rejects backslash, slash, colon,
   * asterisk, question mark, double quote, angle brackets and pipe, and the value may not start or
   * end with a space or dot.
   */
  @StringValidator(minLength = 1, regex = "^(([^\\\\/:*?\\\"<>| .]+)|(([^\\\\/:*?\\\"<>| .][^\\\\/:*?\\\"<>|]+)&([^\\\\/:*?\\\"<>|]+[^\\\\/:*?\\\"<>| .]))|([^\\\\/:*?\\\"<>| .][^\\\\/:*?\\\"<>|]+[^\\\\/:*?\\\"<>| .]))$")
  @Value(alternateName = "file-name-postfix", nullable = false)
  private String fileNamePostfix;
  
  @Override
  @SuppressWarningsReason(reasons =
    {
        Reason.Checkstyle_CloneableEntity,
        Reason.Checkstyle_CloneableEntity
    })
  public Object clone() throws CloneNotSupportedException
  {
    // Built by reflection instead of super.clone(); since the class is final, getClass() is always
    // this class.
    final Object result;
    try
    {
      result = getClass().getDeclaredConstructor().newInstance();
    }
    catch (IllegalAccessException | IllegalArgumentException | InstantiationException | InvocationTargetException | NoSuchMethodException
        | SecurityException exception)
    {
      // Any reflection failure becomes a FatalException rather than the declared
      // CloneNotSupportedException.
      throw new FatalException(exception);
    }
    
    // Field copying is split out so it runs on the new instance; the copied values are immutable
    // strings, so the clone shares them without effect.
    completeClone(result);
    return result;
  }
  
  /**
   * Casts its argument to this type, so passing any other object throws ClassCastException.
   */
  protected void completeClone(final Object clone) throws CloneNotSupportedException
  {
    ((ExportAbsences_1_ExporterConfiguration) clone).absenceDescription = absenceDescription;
    ((ExportAbsences_1_ExporterConfiguration) clone).absenceLocation = absenceLocation;
    ((ExportAbsences_1_ExporterConfiguration) clone).absenceSummary = absenceSummary;
    ((ExportAbsences_1_ExporterConfiguration) clone).fileNamePostfix = fileNamePostfix;
  }
  
  public String getAbsenceDescription()
  {
    return absenceDescription;
  }
  
  public String getAbsenceLocation()
  {
    return absenceLocation;
  }
  
  public String getAbsenceSummary()
  {
    return absenceSummary;
  }
  
  public String getFileNamePostfix()
  {
    return fileNamePostfix;
  }
}

/*
 * Holds the client's remembered file-system locations (temporary-file and export-template
 * directories, recent import files, recent export directories) plus one recently used location
 * object. Each attribute has a public property-name constant, a getter and a setter. The setters
 * just assign, except the export template path setter, which runs a directory assertion first.
 * completeClone fills a copy made by the superclass: it shares the File values and clones the
 * location object.
 */
package org.lannorio.apps.openteam.client.settings;

import java.io.File;

import org.lannorio.filesystem.PathType;
import org.lannorio.model.entity.entities.AbstractStringIdentifiedEntity;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.location.ILocation;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.FileValidator;
import org.lannorio.value.Assertions;

/**
 * Every File attribute starts as null and stays null until its setter is called. Only
 * setExportTemplatePath checks its argument; the other setters accept any value, null included.
 */
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class PathSettings extends AbstractStringIdentifiedEntity {

  /** The default serial version UID. */
  private static final long serialVersionUID = 1L;

  /**
   * Each constant's text is exactly the name of the field it refers to, so code that addresses
   * attributes by name reaches the matching field; renaming a field means changing its constant
   * too.
   */
  public static final String PROPERTY_DIRECTORY_FOR_TEMPORARY_FILES = "directoryForTemporaryFiles";
  public static final String PROPERTY_EXPORT_TEMPLATE_PATH = "exportTemplatePath";
  public static final String PROPERTY_RECENTLY_MIGRATED_FILE = "recentlyMigratedFile";
  public static final String PROPERTY_RECENTLY_USED_ABSENCES_IMPORT_FILE = "recentlyUsedAbsencesImportFile";
  public static final String PROPERTY_RECENTLY_USED_CALENDAR_EXPORT_DIRECTORY = "recentlyUsedCalendarExportDirectory";
  public static final String PROPERTY_RECENTLY_USED_EMPLOYEE_IMPORT_FILE = "recentlyUsedEmployeeImportFile";
  public static final String PROPERTY_RECENTLY_USED_EXPORT_DIRECTORY = "recentlyUsedExportDirectory";
  public static final String PROPERTY_RECENTLY_USED_HOLIDAYS_IMPORT_FILE = "recentlyUsedHolidaysImportFile";
  public static final String PROPERTY_RECENTLY_USED_LOCATION = "recentlyUsedLocation";
  public static final String PROPERTY_RECENTLY_USED_PROJECT_STATUS_IMPORT_FILE = "recentlyUsedProjectStatusImportFile";
  public static final String PROPERTY_RECENTLY_USED_PROJECT_TASKS_IMPORT_FILE = "recentlyUsedProjectTasksImportFile";
  public static final String PROPERTY_RECENTLY_USED_TIMETABLE_EXPORT_DIRECTORY = "recentlyUsedTimetableExportDirectory";
  public static final String PROPERTY_RECENTLY_USED_VACATIONS_IMPORT_PATH = "recentlyUsedVacationsImportPath";

  @FileValidator(allowedPathType = PathType.Directory)
  @Value(editable = true)
  private File directoryForTemporaryFiles;

  /**
   * Only this attribute adds mustExist = true, and its setter runs a directory assertion before
   * storing the value.
   */
  @FileValidator(allowedPathType = PathType.Directory,
      mustExist = true)
  @Value(editable = true)
  private File exportTemplatePath;

  @Value(editable = true)
  private File recentlyMigratedFile;

  @Value(editable = true)
  private File recentlyUsedAbsencesImportFile;

  @FileValidator(allowedPathType = PathType.Directory)
  @Value(editable = true)
  private File recentlyUsedCalendarExportDirectory;

  @Value(editable = true)
  private File recentlyUsedEmployeeImportFile;

  @FileValidator(allowedPathType = PathType.Directory)
  @Value(editable = true)
  private File recentlyUsedExportDirectory;

  @Value(editable = true)
  private File recentlyUsedHolidaysImportFile;

  /**
   * The only attribute that is not a File; it is declared as a relation to ILocation and is the
   * one that completeClone copies by cloning.
   */
  @Relation(editable = true,
      referenceType = ILocation.class)
  private ILocation recentlyUsedLocation;

  @Value(editable = true)
  private File recentlyUsedProjectStatusImportFile;

  @Value(editable = true)
  private File recentlyUsedProjectTasksImportFile;

  @FileValidator(allowedPathType = PathType.Directory)
  @Value(editable = true)
  private File recentlyUsedTimetableExportDirectory;

  @Value(editable = true)
  private File recentlyUsedVacationsImportPath;

  /**
   * Fills in a clone whose base state the superclass has already handled. The File values are
   * copied as references, which is enough because java.io.File is immutable. The location is
   * cloned instead, so editing the copy's location cannot change the original's.
   */
  @Override
  protected void completeClone(final Object clone) throws CloneNotSupportedException {
    // Runs before the field copies so the inherited state is completed first; any
    // CloneNotSupportedException from the superclass ends the method before this class's fields
    // are touched.
    super.completeClone(clone);

    // clone by value type attributes
    ((PathSettings) clone).directoryForTemporaryFiles = directoryForTemporaryFiles;
    ((PathSettings) clone).exportTemplatePath = exportTemplatePath;
    ((PathSettings) clone).recentlyMigratedFile = recentlyMigratedFile;
    ((PathSettings) clone).recentlyUsedAbsencesImportFile = recentlyUsedAbsencesImportFile;
    ((PathSettings) clone).recentlyUsedCalendarExportDirectory = recentlyUsedCalendarExportDirectory;
    ((PathSettings) clone).recentlyUsedEmployeeImportFile = recentlyUsedEmployeeImportFile;
    ((PathSettings) clone).recentlyUsedExportDirectory = recentlyUsedExportDirectory;
    ((PathSettings) clone).recentlyUsedHolidaysImportFile = recentlyUsedHolidaysImportFile;
    // Cloning is only possible on a non-null object, so a null location stays null in the copy
    // rather than causing a NullPointerException.
    if (recentlyUsedLocation == null) {
      ((PathSettings) clone).recentlyUsedLocation = null;
    } else {
      ((PathSettings) clone).recentlyUsedLocation = (ILocation) recentlyUsedLocation.clone();
    }
    ((PathSettings) clone).recentlyUsedProjectStatusImportFile = recentlyUsedProjectStatusImportFile;
    ((PathSettings) clone).recentlyUsedProjectTasksImportFile = recentlyUsedProjectTasksImportFile;
    ((PathSettings) clone).recentlyUsedTimetableExportDirectory = recentlyUsedTimetableExportDirectory;
    ((PathSettings) clone).recentlyUsedVacationsImportPath = recentlyUsedVacationsImportPath;

  }

  /**
   * The getters return the stored reference as it is, or null when the attribute was never set.
   */
  public File getDirectoryForTemporaryFiles() {
    return directoryForTemporaryFiles;
  }

  public File getExportTemplatePath() {
    return exportTemplatePath;
  }

  public File getRecentlyMigratedFile() {
    return recentlyMigratedFile;
  }

  public File getRecentlyUsedAbsencesImportFile() {
    return recentlyUsedAbsencesImportFile;
  }

  public File getRecentlyUsedCalendarExportDirectory() {
    return recentlyUsedCalendarExportDirectory;
  }

  public File getRecentlyUsedEmployeeImportFile() {
    return recentlyUsedEmployeeImportFile;
  }

  public File getRecentlyUsedExportDirectory() {
    return recentlyUsedExportDirectory;
  }

  public File getRecentlyUsedHolidaysImportFile() {
    return recentlyUsedHolidaysImportFile;
  }

  public ILocation getRecentlyUsedLocation() {
    return recentlyUsedLocation;
  }

  public File getRecentlyUsedProjectStatusImportFile() {
    return recentlyUsedProjectStatusImportFile;
  }

  public File getRecentlyUsedProjectTasksImportFile() {
    return recentlyUsedProjectTasksImportFile;
  }

  public File getRecentlyUsedTimetableExportDirectory() {
    return recentlyUsedTimetableExportDirectory;
  }

  public File getRecentlyUsedVacationsImportPath() {
    return recentlyUsedVacationsImportPath;
  }

  /**
   * Stores the value without any check; the directory rule declared on the field is not enforced
   * by this method.
   */
  public void setDirectoryForTemporaryFiles(final File value) {
    directoryForTemporaryFiles = value;
  }

  /**
   * The assertion runs before the assignment, so if it throws IllegalArgumentException the
   * previously stored path is left unchanged.
   */
  public void setExportTemplatePath(final File value) throws IllegalArgumentException {
    Assertions.assertIsDirectory("value", value, true, true);
    exportTemplatePath = value;
  }

  public void setRecentlyMigratedFile(final File value) {
    recentlyMigratedFile = value;
  }

  public void setRecentlyUsedAbsencesImportFile(final File value) {
    recentlyUsedAbsencesImportFile = value;
  }

  public void setRecentlyUsedCalendarExportDirectory(final File value) {
    recentlyUsedCalendarExportDirectory = value;
  }

  public void setRecentlyUsedEmployeeImportFile(final File value) {
    recentlyUsedEmployeeImportFile = value;
  }

  public void setRecentlyUsedExportDirectory(final File value) {
    recentlyUsedExportDirectory = value;
  }

  public void setRecentlyUsedHolidaysImportFile(final File value) {
    recentlyUsedHolidaysImportFile = value;
  }

  /**
   * Keeps the given instance itself; a separate copy of the location exists only in clones made
   * through completeClone.
   */
  public void setRecentlyUsedLocation(final ILocation value) {
    recentlyUsedLocation = value;
  }

  public void setRecentlyUsedProjectStatusImportFile(final File value) {
    recentlyUsedProjectStatusImportFile = value;
  }

  public void setRecentlyUsedProjectTasksImportFile(final File value) {
    recentlyUsedProjectTasksImportFile = value;
  }

  public void setRecentlyUsedTimetableExportDirectory(final File value) {
    recentlyUsedTimetableExportDirectory = value;
  }

  public void setRecentlyUsedVacationsImportPath(final File value) {
    recentlyUsedVacationsImportPath = value;
  }

}

package org.lannorio.ui.faces.control.controls.path.data;

import java.util.regex.Pattern;

import org.lannorio.filesystem.LocationSelectionPurpose;
import org.lannorio.filesystem.PathType;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.ui.faces.control.data.AbstractControlData;
import org.lannorio.value.Assertions;
import org.lannorio.value.ValueDefaults;

/**
 * Standard implementation of {@link IPathData}.
 *
 */
public final class PathData
  extends AbstractControlData
  implements IPathData
{

  /** Class version for serialization */
  private static final long serialVersionUID = 1L;



  // Constructor
  // ===========

  /**
   * Instantiates a new path data object
   */
  public PathData() {
    // Fields start at Java's zero values here. The declared @Value defaults are annotation
    // metadata and are not assigned by this constructor.
    super();
  }



  @Override
  protected void completeClone(Object clone) throws CloneNotSupportedException {
    // Superclass state is copied first. Every field added to this class must also be copied here,
    // or clones will not carry it.
    super.completeClone(clone);
    ((PathData)clone).editable = this.editable;
    ((PathData)clone).pathType = this.pathType;
    ((PathData)clone).purpose = this.purpose;
    ((PathData)clone).title = this.title;
  }



  @Override
  public boolean isEditable() {
    return this.editable;
  }



  @Override
  public PathType getPathType() {
    return this.pathType;
  }



  @Override
  public LocationSelectionPurpose getPurpose() {
    return this.purpose;
  }



  @Override
  public String getTitle() {
    return this.title;
  }



  @Override
  public void setEditable(boolean value) {
    this.editable = value;
  }



  @Override
  public void setPathType(PathType value) {
    this.pathType = value;
  }



  @Override
  public void setPurpose(LocationSelectionPurpose value) {
    this.purpose = value;
  }



  /**
   * Sets the title of the path selection dialog
   * 
   * @param value
   *          The new value
   * @throws IllegalArgumentException
   *           If the value is not a valid designator of 1 to 64 characters
   */
  @Override
  public void setTitle(String value) throws IllegalArgumentException {
    // The check runs before the assignment, so a rejected title leaves the previous one in place.
    // The bounds of 1 to 64 characters match the @StringValidator on the field and must be kept in
    // step with it.
    Assertions
      .assertMatches(
        "value",
        value,
        true,
        1,
        64,
        new Pattern[] { ValueDefaults.PATTERN_DESIGNATOR }
      );
    // Only reached once the value has passed the check above.
    this.title = value;
  }



  // Fields
  // ======

  /**
   * If {@code true}, the user can select a different path than the one
   * displayed on the path control
   */
  @Value(
    defaultValue = "true",
    editable = true,
    nullable = false
  )
  private boolean editable;



  /**
   * The type of path, mainly to indicate whether the path denotes a file or a
   * folder (but its storage location would also be crucial)
   */
  @Value(
    defaultValue = "File",
    editable = true
  )
  private PathType pathType;



  /**
   * The purpose for which a path is displayed, a value describing whether the
   * path had already been selected/entered or whether the user is supposed to
   * make such a selection
   */
  @Value(
    defaultValue = "Select",
    editable = true
  )
  private LocationSelectionPurpose purpose;



  /**
   * The title of a path selection dialog
   */
  @StringValidator(
    maxLength = 64,
    minLength = 1,
    regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$"
  )
  @Value(
    editable = true
  )
  private String title;

}

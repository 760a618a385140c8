package org.lannorio.ui.faces.control.controls.path.data;

import org.lannorio.filesystem.LocationSelectionPurpose;
import org.lannorio.filesystem.PathType;
import org.lannorio.ui.faces.control.data.IControlData;

/**
 * Data of a control that displays a path.
 * 
 */
public interface IPathData extends IControlData {

  /**
   * If {@code true}, the user can select a different path than the one
   * displayed on the path control
   */
  String PROPERTY_EDITABLE = "editable";

  /**
   * The type of path, mainly to indicate whether the path denotes a file or a
   * folder (but its storage location would also be crucial)
   */
  String PROPERTY_PATH_TYPE = "pathType";

  /**
   * The purpose for which a path is displayed, a value describing whether the
   * path had already been selected/entered or whether the user is supposed to
   * make such a selection
   */
  String PROPERTY_PURPOSE = "purpose";

  /**
   * The title of a path selection dialog
   */
  String PROPERTY_TITLE = "title";



  boolean DEFAULT_EDITABLE = true;

  PathType DEFAULT_PATH_TYPE = PathType.File;

  LocationSelectionPurpose DEFAULT_PURPOSE = LocationSelectionPurpose.Select;

  /**
   * There is no default title, so readTitle can return null even for a null data object, and
   * callers must accept a null title.
   */
  String DEFAULT_TITLE = null;



  /**
   * Gets {@code true} if the user can select a different path
   * 
   * @return
   */
  boolean isEditable();



  /**
   * Gets the editable flag of a path data object, substituting the default
   * value if the object is null
   * 
   * @param pathData
   * @return
   */
  public static boolean readEditable(IPathData pathData) {
    // A null data object yields the default instead of an exception, so callers can pass optional
    // data through unchecked.
    return (pathData == null) ? DEFAULT_EDITABLE : pathData.isEditable();
  }



  /**
   * Gets the path type of a path data object, substituting the default
   * value if the object is null
   * 
   * @param pathData
   * @return
   */
  public static PathType readPathType(IPathData pathData) {
    // Only a null data object falls back. A non-null object whose path type is null still returns
    // null, not DEFAULT_PATH_TYPE.
    return (pathData == null) ? DEFAULT_PATH_TYPE : pathData.getPathType();
  }



  /**
   * Gets the purpose of a path data object, substituting the default
   * value if the object is null
   * 
   * @param pathData
   * @return
   */
  public static LocationSelectionPurpose
    readPurpose(IPathData pathData)
  {
    // As with the path type, a non-null object with a null purpose returns null rather than
    // DEFAULT_PURPOSE.
    return (pathData == null) ? DEFAULT_PURPOSE : pathData.getPurpose();
  }



  /**
   * Gets the title of a path data object, substituting the default
   * value if the object is null
   * 
   * @param pathData
   * @return
   */
  public static String readTitle(IPathData pathData) {
    return (pathData == null) ? DEFAULT_TITLE : pathData.getTitle();
  }



  /**
   * The type of path, mainly to indicate whether the path denotes a file or a
   * folder (but its storage location would also be crucial)
   * 
   * @return
   */
  PathType getPathType();



  /**
   * The purpose for which a path is displayed, a value describing whether the
   * path had already been selected/entered or whether the user is supposed to
   * make such a selection
   * 
   * @return
   */
  LocationSelectionPurpose getPurpose();



  /**
   * The title of a path selection dialog
   * 
   * @return
   */
  String getTitle();



  /**
   * Sets the editable flag
   * 
   * @param value
   */
  void setEditable(boolean value);



  /**
   * Sets the path type
   * 
   * @param value
   */
  void setPathType(PathType value);



  /**
   * Sets the purpose
   * 
   * @param value
   */
  void setPurpose(LocationSelectionPurpose value);



  /**
   * Sets the title
   * 
   * @param value
   * @throws IllegalArgumentException
   *           If the title is not a valid designator
   */
  void setTitle(String value) throws IllegalArgumentException;

}

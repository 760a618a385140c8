package org.lannorio.ui.faces.combinedcontrol.combinedcontrols.pathselector;

import java.io.File;

import org.lannorio.filesystem.LocationSelectionPurpose;
import org.lannorio.filesystem.PathType;
import org.lannorio.system.kind.KindId;
import org.lannorio.ui.faces.control.controls.IEditableControl;

/**
 * Modifiable {@link ICombinedControl} for selecting a path in the underlying file system.
 */
@KindId(id = "pathselector")
public interface IPathSelector extends IEditableControl<File> {

   /**
    * {@link LocationSelectionPurpose} of this {@link IPathSelector}.
    *
    * @return The {@link LocationSelectionPurpose}. Is never <code>null</code>.
    */
   public LocationSelectionPurpose getPurpose();

   /**
    * The title of the {@link IPathSelector}.
    *
    * @return The title. Can be <code>null</code>.
    */
   public String getTitle();

   /**
    * {@link PathType} of the selected {@link File}.
    *
    * @return The {@link PathType}. Is never <code>null</code>.
    */
   public PathType getType();

   /**
    * Sets the {@link LocationSelectionPurpose}.
    *
    * @param value
    *           The {@link LocationSelectionPurpose}. Must not be <code>null</code>.
    * @throws IllegalArgumentException
    *            If the argument is <code>null</code>.
    */
   public void setPurpose(LocationSelectionPurpose value) throws IllegalArgumentException;

   /**
    * Sets the title of the {@link IPathSelector}.
    *
    * @param value
    *           The title. Can be <code>null</code>.
    */
   public void setTitle(String value);

   /**
    * Sets the type of the selected {@link File}.
    *
    * @param value
    *           The {@link PathType}. Must not be <code>null</code>.
    * @throws IllegalArgumentException
    *            If the argument is <code>null</code>.
    */
   public void setType(PathType value) throws IllegalArgumentException;

}

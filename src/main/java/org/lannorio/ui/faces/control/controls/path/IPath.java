package org.lannorio.ui.faces.control.controls.path;

import java.io.File;

import org.lannorio.filesystem.LocationSelectionPurpose;
import org.lannorio.filesystem.PathType;
import org.lannorio.ui.faces.control.controls.IEditableControl;

/**
 * A path input.
 */
public interface IPath extends IEditableControl<File> {

	/**
	 * Getter.
	 * @return Flag that indicates whether the component is set to editable or not
	 */
	boolean isEditable();

	/**
	 * Getter.
	 * @return Type of objects to select (directories, files, and so on)
	 */
	PathType getPathType();

	/**
	 * Getter.
	 * @return Selection purpose
	 */
	LocationSelectionPurpose getPurpose();

	/**
	 * Getter.
	 * @return Window title to display for selection
	 */
	String getTitle();

	/**
	 * Setter.
	 * @param value New flag that indicates whether the component is set to editable or not
	 */
	void setEditable(boolean value);

	/**
	 * Setter.
	 * @param value New type of objects to select (directories, files, and so on)
	 */
	void setPathType(final PathType value);

	/**
	 * Setter.
	 * @param value New selection purpose (open, save)
	 */
	void setPurpose(final LocationSelectionPurpose value);

	/**
	 * Setter.
	 * @param value New title for path input
	 * @throws IllegalArgumentException If value format is incorrect
	 */
	void setTitle(final String value) throws IllegalArgumentException;
}

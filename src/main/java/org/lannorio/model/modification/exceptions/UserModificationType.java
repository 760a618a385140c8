package org.lannorio.model.modification.exceptions;

/**
 * <p>
 * The types of user interface caused model modifications we currently speak of.
 * </p>
 */
public enum UserModificationType {

	/**
	 * <p>
	 * An entity or multiple entities is/are dragged (moved) to another position under a new parent or no parent
	 * (root).
	 * </p>
	 */
	Drag,

	/**
	 * <p>
	 * An entity or multiple entities is/are dropped into a target entity or multiple entities.
	 * </p>
	 */
	Drop,

	/**
	 * <p>
	 * An entity or multiple entities is/are copied. Depending on the target, this is similar to creating a new entity
	 * reference for a top-level entity (non-containment relation) or creating a new child entity (containment relation).
	 * </p>
	 */
	Copy,

	/**
	 * <p>
	 * An entity or multiple entities is/are cut into the clipboard.
	 * </p>
	 */
	Cut,

	/**
	 * <p>
	 * An entity or multiple entities is/are pasted from the clipboard.
	 * </p>
	 */
	Paste;
}

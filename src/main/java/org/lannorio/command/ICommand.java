package org.lannorio.command;

import java.io.Serializable;

import org.lannorio.auth.InsufficientPrivilegesException;
import org.lannorio.system.INamedObject;
import org.lannorio.value.event.IPropertyUpdatedEventSender;

/**
 * A command encapsulates a target object and an operation name.
 *
 */
public interface ICommand extends INamedObject, IPropertyUpdatedEventSender, Serializable {

	/** The name of the enabled property. */
	String PROPERTY_ENABLED = "enabled";

	/** The name of the selectable property. */
	String PROPERTY_SELECTABLE = "selectable";

	/** The name of the selected property. */
	String PROPERTY_SELECTED = "selected";

	/** The name of the short cut property. */
	String PROPERTY_SHORT_CUT = "shortCut";

	/**
	 * Invokes the command.
	 *
	 * @throws DisabledCommandException if the command is disabled.
	 * @throws InsufficientPrivilegesException if the security context is missing or insufficient for the command to be
	 *             invoked.
	 * @throws Throwable if an error occurs, while invoking the command target.
	 */
	void invoke() throws DisabledCommandException, InsufficientPrivilegesException, Throwable;

	/**
	 * Checks, if the command is enabled.
	 *
	 * @return {@code true}, if the command is enabled, else {@code false}.
	 */
	boolean isEnabled();

	/**
	 * Checks, if a security context is needed for the execution of the command.
	 *
	 * @return {@code true}, if a security context is needed, else {@code false}.
	 */
	boolean isSecured();

	/**
	 * Checks, if the command is selectable.
	 *
	 * @return {@code true}, if the command is selectable, else {@code false}.
	 */
	boolean isSelectable();

	/**
	 * Checks, if the command is currently selected.
	 *
	 * @return {@code true}, if the command is currently selected, else {@code false}.
	 */
	boolean isSelected();

	/** Refreshes the state of the command. */
	void refreshState();

	/**
	 * Returns the short cut.
	 *
	 * @return The short cut.
	 */
	IShortCut getShortCut();

	/**
	 * Sets o changes the enabled state of the command.
	 *
	 * @param enabled {@code true}, to enable the command, or {@code false} to disable it.
	 */
	void setEnabled(boolean enabled);

	/**
	 * Sets o changes the selectable state of the command.
	 *
	 * @param selectable {@code true}, to enable selectability of the command, or {@code false} to disable it.
	 */
	void setSelectable(boolean selectable);

	/**
	 * Sets o changes the selection state of the command.
	 *
	 * @param selected {@code true}, to select the command, or {@code false} to deselect it.
	 */
	void setSelected(boolean selected);

	/**
	 * Sets the short cut of the command.
	 *
	 * @param shortCut The new short cut for the command.
	 */
	void setShortCut(IShortCut shortCut);

}

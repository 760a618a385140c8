/*
 * Holds the editable values of a command control: the command name, the icon, the icon size, the
 * icon text mode and the display text. Each value is declared through @Value, and the icon size
 * and the icon text mode carry default values. The accessors are final and read or write the
 * fields directly. completeClone copies all five values onto a clone.
 */
package org.lannorio.ui.faces.control.controls.abstractcommand.data;

import org.lannorio.image.icon.IconSize;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.ui.faces.action.data.IActionData;
import org.lannorio.ui.faces.control.controls.abstractcommand.IconTextMode;
import org.lannorio.ui.faces.control.data.AbstractControlData;

/**
 * The data of commands.
 */
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public abstract class AbstractCommandData extends AbstractControlData implements IActionData {
	/** The serial version UID. */
	private static final long serialVersionUID = 1L;

	/**
	 * Property name - Defines the mode on how icon and text will displayed.
	 */
	public static final String PROPERTY_ICON_TEXT_MODE = "iconTextMode";

	// The values

	/**
	 * The command.
	 */
	@Value(editable = true)
	private String command;

	/**
	 * The icon.
	 */
	@Value(editable = true)
	private String icon;

	/**
	 * The icon size.
	 */
	@Value(defaultValue = "ExtraSmall", editable = true)
	private IconSize iconSize;

	/**
	 * The icon text mode.
	 */
	@Value(defaultValue = "Both", editable = true)
	private IconTextMode iconTextMode;

	/**
	 * The text to be displayed.
	 */
	@Value(editable = true)
	private String text;

	@Override
	protected void completeClone(final Object clone) throws CloneNotSupportedException {
		// The superclass runs first so that inherited values are copied. The five fields are then
		// assigned directly, so the clone shares the same references.
		super.completeClone(clone);
		((AbstractCommandData) clone).command = this.command;
		((AbstractCommandData) clone).icon = this.icon;
		((AbstractCommandData) clone).iconSize = this.iconSize;
		((AbstractCommandData) clone).iconTextMode = this.iconTextMode;
		((AbstractCommandData) clone).text = this.text;
	}

	@Override
	public final String getCommand() {
		// Getters return the raw field and apply no default, so null means the value was never
		// set.
		return this.command;
	}

	@Override
	public final String getIcon() {
		return this.icon;
	}

	@Override
	public final IconSize getIconSize() {
		return this.iconSize;
	}

	/**
	 * A null result makes AbstractCommandFactory fall back to the type definition's default icon
	 * text mode.
	 */
	public final IconTextMode getIconTextMode() {
		return this.iconTextMode;
	}

	@Override
	public final String getText() {
		return this.text;
	}

	@Override
	public final void setCommand(final String value) {
		this.command = value;
	}

	@Override
	public final void setIcon(final String value) {
		this.icon = value;
	}

	@Override
	public final void setIconSize(final IconSize value) {
		this.iconSize = value;
	}

	/**
	 * There is no validation, and null is accepted as "unset".
	 */
	public final void setIconTextMode(final IconTextMode value) {
		this.iconTextMode = value;
	}

	@Override
	public final void setText(final String value) {
		this.text = value;
	}
}

/*
 * Declarative description of an action, as stored and edited before `ActionFactory` turns it into
 * an `Action`. The annotations feed the type definition: the `@Value` defaults are what the
 * factory reads when a field is unset, and the validators constrain editable input. String fields
 * are checked in their setters as well. Command, icon and text name things by string, and empty
 * values fall back to the element id at build time. `completeClone` copies every field here after
 * the base class has copied its own, so a clone carries the full description.
 */
package org.lannorio.ui.faces.action.data;

import org.lannorio.image.icon.IconSize;
import org.lannorio.system.type.TypeDefaults;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.ui.faces.data.AbstractFacesElementData;
import org.lannorio.value.Assertions;
import org.lannorio.value.ValueDefaults;

public final class ActionData extends AbstractFacesElementData implements IActionData
{
	private static final long serialVersionUID = 1L;

	/**
	 * Accepts identifier-like names: a letter, underscore or dollar first, then up to 254 more
	 * such characters or digits, giving 1 to 255 in all. "save2" matches; "2save" and "save-all"
	 * do not.
	 */
	@StringValidator(regex = "^([A-Za-z_$][0-9A-Za-z_$]{0,254})$")
	@Value(editable = true)
	private String command;

	@StringValidator(regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
	@Value(editable = true)
	private String controlTip;

	@StringValidator(regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
	@Value(editable = true)
	private String icon;

	/**
	 * This default is what `ActionFactory` falls back to through the type definition when
	 * `iconSize` is null.
	 */
	@Value(defaultValue = "ExtraSmall", editable = true)
	private IconSize iconSize;

	@StringValidator(regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
	@Value(editable = true)
	private String text;

	/**
	 * Marked non-nullable with a declared default of true. The factory reads it via `isViewable`.
	 */
	@Value(defaultValue = "true", editable = true, nullable = false)
	private boolean viewable;

	/**
	 * @see org.lannorio.ui.faces.data.AbstractFacesElementData#completeClone(java.lang.Object)
	 */
	@Override
	protected void completeClone(final Object clone) throws CloneNotSupportedException
	{
		// The base fields are copied first, then each field of this class. Strings are immutable,
		// so sharing the references is enough.
		super.completeClone(clone);

		((ActionData)clone).command = command;
		((ActionData)clone).controlTip = controlTip;
		((ActionData)clone).icon = icon;
		((ActionData)clone).iconSize = iconSize;
		((ActionData)clone).text = text;
		((ActionData)clone).viewable = viewable;
	}

	/**
	 * @see org.lannorio.ui.faces.action.data.IActionData#isViewable()
	 */
	@Override
	public boolean isViewable()
	{
		return viewable;
	}

	/**
	 * @see org.lannorio.ui.faces.action.data.IActionData#getCommand()
	 */
	@Override
	public String getCommand()
	{
		return command;
	}

	/**
	 * @see org.lannorio.ui.faces.action.data.IActionData#getControlTip()
	 */
	@Override
	public String getControlTip()
	{
		return controlTip;
	}

	/**
	 * @see org.lannorio.ui.faces.action.data.IActionData#getIcon()
	 */
	@Override
	public String getIcon()
	{
		return icon;
	}

	/**
	 * @see org.lannorio.ui.faces.action.data.IActionData#getIconSize()
	 */
	@Override
	public IconSize getIconSize()
	{
		return iconSize;
	}

	/**
	 * @see org.lannorio.ui.faces.action.data.IActionData#getText()
	 */
	@Override
	public String getText()
	{
		return text;
	}

	/**
	 * @see org.lannorio.ui.faces.action.data.IActionData#setCommand(java.lang.String)
	 */
	@Override
	public void setCommand(final String value) throws IllegalArgumentException
	{
		// Checked in code against `TypeDefaults.PATTERN_SIMPLE_METHOD_NAME` rather than the
		// annotation's regex.
		Assertions.assertMatches("value", value, true, TypeDefaults.PATTERN_SIMPLE_METHOD_NAME);
		command = value;
	}

	/**
	 * @see org.lannorio.ui.faces.action.data.IActionData#setControlTip(java.lang.String)
	 */
	@Override
	public void setControlTip(final String value) throws IllegalArgumentException
	{
		Assertions.assertMatches("value", value, true, ValueDefaults.PATTERN_DESIGNATOR);
		controlTip = value;
	}

	/**
	 * @see org.lannorio.ui.faces.action.data.IActionData#setIcon(java.lang.String)
	 */
	@Override
	public void setIcon(final String value) throws IllegalArgumentException
	{
		Assertions.assertMatches("value", value, true, ValueDefaults.PATTERN_DESIGNATOR);
		icon = value;
	}

	/**
	 * @see org.lannorio.ui.faces.action.data.IActionData#setIconSize(org.lannorio.image.icon.IconSize)
	 */
	@Override
	public void setIconSize(final IconSize value)
	{
		// No validation: null is accepted and makes the factory use the declared default size.
		iconSize = value;
	}

	/**
	 * @see org.lannorio.ui.faces.action.data.IActionData#setText(java.lang.String)
	 */
	@Override
	public void setText(final String value) throws IllegalArgumentException
	{
		Assertions.assertMatches("value", value, true, ValueDefaults.PATTERN_DESIGNATOR);
		text = value;
	}

	/**
	 * @see org.lannorio.ui.faces.action.data.IActionData#setViewable(boolean)
	 */
	@Override
	public void setViewable(final boolean value)
	{
		// Stored as is; there are no constraints beyond the primitive type.
		viewable = value;
	}
}

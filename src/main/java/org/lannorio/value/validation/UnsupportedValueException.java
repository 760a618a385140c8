package org.lannorio.value.validation;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;
import org.lannorio.value.Assertions;

/**
 * Indicates that a value is currently unsupported and not expected by the
 * current system context.
 * 
 * 
 * @see InvalidValueException
 */
@I18N
public final class UnsupportedValueException
	extends OasisRuntimeException {

	//
	// SINGLETON ===========================================================//
	//================================================================//

	/**
	 * The default serial version UID for Serialization
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The value is appended with a leading space only when it is neither null nor empty. Example:
	 * "Mode" with "x" gives "Mode has an unsupported value x!".
	 */
	@I18N_NotificationTemplate
	public static final CslTemplate NOTIFICATION_TEMPLATE
		= InteractionUtilities.toNotificationTemplate(UnsupportedValueException.class,
				"${description} has an unsupported value"
					+ "${(value != null) && (value != '') ? ' ' + value : ''}!");

	//
	// CONSTRUCTORS ========================================================//
	//=================================================================// 

	/**
	 * Create a new instance of {@link UnsupportedValueException}
	 * 
	 * @param description
	 * 		The short description of the unsupported value
	 * 
	 * @throws IllegalArgumentException
	 * 		<code>description</code> is <code>null</code>
	 */
	public UnsupportedValueException(String description)
	{
		// No value and no cause; the value part of the message is left out.
		this(description, null, null);
	}

	/**
	 * Create a new instance of {@link UnsupportedValueException}
	 * 
	 * @param description
	 * 		The short description of the unsupported value extracted
	 * 		at the location of the current exception
	 * @param value
	 * 		The current unsupported value
	 * 
	 * @throws IllegalArgumentException
	 * 		<code>description</code> is <code>null</code>
	 */
	public UnsupportedValueException(
										String description,
										String value)
	{
		// No cause is attached.
		this(description, value, null);
	}

	/**
	 * Create a new instance of {@link UnsupportedValueException}
	 * 
	 * @param description
	 * 		The short description of the unsupported value extracted
	 * 		at the location of the current exception
	 * @param value
	 * 		The current unsupported value
	 * 
	 * @throws IllegalArgumentException
	 * 		<code>description</code> is <code>null</code>
	 */
	public UnsupportedValueException(
										String description,
										int value)
	{
		// The value is rendered in decimal. Example: 42 becomes "42".
		this(description, Integer.toString(value), null);
	}

	/**
	 * Create a new instance of {@link UnsupportedValueException}
	 * 
	 * @param description
	 * 		The short description of the value attribute extracted and found the
	 * 		current unsupported value
	 * @param value
	 * 		The current unsupported value
	 * @param cause
	 * 		Exception information for further analysis of the cause of the current
	 * 		exception
	 * 
	 * @throws IllegalArgumentException
	 * 		<code>description</code> is <code>null</code>
	 */
	public UnsupportedValueException(
										String description,
										String value,
										Throwable cause)
	{
		// The super call must come first, so the description check runs after the base exception
		// is built.
		super(null, NOTIFICATION_TEMPLATE, cause);
		// Rejects a null description.
		Assertions.assertHasContent("description", description);

		// The attribute names must match the "description" and "value" placeholders.
		this.addAttribute(new CslAttribute("description", description));
		// The attribute is added even when value is null; the template handles null and empty.
		this.addAttribute(new CslAttribute("value", value));
	}

	/**
	 * Create a new instance of {@link UnsupportedValueException}
	 * 
	 * @param description
	 * 		The short description of the unsupported value extracted
	 * 		at the location of the current exception
	 * @param cause
	 * 		Exception information for further analysis of the cause of the current
	 * 		exception
	 * 
	 * @throws IllegalArgumentException
	 * 		<code>description</code> is <code>null</code>
	 */
	public UnsupportedValueException(
										String description,
										Throwable cause)
	{
		// The value stays null, so the message ends right after "has an unsupported value".
		this(description, null, cause);
	}
}

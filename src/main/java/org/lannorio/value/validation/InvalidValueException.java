package org.lannorio.value.validation;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;
import org.lannorio.system.location.ILocation;
import org.lannorio.value.Assertions;

/**
 * This exception is thrown if the value of a specific entry is invalid
 * inside of the current environment and user expectations
 * 
 * 
 */
@I18N
public class InvalidValueException
	extends OasisRuntimeException {

	//
	// SINGLETON ===========================================================//
	//================================================================//

	/**
	 * The default serial version UID for Serialization
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Value text is appended with a leading space only when it is neither null nor empty. Example:
	 * description "Port" with value "abc" gives "Port has an invalid value abc!", and without a
	 * value "Port has an invalid value!".
	 */
	@I18N_NotificationTemplate
	public static final CslTemplate NOTIFICATION_TEMPLATE
		= InteractionUtilities.toNotificationTemplate(InvalidValueException.class,
				"${description} has an invalid value"
					+ "${(value != null) && (value != '') ? ' ' + value : ''}!");

	//
	// CONSTRUCTORS ======================-====================================//
	//================================================================//
	/**
	 * Create a new instance with a custom message template
	 * 
	 * @param furtherInformation
	 * @param messageTemplate
	 */
	protected InvalidValueException(
									ILocation furtherInformation,
									CslTemplate messageTemplate)
	{
		// Subclasses supply their own template. No description or value attribute is added, so the
		// template must not depend on them.
		super(furtherInformation, messageTemplate);
	}

	/**
	 * Create a new instance with a custom message template and a cause
	 * 
	 * @param furtherInformation
	 * @param messageTemplate
	 * @param cause
	 */
	protected InvalidValueException(
									ILocation furtherInformation,
									CslTemplate messageTemplate,
									Throwable cause)
	{
		// Same as above, with a cause kept for analysis.
		super(furtherInformation, messageTemplate, cause);
	}

	/**
	 * Create a new instance of {@link InvalidValueException}
	 * 
	 * @param description
	 * 		The short description of the current invalid value or context
	 * 
	 * @throws IllegalArgumentException
	 * 		<code>description</code> is <code>null</code>
	 */
	public InvalidValueException(String description)
	{
		// With a null value, the value part of the message is left out.
		this(description, null, null);
	}

	/**
	 * Create a new instance of {@link InvalidValueException}
	 * 
	 * @param description
	 * 		The short description of the current invalid value or context
	 * @param value
	 * 		The current invalid value
	 * 
	 * @throws IllegalArgumentException
	 * 		<code>description</code> is <code>null</code>
	 */
	public InvalidValueException(
									String description,
									String value)
	{
		this(description, value, null);
	}

	/**
	 * Create a new instance of {@link InvalidValueException}
	 * 
	 * @param description
	 * 		The short description of the current invalid value or context
	 * @param value
	 * 		The current invalid value
	 * at the location of the current exception
	 * 
	 * @throws IllegalArgumentException
	 * 		<code>description</code> is <code>null</code>
	 */
	public InvalidValueException(
									String description,
									int value)
	{
		// The value is rendered in decimal. Example: -5 becomes "-5".
		this(description, Integer.toString(value), null);
	}

	/**
	 * Create a new instance of {@link InvalidValueException}
	 * 
	 * @param description
	 * 		The short description of the current invalid value or context
	 * @param value
	 * 		The current invalid value
	 * @param cause
	 * 		Exception information for further analysis of the cause of the current
	 * 		exception
	 * 
	 * @throws IllegalArgumentException
	 * 		<code>description</code> is <code>null</code>
	 */
	public InvalidValueException(
									String description,
									String value,
									Throwable cause)
	{
		// Java requires the super call first, so the description is checked only after the base
		// exception is built.
		super(null, NOTIFICATION_TEMPLATE, cause);
		// Rejects a null description.
		Assertions.assertHasContent("description", description);

		// The attribute names must match the template placeholders "description" and "value".
		this.addAttribute(new CslAttribute("description", description));
		// The attribute is added even when value is null; the template tests for null and empty.
		this.addAttribute(new CslAttribute("value", value));
	}

	/**
	 * Create a new instance of {@link InvalidValueException}
	 * 
	 * @param description
	 * 		The short description of the current invalid value or context
	 * @param cause
	 * 		Exception information for further analysis of the cause of the current
	 * 		exception
	 * 
	 * @throws IllegalArgumentException
	 * 		<code>description</code> is <code>null</code>
	 */
	public InvalidValueException(
									String description,
									Throwable cause)
	{
		this(description, null, cause);
	}

}

package org.lannorio.value.validation;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;

/**
 * The {@link UneditableValueException} class indicates that the user tries to
 * edit of a non editable or user protected value.
 * 
 *
 */
@I18N
public final class UneditableValueException extends OasisRuntimeException {

	/**
	 * The default serial version UID for Serialization
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Pure textual notification template for the current exception
	 */
	@I18N_NotificationTemplate
	public static final CslTemplate NOTIFICATION_TEMPLATE
		= InteractionUtilities.toNotificationTemplate(UneditableValueException.class,
				"The${(description != null) && (description != '') ? ' ' + description : ''} value is not editable!");

	/**
	 * Create a new parameterless instance of {@link UneditableValueException}
	 */
	public UneditableValueException()
	{
		// A null description yields "The value is not editable!".
		this(null);
	}

	/**
	 * Create a new instance of {@link UneditableValueException}
	 * 
	 * @param description
	 * 		The optional value description
	 */
	public UneditableValueException(String description)
	{
		// No cause is attached.
		super(null, NOTIFICATION_TEMPLATE);

		// The description is optional and not asserted. Example: "password" gives "The password
		// value is not editable!".
		this.addAttribute(new CslAttribute("description", description));
	}
}

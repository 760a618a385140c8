package org.lannorio.value.validation;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;
import org.lannorio.value.Assertions;

/**
 * This exception is thrown if the inner {@link Validation} of an validable
 * content is invalid or have validation.
 * 
 * 
 * 
 * @see Validation
 * @see InvalidValue
 * @see IValidationProvider
 */
@I18N
public final class ValidationException
	extends OasisRuntimeException {

	//
	// CONSTANTS ===========================================================//
	//================================================================//

	/**
	 * The default serial version UID for Serialization
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Example: description "Order" with count 1 gives "'Order' has 1 exception!". With count 3 or
	 * 0 it gives "exceptions".
	 */
	@I18N_NotificationTemplate
	public static final CslTemplate NOTIFICATION_TEMPLATE
		= InteractionUtilities.toNotificationTemplate(ValidationException.class,
				"'${description}' has ${count} ${count != 1 ? 'exceptions' : 'exception'}!");

	//======================================================================//
	// PROPERTIES ==========================================================//
	//=====================================================================//

	/**
	 * The internal validation assigned to the current exception.
	 * 
	 * @see #getValidation()
	 */
	private final Validation validation;

	//======================================================================//
	// CONSTRUCTORS ========================================================//
	//=====================================================================//

	/**
	 * Create a new instance of {@link ValidationException}
	 * 
	 * @param description
	 * 		The description of the validated content
	 * @param validation
	 * 		The validation which caused this exception
	 * 
	 * @throws IllegalArgumentException
	 * 		<code>description</code> is <code>null</code> or empty<br>
	 * 		<code>validation</code> is <code>null</code><br>
	 */
	public ValidationException(
								String description,
								Validation validation)
	{
		// The super call must come first, so both assertions run after the base exception is
		// built.
		super(null, NOTIFICATION_TEMPLATE, null, new CslAttribute[0]);
		Assertions.assertHasContent("description", description);
		Assertions.assertNotNull("validation", validation);

		// The validation is kept by reference, so later changes to it show through getValidation.
		this.validation
			= validation;

		// The count is taken once here; later changes to the validation do not update the message.
		this.addAttribute(new CslAttribute("count", validation.size()));
		this.addAttribute(new CslAttribute("description", description));
	}

	//======================================================================//
	// PROPERTIES ==========================================================//
	//=====================================================================//
	/**
	 * Returns the internal validation assigned to the current exception
	 * 
	 * @return The internal validation
	 */
	public Validation getValidation()
	{
		return validation;
	}

}

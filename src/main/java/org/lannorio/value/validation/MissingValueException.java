package org.lannorio.value.validation;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;
import org.lannorio.value.Assertions;

/**
 * Indicates that a mandatory value or something similar is not set or
 * is <code>null</code>
 * 
 * 
 */
@I18N
public final class MissingValueException
	extends OasisRuntimeException
{

	//
	// SINGLETON ===========================================================//
	//================================================================//

	/**
	 * The default serial version UID for Serialization
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Example: description "name" gives "Missing value 'name'!".
	 */
	@I18N_NotificationTemplate
	public static final CslTemplate NOTIFICATION_TEMPLATE
		= InteractionUtilities.toNotificationTemplate(MissingValueException.class,
				"Missing value '${description}'!");

	//
	// CONSTRUCTORS ========================================================//
	//=================================================================// 
	/**
	 * Create a new instance of {@link MissingValueException}
	 * 
	 * @param description
	 * 		The description for the null checked attribute which caused this
	 * 		exception
	 * 
	 * @throws IllegalArgumentException
	 * 		<code>description</code> is <code>null</code> or empty
	 */
	public MissingValueException(String description)
			throws IllegalArgumentException
	{
		// No cause is attached.
		this(description, null);
	}

	/**
	 * Create a new instance of {@link MissingValueException}
	 * 
	 * @param description
	 * 		The description for the null checked attribute which caused this
	 * 		exception
	 * @param cause
	 * 		Exception information for further analysis of the cause of the current
	 * 		exception
	 * 
	 * @throws IllegalArgumentException
	 * 		<code>description</code> is <code>null</code> or empty
	 */
	public MissingValueException(
									String description,
									Throwable cause)
			throws IllegalArgumentException
	{
		// The super call must come first, so the description check runs after the base exception
		// is built.
		super(null, NOTIFICATION_TEMPLATE, cause);
		// A null or empty description is rejected.
		Assertions.assertHasContent("description", description);

		// The name must match the "description" placeholder of the template.
		this.addAttribute(new CslAttribute("description", description));
	}

}

package org.lannorio.io.exceptions;

import org.lannorio.csl.CslAttribute;
import org.lannorio.i18n.I18N;
import org.lannorio.interaction.notification.OasisIOException;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.value.Assertions;

/**
 * The exception that is thrown if an invalid user input is read.
 */
@I18N
public final class InvalidInputException extends OasisIOException {

	/**
	 * The serial version UID of this class.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The description of the invalid input.
	 */
	private final String description;
	
	/**
	 * The identification of the invalid input feature.
	 */
	private final String featureId;
	
	/**
	 * Initializes a new exception instance.
	 * 
	 * @param featureId
	 *            The identification of the invalid input feature.
	 * @param description
	 *            The description of the invalid user input.
	 * 
	 * @throws IllegalArgumentException
	 *             If <code>featureId</code> is <code>null</code>.
	 */
	public InvalidInputException(final String featureId, final String description) throws IllegalArgumentException {
		this(featureId, description, null);
	}

	/**
	 * Initializes a new exception instance.
	 * 
	 * @param featureId
	 *            The identification of the invalid input feature.
	 * @param description
	 *            The description of the invalid user input.
	 * @param cause
	 *            The throwable that caused this exception.
	 * 
	 * @throws IllegalArgumentException
	 *             If <code>featureId</code> is <code>null</code>.
	 */
	public InvalidInputException(final String featureId, final String description, final Throwable cause) throws IllegalArgumentException {
		// createText checks featureId while the superclass arguments are built. A null featureId
		// fails before any field or attribute exists.
		super(null, InvalidInputException.class, createText(featureId, description), cause);

		this.description = description;
		this.featureId = featureId;
		
		// The description may be null, and the attribute is added in that case too.
		this.addAttribute(new CslAttribute("description", description));
		this.addAttribute(new CslAttribute("featureId", featureId));
	}

	/**
	 * Creates the exception text.
	 * 
	 * @param featureId
	 *            The identification of the invalid input feature.
	 * @param description
	 *            The description of the invalid user input.
	 * 
	 * @return The exception text.
	 * 
	 * @throws IllegalArgumentException
	 *             If <code>featureId</code> is <code>null</code>.
	 */
	@SuppressWarningsReason(reasons = Reason.Checkstyle_MultipleStringsInNotificationTexts)
	private static String createText(final String featureId, final String description) throws IllegalArgumentException {
		StringBuilder result;

		// This is the first code run during construction, so the null check for featureId lives
		// here.
		Assertions.assertNotNull("featureId", featureId);

		result = new StringBuilder();
		
		result.append("The input '");
		result.append(featureId);
		result.append("' is not valid");
		
		// For featureId "age" and description "must be positive" the text is "The input 'age' is
		// not valid: must be positive". Without a description it is "The input 'age' is not
		// valid!".
		if (StringUtilities.hasContent(description)) {
			result.append(": ");
			result.append(description);
		} else {
			result.append('!');
		}
		
		return result.toString();
	}

	/**
	 * Returns the description of the invalid input.
	 * 
	 * @return The description of the invalid input.
	 */
	public String getDescription() {
		return this.description;
	}

	/**
	 * Returns the identification of the invalid input feature.
	 * 
	 * @return The identification of the invalid input feature.
	 */
	public String getFeatureId() {
		return this.featureId;
	}

}

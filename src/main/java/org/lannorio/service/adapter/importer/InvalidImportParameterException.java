package org.lannorio.service.adapter.importer;

import org.lannorio.csl.CslAttribute;
import org.lannorio.interaction.notification.OasisIOException;
import org.lannorio.string.StringUtilities;
import org.lannorio.value.Assertions;

/**
 * Is thrown if the starting of an import failed because a passed parameter is invalid.
 */
public final class InvalidImportParameterException extends OasisIOException
{
	/**
	 * Serialization version constant.
	 * @see java.io.Serializable
	 */
	private static final long serialVersionUID = 1;
	
	/**
	 * Name of the parameter which made the exception to be thrown.
	 */
	private final String parameterName;
	
	/**
	 * Value of the parameter which made the exception to be thrown.
	 * <remarks>Property value might be <c>null</c> (refer to constructors for details).</remarks>
	 */
	private final String parameterValue;
	
	/**
	 * Creates a new {@link InvalidImportParameterException} instance.
	 * @param parameterName Name of the parameter which made the exception to be thrown.
	 * - May not be <c>null</c> or without content.
	 * @throws IllegalArgumentException
	 * Thrown if <paramref name="parameterName"/> has no content.
	 */
	public InvalidImportParameterException(String parameterName)
		throws IllegalArgumentException
	{
		// A null value makes the message omit the value part.
		this(parameterName, null, null);
	}
	
	/**
	 * Creates a new {@link InvalidImportParameterException} instance.
	 * @param parameterName Name of the parameter which made the exception to be thrown.
	 * - May not be <c>null</c> or without content.
	 * @param parameterValue Value of the parameter which made the exception to be thrown as string.
	 * - May be <c>null</c>/blank if a meaningful conversion to string is not possible.
	 * @throws IllegalArgumentException
	 * Thrown if <paramref name="parameterName"/> has no content.
	 */
	public InvalidImportParameterException(String parameterName, String parameterValue)
		throws IllegalArgumentException
	{
		this(parameterName, parameterValue, null);
	}
	
	/**
	 * Creates a new {@link InvalidImportParameterException} instance.
	 * @param parameterName Name of the parameter which made the exception to be thrown.
	 * - May not be <c>null</c> or without content.
	 * @param cause A <see cref="Throwable"/> that caused this exception.
	 * - May be <c>null</c>.
	 * @throws IllegalArgumentException
	 * Thrown if <paramref name="parameterName"/> has no content.
	 */
	public InvalidImportParameterException(String parameterName, Throwable cause)
		throws IllegalArgumentException
	{
		this(parameterName, null, cause);
	}
	
	/**
	 * Creates a new {@link InvalidImportParameterException} instance.
	 * @param parameterName Name of the parameter which made the exception to be thrown.
	 * - May not be <c>null</c> or without content.
	 * @param parameterValue Value of the parameter which made the exception to be thrown as string.
	 * - May be <c>null</c>/blank if a meaningful conversion to string is not possible.
	 * @param cause A <see cref="Throwable"/> that caused this exception.
	 * - May be <c>null</c>.
	 * @throws IllegalArgumentException
	 * Thrown if <paramref name="parameterName"/> has no content.
	 */
	public InvalidImportParameterException(String parameterName, String parameterValue, Throwable cause)
		throws IllegalArgumentException
	{
		// createText is evaluated before the superclass constructor runs, so a name without
		// content throws IllegalArgumentException before the exception object exists.
		super(null, InvalidImportParameterException.class, createText(parameterName, parameterValue), cause);
		
		this.parameterName = parameterName;
		// The value is stored as given, so null stays null here.
		this.parameterValue = parameterValue;
		
		// Add attributes to the exception for reporting purposes
		this.addAttribute(new CslAttribute("parameterName", parameterName));
		// The parameterValue attribute is added even when the value is null.
		this.addAttribute(new CslAttribute("parameterValue", parameterValue));
	}
	
	/**
	 * Creates the final exception message from the individual components of the exception.
	 * @param parameterName Name of the parameter which made the exception to be thrown.
	 * - May not be <c>null</c> or without content.
	 * @param parameterValue Value of the parameter which made the exception to be thrown as string.
	 * @return Initial exception message.
	 * @throws IllegalArgumentException
	 * Thrown if <paramref name="parameterName"/> has no content.
	 */
	private static String createText(String parameterName, String parameterValue)
		throws IllegalArgumentException
	{
		// Validation happens here because this is the only code that runs before the super call.
		Assertions.assertHasContent("parameterName", parameterName);
		
		final StringBuilder result = new StringBuilder();
		
		result.append("Parameter '");
		result.append(parameterName);
		result.append("' has an invalid value");
		
		// The value is appended only when it has content. For example, name "limit" with value
		// "-1" gives "Parameter 'limit' has an invalid value '-1'!", and with null it gives
		// "Parameter 'limit' has an invalid value!".
		if (StringUtilities.hasContent(parameterValue))
			result.append(" '" + parameterValue + "'");
		// The message always ends with '!', whether or not a value was appended.
		result.append('!');
		
		return result.toString();
	}
	
	/**
	 * Gets the name of the parameter which made the exception to be thrown.
	 * @return The parameter name.
	 * - May not be <c>null</c>.
	 */
	public String getParameterName()
	{
		return parameterName;
	}
	
	/**
	 * Gets the value of the parameter which made the exception to be thrown.
	 * @return The parameter value.
	 * - May be <c>null</c> if a meaningful conversion to string was not possible.
	 */
	public String getParameterValue()
	{
		return parameterValue;
	}
	
}

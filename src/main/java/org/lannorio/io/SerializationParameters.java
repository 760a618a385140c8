package org.lannorio.io;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.value.Assertions;

/**
 * Modifiable parameters which are used during a serialization.
 */
public class SerializationParameters extends SerializerConfiguration
{
    /**
     * Creates an <see cref="SerializationParameters"/>-instance with {@link ISerializerSettings#DEFAULT_CHARSET} as charset.
     */
    @SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
    public SerializationParameters()
    {
        // Uses DEFAULT_CHARSET and true, which are the interface defaults, so the charset check
        // below still runs.
        this(DEFAULT_CHARSET, true);
    }

    /**
    * Creates an <see cref="SerializationParameters"/>-instance.
    * @param charset The identifier of the charset which should be used during the serialization.
    * @param omitDefaultValues Whether values which are unchanged (i.e. possess their default value) should be omitted during serialization.
    */
	public SerializationParameters(
		Charset charset,
		boolean omitDefaultValues)
    {
		// Null is rejected here and again in setCharset. As a result getCharset on this type never
		// returns null, even though the inherited field allows it.
		Assertions.assertNotNull(
			"charset",
			charset);
		
		this.charset = charset;
        this.omitDefaultValues = omitDefaultValues;
    }

    /**
    * Sets the identifier of the charset which should be used during the serialization.
    * @param value The <see cref="Charset"/>. Must not be NULL.
    */
    public final void setCharset(Charset value)
    {
		Assertions.assertNotNull(
			"value",
			value);
		
		this.charset = value;
    }

    /**
     * Sets whether values which are unchanged (i.e. possess their default value) should be omitted during serialization.
     */
    public final void setOmitDefaultValues(boolean value)
    {
        this.omitDefaultValues = value;
    }
}

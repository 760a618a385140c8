package org.lannorio.io.container;

import java.lang.reflect.InvocationTargetException;
import java.sql.Timestamp;

import javax.crypto.Cipher;

import org.lannorio.io.MediaType;
import org.lannorio.model.modelobject.IModelObject;
import org.lannorio.net.FormalPublicIdentifier;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.IntegerValidator;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * {@link IoContainerInfo} is part of the metadata of the IO-container and its versioning.
 * <p/>
 * It is not part of the data; its encoded form separates the properties by the delimiter '|'.
 * <p/>
 * The encoded properties of the {@link IoContainerInfo} are:
 * <ul>
 * <li>Application Information
 * <li>Model Version
 * <li>Data Type
 * <li>Base64 Encoding
 * <li>Encryption Algorithm
 * <li>Summary
 * </ul>
 *
 *
 *
 * @see IModelObject
 */
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class IoContainerInfo
	implements IModelObject
{
	public static final String
		VALUE_SEPARATOR = "|";

	public static final String
		PROPERTY_APP_ID = "appId",
		PROPERTY_BASE64_ENCODED = "base64Encoded",
		PROPERTY_DOCUMENT_TYPE = "documentType",
		PROPERTY_ENCRYPTION_ALGORITHM = "encryptionAlgorithm",
		PROPERTY_ENCRYPTION_CIPHER = "encryptionCipher",
		PROPERTY_MODEL_VERSION = "modelVersion",
		PROPERTY_SUMMARY = "summary",
		PROPERTY_CREATION_DATE = "creationDate";

	// SUPPRESS CHECKSTYLE declaration order
	/**
	 * long
	 * <p />
	 * A long for serialization.
	 *
	 * @see Serializable
	 */
	private static final long
		serialVersionUID = 1L;
	// UNSUPPRESS CHECKSTYLE declaration order

	/**
	 * {@link Cipher}
	 * <p />
	 * The cipher, which was used to decode/encrypt the data of the IO-container.
	 * <br />
	 * If encryption is off, it should be {@code null} to save computing.
	 * <p />
	 * <b>Note:</b> The cipher is not modeled as Value!
	 */
	private Cipher
		encryptionCipher;

	/**
	 * {@link FormalPublicIdentifier}
	 * <p />
	 * The application-properties of the IO-container.<br />
	 * In childes it is possible to add further information in {@link #summary}.
	 */
	@Value(nullable = false)
	private FormalPublicIdentifier
		appId;

	/**
	 * boolean
	 * <p />
	 * Used for the data and its {@link Base64Encoder Base64-encoding}.
	 */
	@Value(defaultValue = "false", editable = true, nullable = false)
	private boolean
	 base64Encoded;

	/**
	 * {@link Timestamp}
	 * <p />
	 * The creation date of the IO-container.
	 */
	@Value(editable = true)
	private Timestamp
		creationDate;

	/**
	 * {@link MediaType}
	 * <p />
	 * The data type of the IO-container.
	 */
	@Value(editable = true, nullable = false)
	private MediaType
		documentType;

	/**
	 * String
	 * <p />
	 * The {@link Cipher#getAlgorithm()} used for encryption.
	 */
	@StringValidator(regex = "^[A-Za-z0-9\\-]{3,}[/][A-Z0-9]{3,}[/][A-Za-z0-9]{9,}$")
	@Value(editable = true)
	private String
		encryptionAlgorithm;

	/**
	 * int
	 * <p />
	 * The version of the data model.
	 */
	@IntegerValidator(minValue = -1)
	@Value(defaultValue = "-1", nullable = false)
	private int
		modelVersion;

	/**
	 * String
	 * <p />
	 * Additional information attached to the IO-container in format-specific details. <br />
	 * This could be an array of links, information on aggregation depth of the stored data.
	 */
	@StringValidator(regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
	@Value(editable = true)
	private String
		summary;

	/**
	 * This method creates a new clone of the using instance.
	 *
	 * @return The cloned instance as {@link Cloneable#clone()}.
	 *
	 * @throws CloneNotSupportedException See {@link Cloneable#clone()}.
	 */
	@Override
	@SuppressWarningsReason(reasons =
		{
			Reason.Checkstyle_CloneableEntity,
			Reason.Checkstyle_CloneableEntity
		})
	public final Object clone()
		throws CloneNotSupportedException
	{
		// The copy is shallow: the clone shares the same Cipher, Timestamp and
		// FormalPublicIdentifier objects as the original.
		Object
			result;

		try {
			// The class is final, so this always creates an IoContainerInfo through its no-arg
			// constructor. Reflection failures surface as an unchecked FatalException, not as
			// CloneNotSupportedException.
			result = this.getClass().getDeclaredConstructor().newInstance();
		} catch (IllegalAccessException | IllegalArgumentException | InstantiationException | InvocationTargetException
			| NoSuchMethodException | SecurityException exception) {
			throw new FatalException(exception);
		}

		// completeClone copies all eight fields, so a new field must be added there too.
		this.completeClone(result);

		return result;
	}

	/**
	 * This method completes the cloning routine of the using class by transferring the data-fields of the using
	 * instance to the clone.
	 *
	 * @param clone The cloned instance as {@link Object}.
	 *
	 * @throws CloneNotSupportedException See {@link Cloneable#clone()}.
	 */
	protected void completeClone(Object clone)
		throws CloneNotSupportedException
	{
		((IoContainerInfo) clone).appId = this.appId;
		((IoContainerInfo) clone).base64Encoded = this.base64Encoded;
		((IoContainerInfo) clone).creationDate = this.creationDate;
		((IoContainerInfo) clone).documentType = this.documentType;
		((IoContainerInfo) clone).encryptionAlgorithm = this.encryptionAlgorithm;
		((IoContainerInfo) clone).encryptionCipher = this.encryptionCipher;
		((IoContainerInfo) clone).modelVersion = this.modelVersion;
		((IoContainerInfo) clone).summary = this.summary;
	}

	/**
	 * Calls the static {@link #encode(IoContainerInfo)} with the using instance.
	 *
	 * @return The string representation of the instance.
	 * @see #encode(IoContainerInfo)
	 */
	public String encode()
	{
		return IoContainerInfo.encode(this);
	}

	/**
	 * This method constructs the string representation of the given instance.<br />
	 * The properties are joined by {@link #VALUE_SEPARATOR}.
	 *
	 * @param value The entity to be encoded as string.
	 * @return The string representation of the provided instance, or an empty string for {@code null}.
	 * @see #encode()
	 */
	public static String encode(IoContainerInfo value)
	{
		String
			result;

		// A null info encodes as an empty string.
		if (value == null) {
			result = "";
		} else { // if (value != null)
			StringBuilder
				encodedValue = new StringBuilder();

			// The field order is appId, modelVersion, documentType, base64Encoded,
			// encryptionAlgorithm, summary; creationDate and encryptionCipher are not encoded. A
			// null documentType gives an empty field, but a null algorithm or summary is appended
			// as the text "null". For example, version 3, ApplicationJson, Base64 on and no
			// algorithm or summary give "<appId>|3|application/json|true|null|null".
			encodedValue.append(FormalPublicIdentifier.encode(value.appId))
						.append(VALUE_SEPARATOR)
						.append(value.modelVersion)
						.append(VALUE_SEPARATOR)
						.append((value.documentType == null) ? "" : value.getDocumentType().getMediaType())
						.append(VALUE_SEPARATOR)
						.append(value.base64Encoded)
						.append(VALUE_SEPARATOR)
						.append(value.encryptionAlgorithm)
						.append(VALUE_SEPARATOR)
						.append(value.summary);

			result = encodedValue.toString();
		}

		return result;
	}

	/**
	 * Retrieves the value of the {@link #base64Encoded} property.
	 *
	 * @return Whether the using instance is base64 encoded.
	 */
	public boolean isBase64Encoded()
	{
		// deserialize uses this flag to decide whether the data behind the info is Base64-decoded.
		return this.base64Encoded;
	}

	/**
	 * Retrieves the value of the {@link #appId} property.
	 *
	 * @return The id of the application, to which this container belongs to.
	 */
	public FormalPublicIdentifier getAppId()
	{
		return this.appId;
	}

	/**
	 * Retrieves the value of the {@link #creationDate} property.
	 *
	 * @return The creation timestamp of the IO-container.
	 */
	public Timestamp getCreationDate()
	{
		return this.creationDate;
	}

	/**
	 * Retrieves the value of the {@link #documentType} property.
	 *
	 * @return The MediaType of the data to expect.
	 */
	public MediaType getDocumentType()
	{
		return this.documentType;
	}

	/**
	 * Retrieves the value of the {@link #encryptionAlgorithm} property.
	 *
	 * @return The encryption algorithm being in use.
	 */
	public String getEncryptionAlgorithm()
	{
		return this.encryptionAlgorithm;
	}

	/**
	 * Retrieves the value of the {@link #encryptionCipher} property.
	 *
	 * @return The pre-configured cipher for decryption.
	 */
	public Cipher getEncryptionCipher()
	{
		// The cipher is only held in memory and is never part of the encoded form.
		return this.encryptionCipher;
	}

	/**
	 * Retrieves the value of the {@link #modelVersion} property.
	 *
	 * @return When releasing the container, which version of the model was in use.
	 */
	public int getModelVersion()
	{
		return this.modelVersion;
	}

	/**
	 * Retrieves the value of the {@link #summary} property.
	 *
	 * @return The summary description of the container.
	 */
	public String getSummary()
	{
		return this.summary;
	}

	/**
	 * Sets the value of the {@link #appId} property.
	 *
	 * @param value The id of the application, to which this container belongs to.
	 */
	public void setAppId(FormalPublicIdentifier value)
	{
		// This setter does not check the non-null rule declared on appId.
		this.appId = value;
	}

	/**
	 * Sets the value of the {@link #base64Encoded} property.
	 *
	 * @param value Whether the using instance is base64 encoded.
	 */
	public void setBase64Encoded(boolean value)
	{
		this.base64Encoded = value;
	}

	/**
	 * Sets the value of the {@link #creationDate} property.
	 *
	 * @param value The corresponding data's creation date as a Timestamp.
	 */
	public void setCreationDate(Timestamp value)
	{
		this.creationDate = value;
	}

	/**
	 * Sets the value of the {@link #documentType} property.
	 *
	 * @param value The MediaType of the data to expect.
	 */
	public void setDocumentType(MediaType value)
	{
		this.documentType = value;
	}

	/**
	 * Sets the value of the {@link #encryptionAlgorithm} property.
	 *
	 * @param value The encryption algorithm being in use.
	 */
	public void setEncryptionAlgorithm(String value)
	{
		// No check against the field's regex pattern is made here. For example,
		// "AES/CBC/PKCS5Padding" matches it, with at least 3, 3 and 9 characters per part.
		this.encryptionAlgorithm = value;
	}

	/**
	 * Sets the value of the {@link #encryptionCipher} property.
	 *
	 * @param value The cipher for decryption of the stream content.
	 */
	public void setEncryptionCipher(Cipher value)
	{
		// Nothing here ties the cipher to encryptionAlgorithm, so callers keep the two consistent.
		this.encryptionCipher = value;
	}

	/**
	 * Sets the value of the {@link #modelVersion} property.
	 *
	 * @param value The IO-container version of the model.
	 */
	public void setModelVersion(int value)
	{
		// The field's minimum of -1 is not enforced by this setter.
		this.modelVersion = value;
	}

	/**
	 * Sets the value of the {@link #summary} property.
	 *
	 * @param value Further description of the container.
	 */
	public void setSummary(String value)
	{
		this.summary = value;
	}
}

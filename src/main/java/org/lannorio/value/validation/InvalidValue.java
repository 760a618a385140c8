package org.lannorio.value.validation;

import java.io.Serializable;
import java.util.UUID;

import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.IErrorProvider;
import org.lannorio.system.type.IUnmodifiable;
import org.lannorio.system.type.definition.attribute.value.Value;

/**
 * The instances of this type encapsulate a value which is marked as invalid,
 * because it could not have the expected value to match an internal system
 * specific situation or the real world.
 * 
 * 
 */
public final class InvalidValue
	extends AbstractUuidIdentifiedEntity
	implements Comparable<InvalidValue>, IErrorProvider, IUnmodifiable {

	//
	// CONSTANTS ===========================================================//
	//================================================================//
	/**
	 * The default serial version UID for Serialization
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The name of the property
	 * 
	 * @see #getAttribute()
	 */
	public static final String PROPERTY_ATTRIBUTE = "attribute";

	/**
	 * The name of the property
	 * 
	 * @see #getError()
	 */
	public static final String PROPERTY_ERROR = "error";

	/**
	 * The name of the property
	 * 
	 * @see #getPath()
	 */
	public static final String PROPERTY_PATH = "path";

	/**
	 * The name of the property
	 * 
	 * @see #getSource()
	 */
	public static final String PROPERTY_SOURCE = "source";

	//======================================================================//
	// PROPERTIES ==========================================================//
	//=====================================================================//

	/**
	 * The name of the attribute which is invalid
	 * 
	 */
	@Value
	private String attribute;

	/**
	 * The reason for the entry marked as invalid
	 * 
	 */
	@Value(nullable = false)
	private Throwable error;

	/**
	 * A path to the location of where the invalid value happened
	 * 
	 */
	@Value
	private String path;

	/**
	 * The source of the invalid attribute
	 * 
	 */
	@Value
	private Serializable source;

	//======================================================================//
	// CONSTRUCTORS ========================================================//
	//=====================================================================//
	/**
	 * Create a new uninitialized invalid entry
	 */
	public InvalidValue()
	{
	}

	/**
	 * Create a new invalid entry for the specified attribute name without any
	 * source object.
	 * 
	 * @param attribute
	 * 		The name of the invalid attribute
	 * @param error
	 * 		The reason or the error of the current invalidation
	 * 
	 * @throws IllegalArgumentException
	 * 		attribute is <code>null</code><br>
	 * 		error is <code>null</code>
	 * 
	 * @see #InvalidValue(Serializable, String, String, Throwable)
	 */
	public InvalidValue(String attribute, Throwable error)
	{
		// Path and source stay null.
		this(null, null, attribute, error);
	}

	/**
	 * Create a new invalid entry for the specified attribute name and it's
	 * invalid source.
	 * 
	 * @param source
	 * @param attribute
	 * 		The name of the invalid attribute
	 * @param error
	 * 		The reason or the error of the current invalidation
	 * 
	 * @throws IllegalArgumentException
	 * 		attribute is <code>null</code><br>
	 * 		error is <code>null</code>
	 * 
	 * @see #InvalidValue(Serializable, String, String, Throwable)
	 */
	public InvalidValue(Serializable source, String attribute, Throwable error)
	{
		// Path stays null.
		this(source, null, attribute, error);
	}

	/**
	 * 
	 * @param source
	 * @param path
	 * @param attribute
	 * 		The name of the invalid attribute
	 * @param error
	 * 		The reason or the error of the current invalidation
	 * 
	 * @throws IllegalArgumentException
	 * 		attribute is <code>null</code><br>
	 * 		error is <code>null</code>
	 */
	public InvalidValue(Serializable source, String path, String attribute,
			Throwable error)
	{
		super();

		// Check if the mandatory attribute name is set
		// Allow missing path
		if (!StringUtilities.hasContent(attribute) || error == null){

			// The attribute is checked first, so when both attribute and error are missing the
			// exception names "attribute". An empty attribute name counts as missing.
			if (!StringUtilities.hasContent(attribute)){
				throw new IllegalArgumentException("attribute",
						new NullPointerException());
			}
			// Reached only when the attribute has content and the error is null.
			throw new IllegalArgumentException("error", new NullPointerException());
		}

		// Generate new instance id
		this.id = UUID.randomUUID();

		//Set initial values
		this.attribute = attribute;
		// The error is non-null here; path and source may be null.
		this.error = error;
		// Path and source are stored without checks.
		this.path = path;
		this.source = source;
	}

	//======================================================================//
	// OVERRIDDEN METHODS ==================================================//
	//=====================================================================//

	/**
	 * 
	 * {@inheritDoc}
	 * @see org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity
	 * #completeClone(java.lang.Object)
	 */
	@Override
	protected void completeClone(Object clone)
			throws CloneNotSupportedException
	{
		// The base class is completed first, then the fields are copied by reference. The clone
		// shares the error and source objects with this instance.
		super.completeClone(clone);

		((InvalidValue) clone).attribute = attribute;
		((InvalidValue) clone).error = error;
		((InvalidValue) clone).path = path;
		((InvalidValue) clone).source = source;
	}

	/**
	 * 
	 * {@inheritDoc}
	 * 
	 * @param object
	 * @return
	 * 
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */
	@Override
	public int compareTo(InvalidValue object)
	{
		// Identity equality
		if (this == object){
			// Same instance.
			return 0;
		}
		// Identity not equal
		else if (object == null){
			// A null argument makes this instance sort before it.
			return -1;
		}

		// The order follows the text of toString, which is the error message. Two different
		// entries with the same message therefore compare as 0.
		return toString()
				.compareTo(object.toString());
	}

	//======================================================================//
	// METHODS =============================================================//
	//=====================================================================//
	/**
	 * Does the current invalid information have an attribute name
	 * 
	 * @return <code>true</code> - The invalidation had a specified attribute
	 * name <br>
	 *          <code>false</code> - Missing specified attribute name
	 */
	public boolean hasAttribute()
	{
		// An empty string counts as no attribute.
		return StringUtilities.hasContent(this.attribute);
	}

	/**
	 * 
	 * {@inheritDoc}
	 * @see org.lannorio.system.IErrorProvider#hasError()
	 */
	@Override
	public boolean hasError()
	{
		// Always true, because an invalid value stands for an error. The constructors with
		// arguments reject a null error.
		return true;
	}

	/**
	 * Does the current invalid information have a path
	 * 
	 * @return <code>true</code> - The invalidation had a specified path <br>
	 *          <code>false</code> - Missing specified path
	 */
	public boolean hasPath()
	{
		// An empty string counts as no path.
		return StringUtilities.hasContent(this.path);
	}

	//======================================================================//
	// OVERRIDDEN METHODS ==================================================//
	//=====================================================================//
	/**
	 * 
	 * {@inheritDoc}
	 * @return
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString()
	{
		// The error message, or the error itself when it has no message, is both the text form
		// and the ordering key used by compareTo.
		String message = this.error.getMessage();
		return message != null ? message : this.error.toString();
	}

	//======================================================================//
	// GETTERS =============================================================//
	//=====================================================================//

	/**
	 * Returns the name of the attribute which is invalided
	 * 
	 * @return The name of the attribute which is invalided
	 */
	public String getAttribute()
	{
		return attribute;
	}

	/**
	 * Returns the cause of the invalidation of this instance
	 * 
	 * @return The the cause of the invalidation of this instance
	 */
	@Override
	public Throwable getError()
	{
		return error;
	}

	/**
	 * Returns the path to the location of the current invalid object
	 * 
	 * @return The path to the location of the current invalid object
	 */
	public String getPath()
	{
		return path;
	}

	/**
	 * Returns the source or the origin of the current invalid object
	 * 
	 * @return The source or the origin of the current invalid object
	 */
	public Serializable getSource()
	{
		return source;
	}

}

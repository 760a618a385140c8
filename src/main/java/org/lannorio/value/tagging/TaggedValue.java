package org.lannorio.value.tagging;

import java.io.Serializable;

import org.lannorio.value.IValueProvider;

/**
 * <code>TaggedValue</code> could be used to encapsulate and supply tagged data
 * as objects.
 * 
 * 
 * @param <V>
 * 	The type of the encapsulated tagged value
 */
public final class TaggedValue<V>
	implements	IValueProvider<V>,
				Serializable
{

	//
	// SINGLE =============================================================//
	//===============================================================//
	/**
	 * The default serial version UID for Serialization
	 */
	private static final long serialVersionUID
		= 1L;

	/**
	 * The name of the (getter) property providing access to the internal tag of
	 * the current <code>TaggedValue</code> instance
	 */
	public static final String PROPERTY_TAG
		= "tag";

	/**
	 * The name of the (getter) property providing access to the internal value of
	 * the current <code>TaggedValue</code> instance
	 */
	public static final String PROPERTY_VALUE
		= "value";

	//======================================================================//
	// PROPERTIES ==========================================================//
	//=====================================================================//

	/**
	 * The tag describing the encapsulated value
	 */
	private IDataTag tag;
	/**
	 * The encapsulated tagged value
	 */
	private V value;

	//======================================================================//
	// CONSTRUCTORS ========================================================//
	//=====================================================================//

	/**
	 * Creates a tagged value instance.
	 * 
	 * @param value
	 * @param tag
	 * 
	 * @throws IllegalArgumentException
	 * 		<code>tag</code> is <code>null</code>
	 */
	public TaggedValue(
						V value,
						IDataTag tag)
	{
		super();
		// The tag is mandatory; the value may be null.
		if(tag == null){
			// The message names the argument, and a NullPointerException is the cause.
			throw new IllegalArgumentException("tag", new NullPointerException());
		}
		// Tag and value are assigned only here; the class offers no setters.
		this.tag
			= tag;
		this.value
			= value;
	}

	//======================================================================//
	// METHODS =============================================================//
	//=====================================================================//

	/**
	 * @return The tag of the encapsulated value
	 */
	public IDataTag getTag()
	{
		// Never null, because the constructor rejects a null tag.
		return this.tag;
	}

	/**
	 * 
	 * {@inheritDoc}
	 * 
	 * @return
	 * 
	 * @see org.lannorio.value.IValueProvider#getValue()
	 */
	@Override
	public V getValue()
	{
		// May be null; the value is returned as stored.
		return this.value;
	}
}

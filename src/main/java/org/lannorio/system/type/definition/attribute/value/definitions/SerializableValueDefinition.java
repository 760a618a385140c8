package org.lannorio.system.type.definition.attribute.value.definitions;

import java.io.Serializable;
import java.lang.reflect.Field;

import org.lannorio.system.InstantiationNotPossibleException;
import org.lannorio.system.type.TypeUtilities;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.system.type.definition.attribute.value.AbstractValueDefinition;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.converter.decoder.SerializableDecoder;
import org.lannorio.value.converter.encoder.SerializableEncoder;

/**
 * {@link IValueDefinition} for {@value Serializable} values.
 *
 * @param <T> the {@link Class} of the source object to work on.
 */
public final class SerializableValueDefinition<T, V extends Serializable> extends
		AbstractValueDefinition<T, V> {

	/** The serialisation version id. */
	private static final long serialVersionUID = 1L;

	/**
	 * Default constructor taking a field the definition is for.
	 *
	 * @param typeDefiniton the {@link TypeDefinition} the attribute belongs to.
	 * @param attribute the {@link Field} representing this definition.
	 * @throws IllegalArgumentException if the specified accessible object is not an instance of {@link Field}.
	 * @throws InstantiationNotPossibleException if the post construction call-back method threw a runtime exception.
	 */
	@SuppressWarnings("unchecked")
	public SerializableValueDefinition ( final TypeDefinition<T> typeDefiniton, final Field attribute )
			throws IllegalArgumentException, InstantiationNotPossibleException {
		// The type passed to the base class is Serializable itself, not the field's concrete type.
		// The unchecked cast lets it stand in for V.
		super( typeDefiniton, attribute, (Class<V>) Serializable.class, false );
	}

	/**
	 * @see org.lannorio.system.type.definition.attribute.value.AbstractValueDefinition#compareExistingValues(java.lang.Object,
	 *      java.lang.Object)
	 */
	@Override
	protected int compareExistingValues ( final V value1, final V value2 ) {
		return ValueUtilities.compare( value1, value2 );
	}

	/**
	 * @see org.lannorio.system.type.definition.attribute.value.AbstractValueDefinition#createCloneExpress(java.lang.Object)
	 */
	@Override
	protected V createCloneExpress ( final V value ) throws CloneNotSupportedException {
		// Copying may throw CloneNotSupportedException, which is passed on to the caller.
		return TypeUtilities.createClone( value );
	}

	/**
	 * @see org.lannorio.system.type.definition.attribute.value.AbstractValueDefinition#initInstance()
	 */
	@Override
	protected void initInstance () throws InstantiationNotPossibleException {
		// Unlike the shared instances in the other definitions, a new decoder and encoder are
		// built for each field from its declared type.
		decoder = new SerializableDecoder<>( (Class<V>) attribute.getType() );
		encoder = new SerializableEncoder<>( (Class<V>) attribute.getType() );
		// The base initialisation runs only after both are set.
		super.initInstance();
	}

	/**
	 * @see org.lannorio.system.type.definition.attribute.value.AbstractValueDefinition#isTypeValid(java.lang.Object)
	 */
	@Override
	public boolean isTypeValid ( final Object value ) {
		final boolean result;
		// Null is always accepted. Any other value is accepted when its runtime class is
		// assignable to getType(), so subclasses also pass.
		if ( value == null ) {
			result = true;
		} else {
			result = getType().isAssignableFrom( value.getClass() );
		}
		return result;
	}

}

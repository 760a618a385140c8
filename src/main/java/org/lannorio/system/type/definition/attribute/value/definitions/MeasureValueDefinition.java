package org.lannorio.system.type.definition.attribute.value.definitions;

import java.lang.reflect.Field;

import org.lannorio.structure.Measure;
import org.lannorio.structure.StructureUtilities;
import org.lannorio.structure.converter.decoder.MeasureDecoder;
import org.lannorio.structure.converter.encoder.MeasureEncoder;
import org.lannorio.system.InstantiationNotPossibleException;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.system.type.definition.attribute.value.AbstractValueDefinition;

/**
 * The definition for the Measure values.
 *
 * @see ValueDefinition
 *
 * @param <T> the {@link Class} definition of the source object to work on.
 */
public final class MeasureValueDefinition<T> extends AbstractValueDefinition<T, Measure> {

	/**
	 * The UID.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Default constructor.
	 *
	 * @param typeDefiniton the {@link TypeDefinition} the attribute belongs to.
	 * @param attribute the {@link Field} the {@link MeasureValueDefinition} represents.
	 * @throws IllegalArgumentException if the specified {@link AccessibleObject} is not a <i>Field</i>.
	 * @throws InstantiationNotPossibleException if the post construction call-back method threw a runtime exception.
	 */
	public MeasureValueDefinition ( final TypeDefinition<T> typeDefiniton, final Field attribute ) throws
			IllegalArgumentException, InstantiationNotPossibleException {
		super( typeDefiniton, attribute, Measure.class, false );
	}

	/**
	 * @see org.lannorio.system.type.definition.attribute.value.AbstractValueDefinition#compareExistingValues(java.lang.Object,
	 *      java.lang.Object)
	 */
	@Override
	protected int compareExistingValues ( final Measure value1, final Measure value2 ) {
		// The ordering is delegated to StructureUtilities. Both arguments are non-null here.
		return StructureUtilities.compare( value1, value2 );
	}

	/**
	 * @see org.lannorio.system.type.definition.attribute.value.AbstractValueDefinition#createCloneExpress(java.lang.Object)
	 */
	@Override
	protected Measure createCloneExpress ( final Measure value ) {
		// A null value yields null instead of a new Measure.
		if ( value == null ) {
			return null;
		}

		// Create a new instance based on the values inside the object being copied!
		return new Measure( value.getValue(), value.getUnit() );
	}

	/**
	 * Initialises the {@link ValueDefinition} instance, checks the attribute type and constraints passed to this
	 * definition.
	 *
	 * @see org.lannorio.system.type.definition.attribute.AbstractAttributeDefinition#postInit()
	 */
	@Override
	protected void initInstance () throws InstantiationNotPossibleException {
		// Decoder and encoder
		decoder = MeasureDecoder.INSTANCE;
		// No annotation is read for Measure, so the shared decoder and encoder are always used.
		encoder = MeasureEncoder.INSTANCE;

		// The base initialisation runs only after the decoder and encoder are set.
		super.initInstance();
	}

}

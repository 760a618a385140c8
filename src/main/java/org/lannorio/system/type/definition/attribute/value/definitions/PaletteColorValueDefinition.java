package org.lannorio.system.type.definition.attribute.value.definitions;

import java.lang.reflect.Field;

import org.lannorio.color.ColorUtilities;
import org.lannorio.color.PaletteColor;
import org.lannorio.color.converter.decoder.PaletteColorDecoder;
import org.lannorio.color.converter.encoder.PaletteColorEncoder;
import org.lannorio.system.InstantiationNotPossibleException;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.system.type.definition.attribute.value.AbstractValueDefinition;
import org.lannorio.system.type.definition.attribute.value.IColorValueDefinition;
import org.lannorio.system.type.definition.attribute.value.annotations.PaletteColorValidator;

/**
 * {@link IColorValueDefinition} for {@link PaletteColor} values.
 *
 * @param <T> the type of the source object.
 */
public final class PaletteColorValueDefinition<T> extends AbstractValueDefinition<T, PaletteColor> implements
		IColorValueDefinition<T, PaletteColor> {

	/** The serialisation version id. */
	private static final long serialVersionUID = 1L;

	/** If alpha color is allowed. */
	private boolean alphaColor;

	/**
	 * Default constructor taking a field the definition is for.
	 *
	 * @param typeDefiniton the {@link TypeDefinition} the attribute belongs to.
	 * @param attribute the {@link Field} representing this definition.
	 * @throws IllegalArgumentException if the specified accessible object is not an instance of {@link Field}, neither of
	 *           {@link Method}.
	 * @throws InstantiationNotPossibleException if the post construction call-back method threw a runtime exception.
	 */
	public PaletteColorValueDefinition ( final TypeDefinition<T> typeDefiniton, final Field attribute )
			throws IllegalArgumentException, InstantiationNotPossibleException {
		super( typeDefiniton, attribute, PaletteColor.class, false );
	}

	/**
	 * Compares both designated {@link PaletteColor} objects.
	 *
	 * @param value1 the first value to compare against.
	 * @param value2 the second value to compare against.
	 * @return a negative number, if {@code value1} is smaller than {@code value2}, {@code 0} if both are equal or a
	 *         positive number, if {@code value1} is greater than {@code value2}.
	 */
	@Override
	protected int compareExistingValues ( final PaletteColor value1, final PaletteColor value2 ) {
		// The ordering is delegated to ColorUtilities. Both arguments are non-null here.
		return ColorUtilities.compare( value1, value2 );
	}

	/**
	 * Creates and returns a copy of the specified {@link PaletteColor} object.
	 *
	 * @param value the {@link PaletteColor} value to clone.
	 * @return the copy of the {@link PaletteColor} object.
	 */
	@Override
	protected PaletteColor createCloneExpress ( final PaletteColor value ) {
		// The copy is made by ColorUtilities.
		return ColorUtilities.createClone( value );
	}

	/**
	 * @see org.lannorio.system.type.definition.attribute.value.AbstractValueDefinition#initAttributes()
	 */
	@Override
	protected void initAttributes () {
		super.initAttributes();
		// Alpha stays disallowed unless the field's annotation enables it in initInstance.
		alphaColor = false;
	}

	/**
	 * @see org.lannorio.system.type.definition.attribute.value.AbstractValueDefinition#initInstance()
	 */
	@Override
	protected void initInstance () throws InstantiationNotPossibleException {
		// Only the alphaColor flag is read from the annotation. Without the annotation, the value
		// from initAttributes is kept.
		final PaletteColorValidator annotation = attribute.getAnnotation( PaletteColorValidator.class );
		if ( annotation != null ) {
			alphaColor = annotation.alphaColor();
		}

		// Set the two important values!
		decoder = PaletteColorDecoder.INSTANCE;
		encoder = PaletteColorEncoder.INSTANCE;

		// The base initialisation runs last, once the decoder, encoder and alpha flag are set.
		super.initInstance();
	}

	/**
	 * @see org.lannorio.system.type.definition.attribute.value.IColorValueDefinition#isAlphaColor()
	 */
	@Override
	public boolean isAlphaColor () {
		return alphaColor;
	}

}

package org.lannorio.system.type.definition.attribute.value.definitions;

import java.lang.reflect.Field;

import org.lannorio.font.FontUtilities;
import org.lannorio.font.PaletteFont;
import org.lannorio.font.converter.decoder.PaletteFontDecoder;
import org.lannorio.font.converter.encoder.PaletteFontEncoder;
import org.lannorio.system.InstantiationNotPossibleException;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.system.type.definition.attribute.value.AbstractValueDefinition;
import org.lannorio.system.type.definition.attribute.value.IFontValueDefinition;
import org.lannorio.system.type.definition.attribute.value.annotations.PaletteFontValidator;

/**
 * {@link IFontValueDefinition} for {@link PaletteFont} values.
 *
 * @param <T> the type of the source object.
 */
public final class PaletteFontValueDefinition<T> extends AbstractValueDefinition<T, PaletteFont> implements
		IFontValueDefinition<T, PaletteFont> {

	/** The serialisation version id. */
	private static final long serialVersionUID = 1L;

	/** If binding can be only based on the family name. */
	private boolean onlyFamilyNameBinding;

	/**
	 * Default constructor taking a field the definition is for.
	 *
	 * @param typeDefiniton the {@link TypeDefinition} the attribute belongs to.
	 * @param attribute the {@link Field} representing this definition.
	 * @throws IllegalArgumentException if the specified accessible object is not an instance of {@link Field}, neither of
	 *           {@link Method}.
	 * @throws InstantiationNotPossibleException if the post construction call-back method threw a runtime exception.
	 */
	public PaletteFontValueDefinition ( final TypeDefinition<T> typeDefiniton, final Field attribute ) throws
			IllegalArgumentException, InstantiationNotPossibleException {
		super( typeDefiniton, attribute, PaletteFont.class, false );
	}

	/**
	 * @see org.lannorio.system.type.definition.attribute.value.AbstractValueDefinition#compareExistingValues(java.lang.Object,
	 *      java.lang.Object)
	 */
	@Override
	protected int compareExistingValues ( final PaletteFont value1, final PaletteFont value2 ) {
		// The ordering is delegated to FontUtilities. Both arguments are non-null here.
		return FontUtilities.compare( value1, value2 );
	}

	/**
	 * @see org.lannorio.system.type.definition.attribute.value.AbstractValueDefinition#createCloneExpress(java.lang.Object)
	 */
	@Override
	protected PaletteFont createCloneExpress ( final PaletteFont value ) {
		// The copy is made by FontUtilities.
		return FontUtilities.createClone( value );
	}

	/**
	 * @see org.lannorio.system.type.definition.attribute.value.AbstractValueDefinition#initAttributes()
	 */
	@Override
	protected void initAttributes () {
		super.initAttributes();
		// Binding is not limited to the family name unless the field's annotation says so.
		onlyFamilyNameBinding = false;
	}

	/**
	 * @see org.lannorio.system.type.definition.attribute.value.AbstractValueDefinition#initInstance()
	 */
	@Override
	protected void initInstance () throws InstantiationNotPossibleException {
		// The annotation may be absent, in which case the flag keeps the value set in
		// initAttributes.
		final PaletteFontValidator annotation = attribute.getAnnotation( PaletteFontValidator.class );

		// Set the two important values!
		decoder = PaletteFontDecoder.INSTANCE;
		// The shared decoder and encoder are used whether or not the annotation is present.
		encoder = PaletteFontEncoder.INSTANCE;

		// Check if only family name binding is allowed
		if ( annotation != null ) {
			onlyFamilyNameBinding = annotation.onlyFamilyNameBinding();
		}

		// The base initialisation runs last, once the decoder, encoder and flag are set.
		super.initInstance();
	}

	/**
	 * @see org.lannorio.system.type.definition.attribute.value.IFontValueDefinition#isOnlyFamilyNameBinding()
	 */
	@Override
	public boolean isOnlyFamilyNameBinding () {
		return onlyFamilyNameBinding;
	}

}

package org.lannorio.system.type.definition.attribute.value.definitions;

import java.awt.Font;
import java.lang.reflect.Field;
import java.util.List;

import org.lannorio.font.FontUtilities;
import org.lannorio.font.converter.decoder.FontDecoder;
import org.lannorio.font.converter.encoder.FontEncoder;
import org.lannorio.system.InstantiationNotPossibleException;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.system.type.definition.attribute.validator.IAttributeValidator;
import org.lannorio.system.type.definition.attribute.value.AbstractValueDefinition;
import org.lannorio.system.type.definition.attribute.value.IFontValueDefinition;
import org.lannorio.system.type.definition.attribute.value.validators.FontValidator;

/**
 * An attribute definition for attributes of the Font type, which are annotated
 * by a {@link org.lannorio.system.type.definition.attribute.value.annotations.FontValidator
 * FontValidator}.
 */
public final class FontValueDefinition<T> extends AbstractValueDefinition<T, Font> implements IFontValueDefinition<T, Font>
{
    private static final long serialVersionUID = 1L;

    /**
     * See {@link org.lannorio.system.type.definition.attribute.value.annotations.FontValidator#onlyFamilyNameBinding()}.
     */
    private boolean onlyFamilyNameBinding;

    /**
     * Creates the font value definition.
     * @param typeDefinition
     * The parent type definition.
     * @param attribute
     * The attribute within the Java class representing the attribute in the Asset.
     * @throws IllegalArgumentException
     * Thrown if the attribute type is incompatible.
     * @throws InstantiationNotPossibleException
     * Thrown if the attribute could not be initialized.
     */
    public FontValueDefinition(TypeDefinition<T> typeDefinition, Field attribute) throws IllegalArgumentException, InstantiationNotPossibleException
    {
        super(typeDefinition, attribute, Font.class, false);
    }

    /**
     * Compares two existing values.
     * @param oldValue
     * The old value as previously set within the attribute.
     * @param newValue
     * The new value to set within the attribute.
     * @return
     * A negative number if oldValue compares less than newValue, 0 if the two values
     * are equal, or a positive number if oldValue compares greater than newValue.
     */
    @Override
    protected int compareExistingValues(Font oldValue, Font newValue)
    {
        // Ordering of two fonts is defined entirely by FontUtilities.compare.
        return FontUtilities.compare(oldValue, newValue);
    }

    /**
     * Directly returns the value to clone, as fonts are immutable.
     * @param valueToClone
     * The previous value of the attribute, which is to be cloned.
     * @return
     * valueToClone.
     */
    @Override
    protected Font createCloneExpress(Font valueToClone)
    {
        // The same instance is handed out, so the stored value and the returned clone are one
        // object and no copy of a font is ever made here.
        return valueToClone;
    }

    /**
     * Resets the properties within this attribute instance to their default values.
     */
    @Override
    protected void initAttributes()
    {
        super.initAttributes();
        // The flag is reset here because initInstance overwrites it only when a FontValidator
        // annotation is present, so an unannotated field keeps false.
        this.onlyFamilyNameBinding = false;
    }

    /**
     * Initializes the default validators for this attribute.
     * @param defaultValidators
     * The list of default validators to add to for this attribute.
     */
    @Override
    protected void initDefaultValidators(List<IAttributeValidator<T>> defaultValidators)
    {
        super.initDefaultValidators(defaultValidators);
        // Appended after the validators the base class adds.
        defaultValidators.add(new FontValidator());
    }

    /**
     * Initializes this attribute instance.
     * @throws InstantiationNotPossibleException
     * Thrown if the attribute could not be initialized.
     */
    @Override
    protected void initInstance() throws InstantiationNotPossibleException
    {
        final org.lannorio.system.type.definition.attribute.value.annotations.FontValidator validator = this.attribute.getAnnotation(org.lannorio.system.type.definition.attribute.value.annotations.FontValidator.class);
        // The font converters are shared singletons that do not depend on the annotation, so they
        // are assigned unconditionally.
        this.decoder = FontDecoder.INSTANCE;
        this.encoder = FontEncoder.INSTANCE;
        if (validator != null) this.onlyFamilyNameBinding = validator.onlyFamilyNameBinding();
        // This is called after the converters and the annotated flag are set.
        super.initInstance();
    }

    /**
     * Returns the onlyFamilyNameBinding from the {@literal @}{@link org.lannorio.system.type.definition.attribute.value.annotations.FontValidator FontValidator}
     * attribute annotation.
     */
    @Override
    public boolean isOnlyFamilyNameBinding()
    {
        return this.onlyFamilyNameBinding;
    }
}

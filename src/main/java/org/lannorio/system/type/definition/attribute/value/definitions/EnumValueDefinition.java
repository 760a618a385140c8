package org.lannorio.system.type.definition.attribute.value.definitions;

import java.lang.reflect.Field;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.system.InstantiationNotPossibleException;
import org.lannorio.system.type.TypeUtilities;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.system.type.definition.attribute.value.AbstractValueDefinition;
import org.lannorio.value.converter.decoder.EnumDecoder;
import org.lannorio.value.converter.encoder.EnumEncoder;

/**
 * An attribute definition for enumerator attributes.
 */
public final class EnumValueDefinition<T, V extends Enum<V>> extends AbstractValueDefinition<T, V>
{
    private static final long serialVersionUID = 1L;

    /**
     * Creates the enum value definition. The value will not be cloned
     * upon set or get as we can rely upon the static enum instances.
     * @param typeDefinition
     * The parent type definition.
     * @param attribute
     * The attribute within the Java class representing the attribute in the Asset.
     * @throws IllegalArgumentException
     * Thrown if the attribute type is incompatible.
     * @throws InstantiationNotPossibleException
     * Thrown if the attribute could not be initialized.
     */
    public EnumValueDefinition(TypeDefinition<T> typeDefinition, Field attribute) throws IllegalArgumentException, InstantiationNotPossibleException
    {
        // Enum.class is passed instead of the concrete enum class. The concrete class is taken
        // from the field's declared type in initInstance.
        super(typeDefinition, attribute, Enum.class, false);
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
    protected int compareExistingValues(V oldValue, V newValue)
    {
        // Enum.compareTo orders constants by declaration position, not by name. Both values must
        // be non-null.
        return oldValue.compareTo(newValue);
    }

    /**
     * Directly returns the value to clone. The value does not need to be cloned as the
     * enumerator constants are shared instances.
     * @param valueToClone
     * The previous value of the attribute, which is to be cloned.
     * @return
     * valueToClone.
     */
    @Override
    protected V createCloneExpress(V valueToClone) throws CloneNotSupportedException
    {
        // Enum constants are single instances, so returning the same object keeps identity
        // comparisons valid.
        return valueToClone;
    }

    /**
     * Initializes this attribute instance.
     * @throws InstantiationNotPossibleException
     * Thrown if the attribute could not be initialized.
     */
    @Override
    protected void initInstance() throws InstantiationNotPossibleException
    {
        // The converters are created per instance because each one is bound to the concrete enum
        // class of the field. They must be assigned before super.initInstance runs.
        this.decoder = new EnumDecoder<V>((Class<V>) this.attribute.getType());
        this.encoder = new EnumEncoder<V>((Class<V>) this.attribute.getType());
        // The fallback to all constants runs only after base initialization, so alternatives
        // already present at that point are kept.
        super.initInstance();

        // without explicit alternatives, all constants of the enum are offered
        if (!CollectionUtilities.hasContent(this.defaultAlternatives))
            this.defaultAlternatives = TypeUtilities.getEnumConstants((Class<V>) this.attribute.getType());
    }
}

package org.lannorio.value.converter.encoder;

import org.lannorio.value.converter.AbstractTypeConverter;

/**
 * Enumerate value encoder implementation.
 * 
 */

public final class EnumEncoder<E extends Enum<E>> extends AbstractTypeConverter<E> implements IEncoder<E>{

    // ------------------------------------------------------------------------
    //
    // E M B E D D E D  T Y P E  /  I N T E R F A C E S
    //
    // ------------------------------------------------------------------------
    
    private static final long serialVersionUID = 1L;

    // ------------------------------------------------------------------------
    //
    // P U B L I C  C O N S T R U C T O R S
    //
    // ------------------------------------------------------------------------
    
    /**
     * Builds a new EnumEncoder instance.
     * @param enumType The enumerate type to handle
     */
    
    public EnumEncoder(Class<E> enumType) throws IllegalArgumentException{
        // The enum class is held by AbstractTypeConverter. This body only calls super, so any
        // IllegalArgumentException comes from that constructor.
        super(enumType);
    }

    // ------------------------------------------------------------------------
    //
    // P U B L I C  I N T E R F A C E S
    //
    // ------------------------------------------------------------------------
    
    /**
     * Encode type.
     * @param value The value to encode
     * @return An encoded string, null if null value to encode
     */
    @Override
    public String encode(E value){
        // Uses name(), not toString(), so an enum that overrides toString still encodes its
        // declared constant name. A constant declared RED always gives "RED".
        return (value == null) ? null : value.name();
    }
}

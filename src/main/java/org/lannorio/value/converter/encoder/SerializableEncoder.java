package org.lannorio.value.converter.encoder;

import java.io.Serializable;

import org.lannorio.system.type.TypeUtilities;
import org.lannorio.value.converter.AbstractTypeConverter;

/**
 * Serialized value encoder implementation.
 * 
 */

public final class SerializableEncoder<V extends Serializable> extends AbstractTypeConverter<V> implements IEncoder<V>{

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
     * Builds a new SerializableEncoder instance.
     * @param type The concrete serializable class to handle
     * @throws IllegalArgumentException
     */
    
    public SerializableEncoder(Class<V> type) throws IllegalArgumentException{
        // The concrete class is kept by AbstractTypeConverter as the type field that encode passes
        // to TypeUtilities. This body only calls super, so any IllegalArgumentException comes from
        // there.
        super(type);
    }
    
    // ------------------------------------------------------------------------
    //
    // P U B L I C  I N T E R F A C E S
    //
    // ------------------------------------------------------------------------

    /**
     * Encode value.
     * @param value The value to encode
     * @return An encoded object
     */
    
    @Override
    public String encode(V value){
        // Null returns before TypeUtilities is reached, so it never sees a null value. Otherwise
        // the text is whatever TypeUtilities.encode produces for the stored type.
        return (value == null) ? null : TypeUtilities.encode(type, value);
    }

}

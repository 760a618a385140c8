package org.lannorio.value.converter.encoder;

/**
 * Float value encoder implementation.
 * 
 */

public final class FloatEncoder implements IEncoder<Float>{

    // ------------------------------------------------------------------------
    //
    // E M B E D D E D  T Y P E  /  I N T E R F A C E S
    //
    // ------------------------------------------------------------------------
    
    private static final long serialVersionUID = 1L;
    
    // ------------------------------------------------------------------------
    //
    // P U B L I C  C O N S T A N T S   A N D  V A L U E S
    //
    // ------------------------------------------------------------------------
    
    /**
     * Shared encoder instance.
     */
    
    public static final FloatEncoder INSTANCE = new FloatEncoder();

    // ------------------------------------------------------------------------
    //
    // P U B L I C  I N T E R F A C E S
    //
    // ------------------------------------------------------------------------

    /**
     * Encode type.
     * @param value The value to encode
     * @return An encoded string
     */
    public String encodePrimitive(float value){
        // Float.toString prints the shortest digits that identify the float, so 0.1f gives "0.1".
        // From 10^7 upward and below 10^-3 it uses scientific notation, e.g. 1.0E7f gives "1.0E7".
        return Float.toString(value);
    }
    
    /**
     * Encode type.
     * @param value The value to encode
     * @return An encoded string, null if null value to encode
     */
    @Override
    public String encode(Float value){
        // Null maps to null. Otherwise the value is unboxed and delegated, so both paths share one
        // format.
        return (value == null) ? null : encodePrimitive(value.floatValue());
    }
}

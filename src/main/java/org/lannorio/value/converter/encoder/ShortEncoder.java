package org.lannorio.value.converter.encoder;

/**
 * Short value encoder implementation.
 * 
 */

public final class ShortEncoder implements IEncoder<Short>{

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
    
    public static final ShortEncoder INSTANCE = new ShortEncoder();
    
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
    public String encode(Short value){
        // Null maps to null instead of "null". Output is plain signed decimal.
        return (value == null) ? null : value.toString();
    }

    /**
     * Encode type.
     * @param value The value to encode
     * @return An encoded string
     */
    public String encodePrimitive(short value){
        // Matches encode for any non-null value. The range is -32768 to 32767, so Short.MIN_VALUE
        // gives "-32768".
        return Short.toString(value);
    }
    
}

package org.lannorio.value.converter.encoder;

/**
 * Integer value encoder implementation.
 * 
 */

public final class IntegerEncoder implements IEncoder<Integer>{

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
    
    public static final IntegerEncoder INSTANCE = new IntegerEncoder();
    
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
    public String encode(Integer value){
        // Null maps to null instead of "null". Output is plain signed decimal with no grouping
        // separators.
        return (value == null) ? null : value.toString();
    }

    /**
     * Encode type.
     * @param value The value to encode
     * @return An encoded string
     */
    public String encodePrimitive(int value){
        // Matches encode for any non-null value. Integer.MIN_VALUE gives "-2147483648" with no
        // overflow.
        return Integer.toString(value);
    }
}

package org.lannorio.value.converter.encoder;

/**
 * Long value encoder implementation.
 * 
 */

public final class LongEncoder implements IEncoder<Long>{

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
    
    public static final LongEncoder INSTANCE = new LongEncoder();
    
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
    public String encode(Long value){
        // Null maps to null instead of "null". Output is plain signed decimal with no grouping
        // separators and no 'L' suffix.
        return (value == null) ? null : value.toString();
    }

    /**
     * Encode type.
     * @param value The value to encode
     * @return An encoded string
     */
    public String encodePrimitive(long value){
        // Matches encode for any non-null value. Long.MIN_VALUE gives "-9223372036854775808".
        return Long.toString(value);
    }
}

package org.lannorio.value.converter.encoder;

/**
 * Boolean value encoder implementation.
 * 
 */

public final class BooleanEncoder implements IEncoder<Boolean>{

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
    
    public static final BooleanEncoder INSTANCE = new BooleanEncoder();
    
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
    public String encode(Boolean value){
        // Null maps to null, not to the text "null", so callers can tell a missing value from an
        // encoded one. Boolean.toString yields only "true" or "false".
        return (value == null) ? null : value.toString();
    }

    /**
     * Encode type.
     * @param value The value to encode
     * @return An encoded string
     */
    public String encodePrimitive(boolean value){
        // Needs no boxing and gives the same text as encode for the same non-null value. For
        // example, false gives "false".
        return Boolean.toString(value);
    }
}

package org.lannorio.value.converter.encoder;

/**
 * Byte value encoder implementation.
 * 
 */

public final class ByteEncoder implements IEncoder<Byte>{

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
    
    public static final ByteEncoder INSTANCE = new ByteEncoder();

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
    public String encode(Byte value){
        // Null maps to null instead of "null". Output is the signed decimal form, so negative
        // bytes keep their minus sign.
        return (value == null) ? null : value.toString();
    }

    /**
     * Encode type.
     * @param value The value to encode
     * @return An encoded string
     */
    public String encodePrimitive(byte value){
        // Matches encode for any non-null value. The range is -128 to 127, so (byte) 200 encodes
        // as "-56".
        return Byte.toString(value);
    }
}

package org.lannorio.value.converter.encoder;

/**
 * Type value encoder implementation.
 * 
 */

public final class TypeEncoder implements IEncoder<Class<?>>{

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
    
    public static final TypeEncoder INSTANCE = new TypeEncoder();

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
    public String encode(Class<?> value){
        // getName returns the binary name. A nested class gives "pkg.Outer$Inner", int[] gives
        // "[I" and String[] gives "[Ljava.lang.String;". Null maps to null.
        return (value == null) ? null : value.getName();
    }
    
}

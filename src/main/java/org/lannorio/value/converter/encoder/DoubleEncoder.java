package org.lannorio.value.converter.encoder;

/**
 * Double value encoder implementation.
 * 
 */

public final class DoubleEncoder implements IEncoder<Double>{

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
    
    public static final DoubleEncoder INSTANCE = new DoubleEncoder();
    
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
    public String encodePrimitive(double value){
        // Double.toString switches to scientific notation at 10^7 and above and below 10^-3. So
        // 10000000.0 gives "1.0E7" and 0.0001 gives "1.0E-4", while NaN gives "NaN".
        return Double.toString(value);
    }
    
    /**
     * Encode type.
     * @param value The value to encode
     * @return An encoded string, null if null value to encode
     */
    @Override
    public String encode(Double value){
        // Null maps to null. Otherwise the value is unboxed and delegated, so both paths share one
        // format.
        return (value == null) ? null : encodePrimitive(value.doubleValue());
    }
}

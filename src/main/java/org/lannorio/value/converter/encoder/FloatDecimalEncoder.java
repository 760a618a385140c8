package org.lannorio.value.converter.encoder;

import org.lannorio.value.converter.AbstractDecimalConverter;

/**
 * Float value decimal encoder implementation.
 * 
 */

public final class FloatDecimalEncoder extends AbstractDecimalConverter implements IDecimalEncoder<Float>{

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
    
    public static final FloatDecimalEncoder INSTANCE = new FloatDecimalEncoder(',', '.');
    
    // ------------------------------------------------------------------------
    //
    // P U B L I C   C O N S T R U C T O R S
    //
    // ------------------------------------------------------------------------

    /**
     * Builds a new FloatDecimalEncoder instance.
     * @param thousandsSeparator The thousands separator to use
     * @param decimalSeparator The decimal separator to use
     */
    
    public FloatDecimalEncoder(char thousandsSeparator, char decimalSeparator){
        // The separators go to AbstractDecimalConverter, which supplies the formatter that
        // encodePrimitive uses. The shared INSTANCE passes ',' for thousands and '.' for decimals.
        super(thousandsSeparator, decimalSeparator);
    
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
    public String encode(Float value){
        // Null maps to null. Other values are unboxed and delegated, so the boxed and primitive
        // paths always give the same text.
        return (value == null) ? null : encodePrimitive(value.floatValue());
    }

    /**
     * Encode type.
     * @param value The value to encode
     * @return An encoded string
     */
    public String encodePrimitive(float value){
        // Text comes from the inherited formatter, not from Float.toString. Grouping, decimal
        // count and the form of NaN or infinities are set by that formatter and the separators
        // given at construction.
        return getFormatter().format(value);
    }
}

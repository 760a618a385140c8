package org.lannorio.value.converter.encoder;

/**
 * Character value encoder implementation.
 * 
 */

public final class CharacterEncoder implements IEncoder<Character>{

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
    
    public static final CharacterEncoder INSTANCE = new CharacterEncoder();
    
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
    public String encode(Character value){
        // Null maps to null instead of "null". Any other value becomes a one-character string
        // holding that char.
        return (value == null) ? null : value.toString();
    }

    /**
     * Encode type.
     * @param value The value to encode
     * @return An encoded string
     */
    public String encodePrimitive(char value){
        // Matches encode for the same non-null char, e.g. 'a' gives "a". A lone surrogate char
        // still gives a one-char string.
        return Character.toString(value);
    }
    
}

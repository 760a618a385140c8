package org.lannorio.value.converter.encoder;

import java.util.UUID;

/**
 * UUID value encoder implementation.
 * 
 */

public final class UuidEncoder implements IEncoder<UUID>{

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
    
    public static final UuidEncoder INSTANCE = new UuidEncoder();
    
    // ------------------------------------------------------------------------
    //
    // P U B L I C  I N T E R F A C E S
    //
    // ------------------------------------------------------------------------

    /**
     * Encode value.
     * @param value The value to encode
     * @return An encoded object
     */
    
    @Override
    public String encode(UUID value){
        // Null maps to null. Otherwise UUID.toString gives 36 characters: lowercase hex digits in
        // 8-4-4-4-12 groups joined by hyphens.
        return (value == null) ? null : value.toString();
    }

}

/*
 * Formats a Measure as its double value followed directly by its unit acronym, which
 * MeasureDecoder reads back; null encodes to null.
 */
package org.lannorio.structure.converter.encoder;

import org.lannorio.structure.Measure;
import org.lannorio.value.converter.encoder.IEncoder;

public final class MeasureEncoder implements IEncoder<Measure> {

    private static final long serialVersionUID = 1L;

    public static final MeasureEncoder INSTANCE = new MeasureEncoder();

    @Override
    public String encode(Measure value) {
        String result;
        if (value == null) {
            result = null;
        } else {
            StringBuilder encodedValue = new StringBuilder();
            // represent with full accuracy
            encodedValue.append(value.getValue());
            // No separator is written because the decoder finds the unit by suffix and trims the
            // number.
            encodedValue.append(value.getUnit().getAcronym());
            result = encodedValue.toString();
        }
        return result;
    }

}

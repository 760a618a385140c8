/*
 * Parses text into a Measure. A trailing unit acronym, matched without regard to case, sets the
 * unit, and the rest is parsed as a double. Input without a known acronym keeps Unit.getDefault().
 * Null or contentless input yields null, and an unparsable number raises InvalidFormatException
 * carrying the original text.
 */
package org.lannorio.structure.converter.decoder;

import org.lannorio.io.exceptions.InvalidFormatException;
import org.lannorio.string.StringUtilities;
import org.lannorio.structure.Measure;
import org.lannorio.structure.Unit;
import org.lannorio.value.converter.decoder.IDecoder;

public final class MeasureDecoder implements IDecoder<Measure> {

    private static final long serialVersionUID = 1L;

    public static final MeasureDecoder INSTANCE = new MeasureDecoder();

    @Override
    public Measure decode(String encodedValue) throws InvalidFormatException {
        Measure result;
        if (StringUtilities.hasContent(encodedValue)) {
            Unit resultUnit = Unit.getDefault();
            String value = encodedValue.trim().toLowerCase();
            final int length = value.length();
            // Units are tried in declaration order and the first acronym found as a suffix wins.
            // If one acronym ends with another, the one declared first takes the match.
            for (Unit unit : Unit.values()) {
                if (value.endsWith(unit.getAcronym().toLowerCase())) {
                    resultUnit = unit;
                    value = value.substring(0, length - resultUnit.getAcronym().length());
                    value = value.trim();
                    // A bare acronym leaves nothing to parse, so it is read as a value of zero.
                    if (value.length() == 0) {
                        value = "0";
                    }
                    break;
                }
            }
            if (resultUnit == null) {
                resultUnit = Unit.getDefault();
            }
            double resultValue;
            try {
                resultValue = Double.parseDouble(value);
            } catch (NumberFormatException exception) {
                throw new InvalidFormatException(Measure.class, encodedValue, exception);
            }
            result = new Measure(resultValue, resultUnit);
        } else {
            // null or trivial empty String
            result = null;
        }
        return result;
    }

}

package org.lannorio.io.excel;

import org.lannorio.io.SerializerConfiguration;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

public class MsExcelSerializerConfiguration extends SerializerConfiguration implements IMsExcelSerializerSettings
{
    /**
     * The name of the worksheet the serialization- and deserialization-processes shall consider.
     */
    @StringValidator(minLength = 1,
        maxLength = 31, regex = "^((.|[\\w]){1,31})$")
    @Value(nullable = false)
    protected String worksheetName;

    /**
     * Gets the name of the worksheet, the serialization should consider.
     *
     * @return The name of the worksheet, the serialization should consider.
     */
    @Override
    public final String getWorksheetName()
    {
        // Per the validator, a name holds 1 to 31 characters, for example "Sheet1". The regex '.'
        // matches no line terminators, so names containing line breaks do not match.
        return this.worksheetName;
    }
}

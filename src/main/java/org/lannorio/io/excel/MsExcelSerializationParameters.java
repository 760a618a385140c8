package org.lannorio.io.excel;

import org.lannorio.io.Charset;
import org.lannorio.value.Assertions;

/**
 * Serialization-parameters for a serialization within an microsoft-excel - table.
 */
public class MsExcelSerializationParameters extends MsExcelSerializerConfiguration
{
    /**
     * Initializes a new instance of the <see cref="MsExcelSerializationParameters"/> - class.
     * @param worksheetName Value for {@link IMsExcelSerializerSettings#getWorksheetName()}.
     *
     * @exception IllegalArgumentException if worksheetName does not fulfill the {IMsExcelSerializerSettings} - rules.
     */
    public MsExcelSerializationParameters(String worksheetName)
    {
        // Uses DEFAULT_CHARSET and true, so the worksheet check in the full constructor still
        // runs.
        this(DEFAULT_CHARSET, true, worksheetName);
    }

    /**
    * Initializes a new instance of the <see cref="MsExcelSerializationParameters"/> - class.
    * @param charset Value {@link IMsExcelSerializerSettings#getCharset()}.
    * @param omitDefaultValues Value for {@link IMsExcelSerializerSettings#isOmitDefaultValues()}.
    * @param worksheetName Value for {@link IMsExcelSerializerSettings#getWorksheetName()}.
    * 
    * @exception IllegalArgumentException if worksheetName does not fulfill the {IMsExcelSerializerSettings} - rules.
    */
    public MsExcelSerializationParameters(
    	Charset charset,
    	boolean omitDefaultValues,
    	String worksheetName)
    {
		// Only worksheetName is validated. A rejected name throws IllegalArgumentException before
		// any field is set.
		Assertions.assertMatches("worksheetName", worksheetName, false, MsExcelDefaults.PATTERN_WORKSHEET_NAME);
		
		// charset is stored without a null check, so getCharset may return null.
		this.charset = charset;
        this.omitDefaultValues = omitDefaultValues;
        this.worksheetName = worksheetName;
    }

    /**
    * Sets the identifier of the charset which should be used during the serialization.
    * @param value The <see cref="Charset"/>.
    */
    public final void setCharset(Charset value)
    {
        // No null check here, unlike SerializationParameters.setCharset.
        this.charset = value;
    }

    /**
    * Value for {@link IMsExcelSerializerSettings#isOmitDefaultValues()}.
    */
	public final void setOmitDefaultValues(boolean value)
    {
        this.omitDefaultValues = value;
    }

	/**
	 * Value for {@link IMsExcelSerializerSettings#getWorksheetName()}
	 * @throws IllegalArgumentException If value does not match the requirements of {@link IMsExcelSerializerSettings#getWorksheetName()}.
	 */
    public final void setWorksheetName(String value) throws IllegalArgumentException
    {
    	// Validation runs before assignment, so a rejected value leaves the previous name in
    	// place.
    	Assertions.assertMatches("value", value, false, MsExcelDefaults.PATTERN_WORKSHEET_NAME);
		
        this.worksheetName = value;
    }
}

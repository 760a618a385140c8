package org.lannorio.io.excel;

import org.lannorio.io.Charset;
import org.lannorio.value.Assertions;

/**
 * Serialization-parameters which are used during serialization of a typed vertical microsoft-excel table.
 */
public class MsExcelRowBasedSerializationParameters extends MsExcelRowBasedSerializerConfiguration
{
    /**
     * Initializes a new instance of the <see cref="MsExcelRowBasedSerializationParameters"/> class.
     * @param worksheetName Value for {@link IMsExcelSerializerSettings#getWorksheetName()}
     *
     * @exception IllegalArgumentException if <paramref name="worksheetName"/> does not fulfill the {IMsExcelSerializerSettings} - rules.
     */
    public MsExcelRowBasedSerializationParameters(String worksheetName)
    {
        // Arguments are positional: numberOfHeaderRows 1, indexOfAttributeNamesRow 0,
        // numberOfFooterRows 0, matching the DEFAULT_ constants in
        // IMsExcelRowBasedSerializerSettings.
        this(DEFAULT_CHARSET, true, worksheetName, 1, 0, 0);
    }

    /**
    * Initializes a new instance of the <see cref="MsExcelRowBasedSerializationParameters"/> class.
    * @param charset Value for {@link IMsExcelSerializerSettings#getCharset()}.
    * @param omitDefaultValues Value for {@link IMsExcelSerializerSettings#isOmitDefaultValues()}.
    * @param indexOfAttributeNamesRow Value for {@link IMsExcelRowBasedSerializerSettings#getIndexOfAttributeNamesRow()}; {@code -1} or not negative.
    * @param numberOfFooterRows Value for {@link IMsExcelRowBasedSerializerSettings#getNumberOfFooterRows()}.
    * @param numberOfHeaderRows Value for {@link IMsExcelRowBasedSerializerSettings#getNumberOfHeaderRows()}.
    * @param worksheetName Value for {@link IMsExcelSerializerSettings#getWorksheetName()}
    * 
     * @exception IllegalArgumentException if <paramref name="worksheetName"/> does not fulfill the {IMsExcelSerializerSettings.WorksheetName} - rules or a number is out of range.
    */
    public MsExcelRowBasedSerializationParameters(
    	Charset charset,
    	boolean omitDefaultValues,
    	String worksheetName,
        int numberOfHeaderRows,

    	int indexOfAttributeNamesRow,
        int numberOfFooterRows)
    {
		// All arguments are checked before any field is assigned. The int parameters come in the
		// order header rows, attribute-name row, footer rows; since all three are ints, a swapped
		// pair still compiles.
		Assertions.assertMatches("worksheetName", worksheetName, false, MsExcelDefaults.PATTERN_WORKSHEET_NAME);
		
		// An upper bound of Integer.MAX_VALUE makes this a check for non-negative values only.
		Assertions.assertIsInRange(
			"numberOfHeaderRows",
			numberOfHeaderRows,
			0,
			Integer.MAX_VALUE);
		
		// -1 means there is no attribute-name row and skips the check. Any other value must be at
		// least 0, so -2 is rejected.
		if (indexOfAttributeNamesRow != -1)
		{
			Assertions.assertIsInRange(
				"indexOfAttributeNamesRow",
				indexOfAttributeNamesRow,
				0,
				Integer.MAX_VALUE);
		}
		
		Assertions.assertIsInRange(
			"numberOfFooterRows",
			numberOfFooterRows,
			0,
			Integer.MAX_VALUE);
		
		// charset is not checked, so null is stored as given.
		this.charset = charset;
        this.indexOfAttributeNamesRow = indexOfAttributeNamesRow;
        this.numberOfFooterRows = numberOfFooterRows;
        this.numberOfHeaderRows = numberOfHeaderRows;
        this.omitDefaultValues = omitDefaultValues;
        this.worksheetName = worksheetName;
    }

    /**
    * Sets the identifier of the charset which should be used during the serialization.
    * @param value The <see cref="Charset"/>.
    */
    public final void setCharset(Charset value)
    {
        // No null check here, so getCharset may return null.
        this.charset = value;
    }

	/**
     * The index of a row containing the attribute names, or {@code -1} if there are no attribute-names.
     * @throws IllegalArgumentException If value does not match the requirements of {@link IMsExcelRowBasedSerializerSettings#getIndexOfAttributeNamesRow()}
	 */
    public final void setIndexOfAttributeNamesRow(int value) throws IllegalArgumentException
    {
        // Same rule as in the constructor: -1 is allowed, otherwise the value must be
        // non-negative. The field keeps its old value if the check throws.
        if (value != -1)
		{
			Assertions.assertIsInRange("value", value, 0, Integer.MAX_VALUE);
		}
		
		this.indexOfAttributeNamesRow = value;
    }

    /**
     * The number of footer-rows in a row-based serialization.
     * @throws IllegalArgumentException If value does not match the requirements of {@link IMsExcelRowBasedSerializerSettings#getNumberOfFooterRows()}.
     */
    public final void setNumberOfFooterRows(int value) throws IllegalArgumentException
    {
    	// Negative counts are rejected before assignment. Zero is allowed.
    	Assertions.assertIsInRange(
    		"value",
    		value,
    		0,
    		Integer.MAX_VALUE);
		
		this.numberOfFooterRows = value;
    }

    /**
     * The number of header-rows in a row-based serialization, preceding the attribute-names.
     * @throws IllegalArgumentException If value does not match the requirements of {@link IMsExcelRowBasedSerializerSettings#getNumberOfHeaderRows()}.
     */
    public final void setNumberOfHeaderRows(int value) throws IllegalArgumentException
    {
    	// Zero header rows is allowed. Negative values throw before the field changes.
    	Assertions.assertIsInRange(
    		"value",
    		value,
    		0,
    		Integer.MAX_VALUE);
		
        this.numberOfHeaderRows = value;
    }

    /**
    * Value for {@link IMsExcelRowBasedSerializerSettings#isOmitDefaultValues()}.
    */
	public final void setOmitDefaultValues(boolean value)
    {
        this.omitDefaultValues = value;
    }

    /**
     * The name of the worksheet the serialization should consider.
     * @throws IllegalArgumentException If value does not match the requirements of {@link IMsExcelSerializerSettings#getWorksheetName()}.
     */
    public final void setWorksheetName(String value) throws IllegalArgumentException
    {
    	// Validation runs before assignment, so a rejected name leaves the previous one in place.
    	Assertions.assertMatches("value", value, false, MsExcelDefaults.PATTERN_WORKSHEET_NAME);
		
		this.worksheetName = value;
    }
}

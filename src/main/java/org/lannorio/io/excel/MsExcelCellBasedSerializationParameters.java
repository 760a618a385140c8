package org.lannorio.io.excel;

import org.lannorio.io.Charset;
import org.lannorio.value.Assertions;

/**
 * Serialization-parameters for cell-based microsoft-excel - serialization.
 */
public class MsExcelCellBasedSerializationParameters extends MsExcelCellBasedSerializerConfiguration
{
    /**
     * Creates an instance of this type.
     * @param worksheetName The name of the worksheet the serialization should consider. Must satisfy the requirements of {@link MsExcelSerializerConfiguration#getWorksheetName()}.
     * @param cellSources The cell-identifier of all properties represented by a multi-language string cell and its counterpart sheet name for each locale-specific cell, referenced by multi-language string attribute name. Must satisfy the requirements of {@link IMsExcelCellBasedSerializerSettings#getCellSources()}.
     */
    public MsExcelCellBasedSerializationParameters(String worksheetName, String cellSources)
    {
        // Uses DEFAULT_CHARSET and true, so both string checks in the full constructor still run.
        this(DEFAULT_CHARSET, true, worksheetName, cellSources);
    }

    /**
     * Creates an instance of this type.
     * @param charset The {@link Charset} with which the value will be saved.
     * @param omitDefaultValues <code>true</code> if values which are unchanged (i.e. possess their default value) should be omitted during a serialization.
     * @param worksheetName The name of the worksheet the serialization should consider. Must satisfy the requirements of {@link IMsExcelSerializerSettings#getWorksheetName()}.
     * @param cellSources The cell-identifier of all properties represented by a multi-language string cell and its counterpart sheet name for each locale-specific cell, referenced by multi-language string attribute name. Must satisfy the requirements of {@link IMsExcelCellBasedSerializerSettings#getCellSources()}.
     */
    public MsExcelCellBasedSerializationParameters(Charset charset, boolean omitDefaultValues, String worksheetName, String cellSources)
    {
    	// The worksheet name is checked first. If both strings are invalid, the error names
    	// worksheetName.
    	Assertions.assertMatches("worksheetName", worksheetName, false, MsExcelDefaults.PATTERN_WORKSHEET_NAME);
		
		// Both checks happen before any field is assigned.
		Assertions.assertMatches("cellSources", cellSources, false, MsExcelDefaults.PATTERN_CELL_SOURCES);
		
        this.cellSources = cellSources;
        // charset is stored without a null check, so getCharset can return null for this type.
        this.charset = charset;
        this.omitDefaultValues = omitDefaultValues;
        this.worksheetName = worksheetName;
    }

    /**
     * The cell-identifier of all properties represented by a multi-language string cell and its counterpart sheet name for each locale-specific cell, referenced by multi-language string attribute name.
     * @throws IllegalArgumentException If value does not match the requirements of {@link IMsExcelCellBasedSerializerSettings#getCellSources()}.
     */
    public final void setCellSources(String value) throws IllegalArgumentException
    {
    	// Validation runs before assignment, so a rejected value leaves the previous cell sources
    	// in place.
    	Assertions.assertMatches("value", value, false, MsExcelDefaults.PATTERN_CELL_SOURCES);
		
        this.cellSources = value;
    }

    /**
     * The {@link Charset} with which the value will be saved.
     */
    public final void setCharset(Charset value)
    {
        // No null check here, unlike SerializationParameters.setCharset.
        this.charset = value;
    }

    /**
     * Whether values which are unchanged (i.e. possess their default value) should be omitted during a serialization.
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
    	// Validation runs before assignment, so a rejected name leaves the previous worksheet name
    	// in place.
    	Assertions.assertMatches("value", value, false, MsExcelDefaults.PATTERN_WORKSHEET_NAME);
		
		this.worksheetName = value;
    }
}

package org.lannorio.io.excel;

import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

public class MsExcelCellBasedSerializerConfiguration extends MsExcelSerializerConfiguration
    implements IMsExcelCellBasedSerializerSettings
{
    /**
     * Pairs of sheet name and cell (e.g. "Sheet:A1"), separated by '|'.
     */
    @StringValidator(regex = "^(([a-zA-Z0-9\u00e4\u00c4\u00fc\u00dc\u00f6\u00d6]|[a-zA-Z0-9\u00e4\u00c4\u00fc\u00dc\u00f6\u00d6][^|^:]*))[:]([A-Z]+[1-9][0-9]*)([|](([a-zA-Z0-9\u00e4\u00c4\u00fc\u00dc\u00f6\u00d6]|[a-zA-Z0-9\u00e4\u00c4\u00fc\u00dc\u00f6\u00d6][^|^:]*))[:]([A-Z]+[1-9][0-9]*))*$")
    @Value(nullable = false, alternateName = PROPERTY_CELL_SOURCES)
    protected String cellSources;

    /**
     * Gets the cell-identifier of all properties represented by a multi-language string cell and its counterpart sheet
     * name for each locale-specific cell, referenced by multi-language string attribute name.
     *
     * @return The cell-identifiers as described above.
     */
    @Override
    public final String getCellSources()
    {
        // Example of a value the field's regex accepts: "Data:A1|Sheet 2:BC12". Column letters
        // must be uppercase, row numbers start at 1 without leading zeros, and sheet names contain
        // no '|', '^' or ':'.
        return this.cellSources;
    }
}

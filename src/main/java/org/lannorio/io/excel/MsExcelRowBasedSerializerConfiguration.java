package org.lannorio.io.excel;

import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.IntegerValidator;

public class MsExcelRowBasedSerializerConfiguration extends MsExcelSerializerConfiguration
    implements IMsExcelRowBasedSerializerSettings
{
    /**
     * The minimum is -1, not 0, because -1 marks that no attribute-name row is written.
     */
    @IntegerValidator(minValue = -1)
    @Value(defaultValue = "0", nullable = false)
    protected int indexOfAttributeNamesRow;

    /**
     * A count, so negative values are excluded. A plain instance holds Java's 0 here, which equals
     * the declared default.
     */
    @IntegerValidator(minValue = 0)
    @Value(defaultValue = "0", nullable = false)
    protected int numberOfFooterRows;

    @IntegerValidator(minValue = 0)
    @Value(defaultValue = "1", nullable = false)
    protected int numberOfHeaderRows;

    /**
     * Gets the index of a row containing the attribute names for a row-based serialization.
     *
     * @return The index of a row containing the attribute names, or {@code -1} if there are no attribute-names.
     */
    @Override
    public final int getIndexOfAttributeNamesRow()
    {
        return this.indexOfAttributeNamesRow;
    }

    /**
     * The number of footer-rows in a row-based serialization.
     *
     * @return The number of footer-rows in a row-based serialization.
     */
    @Override
    public final int getNumberOfFooterRows()
    {
        return this.numberOfFooterRows;
    }

    /**
     * The amount of header-rows in a row-based serialization, preceding the attribute-names.
     *
     * @return The amount of header-rows in a row-based serialization, preceding the attribute-names.
     */
    @Override
    public final int getNumberOfHeaderRows()
    {
        return this.numberOfHeaderRows;
    }
}

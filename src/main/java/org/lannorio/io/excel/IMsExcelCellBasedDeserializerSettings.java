/*
 * Combines the cell-based Excel serializer settings with the Excel deserializer settings and
 * declares nothing new.
 */
package org.lannorio.io.excel;

public interface IMsExcelCellBasedDeserializerSettings extends IMsExcelCellBasedSerializerSettings,
    IMsExcelDeserializerSettings
{}

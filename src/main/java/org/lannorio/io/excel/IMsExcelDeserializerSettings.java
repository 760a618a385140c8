/*
 * Joins the deserializer settings with the Excel worksheet-name settings and adds no members of
 * its own.
 */
package org.lannorio.io.excel;

import org.lannorio.io.IDeserializerSettings;

public interface IMsExcelDeserializerSettings extends IDeserializerSettings, IMsExcelSerializerSettings {};

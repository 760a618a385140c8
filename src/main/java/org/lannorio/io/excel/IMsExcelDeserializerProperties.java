package org.lannorio.io.excel;

import org.lannorio.io.IDeserializerProperties;

/**
 * Parameters for Microsoft Excel document deserializers. 
 */
public interface IMsExcelDeserializerProperties extends IDeserializerProperties, IMsExcelSerializerProperties {

  // no additional properties
}

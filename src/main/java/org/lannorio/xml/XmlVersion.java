package org.lannorio.xml;

/**
 * The version of an xml-file.
 */
public enum XmlVersion
{

	/**
	 * Version 1.0 of the xml-specification (https://www.w3.org/TR/REC-xml/).
	 */
	V1_0,

	/**
	 * Version 1.1 of the xml-specification (https://www.w3.org/TR/xml11/).
	 */
	V1_1

}

package org.lannorio.xml.xpath.expression.axisstep.nametests;

/**
 * Enumeration class declaring wildcard test types. The types of wildcard
 * tests declared by this enumeration include the {@link #Postfix} test type,
 * the type {@link #Prefix} and the {@link #Standalone} test type.
 */
public enum WildcardTestType {

	/**
	 * Test type wildcard character declared postfix / after the identifier,
	 * using the concrete syntax <code>nc-name:*</code>.
	 */
	Postfix,
	
	/**
	 * Test type wildcard character declared prefix / before the identifier,
	 * using the concrete syntax <code>*:nc-name</code>.
	 */
	Prefix,
	
	/**
	 * Test type wildcard character declared standalone (not prefix or
	 * postfix), using the concrete syntax <code>*</code>.
	 */
	Standalone
}

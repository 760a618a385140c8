/*
 * Enum with two constants, Dec and Hex; it has no fields or behavior.
 */
package org.lannorio.string;

public enum EscapeFormat {
	Dec,
	Hex
}

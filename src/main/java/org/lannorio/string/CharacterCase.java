/*
 * Names three letter-case states: all lower, mixed, or all upper.
 */
package org.lannorio.string;

public enum CharacterCase {
	LowerCase,
	MixedCase,
	UpperCase
}

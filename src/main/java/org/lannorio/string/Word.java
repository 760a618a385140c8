/*
 * Mutable holder pairing a text with an int start; both fields are public and unchecked.
 */
package org.lannorio.string;

public final class Word {
	public int		start;
	public String	text;
}

/*
 * Clipboard starts at Undefined and sets Paste on extraction.
 */
package org.lannorio.system.clipboard;

public enum ClipboardOperation
{
	Copy,
	Cut,
	Paste,
	Undefined
}

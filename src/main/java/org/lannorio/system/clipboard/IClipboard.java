/*
 * Contract for a clipboard that stores typed values along with the operation that placed them.
 * extractContent is the paste path and records the access, while getContent is a plain read.
 */
package org.lannorio.system.clipboard;

import java.util.Collection;

public interface IClipboard
{
	public Collection<?> extractContent();

	public boolean hasContent();

	public Collection<?> getContent();

	public ClipboardOperation getLastOperation();

	public Class<?> getValueType();

	public void setContent(ClipboardOperation operation, Class<?> valueType, Object... values) throws IllegalArgumentException;

	public void setContent(ClipboardOperation operation, Class<?> valueType, Collection<?> values) throws IllegalArgumentException;
}

/*
 * Holds one shared clipboard state: an unmodifiable list of values, their declared type and the
 * last operation. setContent with Copy or Cut fills all three fields together. extractContent
 * hands the values out and records a Paste. hasContent reports true only after some operation has
 * been set and CollectionUtilities.hasContent accepts the values. Each method that reads or writes
 * state locks on the instance, so readers never see a half-updated clipboard.
 */
package org.lannorio.system.clipboard;

import java.util.Collection;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.value.Assertions;

public final class Clipboard
	implements	IClipboard
{
	private Collection<?>			content		= null;
	private ClipboardOperation		operation	= ClipboardOperation.Undefined;
	private Class<?>				valueType	= null;

	@Override
	public synchronized Collection<?> extractContent()
	{
		// The values are not cleared on paste, so hasContent stays true and the same values can be
		// pasted again.
		operation = ClipboardOperation.Paste;
		return this.content;
	}

	@Override
	public synchronized boolean hasContent()
	{
		if (this.operation != ClipboardOperation.Undefined && CollectionUtilities.hasContent(this.content))
			return true;

		return false;
	}

	@Override
	public synchronized Collection<?> getContent()
	{
		return this.content;
	}

	@Override
	public synchronized ClipboardOperation getLastOperation()
	{
		return this.operation;
	}

	@Override
	public synchronized Class<?> getValueType()
	{
		return this.valueType;
	}

	@Override
	public void setContent(ClipboardOperation operation, Class<?> valueType, Object... values) throws IllegalArgumentException
	{
		// This overload takes no lock itself; locking happens in the overload it delegates to.
		setContent(operation, valueType, CollectionUtilities.toList(values));
	}

	@Override
	public synchronized void setContent(ClipboardOperation operation, Class<?> valueType, Collection<?> values) throws IllegalArgumentException
	{
		// Both checks run before any field changes, so a rejected call with Paste or Undefined
		// leaves the previous state in place.
		Assertions.assertIsOneOf("operation", operation, ClipboardOperation.Copy, ClipboardOperation.Cut);
		Assertions.assertNotNull("valueType", valueType);

		this.content = CollectionUtilities.toUnmodifiableList(CollectionUtilities.toList(values));

		this.operation = operation;
		this.valueType = valueType;
	}
}

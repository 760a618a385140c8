/*
 * Value type naming a kind by a lower-case id, built either from a class through KindUtilities or
 * from a checked string. Ordering, equality, hash code and key all rest on that id alone, and
 * toString writes it as "id:<id>" through KindUtilities.
 */
package org.lannorio.system.kind;

import java.io.Serializable;

import org.lannorio.collection.IIdentifiable;
import org.lannorio.string.StringUtilities;
import org.lannorio.value.key.IKeyOwner;

public final class Kind implements Comparable<Kind>, IIdentifiable<String>, IKeyOwner<String>, Serializable
{
	public static final String _REGEX_KIND = "[a-zA-Z]+[a-zA-Z0-9]*";
	public static final String _REGEX_ID = "[a-zA-Z]+[a-zA-Z0-9]*";

	private static final long serialVersionUID = 1L;

	private String id;

	/**
	 * Takes the KindId value or the simple class name, lower-cased, and does not check it against
	 * _REGEX_ID.
	 */
	public Kind(Class<?> type)
	{
		this.id = KindUtilities.toKindId(type);
	}

	public Kind(String id)
	{
		// Rejects ids without content or not matching _REGEX_ID, e.g. "9abc" or "my-kind";
		// "MyKind1" is accepted and stored as "mykind1".
		if (StringUtilities.hasContent(id) && id.matches(Kind._REGEX_ID))
		{
			this.id = id.toLowerCase();
		}
		else
		{
			throw new IllegalArgumentException("id");
		}
	}

	@Override
	public int compareTo(Kind value)
	{
		int result;
		// A null argument sorts before any Kind, so this one compares greater.
		if (value == null)
		{
			result = 1;
		}
		else
		{
			result = this.id.compareTo(value.id);
		}
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj == this)
		{
			return true;
		}
		if (obj == null)
		{
			return false;
		}
		if (!(obj instanceof Kind))
		{
			return false;
		}
		// Equality follows the id comparison, which keeps it consistent with hashCode, also
		// computed from the id alone.
		if (this.compareTo((Kind) obj) == 0)
		{
			return true;
		}
		return false;
	}

	@Override
	public int hashCode()
	{
		final int tempPrime = 31;
		int result = 1;
		result = tempPrime * result + ((this.id == null) ? 0 : this.id.hashCode());
		return result;
	}

	@Override
	public boolean hasKey()
	{
		return true;
	}

	@Override
	public String toString()
	{
		return KindUtilities.encode(this, KindDefaults.PROPERTIES_SEPARATOR, KindDefaults.NAME_VALUE_SEPARATOR);
	}

	@Override
	public String getId()
	{
		return this.id;
	}

	@Override
	public String getKey()
	{
		return this.id;
	}
}

/*
 * Converts between a Kind and its text form and derives kind ids from classes. decode reads only
 * the "id" entry of a separated property string and encode writes only that entry, so encoding and
 * then decoding with the same separators gives back an equal Kind.
 */
package org.lannorio.system.kind;

import java.util.Map;

import org.lannorio.string.StringUtilities;

public final class KindUtilities
{
	public static Kind decode(String value, String propertiesSeparator, String nameValueSeparator)
	{
		if (!StringUtilities.hasContent(value))
		{
			return null;
		}

		Map<String, String> tempProperties = StringUtilities.toPropertyMap(value, propertiesSeparator, nameValueSeparator);
		// A missing "id" entry gives null, which the Kind constructor rejects, so it is raised
		// again as an IllegalArgumentException on "value".
		String tempId = tempProperties.get("id");
		try
		{
			return new Kind(tempId);
		}
		catch (IllegalArgumentException exception)
		{
			throw new IllegalArgumentException("value", exception);
		}
	}

	public static String encode(Kind kind, String propertiesSeparator, String nameValueSeparator)
	{
		if (kind == null)
		{
			return "";
		}
		StringBuffer result = new StringBuffer();

		result.append("id");
		result.append(nameValueSeparator);
		result.append(kind.getId());

		return result.toString();
	}

	public static String toKindId(Class<?> type)
	{
		String tempId;
		KindId tempAnnotation = type.getAnnotation(KindId.class);
		if (tempAnnotation == null)
		{
			tempId = type.getSimpleName();
		}
		else
		{
			tempId = tempAnnotation.id();
		}
		// E.g. a class named IColorPicker without the annotation gives "icolorpicker", and
		// @KindId(id = "colorpicker") gives "colorpicker".
		return tempId.toLowerCase();
	}

	private KindUtilities()
	{
		;
	}
}

/*
 * Captures how rexx systems exports are read. It derives an absence's original key from the event
 * UID, typed by ORIGINAL_KEY_TYPE, and shortens summaries at hyphens. The mapper creates one owner
 * per calendar object and calls findOriginalKey for every event. A UID that fails the key pattern
 * surfaces there as InvalidFormatException, which the mapper turns into a warning.
 */
package org.lannorio.apps.openteam.api.adapter.absences.importer.rexx.ical;

import org.lannorio.io.exceptions.InvalidFormatException;
import org.lannorio.models.icalendar.owners.IKnownICalendarOwner;
import org.lannorio.models.icalendar.owners.KnownICalendarOwner;
import org.lannorio.models.icalendar.rfc5545.v2_0.datatransfer.IEventComponentDto;
import org.lannorio.models.icalendar.rfc5545.v2_0.datatransfer.IICalendarComponentDto;
import org.lannorio.string.StringUtilities;
import org.lannorio.value.key.OriginalKey;
import org.lannorio.value.key.OriginalKeyType;

/**
 * ICalendar specialities of rexx systems exports.
 */
@KnownICalendarOwner
public final class RexxSystemsOwner implements IKnownICalendarOwner
{
	/** Name of the owner of the iCalendar export. */
	public static final String OWNER = "rexx systems GmbH";

	

	/** Original key type for events provided by rexx systems. */
	public static final OriginalKeyType ORIGINAL_KEY_TYPE = new OriginalKeyType(
			"UID",
			RexxSystemsOwner.OWNER);



	private static final String FILTER_CRITERION_POSTFIX_URLAUB_GENEHMIGT = " - Urlaub  Genehmigt";

	private static final String FILTER_CRITERION_POSTFIX_URLAUB_GENOMMEN = " - Urlaub  Genommen";

	private static final String FILTER_CRITERION_POSTFIX_URLAUB_PLAN = " - Urlaub  Plan";

	private static final String FILTER_CRITERION_POSTFIX_URLAUB_STORNIERT = " - Urlaub  Storniert";



	/**
	 * Rejects every component, whatever its content.
	 */
	@Override
	public boolean accept(final IICalendarComponentDto value)
	{
		boolean result;

		result = false;

		return result;
	}

	/**
	 * Splits at each hyphen and keeps only the first two pieces joined by a space, dropping the
	 * rest. For example, "A-B-C" gives "A B" and "A" stays "A". A value without content comes back
	 * unchanged.
	 */
	@Override
	public String beautifySummary(final String value)
	{
		String result;

		result = value;

		if (StringUtilities.hasContent(value))
		{
			final StringBuilder resultString;
			final String[] words;

			resultString = new StringBuilder();

			words = result.split("[-]");
			resultString.append(words[0]);
			if (words.length > 1)
			{
				resultString.append(' ');
				resultString.append(words[1]);
			}

			result = resultString.toString();
		}

		return result;
	}

	/**
	 * Only event components yield a UID; any other non-null component leaves the key element null
	 * before the pattern check. A UID that fails OriginalKey.PATTERN_ELEMENT throws
	 * InvalidFormatException carrying the component class and the offending value. A key element
	 * without content yields null instead of a key.
	 */
	@Override
	public OriginalKey findOriginalKey(final IICalendarComponentDto object) throws InvalidFormatException
	{
		String keyElement;

		keyElement = null;
		if (object != null)
		{
			if (object instanceof IEventComponentDto)
			{
				keyElement = ((IEventComponentDto)object).getUid();
			}

			if (!StringUtilities.matches(
				keyElement,
				true,
				OriginalKey.PATTERN_ELEMENT))
			{
				final String invalidKeyElement = keyElement;

				keyElement = null;

				throw new InvalidFormatException(object.getClass(), invalidKeyElement);
			}
		}

		return
			!StringUtilities.hasContent(keyElement) ?
					null :
					new OriginalKey(
						RexxSystemsOwner.ORIGINAL_KEY_TYPE,
						keyElement);
	}
}

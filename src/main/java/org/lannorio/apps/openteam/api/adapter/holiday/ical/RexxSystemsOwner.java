/*
 * Describes a known iCalendar owner whose events are identified by their UID. The owner's original
 * keys use ORIGINAL_KEY_TYPE, built from "UID" and the OWNER name. beautifySummary shortens
 * summaries split on '-', and findOriginalKey turns an event's UID into an OriginalKey or rejects
 * it.
 */
package org.lannorio.apps.openteam.api.adapter.holiday.ical;

import org.lannorio.io.exceptions.InvalidFormatException;
import org.lannorio.models.icalendar.owners.IKnownICalendarOwner;
import org.lannorio.models.icalendar.owners.KnownICalendarOwner;
import org.lannorio.models.icalendar.rfc5545.v2_0.datatransfer.IEventComponentDto;
import org.lannorio.models.icalendar.rfc5545.v2_0.datatransfer.IICalendarComponentDto;
import org.lannorio.string.StringUtilities;
import org.lannorio.value.key.OriginalKey;
import org.lannorio.value.key.OriginalKeyType;

@KnownICalendarOwner
public final class RexxSystemsOwner implements IKnownICalendarOwner {
	/*****************************************************************************/
	//
	//
	// CONSTANTS
	//
	//
	/*****************************************************************************/
	public static final String			OWNER				= "rexx systems GmbH";

	/**
	 * Keys produced here are distinguished from keys of other owners by this type, even when the
	 * UID strings are equal.
	 */
	public static final OriginalKeyType	ORIGINAL_KEY_TYPE	= new OriginalKeyType("UID", OWNER);
	/*****************************************************************************/
	//
	//
	// METHODS
	//
	//
	/*****************************************************************************/
	/**
	 * {@inheritDoc}
	 */
	@Override
	public String beautifySummary(String value) {
		String result = value;
		// Keeps at most the first two hyphen-separated parts, joined by a space: "Summer-Berlin-2"
		// becomes "Summer Berlin", and "Easter" stays "Easter".
		if(StringUtilities.hasContent(value)) {
			StringBuilder resultString = new StringBuilder();
			String[] words = result.split("[-]");
			resultString.append(words[0]);
			if(words.length > 1) resultString.append(' ').append(words[1]);
			result = resultString.toString();
		}
		return result;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public OriginalKey findOriginalKey(IICalendarComponentDto object) throws InvalidFormatException {
		String keyElement = null;
		if(object != null) {
			// Non-event components keep a null key element and still go through the pattern check
			// below.
			if(object instanceof IEventComponentDto) keyElement = ((IEventComponentDto)object).getUid();

			// On a mismatch the exception carries the component class and the offending UID, which
			// callers such as the mapper report as a warning.
			if(!StringUtilities.matches(keyElement, true, OriginalKey.PATTERN_ELEMENT)) {
				throw new InvalidFormatException(object.getClass(), keyElement);
			}
		}
		// A null component, or a key element without content, yields null instead of a key.
		return !StringUtilities.hasContent(keyElement) ? null : new OriginalKey(ORIGINAL_KEY_TYPE, keyElement);
	}
}

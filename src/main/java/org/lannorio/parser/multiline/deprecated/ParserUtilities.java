/*
 * Static helpers for multiline tokens: finding which token covers a position, and checking start
 * coordinates, where -1 may stand for an unknown value.
 */
package org.lannorio.parser.multiline.deprecated;

import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.parser.MultilineToken;

@Deprecated
public final class ParserUtilities {

	private ParserUtilities() {
	}

	/**
	 * Scans in list order and returns the index of the first token whose contains(position) is
	 * true; -1 when the list is null or empty, or when no token matches.
	 */
	public static int getTokenAt(List<MultilineToken> tokens, int position) {
		if (CollectionUtilities.hasContent(tokens)) {
			for (int i = 0; i < tokens.size(); i++) {
				if (tokens.get(i).contains(position))
					return i;
			}
			return -1;
		}
		return -1;
	}

	public static boolean isStartColumnValid(int value) {
		return isStartColumnValid(value, true);
	}

	public static boolean isStartColumnValid(int value, boolean acceptUnknown) {
		// A negative value fails unless acceptUnknown is set and the value is exactly -1. With
		// acceptUnknown true, -1 and 0 pass and -2 fails; with it false, -1 fails too. The line
		// and position checks below apply the same rule.
		if ((value < 0) && (!acceptUnknown || (value != -1)))
			return false;
		return true;
	}

	public static boolean isStartLineValid(int value) {
		return isStartLineValid(value, true);
	}

	public static boolean isStartLineValid(int value, boolean acceptUnknown) {
		if ((value < 0) && (!acceptUnknown || (value != -1)))
			return false;
		return true;
	}

	public static boolean isStartPositionValid(int value) {
		return isStartPositionValid(value, true);
	}

	public static boolean isStartPositionValid(int value, boolean acceptUnknown) {
		if ((value < 0) && (!acceptUnknown || (value != -1)))
			return false;
		return true;
	}

}

package org.lannorio.io.excel;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

/**
 * Contains a few utility operations used to work with specifics of Microsoft Excel files.
 *
 */
public final class MsExcelUtilities {

	/**
	 * Prevents instantiation of this {@code static class}.
	 */
	@SuppressWarningsReason(reasons=Reason.Checkstyle_ConstructorWithoutParameter)
	private MsExcelUtilities() {
	}

	/**
	 * Converts the given {@code value} into a column-index of a {@link Workbook}.
	 *
	 * @param value The {@link String} representation of the column's index within
	 *			its {@link Row} within the {@link Workbook}.
	 *
	 * @return The {@code int} representation of the column's index.
	 */
	public static int toColumnIndex(final String value) {

		//
		// Declare local variables.
		//
		final int charOffset = 64;
		final int length = value.length();
		int result = 0;

		for (int i = 0; i < length; i++) {

			//
			// Transform the 'charOffset'-shifted character into the digit value.
			//
			final int offset = value.charAt(i) - charOffset;

			//
			// Calculate the value.
			//
			result += offset * Math.pow(26, length - i - 1);
		}

		// Uppercase letters are read as base-26 digits with 'A' as 1, since charOffset is 'A'
		// minus one, and the result is then made zero-based. "A" gives 0, "Z" 25 and "AB" 1*26 + 2
		// - 1 = 27. An empty string returns -1.
		return result - 1;
	}
}

package org.lannorio.value.key;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.lannorio.io.exceptions.InvalidFormatException;

/**
 * Imported tickets keep their original keys in encoded form on the entity and are matched by them on re-import.
 */
class OriginalKeyTest {

	private static final OriginalKeyType JIRA = new OriginalKeyType("jira", "jira.example.org");
	private static final OriginalKeyType REXX = new OriginalKeyType("rexx", "rexx.example.org");

	/** A composite key and a list of keys (with a left-out null entry) come back equal after encoding. */
	@Test
	void encodedKeysDecodeToEqualKeys() throws InvalidFormatException {
		final OriginalKey composite = new OriginalKey(REXX, "4711", "2026-12-24");
		assertEquals("rexx@rexx.example.org:4711,2026-12-24", OriginalKey.encode(composite));
		assertEquals(composite, OriginalKey.decode(OriginalKey.encode(composite)));

		final OriginalKey ticket = new OriginalKey(JIRA, "PROJ-123");
		assertEquals(List.of(ticket, composite), OriginalKey.decodeKeys(OriginalKey.encodeKeys(Arrays.asList(ticket, null, composite))));
	}

	/** Text that is no encoded key is rejected rather than read as a key of some other type. */
	@Test
	void invalidEncodedKeysAreRejected() {
		assertThrows(InvalidFormatException.class, () -> OriginalKey.decode("PROJ-123"));
		assertThrows(InvalidFormatException.class, () -> OriginalKey.decode("@jira.example.org:PROJ-123"));
		assertThrows(InvalidFormatException.class, () -> OriginalKey.decodeKeys("jira@jira.example.org:PROJ-1|PROJ-2"));
	}
}

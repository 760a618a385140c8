package org.lannorio.model.namespace;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

/**
 * Team files are RDF/XML, so every model namespace prefix must be an XML NCName (checked with the XML 1.0 name rules).
 */
class NamespaceTest {

	private static final String URI = "https://www.organization.example/apps/open-team/service/model";

	/** NCNames are accepted; names that start with a digit or '-' or hold a ':' are rejected. */
	@Test
	void prefixMustBeAnXmlNcName() {
		for (final String prefix : new String[] { "team", "rdf", "_calendar", "team-v1.0", "ä\u00b7x" }) {
			assertDoesNotThrow(() -> new Namespace(URI, prefix), prefix);
		}
		for (final String prefix : new String[] { "10team", "-team", "rdf:team", "te am" }) {
			assertThrows(IllegalArgumentException.class, () -> new Namespace(URI, prefix), prefix);
		}
	}
}

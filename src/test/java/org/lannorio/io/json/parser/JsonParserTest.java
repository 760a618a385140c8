package org.lannorio.io.json.parser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringReader;

import org.junit.jupiter.api.Test;
import org.lannorio.io.MediaType;
import org.lannorio.parser.exceptions.ParserException;

/**
 * The Jira REST import reads the server's answer with {@link JsonParser}, which hands the members to a content handler
 * and keeps a syntax error as its own error (the deserializer then reports it).
 */
class JsonParserTest {

	/** Members reach the handler with their names and decoded values, nested objects and arrays in order. */
	@Test
	void passesMembersToTheHandler() {
		final StringBuilder events = new StringBuilder();
		final JsonParser parser = new JsonParser(recorder(events),
				new StringReader("{\"key\":\"PROJ-1\",\"fields\":{\"summary\":\"Tab\\t\\u00e4\",\"points\":-2.5e1,\"labels\":[true,null]}}"));
		parser.run();

		assertFalse(parser.hasError(), () -> String.valueOf(parser.getError()));
		assertEquals("doc {null key=PROJ-1 {fields summary=Tab\tä points#-2.5e1 [labels null:true null:null ] } } /doc",
				events.toString());
	}

	/** Broken JSON (a missing ',' between members, text behind the value, an open string) is kept as a parser error. */
	@Test
	void reportsSyntaxErrors() {
		for (final String json : new String[] { "{\"a\":1 \"b\":2}", "{\"a\":1} x", "{\"a\":\"open" }) {
			final JsonParser parser = new JsonParser(recorder(new StringBuilder()), new StringReader(json));
			parser.run();

			assertTrue(parser.hasError(), json);
			assertInstanceOf(ParserException.class, parser.getError(), json);
		}
	}

	private static IJsonContentHandler<Object> recorder(final StringBuilder events) {
		return new IJsonContentHandler<>() {
			@Override
			public void beginArray(final String memberName) {
				events.append("[").append(memberName).append(' ');
			}

			@Override
			public void beginDocument() {
				events.append("doc ");
			}

			@Override
			public void beginObject(final String memberName) {
				events.append("{").append(memberName).append(' ');
			}

			@Override
			public void endArray() {
				events.append("] ");
			}

			@Override
			public void endDocument() {
				events.append("/doc");
			}

			@Override
			public void endObject() {
				events.append("} ");
			}

			@Override
			public void processNull(final String memberName) {
				events.append(memberName).append(":null ");
			}

			@Override
			public void processNumber(final String memberName, final String value) {
				events.append(memberName).append('#').append(value).append(' ');
			}

			@Override
			public void processFalse(final String memberName) {
				events.append(memberName).append(":false ");
			}

			@Override
			public void processString(final String memberName, final String value) {
				events.append(memberName).append('=').append(value).append(' ');
			}

			@Override
			public void processTrue(final String memberName) {
				events.append(memberName).append(":true ");
			}

			@Override
			public Object getResult() {
				return null;
			}

			@Override
			public String getDocumentDescription() {
				return "test";
			}

			@Override
			public MediaType getDocumentType() {
				return MediaType.ApplicationJson;
			}
		};
	}
}

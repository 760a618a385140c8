package org.lannorio.io.container;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collection;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lannorio.io.Charset;
import org.lannorio.io.IDeserializer;
import org.lannorio.io.MediaType;
import org.lannorio.io.streams.DescribedFileInputStream;
import org.lannorio.io.streams.DescribedInputStream;

/**
 * A team file is an IO container: an {@code <info>} header, a line separator, then the RDF payload. Opening a team
 * file reads it with {@link IoContainerDeserializer} and a {@link DescribedFileInputStream}, as the file-based content
 * provider does.
 */
class IoContainerDeserializerTest {

	private static final String PAYLOAD = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rdf:RDF/>\n";

	@TempDir
	Path dir;

	/** The header is read and the payload starts exactly behind it, whether the lines end in "\n" or in "\r\n". */
	@Test
	void readsHeaderAndPayloadForBothLineSeparators() throws IOException {
		for (final String nl : new String[] { "\n", "\r\n" }) {
			final String header = "<info>" + nl + "  <creationDate>2026-12-17 02:06:36</creationDate>" + nl
					+ "  <appId>-//www.vendor.example//OpenTeam//EN</appId>" + nl + "  <modelVersion>10</modelVersion>" + nl
					+ "  <documentType>application/rdf</documentType>" + nl + "  <summary>Beta</summary>" + nl + "</info>" + nl;
			final String[] payload = new String[1];
			final IoContainerInfo[] info = new IoContainerInfo[1];

			try (DescribedFileInputStream in = new DescribedFileInputStream(write(header + PAYLOAD), 8192)) {
				new IoContainerDeserializer<String>().deserialize(in, i -> null, i -> {
					info[0] = i;
					return payloadReader(payload);
				}, null);
			}

			assertEquals(10, info[0].getModelVersion(), nl.length() + " char line separator");
			assertEquals(MediaType.ApplicationRdf, info[0].getDocumentType());
			assertEquals("Beta", info[0].getSummary());
			assertEquals(PAYLOAD, payload[0], nl.length() + " char line separator");
		}
	}

	/** A header whose elements come in a wrong order is no team file: it is reported as an IO error. */
	@Test
	void rejectsMalformedHeader() throws IOException {
		final File file = write("<info>\n  <appId>-//www.vendor.example//OpenTeam//EN</appId>\n</info>\n" + PAYLOAD);
		try (DescribedFileInputStream in = new DescribedFileInputStream(file, 8192)) {
			assertThrows(IOException.class, () -> new IoContainerDeserializer<String>().readInfoAndNumberOfInfoCharacters(in));
		}
	}

	private File write(final String content) throws IOException {
		final Path file = Files.createTempFile(this.dir, "team", ".team");
		Files.writeString(file, content, StandardCharsets.UTF_8);
		return file.toFile();
	}

	private static IDeserializer<String, Object> payloadReader(final String[] payload) {
		return new IDeserializer<>() {
			@Override
			public Collection<String> deserialize(final DescribedInputStream input, final Object properties) throws IOException {
				payload[0] = new String(input.readAllBytes(), StandardCharsets.UTF_8);
				return List.of(payload[0]);
			}

			@Override
			public boolean isIgnoreUnknownElements(final Object properties) {
				return false;
			}

			@Override
			public Charset getCharset(final Object properties) {
				return null;
			}

			@Override
			public MediaType getInputFormat() {
				return MediaType.ApplicationRdf;
			}
		};
	}
}

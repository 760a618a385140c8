/*
 * Wraps another Writer and counts the characters written on the current line so output can be
 * indented and soft-wrapped. Indentation is a level counter changed by indent and outdent, times
 * an indentation unit, plus an optional prefix; writeIndentation emits it only when a caller asks.
 * Each line ending the class emits itself goes through writeLineExpress, which flushes the wrapped
 * writer and resets the count. Most other text goes through writeExpress, which starts a new,
 * deeper-indented line once the count has already passed maxColumns.
 */
package org.lannorio.io.writer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.io.Writer;

import org.lannorio.io.IODefaults;
import org.lannorio.string.StringUtilities;
import org.lannorio.value.Assertions;

public class IndentedWriter extends Writer {
	/**
	 * With Integer.MAX_VALUE the test columns > maxColumns can never hold, so wrapping is off by
	 * default.
	 */
	public static final int DEFAULT_MAX_COLUMNS = Integer.MAX_VALUE;
	public static final String DEFAULT_INDENTATION = "  ";

	/**
	 * Counts only text passed to writeBlockExpress; indentation, prefix and raw char-array writes
	 * are not added, so it can be smaller than the real column.
	 */
	private int columns;
	private String indentation;
	private int indentLevel;
	private int maxColumns;
	private String prefix;
	private Writer writer;

	public IndentedWriter(final Writer writer)
		throws IllegalArgumentException {
		this(writer, DEFAULT_INDENTATION, null, DEFAULT_MAX_COLUMNS);
	}

	/**
	 * Indentation must have content and maxColumns must be at least 1; prefix is not checked, so
	 * it may be null and is then skipped by writeIndentation.
	 */
	public IndentedWriter(final Writer writer, final String indentation, final String prefix, final int maxColumns)
		throws IllegalArgumentException {
		super();
		Assertions.assertNotNull("writer", writer);
		Assertions.assertHasContent("indentation", indentation);
		Assertions.assertIsInRange("maxColumns", maxColumns, 1, Integer.MAX_VALUE);
		this.columns = 0;
		this.indentation = indentation;
		this.indentLevel = 0;
		this.maxColumns = maxColumns;
		this.prefix = prefix;
		this.writer = writer;
	}

	@Override
	public void close() throws IOException {
		writer.flush();
	}

	@Override
	public void flush() throws IOException {
		writer.flush();
	}

	public final void indent() {
		indentLevel++;
	}

	public final void outdent() {
		// Clamped at zero, so surplus outdent calls never have to be balanced by extra indent
		// calls later.
		indentLevel = Math.max(0, indentLevel - 1);
	}

	@Override
	public String toString() {
		return writer.toString();
	}

	public final void write(final char c)
		throws IOException {
		writeExpress(Character.toString(c));
	}

	@Override
	public final void write(final char[] cbuf, final int off, final int len)
		throws IOException {
		// Goes straight to the wrapped writer, with no column counting and no wrap check.
		writer.write(cbuf, off, len);
	}

	public final void write(final int value)
		throws IOException {
		// The cast keeps the low 16 bits and writes one character, whereas the int overloads of
		// writeIndented and writeLine write decimal digits.
		writeExpress(Character.toString((char) value));
	}

	public final void write(final String string)
		throws IOException {
		if (StringUtilities.hasContent(string)) {
			writeExpress(string);
		}
	}

	public final void writeBlock(final String string)
		throws IOException {
		if (StringUtilities.hasContent(string)) {
			writeBlockExpress(string);
		}
	}

	private void writeBlockExpress(final String string)
		throws IOException {
		writer.write(string);
		columns += string.length();
	}

	/**
	 * The check runs before writing, so a line may overrun maxColumns and the wrap happens on the
	 * next call: with maxColumns 10 and columns 8, writing "abcde" gives 13; the next write emits
	 * a newline, the indentation, one extra unit counted as 2 columns (for "  "), then its text.
	 */
	private void writeExpress(final String string)
		throws IOException {
		if (columns > maxColumns) {
			writeLineExpress("");
			writeIndentedExpress(indentation);
		}
		writeBlockExpress(string);
	}

	/**
	 * Does not change columns, so the indentation never counts toward the wrap limit.
	 */
	public final void writeIndentation()
		throws IOException {
		for (int i = 0; i < indentLevel; i++) {
			writer.write(indentation);
		}
		if (StringUtilities.hasContent(prefix)) {
			writer.write(prefix);
		}
	}

	public final void writeIndented(final char c)
		throws IOException {
		writeIndentedExpress(Character.toString(c));
	}

	public final void writeIndented(final int value)
		throws IOException {
		writeIndentedExpress(Integer.toString(value));
	}

	public final void writeIndented(final String string)
		throws IOException {
		if (StringUtilities.hasContent(string)) {
			writeIndentedExpress(string);
		}
	}

	private void writeIndentedExpress(final String string)
		throws IOException {
		writeIndentation();
		writeExpress(string);
	}

	public final void writeIndentedLine(final char c)
		throws IOException {
		writeIndentedExpress(Character.toString(c));
		writeLine();
	}

	/**
	 * Null writes nothing and "" writes a bare newline without indentation; other strings are
	 * written with no wrap check.
	 */
	public final void writeIndentedLine(final String string)
		throws IOException {
		if (string != null) {
			if (string.equals("") == false) {
				writeIndentation();
			}
			writeLineExpress(string);
		}
	}

	public final void writeLine()
		throws IOException {
		writeLineExpress("");
	}

	public final void writeLine(final char c)
		throws IOException {
		writeLineExpress(Character.toString(c));
	}

	public final void writeLine(final int value)
		throws IOException {
		writeLineExpress(Integer.toString(value));
	}

	public final void writeLine(final String string)
		throws IOException {
		if (string == null) {
			writeLineExpress("");
		} else {
			writeLineExpress(string);
		}
	}

	/**
	 * Flushes after every line and resets the count, so the next wrap check starts from zero.
	 */
	private void writeLineExpress(final String string)
		throws IOException {
		if (string.equals("") == false) {
			writer.write(string);
		}
		writer.write(IODefaults.NEW_LINE);
		writer.flush();
		columns = 0;
	}

	/**
	 * BufferedReader.readLine splits on \n, \r or \r\n; lines that trim to empty become bare
	 * newlines, so "a\n  \nb" gives an indented "a", an empty line, then an indented "b".
	 */
	public final void writeLines(final String string)
		throws IOException {
		if (StringUtilities.hasContent(string)) {
			final BufferedReader reader = new BufferedReader(new StringReader(string));
			String line;

			while ((line = reader.readLine()) != null) {
				if (line.trim().length() > 0) {
					writeIndentedLine(line);
				} else {
					writeLineExpress("");
				}
			}
		}
	}

	public final String getIndentation() {
		return indentation;
	}

	public final int getMaxColumns() {
		return maxColumns;
	}

	public final String getPrefix() {
		return prefix;
	}

	public final Writer getWriter() {
		return writer;
	}

	public final void setPrefix(final String prefix) {
		this.prefix = prefix;
	}
}

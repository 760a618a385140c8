package org.lannorio.io.json.parser;

import java.io.IOException;
import java.io.Reader;

import org.lannorio.io.exceptions.InvalidDocumentException;
import org.lannorio.parser.AbstractParser;
import org.lannorio.parser.exceptions.ParserException;
import org.lannorio.value.Assertions;

/**
 * The parser for JSON texts in compliance with "RFC 8259 - The JavaScript Object Notation (JSON)
 * Data Interchange Format". The text is read from the reader character by character and each
 * element is published to the content handler as it occurs.
 * <p>
 * Errors are kept by {@link #run()}: a syntax error as a {@link ParserException} (its offset is
 * the number of characters read), an error of the content handler or of the reader as an
 * {@link IOException}. They are returned by {@link #getError()}.
 */
public final class JsonParser extends AbstractParser {

    /**
     * Marks the end of the input.
     */
    private static final int EOF = -1;

    /**
     * Marks that no character is buffered.
     */
    private static final int NONE = -2;

    /**
     * The content handler to publish the JSON elements to.
     */
    private final IJsonContentHandler<?> contentHandler;

    /**
     * The reader providing the JSON text.
     */
    private final Reader input;

    /**
     * The character read ahead but not consumed yet, {@link #NONE} or {@link #EOF}.
     */
    private int lookAhead;

    /**
     * The number of characters consumed.
     */
    private int position;

    /**
     * Creates a new parser. The elements are published to the handler as they occur in the
     * stream.
     *
     * @param contentHandler the handler to publish content events to
     * @param input the reader providing access to the JSON text
     *
     * @throws IllegalArgumentException if any of the arguments is <code>null</code>
     */
    public JsonParser(final IJsonContentHandler<?> contentHandler, final Reader input) throws IllegalArgumentException {
        super(true);

        Assertions.assertNotNull("contentHandler", contentHandler);
        Assertions.assertNotNull("input", input);

        this.contentHandler = contentHandler;
        this.input = input;

        initInstance();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void initInstance() {
        super.initInstance();

        this.lookAhead = JsonParser.NONE;
        this.position = 0;
    }

    /**
     * Parses the JSON text: <code>ws value ws</code>. The handler receives
     * {@link IJsonContentHandler#beginDocument()} first and {@link IJsonContentHandler#endDocument()}
     * after the value.
     */
    @Override
    public void parse() throws IOException, ParserException {
        this.contentHandler.beginDocument();

        // A leading byte order mark is ignored (RFC 8259, section 8.1).
        if (peek() == '\uFEFF') {
            read();
        }

        skipWhitespace();
        parseValue(null);
        skipWhitespace();

        // Nothing but whitespace may follow the value.
        if (peek() != JsonParser.EOF) {
            throw new ParserException(this.position);
        }

        this.contentHandler.endDocument();
    }

    /**
     * Parses an array; the current character is '['. Its values are no members, so they are
     * published without member name.
     */
    private void parseArray(final String memberName) throws IOException {
        this.contentHandler.beginArray(memberName);
        read();

        skipWhitespace();
        if (peek() == ']') {
            read();
        } else {
            boolean more = true;
            while (more) {
                skipWhitespace();
                parseValue(null);
                skipWhitespace();

                final int character = read();
                if (character == ']') {
                    more = false;
                } else if (character != ',') {
                    throw new ParserException(this.position);
                }
            }
        }

        this.contentHandler.endArray();
    }

    /**
     * Parses a literal (<code>true</code>, <code>false</code> or <code>null</code>).
     */
    private void parseLiteral(final String literal) throws IOException {
        for (int i = 0; i < literal.length(); i++) {
            if (read() != literal.charAt(i)) {
                throw new ParserException(this.position);
            }
        }
    }

    /**
     * Parses a number and returns it as written:
     * <code>[ minus ] int [ frac ] [ exp ]</code> with <code>int = zero / ( digit1-9 *DIGIT )</code>.
     */
    private String parseNumber() throws IOException {
        final StringBuilder result = new StringBuilder();

        if (peek() == '-') {
            result.append((char) read());
        }

        // int
        if (peek() == '0') {
            result.append((char) read());
        } else if (isDigit(peek())) {
            readDigits(result);
        } else {
            throw new ParserException(this.position);
        }

        // frac
        if (peek() == '.') {
            result.append((char) read());
            if (!isDigit(peek())) {
                throw new ParserException(this.position);
            }
            readDigits(result);
        }

        // exp
        if ((peek() == 'e') || (peek() == 'E')) {
            result.append((char) read());
            if ((peek() == '+') || (peek() == '-')) {
                result.append((char) read());
            }
            if (!isDigit(peek())) {
                throw new ParserException(this.position);
            }
            readDigits(result);
        }

        return result.toString();
    }

    /**
     * Parses an object; the current character is '{'. Each member is published with its name.
     */
    private void parseObject(final String memberName) throws IOException {
        this.contentHandler.beginObject(memberName);
        read();

        skipWhitespace();
        if (peek() == '}') {
            read();
        } else {
            boolean more = true;
            while (more) {
                skipWhitespace();
                if (peek() != '"') {
                    throw new ParserException(this.position);
                }
                final String name = parseString();

                skipWhitespace();
                if (read() != ':') {
                    throw new ParserException(this.position);
                }

                skipWhitespace();
                parseValue(name);
                skipWhitespace();

                final int character = read();
                if (character == '}') {
                    more = false;
                } else if (character != ',') {
                    throw new ParserException(this.position);
                }
            }
        }

        this.contentHandler.endObject();
    }

    /**
     * Parses a string and returns its unescaped content; the current character is the opening
     * quotation mark.
     */
    private String parseString() throws IOException {
        final StringBuilder result = new StringBuilder();

        read();

        int character;
        while ((character = read()) != '"') {
            if ((character == JsonParser.EOF) || (character < 0x20)) {
                // Unterminated string or unescaped control character.
                throw new ParserException(this.position);
            } else if (character == '\\') {
                final int escaped = read();
                switch (escaped) {
                    case '"':
                    case '\\':
                    case '/':
                        result.append((char) escaped);
                        break;
                    case 'b':
                        result.append('\b');
                        break;
                    case 'f':
                        result.append('\f');
                        break;
                    case 'n':
                        result.append('\n');
                        break;
                    case 'r':
                        result.append('\r');
                        break;
                    case 't':
                        result.append('\t');
                        break;
                    case 'u':
                        int codeUnit = 0;
                        for (int i = 0; i < 4; i++) {
                            final int digit = Character.digit(read(), 16);
                            if (digit < 0) {
                                throw new ParserException(this.position);
                            }
                            codeUnit = (codeUnit << 4) + digit;
                        }
                        // Surrogate pairs are written as two escapes and joined by the builder.
                        result.append((char) codeUnit);
                        break;
                    default:
                        throw new ParserException(this.position);
                }
            } else {
                result.append((char) character);
            }
        }

        return result.toString();
    }

    /**
     * Parses a value and publishes it with the member name (<code>null</code> if the value is no
     * member).
     */
    private void parseValue(final String memberName) throws IOException {
        final int character = peek();

        switch (character) {
            case '{':
                parseObject(memberName);
                break;
            case '[':
                parseArray(memberName);
                break;
            case '"':
                this.contentHandler.processString(memberName, parseString());
                break;
            case 't':
                parseLiteral("true");
                this.contentHandler.processTrue(memberName);
                break;
            case 'f':
                parseLiteral("false");
                this.contentHandler.processFalse(memberName);
                break;
            case 'n':
                parseLiteral("null");
                this.contentHandler.processNull(memberName);
                break;
            default:
                if ((character == '-') || isDigit(character)) {
                    this.contentHandler.processNumber(memberName, parseNumber());
                } else {
                    throw new ParserException(this.position);
                }
                break;
        }
    }

    /**
     * Returns the next character without consuming it, or {@link #EOF}.
     */
    private int peek() throws IOException {
        if (this.lookAhead == JsonParser.NONE) {
            this.lookAhead = this.input.read();
        }
        return this.lookAhead;
    }

    /**
     * Consumes and returns the next character, or {@link #EOF}.
     */
    private int read() throws IOException {
        final int result = peek();

        if (result != JsonParser.EOF) {
            this.lookAhead = JsonParser.NONE;
            this.position++;
        }

        return result;
    }

    /**
     * Consumes a sequence of digits (at least one) and appends it.
     */
    private void readDigits(final StringBuilder value) throws IOException {
        do {
            value.append((char) read());
        } while (isDigit(peek()));
    }

    /**
     * Consumes the insignificant whitespace: space, horizontal tab, line feed, carriage return.
     */
    private void skipWhitespace() throws IOException {
        int character = peek();
        while ((character == ' ') || (character == '\t') || (character == '\n') || (character == '\r')) {
            read();
            character = peek();
        }
    }

    private static boolean isDigit(final int character) {
        return (character >= '0') && (character <= '9');
    }
}

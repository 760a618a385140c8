package org.lannorio.date.converter.decoder;

import java.time.LocalDate;

/**
 * {@link LocalDate} decoder.
 *
 * <p>Static singleton instance created using default pattern.</p>
 *
 * @see DateTimeFormatter
 */
public final class LocalDateDecoder extends AbstractTemporalDecoder<LocalDate> {

    // Constants

    /**
     * Serial version UID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Static singleton instance using default pattern.
     */
    public static final LocalDateDecoder INSTANCE = new LocalDateDecoder();


    // Constructors

    /**
     * Constructor.
     */
    public LocalDateDecoder() {
        this("yyyy-MM-dd");
    }

    /**
     * Constructor.
     *
     * @param pattern Pattern.
     *
     * @see AbstractTemporalDecoder#AbstractTemporalDecoder(Class, String, ITemporalParser)
     */
    public LocalDateDecoder(final String pattern) throws IllegalArgumentException {
        // LocalDate::parse(CharSequence, DateTimeFormatter) fits ITemporalParser, so the formatter
        // passed in decides which text is accepted, not the ISO default.
        super(LocalDate.class,
              pattern,
              LocalDate::parse);
    }
}

package org.lannorio.date.converter.decoder;

import java.time.LocalDateTime;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

/**
 * {@link LocalDateTime} decoder.
 *
 * <p>Static singleton instance created using default pattern.</p>
 *
 * @see DateTimeFormatter
 */
public final class LocalDateTimeDecoder extends AbstractTemporalDecoder<LocalDateTime> {

    // Constants

    /**
     * Serial version UID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Static singleton instance using default pattern.
     */
    public static final LocalDateTimeDecoder INSTANCE = new LocalDateTimeDecoder();


    // Constructors

    /**
     * Constructor.
     */
    @SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
    public LocalDateTimeDecoder() {
        // The default puts a space between date and time, so ISO text with 'T', such as
        // "2020-01-31T10:00:00", is rejected by the default formatter.
        this("yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Constructor.
     *
     * @param pattern Pattern.
     *
     * @see AbstractTemporalDecoder#AbstractTemporalDecoder(Class, String, ITemporalParser)
     */
    public LocalDateTimeDecoder(final String pattern) throws IllegalArgumentException {
        // LocalDateTime::parse fits ITemporalParser; the formatter passed in, not the ISO default,
        // decides which text is accepted.
        super(LocalDateTime.class,
              pattern,
              LocalDateTime::parse);
    }
}

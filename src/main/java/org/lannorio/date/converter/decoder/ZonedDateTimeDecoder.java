package org.lannorio.date.converter.decoder;

import java.time.ZonedDateTime;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

/**
 * {@link ZonedDateTime} decoder.
 *
 * <p>Static singleton instance created using default pattern.</p>
 *
 * @see DateTimeFormatter
 */
public final class ZonedDateTimeDecoder extends AbstractTemporalDecoder<ZonedDateTime> {

    // Constants

    /**
     * Serial version UID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Static singleton instance using default pattern.
     */
    public static final ZonedDateTimeDecoder INSTANCE = new ZonedDateTimeDecoder();


    // Constructors

    /**
     * Constructor.
     */
    @SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
    public ZonedDateTimeDecoder() {
        // 'T' is a quoted literal, SSS requires exactly three fraction digits, and z requires a
        // zone name after them.
        this("yyyy-MM-dd'T'HH:mm:ss.SSSz");
    }

    /**
     * Constructor.
     *
     * @param pattern Pattern.
     *
     * @see AbstractTemporalDecoder#AbstractTemporalDecoder(Class, String, ITemporalParser)
     */
    public ZonedDateTimeDecoder(final String pattern) throws IllegalArgumentException {
        // ZonedDateTime::parse needs a zone in the text, which the default pattern supplies
        // through z.
        super(ZonedDateTime.class,
              pattern,
              ZonedDateTime::parse);
    }
}

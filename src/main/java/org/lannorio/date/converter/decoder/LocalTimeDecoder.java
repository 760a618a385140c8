package org.lannorio.date.converter.decoder;

import java.time.LocalTime;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

/**
 * {@link LocalTime} decoder.
 *
 * <p>Static singleton instance created using default pattern.</p>
 *
 * @see DateTimeFormatter
 */
public final class LocalTimeDecoder extends AbstractTemporalDecoder<LocalTime> {

    // Constants

    /**
     * Serial version UID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Static singleton instance using default pattern.
     */
    public static final LocalTimeDecoder INSTANCE = new LocalTimeDecoder();


    // Constructors

    /**
     * Constructor.
     */
    @SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
    public LocalTimeDecoder() {
        // The default requires seconds: "10:00:00" parses, while "10:00" fails.
        this("HH:mm:ss");
    }

    /**
     * Constructor.
     *
     * @param pattern Pattern.
     *
     * @see AbstractTemporalDecoder#AbstractTemporalDecoder(Class, String, ITemporalParser)
     */
    public LocalTimeDecoder(final String pattern) throws IllegalArgumentException {
        // LocalTime::parse fits ITemporalParser; the formatter passed in decides which text is
        // accepted.
        super(LocalTime.class,
              pattern,
              LocalTime::parse);
    }
}

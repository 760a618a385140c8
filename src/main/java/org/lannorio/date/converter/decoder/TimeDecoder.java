package org.lannorio.date.converter.decoder;

import java.sql.Time;
import java.util.Date;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

/**
 * {@link Time} decoder.
 *
 * <p>Static singleton instance created using default pattern.</p>
 *
 * @see AbstractCalendarDecoder
 */
public final class TimeDecoder extends AbstractCalendarDecoder<Time> {

    // Constants

    /**
     * Serial version UID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Static singleton instance using default pattern.
     */
    public static final TimeDecoder INSTANCE = new TimeDecoder();


    // Constructors

    /**
     * Constructor.
     */
    @SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
    public TimeDecoder() {
        // Same default as LocalTimeDecoder, but parsed by the UTC DateFormat rather than a
        // DateTimeFormatter.
        this("HH:mm:ss");
    }

    /**
     * Constructor.
     *
     * @param pattern Pattern.
     *
     * @see AbstractCalendarDecoder#AbstractCalendarDecoder(Class, String)
     */
    public TimeDecoder(final String pattern) throws IllegalArgumentException {
        super(Time.class,
              pattern);
    }


    // Methods - overridden

    /**
     * @see AbstractCalendarDecoder#createInstance(Date)
     */
    @Override
    protected Time createInstance(final Date source) {
        // Keeps the milliseconds. With a time-only pattern the date part is the epoch day, so
        // "01:02:03" gives 3600000 + 120000 + 3000 = 3723000 ms.
        return new Time(source.getTime());
    }
}

package org.lannorio.date.converter.decoder;

import java.util.Date;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

/**
 * {@link Date} decoder.
 *
 * <p>Static singleton instance created using default pattern.</p>
 *
 * @see AbstractCalendarDecoder
 */
public final class DateDecoder extends AbstractCalendarDecoder<Date> {

    // Constants

    /**
     * Serial version UID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Static singleton instance using default pattern.
     */
    public static final DateDecoder INSTANCE = new DateDecoder();


    // Constructors

    /**
     * Constructor.
     */
    @SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
    public DateDecoder() {
        // INSTANCE is built with "yyyy-MM-dd" during class initialization, so this default must
        // pass the pattern check in AbstractDateConverter.
        this("yyyy-MM-dd");
    }

    /**
     * Constructor.
     *
     * @param pattern Pattern.
     *
     * @see AbstractCalendarDecoder#AbstractCalendarDecoder(Class, String)
     */
    public DateDecoder(final String pattern) throws IllegalArgumentException {
        super(Date.class,
              pattern);
    }


    // Methods - overridden

    /**
     * @see AbstractCalendarDecoder#createInstance(Date)
     */
    @Override
    protected Date createInstance(final Date source) {
        // Returned as is; DateFormat.parse yields a new Date on each call, so no copy is needed.
        return source;
    }
}

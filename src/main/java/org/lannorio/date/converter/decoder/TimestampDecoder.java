package org.lannorio.date.converter.decoder;

import java.sql.Timestamp;
import java.util.Date;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

/**
 * {@link Timestamp} decoder.
 *
 * <p>Static singleton instance created using default pattern.</p>
 *
 * @see AbstractCalendarDecoder
 */
public final class TimestampDecoder extends AbstractCalendarDecoder<Timestamp> {

    // Constants

    /**
     * Serial version UID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Static singleton instance using default pattern.
     */
    public static final TimestampDecoder INSTANCE = new TimestampDecoder();


    // Constructors

    /**
     * Constructor.
     */
    @SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
    public TimestampDecoder() {
        // The default pattern has no fraction, so decoded values always have zero milliseconds and
        // nanoseconds.
        this("yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Constructor.
     *
     * @param pattern Pattern.
     *
     * @see AbstractCalendarDecoder#AbstractCalendarDecoder(Class, String)
     */
    public TimestampDecoder(final String pattern) throws IllegalArgumentException {
        super(Timestamp.class,
              pattern);
    }


    // Methods - overridden

    /**
     * @see AbstractCalendarDecoder#createInstance(Date)
     */
    @Override
    protected Timestamp createInstance(final Date source) {
        // Only the millisecond value is copied; Timestamp derives its nanoseconds from it, so 1500
        // ms gives 500000000 nanos.
        return new Timestamp(source.getTime());
    }
}

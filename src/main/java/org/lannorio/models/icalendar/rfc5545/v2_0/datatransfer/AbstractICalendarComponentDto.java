package org.lannorio.models.icalendar.rfc5545.v2_0.datatransfer;

import org.lannorio.string.StringUtilities;

/**
 * Base class for iCalendar component DTOs.
 */
public abstract class AbstractICalendarComponentDto extends AbstractICalendarElementDto
        implements
        IICalendarComponentDto {

    /**
     * Long value for <code>serialVersionUID</code>.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Component name.
     */
    private transient String name;

    /**
     * {@inheritDoc}
     *
     * <p>
     * The component name is extracted from the {@link CalendarComponent} annotation, if present.
     */
    @Override
    public final String getName() {

        // Lazily cached. The field is transient, so it is looked up again after deserialization. A
        // missing annotation leaves it null, which repeats the lookup on every call.
        if (!StringUtilities.hasContent(name)) {

            CalendarComponent annotation = getClass().getAnnotation(CalendarComponent.class);
            name = annotation == null ? null : annotation.name();
        }

        return name;
    }
}

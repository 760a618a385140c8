package org.lannorio.net.remoteevent;

import java.util.Date;

import org.lannorio.date.DateUtilities;
import org.lannorio.string.StringUtilities;

/**
 * A remote event.
 *
 */

public final class RemoteEvent {
    // FIELDS

    /**
     * The text.
     */
    private String text;

    /**
     * The timestamp.
     */
    private Date timestamp;

    // CONSTRUCTORS

    /**
     * Creates a remote event.
     * @param text The text
     * @throws IllegalArgumentException if the text is empty.
     */
    public RemoteEvent(final String text) {
        this(new Date(), text);
    }

    /**
     * Creates a remote event.
     * @param timestamp The timestamp
     * @param text The text
     * @throws IllegalArgumentException if the argument <code>text</code> or <code>timestamp</code> is empty.
     */
    public RemoteEvent(final Date timestamp, final String text) {
        super();

        if (DateUtilities.hasContent(timestamp) && StringUtilities.hasContent(text)) {
            this.text = text;
            this.timestamp = timestamp;
        } else if (!DateUtilities.hasContent(timestamp)) {
            throw new IllegalArgumentException("timestamp");
        } else {
            throw new IllegalArgumentException("text");
        }
    }

    // GETTER & SETTER

    /**
     * Returns the remote event's text.
     * @return The remote event's text
     */
    public String getText() {
        return text;
    }

    /**
     * Returns the remote event's timestamp.
     * @return The remote event's timestamp
     */
    public Date getTimestamp() {
        return timestamp;
    }
}

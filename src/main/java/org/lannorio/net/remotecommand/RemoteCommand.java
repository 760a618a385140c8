package org.lannorio.net.remotecommand;

import java.util.Date;

import org.lannorio.date.DateUtilities;
import org.lannorio.string.StringUtilities;

/**
 * A remote command.
 *
 */

public final class RemoteCommand {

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
     * Creates a remote command.
     * @param text The text
     * @throws IllegalArgumentException if the text is empty.
     */
    public RemoteCommand(final String text) {
        this(new Date(), text);
    }

    /**
     * Creates a remote command.
     * @param timestamp The timestamp .
     * @param text The text
     * @throws IllegalArgumentException if the argument <code>text</code> or <code>timestamp</code> is empty.
     */
    public RemoteCommand(final Date timestamp, final String text) {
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
     * Returns the remote command's text.
     * @return The remote command's text
     */
    public String getText() {
        return text;
    }

    /**
     * Returns the remote command's timestamp.
     * @return The remote command's timestamp
     */
    public Date getTimestamp() {
        return timestamp;
    }
}

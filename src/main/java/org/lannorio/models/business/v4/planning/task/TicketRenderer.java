/*
 * Renders a Ticket as text made of its encoded original keys and summary, with an icon chosen by
 * ticket type name. createIcon and getIconKey build the same "TicketType-" name and use it only
 * when it matches the file name pattern, so the icon key and the loaded icon stay in step.
 * Otherwise both fall back to the superclass.
 */
package org.lannorio.models.business.v4.planning.task;

import java.util.regex.Pattern;

import javax.swing.ImageIcon;

import org.lannorio.filesystem.FileSystemDefaults;
import org.lannorio.image.MissingResourceException;
import org.lannorio.image.icon.IconResource;
import org.lannorio.image.icon.IconSize;
import org.lannorio.image.icon.IconUtilities;
import org.lannorio.string.StringUtilities;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;
import org.lannorio.value.key.OriginalKey;

public final class TicketRenderer extends ModelObjectRenderer<Ticket>
{
    private static final long serialVersionUID = 1L;

    public TicketRenderer()
    {}

    public TicketRenderer(final IUIContext context) throws IllegalArgumentException
    {
        super(context, Ticket.class, false);
    }

    @Override
    protected ImageIcon createIcon(final Object value, final IconSize size) throws MissingResourceException
    {
        ImageIcon result = null;

        if (value != null) {
            final String ticketType = toTicketType((Ticket) value);

            if (StringUtilities.hasContent(ticketType)) {
                // For example, ticket type "Bug" gives the icon name "TicketType-Bug", loaded as
                // an IconResource for this renderer's type at the given size.
                final String iconName = "TicketType-" + ticketType;
                // A type name that does not fit the file name pattern is never used as a resource
                // name, and the default icon is used instead.
                if (StringUtilities.matches(iconName, new Pattern[] { FileSystemDefaults.PATTERN_FILE_NAME })) {
                    result = IconUtilities.loadIcon(this.context, new IconResource(this.type, iconName, size));
                }
            }
        }

        // Also covers a null value, a ticket without a type name, and the case where no icon was
        // loaded above.
        if (result == null) {
            result = super.createIcon(value, size);
        }

        return result;
    }

    @Override
    protected String getIconKey(final Object value, final IconSize size)
    {
        String result = null;

        // A null value passes the cast, and toTicketType returns null for it, so the superclass
        // key is used.
        final String ticketType = toTicketType((Ticket) value);
        if (StringUtilities.hasContent(ticketType)) {
            final String iconName = "TicketType-" + ticketType;
            if (StringUtilities.matches(iconName, new Pattern[] { FileSystemDefaults.PATTERN_FILE_NAME })) {
                result = toIconKey(iconName, size);
            }
        }

        if (!StringUtilities.hasContent(result)) {
            result = super.getIconKey(value, size);
        }

        return result;
    }

    @Override
    public String toText(final Object value)
    {
        if (value == null) {
            return super.toText(value);
        }

        final Ticket decodedValue = (Ticket) value;

        final StringBuffer result = new StringBuffer();
        // The text is "<original keys> <summary>", with "?" for either missing part. For example,
        // a ticket with no keys gives "? Fix login".
        final String originalTrackingSystemIds = OriginalKey.encodeMultipleKeysElements(decodedValue.getOriginalKeys());
        if (StringUtilities.hasContent(originalTrackingSystemIds)) {
            result.append(originalTrackingSystemIds);
        } else {
            result.append('?');
        }
        result.append(" ");
        if (StringUtilities.hasContent(decodedValue.getSummary())) {
            result.append(decodedValue.getSummary());
        } else {
            result.append('?');
        }

        return result.toString();
    }

    private String toTicketType(final Ticket ticket)
    {
        String result = null;

        if ((ticket != null) && (ticket.getTicketType() != null)) {
            result = ticket.getTicketType().getName();
        }

        // An empty name is returned as null, the same as a missing type.
        return StringUtilities.hasContent(result) ? result : null;
    }
}

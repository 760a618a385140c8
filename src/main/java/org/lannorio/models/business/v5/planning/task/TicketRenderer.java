package org.lannorio.models.business.v5.planning.task;

import java.util.regex.Pattern;

import javax.swing.ImageIcon;

import org.lannorio.filesystem.FileSystemDefaults;
import org.lannorio.image.MissingResourceException;
import org.lannorio.image.icon.IconSize;
import org.lannorio.string.StringUtilities;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;
import org.lannorio.value.key.OriginalKey;

/** A {@link TicketRenderer} renders a {@link Ticket} instance. */
public final class TicketRenderer extends ModelObjectRenderer<Ticket> {

	private static final long serialVersionUID = 1L;

	/** Creates an uninitialized new {@link TicketRenderer} instance. */
	public TicketRenderer() {

		super();
	}

	/** Creates a new {@link TicketRenderer} instance with the given parameters.
	 * @param context Not <code>null</code>.
	 * @throws IllegalArgumentException See
	 * {@link ModelObjectRenderer#ModelObjectRenderer(org.lannorio.ui.app.client.context.IUIContext, Class, boolean)
	 * ModelObjectRenderer(context, ...)}.
	 */
	public TicketRenderer(IUIContext context) throws IllegalArgumentException {

		super(context, Ticket.class, false);
	}

	/** Loads the icon <tt>TicketType-&lt;ticket-type&gt;</tt> if the {@link Ticket} has a ticket
	 * type forming a valid file name. Otherwise, or if no such icon is found, the work is delegated
	 * to the super class. */
	@Override
	protected ImageIcon createIcon(Object value, IconSize size) throws MissingResourceException {

		ImageIcon result;

		result = null;

		if (value != null) {
			String iconName;
			String objectTicketType;
			objectTicketType = toTicketType((Ticket) value);
			if (StringUtilities.hasContent(objectTicketType)) {
				iconName = ("TicketType-" + objectTicketType);
				// The type name comes from Label data; a name that does not form a valid file name
				// falls back to the super class icon.
				if (StringUtilities.matches(iconName, new Pattern[] { FileSystemDefaults.PATTERN_FILE_NAME })) {
					result = this.context.getResourcesContext().loadIcon(this.type, iconName, size);
				}
			}
		}

		// Also covers a missing ticket type and an icon the resources context did not return.
		if (result == null) {
			result = super.createIcon(value, size);
		}

		return result;
	}

	/** {@inheritDoc}
	 * @see ModelObjectRenderer#getIconKey(Object, IconSize) */
	@Override
	protected String getIconKey(Object value, IconSize size) {

		String result;

		result = null;
		String objectTicketType;
		// A null value needs no guard here, because toTicketType returns null for a null ticket.
		objectTicketType = toTicketType((Ticket) value);
		if (StringUtilities.hasContent(objectTicketType)) {
			String iconName;
			iconName = "TicketType-" + objectTicketType;
			// Same rule as createIcon, so the cache key and the loaded icon always refer to the
			// same name.
			if (StringUtilities.matches(iconName, new Pattern[] { FileSystemDefaults.PATTERN_FILE_NAME })) {
				result = toIconKey(iconName, size);
			}
		}

		if (!StringUtilities.hasContent(result)) {
			result = super.getIconKey(value, size);
		}

		return result;
	}

	/** {@inheritDoc}
	 * @see IRenderer#toText(Object) */
	@Override
	public String toText(Object value) {

		if (value == null) {
			return super.toText(value);
		}

		Ticket decodedValue;
		decodedValue = (Ticket) value;

		StringBuilder result;
		result = new StringBuilder();

		String originalTrackingSystemIds;
		// Output is the encoded original keys, a space and the summary; a missing part shows as
		// "?", e.g. "? Login fails".
		originalTrackingSystemIds = OriginalKey.encodeMultipleKeysElements(decodedValue.getOriginalKeys());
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

	private String toTicketType(Ticket ticket) {

		String result;

		result = null;
		if ((ticket != null) && (ticket.getTicketType() != null)) {
			result = ticket.getTicketType().getName();
		}

		// An empty name is mapped to null, so callers cover both cases with a single hasContent
		// check.
		return (StringUtilities.hasContent(result) ? result : null);
	}
}

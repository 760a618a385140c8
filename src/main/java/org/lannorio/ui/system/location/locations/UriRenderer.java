package org.lannorio.ui.system.location.locations;

import org.lannorio.string.StringUtilities;
import org.lannorio.system.location.locations.Uri;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;

/**
 * This renderer can be used to visualize objects of type <code>Uri</code>
 * inside a GUI.
 */
public final class UriRenderer extends ModelObjectRenderer<Uri> {
    private static final long serialVersionUID = 1L;

    /**
     * This constructor is only for deserialization.
     */
    @SuppressWarnings("UnusedDeclaration")
    public UriRenderer() {
        super();
    }

    /**
     * This constructor initializes the class.
     *
     * @param context
     *  the context to use
     *
     * @throws IllegalArgumentException
     *  if {@code context} is invalid
     */
    public UriRenderer(IUIContext context) throws IllegalArgumentException {
        super(context, Uri.class, false);
    }

    @Override
    public String toText(Object value) {
        if (value == null) {
            return "";
        }

        Uri decodedValue = (Uri)value;

        StringBuilder result = new StringBuilder();
        // A link that is null or has no content, as judged by StringUtilities.hasContent, renders
        // as "?". A non-null Uri therefore never renders as an empty string, while a null Uri
        // does.
        if (StringUtilities.hasContent(decodedValue.getLink())
            == true) {
            result.append(decodedValue.getLink());
        }
        else {
            result.append('?');
        }

        return result.toString();
    }
}

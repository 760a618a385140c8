package org.lannorio.ui.system.type.description;

import org.lannorio.string.StringUtilities;
import org.lannorio.system.type.description.ProxyDataTransferObjectDescription;
import org.lannorio.ui.app.client.context.IUIContext;

/**
 * This renderer can be used to visualize objects of type
 * <code>ProxyDataTransferObjectDescription</code> inside a GUI.
 */
public final class ProxyDataTransferObjectDescriptionRenderer
    extends TypeDescriptionRenderer<ProxyDataTransferObjectDescription> {
    private static final long serialVersionUID = 1L;

    /**
     * This constructor is only for deserialization.
     */
    @SuppressWarnings("UnusedDeclaration")
    public ProxyDataTransferObjectDescriptionRenderer() {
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
    public ProxyDataTransferObjectDescriptionRenderer(IUIContext context)
        throws IllegalArgumentException {
        super(context, ProxyDataTransferObjectDescription.class);
    }

    /**
     * The text is the name or "?", followed by "ProxyDto", with no "Abstract" prefix. For example,
     * "Order" gives "OrderProxyDto", and an unnamed one gives "?ProxyDto". A null value is
     * rendered by the base class.
     */
    @Override
    public String toText(Object value) {
        if (value == null) {
            return super.toText(value);
        }

        ProxyDataTransferObjectDescription decodedValue =
            (ProxyDataTransferObjectDescription)value;

        StringBuilder result = new StringBuilder();

        if (StringUtilities.hasContent(decodedValue.getName()) == true) {
            result.append(decodedValue.getName());
        }
        else {
            result.append('?');
        }

        result.append("ProxyDto");

        return result.toString();
    }
}

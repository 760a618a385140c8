package org.lannorio.ui.system.type.description;

import org.lannorio.string.StringUtilities;
import org.lannorio.system.type.description.InterfaceDescription;
import org.lannorio.ui.app.client.context.IUIContext;

/**
 * This renderer can be used to visualize objects of type
 * <code>InterfaceDescription</code> inside a GUI.
 */
public final class InterfaceDescriptionRenderer
    extends TypeDescriptionRenderer<InterfaceDescription> {
    private static final long serialVersionUID = 1L;

    /**
     * This constructor is only for deserialization.
     */
    @SuppressWarnings("UnusedDeclaration")
    public InterfaceDescriptionRenderer() {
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
    public InterfaceDescriptionRenderer(IUIContext context)
        throws IllegalArgumentException {
        super(context, InterfaceDescription.class);
    }

    /**
     * The text is the name or "?", followed by a suffix taken from the flags. For example, "Order"
     * gives "OrderApiParameters" or "OrderProperties", and with neither flag set it gives just
     * "Order".
     */
    @Override
    public String toText(Object value) {
        if (value == null) {
            return super.toText(value);
        }

        InterfaceDescription decodedValue = (InterfaceDescription)value;

        StringBuilder result = new StringBuilder();

        if (StringUtilities.hasContent(decodedValue.getName()) == true) {
            result.append(decodedValue.getName());
        }
        else {
            result.append('?');
        }

        // When both flags are set, ApiParameters takes precedence and "Properties" is never
        // appended.
        if (decodedValue.isApiParameters() == true) {
            result.append("ApiParameters");
        }
        else if (decodedValue.isProperties() == true) {
            result.append("Properties");
        }

        return result.toString();
    }
}

package org.lannorio.ui.system.type.description;

import org.lannorio.string.StringUtilities;
import org.lannorio.system.type.description.PropertiesDescription;
import org.lannorio.ui.app.client.context.IUIContext;

/**
 * This renderer can be used to visualize objects of type
 * <code>PropertiesDescription</code> inside a GUI.
 */
public final class PropertiesDescriptionRenderer
    extends TypeDescriptionRenderer<PropertiesDescription> {
    private static final long serialVersionUID = 1L;

    /**
     * This constructor is only for deserialization.
     */
    @SuppressWarnings("UnusedDeclaration")
    public PropertiesDescriptionRenderer() {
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
    public PropertiesDescriptionRenderer(IUIContext context)
        throws IllegalArgumentException {
        super(context, PropertiesDescription.class);
    }

    /**
     * The text is built as optional "Abstract", then the name or "?", then "Properties". For
     * example, an abstract description named "Order" gives "AbstractOrderProperties", and an
     * unnamed concrete one gives "?Properties". A null value is rendered by the base class.
     */
    @Override
    public String toText(Object value) {
        if (value == null) {
            return super.toText(value);
        }

        PropertiesDescription decodedValue = (PropertiesDescription)value;

        StringBuilder result = new StringBuilder();

        if (decodedValue.isAbstractType() == true) {
            result.append("Abstract");
        }

        if (StringUtilities.hasContent(decodedValue.getName()) == true) {
            result.append(decodedValue.getName());
        }
        else {
            result.append('?');
        }

        result.append("Properties");

        return result.toString();
    }
}

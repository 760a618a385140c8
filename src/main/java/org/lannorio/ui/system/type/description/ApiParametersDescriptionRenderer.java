package org.lannorio.ui.system.type.description;

import org.lannorio.string.StringUtilities;
import org.lannorio.system.type.description.ApiParametersDescription;
import org.lannorio.ui.app.client.context.IUIContext;

/**
 * This renderer can be used to visualize objects of type
 * <code>ApiParametersDescription</code> inside a GUI.
 */
public final class ApiParametersDescriptionRenderer
    extends TypeDescriptionRenderer<ApiParametersDescription> {
    private static final long serialVersionUID = 1L;

    /**
     * This constructor is only for deserialization.
     */
    @SuppressWarnings("UnusedDeclaration")
    public ApiParametersDescriptionRenderer() {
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
    public ApiParametersDescriptionRenderer(IUIContext context)
        throws IllegalArgumentException {
        super(context, ApiParametersDescription.class);
    }

    /**
     * The text is built as optional "Abstract", then the name or "?", then "ApiParameters". For
     * example, an abstract description named "Order" gives "AbstractOrderApiParameters", and an
     * unnamed concrete one gives "?ApiParameters". A null value is rendered by the base class.
     */
    @Override
    public String toText(Object value) {
        if (value == null) {
            return super.toText(value);
        }

        ApiParametersDescription decodedValue = (ApiParametersDescription)value;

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

        result.append("ApiParameters");

        return result.toString();
    }
}

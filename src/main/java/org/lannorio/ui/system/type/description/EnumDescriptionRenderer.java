package org.lannorio.ui.system.type.description;

import org.lannorio.string.StringUtilities;
import org.lannorio.system.type.description.EnumDescription;
import org.lannorio.ui.app.client.context.IUIContext;

/**
 * This renderer can be used to visualize objects of type
 * <code>EnumDescription</code> inside a GUI.
 */
public final class EnumDescriptionRenderer
    extends TypeDescriptionRenderer<EnumDescription> {
    private static final long serialVersionUID = 1L;

    /**
     * This constructor is only for deserialization.
     */
    @SuppressWarnings("UnusedDeclaration")
    public EnumDescriptionRenderer() {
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
    public EnumDescriptionRenderer(IUIContext context)
        throws IllegalArgumentException {
        super(context, EnumDescription.class);
    }

    /**
     * Only the name is shown, or "?" when it has no content. Unlike the other description
     * renderers, this one adds no "Abstract" prefix and no suffix. A null value is rendered by the
     * base class.
     */
    @Override
    public String toText(Object value) {
        if (value == null) {
            return super.toText(value);
        }

        EnumDescription decodedValue = (EnumDescription)value;

        StringBuilder result = new StringBuilder();

        if (StringUtilities.hasContent(decodedValue.getName()) == true) {
            result.append(decodedValue.getName());
        }
        else {
            result.append('?');
        }

        return result.toString();
    }
}

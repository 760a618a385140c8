package org.lannorio.ui.system.type.description;

import org.lannorio.string.StringUtilities;
import org.lannorio.system.type.description.ValueDescription;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;

/**
 * This renderer can be used to visualize objects of type
 * <code>ValueDescription</code> inside a GUI.
 */
public final class ValueDescriptionRenderer
    extends ModelObjectRenderer<ValueDescription> {
    private static final long serialVersionUID = 1L;

    /**
     * This constructor is only for deserialization.
     */
    @SuppressWarnings("UnusedDeclaration")
    public ValueDescriptionRenderer() {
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
    public ValueDescriptionRenderer(IUIContext context)
        throws IllegalArgumentException {
        super(context, ValueDescription.class, false);
    }

    /**
     * The raw value string is shown without translation, for example "ACTIVE" gives "ACTIVE". A
     * value that is null or has no content by hasContent gives "?". A null description is rendered
     * by the base class.
     */
    @Override
    public String toText(Object value) {
        if (value == null) {
            return super.toText(value);
        }

        StringBuilder result = new StringBuilder();
        ValueDescription tempValue = (ValueDescription)value;

        if (StringUtilities.hasContent(tempValue.getValue()) == true) {
            result.append(tempValue.getValue());
        }
        else {
            result.append('?');
        }

        return result.toString();
    }
}

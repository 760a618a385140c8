package org.lannorio.ui.system.type.description;

import org.lannorio.string.StringUtilities;
import org.lannorio.system.type.description.EntityDescription;
import org.lannorio.ui.app.client.context.IUIContext;

/**
 * This renderer can be used to visualize objects of type
 * <code>EntityDescription</code> inside a GUI.
 */
public final class EntityDescriptionRenderer
    extends TypeDescriptionRenderer<EntityDescription> {
    private static final long serialVersionUID = 1L;

    /**
     * This constructor is only for deserialization.
     */
    @SuppressWarnings("UnusedDeclaration")
    public EntityDescriptionRenderer() {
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
    public EntityDescriptionRenderer(IUIContext context)
        throws IllegalArgumentException {
        super(context, EntityDescription.class);
    }

    /**
     * The text is optional "Abstract" followed by the name or "?", with no suffix. For example,
     * "Order" gives "Order", an abstract "Order" gives "AbstractOrder", and an unnamed abstract
     * one gives "Abstract?".
     */
    @Override
    public String toText(Object value) {
        if (value == null) {
            return super.toText(value);
        }

        EntityDescription decodedValue = (EntityDescription)value;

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

        return result.toString();
    }
}

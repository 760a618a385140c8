/*
 * Renders TypeInformation values with an icon, an icon key and a text, all derived from the
 * described type and its identifier. The icon is first loaded from the resources context for the
 * described class. It falls back to the inherited icon when there is no type or no such resource.
 * The icon key is the identifier when that has content, and the text comes from
 * TranslationUtilities. Null values are handed to the inherited behaviour.
 */
package org.lannorio.ui.system.type;

import javax.swing.ImageIcon;

import org.lannorio.i18n.translation.TranslationUtilities;
import org.lannorio.image.MissingResourceException;
import org.lannorio.image.icon.IconSize;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.type.TypeInformation;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;

/**
 * This renderer can be used to visualize objects of type
 * <code>TypeInformation</code> inside a GUI.
 */
public final class TypeInformationRenderer
    extends ModelObjectRenderer<TypeInformation> {
    private static final long serialVersionUID = 1L;

    /**
     * This constructor is only for deserialization.
     */
    @SuppressWarnings("UnusedDeclaration")
    public TypeInformationRenderer() {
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
    public TypeInformationRenderer(IUIContext context)
        throws IllegalArgumentException {
        super(context, TypeInformation.class);
    }

    /*
     * @see org.lannorio.ui.model.modelobject.ModelObjectRenderer#createIcon(java.lang.Object, org.lannorio.image.icon.IconSize)
     */
    @Override
    protected ImageIcon createIcon(
        Object value,
        IconSize size) throws MissingResourceException {
        ImageIcon result = null;

        // Casting null is legal in Java, so placing the cast before the null check does not fail.
        TypeInformation decodedValue = (TypeInformation)value;
        if ((value != null) && (decodedValue.getType() != null)) {
            try {
                // The icon is looked up by the described class together with its simple name; for
                // java.lang.String the name passed is "String".
                result = context.getResourcesContext().loadIcon(
                    decodedValue.getType(),
                    decodedValue.getType().getSimpleName(),
                    size);
            }
            catch (MissingResourceException e) {
                // A missing resource is not treated as an error here; the inherited icon is used
                // instead.
                result = super.createIcon(value, size);
            }
        }
        else {
            result = super.createIcon(value, size);
        }

        return result;
    }

    /*
     * @see org.lannorio.ui.model.modelobject.ModelObjectRenderer#getIconKey(java.lang.Object, org.lannorio.image.icon.IconSize)
     */
    @Override
    protected String getIconKey(Object value, IconSize size) {
        String result = null;

        TypeInformation decodedValue = (TypeInformation)value;
        if ((value != null)
             && (StringUtilities.hasContent(decodedValue.getId())
                 == true)) {
            // The identifier is used as the key as it stands, without the size added to it.
            result = decodedValue.getId();
        }
        else {
            result = super.getIconKey(decodedValue, size);
        }

        return result;
    }

    @Override
    public String toText(Object value) {
        if (value == null) {
            return super.toText(value);
        }

        TypeInformation decodedValue = (TypeInformation)value;
        // Both the identifier and the description are passed to TranslationUtilities, which
        // decides what ends up shown.
        String result = TranslationUtilities.getText(
            context,
            decodedValue.getId(),
            decodedValue.getDescription());

        return result;
    }
}

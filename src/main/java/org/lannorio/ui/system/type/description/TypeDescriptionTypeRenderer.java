/*
 * Renders a TypeDescriptionType, which wraps a class, by describing that class. The class's simple
 * name serves as both the text and the icon key. The icon comes from whatever renderer the UI
 * context has registered for that class. The text falls back to "?" when no class is wrapped.
 */
package org.lannorio.ui.system.type.description;

import javax.swing.ImageIcon;

import org.lannorio.image.MissingResourceException;
import org.lannorio.image.icon.IconSize;
import org.lannorio.interaction.renderer.IStatelessRenderer;
import org.lannorio.system.type.description.TypeDescriptionType;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;
import org.lannorio.ui.renderer.IStatelessGuiRenderer;

/**
 * This renderer can be used to visualize objects of type
 * <code>TypeDescriptionType</code> inside a GUI.
 */
public final class TypeDescriptionTypeRenderer
    extends ModelObjectRenderer<TypeDescriptionType> {
    private static final long serialVersionUID = 1L;

    /**
     * This constructor is only for deserialization.
     */
    @SuppressWarnings("UnusedDeclaration")
    public TypeDescriptionTypeRenderer() {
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
    public TypeDescriptionTypeRenderer(IUIContext context)
        throws IllegalArgumentException {
        super(context, TypeDescriptionType.class, false);
    }

    /*
     * @see org.lannorio.ui.model.modelobject.ModelObjectRenderer#createIcon(java.lang.Object, org.lannorio.image.icon.IconSize)
     */
    @Override
    protected ImageIcon createIcon(
        Object value,
        IconSize size) throws MissingResourceException {
        TypeDescriptionType tempValue = (TypeDescriptionType)value;
        // The renderer is looked up for the wrapped class, not for TypeDescriptionType itself.
        IStatelessRenderer tempRenderer = context.getUIContext().getRenderer(
            tempValue.getType());

        if (tempRenderer instanceof IStatelessGuiRenderer) {
            // Null is passed as the value, so the icon is requested for the type as a whole rather
            // than for an instance.
            return ((IStatelessGuiRenderer)tempRenderer).getIcon(null, size);
        }
        else {
            // Renderers that are not GUI renderers offer no icon, so null is returned.
            return null;
        }
    }

    /*
     * @see org.lannorio.ui.model.modelobject.ModelObjectRenderer#getIconKey(java.lang.Object, org.lannorio.image.icon.IconSize)
     */
    @Override
    protected String getIconKey(Object value, IconSize size) {
        // The size argument is not used, so every size yields the same key; for example,
        // java.lang.String gives "String".
        return ((TypeDescriptionType)value).getType().getSimpleName();
    }

    @Override
    public String toText(Object value) {
        if (value == null) {
            return super.toText(value);
        }

        StringBuilder result = new StringBuilder();
        TypeDescriptionType tempValue = (TypeDescriptionType)value;
        if (tempValue.getType() != null) {
            // Example: a wrapped java.util.List gives the text "List".
            result.append(tempValue.getType().getSimpleName());
        }
        else {
            result.append('?');
        }

        return result.toString();
    }
}

/*
 * Renders a reference to a type description by decoding its reference key and delegating to the
 * renderer registered for the key's type. Text and description need the referenced description
 * itself. That description is fetched eagerly from the entities provider given at construction, so
 * the provider is carried over to clones. Icons and icon keys need only the decoded key's type.
 * Failures are reported as warnings, after which the text falls back to the raw reference key, the
 * description and icon to null, and the icon key to the inherited one.
 */
package org.lannorio.ui.system.type.description;

import java.awt.Color;
import java.io.IOException;

import javax.swing.ImageIcon;

import org.lannorio.color.ColorUtilities;
import org.lannorio.image.MissingResourceException;
import org.lannorio.image.icon.IconSize;
import org.lannorio.interaction.renderer.IStatelessRenderer;
import org.lannorio.model.entity.source.FetchType;
import org.lannorio.model.entity.source.IEntitiesProvider;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.type.description.ITypeDescription;
import org.lannorio.system.type.description.TypeDescriptionReference;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;
import org.lannorio.ui.renderer.IStatelessGuiRenderer;
import org.lannorio.value.Assertions;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.KeyUtilities;

/**
 * This renderer can be used to visualize objects of type
 * <code>TypeDescriptionReference</code> inside a GUI.
 */
public final class TypeDescriptionReferenceRenderer
    extends ModelObjectRenderer<TypeDescriptionReference> {
    private static final long serialVersionUID = 1L;

    /**
     * The provider for type description to use when rendering
     * a value.
     */
    private IEntitiesProvider<ITypeDescription> typeDescriptionProvider;

    /**
     * This constructor is only for deserialization.
     */
    @SuppressWarnings("UnusedDeclaration")
    public TypeDescriptionReferenceRenderer() {
        super();
    }

    /**
     * This constructor initializes the class.
     *
     * @param context
     *  the context to use
     * @param typeDescriptionProvider
     *  the provider for type description to use when rendering a value
     *
     * @throws IllegalArgumentException
     *  if {@code context} is invalid<br>
     *  or<br>
     *  if {@code typeDescriptionProvider} is invalid
     */
    public TypeDescriptionReferenceRenderer(
        IUIContext context,
        IEntitiesProvider<ITypeDescription> typeDescriptionProvider)
        throws IllegalArgumentException {
        super(context, TypeDescriptionReference.class, false);

        // The provider is required, because toText and toDescription call it for every non-null
        // value.
        Assertions.assertNotNull("typeDescriptionProvider",
            typeDescriptionProvider);
        this.typeDescriptionProvider = typeDescriptionProvider;
    }

    @Override
    protected Color adjustDescriptionColor(
        Object value,
        Color defaultValue) {
        // The value is ignored: every reference gets the default color passed through
        // ColorUtilities.lightColor with the fixed argument 127.
        return ColorUtilities.lightColor(defaultValue, 127);
    }

    @Override
    protected void completeClone(
        Object clone) throws CloneNotSupportedException {
        // After the inherited cloning steps, the clone is given the same provider instance, so
        // both renderers resolve references through it.
        super.completeClone(clone);
        ((TypeDescriptionReferenceRenderer)clone).typeDescriptionProvider =
            this.typeDescriptionProvider;
    }

    /*
     * @see org.lannorio.ui.model.modelobject.ModelObjectRenderer#createIcon(java.lang.Object, org.lannorio.image.icon.IconSize)
     */
    @Override
    protected ImageIcon createIcon(
        Object value,
        IconSize size) throws MissingResourceException {
        ImageIcon result = null;

        try {
            // The reference key is held as a string and must be decoded into an IKey before its
            // type can be used.
            IKey key = KeyUtilities.decode(
                ((TypeDescriptionReference)value).getReferenceKey());

            // the icon of the referenced type's renderer is used
            IStatelessRenderer renderer = context.getUIContext().getRenderer(
                key.getType());
            if (renderer instanceof IStatelessGuiRenderer) {
                IStatelessGuiRenderer gui = (IStatelessGuiRenderer)renderer;

                // Null is passed as the value, so the referenced renderer supplies an icon for its
                // type in general rather than for this particular reference.
                result = gui.getIcon(
                    null,
                    size);
            }
        }
        catch (IllegalArgumentException e) {
            // On a decoding failure the warning is reported and null is returned as the icon.
            context.getNotificationHandler().warnExc(this, e);
        }

        return result;
    }

    /*
     * @see org.lannorio.ui.model.modelobject.ModelObjectRenderer#getIconKey(java.lang.Object, org.lannorio.image.icon.IconSize)
     */
    @Override
    protected String getIconKey(Object value, IconSize size) {
        String result = null;

        try {
            IKey key = KeyUtilities.decode(
                ((TypeDescriptionReference)value).getReferenceKey());
            // The key is built from the referenced type's simple name and the size, so references
            // to the same type at the same size share one icon key.
            result = toIconKey(key.getType().getSimpleName(), size);
        }
        catch (IllegalArgumentException e) {
            context.getNotificationHandler().warnExc(this, e);
            // After the warning, the inherited key is used, so an icon key is still produced.
            result = super.getIconKey(value, size);
        }

        return result;
    }

    @Override
    public String toDescription(Object value) {
        String result = null;

        if (value == null) {
            result = super.toDescription(value);
        }
        else {
            try {
                IKey key = KeyUtilities.decode(
                    ((TypeDescriptionReference)value).getReferenceKey());

                // Eager fetching is requested so that the delegate renderer receives the full
                // description.
                ITypeDescription typeDescription =
                    typeDescriptionProvider.select(key, FetchType.Eager);
                if (typeDescription != null) {
                    IStatelessRenderer renderer =
                        context.getUIContext().getRenderer(key.getType());

                    // The result stays null when the description is not found or no renderer is
                    // registered for the type.
                    if (renderer != null) {
                        result = renderer.toDescription(typeDescription);
                    }
                }
            }
            catch (IllegalArgumentException e) {
                context.getNotificationHandler().warnExc(this, e);
            }
            catch (IOException e) {
                context.getNotificationHandler().warnExc(this, e);
            }
        }

        return result;
    }

    @Override
    public String toText(Object value) {
        String result = null;

        if (value == null) {
            result = super.toText(value);
        }
        else {
            try {
                IKey key = KeyUtilities.decode(
                    ((TypeDescriptionReference)value).getReferenceKey());

                ITypeDescription typeDescription =
                    typeDescriptionProvider.select(key, FetchType.Eager);
                if (typeDescription != null) {
                    IStatelessRenderer renderer =
                        context.getUIContext().getRenderer(key.getType());

                    if (renderer != null) {
                        result = renderer.toText(typeDescription);
                    }
                }
            }
            catch (IllegalArgumentException e) {
                context.getNotificationHandler().warnExc(this, e);
            }
            catch (IOException e) {
                context.getNotificationHandler().warnExc(this, e);
            }

            // Example: if the provider finds nothing for the key, the result is still null at this
            // point, and the raw reference key string is returned instead of nothing.
            if (StringUtilities.hasContent(result) == false) {
                result = ((TypeDescriptionReference)value).getReferenceKey();
            }
        }

        return result;
    }
}

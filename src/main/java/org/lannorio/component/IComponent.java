package org.lannorio.component;

import java.util.Locale;

import org.lannorio.app.context.IContext;
import org.lannorio.image.ImageResource;
import org.lannorio.system.IDisposable;

/**
 * Component interface for hosted components. This interfaces represents a
 * data-transfer-object for component's meta-information ({@link IComponentInfo}),
 * ensures the disposability and defines runtime access to some aspects the
 * component has.
 */
public interface IComponent extends IComponentInfo, IDisposable {

    /**
     * JavaBeans-property of the property named 'iconResource'.
     * @see IComponent#getIconResource()
     */
    String PROPERTY_ICON_RESOURCE = "iconResource";

    /**
     * Determine if the component is activated.
     * @return Determined state: activated or not.
     */
    boolean isActivated();

    /**
     * Retrieve the icon-resource for the component. A component
     * doesn't have to provide an icon.
     * @return The icon-resource for the component or null.
     * @see #PROPERTY_ICON_RESOURCE
     */
    ImageResource getIconResource();

    /**
     * Retrieve the {@link IComponentTranslator} for the given context
     * and language.
     * @param context The context to adhere to when setting up.
     * @param locale The language-locale the translator would be for.
     * @return The needed translator.
     * @throws IllegalArgumentException If a passed argument is invalid.
     * @throws UnableToSetUpComponentTranslatorException If the translator
     * couldn't be setup.
     */
    IComponentTranslator getTranslator(IContext context, Locale locale)
            throws IllegalArgumentException, UnableToSetUpComponentTranslatorException;

}

/*
 * Reports that a component's configuration is invalid, carrying the component key both in the
 * message text and as a "component" attribute.
 */
package org.lannorio.component.configuration;

import org.lannorio.component.IConfigurableComponent;
import org.lannorio.csl.CslAttribute;
import org.lannorio.i18n.I18N;
import org.lannorio.interaction.notification.OasisIOException;
import org.lannorio.value.Assertions;

@I18N
public final class InvalidConfigurationException extends OasisIOException {

    private static final long serialVersionUID = 1L;

    private final String component;

    /**
     * See {@link InvalidConfigurationException#InvalidConfigurationException(IConfigurableComponent, Throwable)}.
     */
    public InvalidConfigurationException(final IConfigurableComponent<?> component) throws IllegalArgumentException {
        this(component, null);
    }

    public InvalidConfigurationException(final IConfigurableComponent<?> component, final Throwable cause)
            throws IllegalArgumentException {
        // createText runs before the super constructor, so its null check on the component fires
        // before component.getKey() below is reached; for key "db" the message is "The
        // configuration of the component 'db' is invalid!".
        super(null, InvalidConfigurationException.class, createText(component), cause);
        // Keeps only the key string, not the component object.
        this.component = component.getKey();
        addAttribute(new CslAttribute("component", component.getKey()));
    }

    private static String createText(final IConfigurableComponent<?> component) throws IllegalArgumentException {
        Assertions.assertNotNull("component", component);
        return "The configuration of the component '" + component.getKey() + "' is invalid!";
    }

    public String getComponent() {
        return component;
    }
}

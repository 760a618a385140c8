package org.lannorio.component.properties.configuration;

import org.lannorio.component.IConfigurableComponent;
import org.lannorio.csl.CslAttribute;
import org.lannorio.i18n.I18N;
import org.lannorio.interaction.notification.OasisIOException;
import org.lannorio.value.Assertions;

/**
 * An exception that denotes, that configuration of a component is contains
 * errors.
 */
@I18N
public final class InvalidConfigurationException extends OasisIOException
{
    private static final long serialVersionUID = 1L;

    /**
     * Holds only the component key, not the component.
     */
    private final String component;

    /**
     * Creates a new {@code InvalidConfigurationException}.
     * 
     * @param component
     *            The component with an invalid configuration. Must not be
     *            <code>null</code>.
     * @throws IllegalArgumentException
     *             The component is <code>null</code>.
     */
    public InvalidConfigurationException(IConfigurableComponent<?> component) throws IllegalArgumentException
    {
        this(component, null);
    }

    /**
     * Creates a new {@code InvalidConfigurationException}.
     * 
     * @param component
     *            The component with an invalid configuration. Must not be
     *            <code>null</code>.
     * @param cause
     *            The cause of the exception.
     * @throws IllegalArgumentException
     *             The component is <code>null</code>.
     */
    public InvalidConfigurationException(IConfigurableComponent<?> component, Throwable cause) throws IllegalArgumentException
    {
        // createText runs inside the super call and checks the component for null, so a null
        // component throws IllegalArgumentException before getKey is reached below.
        super(null, InvalidConfigurationException.class, createText(component), cause);

        this.component = component.getKey();

        addAttribute(new CslAttribute("component", component.getKey()));
    }

    private static String createText(IConfigurableComponent<?> component) throws IllegalArgumentException
    {
        Assertions.assertNotNull("component", component);

        // Key 'db' gives "The configuration of the component 'db' is invalid!".
        return "The configuration of the component '" + component.getKey() + "' is invalid!";
    }

    /**
     * The key of the component with the invalid configuration.
     */
    public String getComponent()
    {
        return component;
    }
}

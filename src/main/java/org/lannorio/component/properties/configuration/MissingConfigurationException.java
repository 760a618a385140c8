package org.lannorio.component.properties.configuration;

import org.lannorio.component.IConfigurableComponent;
import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisIOException;
import org.lannorio.value.Assertions;

/**
 * An exception that denotes, that configuration of a configurator is missing.
 */
@I18N
public final class MissingConfigurationException extends OasisIOException
{
    private static final long serialVersionUID = 1L;

    /**
     * The placeholder must match the attribute name 'componentKey' added in the constructor.
     */
    @I18N_NotificationTemplate
    public static final CslTemplate NOTIFICATION_TEMPLATE =
            InteractionUtilities.toNotificationTemplate(MissingConfigurationException.class, "The configuration of the component '${componentKey}' is missing!");

    /**
     * Holds the component itself, which getComponent returns.
     */
    private final IConfigurableComponent<?> component;

    /**
     * Creates a new {@code MissingConfigurationException}.
     * 
     * @param component
     *            The component with a missing configuration. Must not be
     *            <code>null</code>.
     * @throws IllegalArgumentException
     *             The component is <code>null</code>.
     */
    public MissingConfigurationException(IConfigurableComponent<?> component) throws IllegalArgumentException
    {
        this(component, null);
    }

    /**
     * Creates a new {@code MissingConfigurationException}.
     * 
     * @param component
     *            The component with a missing configuration. Must not be
     *            <code>null</code>.
     * @param cause
     *            The cause of the exception.
     * @throws IllegalArgumentException
     *             The component is <code>null</code>.
     */
    public MissingConfigurationException(IConfigurableComponent<?> component, Throwable cause) throws IllegalArgumentException
    {
        super(null, NOTIFICATION_TEMPLATE, cause);

        // Java requires the super call first, so the cause is handed to the parent before the
        // component is checked. A null component still throws IllegalArgumentException before
        // getKey is called.
        Assertions.assertNotNull("component", component);

        this.component = component;

        addAttribute(new CslAttribute("componentKey", component.getKey()));
    }

    /**
     * The component with the missing configuration.
     */
    public IConfigurableComponent<?> getComponent()
    {
        return component;
    }
}

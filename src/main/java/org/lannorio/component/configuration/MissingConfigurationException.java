/*
 * Reports that a component's configuration is missing, using a notification template whose
 * ${componentKey} placeholder matches the attribute added in the constructor.
 */
package org.lannorio.component.configuration;

import org.lannorio.component.IConfigurableComponent;
import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisIOException;
import org.lannorio.value.Assertions;

@I18N
public final class MissingConfigurationException extends OasisIOException {

    private static final long serialVersionUID = 1L;

    @I18N_NotificationTemplate
    public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(
            MissingConfigurationException.class, "The configuration of the component '${componentKey}' is missing!");

    private final IConfigurableComponent<?> component;

    /**
     * See {@link MissingConfigurationException#MissingConfigurationException(IConfigurableComponent, Throwable)}.
     */
    public MissingConfigurationException(final IConfigurableComponent<?> component) throws IllegalArgumentException {
        this(component, null);
    }

    public MissingConfigurationException(final IConfigurableComponent<?> component, final Throwable cause)
            throws IllegalArgumentException {
        // The super call must come first in Java, so the null check only runs afterwards, yet
        // still before component.getKey() is used.
        super(null, NOTIFICATION_TEMPLATE, cause);
        Assertions.assertNotNull("component", component);
        // Unlike InvalidConfigurationException, the whole component is kept and returned by
        // getComponent, not just its key.
        this.component = component;
        addAttribute(new CslAttribute("componentKey", component.getKey()));
    }

    public IConfigurableComponent<?> getComponent() {
        return component;
    }
}

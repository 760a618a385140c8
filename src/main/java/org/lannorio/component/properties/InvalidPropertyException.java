package org.lannorio.component.properties;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisException;
import org.lannorio.system.type.definition.attribute.value.IValueDefinition;
import org.lannorio.value.Assertions;

/**
 * An exception that denotes that a property is invalid.
 */
@I18N
public final class InvalidPropertyException extends OasisException
{
    private static final long serialVersionUID = 1L;

    /**
     * The placeholders must match the attribute names 'propertyName' and 'cause' added in the
     * constructor.
     */
    @I18N_NotificationTemplate
    public static final CslTemplate NOTIFICATION_TEMPLATE =
            InteractionUtilities.toNotificationTemplate(InvalidPropertyException.class, "The property '${propertyName}' is invalid: ${cause}");

    /**
     * Creates a new {@code InvalidPropertyException}.
     * 
     * @param propertyDefinition
     *            The definition of the invalid property. Its name must have
     *            actual content.
     * @param cause
     *            The cause of the property exception. Must not be
     *            <code>null</code>.
     * @throws IllegalArgumentException
     *             The property name is <code>null</code> or has no content.
     */
    public InvalidPropertyException(IValueDefinition<?, ?> propertyDefinition, Throwable cause) throws IllegalArgumentException
    {
        // A null definition becomes a null name, so the name check throws IllegalArgumentException
        // instead of a NullPointerException here.
        this(propertyDefinition == null ? null : propertyDefinition.getName(), cause);
    }

    /**
     * Creates a new {@code InvalidPropertyException}.
     * 
     * @param propertyName
     *            The name of the invalid property. Must have actual content.
     * @param cause
     *            The cause of the property exception. Must not be
     *            <code>null</code>.
     * @throws IllegalArgumentException
     *             The property name is <code>null</code> or has no content.
     */
    public InvalidPropertyException(String propertyName, Throwable cause) throws IllegalArgumentException
    {
        super(null, NOTIFICATION_TEMPLATE, cause);

        // Java requires the super call first, so the arguments are checked only after the parent,
        // including its cause, has been set up.
        Assertions.assertHasContent("propertyName", propertyName);
        Assertions.assertNotNull("cause", cause);

        addAttribute(new CslAttribute("propertyName", propertyName));
        // Only the message of the cause goes into the text, not its type.
        addAttribute(new CslAttribute("cause", cause.getMessage()));
    }
}

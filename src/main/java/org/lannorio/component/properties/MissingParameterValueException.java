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
 * An exception denoting that a value for a mandatory parameter is missing.
 */
@I18N
public final class MissingParameterValueException extends OasisException
{
    private static final long serialVersionUID = 1L;

    /**
     * The placeholder must match the attribute name 'parameterName' added in the constructor.
     */
    @I18N_NotificationTemplate
    public static final CslTemplate NOTIFICATION_TEMPLATE =
            InteractionUtilities.toNotificationTemplate(MissingParameterValueException.class, "The value for the parameter '${parameterName}' is missing!");

    /**
     * Creates a new {@code MissingParameterValueException}.
     * 
     * @param parameterDefinition
     *            The definition of missing parameter. Must have actual content.
     * @throws IllegalArgumentException
     *             The parameter is <code>null</code> or has no content.
     */
    public MissingParameterValueException(IValueDefinition<?, ?> parameterDefinition) throws IllegalArgumentException
    {
        // A null definition becomes a null name, so the name check throws IllegalArgumentException
        // instead of a NullPointerException here.
        this(parameterDefinition == null ? null : parameterDefinition.getName());
    }

    /**
     * Creates a new {@code MissingParameterValueException}.
     * 
     * @param parameterName
     *            The name of the missing parameter. Must have actual content.
     * @throws IllegalArgumentException
     *             The parameter name is <code>null</code> or has no content.
     */
    public MissingParameterValueException(String parameterName) throws IllegalArgumentException
    {
        // This has no cause and no initial attributes. The name attribute is added only after the
        // name check, which must follow the super call.
        super(null, NOTIFICATION_TEMPLATE, null, new CslAttribute[0]);

        Assertions.assertHasContent("parameterName", parameterName);

        addAttribute(new CslAttribute("parameterName", parameterName));
    }
}

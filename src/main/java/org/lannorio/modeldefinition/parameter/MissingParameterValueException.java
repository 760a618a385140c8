/*
 * Checked exception saying that no value was given for a named parameter. Like the
 * invalid-parameter exception, a definition or a name can be passed, and the name fills the
 * ${parameterName} placeholder of its notification template.
 */
package org.lannorio.modeldefinition.parameter;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisException;
import org.lannorio.system.type.definition.attribute.value.IValueDefinition;
import org.lannorio.value.Assertions;

@I18N
public final class MissingParameterValueException
extends OasisException
{
    private static final long serialVersionUID = 1L;

    @I18N_NotificationTemplate
    public static final CslTemplate NOTIFICATION_TEMPLATE =
        InteractionUtilities.toNotificationTemplate(MissingParameterValueException.class,
                "The value for the parameter '${parameterName}' is missing!");

    public MissingParameterValueException(IValueDefinition<?, ?> parameterDefinition)
    throws IllegalArgumentException
    {
        // A null definition becomes a null name, which the content assertion below rejects.
        this(((parameterDefinition == null) ? null : parameterDefinition.getName()));
    }

    public MissingParameterValueException(String parameterName)
    throws IllegalArgumentException
    {
        // No cause and no initial attributes are passed; the single attribute is added only after
        // the name has passed the check.
        super(null, NOTIFICATION_TEMPLATE, null, new CslAttribute[0]);

        /*
         * Checks.
         */
        Assertions.assertHasContent("parameterName", parameterName);

        /*
         * Update.
         */
        this.addAttribute(new CslAttribute("parameterName", parameterName));
    }
}

/*
 * Checked exception reporting that one named parameter failed validation, with the failure's
 * message as its reason. A definition or a plain name can be passed; both end in the name-based
 * constructor, which fills the ${parameterName} and ${cause} placeholders of the notification
 * template by adding attributes.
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
public final class InvalidParameterException
extends OasisException
{
    private static final long serialVersionUID = 1L;

    @I18N_NotificationTemplate
    public static final CslTemplate NOTIFICATION_TEMPLATE =
        InteractionUtilities.toNotificationTemplate(InvalidParameterException.class,
                "The parameter '${parameterName}' is invalid: ${cause}");

    public InvalidParameterException(IValueDefinition<?, ?> parameterDefinition,
                                     Throwable cause)
    throws IllegalArgumentException
    {
        // A null definition passes a null name, which the content assertion in the other
        // constructor then rejects.
        this(((parameterDefinition == null) ? null : parameterDefinition.getName()), cause);
    }

    public InvalidParameterException(String parameterName,
                                     Throwable cause)
    throws IllegalArgumentException
    {
        // The superclass call must come first, so the arguments are only checked after it; the
        // template is given here and its placeholders are filled below.
        super(null, NOTIFICATION_TEMPLATE, cause);

        /*
         * Checks.
         */
        Assertions.assertHasContent("parameterName", parameterName);
        Assertions.assertNotNull("cause", cause);

        /*
         * Update.
         */
        this.addAttribute(new CslAttribute("parameterName", parameterName));
        // cause was asserted non-null above, so getMessage can be called; its message is the
        // ${cause} text.
        this.addAttribute(new CslAttribute("cause", cause.getMessage()));
    }
}

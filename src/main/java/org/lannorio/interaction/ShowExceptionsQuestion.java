package org.lannorio.interaction;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.i18n.I18N_QuestionTemplate;
import org.lannorio.interaction.notification.AvailableResponses;
import org.lannorio.interaction.notification.OasisQuestion;
import org.lannorio.value.Assertions;

/** Question asked if the user want to see the exceptions. */
@I18N
public final class ShowExceptionsQuestion extends OasisQuestion {

    /** declared because class implements Serializable interface. */
    private static final long serialVersionUID = 1L;

    /** The CSL template used to build the notification. */
    @I18N_NotificationTemplate
    public static final CslTemplate NOTIFICATION_TEMPLATE =
            InteractionUtilities.toNotificationTemplate(
                    ShowExceptionsQuestion.class,
                    "There ${count > 1 ? 'were' : 'was'} ${count} "
                    + "${count > 1 ? 'exceptions' : 'exception'}!");

    /** The CSL template used to build the question. */
    @I18N_QuestionTemplate
    public static final CslTemplate QUESTION_TEMPLATE =
            InteractionUtilities.toNotificationTemplate(
                    ShowExceptionsQuestion.class,
                    "Do you want to see ${count > 1 ? 'them' : 'it'}?");

    /**
     * Instantiates a new ShowExceptionsQuestion.
     *
     * @param count the number of exceptions that occurred.
     *
     * @throws IllegalArgumentException if <code>count</code>
     *           &lt; <code>1</code>.
     */
    public ShowExceptionsQuestion(int count)
            throws IllegalArgumentException {
        // The superclass must be constructed first in Java, so count is validated only afterwards.
        super(null, NOTIFICATION_TEMPLATE, QUESTION_TEMPLATE,
                AvailableResponses.YesNo);
        // Count must be at least 1 because the templates treat exactly 1 as singular. A count of 0
        // would read "There was 0 exception!".
        Assertions.assertIsInRange("count", count, 1, Integer.MAX_VALUE);
        // The attribute name must match the ${count} variable used in both templates.
        addAttribute(new CslAttribute("count", count));
    }
}

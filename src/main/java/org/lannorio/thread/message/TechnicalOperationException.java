/*
 * Exception type for technical failures in processing, built the same way as the functional one. A
 * message template, given directly or taken from a template owner such as a
 * CommonProcessingNotifications constant, reaches OasisException together with an optional cause
 * and any number of attributes. Every constructor passes null as the first argument.
 */
package org.lannorio.thread.message;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.interaction.notification.INotificationTemplateOwner;
import org.lannorio.interaction.notification.OasisException;

@I18N
public final class TechnicalOperationException
     extends OasisException {

    private static final long serialVersionUID = 1L;

    public TechnicalOperationException(
        CslTemplate messageTemplate,
        CslAttribute... attributes) {
        super(null,
              messageTemplate,
              null,
              attributes);
    }

    public TechnicalOperationException(
        CslTemplate messageTemplate,
        Throwable cause,
        CslAttribute... attributes) {
        super(null,
              messageTemplate,
              cause,
              attributes);
    }

    public TechnicalOperationException(
        INotificationTemplateOwner notificationTemplateOwner,
        CslAttribute... attributes) {
        // The owner's template is fetched immediately, so a null owner fails here with a
        // NullPointerException rather than later.
        super(null,
              notificationTemplateOwner.getNotificationTemplate(),
              null,
              attributes);
    }

    public TechnicalOperationException(
        INotificationTemplateOwner notificationTemplateOwner,
        Throwable cause,
        CslAttribute... attributes) {
        super(null,
              notificationTemplateOwner.getNotificationTemplate(),
              cause,
              attributes);
    }
}

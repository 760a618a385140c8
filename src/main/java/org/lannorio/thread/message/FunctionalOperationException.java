/*
 * Exception type for functional failures while a process runs; Process rethrows it unchanged when
 * a task ends with it. Its four constructors differ only in two ways: whether the message template
 * is given directly or read from a template owner, and whether a cause is attached. Each passes
 * null as the first argument to OasisException and forwards the attributes.
 */
package org.lannorio.thread.message;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.interaction.notification.INotificationTemplateOwner;
import org.lannorio.interaction.notification.OasisException;

@I18N
public final class FunctionalOperationException
     extends OasisException {

    private static final long serialVersionUID = 1L;

    public FunctionalOperationException(
        CslTemplate messageTemplate,
        CslAttribute... attributes) {
        super(null,
              messageTemplate,
              null,
              attributes);
    }

    public FunctionalOperationException(
        CslTemplate messageTemplate,
        Throwable cause,
        CslAttribute... attributes) {
        super(null,
              messageTemplate,
              cause,
              attributes);
    }

    public FunctionalOperationException(
        INotificationTemplateOwner notificationTemplateOwner,
        CslAttribute... attributes) {
        // The owner must not be null, because its template is read here at construction time.
        super(null,
              notificationTemplateOwner.getNotificationTemplate(),
              null,
              attributes);
    }

    public FunctionalOperationException(
        INotificationTemplateOwner notificationTemplateOwner,
        Throwable cause,
        CslAttribute... attributes) {
        super(null,
              notificationTemplateOwner.getNotificationTemplate(),
              cause,
              attributes);
    }
}

/*
 * Holds message templates for processing notifications. Each constant turns its source text into a
 * CslTemplate once, when the enum is initialised, and hands it out through the template-owner
 * interface, so exceptions can be built from the constant.
 */
package org.lannorio.thread.message;

import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.INotificationTemplateOwner;

@I18N
public enum CommonProcessingNotifications implements INotificationTemplateOwner {
    TechnicalOperationException("${processId}: The following technical operation exception occurred: '${cause}'!");

    private CslTemplate template;

    CommonProcessingNotifications(String notificationTemplateSource) {
        this.template = InteractionUtilities.toNotificationTemplate(this,
                                                                    notificationTemplateSource);
    }

    @Override
    public final CslTemplate getNotificationTemplate() {
        return this.template;
    }
}

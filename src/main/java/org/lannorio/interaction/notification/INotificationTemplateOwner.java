package org.lannorio.interaction.notification;

import java.io.Serializable;

import org.lannorio.csl.syntaxtree.CslTemplate;

/**
 * Indicates that an instance is able to produce {@link CslTemplate} instances that can be used
 * for localizations and notifications.
 * 
 *
 */
public interface INotificationTemplateOwner extends Serializable {
    /**
     * Gets the notification template if available.
     * 
     * @return the notification template if available; <code>null</code> otherwise
     */
    CslTemplate getNotificationTemplate();
}

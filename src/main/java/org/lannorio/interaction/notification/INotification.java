package org.lannorio.interaction.notification;

import java.util.Date;
import java.util.UUID;

import org.lannorio.csl.ICslAttributeProvider;
import org.lannorio.system.location.ILocation;
import org.lannorio.system.type.IUnmodifiable;
import org.lannorio.value.key.IKeyOwner;

/**
 * Notifications are used to notify the user although {@link Exception} can be
 * used to notify the user they must not. Thus a notification is not a subclass
 * of {@link Exception}. However, a notification may be used to notify the user
 * of an upcoming {@link Exception}, an exception that has happened but was
 * caught through an error-tolerant procedure, or anything that has any
 * importance to a user.
 * 
 *
 */
public interface INotification extends ICslAttributeProvider, IKeyOwner<UUID>, IUnmodifiable {
    /**
     * Returns true if further information is available; returns false otherwise.
     * <p>
     * This method is a quicker version of <code>notification.getFurtherInformation != null</code>.
     * 
     * @return <code>true</code> if further information is available; <code>false</code> otherwise
     */
    boolean hasFurtherInformation();

    /**
     * Returns whether the {@link INotification} instance concerns security.
     * <p>
     * If this method returns <code>true</code>, {@link #getFurtherInformation()} must not disclose any
     * security relevant information.
     * 
     * @return <code>true</code> if the {@link INotification} instance concerns security; <code>false</code> otherwise
     */
    boolean isSecurityNotification();

    /**
     * Gets a code identifying the notification in a system-wide but human readable way.
     * <p>
     * This could be "BasicAuthentificationProvider.NotAuthenticated" for example.
     * 
     * @return a human readable code of the notification
     */
    String getCode();

    /**
     * Gets the date of the creation of this notification.
     * 
     * @return date of the creation of this notification
     */
    Date getDate();

    /**
     * Gets additional information.
     * <p>
     * Further information is a {@link ILocation} that provides additional information such as where the notification provider is and what
     * is its purpose. This is usually done by a web address, but other technologies can be used.
     *
     * @return further information, can be <code>null</code> if no further information is available
     */
    ILocation getFurtherInformation();

    /**
     * Gets an elaborate, human readable explanation of the notification's itself in a languages of
     * the user's choice.
     * 
     * @return an elaborate, human readable explanation of the notification's itself in a languages of
     *         the user's choice
     */
    String getText();
}

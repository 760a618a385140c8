package org.lannorio.interaction.notification;

import java.util.UUID;

import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.location.ILocation;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.value.Value;

/**
 * Encapsulate one {@link INotification} and the context it occurred in.
 * 
 *
 */
@SuppressWarningsReason(
    reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class NotificationAndContext extends AbstractUuidIdentifiedEntity {
    /**
     * UID required for the serialization system.
     * 
     */
    private static final long serialVersionUID = 1L;
    /**
     * Name of the furtherInformation attribute.
     */
    public static final String PROPERTY_FURTHER_INFORMATION = "furtherInformation";
    /**
     * Name of the level attribute.
     */
    public static final String PROPERTY_LEVEL = "level";
    /**
     * Name of the notification attribute.
     */
    public static final String PROPERTY_NOTIFICATION = "notification";
    /**
     * {@link ILocation} of further information about the topic.
     */
    @Relation(
        referenceType = ILocation.class)
    private ILocation furtherInformation;
    /**
     * The level of the topic.
     */
    @Value(
        editable = true,
        identifying = true,
        nullable = false)
    private NotificationLevel level;
    /**
     * The content the notification concerns.
     */
    @Value(
        editable = true,
        nullable = false)
    private INotification notification;

    /**
     * Creates an empty {@link NotificationAndContext} object.
     */
    public NotificationAndContext() {
    }

    /**
     * Creates a {@link NotificationAndContext} object.
     * 
     * @param notification      the notification thrown; cannot be <code>null</code>
     * @param level             the level of notification; cannot be <code>null</code>
     * @param furtherInformation the further information {@link ILocation}; can be <code>null</code>
     */
    public NotificationAndContext(final INotification notification, final NotificationLevel level, final ILocation furtherInformation) {
        // Only this constructor assigns a random id. The no-argument constructor leaves the id as
        // the superclass sets it.
        this.id = UUID.randomUUID();
        this.furtherInformation = furtherInformation;
        this.level = level;
        this.notification = notification;
    }

    @Override
    protected void completeClone(final Object clone) throws CloneNotSupportedException {
        // Base class state is copied before this class's fields.
        super.completeClone(clone);

        // The further-information location is cloned so the copy does not share it, and null stays
        // null. Level and notification are shared by reference, and INotification is an
        // IUnmodifiable type.
        if (this.furtherInformation == null) {
            ((NotificationAndContext) clone).furtherInformation = null;
        } else {
            ((NotificationAndContext) clone).furtherInformation = (ILocation) this.furtherInformation.clone();
        }

        ((NotificationAndContext) clone).level = this.level;
        ((NotificationAndContext) clone).notification = this.notification;
    }

    /**
     * Gets {@link ILocation} of further information about the topic.
     * 
     * @return {@link ILocation} of further information about the topic
     */
    public ILocation getFurtherInformation() {
        // This returns the stored location itself, unlike the cloning path.
        return this.furtherInformation;
    }

    /**
     * Gets the level of the topic.
     * 
     * @return the level of the topic
     */
    public NotificationLevel getLevel() {
        return this.level;
    }

    /**
     * Gets the notification.
     * 
     * @return the notification
     */
    public INotification getNotification() {
        return this.notification;
    }

    /**
     * Sets {@link ILocation} of further information about the topic.
     * 
     * @param furtherInformation {@link ILocation} of further information about the topic to set; can be <code>null</code>
     */
    public void setFurtherInformation(final ILocation furtherInformation) {
        this.furtherInformation = furtherInformation;
    }

    /**
     * Sets the level of the notification.
     * 
     * @param level level of the notification to set; cannot be <code>null</code> 
     */
    public void setLevel(final NotificationLevel level) {
        this.level = level;
    }

    /**
     * Sets the notification.
     * 
     * @param notification notification to set; cannot be <code>null</code>
     */
    public void setNotification(final INotification notification) {
        this.notification = notification;
    }
}

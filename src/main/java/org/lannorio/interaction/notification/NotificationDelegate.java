package org.lannorio.interaction.notification;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Date;
import java.util.UUID;

import org.lannorio.array.ArrayUtilities;
import org.lannorio.auth.security.Secured;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.collection.IndexedList;
import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.system.AbstractDelegate;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.system.location.ILocation;
import org.lannorio.value.Assertions;

/**
 * Implements {@link INotification} as a delegate of a delegator {@link INotification}.
 * 
 *
 */
@I18N
public class NotificationDelegate extends AbstractDelegate<INotification> implements INotification {
    /**
     * UID for the serialization.
     * 
     */
    private static final long serialVersionUID = 1L;
    /**
     * CSL attributes of this notification.
     */
    private IIndexedList<String, CslAttribute> attributes;
    /**
     * Date of the creation of this delegate.
     */
    private Date date;
    /**
     * {@link ILocation} of further information about the notification.
     */
    private ILocation furtherInformation;
    /**
     * Key of the {@link NotificationDelegate}.
     */
    private UUID key;
    /**
     * Was the notification a security notification?
     */
    private transient Boolean securityNofification;
    /**
     * {@link CslTemplate} the notification is based on.
     */
    private CslTemplate template;
    /**
     * hold the template's owner
     */
    private INotificationTemplateOwner templateOwner;
    /**
     * Creates a new notification delegate.
     * 
     * @param delegator                  the delegating {@link INotification}
     * @param furtherInformation         the {@link ILocation} of further information; can be <code>null</code>
     * @param notificationTemplateOwner  optional notification template owner
     * @param notificationTemplate       the template that was used for the notification; cannot be <code>null</code>
     * @param attributes                 the CSL attributes to attach to the notification; can be <code>null</code> or empty
     * @throws IllegalArgumentException if <code>notificationTemplate == null</code>
     */
    protected NotificationDelegate(final INotification delegator, final ILocation furtherInformation, final INotificationTemplateOwner notificationTemplateOwner,
            final CslTemplate notificationTemplate, final CslAttribute... attributes) throws IllegalArgumentException {
        // The delegator is handed to the base class before the template is checked.
        super(delegator);
        Assertions.assertNotNull("notificationTemplate", notificationTemplate);

        // Null or empty attributes leave the list null. addAttribute creates it on first use, and
        // getAttribute checks for null.
        if (ArrayUtilities.hasContent(attributes)) {
            this.attributes = new IndexedList<>(CollectionUtilities.toList(attributes));
        } else {
            this.attributes = null;
        }
        
        // Date and key are fixed at construction; the key is random per delegate.
        this.date = new Date();
        this.furtherInformation = furtherInformation;
        this.key = UUID.randomUUID();
        this.template = notificationTemplate;
        this.templateOwner = notificationTemplateOwner;
    }
    /**
     * Adds a CSL attribute to the {@link NotificationDelegate}'s attributes.
     * 
     * @param attribute CSL attribute to add
     * @throws IllegalArgumentException if <code>attribute == null</code>
     */
    public final void addAttribute(final CslAttribute attribute) throws IllegalArgumentException {
        Assertions.assertNotNull("attribute", attribute);
        if (this.attributes == null) {
            this.attributes = new IndexedList<>();
        }
        this.attributes.add(attribute);
    }

    @Override
    @SuppressWarningsReason(
        reasons = Reason.Checkstyle_UncriticalCloneForUnmodifiableTypes)
    public final Object clone() {
        // The same instance is returned, so attributes added later through addAttribute appear in
        // every "clone".
        return this;
    }

    @Override
    public final boolean hasAttributes() {
        // This covers both a null list and an empty one.
        return (CollectionUtilities.hasContent(this.attributes));
    }

    @Override
    public final boolean hasFurtherInformation() {
        if (this.furtherInformation != null) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean hasKey() {
        return true;
    }

    @Override
    public final boolean isSecurityNotification() {
        // The result is cached in a transient Boolean, where null means not yet computed. After
        // deserialization the field is null again, so the check is recomputed.
        if (this.securityNofification == null) {
            // The lookup order is the delegator's class, then the template owner's class, then,
            // for enum owners, the constant's field. For an enum owner the field is only queried
            // when the enum class itself is not @Secured.
            Secured securityAnnotation = this.delegator.getClass().getAnnotation(Secured.class);
            if ((securityAnnotation == null) && (this.templateOwner != null)) {
                securityAnnotation = this.templateOwner.getClass().getAnnotation(Secured.class);

                // special case for enums: the annotation can be queried at the fields too
                if ((securityAnnotation == null) && (this.templateOwner instanceof Enum)) {
                    try {
                        // An enum constant's name() is the name of its public static field, so
                        // getField finds it.
                        Field enumValue = this.templateOwner.getClass().getField(((Enum<?>) this.templateOwner).name());
                        securityAnnotation = enumValue.getAnnotation(Secured.class);
                    } catch (NoSuchFieldException
                            | SecurityException cause) {
                        // should never happen
                        throw new FatalException(cause);
                    }
                }
            }

            this.securityNofification = (securityAnnotation != null);
        }
        return this.securityNofification;
    }

    @Override
    public final CslAttribute getAttribute(final String key) throws IllegalArgumentException {
        Assertions.assertHasContent("key", key);
        if (this.attributes == null) {
            return null;
        }
        return this.attributes.get(key);
    }

    @Override
    public final Collection<CslAttribute> getAttributes() {
        return CollectionUtilities.toUnmodifiableIndexedList(this.attributes);
    }

    @Override
    public final String getCode() {
        // The code is the template id, so all notifications built from one template share a code.
        return this.template.getId();
    }

    @Override
    public final Date getDate() {
        // This returns the stored Date itself, not a copy.
        return this.date;
    }

    @Override
    public final ILocation getFurtherInformation() {
        return this.furtherInformation;
    }

    @Override
    public final UUID getKey() {
        return this.key;
    }

    @Override
    public final String getText() {
        // The text is rendered with the delegator, not this delegate, passed as the attribute
        // source.
        return this.template.getText(this.delegator);
    }
}

/*
 * Carries a notification as a template with its attribute transfer objects, plus level, date,
 * source id and language, as an entity with a UUID from AbstractUuidIdentifiedEntity. Instead of a
 * plain message code like NotificationRecord, it holds a CslTemplate and the Language it applies
 * to. It can be built empty and filled through setters, or filled in one step by the six-argument
 * constructor. The field annotations declare editability, identifying values, non-null values and
 * a length limit. completeClone extends the base clone with this class's fields.
 */
package org.lannorio.interaction.notification;

import java.sql.Timestamp;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.csl.CslAttributeTransferObject;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.language.Language;
import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.value.key.IKey;

@SuppressWarningsReason(reasons = { Reason.Checkstyle_MagicNumberInValidationAnnotation })
public final class NotificationTransferObject
        extends AbstractUuidIdentifiedEntity {

    private static final long serialVersionUID = 1L;

    // Each constant equals the name of a field below; keep them in step when renaming.
    public static final String PROPERTY_LANGUAGE = "language";
    public static final String PROPERTY_LEVEL = "level";
    public static final String PROPERTY_NOTIFICATION_ATTRIBUTES = "notificationAttributes";
    public static final String PROPERTY_NOTIFICATION_DATE = "notificationDate";
    public static final String PROPERTY_NOTIFICATION_TEMPLATE = "notificationTemplate";
    public static final String PROPERTY_SOURCE_ID = "sourceId";

    // Language and template are required but not identifying. Level and date are both required and
    // identifying.
    @Value(editable = true, nullable = false)
    private Language language;

    @Value(editable = true, identifying = true, nullable = false)
    private NotificationLevel level;

    // A one-to-many relation whose elements are CslAttributeTransferObject instances indexed by
    // IKey.
    @Relation(editable = true, referenceType = CslAttributeTransferObject.class, relationType = RelationType.OneToMany)
    private IIndexedList<IKey, CslAttributeTransferObject> notificationAttributes;

    @Value(editable = true, identifying = true, nullable = false)
    private Timestamp notificationDate;

    // Must be set before the object counts as valid, even though nothing here enforces that at
    // assignment time.
    @Value(editable = true, nullable = false)
    private CslTemplate notificationTemplate;

    // The only optional value here; a source id may be null but may not exceed 255 characters.
    @StringValidator(maxLength = 255)
    @Value(editable = true)
    private String sourceId;

    // Leaves every field null, including the non-null ones, so a caller must use the setters
    // before the object is valid.
    public NotificationTransferObject() {

        super();
    }

    // The parameter order differs from the field order: source id, date, template, attributes,
    // level, language. Each value is stored as given, with no null or length checks, and the
    // attribute list is kept by reference.
    public NotificationTransferObject(String sourceId, Timestamp notificationDate, CslTemplate notificationTemplate,
            IIndexedList<IKey, CslAttributeTransferObject> notificationAttributes, NotificationLevel level,
            Language language) {

        super();

        this.language = language;
        this.level = level;
        this.notificationAttributes = notificationAttributes;
        this.notificationDate = notificationDate;
        this.notificationTemplate = notificationTemplate;
        this.sourceId = sourceId;
    }

    @SuppressWarnings({ "unchecked" })
    @Override
    protected void completeClone(Object clone) throws CloneNotSupportedException {
        // After base-class copying, only the attribute list goes through
        // CollectionUtilities.createClone. Language, level, date, template and source id are
        // assigned directly, so the clone shares those objects with this one.
        super.completeClone(clone);

        ((NotificationTransferObject) clone).language = this.language;
        ((NotificationTransferObject) clone).level = this.level;
        ((NotificationTransferObject) clone).notificationAttributes =
                                                                      CollectionUtilities
                                                                              .createClone(this.notificationAttributes);
        ((NotificationTransferObject) clone).notificationDate = this.notificationDate;
        ((NotificationTransferObject) clone).notificationTemplate = this.notificationTemplate;
        ((NotificationTransferObject) clone).sourceId = this.sourceId;
    }

    /**
     * @return the language
     */
    public Language getLanguage() {
        return language;
    }

    /**
     * @return the level
     */
    public NotificationLevel getLevel() {
        return level;
    }

    /**
     * @return the notificationAttributes
     */
    public IIndexedList<IKey, CslAttributeTransferObject> getNotificationAttributes() {
        // Returns the stored list itself, or null if none was set.
        return notificationAttributes;
    }

    /**
     * @return the notificationDate
     */
    public Timestamp getNotificationDate() {
        return notificationDate;
    }

    /**
     * @return the notificationTemplate
     */
    public CslTemplate getNotificationTemplate() {
        return notificationTemplate;
    }

    /**
     * @return the sourceId
     */
    public String getSourceId() {
        return sourceId;
    }

    /**
     * @param value
     *        the language to set
     */
    public void setLanguage(Language value) {
        this.language = value;
    }

    /**
     * @param value
     *        the level to set
     */
    public void setLevel(NotificationLevel value) {
        this.level = value;
    }

    /**
     * @param value
     *        the notificationAttributes to set
     */
    public void setNotificationAttributes(IIndexedList<IKey, CslAttributeTransferObject> value) {
        // Stores the reference as given; null clears the relation.
        this.notificationAttributes = value;
    }

    /**
     * @param value the notificationDate to set
     */
    public void setNotificationDate(Timestamp value) {
        this.notificationDate = value;
    }

    /**
     * @param value the notificationTemplate to set
     */
    public void setNotificationTemplate(CslTemplate value) {
        this.notificationTemplate = value;
    }

    /**
     * @param value
     *        the sourceId to set
     */
    public void setSourceId(String value) {
        this.sourceId = value;
    }
}

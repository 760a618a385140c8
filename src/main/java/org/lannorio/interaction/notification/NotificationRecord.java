/*
 * Holds one stored notification: its level, message code, date, optional source id and a
 * one-to-many list of attribute records, keyed by a UUID from AbstractUuidRecord. The field
 * annotations declare which values are editable, identifying or non-null, and the string length
 * limits. DatabaseStore builds these records from notification events and inserts them.
 * completeClone fills a clone after the base class has copied its own state.
 */
package org.lannorio.interaction.notification;

import java.sql.Timestamp;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.csl.CslAttributeRecord;
import org.lannorio.db.record.AbstractUuidRecord;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.value.key.IKey;

public class NotificationRecord
        extends AbstractUuidRecord {

    private static final long serialVersionUID = 1L;

    /**
     * These strings equal the field names exactly, so renaming a field needs the matching constant
     * changed too.
     */
    public static final String PROPERTY_LEVEL = "level";
    public static final String PROPERTY_MESSAGE_ATTRIBUTES = "messageAttributes";
    public static final String PROPERTY_MESSAGE_CODE = "messageCode";
    public static final String PROPERTY_MESSAGE_DATE = "messageDate";
    public static final String PROPERTY_SOURCE_ID = "sourceId";

    /**
     * Level, message code and message date are all marked identifying and non-null, so a record
     * needs all three before it is complete.
     */
    @Value(editable = true, identifying = true, nullable = false)
    private NotificationLevel level;

    @Relation(editable = true, referenceType = CslAttributeRecord.class, relationType = RelationType.OneToMany)
    private IIndexedList<IKey, CslAttributeRecord> messageAttributes;

    /**
     * The code must be between 1 and 255 characters; an empty string fails the minimum of 1.
     */
    @StringValidator(maxLength = 255, minLength = 1)
    @Value(editable = true, identifying = true, nullable = false)
    private String messageCode;

    @Value(editable = true, identifying = true, nullable = false)
    private Timestamp messageDate;

    /**
     * Unlike the other values, sourceId is not marked non-null and has no minimum length, so null
     * is allowed; DatabaseStore stores null when an event has no source.
     */
    @StringValidator(maxLength = 255)
    @Value(editable = true)
    private String sourceId;

    @SuppressWarnings({ "unchecked" })
    @Override
    protected void completeClone(Object clone) throws CloneNotSupportedException {
        // Base-class state is copied first. Then the attribute list is passed through
        // CollectionUtilities.createClone, while level, code, date and source id are assigned to
        // the clone as-is, so the clone holds the same Timestamp instance as this record.
        super.completeClone(clone);

        ((NotificationRecord) clone).level = this.level;
        ((NotificationRecord) clone).messageAttributes = CollectionUtilities.createClone(this.messageAttributes);
        ((NotificationRecord) clone).messageCode = this.messageCode;
        ((NotificationRecord) clone).messageDate = this.messageDate;
        ((NotificationRecord) clone).sourceId = this.sourceId;
    }

    /**
     * @return the level
     */
    public final NotificationLevel getLevel() {
        return level;
    }

    /**
     * @return the messageAttributes
     */
    public final IIndexedList<IKey, CslAttributeRecord> getMessageAttributes() {
        // Returns the stored list itself. It stays null unless a list was set; DatabaseStore sets
        // one only when the notification has attributes.
        return messageAttributes;
    }

    /**
     * @return the messageCode
     */
    public final String getMessageCode() {
        return messageCode;
    }

    /**
     * @return the messageDate
     */
    public final Timestamp getMessageDate() {
        return messageDate;
    }

    /**
     * @return the sourceId
     */
    public final String getSourceId() {
        return sourceId;
    }

    /**
     * @param value
     *        the level to set
     */
    public final void setLevel(NotificationLevel value) {
        this.level = value;
    }

    /**
     * @param value
     *        the messageAttributes to set
     */
    public final void setMessageAttributes(IIndexedList<IKey, CslAttributeRecord> value) {
        // Stores the given reference without copying or checking it, so null is accepted and later
        // changes to the caller's list show through this record.
        this.messageAttributes = value;
    }

    /**
     * @param value
     *        the messageCode to set
     */
    public final void setMessageCode(String value) {
        this.messageCode = value;
    }

    /**
     * @param value
     *        the messageDate to set
     */
    public final void setMessageDate(Timestamp value) {
        this.messageDate = value;
    }

    /**
     * @param value
     *        the sourceId to set
     */
    public final void setSourceId(String value) {
        this.sourceId = value;
    }
}

/*
 * Listens at STORE scope and writes each incoming notification or exception event to storage as a
 * NotificationRecord. Both process methods convert the event with toNotificationRecord, which
 * builds each attribute with toCslAttributeRecord, and then hand the record to insertNotification.
 * The two type definitions and the record source are looked up from the client context on first
 * use and cached in transient fields, so they are fetched again after deserialization. Insert
 * failures are reported to the context's notification handler instead of being thrown.
 */
package org.lannorio.interaction.notification.listeners;

import java.sql.Timestamp;
import java.util.UUID;

import org.lannorio.app.client.context.IClientAppContext;
import org.lannorio.app.client.context.datasource.DataSourceException;
import org.lannorio.collection.IIndexedList;
import org.lannorio.collection.IndexedList;
import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.CslAttributeRecord;
import org.lannorio.db.record.source.RecordSource;
import org.lannorio.interaction.notification.INotification;
import org.lannorio.interaction.notification.NotificationLevel;
import org.lannorio.interaction.notification.NotificationRecord;
import org.lannorio.interaction.notification.NotificationScope;
import org.lannorio.interaction.notification.events.AbstractNotificationListener;
import org.lannorio.interaction.notification.events.ExceptionEvent;
import org.lannorio.interaction.notification.events.NotificationEvent;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.value.key.IKey;

public class DatabaseStore
        extends AbstractNotificationListener {

    /**
     * The only required state; the constructor rejects null, and every lazy lookup and error
     * report goes through it.
     */
    private IClientAppContext context;
    /**
     * The three cache fields are transient, so they come back null after deserialization and the
     * getters below refill them.
     */
    private transient TypeDefinition<CslAttributeRecord> cslAttributeRecordSpecification;
    private transient RecordSource<UUID, NotificationRecord> notificationRecordSource;
    private transient TypeDefinition<NotificationRecord> notificationRecordSpecification;

    /**
     * The level is passed to the base listener together with the fixed STORE scope. A null context
     * is rejected with an IllegalArgumentException that wraps a NullPointerException.
     */
    protected DatabaseStore(IClientAppContext context, NotificationLevel level)
            throws IllegalArgumentException {
        super(level, NotificationScope.STORE);

        if (context == null) {
            throw new IllegalArgumentException("context", new NullPointerException());
        }

        this.context = context;
        // Starting all caches as null makes the first getter call do the lookup.
        this.cslAttributeRecordSpecification = null;
        this.notificationRecordSource = null;
        this.notificationRecordSpecification = null;
    }

    /**
     * Subclasses may override this to choose another identifier. By default a null source gives a
     * null id, which the record's optional sourceId accepts, and any other source gives its
     * toString text.
     */
    protected String determineSourceId(Object source) {
        if (source == null) {
            return null;
        }

        return source.toString();
    }

    /**
     * A DataSourceException does not reach the caller. It goes to fatalExc with this listener as
     * the source, so the event processing that called this method returns normally.
     */
    protected void insertNotification(NotificationRecord value) {
        try {
            this.getNotificationRecordSource().insert(value);
        } catch (DataSourceException exception) {
            this.context.getNotificationHandler().fatalExc(this, exception, true);
        }
    }

    /**
     * ExceptionEvent is passed where a NotificationEvent is expected, so only the data that
     * toNotificationRecord reads is stored.
     */
    @Override
    protected final void processException(ExceptionEvent event) {
        NotificationRecord tempNotificationRecord = this.toNotificationRecord(event);

        this.insertNotification(tempNotificationRecord);
    }

    @Override
    protected final void processMessage(NotificationEvent event) {
        NotificationRecord tempNotificationRecord = this.toNotificationRecord(event);

        this.insertNotification(tempNotificationRecord);
    }

    /**
     * The value is stored as text. For example, an Integer 42 becomes "42", and a null value stays
     * null instead of becoming "null".
     */
    private CslAttributeRecord toCslAttributeRecord(CslAttribute messageAttribute) {
        CslAttributeRecord result = this.getCslAttributeRecordSpecification().createInstance(true, true);

        result.setAttributeKey(messageAttribute.getKey());
        result.setAttributeType(messageAttribute.getAttributeType());

        if (messageAttribute.getValue() == null) {
            result.setAttributeValue(null);
        } else {
            result.setAttributeValue(messageAttribute.getValue().toString());
        }

        return result;
    }

    /**
     * The level is taken from the event, not the notification. The date is copied into a new
     * Timestamp through getTime(), so the record does not share the notification's date object.
     */
    private NotificationRecord toNotificationRecord(NotificationEvent event) {
        INotification notification = event.getNotification();
        NotificationRecord result = this.getNotificationRecordSpecification().createInstance(true, true);

        result.setLevel(event.getLevel());
        result.setMessageCode(notification.getCode());
        result.setMessageDate(new Timestamp(notification.getDate().getTime()));
        result.setSourceId(this.determineSourceId(event.getSource()));

        // Without attributes, messageAttributes is left as createInstance produced it, and no
        // empty list is set.
        if (notification.hasAttributes()) {
            IIndexedList<IKey, CslAttributeRecord> tempAttributes = new IndexedList<IKey, CslAttributeRecord>();

            // The attributes are added in iteration order, so the stored list keeps the
            // notification's order.
            for (CslAttribute tempMessageAttribute : notification.getAttributes()) {
                CslAttributeRecord tempAttribute = this.toCslAttributeRecord(tempMessageAttribute);

                tempAttributes.add(tempAttribute);
            }

            result.setMessageAttributes(tempAttributes);
        }

        return result;
    }

    /**
     * The lookup runs only while the cached field is null: on first use, or again after
     * deserialization resets it.
     */
    private TypeDefinition<CslAttributeRecord> getCslAttributeRecordSpecification() {
        if (this.cslAttributeRecordSpecification == null) {
            this.cslAttributeRecordSpecification =
                                                  this.context.getTypeContext().getTypeDefinition(CslAttributeRecord.class);
        }

        return this.cslAttributeRecordSpecification;
    }

    /**
     * The record source is cached in the same way. insertNotification catches the exception that
     * this source's insert declares.
     */
    private RecordSource<UUID, NotificationRecord> getNotificationRecordSource() {
        if (this.notificationRecordSource == null) {
            this.notificationRecordSource =
                                            this.context.getDataSourceContext().getRecordSource(NotificationRecord.class);
        }

        return this.notificationRecordSource;
    }

    private TypeDefinition<NotificationRecord> getNotificationRecordSpecification() {
        if (this.notificationRecordSpecification == null) {
            this.notificationRecordSpecification =
                                                   this.context.getTypeContext().getTypeDefinition(NotificationRecord.class);
        }

        return this.notificationRecordSpecification;
    }
}

package org.lannorio.models.commonfunctionals.v2.edi;

import java.sql.Timestamp;

import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

@Deprecated
public final class DataTransferInformation extends AbstractUuidIdentifiedEntity {
    /** ATTRIBUTES **/
    private static final long serialVersionUID = 1L;
    /**
     * Property names must stay in step with the field names they label.
     */
    public static final String PROPERTY_DATA_TRANSFER_MEDIUM = "dataTransferMedium";
    public static final String PROPERTY_DESCRIPTION = "description";
    public static final String PROPERTY_RECIPIENT = "recipient";
    public static final String PROPERTY_SENDER = "sender";
    
    
    public static final String PROPERTY_TRANSMISSION_TIME = "transmissionTime";
    @Value(editable = true) private DataTransferMedium dataTransferMedium;
    @StringValidator(maxLength = 255) @Value(editable = true) private String description;
    /**
     * Recipient, sender and transmission time together are the identifying fields; description and
     * medium are not.
     */
    @StringValidator(maxLength = 255) @Value(editable = true, identifying = true) private String recipient;
    @StringValidator(maxLength = 255) @Value(editable = true, identifying = true) private String sender;
    @Value(editable = true, identifying = true) private Timestamp transmissionTime;
    
    /** CONSTRUCTORS **/
    /**
     * Creates a new instance with uninitialized/empty fields.
     */
    public DataTransferInformation(){
        // Every field stays null; none is declared non-nullable.
        super();
    }
    
    /**
     * The argument order differs from the field order: time, medium, sender, recipient,
     * description. Swapping sender and recipient still compiles, because both are Strings.
     */
    public DataTransferInformation(
            final Timestamp transmissionTime,
            final DataTransferMedium dataTransferMedium,
            final String sender,
            final String recipient,
            final String description) {
        super();
        this.dataTransferMedium = dataTransferMedium;
        this.description = description;
        this.recipient = recipient;
        this.sender = sender;
        this.transmissionTime = transmissionTime;
    }

    /** CLONING **/
    @Override protected void completeClone(final Object clone) throws CloneNotSupportedException {
        // Clone and original share the same Timestamp instance, so changing it through setTime on
        // one is visible in the other.
        super.completeClone(clone);
        ((DataTransferInformation)clone).dataTransferMedium = this.dataTransferMedium;
        ((DataTransferInformation)clone).description = this.description;
        ((DataTransferInformation)clone).recipient = this.recipient;
        ((DataTransferInformation)clone).sender = this.sender;
        ((DataTransferInformation)clone).transmissionTime = this.transmissionTime;
    }

    /** METHODS **/
    /**
     * Returns the medium through which this message had been received/sent.
     * 
     * @return data transfer medium through which the information was received
     */
    public DataTransferMedium getDataTransferMedium() {
        return this.dataTransferMedium;
    }

    /**
     * Returns the description of this message's transfer.
     * 
     * @return description of this message's transfer
     */
    public String getDescription() {
        return this.description;
    }

    /**
     * Returns the reference value of the recipient of this message.
     * 
     * @return reference value of the recipient of this message
     */
    public String getRecipient() {
        return this.recipient;
    }

    /**
     * Returns the reference value of the sender of this message, not including electronic communication headers, etc.
     * 
     * @return reference value of the sender of this message, not including electronic communication headers, etc.
     */
    public String getSender() {
        // Holds whatever was last set; the 255-character limit is declared by the validator, not
        // enforced here.
        return this.sender;
    }

    /**
     * Returns the time the message was transmitted.
     * 
     * @return the time the message was transmitted
     */
    public Timestamp getTransmissionTime() {
        return this.transmissionTime;
    }

    /**
     * Sets the medium through which this message had been received/sent.
     * 
     * @param value The medium through which this message had been received/sent
     */
    public void setDataTransferMedium( final DataTransferMedium value ) {
        this.dataTransferMedium = value;
    }

    /**
     * Sets the description of this message's transfer.
     * 
     * @param value The description of this message's transfer
     */
    public void setDescription( final String value ) {
        this.description = value;
    }

    /**
     * Sets the reference value of the recipient of this message.
     * 
     * @param value The reference value of the recipient of this message
     */
    public void setRecipient( final String value ) {
        this.recipient = value;
    }

    /**
     * Sets the reference value of the original sender of this data, not electronic intermediates (e.g. mail servers)
     * 
     * @param value The reference value of the original sender of this data, not electronic intermediates (e.g. mail servers)
     */
    public void setSender( final String value ) {
        this.sender = value;
    }

    /**
     * Sets the time at which the message was transmitted.
     * 
     * @param value the time at which the message was transmitted
     */
    public void setTransmissionTime( final Timestamp value ) {
        this.transmissionTime = value;
    }

}

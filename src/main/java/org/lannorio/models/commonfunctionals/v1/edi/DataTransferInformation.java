package org.lannorio.models.commonfunctionals.v1.edi;

import java.sql.Timestamp;

import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * <b>Deprecated</b><br />
 * The Class DataTransferInformation.
 *
 * @category Entity
 * @version 1
 */
@Deprecated
public final class DataTransferInformation extends AbstractUuidIdentifiedEntity
{

    //
    // CONSTANTS
    //

    /** The name of the property data transfer medium. */
    public static final String PROPERTY_DATA_TRANSFER_MEDIUM = "dataTransferMedium";

    /** The name of the property description. */
    public static final String PROPERTY_DESCRIPTION = "description";

    /** The name of the property recipient. */
    public static final String PROPERTY_RECIPIENT = "recipient";

    /** The name of the property sender. */
    public static final String PROPERTY_SENDER = "sender";

    /** The name of the property transmission time. */
    public static final String PROPERTY_TRANSMISSION_TIME = "transmissionTime";

    //
    // INSTANCE FIELD ATTRIBUTES
    //

    /** The serial version UID of this class. Needed for deserialization. */
    private static final long serialVersionUID = 1L;

    /** A kind of classification for the medium, that the data is transferred upon:
     * <ul>
     * <li>E-Mail</li>
     * <li>File</li>
     * <li>Socket</li>
     * <li>...</li>
     * </ul>
     */
    @Value(editable = true)
    private DataTransferMedium dataTransferMedium;

    /** The description of the transferred data. */
    @Value(editable = true)
    @StringValidator(maxLength = 255)
    private String description;

    /** The person who received the dataset. */
    @Value(editable = true, identifying = true)
    @StringValidator(maxLength = 255)
    private String recipient;

    /** The person who sent the dataset. */
    @Value(editable = true, identifying = true)
    @StringValidator(maxLength = 255)
    private String sender;

    /** The time, the dataset was transferred. */
    @Value(identifying = true, editable = true)
    private Timestamp transmissionTime;

    //
    // CONSTRUCTORS
    //

    /**
     * Instantiates a new data transfer information.
     */
    public DataTransferInformation()
    {
        //
        // invoking constructor of super class
        //
        super();
    }

    /**
     * Instantiates a new data transfer information.
     *
     * @param dataTransmissionTime the data transmission time
     * @param dataTransferMedium the data transfer medium
     * @param senderName the sender name
     * @param recipientName the recipient name
     * @param dataDescription the data description
     */
    public DataTransferInformation(final Timestamp dataTransmissionTime, final DataTransferMedium dataTransferMedium, final String senderName, final String recipientName, final String dataDescription)
    {
        // The base entity is set up before the five fields are assigned.
        super();

        // The parameter order (time, medium, sender, recipient, description) differs from the
        // field order. Sender and recipient are both String, so swapping them at a call site still
        // compiles and silently exchanges the two. No argument is checked; null and strings longer
        // than 255 characters are stored unchanged.
        this.dataTransferMedium = dataTransferMedium;
        this.description = dataDescription;
        this.recipient = recipientName;
        this.sender = senderName;
        // Timestamp is mutable, and only the reference is stored. Later changes the caller makes
        // to that object show up in this entity.
        this.transmissionTime = dataTransmissionTime;
    }

    //
    // OVERRIDDEN METHODS
    //

    /**
     * Overridden method completes cloning process from entity object by cloning all attributes
     * of it.
     *
     * @param clone
     *            the clone, not <b>null</b>
     * @throws CloneNotSupportedException
     *             if clone operation not supported
     * @see AbstractUuidIdentifiedEntity#completeClone(Object)
     */
    @Override
    protected void completeClone(Object clone) throws CloneNotSupportedException
    {
        //
        // invoking overridden method of super class
        //
        super.completeClone(clone);

        //
        // adding specific information
        //
        ((DataTransferInformation) clone).dataTransferMedium = this.dataTransferMedium;
        ((DataTransferInformation) clone).description = this.description;
        ((DataTransferInformation) clone).recipient = this.recipient;
        ((DataTransferInformation) clone).sender = this.sender;
        ((DataTransferInformation) clone).transmissionTime = this.transmissionTime;
    }

    //
    // GET/SET
    //

    /**
     * Getter for the data transfer medium.
     *
     * @return the data transfer medium
     */
    public DataTransferMedium getDataTransferMedium()
    {
        return dataTransferMedium;
    }

    /**
     * Getter for the description.
     *
     * @return the description
     */
    public String getDescription()
    {
        return description;
    }

    /**
     * Getter for the recipient.
     *
     * @return the recipient
     */
    public String getRecipient()
    {
        // Recipient, sender and transmission time are marked identifying, so changing them changes
        // what identifies this record.
        return recipient;
    }

    /**
     * Getter for the sender.
     *
     * @return the sender
     */
    public String getSender()
    {
        return sender;
    }

    /**
     * Getter for the transmission time.
     *
     * @return the transmission time
     */
    public Timestamp getTransmissionTime()
    {
        // The same Timestamp instance is returned. completeClone copies this reference, so
        // mutating the returned object affects this entity and any clone made from it.
        return transmissionTime;
    }

    /**
     * Setter for the data transfer medium.
     *
     * @param value the data transfer medium to set
     */
    public void setDataTransferMedium(final DataTransferMedium value)
    {
        dataTransferMedium = value;
    }

    /**
     * Setter for the description.
     *
     * @param value the description to set
     */
    public void setDescription(final String value)
    {
        // The maxLength of 255 is not applied here; longer text is stored unchanged.
        description = value;
    }

    /**
     * Setter for the recipient.
     *
     * @param value the recipient to set
     */
    public void setRecipient(final String value)
    {
        recipient = value;
    }

    /**
     * Setter for the sender.
     *
     * @param value the sender to set
     */
    public void setSender(final String value)
    {
        sender = value;
    }

    /**
     * Setter for the transmission time.
     *
     * @param value the transmission time to set
     */
    public void setTransmissionTime(final Timestamp value)
    {
        // The reference is stored, not a copy, so later changes to the passed Timestamp are
        // visible here.
        transmissionTime = value;
    }

}

/*
 * Records one data transfer: when it happened, over which medium, between which sender and
 * recipient, and a free-text description. Annotations mark every field editable, make sender,
 * recipient and transmission time identifying, and cap the three strings at 255 characters. An
 * instance is built either empty or with all five values, changed through its setters, and cloned
 * through completeClone, which copies each field after the base class has done its part.
 */
package org.lannorio.models.commonfunctionals.v3.edi;

import java.sql.Timestamp;

import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
* 〈DataTransferInformation〉.
*/
public final class DataTransferInformation
	extends AbstractUuidIdentifiedEntity
{
	private static final long serialVersionUID = 1L;

	/**
	 * Property names equal the field names, so code can refer to the fields by string.
	 */
	public static final String PROPERTY_DATA_TRANSFER_MEDIUM = "dataTransferMedium";
	public static final String PROPERTY_DESCRIPTION = "description";
	public static final String PROPERTY_RECIPIENT = "recipient";
	public static final String PROPERTY_SENDER = "sender";
	public static final String PROPERTY_TRANSMISSION_TIME = "transmissionTime";

	@Value(editable = true)
	private DataTransferMedium dataTransferMedium;

	@StringValidator(maxLength = 255)
	@Value(editable = true)
	private String description;

	@StringValidator(maxLength = 255)
	@Value(editable = true,
		identifying = true)
	private String recipient;

	@StringValidator(maxLength = 255)
	@Value(editable = true,
		identifying = true)
	private String sender;

	@Value(editable = true,
		identifying = true)
	private Timestamp transmissionTime;

	/**
	 * Every field stays null until a setter is called.
	 */
	public DataTransferInformation()
	{
		// allow a bean to be used without any references
	}

	/**
	 * Argument order differs from field order: time and medium come first and the description
	 * last, with sender before recipient, so the three String arguments are easy to swap by
	 * mistake.
	 */
	public DataTransferInformation(final Timestamp transmissionTime, final DataTransferMedium dataTransferMedium, final String sender, final String recipient, final String description)
	{
		this.dataTransferMedium = dataTransferMedium;
		this.description = description;
		this.recipient = recipient;
		this.sender = sender;
		this.transmissionTime = transmissionTime;
	}

	@Override
	protected void completeClone(final Object clone)
		throws CloneNotSupportedException
	{
		// The base class completes its part of the clone before the five fields are copied by
		// reference. The Timestamp object is therefore shared, and changing it in place affects
		// both the original and the clone.
		super.completeClone(clone);

		((DataTransferInformation) clone).dataTransferMedium = this.dataTransferMedium;
		((DataTransferInformation) clone).description = this.description;
		((DataTransferInformation) clone).recipient = this.recipient;
		((DataTransferInformation) clone).sender = this.sender;
		((DataTransferInformation) clone).transmissionTime = this.transmissionTime;
	}

	public DataTransferMedium getDataTransferMedium()
	{
		return this.dataTransferMedium;
	}

	public String getDescription()
	{
		return this.description;
	}

	public String getRecipient()
	{
		return this.recipient;
	}

	public String getSender()
	{
		return this.sender;
	}

	public Timestamp getTransmissionTime()
	{
		return this.transmissionTime;
	}

	public void setDataTransferMedium(final DataTransferMedium dataTransferMedium)
	{
		this.dataTransferMedium = dataTransferMedium;
	}

	public void setDescription(final String description)
	{
		this.description = description;
	}

	public void setRecipient(final String recipient)
	{
		this.recipient = recipient;
	}

	public void setSender(final String sender)
	{
		this.sender = sender;
	}

	public void setTransmissionTime(final Timestamp transmissionTime)
	{
		this.transmissionTime = transmissionTime;
	}
}

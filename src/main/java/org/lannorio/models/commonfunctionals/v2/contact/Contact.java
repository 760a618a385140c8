/*
 * Keeps an email address, a fax number and a phone number as plain strings on an entity identified
 * by a UUID. The IContact getters and setters only read and write these fields, with no checks of
 * their own. The field annotations declare patterns, length limits and editability for whatever
 * reads them, and completeClone copies the three strings onto a clone.
 */
package org.lannorio.models.commonfunctionals.v2.contact;

import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * 
 * Contact: the ways to reach a person or an organization (email, fax, phone).
 * 
 *
 */
@Deprecated
@SuppressWarningsReason(reasons = {Reason.Checkstyle_MagicNumberInValidationAnnotation})
public class Contact
	    extends AbstractUuidIdentifiedEntity
	    implements IContact
{
	private static final long serialVersionUID = 1L;

	/**
	 * One "@" with non-blank text on both sides, for example "team@example.org". At most 254
	 * characters.
	 */
	@SuppressWarnings("nls")
	@StringValidator(regex = "^[^@\\s]+@[^@\\s]+$", maxLength = 254)
	@Value(editable = true)
	private String email;

	// The pattern accepts either one non-whitespace character or a string that begins and ends
	// with non-whitespace and holds any characters between. For example, "030 555 12" passes, but
	// "030 " fails because of its trailing blank. At most 35 characters.
	@SuppressWarnings("nls")
	@StringValidator(regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$", maxLength = 35)
	@Value(editable = true)
	private String fax;

	// Uses the same pattern and 35-character limit as fax, so inner spaces are allowed here too.
	@SuppressWarnings("nls")
	@StringValidator(regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$", maxLength = 35)
	@Value(editable = true)
	private String phone;

	public Contact()
	{
		super();
	}

	/**
	 * The strings are immutable, so the clone shares them.
	 */
	@Override
	protected void completeClone( final Object clone ) throws CloneNotSupportedException
	{
		// Base-class state is completed before the three strings are set; the cast throws
		// ClassCastException if the clone is not a Contact.
		super.completeClone( clone );

		( (Contact)clone ).email = this.email;
		( (Contact)clone ).fax = this.fax;
		( (Contact)clone ).phone = this.phone;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getEmail()
	{
		return( this.email );
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getFax()
	{
		return( this.fax );
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getPhone()
	{
		return( this.phone );
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setEmail( final String email )
	{
		// Stores the value as given, null included; the email pattern and 254-character limit are
		// not applied here.
		this.email = email;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setFax( final String fax )
	{
		this.fax = fax;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setPhone( final String phone )
	{
		this.phone = phone;
	}
}

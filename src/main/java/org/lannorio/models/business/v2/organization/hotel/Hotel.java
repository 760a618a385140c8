/*
 * An organization with an optional category number added to the name, address, contact and
 * homepage inherited from AbstractOrganization. The full constructor passes the shared values to
 * the parent constructor and then sets category. completeClone chains to the parent, so address
 * and contact are cloned before category is copied. category is a boxed Byte, so null means no
 * category has been set.
 */
package org.lannorio.models.business.v2.organization.hotel;

import org.lannorio.models.business.v2.organization.AbstractOrganization;
import org.lannorio.models.commonfunctionals.v3.contact.Contact;
import org.lannorio.models.commonfunctionals.v3.location.Address;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.ByteValidator;

@Deprecated
public final class Hotel extends AbstractOrganization
{
	private static final long serialVersionUID = 1L;

	// ------------------------------------------------------------------------

	public static final String PROPERTY_CATEGORY = "category";

	/**
	 * The lower bound is 1 and no upper bound is declared, so the Byte range caps it at 127; 0 or
	 * a negative value fails validation.
	 */
	@ByteValidator(minValue = 1)
	@Value(editable = true)
	private Byte category;

	// ------------------------------------------------------------------------

	public Hotel()
	{
	}

	// ------------------------------------------------------------------------

	public Hotel(final String name, final String shortDesignation, final String homepage, final Address address, final Contact contact, final Byte category)
	{
		// The parent stores all five inherited values before this class sets category.
		super(name, shortDesignation, homepage, address, contact);
		
		this.category = category;
	}
	
	// ------------------------------------------------------------------------

	@Override
	protected void completeClone(final Object clone) throws CloneNotSupportedException
	{
		// A Byte can be copied as is because its value cannot change.
		super.completeClone(clone);
		((Hotel) clone).category = this.category;
	}

	// ------------------------------------------------------------------------

	public Byte getCategory()
	{
		return this.category;
	}

	// ------------------------------------------------------------------------

	public void setCategory(final Byte value)
	{
		this.category = value;
	}
}

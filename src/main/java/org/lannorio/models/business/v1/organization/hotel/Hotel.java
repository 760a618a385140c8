package org.lannorio.models.business.v1.organization.hotel;

import org.lannorio.models.business.v1.organization.AbstractOrganization;
import org.lannorio.models.commonfunctionals.v3.contact.Contact;
import org.lannorio.models.commonfunctionals.v3.location.Address;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.ByteValidator;

/**
 * Representation of a hotel, an organization with a category.
 */
@Deprecated
public final class Hotel extends AbstractOrganization
{
    private static final long serialVersionUID = 1L;

    /**
     * Name of the 'category' property.
     */
    public static final String PROPERTY_CATEGORY = "category";

    /**
     * Optional category of at least 1. No upper bound is annotated, so the Byte type limits it to
     * 127.
     */
    @Value(
        editable = true
    )
    @ByteValidator(
        minValue = 1
    )
    private Byte category;

    /**
     * Creates an empty hotel.
     */
    public Hotel()
    {
        // does nothing
    }

    /**
     * Constructor for Hotel.
     *
     * @param   name                the 'name' property
     * @param   shortDesignation    the 'shortDesignation' property
     * @param   homepage            the 'homepage' property
     * @param   address             the 'address' property
     * @param   contact             the 'contact' property
     * @param   category            the 'category' property
     */
    public Hotel(final String name, final String shortDesignation, final String homepage, final Address address, final Contact contact, final Byte category)
    {
        // Java requires the super call first. It fills the five inherited properties before the
        // category is set.
        super(name, shortDesignation, homepage, address, contact);
        this.category = category;
    }

    /**
     * Complete the clone by copying the category.
     *
     * @param   clone   the clone to complete
     * @throws  CloneNotSupportedException  if a property cannot be cloned
     */
    @Override
    protected void completeClone(final Object clone) throws CloneNotSupportedException
    {
        // The inherited properties, with address and contact cloned, are completed first. Byte is
        // immutable, so the clone can share the same category reference.
        super.completeClone(clone );
        ((Hotel) clone).category = this.category;
    }

    /**
     * Get the 'category' property.
     *
     * @return  the 'category' property
     */
    public Byte getCategory()
    {
        return this.category;
    }

    /**
     * Set the 'category' property.
     *
     * @param   value   the 'category' property
     */
    public void setCategory(final Byte value)
    {
        this.category = value;
    }
}

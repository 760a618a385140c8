/*
 * Concrete organization that adds a category number to the inherited name, designation, homepage,
 * address and contact. completeClone first lets AbstractOrganization copy and clone its fields,
 * then copies category. Sharing the category reference is enough because Byte is immutable.
 */
package org.lannorio.models.business.v4.organization.hotel;

import org.lannorio.models.business.v4.organization.AbstractOrganization;
import org.lannorio.models.commonfunctionals.v3.contact.Contact;
import org.lannorio.models.commonfunctionals.v3.location.Address;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.ByteValidator;

@Deprecated
public final class Hotel extends AbstractOrganization {

    @Override
    protected void completeClone(final Object clone) throws CloneNotSupportedException {
        super.completeClone(clone);
        ((Hotel) clone).category = category;
    }

    private static final long serialVersionUID = 1L;

    public Byte getCategory() {
        return category;
    }

    public void setCategory(final Byte value) {
        category = value;
    }

    public Hotel() {
        super();
    }

    /**
     * Passes the five common values up to AbstractOrganization, then stores category, which may be
     * null.
     */
    public Hotel(final String name, final String shortDesignation, final String homepage, final Address address, final Contact contact, final Byte category) {
        super(name, shortDesignation, homepage, address, contact);
        this.category = category;
    }

    public static final String PROPERTY_CATEGORY = "category";
    /**
     * The category must be at least 1. No upper bound is declared, so the Byte type caps it at
     * 127.
     */
    @ByteValidator(minValue = 1)
    @Value(editable = true)
    private Byte category;
}

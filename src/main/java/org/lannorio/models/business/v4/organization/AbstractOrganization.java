/*
 * Abstract entity for an organization's name, short designation, homepage, address and contact,
 * with annotations declaring the validation and relation rules for each field. Subclasses such as
 * Hotel extend completeClone by calling it first, so the fields here are copied before their own.
 * Address and contact are cloned into new objects, while the three strings are shared, which is
 * harmless because strings are immutable. Getters and setters are final and store or return the
 * references as given, with no copying or checks.
 */
package org.lannorio.models.business.v4.organization;

import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.models.commonfunctionals.v3.contact.Contact;
import org.lannorio.models.commonfunctionals.v3.location.Address;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.relation.annotation.ReferenceValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

@Deprecated
public abstract class AbstractOrganization extends AbstractUuidIdentifiedEntity {

    /**
     * Overrides of this method chain through super first. The clone argument must be an
     * AbstractOrganization, or every cast below throws ClassCastException.
     */
    @Override
    protected void completeClone(final Object clone) throws CloneNotSupportedException {
        super.completeClone(clone);
        // The null check is needed because calling clone() on a null address would throw
        // NullPointerException. A null field is copied as null instead.
        if (address == null) {
            ((AbstractOrganization) clone).address = null;
        } else {
            ((AbstractOrganization) clone).address = (Address) address.clone();
        }
        // Contact gets the same null guard as address, so a missing contact stays missing in the
        // clone.
        if (contact == null) {
            ((AbstractOrganization) clone).contact = null;
        } else {
            ((AbstractOrganization) clone).contact = (Contact) contact.clone();
        }
        ((AbstractOrganization) clone).homepage = homepage;
        ((AbstractOrganization) clone).name = name;
        ((AbstractOrganization) clone).shortDesignation = shortDesignation;
    }

    private static final long serialVersionUID = 1L;

    public final Address getAddress() {
        return address;
    }

    public final Contact getContact() {
        return contact;
    }

    public final String getHomepage() {
        return homepage;
    }

    public final String getName() {
        return name;
    }

    public final String getShortDesignation() {
        return shortDesignation;
    }

    public final void setAddress(final Address value) {
        address = value;
    }

    public final void setContact(final Contact value) {
        contact = value;
    }

    public final void setHomepage(final String value) {
        homepage = value;
    }

    public final void setName(final String value) {
        name = value;
    }

    public final void setShortDesignation(final String value) {
        shortDesignation = value;
    }

    /**
     * Leaves every field null. Address is declared with nullable = false, so an instance built
     * this way needs setAddress before it meets that declaration.
     */
    protected AbstractOrganization() {
        super();
    }

    /**
     * Stores each argument reference directly. A null or over-long name is accepted here, because
     * the validator annotations are not checked in this constructor.
     */
    protected AbstractOrganization(final String name, final String shortDesignation, final String homepage, final Address address, final Contact contact) {
        super();
        this.address = address;
        this.contact = contact;
        this.homepage = homepage;
        this.name = name;
        this.shortDesignation = shortDesignation;
    }

    /**
     * Each string equals the name of the field it labels, so a field and its constant must be
     * renamed together.
     */
    public static final String PROPERTY_ADDRESS = "address";
    public static final String PROPERTY_CONTACT = "contact";
    public static final String PROPERTY_HOMEPAGE = "homepage";
    public static final String PROPERTY_NAME = "name";
    public static final String PROPERTY_SHORT_DESIGNATION = "shortDesignation";
    /**
     * Address is the only relation here marked nullable = false. Contact below has no such
     * validator.
     */
    @ReferenceValidator(nullable = false)
    @Relation(editable = true, referenceType = Address.class, relationType = RelationType.OneToOne)
    private Address address;
    @Relation(editable = true, referenceType = Contact.class, relationType = RelationType.OneToOne)
    private Contact contact;
    @StringValidator(maxLength = 255, minLength = 1, regex = "^(((http|https):\\/\\/)|())[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.,@?^=%&:/~\\+#]*[\\w\\-\\@?^=%&/~\\+#])?$")
    @Value(editable = true)
    private String homepage;
    /**
     * Name is the identifying, non-null value, 1 to 100 characters long. The shared pattern also
     * requires it not to start or end with a space.
     */
    @StringValidator(maxLength = 100, minLength = 1, regex = OrganizationDefaults.REGEX_ORGANIZATION)
    @Value(editable = true, identifying = true, nullable = false)
    private String name;
    /**
     * The short designation is optional, but when present it follows the same space rule and is
     * capped at 50 characters.
     */
    @StringValidator(maxLength = 50, minLength = 1, regex = OrganizationDefaults.REGEX_DEPARTMENT)
    @Value(editable = true)
    private String shortDesignation;

}

package org.lannorio.models.business.v1.organization;

import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.models.commonfunctionals.v3.contact.Contact;
import org.lannorio.models.commonfunctionals.v3.location.Address;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.relation.annotation.ReferenceValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * Abstract base entity of an organization, described by its name, short
 * designation, homepage, address and contact.
 */
@Deprecated
public abstract class AbstractOrganization extends AbstractUuidIdentifiedEntity
{
    private static final long serialVersionUID = 1L;

    /**
     * Names of the properties of this entity.
     */
    public static final String
        PROPERTY_ADDRESS = "address",
        PROPERTY_CONTACT = "contact",
        PROPERTY_HOMEPAGE = "homepage",
        PROPERTY_NAME = "name",
        PROPERTY_SHORT_DESIGNATION = "shortDesignation";

    /**
     * Required: the validator rejects a null address. It is a one-to-one relation, so the address
     * belongs to this organization alone, and completeClone gives the clone its own copy.
     */
    @Relation(
        editable = true,
        referenceType = Address.class,
        relationType = RelationType.OneToOne
    )
    @ReferenceValidator(
        nullable = false
    )
    private Address address;
    /**
     * Also one-to-one and cloned along with the organization, but unlike address it has no
     * non-null validator.
     */
    @Relation(
        editable = true,
        referenceType = Contact.class,
        relationType = RelationType.OneToOne
    )
    private Contact contact;
    @Value(
        editable = true
    )
    @StringValidator(
        maxLength = 255,
        minLength = 1,
        regex = "^(((http|https):\\/\\/)|())[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.,@?^=%&:/~\\+#]*[\\w\\-\\@?^=%&/~\\+#])?$"
    )
    private String homepage;
    /**
     * Identifying and non-null. The regex needs a first and a last character that are not spaces,
     * so the shortest match has two characters: "AB" passes, but "A", " AB" and "AB " do not. Only
     * the space is checked, so a leading tab passes.
     */
    @Value(
        editable = true,
        identifying = true,
        nullable = false
    )
    @StringValidator(
        maxLength = 100,
        minLength = 1,
        regex = "^[^ ][\\w\\W]*[^ ]$"
    )
    private String name;
    /**
     * Same pattern as name, optional, at most 50 characters.
     */
    @Value(
        editable = true
    )
    @StringValidator(
        maxLength = 50,
        minLength = 1,
        regex = "^[^ ][\\w\\W]*[^ ]$"
    )
    private String shortDesignation;

    /**
     * Constructor, hidden for use by subclasses only.
     */
    protected AbstractOrganization()
    {
        // does nothing
    }

    /**
     * Constructor, hidden for use by subclasses only.
     *
     * @param   name                the 'name' property
     * @param   shortDesignation    the 'shortDesignation' property
     * @param   homepage            the 'homepage' property
     * @param   address             the 'address' property
     * @param   contact             the 'contact' property
     */
    protected AbstractOrganization(final String name, final String shortDesignation, final String homepage, final Address address, final Contact contact)
    {
        // Values are stored as given and no validator runs here, so null or invalid values are
        // accepted as they are.
        this.address = address;
        this.contact = contact;
        this.homepage = homepage;
        this.name = name;
        this.shortDesignation = shortDesignation;
    }

    /**
     * Complete the clone: address and contact are cloned, the other
     * properties are copied.
     *
     * @param   clone   the clone to complete
     * @throws  CloneNotSupportedException  if a property cannot be cloned
     */
    @Override
    protected void completeClone(final Object clone) throws CloneNotSupportedException
    {
        // The base class completes its part first. The clone must be an AbstractOrganization or
        // the casts below fail. Address and contact are cloned so that changes on the clone do not
        // reach the original, and null stays null because clone() cannot be called on it. The
        // strings are immutable, so copying the reference is enough.
        super.completeClone(clone );
        if (this.address == null)
        {
            ((AbstractOrganization) clone).address = null;
        }
        else
        {
            ((AbstractOrganization) clone).address = (Address) this.address.clone();
        }
        if (this.contact == null)
        {
            ((AbstractOrganization) clone).contact = null;
        }
        else
        {
            ((AbstractOrganization) clone).contact = (Contact) this.contact.clone();
        }
        ((AbstractOrganization) clone).homepage = this.homepage;
        ((AbstractOrganization) clone).name = this.name;
        ((AbstractOrganization) clone).shortDesignation = this.shortDesignation;
    }

    /**
     * Get the 'address' property.
     *
     * @return  the 'address' property
     */
    public final Address getAddress()
    {
        return this.address;
    }

    /**
     * Get the 'contact' property.
     *
     * @return  the 'contact' property
     */
    public final Contact getContact()
    {
        return this.contact;
    }

    /**
     * Get the 'homepage' property.
     *
     * @return  the 'homepage' property
     */
    public final String getHomepage()
    {
        return this.homepage;
    }

    /**
     * Get the 'name' property.
     *
     * @return  the 'name' property
     */
    public final String getName()
    {
        return this.name;
    }

    /**
     * Get the 'shortDesignation' property.
     *
     * @return  the 'shortDesignation' property
     */
    public final String getShortDesignation()
    {
        return this.shortDesignation;
    }

    /**
     * Set the 'address' property.
     *
     * @param   value   the 'address' property
     */
    public final void setAddress(final Address value)
    {
        this.address = value;
    }

    /**
     * Set the 'contact' property.
     *
     * @param   value   the 'contact' property
     */
    public final void setContact(final Contact value)
    {
        this.contact = value;
    }

    /**
     * Set the 'homepage' property.
     *
     * @param   value   the 'homepage' property
     */
    public final void setHomepage(final String value)
    {
        this.homepage = value;
    }

    /**
     * Set the 'name' property.
     *
     * @param   value   the 'name' property
     */
    public final void setName(final String value)
    {
        this.name = value;
    }

    /**
     * Set the 'shortDesignation' property.
     *
     * @param   value   the 'shortDesignation' property
     */
    public final void setShortDesignation(final String value)
    {
        this.shortDesignation = value;
    }
}

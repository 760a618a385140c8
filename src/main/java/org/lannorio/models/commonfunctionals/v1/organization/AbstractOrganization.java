package org.lannorio.models.commonfunctionals.v1.organization;

import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.models.commonfunctionals.v1.contact.Contact;
import org.lannorio.models.commonfunctionals.v1.location.Address;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.relation.annotation.ReferenceValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * This abstract class describes a collaborating
 * organization with an unique id, an (address) location,
 * a short designation, a name or an web presence.
 * It can be derived by all banks, companies, projects, etc.
 */
@Deprecated
public abstract class AbstractOrganization
        extends AbstractUuidIdentifiedEntity
{
    /**
     * The Object Serial ID to
     * identify and verify Java
     * Object Serialization.
     * Serial ID has to be saved
     * if any changes are made.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The name of the property and
     * the according data object attribute.
     *
     * @see #name
     */
    public static final String PROPERTY_NAME = "name";

    /**
     * The name of the property and
     * the according data object attribute.
     *
     * @see #shortDesignation
     */
    public static final String PROPERTY_SHORT_DESIGNATION = "shortDesignation";

    /**
     * The name of the property and
     * the according data object reference.
     *
     * @see #address
     */
    public static final String PROPERTY_ADDRESS = "address";

    /**
     * The name of the property and
     * the according data object reference.
     *
     * @see #contact
     */
    public static final String PROPERTY_CONTACT = "contact";

    /**
     * The name of the property and
     * the according data object attribute.
     *
     * @see #homepage
     */
    public static final String PROPERTY_HOMEPAGE = "homepage";

    /**
     * The name of this organization
     * Examples are Microsoft, Sun
     * or others.
     *
     * @see #PROPERTY_NAME
     */
    @StringValidator(
            maxLength = 100,
            minLength = 1,
            regex = OrganizationDefaults._REGEX_ORGANIZATION
    )
    @Value(
            editable = true,
            identifying = true,
            nullable = false
    )
    private String name;

    /**
     * Sometimes a collaborating Organization
     * has a very long name which cannot be
     * displayed on the user interface.
     * This is a short designation for it.
     *
     * @see #PROPERTY_SHORT_DESIGNATION
     */
    @StringValidator(
            maxLength = 50,
            minLength = 1,
            regex = OrganizationDefaults._REGEX_ORGANIZATION
    )
    @Value(
            editable = true
    )
    private String shortDesignation;

    /**
     * The address of the organization is a
     * reference to an entity which represents
     * a physical location.
     *
     * @see #PROPERTY_ADDRESS
     */
    @ReferenceValidator(nullable = false)
    @Relation(
            editable = true,
            referenceType = Address.class,
            relationType = RelationType.OneToOne
    )
    private Address address;

    /**
     * The contact of the organization is a
     * reference to an information entity which represents
     * several contact information implementations.
     * This can be namely anything, including telephones,
     * mobile phones, fax numbers, e-mail addresses.
     *
     * @see #PROPERTY_CONTACT
     */
    @Relation(
            editable = true,
            referenceType = Contact.class,
            relationType = RelationType.OneToOne
    )
    private Contact contact;

    /**
     * Last but not least, the organization
     * can also have a web presence in terms
     * of an own website.
     *
     * @see #PROPERTY_HOMEPAGE
     */
    @StringValidator(
            maxLength = 255,
            minLength = 1,
            regex = // http:// or https:// or empty string
                    "^(((http|https):\\/\\/)|())"
                            // the URL itself
                            + "[\\w\\-_]+(\\.[\\w\\-_]+)+"
                            // Optional Path, GET-Request, etc.
                            + "([\\w\\-\\.,@?^=%&:/~\\+#]*[\\w\\-\\@?^=%&/~\\+#])?$"

    )
    @Value(
            editable = true
    )
    private String homepage;

    /**
     * Default no arguments constructor to
     * allow invoking without arguments.
     * It is protected, because only
     * subclasses may invoke it.
     */
    protected AbstractOrganization()
    {
        super();
    }

    /**
     * Initializes this organization with
     * the given values, which have not been validated.
     *
     * @param name The name of the organization
     * @param shortDesignation The short designation of the organization
     * @param homepage The homepage of the organization
     * @param address The address which represents
     * the home of the organization
     * @param contact The contact of the organization
     */
    protected AbstractOrganization(String name, String shortDesignation, String homepage, Address address, Contact contact)
    {
        super();

        // References are stored as given, not copied, so later changes the caller makes to the
        // address or contact show up in this organization. None of the values is validated here.
        this.address = address;
        this.contact = contact;
        this.homepage = homepage;
        this.name = name;
        this.shortDesignation = shortDesignation;
    }

    /**
     * Clones this organization with all
     * his attributes. See {@link #clone()}.
     * This method contains the code which is
     * executed by the clone method.
     *
     * @param clone The organization to be cloned.
     * @see #clone()
     */
    @Override
    protected void completeClone(Object clone)
            throws CloneNotSupportedException
    {
        // The inherited state must be copied before the subclass fields are filled in, so this
        // call stays first.
        super.completeClone(clone);

        // The clone gets its own Address from Address.clone() instead of sharing the original's
        // reference. The null check is needed because clone() cannot be called on null, and a
        // missing address stays missing in the clone.
        if (this.address == null)
        {
            ((AbstractOrganization) clone)
                    .address = null;
        }
        else
        {
            ((AbstractOrganization) clone)
                    .address = (Address) this.address.clone();
        }
        // Contact is treated like address: copied when present, left null otherwise. The String
        // fields after this are shared as they are, which is enough because strings are immutable.
        if (this.contact == null)
        {
            ((AbstractOrganization) clone)
                    .contact = null;
        }
        else
        {
            ((AbstractOrganization) clone)
                    .contact = (Contact) this.contact.clone();
        }
        ((AbstractOrganization) clone)
                .homepage = this.homepage;
        ((AbstractOrganization) clone)
                .name = this.name;
        ((AbstractOrganization) clone)
                .shortDesignation = this.shortDesignation;
    }

    /**
     * Gets the address of the organization.
     *
     * @return {@link #address}
     */
    public final Address getAddress()
    {
        // Returns the live reference, so changes made through it affect this organization. The
        // getters and setters are final, so subclasses cannot change how these fields are read or
        // stored.
        return this.address;
    }

    /**
     * Gets the contact of the organization.
     *
     * @return {@link #contact}
     */
    public final Contact getContact()
    {
        // Returns the live contact reference, which may be null because contact has no non-null
        // validator.
        return contact;
    }

    /**
     * Gets the homepage of the organization.
     *
     * @return {@link #homepage}
     */
    public final String getHomepage()
    {
        return this.homepage;
    }

    /**
     * Gets the name of the organization.
     *
     * @return {@link #name}
     */
    public final String getName()
    {
        return this.name;
    }

    /**
     * Gets the short designation of the organization.
     *
     * @return {@link #shortDesignation}
     */
    public final String getShortDesignation()
    {
        return shortDesignation;
    }

    /**
     * Assigns the value as reference <code>address</code> to this entity.
     *
     * @param value The value the address has to be set to.
     * Example: any <code>Address</code> reference
     * @see #getAddress()
     */
    public final void setAddress(Address value)
    {
        // Accepts null. The non-null rule on address is only declared by its ReferenceValidator
        // and is not enforced by this setter.
        this.address = value;
    }

    /**
     * Assigns the value as entity <code>contact</code> to this entity.
     *
     * @param value The value the contact has to be set to.
     * Example: any <code>Contact</code> entity
     * @see #getContact()
     */
    public final void setContact(Contact value)
    {
        this.contact = value;
    }

    /**
     * Assigns the value as attribute <code>homepage</code> to this entity.
     *
     * @param value The value the homepage has to be set to.
     * @see #getHomepage()
     */
    public final void setHomepage(String value)
    {
        this.homepage = value;
    }

    /**
     * Assigns the value as attribute <code>name</code> to this entity.
     *
     * @param value The value the name has to be set to.
     * @see #getName()
     * @see #name
     */
    public final void setName(String value)
    {
        // Stored unchecked. The validator expects 1 to 100 characters, and only a plain space is
        // rejected at the start or end, so a leading tab still matches.
        this.name = value;
    }

    /**
     * Assigns the value as attribute <code>shortDesignation</code>
     * to this entity.
     *
     * @param value The value the short designation has to be set to.
     * @see #getShortDesignation()
     * @see #shortDesignation
     */
    public final void setShortDesignation(String value)
    {
        // Stored unchecked. The same pattern as name applies, with at most 50 characters.
        this.shortDesignation = value;
    }
}

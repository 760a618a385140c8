package org.lannorio.models.business.v4.organization;

import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.models.commonfunctionals.v3.contact.Contact;
import org.lannorio.models.commonfunctionals.v3.location.Address;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.relation.annotation.ReferenceValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * Organization base type; the constructors and setters take values as given and do not check the
 * field rules below.
 */
@Deprecated
public abstract class AbstractOrganization extends AbstractUuidIdentifiedEntity {

    /**
     * Deep-copies the address and contact so the clone can be changed without touching this
     * instance, and a null reference stays null. Strings are immutable, so sharing them is enough.
     */
    @Override
    protected void completeClone(final Object clone) throws CloneNotSupportedException {
        super.completeClone(clone);
        if (m_Address == null) {
            ((AbstractOrganization) clone).m_Address = null;
        } else {
            ((AbstractOrganization) clone).m_Address = (Address) m_Address.clone();
        }
        if (m_Contact == null) {
            ((AbstractOrganization) clone).m_Contact = null;
        } else {
            ((AbstractOrganization) clone).m_Contact = (Contact) m_Contact.clone();
        }
        ((AbstractOrganization) clone).m_Homepage = m_Homepage;
        ((AbstractOrganization) clone).m_Name = m_Name;
        ((AbstractOrganization) clone).m_ShortDesignation = m_ShortDesignation;
    }

    private static final long serialVersionUID = 1L;

    public final Address getAddress() {
        return m_Address;
    }

    public final Contact getContact() {
        return m_Contact;
    }

    public final String getHomepage() {
        return m_Homepage;
    }

    public final String getName() {
        return m_Name;
    }

    public final String getShortDesignation() {
        return m_ShortDesignation;
    }

    public final void setAddress(final Address value) {
        m_Address = value;
    }

    public final void setContact(final Contact value) {
        m_Contact = value;
    }

    public final void setHomepage(final String value) {
        m_Homepage = value;
    }

    public final void setName(final String value) {
        m_Name = value;
    }

    public final void setShortDesignation(final String value) {
        m_ShortDesignation = value;
    }

    protected AbstractOrganization() {
        super();
    }

    /**
     * Arguments are stored unchecked. The validation annotations on the fields are not applied
     * here.
     */
    protected AbstractOrganization(final String name, final String shortDesignation, final String homepage, final Address address, final Contact contact) {
        super();
        m_Address = address;
        m_Contact = contact;
        m_Homepage = homepage;
        m_Name = name;
        m_ShortDesignation = shortDesignation;
    }

    public static final String PROPERTY_ADDRESS = "address";
    public static final String PROPERTY_CONTACT = "contact";
    public static final String PROPERTY_HOMEPAGE = "homepage";
    public static final String PROPERTY_NAME = "name";
    public static final String PROPERTY_SHORT_DESIGNATION = "shortDesignation";
    /**
     * Declared non-null for validation, but the no-argument constructor leaves it null and
     * setAddress accepts null.
     */
    @ReferenceValidator(nullable = false)
    @Relation(editable = true, referenceType = Address.class, relationType = RelationType.OneToOne)
    private Address m_Address;
    @Relation(editable = true, referenceType = Contact.class, relationType = RelationType.OneToOne)
    private Contact m_Contact;
    /**
     * Allows an optional http or https scheme, then a host with at least one dot, for 1 to 255
     * characters in all.
     */
    @StringValidator(maxLength = 255, minLength = 1, regex = "^(((http|https):\\/\\/)|())[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.,@?^=%&:/~\\+#]*[\\w\\-\\@?^=%&/~\\+#])?$")
    @Value(editable = true)
    private String m_Homepage;
    /**
     * The name identifies the organization and must not be null. The pattern needs at least two
     * characters and no space at either end: "ACME" passes, " ACME" and "A" do not.
     */
    @StringValidator(maxLength = 100, minLength = 1, regex = OrganizationDefaults.REGEX_ORGANIZATION)
    @Value(editable = true, identifying = true, nullable = false)
    private String m_Name;
    /**
     * Up to 50 characters. The shared pattern needs at least two, with no space at either end.
     */
    @StringValidator(maxLength = 50, minLength = 1, regex = OrganizationDefaults.REGEX_DEPARTMENT)
    @Value(editable = true)
    private String m_ShortDesignation;

}

package org.lannorio.models.icalendar.rfc5545.v2_0.datatransfer;

import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.net.FormalPublicIdentifier;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.relation.annotation.CollectionValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * iCalendar entity (<a
 *      href="https://tools.ietf.org/html/rfc5545#section-3.4">https://tools.ietf.org/html/rfc5545#section-3.4</a>).
 */
public final class ICalendarObjectDto extends AbstractICalendarElementDto {

    /**
     * Long value for <code>serialVersionUID</code>.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Name for property {@link ICalendarObjectDto#calendarComponents}.
     */
    public static final String PROPERTY_CALENDAR_COMPONENTS = "calendarComponents";

    /**
     * Name for property {@link ICalendarObjectDto#productIdentifier}.
     */
    public static final String PROPERTY_PRODUCT_IDENTIFIER = "productIdentifier";

    /**
     * Name for property {@link ICalendarObjectDto#version}.
     */
    public static final String PROPERTY_VERSION = "version";

    /**
     * Default property order.
     */
    public static final String[] PROPERTY_ORDER = { PROPERTY_VERSION,
                                                    PROPERTY_PRODUCT_IDENTIFIER };

    /**
     * List of {@link org.lannorio.models.icalendar.rfc5545.v2_0.datatransfer.IICalendarComponentDto
     * iCalendar components}.
     */
    @CollectionValidator(lowerBound = 1)
    @Relation(referenceType = IICalendarComponentDto.class, editable = true, relationType = RelationType.OneToMany)
    private List<IICalendarComponentDto> calendarComponents;

    /**
     * Identifier for the product which created the iCalendar entity.
     */
    @Value(alternateName = "PRODID", editable = true, nullable = false)
    private FormalPublicIdentifier productIdentifier;

    /**
     * Minimum iCalendar version required to interpret the entity.
     */
    @Value(alternateName = "VERSION", editable = true, nullable = false)
    @StringValidator(maxLength = 32, minLength = 1)
    private String version;

    /**
     * {@inheritDoc}
     *
     * <p>
     * The list of {@link #calendarComponents} is copied using {@link CollectionUtilities#createClone}.
     * 
     * @see org.lannorio.models.icalendar.rfc5545.v2_0.datatransfer.AbstractICalendarElementDto#completeClone(Object)
     * 
     */
    @Override
    protected void completeClone(Object clone)
            throws
            CloneNotSupportedException {

        // Must come first, so the inherited non-standard and unsupported property lists are copied
        // before this class's own fields.
        super.completeClone(clone);

        ((ICalendarObjectDto) clone).calendarComponents = CollectionUtilities.createClone(calendarComponents);
        ((ICalendarObjectDto) clone).productIdentifier = productIdentifier;
        ((ICalendarObjectDto) clone).version = version;
    }

    /**
     * @return events, to-dos, etc.
     */
    public List<IICalendarComponentDto> getCalendarComponents() {

        // Returns the stored list. The lowerBound of 1 means a valid calendar object holds at
        // least one component, but nothing here enforces that.
        return calendarComponents;
    }

    /**
     * @return identifier for the product which created the iCalendar entity
     */
    public FormalPublicIdentifier getProductIdentifier() {

        // Clones share this identifier; it is copied by reference in completeClone.
        return productIdentifier;
    }

    /**
     * {@inheritDoc}
     *
     * @see org.lannorio.models.icalendar.rfc5545.v2_0.datatransfer.IICalendarElementDto#getPropertyOrder()
     * 
     */
    @Override
    public String[] getPropertyOrder() {

        // Returns the shared static array, so changing its elements changes the order for every
        // instance. Only version and product identifier are listed, in that order; components are
        // not included.
        return PROPERTY_ORDER;
    }

    /**
     * @return minimum iCalendar version required to interpret the entity
     */
    public String getVersion() {

        return version;
    }

    /**
     * Sets a new value for the {@link #calendarComponents} property.
     * 
     * @param value
     *            new calendar components value
     */
    public void setCalendarComponents(List<IICalendarComponentDto> value) {

        // No check is made here for the at-least-one-component rule.
        calendarComponents = value;
    }

    /**
     * Sets a new value for the {@link #productIdentifier} property.
     * 
     * @param value
     *            new product identifier value
     */
    public void setProductIdentifier(FormalPublicIdentifier value) {

        productIdentifier = value;
    }

    /**
     * Sets a new value for the {@link #version} property.
     * 
     * @param value
     *            new version value
     */
    public void setVersion(String value) {

        // The 1 to 32 length rule from the field annotation is not checked by this setter.
        version = value;
    }
}

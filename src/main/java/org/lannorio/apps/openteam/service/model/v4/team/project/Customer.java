/*
 * Models a customer with a display color, a name, its own calendar events and a list of projects.
 * Fields are read and written through plain getters and setters that store references as given.
 * completeClone shares the color and name with the clone and passes both collections through
 * CollectionUtilities.createClone.
 */
package org.lannorio.apps.openteam.service.model.v4.team.project;

import java.awt.Color;
import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.models.calendar.v2.event.ICalendarEvent;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.value.key.IKey;

@Deprecated
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class Customer extends AbstractUuidIdentifiedEntity {

	private static final long serialVersionUID = 1L;

    /**
     * Each constant is the exact name of one field of this class.
     */
    public static final String PROPERTY_COLOR = "color";
    public static final String PROPERTY_CUSTOMER_EVENTS = "customerEvents";
    public static final String PROPERTY_NAME = "name";
    public static final String PROPERTY_PROJECTS = "projects";

    @Value(editable = true, nullable = false)
    private Color color;

    @Relation(editable = true,
        referenceType = ICalendarEvent.class, relationType = RelationType.OneToMany)
    private IIndexedList<IKey, ICalendarEvent> customerEvents;

    /**
     * Same name rule as for a team, but with a 128-character limit: text must start and end with a
     * non-whitespace character, so "Acme" passes and "Acme " fails.
     */
    @StringValidator(maxLength = 128,
        minLength = 1, regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
    @Value(editable = true, identifying = true, nullable = false)
    private String name;

    /**
     * Held as a plain List rather than an IIndexedList. Each Project also points back to its
     * customer, and setProjects does not update those back references.
     */
    @Relation(editable = true,
        referenceType = Project.class, relationType = RelationType.OneToMany)
    private List<Project> projects;

    @Override
    protected void completeClone(final Object clone) throws CloneNotSupportedException {

        super.completeClone(clone);

        ( (Customer) clone ).color = color;
        ( (Customer) clone ).customerEvents = CollectionUtilities.createClone(customerEvents);
        ( (Customer) clone ).name = name;
        ( (Customer) clone ).projects = CollectionUtilities.createClone(projects);
    }

    public Color getColor() {
        return color;
    }

    public IIndexedList<IKey, ICalendarEvent> getCustomerEvents() {
        return customerEvents;
    }

    public String getName() {
        return name;
    }

    public List<Project> getProjects() {
        return projects;
    }

    public void setColor(final Color value) {
        color = value;
    }

    public void setCustomerEvents(final IIndexedList<IKey, ICalendarEvent> value) {
        customerEvents = value;
    }

    public void setName(final String value) {
        name = value;
    }

    public void setProjects(final List<Project> value) {
        projects = value;
    }
}

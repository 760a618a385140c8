package org.lannorio.apps.openteam.service.model.v7.team.project;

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

/**
 * Customer, with its calendar events and its projects.
 */
@Deprecated
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class Customer extends AbstractUuidIdentifiedEntity {

	/**
	 * SVUID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Property name
	 */
	public static final String PROPERTY_COLOR = "color";

	/**
	 * Property names
	 */
	public static final String PROPERTY_CUSTOMER_EVENTS = "customerEvents";

	/**
	 * Property name
	 */
	public static final String PROPERTY_NAME = "name";

	/**
	 * Property names
	 */
	public static final String PROPERTY_PROJECTS = "projects";

	/**
	 * Customer color, for readability
	 */
	@Value(editable = true, nullable = false)
	private Color color;

	/**
	 * Attribute: customerEvents
	 */
	@Relation(editable = true, referenceType = ICalendarEvent.class, relationType = RelationType.OneToMany)
	private IIndexedList<IKey, ICalendarEvent> customerEvents;

	/**
	 * Attribute: name
	 */
	@StringValidator(maxLength = 128, minLength = 1,
	                 regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
	@Value(editable = true, identifying = true, nullable = false)
	private String name;

	/**
	 * Attribute: projects
	 */
	@Relation(editable = true, referenceType = Project.class, relationType = RelationType.OneToMany)
	private List<Project> projects;

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void completeClone(final Object clone) throws java.lang.CloneNotSupportedException {

		// java.awt.Color is immutable, so sharing it is enough. projects is a plain List, unlike
		// the indexed event list, yet it goes through createClone the same way.
		super.completeClone(clone);

		((Customer) clone).color = this.color;
		((Customer) clone).customerEvents = CollectionUtilities.createClone(this.customerEvents);
		((Customer) clone).name = this.name;
		((Customer) clone).projects = CollectionUtilities.createClone(this.projects);
	}

	/**
	 * Get the color.
	 *
	 * @return the color
	 */
	public Color getColor() {

		return this.color;
	}

	/**
	 * Get the customerEvents.
	 *
	 * @return the customerEvents
	 */
	public IIndexedList<IKey, ICalendarEvent> getCustomerEvents() {

		return this.customerEvents;
	}

	/**
	 * Get the name.
	 *
	 * @return the name
	 */
	public String getName() {

		return this.name;
	}

	/**
	 * Get the projects.
	 *
	 * @return the projects
	 */
	public List<Project> getProjects() {

		// Returns the held list itself. Nothing here keeps this list and each Project's customer
		// field in step, so callers must update both sides.
		return this.projects;
	}

	/**
	 * Set the color.
	 *
	 * @param color
	 *         the color to set
	 */
	public void setColor(final Color color) {

		this.color = color;
	}

	/**
	 * Set the customerEvents.
	 *
	 * @param customerEvents
	 *         the customerEvents to set
	 */
	public void setCustomerEvents(final IIndexedList<IKey, ICalendarEvent> customerEvents) {

		this.customerEvents = customerEvents;
	}

	/**
	 * Set the name.
	 *
	 * @param name
	 *         the name to set
	 */
	public void setName(final String name) {

		// Validation allows 1 to 128 characters with no leading or trailing whitespace. For
		// example, "North site" passes and "North site " fails. name is identifying.
		this.name = name;
	}

	/**
	 * Set the projects.
	 *
	 * @param projects
	 *         the projects to set
	 */
	public void setProjects(final List<Project> projects) {

		this.projects = projects;
	}

}

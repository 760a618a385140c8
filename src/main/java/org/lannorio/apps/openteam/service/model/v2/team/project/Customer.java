/*
 * Holds a customer entity with a required color and name, a list of calendar events and a list of
 * projects, each exposed by a plain getter and setter that does no checks of its own. The field
 * annotations carry the rules (editability, nullability, string limits, relation kind) for the
 * type-definition framework to read, and nothing in this class enforces them. completeClone copies
 * every field onto a new instance during cloning. A Project points back to its Customer through a
 * many-to-one relation, while this class lists its projects one-to-many.
 */
package org.lannorio.apps.openteam.service.model.v2.team.project;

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
public final class Customer
	extends AbstractUuidIdentifiedEntity
{
	private static final long serialVersionUID = 1L;

	/**
	 * Each constant equals the name of the field it stands for, so a field and its constant have
	 * to be renamed together.
	 */
	public static final String PROPERTY_COLOR = "color";
	public static final String PROPERTY_CUSTOMER_EVENTS = "customerEvents";
	public static final String PROPERTY_NAME = "name";
	public static final String PROPERTY_PROJECTS = "projects";

	@Value(editable = true, nullable = false)
	private Color color;

	@Relation(editable = true, referenceType = ICalendarEvent.class, relationType = RelationType.OneToMany)
	private IIndexedList<IKey, ICalendarEvent> customerEvents;

	/**
	 * A name has 1 to 128 characters. The first alternative accepts a single non-whitespace
	 * character, and the second needs a non-whitespace first and last character with anything
	 * between. So "Acme Ltd" passes, while " Acme" and "Acme " fail. Project names use the same
	 * rule.
	 */
	@StringValidator(maxLength = 128, minLength = 1, regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
	@Value(editable = true, identifying = true, nullable = false)
	private String name;

	@Relation(editable = true, referenceType = Project.class, relationType = RelationType.OneToMany)
	private List<Project> projects;

	/**
	 * Runs on the instance the base class has already created. Super goes first so inherited state
	 * is set before these fields. Color and name are assigned directly, so the clone shares them.
	 * Both lists go through CollectionUtilities.createClone instead of having the original
	 * references assigned.
	 */
	@Override
	protected void completeClone(
		Object clone)
		throws CloneNotSupportedException
	{
		super.completeClone(clone);
		((Customer) clone).color = this.color;
		((Customer) clone).customerEvents = CollectionUtilities.createClone(this.customerEvents);
		((Customer) clone).name = this.name;
		((Customer) clone).projects = CollectionUtilities.createClone(this.projects);
	}

	public Color getColor()
	{
		return this.color;
	}

	public IIndexedList<IKey, ICalendarEvent> getCustomerEvents()
	{
		return this.customerEvents;
	}

	public String getName()
	{
		return this.name;
	}

	public List<Project> getProjects()
	{
		return this.projects;
	}

	public void setColor(
		Color value)
	{
		this.color = value;
	}

	public void setCustomerEvents(
		IIndexedList<IKey, ICalendarEvent> value)
	{
		this.customerEvents = value;
	}

	public void setName(
		String value)
	{
		this.name = value;
	}

	public void setProjects(
		List<Project> value)
	{
		this.projects = value;
	}
}

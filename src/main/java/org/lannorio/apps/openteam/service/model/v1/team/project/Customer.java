package org.lannorio.apps.openteam.service.model.v1.team.project;

import java.awt.Color;
import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

@Deprecated
public final class Customer extends AbstractUuidIdentifiedEntity
{
	private static final long serialVersionUID = 1L;
	
	public static final String PROPERTY_COLOR = "color";
	
	public static final String PROPERTY_NAME = "name";
	
	public static final String PROPERTY_PROJECTS = "projects";
	
	/**
	 * java.awt.Color is immutable, so completeClone can share the same Color object with the
	 * clone.
	 */
	@Value(editable = true,
		nullable = false)
	private Color color;
	
	/**
	 * Uses the same trimmed-text pattern as Team.name: no leading or trailing whitespace. The
	 * limit here is 128 characters instead of 64.
	 */
	@Value(editable = true,
		nullable = false,
		identifying = true)
	@StringValidator(
		maxLength = 128,
		minLength = 1,
		regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
	private String name;
	
	@Relation(
		editable = true,
		referenceType = Project.class,
		relationType = RelationType.OneToMany)
	private List<Project> projects;
	
	@Override
	protected void completeClone(
		final Object clone)
		throws CloneNotSupportedException
	{
		// Only projects goes through CollectionUtilities.createClone. The color and name objects
		// are immutable and are shared with the clone.
		super.completeClone(clone);
		((Customer) clone).color = color;
		((Customer) clone).name = name;
		((Customer) clone).projects = CollectionUtilities.createClone(projects);
	}
	
	/**
	 * Gets color
	 *
	 * @return value of {@linkplain Customer#color}.
	 */
	public Color getColor()
	{
		return color;
	}
	
	/**
	 * Gets name
	 *
	 * @return value of {@linkplain Customer#name}.
	 */
	public String getName()
	{
		return name;
	}
	
	/**
	 * Gets projects
	 *
	 * @return value of {@linkplain Customer#projects}.
	 */
	public List<Project> getProjects()
	{
		// Returns the held list itself, not a copy.
		return projects;
	}
	
	/**
	 * Sets color to the specified value.
	 *
	 * @param value
	 * New value of color.
	 */
	public void setColor(
		final Color value)
	{
		color = value;
	}
	
	/**
	 * Sets name to the specified value.
	 *
	 * @param value
	 * New value of name.
	 */
	public void setName(
		final String value)
	{
		name = value;
	}
	
	/**
	 * Sets projects to the specified value.
	 *
	 * @param value
	 * New value of projects.
	 */
	public void setProjects(
		final List<Project> value)
	{
		projects = value;
	}
}

package org.lannorio.apps.openteam.service.model.v7.team.project;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.models.calendar.v2.event.ICalendarEvent;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.value.key.IKey;

/**
 * {@link ProjectTemplate} is the template of a whole project. It adds a project category and calendar events to
 * what a {@link SubprojectTemplate} holds.
 * 
 */
@Deprecated
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class ProjectTemplate extends SubprojectTemplate {
	/**
	 * Perform versioning.
	 */
	private static final long serialVersionUID = 1L;

	public static final String PROPERTY_CATEGORY = "category";
	public static final String PROPERTY_PROJECT_TEMPLATE_EVENTS = "projectTemplateEvents";

	/**
	 * The category of the projects created from this template; it must be present.
	 */
	@Value(defaultValue = "CustomerProject", nullable = false, editable = true)
	private ProjectCategory category;

	/**
	 * The calendar events of the template.
	 */
	@Relation(referenceType = ICalendarEvent.class, relationType = RelationType.OneToMany, editable = true)
	private IIndexedList<IKey, ICalendarEvent> projectTemplateEvents;

	/**
	 * The superclass completes inherited state first. The category is an enum value and is
	 * assigned directly, the events go through CollectionUtilities.createClone.
	 */
	@Override
	protected void completeClone(Object clone) throws CloneNotSupportedException {
		super.completeClone(clone);

		((ProjectTemplate) clone).category = category;
		((ProjectTemplate) clone).projectTemplateEvents = CollectionUtilities.createClone(projectTemplateEvents);
	}

	public ProjectCategory getCategory() {
		return category;
	}

	public IIndexedList<IKey, ICalendarEvent> getProjectTemplateEvents() {
		return projectTemplateEvents;
	}

	public void setCategory(ProjectCategory value) {
		this.category = value;
	}

	public void setProjectTemplateEvents(IIndexedList<IKey, ICalendarEvent> value) {
		this.projectTemplateEvents = value;
	}
}

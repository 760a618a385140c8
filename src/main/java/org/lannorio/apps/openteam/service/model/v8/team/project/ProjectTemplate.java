/*
 * Extends SubprojectTemplate with a non-null project category, defaulting to CustomerProject, and
 * a keyed list of calendar events for the template. completeClone lets the superclass copy its
 * part first. It then copies the category and passes the event list through
 * CollectionUtilities.createClone rather than assigning the same reference.
 */
package org.lannorio.apps.openteam.service.model.v8.team.project;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.models.calendar.v2.event.ICalendarEvent;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.value.key.IKey;

@SuppressWarningsReason(reasons = {
	Reason.Checkstyle_MagicNumberInValidationAnnotation})
public final class ProjectTemplate
	   extends SubprojectTemplate {




	private static final long serialVersionUID = 1L;




	// PROPERTIES =================================================================================

	public static final String											PROPERTY_CATEGORY = "category";
	// Holds the exact name of the projectTemplateEvents field.
	public static final String											PROPERTY_PROJECT_TEMPLATE_EVENTS =
		"projectTemplateEvents";




	// PROPERTY DEFAULTS ==========================================================================

	@Value(defaultValue = "CustomerProject", editable = true, nullable = false)
	private ProjectCategory												category;

	// One-to-many events keyed by IKey, the same shape as the plan events of Project.
	@Relation(editable = true, referenceType = ICalendarEvent.class,
			relationType = RelationType.OneToMany)
	private IIndexedList<IKey, ICalendarEvent>							projectTemplateEvents;




	// IMPLEMENTATION =============================================================================

	@Override
	protected void completeClone(final Object clone)
	throws CloneNotSupportedException {

		// Runs before the two fields below, so the SubprojectTemplate part of the clone is
		// complete first.
		super.completeClone(clone);

		((ProjectTemplate) clone).category = this.category;

		((ProjectTemplate) clone).projectTemplateEvents =
			CollectionUtilities.createClone(this.projectTemplateEvents);
	}




	// GETTERS/SETTERS ============================================================================

	public ProjectCategory getCategory() {

		return category;
	}


	public IIndexedList<IKey, ICalendarEvent> getProjectTemplateEvents() {

		// Returns the stored list itself, so edits made through it change this template.
		return projectTemplateEvents;
	}


	public void setCategory(final ProjectCategory value) {

		this.category = value;
	}


	public void setProjectTemplateEvents(final IIndexedList<IKey, ICalendarEvent> value) {

		// Keeps the caller's list object without copying it.
		this.projectTemplateEvents = value;
	}
}

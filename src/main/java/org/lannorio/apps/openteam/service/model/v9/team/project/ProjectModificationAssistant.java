/*
 * Handles copying and pasting of entities into a project. createCopy copies the project without
 * user interaction and then, unless interaction is suppressed, shows the project copy options
 * dialog. determineConsistencyModifications appends the copy postfix to pasted calendar events,
 * project phases and subprojects. determineReferenceAttributeName routes those three kinds to
 * planEvents, planPhases and subplans, and leaves other references to the superclass.
 */
package org.lannorio.apps.openteam.service.model.v9.team.project;

import java.util.List;

import org.lannorio.app.context.IContext;
import org.lannorio.interaction.OperationCanceledByUserException;
import org.lannorio.model.IEntity;
import org.lannorio.model.IModel;
import org.lannorio.model.entity.source.FetchType;
import org.lannorio.model.modification.EntityModificationAssistant;
import org.lannorio.model.modification.IModelModification;
import org.lannorio.model.modification.exceptions.UserModificationType;
import org.lannorio.models.business.v4.planning.PlanningUtilities;
import org.lannorio.models.calendar.v2.event.ICalendarEvent;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.interaction.editor.IDialogBasedEditor;
import org.lannorio.value.Pair;

/**
 * A modification assistent for project modifications.
 */
public final class ProjectModificationAssistant extends EntityModificationAssistant<Project> {

	/**
	 * Constructor.
	 *
	 * @param context the application context
	 *
	 * @throws IllegalArgumentException if {@code context} is {@code null}
	 */
	public ProjectModificationAssistant(final IContext context) throws IllegalArgumentException {
		super(context, Project.class);
	}

	/**
	 * @see org.lannorio.model.modification.EntityModificationAssistant#createCopy(org.lannorio.model.IEntity, org.lannorio.model.entity.source.FetchType, boolean)
	 */
	@Override
	public Project createCopy(final Project entity, final FetchType fetchType, boolean suppressUserInteraction) throws OperationCanceledByUserException {
		// The superclass copy always runs with interaction suppressed; any user interaction
		// happens only in the dialog below.
		final Project result = super.createCopy(entity, fetchType, true);

		// ask the user for the copy options, if not suppressed
		if (!suppressUserInteraction) {
			// When interaction is allowed, the context must be an IUIContext, or the casts throw
			// ClassCastException.
			@SuppressWarnings("rawtypes")
			final IDialogBasedEditor<ProjectCopyOptions, Void, Pair<ProjectCopyOptions, List<IModelModification>>> editor = ((IUIContext) context).getUIContext().getEditor(ProjectCopyOptions.class);
			// A fresh options instance is created for each copy and passed to the editor as its
			// starting value.
			final ProjectCopyOptions projectCopyResponse = context.getTypeContext().getTypeDefinition(ProjectCopyOptions.class).createInstance(true, true);
			final Pair<ProjectCopyOptions, List<IModelModification>> response = editor.edit((IUIContext) context, projectCopyResponse);
			// Only a non-null response from the editor strips the schedule shifts from the copy. A
			// null response returns the copy with its shifts kept.
			if (response != null) {
				PlanningUtilities.removeScheduleShifts(result, null);
			} // of if
		} // of if

		return result;
	}

	/**
	 * @see org.lannorio.model.modification.AbstractModelObjectModificationAssistant#determineConsistencyModifications(org.lannorio.model.IModel, java.lang.Object, java.lang.String, org.lannorio.model.IEntity, org.lannorio.model.modification.exceptions.UserModificationType)
	 */
	@Override
	// suppressing false positive warning for projects
	@SuppressWarnings({ "common-java:DuplicatedBlocks", "squidbugs:S864" })
	protected Pair<IEntity, List<IModelModification>> determineConsistencyModifications(final IModel model, final Project destination, final String attributeName, final IEntity reference, final UserModificationType modificationType) {
		// No further modifications are added; the pair returns the reference together with this
		// null list.
		final List<IModelModification> modifications = null;

		// Calendar events match through the interface, so any implementing class counts. Phases
		// and subprojects below must be exactly those classes.
		if (ICalendarEvent.class.isAssignableFrom(reference.getClass())) {
			if (modificationType == UserModificationType.Paste) {
				((ICalendarEvent) reference).setSummary(((ICalendarEvent) reference).getSummary() + getCopyPostfix());
			} // of if
		} else if (ProjectPhase.class.equals(reference.getClass())) {
			// Phases and events get the postfix on their summary and subprojects get it on their
			// name, in each case only on a paste.
			if (modificationType == UserModificationType.Paste) {
				((ProjectPhase) reference).setSummary(((ProjectPhase) reference).getSummary() + getCopyPostfix());
			} // of if
		} else if (Subproject.class.equals(reference.getClass())) {
			if (modificationType == UserModificationType.Paste) {
				((Subproject) reference).setName(((Subproject) reference).getName() + getCopyPostfix());
			} // of if
		} // of if

		return new Pair<>(reference, modifications);
	}

	/**
	 * @see org.lannorio.model.modification.EntityModificationAssistant#determineReferenceAttributeName(org.lannorio.model.IModel, java.lang.Object, java.lang.String, org.lannorio.model.IEntity)
	 */
	@Override
	@SuppressWarnings("common-java:DuplicatedBlocks")
	protected String determineReferenceAttributeName(final IModel model, final Project destination, final String attributeName, final IEntity reference) {
		// The superclass answer is kept for references of any other type.
		String result = super.determineReferenceAttributeName(model, destination, attributeName, reference);
		if (ICalendarEvent.class.isAssignableFrom(reference.getClass())) {
			result = "planEvents";
		} else if (ProjectPhase.class.equals(reference.getClass())) {
			result = "planPhases";
		} else if (Subproject.class.equals(reference.getClass())) {
			result = "subplans";
		} // of if
		return result;
	}

}

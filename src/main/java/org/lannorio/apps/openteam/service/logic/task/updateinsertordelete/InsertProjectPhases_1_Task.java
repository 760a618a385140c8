/*
 * Inserts a collection of project-phases into a project or subproject of a model inside a
 * transaction, and reports each result through notifications. execute checks the caller's right to
 * run the feature. It reuses the caller's transaction when that one is active, or otherwise starts
 * one under a fresh id, and then hands the collection to insertProjectPhases. That method calls
 * insertProjectPhase for each element and counts the phases it returns, which are the ones that
 * passed validation and were added to the destination's "planPhases" reference. Renderers fetched
 * in the constructor turn phases and destinations into the text used in the Notifications
 * templates.
 */
package org.lannorio.apps.openteam.service.logic.task.updateinsertordelete;

import java.io.IOException;
import java.util.Collection;
import java.util.UUID;

import org.lannorio.app.context.IContext;
import org.lannorio.app.context.security.ISecurityContext;
import org.lannorio.apps.openteam.service.model.v9.team.project.Project;
import org.lannorio.apps.openteam.service.model.v9.team.project.ProjectPhase;
import org.lannorio.apps.openteam.service.model.v9.team.project.Subproject;
import org.lannorio.auth.InsufficientPrivilegesException;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.date.converter.encoder.LocalDateEncoder;
import org.lannorio.i18n.I18N;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.INotificationTemplateOwner;
import org.lannorio.interaction.notification.NotificationScope;
import org.lannorio.interaction.renderer.IStatelessRenderer;
import org.lannorio.model.IModel;
import org.lannorio.service.core.logic.task.ITaskSettings;
import org.lannorio.service.core.logic.task.Task;
import org.lannorio.service.logic.task.AbstractTask;
import org.lannorio.value.Assertions;

/**
 * The task that inserts project-phases (from an interaction with the user) to a model's destination.
 *
 */
@Task(featureId = InsertProjectPhases_1_Task.FEATURE_ID)
public final class InsertProjectPhases_1_Task extends AbstractTask<ITaskSettings, Collection<ProjectPhase>, Void, InsertProjectPhasesParameters> {

	private static final long serialVersionUID = 1L;

	public final static String FEATURE_ID = "insert-project-phases";

	/**
	 * Looked up once in the constructor and used only to render phases and destinations into
	 * notification text.
	 */
	private IStatelessRenderer projectPhaseRenderer;
	private IStatelessRenderer projectRenderer;
	private IStatelessRenderer subprojectRenderer;

	/**
	 * Constructor of the task using the specified arguments.
	 * 
	 * @param context
	 *            The context in which the task operates.
	 * @throws IllegalArgumentException
	 *             Thrown if the specified context is {code}null{code}.
	 */
	public InsertProjectPhases_1_Task(IContext context) throws IllegalArgumentException {

		super(ITaskSettings.class, context, InsertProjectPhasesParameters.class, false);

		this.projectPhaseRenderer = context.getUIContext().getRenderer(ProjectPhase.class);
		this.projectRenderer = context.getUIContext().getRenderer(Project.class);
		this.subprojectRenderer = context.getUIContext().getRenderer(Subproject.class);
	}

	/*
	 * (non-Javadoc)
	 * @see org.lannorio.service.logic.task.AbstractTask#execute(org.lannorio.app.context.security.ISecurityContext, java.lang.Object,
	 *      org.lannorio.service.logic.task.ITaskExecutionParameters)
	 */
	@Override
	public Void execute(ISecurityContext securityContext, Collection<ProjectPhase> input, InsertProjectPhasesParameters executionParameters) throws IllegalArgumentException,
	InsufficientPrivilegesException, IOException {

		Assertions.assertCanExecute(this.context, securityContext, this.getFeatureId());
		Assertions.assertNotNull("executionParameters", executionParameters);

		IModel model = executionParameters.getModel();
		if (model != null && model.hasContent()) {

			// A fresh id is made only when the transaction named in the parameters is not active;
			// when it is active, null is kept, so the ...WhenIdIsSet calls below receive no local
			// id for a transaction the caller already runs.
			UUID locallyStartedTransactionId;
			if (model.isTransactionActive(executionParameters.getTransactionId())) {
				locallyStartedTransactionId = null;
			} else {
				locallyStartedTransactionId = UUID.randomUUID();
			}

			try {

				model.startTransactionWhenIdIsSet(locallyStartedTransactionId);
				// Invalid or null phases are skipped with a warning, so the count can be lower
				// than the input size: with 3 phases given and 1 invalid, the count is 2.
				int numberOfInserts = this.insertProjectPhases(model, executionParameters.getDestinationId(), input, executionParameters);
				model.commitTransactionWhenIdIsSet(locallyStartedTransactionId);

				// The summary is logged only after the commit; an exception from the insert or the
				// commit skips it.
				this.context.getNotificationHandler().info(this, Notifications.ProjectPhasesInserted, NotificationScope.GLOBAL_LOG, new CslAttribute("numberOfInserts", numberOfInserts));

			} finally {
				// This also runs after a successful commit; the activity check limits the cancel
				// to the case where an exception left the local transaction open.
				if (model.isTransactionActive(locallyStartedTransactionId)) {
					model.cancelTransactionWhenIdIsSet(locallyStartedTransactionId);
				}
			}
		}

		return null;
	}

	private ProjectPhase insertProjectPhase(IModel model, Subproject destination, ProjectPhase projectPhase, InsertProjectPhasesParameters executionParameters) throws IOException {

		/*
		 * Assure, that the dates for the project-phase are valid:
		 */

		ProjectPhase result;
		// The null check comes first, so the type definition never receives null; validation
		// covers only the properties summary, plannedStart and plannedEnd.
		if (projectPhase != null && this.context.getTypeContext().getTypeDefinition(ProjectPhase.class).isValid(projectPhase, "summary", "plannedStart", "plannedEnd")) {

			model.addReference(destination, "planPhases", projectPhase);
			// The destination text comes from the Project renderer when the destination is a
			// Project, and otherwise from the Subproject renderer.
			this.context.getNotificationHandler().info(this, executionParameters.getModificationOrigin(), Notifications.ProjectPhaseInserted,
			new CslAttribute("projectPhase", this.projectPhaseRenderer.toText(projectPhase)),
			new CslAttribute("start", LocalDateEncoder.INSTANCE.encode(projectPhase.getPlannedStart())),
			new CslAttribute("end", LocalDateEncoder.INSTANCE.encode(projectPhase.getPlannedEnd())),
			new CslAttribute("destination", (destination instanceof Project)
			? this.projectRenderer.toText(destination) : this.subprojectRenderer.toText(destination))
			);
			result = projectPhase;

		} else {
			// Null phases also reach this branch; the template leaves out the name when the
			// rendered text is null or empty.
			this.context.getNotificationHandler().warn(this, executionParameters.getModificationOrigin(), Notifications.InvalidProjectPhaseOmitted,
			new CslAttribute("projectPhase", this.projectPhaseRenderer.toText(projectPhase)));
			result = null;
		}
		return result;
	}

	private int insertProjectPhases(IModel model, Subproject destination, Collection<ProjectPhase> projectPhases, InsertProjectPhasesParameters executionParameters) throws IOException {

		int result = 0;
		// A null or empty collection yields 0 without any per-phase notification, and execute
		// still logs "0 project-phases were inserted."
		if (CollectionUtilities.hasContent(projectPhases)) {

			for (ProjectPhase current : projectPhases) {
				// Only non-null results are counted, and those are exactly the phases that passed
				// validation and were referenced.
				if (this.insertProjectPhase(model, destination, current, executionParameters) != null) {
					result++;
				}
			}
		}
		return result;
	}

	@I18N
	private enum Notifications implements INotificationTemplateOwner {

		InvalidProjectPhaseOmitted("The project-phase${(projectPhase == null) || (projectPhase == '') ? '' : ' ' + projectPhase} is invalid and is not imported!"),
		ProjectPhaseInserted("The project-phase '${projectPhase}' '${start}' to '${end}' was inserted to the destination '${destination}'."),
		/**
		 * With numberOfInserts 1 this reads "1 project-phase was inserted."; with 3 it reads "3
		 * project-phases were inserted."
		 */
		ProjectPhasesInserted("${numberOfInserts} project-phase${numberOfInserts == 1 ? ' was' : 's were'} inserted.");

		private CslTemplate template;

		private Notifications(String notificationTemplateSource) {
			// Each constant converts its source into a CslTemplate once, at construction, and
			// getNotificationTemplate returns that stored instance.
			this.template = InteractionUtilities.toNotificationTemplate(this, notificationTemplateSource);
		}

		@Override
		public final CslTemplate getNotificationTemplate() {
			return this.template;
		}
	}
}

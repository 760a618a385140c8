/*
 * Inserts a collection of project tasks into one destination subproject or project, which is
 * looked up by the destination key in the parameters. execute checks execution rights and the
 * parameters, then runs insertProjectTasks between a transaction start and commit.
 * insertProjectTasks loops over the input, and insertProjectTask validates each task before adding
 * it to the destination's "tasks" reference. Each insert or omission posts a notification tied to
 * the modification origin, and a final global-log notification reports how many tasks were
 * inserted. Nothing is done when the model is null or has no content.
 */
package org.lannorio.apps.openteam.service.logic.task.updateinsertordelete.projecttasks;

import java.io.IOException;
import java.util.Collection;
import java.util.UUID;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.logic.modifier.UpdateInsertOrDeleteParameters;
import org.lannorio.apps.openteam.service.model.v10.team.project.Project;
import org.lannorio.apps.openteam.service.model.v10.team.project.ProjectTask;
import org.lannorio.apps.openteam.service.model.v10.team.project.Subproject;
import org.lannorio.auth.InsufficientPrivilegesException;
import org.lannorio.auth.security.IAuthContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.date.converter.encoder.LocalDatePeriodEncoder;
import org.lannorio.i18n.I18N;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.INotificationTemplateOwner;
import org.lannorio.interaction.notification.NotificationScope;
import org.lannorio.interaction.renderer.IStatelessRenderer;
import org.lannorio.model.IModel;
import org.lannorio.service.core.logic.task.LogicTask;
import org.lannorio.service.logic.task.AbstractLogicTask;
import org.lannorio.value.Assertions;

@LogicTask(featureId = InsertProjectTasks_1_Task.FEATURE_ID)
public final class InsertProjectTasks_1_Task extends
AbstractLogicTask<Object, Collection<ProjectTask>, Void, UpdateInsertOrDeleteParameters>
{

    @I18N
    private enum Notifications implements INotificationTemplateOwner
    {
        /**
         * The conditional drops the name from the warning when the rendered task text is null or
         * empty.
         */
        InvalidProjectTaskOmitted("The project-task${(projectTask == null) || (projectTask == '') ? '' : ' ' + projectTask} is invalid and is not imported!"),
        ProjectTaskInserted("The project-task '${projectTask}' '${period}' was inserted to the destination '${destination}'."),
        /**
         * The count picks singular or plural wording: 1 gives "1 project-task was inserted.",
         * while 3 gives "3 project-tasks were inserted.".
         */
        ProjectTasksInserted("${numberOfInserts} project-task${numberOfInserts == 1 ? ' was' : 's were'} inserted.");

        private CslTemplate template;

        Notifications(final String notificationTemplateSource)
        {
            // The template is built once for each constant when the enum is initialized, not once
            // for each notification.
            this.template = InteractionUtilities.toNotificationTemplate(this, notificationTemplateSource);
        }

        @Override
        public final CslTemplate getNotificationTemplate()
        {
            return this.template;
        }
    }

    private static final long serialVersionUID = 1L;

    public static final String FEATURE_ID = "insert-project-tasks";

    /**
     * These three renderers are looked up once in the constructor and only turn entities into text
     * for notification attributes.
     */
    private IStatelessRenderer projectTaskRenderer;

    private IStatelessRenderer projectRenderer;

    private IStatelessRenderer subprojectRenderer;

    public InsertProjectTasks_1_Task(final IContext context) throws IllegalArgumentException
    {
        super(Object.class, context, UpdateInsertOrDeleteParameters.class, false);

        this.projectTaskRenderer = context.getUIContext().getRenderer(ProjectTask.class);
        this.projectRenderer = context.getUIContext().getRenderer(Project.class);
        this.subprojectRenderer = context.getUIContext().getRenderer(Subproject.class);
    }

    @Override
    public Void execute(IAuthContext authContext, final Collection<ProjectTask> input,
            final UpdateInsertOrDeleteParameters executionParameters) throws IllegalArgumentException,
    InsufficientPrivilegesException, IOException
    {
        Assertions.assertCanExecute(this.context, authContext, getFeatureId());
        Assertions.assertNotNull("executionParameters", executionParameters);

        final IModel model = executionParameters.getModel();

        if (model != null && model.hasContent())
        {
            // This is null when the caller's transaction is already active, so the work joins that
            // transaction; otherwise a fresh id is generated for a transaction owned by this call.
            final UUID locallyStartedTransactionId;
            if (model.isTransactionActive(executionParameters.getTransactionId()))
            {
                locallyStartedTransactionId = null;
            }
            else
            {
                locallyStartedTransactionId = UUID.randomUUID();
            }
            try
            {
                // The destination is selected before the transaction starts, and the cast requires
                // the key to resolve to a Subproject or a subtype such as Project.
                final Subproject destination = (Subproject) model.select(executionParameters.getDestinationKey());

                model.startTransactionWhenIdIsSet(locallyStartedTransactionId);

                final int numberOfInserts = insertProjectTasks(model, destination, input, executionParameters);

                // The commit comes before the summary notification, so the count is only reported
                // once the inserts are committed.
                model.commitTransactionWhenIdIsSet(locallyStartedTransactionId);

                context.getNotificationHandler().info(this, Notifications.ProjectTasksInserted, NotificationScope.GLOBAL_LOG,
                        new CslAttribute("numberOfInserts", numberOfInserts));
            }
            finally
            {
                // If inserting or committing threw, the locally started transaction is still
                // active and is cancelled here.
                if (model.isTransactionActive(locallyStartedTransactionId))
                {
                    model.cancelTransactionWhenIdIsSet(locallyStartedTransactionId);
                }
            }
        }

        return null;
    }

    private ProjectTask insertProjectTask(final IModel model, final Subproject destination, final ProjectTask projectTask,
            final UpdateInsertOrDeleteParameters executionParameters) throws IOException
    {
        final ProjectTask result;

        // A task is inserted only when it is non-null and passes type validation of its summary
        // and plannedPeriod; anything else falls to the warning branch and is counted as omitted.
        if (projectTask != null
                && context.getTypeContext().getTypeDefinition(ProjectTask.class)
                        .isValid(projectTask, new String[] { "summary", "plannedPeriod" }))
        {
            model.addReference(destination, "tasks", projectTask);

            context.getNotificationHandler().info(this, executionParameters.getModificationOrigin(), Notifications.ProjectTaskInserted,
                    new CslAttribute("projectTask", this.projectTaskRenderer
                                    .toText(projectTask)),
                    new CslAttribute("period", LocalDatePeriodEncoder.INSTANCE.encode(projectTask.getPlannedPeriod())),
                    new CslAttribute("destination",
                            destination instanceof Project ? this.projectRenderer.toText(destination)
                                    : this.subprojectRenderer.toText(destination)));

            result = projectTask;
        }
        else
        {
            context.getNotificationHandler().warn(this, executionParameters.getModificationOrigin(), Notifications.InvalidProjectTaskOmitted,
                    new CslAttribute("projectTask", this.projectTaskRenderer
                            .toText(projectTask)));

            // A null result tells insertProjectTasks that this task was not inserted.
            result = null;
        }

        return result;
    }

    private int insertProjectTasks(final IModel model, final Subproject destination,
            final Collection<ProjectTask> projectTasks, final UpdateInsertOrDeleteParameters executionParameters) throws IOException
    {
        int result = 0;

        // If the collection has no content, the loop is skipped and the count stays 0.
        if (CollectionUtilities.hasContent(projectTasks))
        {
            for (final ProjectTask projectTask : projectTasks)
            {
                final ProjectTask inserted = insertProjectTask(model, destination, projectTask, executionParameters);

                // Only non-null results are counted: for three input tasks, one of them invalid,
                // the method returns 2.
                if (inserted != null)
                {
                    result++;
                }
            }
        }

        return result;
    }
}

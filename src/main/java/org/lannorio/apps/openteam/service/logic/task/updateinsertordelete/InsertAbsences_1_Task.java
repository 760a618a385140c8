/*
 * Inserts a collection of absences into the employee named by the parameters' destination key,
 * inside a transaction started locally unless the one named in the parameters is already active.
 * execute checks privilege and parameters, the outer insertAbsences looks up the employee, the
 * inner one loops over the absences, and the IAbsence overload dispatches each to a typed overload
 * that validates, links and reports it. Each valid absence gets an info notification and each
 * invalid one a warning. The number inserted is logged globally once the transaction is committed.
 */
package org.lannorio.apps.openteam.service.logic.task.updateinsertordelete;

import java.io.IOException;
import java.util.Collection;
import java.util.UUID;

import org.lannorio.app.context.IContext;
import org.lannorio.app.context.security.ISecurityContext;
import org.lannorio.auth.InsufficientPrivilegesException;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.INotificationTemplateOwner;
import org.lannorio.interaction.notification.NotificationScope;
import org.lannorio.interaction.renderer.IStatelessRenderer;
import org.lannorio.model.IModel;
import org.lannorio.models.business.v4.organization.resource.Employee;
import org.lannorio.models.calendar.v2.kind.absence.ComplexScheduledAbsence;
import org.lannorio.models.calendar.v2.kind.absence.IAbsence;
import org.lannorio.models.calendar.v2.kind.absence.PeriodAbsence;
import org.lannorio.models.calendar.v2.kind.absence.SingleDateAbsence;
import org.lannorio.service.core.logic.task.ITaskSettings;
import org.lannorio.service.core.logic.task.Task;
import org.lannorio.service.logic.task.AbstractTask;
import org.lannorio.system.type.UnsupportedTypeException;
import org.lannorio.value.Assertions;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.KeyUtilities;

@Task(featureId=InsertAbsences_1_Task.FEATURE_ID)
public final class InsertAbsences_1_Task extends AbstractTask<ITaskSettings, Collection<IAbsence>, Void, InsertAbsencesParameters> {
	private static final long serialVersionUID = 1L;
	public static final String FEATURE_ID = "insert-absences";

	@I18N
	private static enum Notifications implements INotificationTemplateOwner {
		AbsenceInserted("The absence '${absence}' was inserted to the employee '${employee}'."),
		/**
		 * Chooses singular or plural from the count: 1 gives '1 absence was inserted.', 3 gives '3
		 * absences were inserted.'
		 */
		AbsencesInserted("${numberOfInserts} absence${numberOfInserts == 1 ? ' was' : 's were'} inserted."),
		/**
		 * A null or empty rendered absence drops the text, leaving 'The absence is invalid and is
		 * not imported!'.
		 */
		InvalidAbsenceOmitted("The absence${(absence == null) || (absence == '') ? '' : (' ' + absence)} is invalid and is not imported!"),
		UnknownEmployee("The employee${(employeeKey == null) || (employeeKey == '') ? '' : (' with the key ' + employeeKey)} is not known within the current team! The absences will not be inserted!");

		private CslTemplate template;
		
		private Notifications(String notificationTemplateSource) {
			this.template = InteractionUtilities.toNotificationTemplate(this, notificationTemplateSource);
		}
		
		@Override
		public final CslTemplate getNotificationTemplate() {
			return this.template;
		}
	}
	
	/**
	 * Renderers are fetched once at construction and reused for every notification text: one per
	 * concrete absence type, plus one for the employee.
	 */
	private IStatelessRenderer complexScheduledAbsenceRenderer;
	private IStatelessRenderer employeeRenderer;
	private IStatelessRenderer periodAbsenceRenderer;
	private IStatelessRenderer singleDateAbsenceRenderer;
	
	public InsertAbsences_1_Task(IContext context) throws IllegalArgumentException {
		super(ITaskSettings.class, context, InsertAbsencesParameters.class, false);
		this.complexScheduledAbsenceRenderer = context.getUIContext().getRenderer(ComplexScheduledAbsence.class);
		this.employeeRenderer = context.getUIContext().getRenderer(Employee.class);
		this.periodAbsenceRenderer = context.getUIContext().getRenderer(PeriodAbsence.class);
		this.singleDateAbsenceRenderer = context.getUIContext().getRenderer(SingleDateAbsence.class);
	}
	
	@Override
	public Void execute(ISecurityContext securityContext, Collection<IAbsence> input, InsertAbsencesParameters executionParameters) throws IllegalArgumentException, InsufficientPrivilegesException, IOException {

		// The privilege is checked before the parameters, so a caller lacking it gets the
		// privilege failure even with null parameters.
		Assertions.assertPrivilege(securityContext, this.getFeatureId());
		Assertions.assertNotNull("executionParameters", executionParameters);

		IModel model = executionParameters.getModel();
		// A null or empty model makes the call a no-op: nothing is inserted and no notification is
		// sent.
		if ((model != null) && model.hasContent()) {
			// The id stays null when the transaction named in the parameters is already active;
			// otherwise a random id names a transaction for this call alone, handed to the start,
			// commit and cancel calls below.
			UUID locallyStartedTransactionId = model.isTransactionActive(executionParameters.getTransactionId()) ? null : UUID.randomUUID();
			
			try {
				model.startTransactionWhenIdIsSet(locallyStartedTransactionId);
				final int numberOfInserts = this.insertAbsences(model, input, executionParameters);

				// The commit comes before the summary, so the count is logged only after the
				// inserts are committed; an exception thrown earlier skips both.
				model.commitTransactionWhenIdIsSet(locallyStartedTransactionId);
				
				this.context.getNotificationHandler().info(this, Notifications.AbsencesInserted, NotificationScope.GLOBAL_LOG, new CslAttribute("numberOfInserts", numberOfInserts));

			} finally {
				// Runs after failures too: if the locally started transaction is still active
				// because an insert or the commit threw, it is canceled here.
				if (model.isTransactionActive(locallyStartedTransactionId)) {
					model.cancelTransactionWhenIdIsSet(locallyStartedTransactionId);
				}
			}

		}

		// The task has no result value; its outcome is reported only through notifications.
		return null;

	}

	/**
	 * Adds a valid complex scheduled absence to the employee's 'absences' reference and reports
	 * it; a null or invalid one, judged by its type definition, is not added, is warned about and
	 * yields null, which the caller does not count.
	 */
	private ComplexScheduledAbsence insertAbsence(IModel model, Employee employee, ComplexScheduledAbsence absence, InsertAbsencesParameters executionParameters) throws IOException {
		
		final ComplexScheduledAbsence result;
		if((absence != null) && this.context.getTypeContext().getTypeDefinition(ComplexScheduledAbsence.class).isValid(absence)) {

			model.addReference(employee, "absences", absence);

			this.context.getNotificationHandler().info(this, executionParameters.getModificationOrigin(), Notifications.AbsenceInserted, new CslAttribute[]{
					new CslAttribute("absence", this.complexScheduledAbsenceRenderer.toText(absence)),
					new CslAttribute("employee", this.employeeRenderer.toText(employee))
			});

			result = absence;
		} else {

			this.context.getNotificationHandler().warn(this, executionParameters.getModificationOrigin(), Notifications.InvalidAbsenceOmitted, new CslAttribute("absence", this.complexScheduledAbsenceRenderer.toText(absence)));
			result = null;
		}
		return result;
	}

	/**
	 * Picks the typed overload by the runtime class of the absence; any type other than the three
	 * handled raises UnsupportedTypeException, which ends the whole run and leads execute to
	 * cancel a locally started transaction.
	 */
	private IAbsence insertAbsence(IModel model, Employee employee, IAbsence absence, InsertAbsencesParameters executionParameters) throws IOException {
		
		final IAbsence result;
		if(absence instanceof ComplexScheduledAbsence) {
			result = this.insertAbsence(model, employee, (ComplexScheduledAbsence) absence, executionParameters);
		} else if(absence instanceof PeriodAbsence) {
			result = this.insertAbsence(model, employee, (PeriodAbsence) absence, executionParameters);
		} else if(absence instanceof SingleDateAbsence) {
			result = this.insertAbsence(model, employee, (SingleDateAbsence) absence, executionParameters);
		} else {
			throw new UnsupportedTypeException(absence.getClass());
		}

		return result;
	}

	/**
	 * Same steps as the complex overload, using the period absence type definition and renderer.
	 */
	private PeriodAbsence insertAbsence(IModel model, Employee employee, PeriodAbsence absence, InsertAbsencesParameters executionParameters) throws IOException {
		
		final PeriodAbsence result;
		if((absence != null) && this.context.getTypeContext().getTypeDefinition(PeriodAbsence.class).isValid(absence)) {

			model.addReference(employee, "absences", absence);

			this.context.getNotificationHandler().info(this, executionParameters.getModificationOrigin(), Notifications.AbsenceInserted, new CslAttribute[]{
					new CslAttribute("absence", this.periodAbsenceRenderer.toText(absence)),
					new CslAttribute("employee", this.employeeRenderer.toText(employee))
			});

			result = absence;
		} else {

			this.context.getNotificationHandler().warn(this, executionParameters.getModificationOrigin(), Notifications.InvalidAbsenceOmitted, new CslAttribute("absence", this.periodAbsenceRenderer.toText(absence)));
			result = null;
		}
		return result;
	}
	
	/**
	 * Same steps again for single date absences, with their own type definition and renderer.
	 */
	private SingleDateAbsence insertAbsence(IModel model, Employee employee, SingleDateAbsence absence, InsertAbsencesParameters executionParameters) throws IOException {
		
		final SingleDateAbsence result;
		if((absence != null) && this.context.getTypeContext().getTypeDefinition(SingleDateAbsence.class).isValid(absence)) {

			model.addReference(employee, "absences", absence);

			this.context.getNotificationHandler().info(this, executionParameters.getModificationOrigin(), Notifications.AbsenceInserted, new CslAttribute[]{
					new CslAttribute("absence", this.singleDateAbsenceRenderer.toText(absence)),
					new CslAttribute("employee", this.employeeRenderer.toText(employee))
			});

			result = absence;
		} else {

			this.context.getNotificationHandler().warn(this, executionParameters.getModificationOrigin(), Notifications.InvalidAbsenceOmitted, new CslAttribute("absence", this.singleDateAbsenceRenderer.toText(absence)));
			result = null;
		}
		return result;
	}
	
	/**
	 * Resolves the destination key to an employee only when the collection has content; otherwise
	 * 0 is returned without a lookup.
	 */
	private int insertAbsences(IModel model, Collection<IAbsence> absences, InsertAbsencesParameters executionParameters) throws IOException {
		
		int result = 0;
		if(CollectionUtilities.hasContent(absences)) {
			
			// The selected object is cast to Employee, so a key naming an object of another type
			// throws ClassCastException rather than giving the unknown-employee warning.
			Employee employee = (Employee) executionParameters.getModel().select(executionParameters.getDestinationId());
			if(employee == null) {
				// An unknown key warns once with the encoded key and inserts nothing, so the
				// summary then reports 0 absences.
				this.context.getNotificationHandler().warn(this, executionParameters.getModificationOrigin(), Notifications.UnknownEmployee, new CslAttribute("employeeKey", KeyUtilities.encode(executionParameters.getDestinationId())));
			} else {
				result = this.insertAbsences(model, employee, absences, executionParameters);
			}
			
		}
		return result;
	}

	/**
	 * Counts only absences the typed overloads return non-null; an invalid one is skipped and the
	 * loop goes on, so three absences with one invalid give 2.
	 */
	private int insertAbsences(IModel model, Employee employee, Collection<IAbsence> absences, InsertAbsencesParameters executionParameters) throws IOException {
		
		int result = 0;		
		if(CollectionUtilities.hasContent(absences)) {
			for(IAbsence absence : absences) {
				if(this.insertAbsence(model, employee, absence, executionParameters) != null) {
					result++;
				}
			}
		}
		return result;
	}
	
}

/*
 * Inserts the absences carried by an imported employee into the matching employee of a team in a
 * model, inside a transaction, and reports the outcome through notifications. execute checks the
 * privilege and then either reuses an active caller transaction or starts one under a fresh id,
 * before calling insertVacations. That method validates the imported employee and finds the team
 * member that compare treats as equal through findSuitableModelEntity. It then passes the imported
 * absences to insertAbsences. Each absence is dispatched by runtime type to the overload for
 * complex scheduled, period or single-date absences, which validates it, adds it to the model
 * employee's "absences" reference and sends a notification.
 */
package org.lannorio.apps.openteam.service.logic.task.updateinsertordelete;

import java.io.IOException;
import java.util.Collection;
import java.util.Comparator;
import java.util.UUID;

import org.lannorio.app.context.IContext;
import org.lannorio.app.context.security.ISecurityContext;
import org.lannorio.apps.openteam.service.model.v9.team.Team;
import org.lannorio.auth.InsufficientPrivilegesException;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.INotificationTemplateOwner;
import org.lannorio.interaction.notification.NotificationScope;
import org.lannorio.interaction.renderer.IStatelessRenderer;
import org.lannorio.model.IEntity;
import org.lannorio.model.IModel;
import org.lannorio.models.business.v4.organization.resource.Employee;
import org.lannorio.models.calendar.v2.kind.absence.ComplexScheduledAbsence;
import org.lannorio.models.calendar.v2.kind.absence.IAbsence;
import org.lannorio.models.calendar.v2.kind.absence.PeriodAbsence;
import org.lannorio.models.calendar.v2.kind.absence.SingleDateAbsence;
import org.lannorio.service.core.logic.task.ITaskSettings;
import org.lannorio.service.core.logic.task.Task;
import org.lannorio.service.logic.task.AbstractTask;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.type.UnsupportedTypeException;
import org.lannorio.value.Assertions;

/**
 * The task that inserts vacations (from an interaction with the user) to a model's destination.
 *
 */
@Task(featureId = InsertVacations_1_Task.FEATURE_ID)
public final class InsertVacations_1_Task extends AbstractTask<ITaskSettings, Employee, Void, InsertVacationsParameters> {

	private static final long serialVersionUID = 1L;

	public final static String FEATURE_ID = "insert-vacations";

	/**
	 * Looked up once in the constructor: there is one renderer per absence type, plus one for the
	 * employee, which appears in most notifications.
	 */
	private IStatelessRenderer complexScheduledAbsenceRenderer;
	private IStatelessRenderer employeeRenderer;
	private IStatelessRenderer periodAbsenceRenderer;
	private IStatelessRenderer singleDateAbsenceRenderer;

	/**
	 * Constructor of the task using the specified arguments.
	 * 
	 * @param context
	 *            The context in which the task operates.
	 * @throws IllegalArgumentException
	 *             Thrown if the specified context is {code}null{code}.
	 */
	public InsertVacations_1_Task(IContext context) throws IllegalArgumentException {

		super(ITaskSettings.class, context, InsertVacationsParameters.class, false);

		this.complexScheduledAbsenceRenderer = context.getUIContext().getRenderer(ComplexScheduledAbsence.class);
		this.employeeRenderer = context.getUIContext().getRenderer(Employee.class);
		this.periodAbsenceRenderer = context.getUIContext().getRenderer(PeriodAbsence.class);
		this.singleDateAbsenceRenderer = context.getUIContext().getRenderer(SingleDateAbsence.class);
	}

	/*
	 * (non-Javadoc)
	 * @see org.lannorio.service.logic.task.AbstractTask#execute(org.lannorio.app.context.security.ISecurityContext, java.lang.Object,
	 *      org.lannorio.service.logic.task.ITaskExecutionParameters)
	 */
	@Override
	public Void execute(ISecurityContext securityContext, Employee input, InsertVacationsParameters executionParameters) throws IllegalArgumentException,
	InsufficientPrivilegesException, IOException {

		Assertions.assertPrivilege(securityContext, this.getFeatureId());
		Assertions.assertNotNull("executionParameters", executionParameters);

		IModel model = executionParameters.getModel();
		if (model != null && model.hasContent()) {

			// A random id is created only when the parameters' transaction is not active;
			// otherwise null is passed to the ...WhenIdIsSet calls, and the already active
			// transaction is used.
			UUID locallyStartedTransactionId;
			if (model.isTransactionActive(executionParameters.getTransactionId())) {
				locallyStartedTransactionId = null;
			} else {
				locallyStartedTransactionId = UUID.randomUUID();
			}

			try {

				model.startTransactionWhenIdIsSet(locallyStartedTransactionId);
				// The input is a single Employee whose absences are the vacations, and the
				// destination is the Team whose employees are searched for a match.
				int numberOfInserts = this.insertVacations(model, executionParameters.getDestinationId(), input, executionParameters);
				model.commitTransactionWhenIdIsSet(locallyStartedTransactionId);

				// With numberOfInserts 1 the log reads "1 absence was inserted."; with 0 it reads
				// "0 absences were inserted."
				this.context.getNotificationHandler().info(this, Notifications.VacationsInserted, NotificationScope.GLOBAL_LOG, new CslAttribute("numberOfInserts", numberOfInserts));

			} finally {
				// This also runs after a successful commit; the activity check limits the cancel
				// to a local transaction that an exception left open.
				if (model.isTransactionActive(locallyStartedTransactionId)) {
					model.cancelTransactionWhenIdIsSet(locallyStartedTransactionId);
				}
			}
		}

		return null;
	}

	/*
	 * Returns the first model entity that the comparator considers equal to the specified entity, or null if there is none:
	 */
	private static <E extends IEntity> E findSuitableModelEntity(Comparator<E> entityComparator, Collection<E> modelEntities, E entity) {

		E result = null;
		if (CollectionUtilities.hasContent(modelEntities)) {

			// The scan is linear in collection order, so among duplicates the first match wins,
			// for example the first team member with the same personal identifier.
			for (E current : modelEntities) {
				if (entityComparator.compare(current, entity) == 0) {
					result = current;
					break;
				}
			}
		}
		return result;
	}

	private ComplexScheduledAbsence insertAbsence(IModel model, Employee employee, ComplexScheduledAbsence absence, InsertVacationsParameters executionParameters) throws IOException {

		ComplexScheduledAbsence result;
		// Here the whole type definition is validated, not a subset of properties; null or invalid
		// absences take the warning branch.
		if (absence != null && this.context.getTypeContext().getTypeDefinition(ComplexScheduledAbsence.class).isValid(absence)) {

			// The employee passed in is the team's own instance found by insertVacations, so the
			// absence is attached there and not to the imported employee.
			model.addReference(employee, "absences", absence);
			this.context.getNotificationHandler().info(this, executionParameters.getModificationOrigin(), Notifications.AbsenceInserted,
			new CslAttribute("absence", this.complexScheduledAbsenceRenderer.toText(absence)),
			new CslAttribute("employee", this.employeeRenderer.toText(employee))
			);
			result = absence;

		} else {
			this.context.getNotificationHandler().warn(this, executionParameters.getModificationOrigin(), Notifications.InvalidAbsenceOmitted,
			new CslAttribute("absence", this.complexScheduledAbsenceRenderer.toText(absence)));
			result = null;
		}
		return result;
	}

	private IAbsence insertAbsence(IModel model, Employee employee, IAbsence absence, InsertVacationsParameters executionParameters) throws IOException {

		IAbsence result;
		// The branches are tested in this order, so an object that matches more than one of these
		// types goes to the first matching overload.
		if (absence instanceof ComplexScheduledAbsence) {
			result = this.insertAbsence(model, employee, (ComplexScheduledAbsence) absence, executionParameters);

		} else if (absence instanceof PeriodAbsence) {
			result = this.insertAbsence(model, employee, (PeriodAbsence) absence, executionParameters);

		} else if (absence instanceof SingleDateAbsence) {
			result = this.insertAbsence(model, employee, (SingleDateAbsence) absence, executionParameters);

		} else {
			// Any other type throws, which ends the loop in insertAbsences and leaves execute
			// before the commit, so the finally can cancel a transaction that execute started.
			throw new UnsupportedTypeException(absence.getClass());
		}
		return result;
	}

	private PeriodAbsence insertAbsence(IModel model, Employee employee, PeriodAbsence absence, InsertVacationsParameters executionParameters) throws IOException {

		PeriodAbsence result;
		// Same flow as the complex overload: validation by the PeriodAbsence type definition, then
		// either the reference and an info, or a warning.
		if (absence != null && this.context.getTypeContext().getTypeDefinition(PeriodAbsence.class).isValid(absence)) {

			model.addReference(employee, "absences", absence);
			this.context.getNotificationHandler().info(this, executionParameters.getModificationOrigin(), Notifications.AbsenceInserted,
			new CslAttribute("absence", this.periodAbsenceRenderer.toText(absence)),
			new CslAttribute("employee", this.employeeRenderer.toText(employee))
			);
			result = absence;

		} else {
			this.context.getNotificationHandler().warn(this, executionParameters.getModificationOrigin(), Notifications.InvalidAbsenceOmitted,
			new CslAttribute("absence", this.periodAbsenceRenderer.toText(absence)));
			result = null;
		}
		return result;
	}

	private SingleDateAbsence insertAbsence(IModel model, Employee employee, SingleDateAbsence absence, InsertVacationsParameters executionParameters) throws IOException {

		SingleDateAbsence result;
		// Same flow again for single-date absences, each rendered with its own renderer.
		if (absence != null && this.context.getTypeContext().getTypeDefinition(SingleDateAbsence.class).isValid(absence)) {

			model.addReference(employee, "absences", absence);
			this.context.getNotificationHandler().info(this, executionParameters.getModificationOrigin(), Notifications.AbsenceInserted,
			new CslAttribute("absence", this.singleDateAbsenceRenderer.toText(absence)),
			new CslAttribute("employee", this.employeeRenderer.toText(employee))
			);
			result = absence;

		} else {
			this.context.getNotificationHandler().warn(this, executionParameters.getModificationOrigin(), Notifications.InvalidAbsenceOmitted,
			new CslAttribute("absence", this.singleDateAbsenceRenderer.toText(absence)));
			result = null;
		}
		return result;
	}

	private int insertAbsences(IModel model, Employee employee, Collection<? extends IAbsence> absences, InsertVacationsParameters executionParameters) throws IOException {

		int result = 0;
		if (CollectionUtilities.hasContent(absences)) {

			for (IAbsence current : absences) {
				// Only non-null returns are counted; a null return means that the absence was
				// invalid and a warning was issued.
				if (this.insertAbsence(model, employee, current, executionParameters) != null) {
					result++;
				}
			}
		}
		return result;
	}

	private int insertVacations(IModel model, Team destination, Employee vacations, InsertVacationsParameters executionParameters) throws IOException {

		int result = 0;
		// A null employee, or one without absences, yields 0 with no warning.
		if (vacations != null && CollectionUtilities.hasContent(vacations.getAbsences())) {

			/*
			 * Use all imported absences of the employee, but assure, that the employee is valid:
			 */
			if (!this.context.getTypeContext().getTypeDefinition(Employee.class).isValid(vacations)) {
				// An invalid imported employee drops all of its absences with a single warning,
				// not one warning per absence.
				this.context.getNotificationHandler().warn(this, executionParameters.getModificationOrigin(), Notifications.InvalidVactionsOmitted,
				new CslAttribute("employee", this.employeeRenderer.toText(vacations)));

			} else {

				/*
				 * Test, if the employee that owns the absences is known within the destination, otherwise do not import the absences:
				 */
				Employee employee = findSuitableModelEntity(InsertVacations_1_Task::compare, destination.getEmployees(), vacations);
				// When no team member matches, nothing is inserted, and execute then logs 0
				// absences.
				if (employee == null) {
					this.context.getNotificationHandler().warn(this, executionParameters.getModificationOrigin(), Notifications.UnknownEmployee,
					new CslAttribute("employee", this.employeeRenderer.toText(vacations)));
				} else {
					// The absences are read from the imported employee but attached to the matched
					// team employee.
					result = this.insertAbsences(model, employee, vacations.getAbsences(), executionParameters);
				}
			}
		}
		return result;
	}

	private static int compare(Employee value1, Employee value2) {

		int result;
		// Nulls sort before non-null values, and two nulls are equal.
		if (value1 == null) {
			if (value2 == null) {
				result = 0;
			} else {
				result = -1;
			}
		} else if (value2 == null) {
			result = 1;

		} else {

			/*
			 * Check by (personal) id, if both id are set, else by surname and first-name:
			 */
			if (StringUtilities.hasContent(value1.getPersonalIdentifier()) && StringUtilities.hasContent(value2.getPersonalIdentifier())) {
				result = StringUtilities.compare(value1.getPersonalIdentifier(), value2.getPersonalIdentifier());

			} else {
				result = StringUtilities.compare(value1.getSurname(), value2.getSurname());
				if (result == 0) {
					result = StringUtilities.compare(value1.getFirstName(), value2.getFirstName());
				}
			}
		}
		return result;
	}

	@I18N
	private enum Notifications implements INotificationTemplateOwner {

		AbsenceInserted("The absence '${absence}' was inserted to the employee '${employee}'."),

		InvalidAbsenceOmitted("The absence${(absence == null) || (absence == '') ? '' : ' ' + absence} is invalid and is not imported!"),

		InvalidVactionsOmitted("The vacations${(employee == null) || (employee == '') ? '' : ' for ' + employee} are invalid and are not imported!"),

		UnknownEmployee("The employee${(employee == null) || (employee == '') ? '' : ' ' + employee} is not known within the current team! The vacations will not be inserted!"),

		VacationsInserted("${numberOfInserts} absence${numberOfInserts == 1 ? ' was' : 's were'} inserted.");

		private CslTemplate template;

		private Notifications(String notificationTemplateSource) {
			// The source is converted into a CslTemplate once per constant, and
			// getNotificationTemplate returns that stored template.
			this.template = InteractionUtilities.toNotificationTemplate(this, notificationTemplateSource);

		}

		@Override
		public final CslTemplate getNotificationTemplate() {
			return this.template;
		}
	}
}

/*
 * Inserts a batch of absences into one employee of a model. execute checks the feature right, then
 * runs inside a transaction it either joins or opens itself. It resolves the employee from the
 * destination key, adds each valid absence to that employee's absences reference and counts the
 * additions. Each insertion and each rejected absence is reported against the modification origin,
 * and the final count goes to the global log.
 */
package org.lannorio.apps.openteam.service.logic.task.updateinsertordelete.absences;

import java.io.IOException;
import java.util.Collection;
import java.util.UUID;

import org.lannorio.app.context.IContext;
import org.lannorio.auth.InsufficientPrivilegesException;
import org.lannorio.auth.security.IAuthContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.INotificationTemplateOwner;
import org.lannorio.interaction.notification.NotificationScope;
import org.lannorio.interaction.renderer.IStatelessRenderer;
import org.lannorio.model.IModel;
import org.lannorio.models.business.v5.resource.employee.Employee;
import org.lannorio.models.calendar.v3.kind.absence.Absence;
import org.lannorio.service.core.logic.task.LogicTask;
import org.lannorio.service.logic.task.AbstractLogicTask;
import org.lannorio.value.Assertions;
import org.lannorio.value.key.KeyUtilities;

/**
 * {@link Absence} insertion; version 1.
 */
@LogicTask(featureId = InsertAbsences_1_Task.FEATURE_ID)
public final class InsertAbsences_1_Task
	extends AbstractLogicTask<Object, Collection<Absence>, Void, InsertAbsencesParameters> {
    /** SerialVersionUID */
    private static final long serialVersionUID = 1L;
    /**
     * Also used as the featureId of the LogicTask annotation, so the two stay equal.
     */
    public static final String FEATURE_ID = "insert-absences";
    private IStatelessRenderer absenceRenderer = null;
    private IStatelessRenderer employeeRenderer = null;

    /**
     * The ?: expressions pick the wording: numberOfInserts 1 gives '1 absence was inserted.' and 2
     * gives '2 absences were inserted.'. A null or empty absence or employeeKey is left out of the
     * text.
     */
    @I18N
    private static enum Notifications implements INotificationTemplateOwner {
	AbsenceInserted("The absence '${absence}' was inserted to the employee '${employee}'."),

	AbsencesInserted(
		"${numberOfInserts} absence${numberOfInserts == 1 ? ' was' : 's were'} inserted."),

	InvalidAbsenceOmitted(
		"The absence${(absence == null) || (absence == '') ? '' : ' ' + absence} is invalid and is not imported!"),

	UnknownEmployee(
		"The employee${(employeeKey == null) || (employeeKey == '') ? '' : ' with the key ' + employeeKey} is not known within the current team! The absences will not be inserted!");

	private CslTemplate template = null;

	Notifications(final String notificationTemplateSource) {
	    this.template = InteractionUtilities
		    .toNotificationTemplate(this, notificationTemplateSource);
	}

	@Override
	public final CslTemplate getNotificationTemplate() {
	    return this.template;
	}
    }

    public InsertAbsences_1_Task(final IContext context) throws IllegalArgumentException {
	super(Object.class, context, InsertAbsencesParameters.class, false);
	this.absenceRenderer = context.getUIContext().getRenderer(Absence.class);
	this.employeeRenderer = context.getUIContext().getRenderer(Employee.class);
    }

    @Override
    public Void execute(final IAuthContext authContext, final Collection<Absence> input,
	    final InsertAbsencesParameters executionParameters)
	    throws IllegalArgumentException, InsufficientPrivilegesException, IOException {

	// Check the access-rights of the current subject
	Assertions.assertCanExecute(this.context, authContext, getFeatureId());
	Assertions.assertNotNull("executionParameters", executionParameters);

	final IModel model = executionParameters.getModel();

	// When the model is null or has no content, nothing is inserted, counted or logged, and the
	// task still returns null.
	if (model != null && model.hasContent()) {
	    // Null when the caller's transaction is already active and is simply joined; otherwise a
	    // fresh random id. That id alone is handed to the start, commit and cancel calls below.
	    UUID locallyStartedTransactionId;
	    if (model.isTransactionActive(executionParameters.getTransactionId())) {
		locallyStartedTransactionId = null;
	    } else {
		locallyStartedTransactionId = UUID.randomUUID();
	    }

	    try {
		model.startTransactionWhenIdIsSet(locallyStartedTransactionId);

		final int numberOfInserts = insertAbsences(model, input, executionParameters);

		model.commitTransactionWhenIdIsSet(locallyStartedTransactionId);

		this.context.getNotificationHandler().info(this, Notifications.AbsencesInserted,
			NotificationScope.GLOBAL_LOG,
			new CslAttribute("numberOfInserts", numberOfInserts));

	    } finally {
		// Also reached after a commit, so the check stops a committed transaction from being
		// cancelled. When insertAbsences throws before the commit, the locally opened transaction
		// is still active and is cancelled here.
		if (model.isTransactionActive(locallyStartedTransactionId)) {
		    model.cancelTransactionWhenIdIsSet(locallyStartedTransactionId);
		}
	    }
	}

	return null;
    }

    /**
     * Returns the absence when it was added, and null when it was null or failed the Absence type
     * definition's isValid. The null check comes first, so isValid never receives null.
     */
    private Absence insertAbsence(final IModel model, final Employee employee, final Absence absence,
	    final InsertAbsencesParameters executionParameters) throws IOException {
	Absence result;

	if (absence != null && this.context.getTypeContext().getTypeDefinition(Absence.class).isValid(absence)) {
	    model.addReference(employee, "absences", absence);

	    this.context.getNotificationHandler().info(this, executionParameters.getModificationOrigin(),
		    Notifications.AbsenceInserted,
		    new CslAttribute("absence", this.absenceRenderer.toText(absence)),
		    new CslAttribute("employee", this.employeeRenderer.toText(employee)));

	    result = absence;
	} else {
	    this.context.getNotificationHandler().warn(this, executionParameters.getModificationOrigin(),
		    Notifications.InvalidAbsenceOmitted,
		    new CslAttribute("absence", this.absenceRenderer.toText(absence)));

	    result = null;
	}

	return result;
    }

    /**
     * Returns 0 without looking up the employee when there are no absences. Returns 0 with an
     * UnknownEmployee warning when the destination key selects nothing. A selected entity that is
     * not an Employee makes the cast fail.
     */
    private int insertAbsences(final IModel model, final Collection<Absence> absences,
	    final InsertAbsencesParameters executionParameters) throws IOException {
	int result = 0;

	if (CollectionUtilities.hasContent(absences)) {
	    final Employee employee = (Employee) executionParameters.getModel()
		    .select(executionParameters.getDestinationKey());
	    if (employee == null) {
		this.context.getNotificationHandler().warn(this, executionParameters.getModificationOrigin(),
			Notifications.UnknownEmployee, new CslAttribute("employeeKey",
			KeyUtilities.encode(executionParameters.getDestinationKey())));
	    } else {
		result = insertAbsences(model, employee, absences, executionParameters);
	    }
	}

	return result;
    }

    /**
     * Counts only the absences insertAbsence accepted: of three absences where one is invalid, two
     * are added, one warning is logged and 2 is returned.
     */
    private int insertAbsences(final IModel model, final Employee employee, final Collection<Absence> absences,
	    final InsertAbsencesParameters executionParameters) throws IOException {
	int result = 0;

	if (CollectionUtilities.hasContent(absences)) {
	    for (final Absence absence : absences) {
		if (insertAbsence(model, employee, absence, executionParameters) != null) {
		    result++;
		}
	    }
	}

	return result;
    }
}

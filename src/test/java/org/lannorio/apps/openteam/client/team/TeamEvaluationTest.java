/*
 * Checks the team evaluation view through the running application's Swing interface. Each test
 * builds a team, selects a node in the team tree and picks evaluators in the selector dialog. It
 * then types an interval into the start and end fields and reads the calendar sheet, the value
 * table or the edited entities. Entities come from the type context and enter the model through
 * insert, which applies all its modifications in one transaction on the event dispatch thread. The
 * package-visible helpers here, such as newTeam, interval, evaluation, create, insert and
 * employee, are also used by the export tests, which in turn supply click, select and
 * selectAllAndPressOk.
 */
package org.lannorio.apps.openteam.client.team;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.lannorio.apps.openteam.client.team.ExportJobsTest.click;
import static org.lannorio.apps.openteam.client.team.ExportJobsTest.select;
import static org.lannorio.apps.openteam.client.team.ExportJobsTest.selectAllAndPressOk;

import java.awt.Color;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.lannorio.apps.openteam.client.OpenTeam;
import org.lannorio.apps.openteam.client.OpenTeamTestSupport;
import org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.CreateAvailabilitiesCalendar_1_Task;
import org.lannorio.apps.openteam.service.model.v10.team.Team;
import org.lannorio.apps.openteam.service.model.v10.team.project.Customer;
import org.lannorio.apps.openteam.service.model.v10.team.project.Project;
import org.lannorio.apps.openteam.service.model.v10.team.project.ProjectState;
import org.lannorio.apps.openteam.service.model.v10.team.project.ProjectTask;
import org.lannorio.apps.openteam.service.model.v10.team.timetable.ValueEvaluatorResult;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.date.period.IPeriod;
import org.lannorio.date.period.LocalDatePeriod;
import org.lannorio.model.IEntity;
import org.lannorio.model.IModel;
import org.lannorio.model.content.node.EntityNode;
import org.lannorio.model.content.node.IContentNode;
import org.lannorio.model.modification.IModelModification;
import org.lannorio.model.modification.modifications.InsertReferenceModelModification;
import org.lannorio.models.business.v5.planning.plan.ScheduleShiftReason;
import org.lannorio.models.business.v5.resource.employee.Employee;
import org.lannorio.models.calendar.v3.kind.absence.Absence;
import org.lannorio.models.calendar.v3.kind.holiday.Holiday;
import org.lannorio.models.calendar.v3.kind.holiday.HolidayCalendar;
import org.lannorio.models.calendar.v3.kind.presence.Presence;
import org.lannorio.models.calendar.v3.scheduler.PeriodCalendarScheduler;
import org.lannorio.system.type.TypeInformation;
import org.lannorio.ui.faces.control.controls.calendarsheet.ICalendarSheet;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.ICalendarSheetPeriod;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.ICalendarSheetRow;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.ICalendarSheetValue;
import org.lannorio.ui.faces.control.controls.slider.ISlider;
import org.lannorio.ui.faces.control.controls.table.ITable;
import org.lannorio.ui.faces.control.controls.temporaldisplay.ITemporalDisplay;

class TeamEvaluationTest {

	/**
	 * Shared start of several test intervals and projects.
	 */
	private static final LocalDate MARCH_1 = LocalDate.of(2026, 3, 1);

	@Test
	void evaluationFillsTheCalendarSheetAndTheValueTable() throws Exception {
		Team team = newTeam();
		Employee ada = employee("Ada", "Lovelace", LocalDate.of(2026, 3, 2), LocalDate.of(2026, 3, 6));
		insert(team, "employees", ada, employee("Alan", "Turing", LocalDate.of(2026, 3, 9), LocalDate.of(2026, 3, 13)));
		insert(team, "customers", customer("ACME", project("Rocket", MARCH_1, LocalDate.of(2026, 3, 20)),
				project("Anvil", LocalDate.of(2026, 3, 10), LocalDate.of(2026, 3, 31))));
		HolidayCalendar holidays = create(HolidayCalendar.class);
		holidays.setSummary("Berlin");
		Holiday goodFriday = create(Holiday.class);
		goodFriday.setName("Good Friday");
		// Start and end are the same day, so the holiday covers a single day.
		goodFriday.setSchedulers(new ArrayList<>(List.of(scheduler(LocalDate.of(2026, 4, 3), LocalDate.of(2026, 4, 3)))));
		holidays.setEntries(CollectionUtilities.toIndexedList(false, goodFriday));
		insert(team, "holidayCalendars", holidays);
		// The same calendar goes into both the calendar list and the main calendar property, so
		// both working-day values below count the same holiday.
		insert(team, "mainHolidayCalendar", holidays);
		select(team);
		TeamEvaluation evaluation = evaluation();
		click(evaluation, "selectEvaluators");
		selectAllAndPressOk();

		// an end before the start yields no evaluation
		interval(evaluation, MARCH_1.plusMonths(2), MARCH_1);
		assertNull(sheet(evaluation));

		interval(evaluation, MARCH_1, LocalDate.of(2026, 4, 30));
		// Rows show employees as surname, comma, first name, and the customer together with each
		// of its projects; the row list is the failure message.
		assertTrue(rows(evaluation).containsAll(List.of("Lovelace, Ada", "Turing, Alan", "ACME", "Rocket", "Anvil")), rows(evaluation).toString());
		// For the expected values below: the interval spans 61 days, the one holiday inside it
		// leaves 60, and 480h is those 60 days at 8 hours each.
		List<String> values = OpenTeamTestSupport.onEdt(() -> {
			List<String> result = new ArrayList<>();
			// Each child of the value table wraps a ValueEvaluatorResult, whose text value is
			// collected in table order.
			for (IContentNode node : ((ITable) evaluation.getView().findSubComponent("value-evaluations")).getContent().getChildren()) {
				result.add(((ValueEvaluatorResult) ((EntityNode<?>) node).getEntity()).getValue());
			}
			return result;
		});
		// the working days of the main holiday calendar, of it with each holiday calendar, and all days
		assertEquals(List.of("60 (480h)", "60 (480h)", "61"), values);

		// the evaluation follows the selection in the team tree
		select(ada);
		// Refresh recomputes the sheet for the new tree selection; run posts the command and then
		// waits.
		run(evaluation, "refresh");
		assertTrue(rows(evaluation).contains("Lovelace, Ada"));
		assertFalse(rows(evaluation).contains("Turing, Alan"));
	}

	@Test
	void theAvailabilityRowKeepsEachPresenceInAnyOrder() throws Exception {
		Team team = newTeam();
		Employee grace = create(Employee.class);
		grace.setFirstName("Grace");
		grace.setSurname("Hopper");
		// listed out of date order: the last presence ends the day before the full-time one
		grace.setPresences(new ArrayList<>(List.of(presence(LocalDate.of(2026, 2, 5), LocalDate.of(2026, 2, 10), 50),
				presence(LocalDate.of(2026, 2, 15), LocalDate.of(2026, 2, 28), 100), presence(LocalDate.of(2026, 1, 1), LocalDate.of(2026, 2, 14), 50))));
		insert(team, "employees", grace);
		select(team);
		TeamEvaluation evaluation = evaluation();
		click(evaluation, "selectEvaluators");
		// only the availabilities: other evaluators sort the employee's presences by date as they go
		JList<?> evaluators = OpenTeamTestSupport.waitForDialogComponent(JList.class, candidate -> candidate.isShowing() && candidate.getModel().getSize() > 0);
		OpenTeamTestSupport.onEdt(() -> {
			for (int i = 0; i < evaluators.getModel().getSize(); i++) {
				// Evaluators are matched by task type, not description; setSelectedIndex leaves
				// just the matching entry selected.
				if (((TypeInformation) ((EntityNode<?>) evaluators.getModel().getElementAt(i)).getEntity()).getType() == CreateAvailabilitiesCalendar_1_Task.class) {
					evaluators.setSelectedIndex(i);
				}
			}
			return null;
		});
		OpenTeamTestSupport.press("OK");
		interval(evaluation, LocalDate.of(2026, 1, 1), LocalDate.of(2026, 2, 28));

		String february20 = OpenTeamTestSupport.onEdt(() -> {
			for (ICalendarSheetRow row : calendar(evaluation).getValue().getRows()) {
				// Only the row named Normal Working Availability is searched; every other row
				// contributes an empty list.
				for (ICalendarSheetPeriod cell : "Normal Working Availability".equals(row.getText()) ? row.getPeriods() : List.<ICalendarSheetPeriod>of()) {
					// The cell whose display period starts on the chosen day lies inside the
					// full-time presence, whatever order the presences were listed in.
					if (cell.getDisplayPeriod().getStart().equals(LocalDate.of(2026, 2, 20))) {
						return cell.getText();
					}
				}
			}
			return null;
		});
		// Full availability shows as 1.0 with two decimals; String.format uses the default locale,
		// giving 1.00 or 1,00 depending on it.
		assertEquals(String.format("%.2f", 1.0), february20);
	}

	@Test
	void aProjectInPreparationKeepsItsStateShadingOverTheBaseColor() throws Exception {
		Team team = newTeam();
		Project anvil = project("Anvil", LocalDate.of(2026, 3, 10), LocalDate.of(2026, 3, 31));
		anvil.setPlanningState(ProjectState.InPreparation);
		Customer acme = customer("ACME", project("Rocket", MARCH_1, LocalDate.of(2026, 3, 20)), anvil);
		// Both projects belong to this blue customer and only Anvil's state differs, so unequal
		// colors show that the state shading is drawn over the base color.
		acme.setColor(Color.BLUE);
		insert(team, "customers", acme);
		select(team);
		TeamEvaluation evaluation = evaluation();
		click(evaluation, "selectEvaluators");
		selectAllAndPressOk();
		interval(evaluation, MARCH_1, LocalDate.of(2026, 3, 31));

		List<Color> colors = OpenTeamTestSupport.onEdt(() -> {
			List<Color> result = new ArrayList<>();
			for (String name : List.of("Rocket", "Anvil")) {
				for (ICalendarSheetRow row : calendar(evaluation).getValue().getRows()) {
					// Rows with no periods are skipped, and break keeps only the first matching
					// row for each name.
					if (name.equals(row.getText()) && !row.getPeriods().isEmpty()) {
						result.add(row.getPeriods().get(0).getColor());
						break;
					}
				}
			}
			return result;
		});
		// Two colors means both projects had a row with periods; the color list is the failure
		// message.
		assertEquals(2, colors.size(), colors.toString());
		assertNotEquals(colors.get(0), colors.get(1));
	}

	@Test
	void moveAndLimitTheIntervalAndResetTheZoom() throws Exception {
		Team team = newTeam();
		insert(team, "customers", customer("ACME", project("Rocket", LocalDate.of(2026, 3, 2), LocalDate.of(2026, 3, 20)),
				project("Anvil", LocalDate.of(2026, 3, 10), LocalDate.of(2026, 3, 31))));
		select(team);
		TeamEvaluation evaluation = evaluation();
		click(evaluation, "selectEvaluators");
		selectAllAndPressOk();
		interval(evaluation, LocalDate.of(2026, 1, 1), LocalDate.of(2026, 1, 31));

		// Limiting replaces the unrelated January interval with the projects' span, from the
		// earliest project start to the latest project end.
		run(evaluation, "limitInterval");
		assertEquals(List.of(LocalDate.of(2026, 3, 2), LocalDate.of(2026, 3, 31)), interval(evaluation));
		run(evaluation, "moveStartOneStepAfter");
		run(evaluation, "moveEndABigStepAfter");
		// One step moved the start by one day, from the 2nd to the 3rd; a big step moved the end
		// by seven days, from the 31st to the 7th of the next month.
		assertEquals(List.of(LocalDate.of(2026, 3, 3), LocalDate.of(2026, 4, 7)), interval(evaluation));
		// The sheet's own start follows the interval's new start.
		assertEquals(LocalDate.of(2026, 3, 3), sheet(evaluation).getStart());

		// a start after the end takes the end along
		run(evaluation, "setStartToToday");
		assertEquals(List.of(LocalDate.now(), LocalDate.now()), interval(evaluation));

		// A zoom of 200 differs from the level the reset goes back to, 100, so the assertion shows
		// that the reset acted.
		OpenTeamTestSupport.onEdt(() -> {
			((ISlider) evaluation.getView().findSubComponent("zoom-level")).setValue(200);
			return null;
		});
		run(evaluation, "resetZoomLevel");
		assertEquals(100, (int) OpenTeamTestSupport.onEdt(() -> calendar(evaluation).getEditorSettings().getZoomLevel()));
	}

	@Test
	void draggingATrackedPeriodAsksForTheReasonAndAddsAScheduleShift() throws Exception {
		Team team = newTeam();
		ScheduleShiftReason reason = create(ScheduleShiftReason.class);
		reason.setSummary("Customer delay");
		insert(team, "scheduleShiftReasons", reason);
		ProjectTask design = create(ProjectTask.class);
		design.setSummary("Design");
		design.setPlannedPeriod(new LocalDatePeriod(LocalDate.of(2026, 3, 2), LocalDate.of(2026, 3, 13)));
		Project rocket = project("Rocket", LocalDate.of(2026, 3, 2), LocalDate.of(2026, 3, 31));
		rocket.setTasks(new ArrayList<>(List.of(design)));
		insert(team, "customers", customer("ACME", rocket, project("Anvil", LocalDate.of(2026, 3, 10), LocalDate.of(2026, 3, 31))));
		select(team);
		TeamEvaluation evaluation = evaluation();
		click(evaluation, "selectEvaluators");
		selectAllAndPressOk();
		interval(evaluation, MARCH_1, LocalDate.of(2026, 4, 30));
		LocalDatePeriod oneWeekLater = new LocalDatePeriod(LocalDate.of(2026, 3, 9), LocalDate.of(2026, 3, 20));

		// cancelling the reason drops the whole change
		drag(evaluation, design, oneWeekLater);
		OpenTeamTestSupport.press("Cancel");
		OpenTeamTestSupport.waitFor(() -> OpenTeamTestSupport.findWindow(window -> window instanceof JDialog) == null);
		// The shift list may be null when no shift was ever added; null and empty both count as
		// none.
		assertTrue(design.getScheduleShifts() == null || design.getScheduleShifts().isEmpty());

		drag(evaluation, design, oneWeekLater);
		// This time the reason selector is answered by selecting all entries, and the team holds
		// only the one reason.
		selectAllAndPressOk();
		// The shift is added once the dialog closes, so the test polls until there is exactly one.
		OpenTeamTestSupport.waitFor(() -> design.getScheduleShifts() != null && design.getScheduleShifts().size() == 1);
		assertEquals(reason, design.getScheduleShifts().get(0).getReason());
		assertEquals(List.of(oneWeekLater.getStart(), oneWeekLater.getEnd()),
				List.of(design.getScheduleShifts().get(0).getNewPeriod().getStart(), design.getScheduleShifts().get(0).getNewPeriod().getEnd()));
	}

	/** Moves the entity's tracked period on the sheet as a drag with the mouse does, and returns at once. */
	private static void drag(final TeamEvaluation evaluation, final IEntity entity, final IPeriod<LocalDate> newPeriod) throws Exception {
		// Finds the sheet period drawn for this entity, by identity of its source, whose actual
		// period property is newPeriod.
		ICalendarSheetPeriod period = OpenTeamTestSupport.onEdt(() -> {
			for (ICalendarSheetRow row : calendar(evaluation).getValue().getRows()) {
				for (ICalendarSheetPeriod candidate : row.getPeriods() == null ? List.<ICalendarSheetPeriod>of() : row.getPeriods()) {
					if (candidate.getSource() == entity && "newPeriod".equals(candidate.getActualPeriodProperty())) {
						return candidate;
					}
				}
			}
			return null;
		});
		// Posted so the test thread can answer the reason dialog the request opens; any exception
		// is rethrown wrapped on the event dispatch thread.
		SwingUtilities.invokeLater(() -> {
			try {
				evaluation.processCalendarChangePeriodsRequest(calendar(evaluation), List.of(period), List.of(newPeriod));
			} catch (Exception exception) {
				throw new IllegalStateException(exception);
			}
		});
	}

	/** Creates a new team through the command "create", declining to save the previous one. */
	static Team newTeam() throws Exception {
		return OpenTeamTestSupport.newTeam("Team");
	}

	/** Types the interval into the start and end fields, as a user does. */
	static void interval(final TeamEvaluation evaluation, final LocalDate start, final LocalDate end) throws Exception {
		// Both fields are set in one task on the event dispatch thread, the start before the end.
		OpenTeamTestSupport.onEdt(() -> {
			((ITemporalDisplay) evaluation.getView().findSubComponent("start")).setValue(start);
			((ITemporalDisplay) evaluation.getView().findSubComponent("end")).setValue(end);
			return null;
		});
	}

	/**
	 * Returns start then end as a list, so assertions can compare it with List.of of two dates.
	 */
	private static List<Object> interval(final TeamEvaluation evaluation) throws Exception {
		return OpenTeamTestSupport.onEdt(() -> List.of(((ITemporalDisplay) evaluation.getView().findSubComponent("start")).getValue(),
				((ITemporalDisplay) evaluation.getView().findSubComponent("end")).getValue()));
	}

	/** Runs a command of the evaluation's tool bars and waits for it. */
	private static void run(final TeamEvaluation evaluation, final String commandKey) throws Exception {
		click(evaluation, commandKey);
		OpenTeamTestSupport.waitFor(() -> true);
	}

	static TeamEvaluation evaluation() {
		// Cast to the concrete evaluation controller so tests can reach
		// processCalendarChangePeriodsRequest as well as its commands and view.
		return (TeamEvaluation) OpenTeam.getInstance().getUIContext().getMainController().findIncludeController("team-evaluation");
	}

	private static ICalendarSheet calendar(final TeamEvaluation evaluation) {
		// Reads the component on the caller's thread; each caller here runs it inside onEdt or a
		// posted task.
		return (ICalendarSheet) evaluation.getView().findSubComponent("calendar");
	}

	private static ICalendarSheetValue sheet(final TeamEvaluation evaluation) throws Exception {
		// The value is null when there is no evaluation, as for an end before the start.
		return OpenTeamTestSupport.onEdt(() -> calendar(evaluation).getValue());
	}

	private static List<String> rows(final TeamEvaluation evaluation) throws Exception {
		// Row texts are read after onEdt returns the value; with no evaluation, sheet gives null
		// and getRows throws NullPointerException.
		return sheet(evaluation).getRows().stream().map(ICalendarSheetRow::getText).collect(Collectors.toList());
	}

	static <T> T create(final Class<T> type) {
		// Instances come from the type definition registered for the class, not from a
		// constructor.
		return OpenTeam.getInstance().getContext().getTypeContext().getTypeDefinition(type).createInstance(true, true);
	}

	/** Inserts the entities through the model's own modifications in one transaction. */
	static void insert(final IEntity parent, final String property, final IEntity... entities) throws Exception {
		OpenTeamTestSupport.onEdt(() -> {
			IModel model = OpenTeam.getInstance().getModel();
			List<IModelModification> modifications = new ArrayList<>();
			for (int i = 0; i < entities.length; i++) {
				// Entity i goes to index i of the property, so the entities keep their argument
				// order.
				modifications.add(new InsertReferenceModelModification(parent.getKey(), property, i, entities[i]));
			}
			UUID id = UUID.randomUUID();
			// All modifications are applied between start and commit of the same random
			// transaction id, so they form one model change.
			model.startTransaction(id);
			model.modify(modifications);
			model.commitTransaction(id);
			return null;
		});
	}

	/** An employee with two absences of the given period, three weeks apart. */
	static Employee employee(final String firstName, final String surname, final LocalDate absenceStart, final LocalDate absenceEnd) {
		Employee employee = create(Employee.class);
		employee.setFirstName(firstName);
		employee.setSurname(surname);
		// The second absence is the first moved three weeks at both ends, so each employee built
		// here has two absences 21 days apart.
		employee.setAbsences(new ArrayList<>(List.of(absence(absenceStart, absenceEnd), absence(absenceStart.plusWeeks(3), absenceEnd.plusWeeks(3)))));
		return employee;
	}

	private static Absence absence(final LocalDate start, final LocalDate end) {
		Absence absence = create(Absence.class);
		absence.setSchedulers(new ArrayList<>(List.of(scheduler(start, end))));
		return absence;
	}

	private static Presence presence(final LocalDate start, final LocalDate end, final int availability) {
		Presence presence = create(Presence.class);
		// Availability is stored as a byte: 50 and 100 fit, while values above 127 would wrap to
		// negatives.
		presence.setAvailability((byte) availability);
		presence.setSchedulers(new ArrayList<>(List.of(scheduler(start, end))));
		return presence;
	}

	private static PeriodCalendarScheduler scheduler(final LocalDate start, final LocalDate end) {
		PeriodCalendarScheduler scheduler = create(PeriodCalendarScheduler.class);
		scheduler.setStart(start);
		scheduler.setEnd(end);
		return scheduler;
	}

	private static Customer customer(final String name, final Project... projects) {
		Customer customer = create(Customer.class);
		customer.setName(name);
		// The projects become the customer's plans in argument order.
		customer.setPlans(new ArrayList<>(List.of(projects)));
		return customer;
	}

	private static Project project(final String name, final LocalDate start, final LocalDate end) {
		Project project = create(Project.class);
		project.setName(name);
		// Each project starts Active; a test that needs another state sets it afterwards.
		project.setPlanningState(ProjectState.Active);
		project.setPlannedPeriod(new LocalDatePeriod(start, end));
		return project;
	}
}

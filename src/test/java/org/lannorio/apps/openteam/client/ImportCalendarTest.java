/*
 * Drives the calendar import commands end to end through the running client, one test per
 * importer. Each test builds a fresh team, creates or adds the target entity, writes an input
 * file, runs the command on that entity's tree node, picks the importer by its key prefix, chooses
 * the file, and then reads and closes the notification dialog. The model is checked afterwards
 * through sorted strings. The notification text is passed as the assertion message, so a failure
 * shows what the importer reported.
 */
package org.lannorio.apps.openteam.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.swing.JDialog;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.Test;
import org.lannorio.models.business.v5.resource.employee.Employee;
import org.lannorio.models.calendar.v3.CalendarV3Utilities;
import org.lannorio.models.calendar.v3.kind.holiday.Holiday;
import org.lannorio.models.calendar.v3.kind.holiday.HolidayCalendar;
import org.lannorio.ui.swing.faces.control.controls.combobox.SwingComboBox;

class ImportCalendarTest {

	/**
	 * Each imported holiday is offered for a merge: "Neujahr" is merged into the calendar's own,
	 * "Tag der Arbeit" is kept apart, the event without dates is reported and left out. The empty
	 * DESCRIPTION closing "Neujahr" neither ends the reading of the file nor is taken for the calendar's.
	 */
	@Test
	void importsTheHolidaysOfAnICalendarFileIntoAHolidayCalendar() throws Exception {
		OpenTeam app = ImportTestSteps.newTeam();
		// Creating and linking the entities runs on the event thread inside one transaction,
		// started and committed with the same id. The calendar gets its own Neujahr so the
		// importer has a holiday to propose as merge destination.
		HolidayCalendar calendar = OpenTeamTestSupport.onEdt(() -> {
			HolidayCalendar result = app.getContext().getTypeContext().getTypeDefinition(HolidayCalendar.class).createInstance(true, true);
			result.setSummary("Berlin");
			Holiday newYear = app.getContext().getTypeContext().getTypeDefinition(Holiday.class).createInstance(true, true);
			newYear.setName("Neujahr");
			// Only a start is given here; after the merge the assertion expects this entry to keep
			// that start and take the imported event's single day, a year later, as its end.
			CalendarV3Utilities.addPeriod(app.getContext(), newYear, LocalDate.of(2026, 1, 1), null);
			UUID transactionId = UUID.randomUUID();
			app.getModel().startTransaction(transactionId);
			app.getModel().addReference(app.getTeam(), "holidayCalendars", result);
			app.getModel().addReference(result, "entries", newYear);
			app.getModel().commitTransaction(transactionId);
			return result;
		});
		// Lines are joined with CRLF as iCalendar requires, and the trailing empty string makes
		// the last line end with CRLF too.
		File file = new File(OpenTeamTestSupport.tempDir("holidays"), "feiertage.ics");
		// DTEND of an all-day event is exclusive: each dated event here ends one day after it
		// starts and is expected as a single day, while the third event has neither DTSTART nor
		// DTEND.
		Files.writeString(file.toPath(), String.join("\r\n",
			"BEGIN:VCALENDAR", "VERSION:2.0", "PRODID:-//Lannorio//OpenTeam test//EN",
			"BEGIN:VEVENT", "UID:neujahr-2027@test", "DTSTAMP:20260101T000000Z",
			"DTSTART;VALUE=DATE:20270101", "DTEND;VALUE=DATE:20270102", "SUMMARY:Neujahr", "DESCRIPTION:", "END:VEVENT",
			"BEGIN:VEVENT", "UID:tag-der-arbeit-2026@test", "DTSTAMP:20260101T000000Z",
			"DTSTART;VALUE=DATE:20260501", "DTEND;VALUE=DATE:20260502", "SUMMARY:Tag der Arbeit", "END:VEVENT",
			"BEGIN:VEVENT", "UID:ohne-datum@test", "DTSTAMP:20260101T000000Z", "SUMMARY:Ohne Datum", "END:VEVENT",
			"END:VCALENDAR", ""), StandardCharsets.UTF_8);

		// The command is queued on the event thread and this call returns at once, so the
		// following steps must wait for each dialog it opens.
		ImportTestSteps.clickOnTreeNode(calendar, "importCalendar");
		ImportTestSteps.pick("IM|import-holidays-from-ical-file|");
		OpenTeamTestSupport.chooseFile(file);
		// Two merge dialogs are expected, one per dated event; the undated event never reaches a
		// dialog.
		for (int holiday = 0; holiday < 2; holiday++) {
			answerMergeQuestion();
		}
		String notice = ImportTestSteps.closeNotifications();

		// Sorting makes the comparison independent of entry order; the one-day holiday shows the
		// same date as start and end.
		List<String> entries = calendar.getEntries().stream().map(entry -> entry.getName() + " " + entry.getStart() + " " + entry.getEnd()).sorted().collect(Collectors.toList());
		assertEquals(List.of("Neujahr 2026-01-01 2027-01-01", "Tag der Arbeit 2026-05-01 2026-05-01"), entries, notice);
		// Each notification line starts with its level, so this matches the warning about the
		// undated event.
		assertTrue(notice.contains("Warn"), notice);
	}

	/**
	 * Only "Urlaub" and "Gleittag" rows with an accepted status become absences of the employee; a
	 * refused vacation is left out.
	 */
	@Test
	void importsTheAbsencesOfARexxExcelExportIntoAnEmployee() throws Exception {
		OpenTeam app = ImportTestSteps.newTeam();
		Employee max = ImportTestSteps.addEmployee(app, "Muster", "Max", "1001");
		// Null cells are left out of the row; the range row gives start and end, and the planned
		// Gleittag row is expected to be imported although its status is not approved.
		File file = ImportTestSteps.workbook(new File(OpenTeamTestSupport.tempDir("rexx-absences"), "abwesenheiten.xlsx"), "Abwesenheiten",
			new Object[] {"Abwesenheit Zeit", "Abwesenheit Buchung", "Abwesenheit Status", "Abwesenheit Tage", "Geändert am"},
			new Object[] {"01.07.2026 - 10.07.2026", "Urlaub", "Genehmigt", "8", "05.04.2026 14:30"},
			new Object[] {"20.07.2026", "Urlaub", "Abgelehnt", "1", null},
			new Object[] {"15.07.2026", "Gleittag", "Geplant", "1", null});

		ImportTestSteps.clickOnTreeNode(max, "importCalendar");
		ImportTestSteps.pick("IM|import-absences-from-rexx-systems-excel|");
		OpenTeamTestSupport.chooseFile(file);
		String notice = ImportTestSteps.closeNotifications();

		assertEquals(List.of("2026-07-01 2026-07-10", "2026-07-15 2026-07-15"), periods(max), notice);
		assertTrue(notice.contains("2 absences were inserted"), notice);
	}

	/**
	 * The events of a rexx iCalendar export become absences of the employee; an event whose UID
	 * is no usable original key is left out (the mapper's warning goes to the log). An event
	 * with times within one day becomes a one-day absence.
	 */
	@Test
	void importsTheAbsencesOfARexxICalendarExportIntoAnEmployee() throws Exception {
		OpenTeam app = ImportTestSteps.newTeam();
		Employee max = ImportTestSteps.addEmployee(app, "Muster", "Max", "1001");
		File file = new File(OpenTeamTestSupport.tempDir("rexx-ics"), "abwesenheiten.ics");
		// UID 4711 spans five days up to its exclusive DTEND and is expected to end four days
		// after its start; 4714 has times within one day; the last UID holds an escaped comma,
		// written with a doubled backslash in Java, and is expected to be dropped.
		Files.writeString(file.toPath(), String.join("\r\n",
			"BEGIN:VCALENDAR", "VERSION:2.0", "PRODID:-//rexx systems GmbH//rexx HR//DE",
			"BEGIN:VEVENT", "UID:4711", "DTSTAMP:20260101T000000Z",
			"DTSTART;VALUE=DATE:20260803", "DTEND;VALUE=DATE:20260808", "SUMMARY:Max Muster - Urlaub  Genehmigt", "END:VEVENT",
			"BEGIN:VEVENT", "UID:4712", "DTSTAMP:20260101T000000Z",
			"DTSTART;VALUE=DATE:20261224", "DTEND;VALUE=DATE:20261225", "SUMMARY:Max Muster - Urlaub  Plan", "END:VEVENT",
			"BEGIN:VEVENT", "UID:4714", "DTSTAMP:20260101T000000Z",
			"DTSTART:20261002T080000", "DTEND:20261002T120000", "SUMMARY:Max Muster - Urlaub  Genehmigt", "END:VEVENT",
			"BEGIN:VEVENT", "UID:47\\,13", "DTSTAMP:20260101T000000Z",
			"DTSTART;VALUE=DATE:20261231", "DTEND;VALUE=DATE:20270101", "SUMMARY:Max Muster - Urlaub  Plan", "END:VEVENT",
			"END:VCALENDAR", ""), StandardCharsets.UTF_8);

		ImportTestSteps.clickOnTreeNode(max, "importCalendar");
		ImportTestSteps.pick("IM|import-absences-from-rexx-systems-icalendar|");
		OpenTeamTestSupport.chooseFile(file);
		String notice = ImportTestSteps.closeNotifications();

		assertEquals(List.of("2026-08-03 2026-08-07", "2026-10-02 2026-10-02", "2026-12-24 2026-12-24"), periods(max), notice);
		// Three of the four events survive, and the count in the notice must match them.
		assertTrue(notice.contains("3 absences were inserted"), notice);
	}

	/**
	 * A null absence list gives an empty list, so the assertion reports a mismatch instead of
	 * failing inside the mapping.
	 */
	private static List<String> periods(final Employee employee) {
		return employee.getAbsences() == null ? List.of() : employee.getAbsences().stream().map(absence -> absence.getStart() + " " + absence.getEnd()).sorted().collect(Collectors.toList());
	}

	/**
	 * Merges "Neujahr" into the holiday the dialog proposes, keeps any other holiday apart.
	 */
	@SuppressWarnings("unchecked")
	private static void answerMergeQuestion() throws Exception {
		// The isShowing filter skips a combo box that is not on screen, so only the current merge
		// dialog is found.
		SwingComboBox<?> mergeDestination = OpenTeamTestSupport.waitForDialogComponent(SwingComboBox.class, candidate -> "mergeDestination".equals(candidate.getName()) && candidate.isShowing());
		OpenTeamTestSupport.onEdt(() -> {
			JDialog dialog = (JDialog) javax.swing.SwingUtilities.getWindowAncestor(mergeDestination);
			// The dialog's name field tells which imported holiday is being merged.
			String name = OpenTeamTestSupport.find(dialog, JTextComponent.class, candidate -> "name".equals(candidate.getName())).getText();
			// Clearing the proposed destination keeps the imported holiday as a separate entry.
			if (!"Neujahr".equals(name)) {
				((SwingComboBox<Holiday>) mergeDestination).setSelection((Holiday) null);
			}
			return null;
		});
		OpenTeamTestSupport.press("OK");
		// Waiting until this dialog is gone keeps the next loop round from finding the same combo
		// box again.
		OpenTeamTestSupport.waitFor(() -> !mergeDestination.isShowing());
	}
}

/*
 * Drives the vacation import as a user does and checks the absences it adds. Each test builds a
 * team with ImportTestSteps, writes spreadsheet forms, invokes the importVacations command, picks
 * an importer by its id, answers the file dialog and collects the notification text, which each
 * assertion also passes as its message. The starts helper reduces an employee's absences to sorted
 * start dates, so the checks do not depend on the order the import adds them.
 */
package org.lannorio.apps.openteam.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.time.LocalDate;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.lannorio.models.business.v5.resource.employee.Employee;
import org.lannorio.models.calendar.v3.kind.absence.Absence;

class ImportVacationsTest {

	/**
	 * A folder of Berlin vacation-request forms: the form of a team member adds its absences to
	 * that employee, the form of someone outside the team is reported and left out.
	 */
	@Test
	void importsTheBerlinFormsOfAFolderIntoTheMatchingEmployees() throws Exception {
		OpenTeam app = ImportTestSteps.newTeam();
		Employee max = ImportTestSteps.addEmployee(app, "Muster", "Max", "1001");
		File folder = OpenTeamTestSupport.tempDir("berlin");
		// Cells hold dates as month/day/two-digit year: "7/1/26" is expected back as 1 July 2026
		// and "12/24/26" as 24 December 2026.
		ImportTestSteps.workbook(new File(folder, "Urlaubsbogen Muster.xlsx"), "Urlaubsantrag",
			new Object[] {"Name", "Muster"},
			new Object[] {"Vorname", "Max"},
			new Object[] {"Personalnummer", "1001"},
			new Object[] {},
			new Object[] {"Von", "Bis", "j/n"},
			new Object[] {"7/1/26", "7/10/26", "j"},
			new Object[] {"12/24/26", "12/24/26", "j"});
		// Neither the personnel number 9999 nor the name matches an employee of the team, so this
		// is the form the warning must report.
		ImportTestSteps.workbook(new File(folder, "Urlaubsbogen Fremd.xlsx"), "Urlaubsantrag",
			new Object[] {"Name", "Fremd"},
			new Object[] {"Vorname", "Franz"},
			new Object[] {"Personalnummer", "9999"},
			new Object[] {},
			new Object[] {"Von", "Bis", "j/n"},
			new Object[] {"8/3/26", "8/7/26", "j"});

		OpenTeamTestSupport.click("importVacations");
		ImportTestSteps.pick("IM|import-vacations-from-berlin-vacation-request|");
		// The folder itself is chosen, so both forms in it are read in one run.
		OpenTeamTestSupport.chooseFile(folder);
		String notice = ImportTestSteps.closeNotifications();

		assertTrue(notice.contains("Warn The employee Fremd, Franz is not known"), notice);
		assertEquals(List.of(LocalDate.of(2026, 7, 1), LocalDate.of(2026, 12, 24)), starts(max), notice);
		// Only Max remains: the unknown employee is not added to the team.
		assertEquals(1, app.getTeam().getEmployees().size());
	}

	@Test
	void importsACdFormByTheEmployeesName() throws Exception {
		OpenTeam app = ImportTestSteps.newTeam();
		// No personnel number is given, so only the name can match the form to Erika.
		Employee erika = ImportTestSteps.addEmployee(app, "Beispiel", "Erika", null);
		File file = ImportTestSteps.workbook(new File(OpenTeamTestSupport.tempDir("cd"), "Urlaubsbogen Beispiel.xlsx"), "Urlaubsbogen",
			new Object[] {"Name", "Beispiel"},
			new Object[] {"Vorname", "Erika"},
			new Object[] {},
			new Object[] {"Art", "von", "bis", "genehmigt"},
			new Object[] {"Urlaub", "5/4/26", "5/8/26", "ja"},
			new Object[] {"Mehrarbeitsausgleich", "6/12/26", null, "ja"});

		OpenTeamTestSupport.click("importVacations");
		ImportTestSteps.pick("IM|import-vacations-from-cd-vacation-request|");
		OpenTeamTestSupport.chooseFile(file);
		String notice = ImportTestSteps.closeNotifications();

		assertEquals(List.of(LocalDate.of(2026, 5, 4), LocalDate.of(2026, 6, 12)), starts(erika), notice);
		// The Mehrarbeitsausgleich row has no end date, and the June absence it yields must last
		// that one day.
		Absence single = erika.getAbsences().stream().filter(absence -> absence.getStart().getMonthValue() == 6).findFirst().get();
		assertEquals(single.getStart(), single.getEnd());
	}

	private static List<LocalDate> starts(final Employee employee) {
		// Null absences give an empty list, so an employee the import did not touch fails the
		// equality check instead of throwing.
		return employee.getAbsences() == null ? List.of() : employee.getAbsences().stream().map(Absence::getStart).sorted().collect(Collectors.toList());
	}
}

/*
 * Checks the two employee importers through the client. One reads a single workbook and the other
 * a folder of workbooks. Both are judged afterwards by the team's employees and the notification
 * text.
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

class ImportEmployeesTest {

	@Test
	void importsTheEmployeesOfTheExcelList() throws Exception {
		OpenTeam app = ImportTestSteps.newTeam();
		// Numbers become numeric cells. The FTE text with a decimal comma, 0,5, is expected as an
		// availability of 50, and the text dates are month/day/two-digit year.
		File file = ImportTestSteps.workbook(new File(OpenTeamTestSupport.tempDir("employees"), "employees.xlsx"), "Mitarbeiter",
			new Object[] {"Personalnummer", "Nachname, Vorname (Link Personal)", "Eintrittsdatum", "FTE"},
			new Object[] {1001, "Muster, Max", "1/15/20", "0,5"},
			new Object[] {1002, "Probe, Paul", "2/1/21", null});

		OpenTeamTestSupport.click("importEmployees");
		ImportTestSteps.pick("IM|import-employees-from-excel|");
		OpenTeamTestSupport.chooseFile(file);
		String notice = ImportTestSteps.closeNotifications();

		// The counter text is matched exactly as the importer writes it.
		assertTrue(notice.contains("insertes=2"), notice);
		Employee max = employee(app, "1001");
		assertEquals("Max", max.getFirstName());
		assertEquals(LocalDate.of(2020, 1, 15), max.getPresences().get(0).getStart());
		assertEquals(50, max.getPresences().get(0).getAvailability());
		// The tree check shows that the new employees reach the team tree, not only the model.
		assertTrue(ImportTestSteps.treeRows().stream().anyMatch(row -> row.contains("Probe")), ImportTestSteps.treeRows().toString());
	}

	/**
	 * A folder is read file by file (only Urlaubsbogen*.xlsx); a later file updates the employees
	 * an earlier one inserted, matched by personal number and, without one, by name.
	 */
	@Test
	void importsAFolderOfRexxListsAndUpdatesKnownEmployees() throws Exception {
		OpenTeam app = ImportTestSteps.newTeam();
		// Only the two Urlaubsbogen files are expected to be read; Liste.xlsx sits in the same
		// folder so that the name filter is exercised.
		File folder = OpenTeamTestSupport.tempDir("rexx");
		Object[] header = {"Nachname, Vorname (Link Personal)", "Personalnummer", "Geburtsdatum", "Geschlecht", "Eintrittsdatum"};
		ImportTestSteps.workbook(new File(folder, "Urlaubsbogen 1.xlsx"), "Adressen etc", header,
			new Object[] {"Muster, Max", 2001, "01.02.1980", "männlich", "01.04.2020"},
			new Object[] {"Probe, Paula", 2002, null, "weiblich", null});
		// This file must be read after the first. Its row with number 2001 renames Max to
		// Maximilian and changes the birthday, and the numberless Paula row is matched by name and
		// sets her birthday; these two rows are the two updates. Nina is inserted.
		ImportTestSteps.workbook(new File(folder, "Urlaubsbogen 2.xlsx"), "Adressen etc", header,
			new Object[] {"Muster, Maximilian", 2001, "02.02.1980", "männlich", null},
			new Object[] {"Probe, Paula", null, "03.03.1990", null, null},
			new Object[] {"Neu, Nina", 2003, null, null, null});
		ImportTestSteps.workbook(new File(folder, "Liste.xlsx"), "Adressen etc", header,
			new Object[] {"Fremd, Franz", 2009, null, null, null});

		OpenTeamTestSupport.click("importEmployees");
		ImportTestSteps.pick("IM|import-employees-from-rexx-systems-adressenetc|");
		OpenTeamTestSupport.chooseFile(folder);
		String notice = ImportTestSteps.closeNotifications();

		List<String> names = app.getTeam().getEmployees().stream().map(Employee::getFirstName).sorted().collect(Collectors.toList());
		// Exactly three employees show that no duplicate was made and that the other workbook's
		// row was skipped.
		assertEquals(List.of("Maximilian", "Nina", "Paula"), names, notice);
		assertEquals(LocalDate.of(1990, 3, 3), app.getTeam().getEmployees().stream().filter(employee -> "Paula".equals(employee.getFirstName())).findFirst().get().getBirthday());
		assertEquals(LocalDate.of(1980, 2, 2), employee(app, "2001").getBirthday());
		assertTrue(notice.contains("updates=2"), notice);
	}

	private static Employee employee(final OpenTeam app, final String personalIdentifier) {
		// orElseThrow fails the test when no employee has that number.
		return app.getTeam().getEmployees().stream().filter(employee -> personalIdentifier.equals(employee.getPersonalIdentifier())).findFirst().orElseThrow();
	}
}

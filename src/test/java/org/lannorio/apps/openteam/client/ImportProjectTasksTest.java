/*
 * Checks the project-task importer twice on one project. The first list has a row without dates,
 * and the second list's header leaves a column empty. After each run the project's tasks are
 * compared in order.
 */
package org.lannorio.apps.openteam.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.lannorio.apps.openteam.service.model.v10.team.project.Customer;
import org.lannorio.apps.openteam.service.model.v10.team.project.Project;
import org.lannorio.apps.openteam.service.model.v10.team.project.ProjectTask;

class ImportProjectTasksTest {

	/**
	 * The rows of the Excel list become tasks of the selected project; a row without dates is
	 * reported and left out. A list with an unused column between the named ones takes each
	 * column by its name.
	 */
	@Test
	void importsTheTasksOfAnExcelListIntoAProject() throws Exception {
		OpenTeam app = ImportTestSteps.newTeam();
		// The project is linked under a customer in one transaction so that it shows in the team
		// tree, where the command is run on its node.
		Project project = OpenTeamTestSupport.onEdt(() -> {
			Customer customer = app.getContext().getTypeContext().getTypeDefinition(Customer.class).createInstance(true, true);
			customer.setName("Kunde");
			Project result = app.getContext().getTypeContext().getTypeDefinition(Project.class).createInstance(true, true);
			result.setName("Relaunch");
			UUID transactionId = UUID.randomUUID();
			app.getModel().startTransaction(transactionId);
			app.getModel().addReference(app.getTeam(), "customers", customer);
			app.getModel().addReference(customer, "plans", result);
			app.getModel().commitTransaction(transactionId);
			return result;
		});
		// Dates are month/day/two-digit year. The Umsetzung row has none and is expected to be
		// dropped with the warning checked below.
		File file = ImportTestSteps.workbook(new File(OpenTeamTestSupport.tempDir("tasks"), "aufgaben.xlsx"), "Aufgaben",
			new Object[] {"Name", "Start", "Ende"},
			new Object[] {"Konzept", "3/2/26", "3/13/26"},
			new Object[] {"Umsetzung", null, null},
			new Object[] {"Abnahme", "4/1/26", "4/3/26"});

		ImportTestSteps.clickOnTreeNode(project, "importProjectTasks");
		ImportTestSteps.pick("IM|import-project-tasks-from-excel|");
		OpenTeamTestSupport.chooseFile(file);
		String notice = ImportTestSteps.closeNotifications();

		// Not sorted: the tasks must follow the order of the rows.
		List<String> tasks = project.getTasks().stream().map(task -> task.getSummary() + " " + ((ProjectTask) task).getPlannedPeriod().getStart() + " " + ((ProjectTask) task).getPlannedPeriod().getEnd()).collect(Collectors.toList());
		assertEquals(List.of("Konzept 2026-03-02 2026-03-13", "Abnahme 2026-04-01 2026-04-03"), tasks, notice);
		assertTrue(notice.contains("Warn The project-task"), notice);
		assertTrue(ImportTestSteps.treeRows().stream().anyMatch(row -> row.contains("Abnahme")), ImportTestSteps.treeRows().toString());

		// The null header cell is left out of the row, so Start and Ende sit one column further
		// right and can be found only by their header names.
		file = ImportTestSteps.workbook(new File(OpenTeamTestSupport.tempDir("tasks"), "aufgaben-mit-leerer-spalte.xlsx"), "Aufgaben",
			new Object[] {"Name", null, "Start", "Ende"},
			new Object[] {"Betrieb", null, "4/6/26", "4/30/26"});
		ImportTestSteps.clickOnTreeNode(project, "importProjectTasks");
		ImportTestSteps.pick("IM|import-project-tasks-from-excel|");
		OpenTeamTestSupport.chooseFile(file);
		notice = ImportTestSteps.closeNotifications();

		tasks = project.getTasks().stream().map(task -> task.getSummary() + " " + ((ProjectTask) task).getPlannedPeriod().getStart() + " " + ((ProjectTask) task).getPlannedPeriod().getEnd()).collect(Collectors.toList());
		// The earlier tasks stay, and the new one is appended after them.
		assertEquals(List.of("Konzept 2026-03-02 2026-03-13", "Abnahme 2026-04-01 2026-04-03", "Betrieb 2026-04-06 2026-04-30"), tasks, notice);
	}
}

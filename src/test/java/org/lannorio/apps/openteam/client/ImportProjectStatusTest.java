/*
 * Tests the project-status importers: two workbook exports of issues, a project export, and a
 * search API served over HTTP by a local server. The issue imports attach tickets to a project
 * task created beforehand and found through the project's tracking id and the epic link. The API
 * test checks only the request made and the warning reported. Tickets are compared as sorted
 * strings of key, summary and status.
 */
package org.lannorio.apps.openteam.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import com.sun.net.httpserver.HttpServer;

import org.junit.jupiter.api.Test;
import org.lannorio.apps.openteam.service.model.v10.team.project.Customer;
import org.lannorio.apps.openteam.service.model.v10.team.project.Project;
import org.lannorio.apps.openteam.service.model.v10.team.project.ProjectTask;
import org.lannorio.models.business.v5.planning.task.Ticket;
import org.lannorio.models.jira.JiraUtilities;

class ImportProjectStatusTest {

	/**
	 * The open issues of a Jira export become tickets of the project task their epic link names;
	 * a closed issue is reported and left out. The same export read again as a Jira v9 export
	 * updates the tickets it finds by their Jira key.
	 */
	@Test
	void importsTheOpenIssuesOfAJiraExportAsTicketsAndUpdatesThemOnTheNextImport() throws Exception {
		OpenTeam app = ImportTestSteps.newTeam();
		// Tracking id REL and summary Login are what the epic links must resolve to; both
		// spellings, with and without spaces around the dash, are expected to land on this task.
		ProjectTask login = projectTask(app, "REL", "Login");
		// The issue-type table must be in place before the import runs.
		writeIssueTypes();
		File folder = OpenTeamTestSupport.tempDir("jira");
		// The first issue is written as Erfasst and expected as Open; Begonnen is expected as
		// InProgress, and the Geschlossen issue is expected to be left out with a warning.
		File file = jiraExport(new File(folder, "jira.xlsx"), "Erfasst");

		OpenTeamTestSupport.click("importProjectStatus");
		ImportTestSteps.pick("IM|import-project-status-from-jira-v6-export|");
		OpenTeamTestSupport.chooseFile(file);
		String notice = ImportTestSteps.closeNotifications();

		assertEquals(List.of("REL-1 Anmeldeseite Open", "REL-2 Passwort vergessen InProgress"), tickets(login), notice);
		assertTrue(notice.contains("inserted=2"), notice);
		assertTrue(notice.contains("Warn"), notice);

		// Rewriting the same file with the first issue as Begonnen makes only that ticket differ,
		// so the second import must report one update and no insert.
		jiraExport(file, "Begonnen");
		OpenTeamTestSupport.click("importProjectStatus");
		ImportTestSteps.pick("IM|import-project-status-from-jira-v9-export|");
		OpenTeamTestSupport.chooseFile(file);
		notice = ImportTestSteps.closeNotifications();

		assertEquals(List.of("REL-1 Anmeldeseite InProgress", "REL-2 Passwort vergessen InProgress"), tickets(login), notice);
		assertTrue(notice.contains("updated=1, inserted=0"), notice);
	}

	/**
	 * A PMX export gives a customer named after the file with its projects, which the import adds
	 * to the team.
	 */
	@Test
	void importsTheProjectsOfAPmxExport() throws Exception {
		OpenTeam app = ImportTestSteps.newTeam();
		File file = ImportTestSteps.workbook(new File(OpenTeamTestSupport.tempDir("pmx"), "pmx.xlsx"), "PMX",
			new Object[] {"Prj:Bezeichnung", "Sammelvorgang", "Vorgang", "Anfang", "Ende", "Restaufw[h]"},
			new Object[] {"Relaunch", "Phase 1", "Konzept", "02.03.26", "13.03.26", "16"},
			new Object[] {"Relaunch", "Phase 1", "Umsetzung", "16.03.26", "27.03.26", "40"},
			new Object[] {"Relaunch", "Phase 2", "Abnahme", "30.03.26", "03.04.26", "8"});

		OpenTeamTestSupport.click("importProjectStatus");
		ImportTestSteps.pick("IM|import-project-status-from-pmx-export|");
		OpenTeamTestSupport.chooseFile(file);
		String notice = ImportTestSteps.closeNotifications();

		// The customer is named after the file's base name, so pmx.xlsx gives pmx; the notice is
		// carried into the failure if it is missing.
		Customer customer = app.getTeam().getCustomers().stream().filter(candidate -> "pmx".equals(candidate.getName())).findFirst().orElseThrow(() -> new AssertionError(notice));
		assertEquals(List.of("Relaunch"), customer.getPlans().stream().map(plan -> ((Project) plan).getName()).collect(Collectors.toList()), notice);
		assertTrue(notice.contains("Relaunch"), notice);
		assertTrue(ImportTestSteps.treeRows().stream().anyMatch(row -> row.contains("Relaunch")), ImportTestSteps.treeRows().toString());
	}

	/**
	 * The Jira v9 API importer reads the search result over HTTP, from the URL in open-team.config,
	 * and makes one ticket of it; that ticket names no project task, which the import reports.
	 */
	@Test
	void readsTheJiraV9ApiOverHttp() throws Exception {
		ImportTestSteps.newTeam();
		List<String> requests = new ArrayList<>();
		// A backlog of zero leaves the queue length to the system. The port is fixed, so the
		// recorded request appears only if the importer's configured URL reaches it.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 47812), 0);
		server.createContext("/rest/api/2/search", exchange -> {
			// Each request is recorded as method and path, so the test can assert exactly one GET
			// to the search endpoint.
			requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath());
			byte[] body = "{\"issues\":[{\"key\":\"REL-4\",\"fields\":{\"summary\":\"Suche\",\"status\":{\"name\":\"Erfasst\"}}}]}".getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().add("Content-Type", "application/json");
			// The headers must go out with the exact body length before the body is written; close
			// ends the exchange.
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		// The finally block stops the server even when an assertion fails, which frees the port
		// for later runs.
		try {
			// The workbook has one empty row: the importer is still driven through the file
			// chooser, while the issue data comes over HTTP.
			File file = ImportTestSteps.workbook(new File(OpenTeamTestSupport.tempDir("jira-api"), "jira.xlsx"), "Jira", new Object[] {});

			OpenTeamTestSupport.click("importProjectStatus");
			ImportTestSteps.pick("IM|import-project-status-from-jira-v9-api|");
			OpenTeamTestSupport.chooseFile(file);
			String notice = ImportTestSteps.closeNotifications();

			assertEquals(List.of("GET /rest/api/2/search"), requests, notice);
			// The returned issue has only a key, a summary and a status, so it names no project
			// task.
			assertTrue(notice.contains("has no project-task reference"), notice);
		} finally {
			server.stop(0);
		}
	}

	static ProjectTask projectTask(final OpenTeam app, final String trackingSystemId, final String summary) throws Exception {
		return OpenTeamTestSupport.onEdt(() -> {
			Customer customer = app.getContext().getTypeContext().getTypeDefinition(Customer.class).createInstance(true, true);
			customer.setName("Kunde");
			Project project = app.getContext().getTypeContext().getTypeDefinition(Project.class).createInstance(true, true);
			project.setName("Relaunch");
			project.setTrackingSystemId(trackingSystemId);
			ProjectTask task = app.getContext().getTypeContext().getTypeDefinition(ProjectTask.class).createInstance(true, true);
			task.setSummary(summary);
			UUID transactionId = UUID.randomUUID();
			app.getModel().startTransaction(transactionId);
			app.getModel().addReference(app.getTeam(), "customers", customer);
			app.getModel().addReference(customer, "plans", project);
			app.getModel().addReference(project, "tasks", task);
			app.getModel().commitTransaction(transactionId);
			return task;
		});
	}

	/**
	 * The organization's issue types, in the working directory where open-team.config points.
	 */
	static void writeIssueTypes() throws Exception {
		// The file is semicolon-separated with a header row. The boolean columns mark Epic as the
		// epic type and Unteraufgabe as the subtask type.
		Files.writeString(new File("issue-types.csv").toPath(), "Name;Epos;Fehler;Unteraufgabe\nStory;false;false;false\nEpic;true;false;false\nUnteraufgabe;false;false;true\n", StandardCharsets.UTF_8);
	}

	private static File jiraExport(final File file, final String statusOfTheFirstIssue) throws Exception {
		// A title row and an empty row come before the header, so the importer must find the
		// header on the third row.
		return ImportTestSteps.workbook(file, "Jira",
			new Object[] {"Jira Lannorio"},
			new Object[] {},
			new Object[] {"Schlüssel", "Zusammenfassung", "Vorgangstyp", "Status", "Epic Link", "Erstellt"},
			new Object[] {"REL-1", "Anmeldeseite", "Story", statusOfTheFirstIssue, "REL-Login", "2026-01-05 10:00"},
			new Object[] {"REL-2", "Passwort vergessen", "Story", "Begonnen", "REL - Login", "2026-01-06 11:30"},
			new Object[] {"REL-3", "Altlast", "Story", "Geschlossen", "REL-Login", "2025-11-02 09:00"});
	}

	/**
	 * A null action-item list gives an empty list. Each item is taken as a ticket and described by
	 * the Jira key found among its original keys.
	 */
	private static List<String> tickets(final ProjectTask task) {
		return task.getActionItems() == null ? List.of() : task.getActionItems().stream()
			.map(item -> (Ticket) item)
			.map(ticket -> JiraUtilities.findJiraKey(ticket.getOriginalKeys()) + " " + ticket.getSummary() + " " + ticket.getStatus())
			.sorted().collect(Collectors.toList());
	}
}

/*
 * Runs the team views' export commands end to end through the running application's Swing
 * interface and checks the files they write. Each test builds a team with the evaluation tests'
 * helpers and selects a node in the team tree. It then starts a command with click, answers the
 * dialogs that follow with selectAllAndPressOk and a file choice, and polls a fresh temporary
 * folder until the expected files appear. The files are read back with the absence importer,
 * Apache POI, an XML parser or ImageIO. The package-visible helpers here are reused by the
 * evaluation tests, and each step that touches Swing runs on the event dispatch thread.
 */
package org.lannorio.apps.openteam.client.team;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.lannorio.apps.openteam.client.team.TeamEvaluationTest.employee;
import static org.lannorio.apps.openteam.client.team.TeamEvaluationTest.insert;
import static org.lannorio.apps.openteam.client.team.TeamEvaluationTest.newTeam;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.SwingUtilities;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.junit.jupiter.api.Test;
import org.lannorio.apps.openteam.client.OpenTeam;
import org.lannorio.apps.openteam.client.OpenTeamTestSupport;
import org.lannorio.apps.openteam.service.model.v10.team.Team;
import org.lannorio.date.TemporalResolution;
import org.lannorio.filesystem.FileSystemUtilities;
import org.lannorio.model.IEntity;
import org.lannorio.model.content.node.EntityNode;
import org.lannorio.model.content.node.IContentNode;
import org.lannorio.models.business.v5.resource.employee.Employee;
import org.lannorio.models.calendar.v3.kind.absence.Absence;
import org.lannorio.service.core.adapter.importer.IImporter;
import org.lannorio.system.type.TypeInformation;
import org.lannorio.ui.faces.control.controls.combobox.IComboBox;
import org.lannorio.ui.faces.control.controls.tree.ITree;
import org.lannorio.ui.faces.controller.IController;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

class ExportJobsTest {

	@Test
	void exportCalendarWritesTheEmployeesAbsencesAsICalendarFilesTheImportReadsBack() throws Exception {
		Team team = newTeam();
		Employee ada = employee("Ada", "Lovelace", LocalDate.of(2026, 3, 2), LocalDate.of(2026, 3, 6));
		// Created bare instead of through employee(), which always adds two absences, so this
		// employee has none.
		Employee idle = TeamEvaluationTest.create(Employee.class);
		idle.setFirstName("Idle");
		idle.setSurname("Without Absences");
		insert(team, "employees", ada, idle);
		File folder = OpenTeamTestSupport.tempDir("ics");

		// an employee without absences: the command does nothing, no dialog opens
		select(idle);
		// Nothing in the test answers a dialog at this point, so if the command opened one it
		// would stay open and the null check below would find it.
		click(navigator(), "exportCalendar");
		OpenTeamTestSupport.waitFor(() -> true);
		assertNull(OpenTeamTestSupport.findWindow(window -> window instanceof JDialog));

		select(ada);
		click(navigator(), "exportCalendar");
		selectAllAndPressOk();
		OpenTeamTestSupport.chooseFile(folder);
		OpenTeamTestSupport.waitFor(() -> folder.listFiles().length == 2);

		// The importer is looked up by its key in the functional component factory and called
		// below through the raw type, so the arguments need not match its wildcard type
		// parameters.
		IImporter<?, ?, ?> importer = OpenTeam.getInstance().getFunctionalComponentFactory().create("IM|import-absences-from-rexx-systems-icalendar|1");
		// Each written file must hold both of Ada's absences: employee() adds the given period and
		// a copy shifted three weeks, so the sorted starts are the first start and that start plus
		// 21 days.
		for (File file : folder.listFiles()) {
			List<LocalDate> starts = new ArrayList<>();
			collectStarts(((IImporter) importer).doImports(OpenTeam.getInstance().getContext().getSecurityContext().getAuthContext(),
					FileSystemUtilities.toFileProperties(file)), starts);
			// Sorting with a null comparator uses the dates' natural order, so the check does not
			// depend on the order in which the file lists its calendars.
			starts.sort(null);
			assertEquals(Arrays.asList(LocalDate.of(2026, 3, 2), LocalDate.of(2026, 3, 23)), starts, file.getName());
		}
	}

	/** The import maps each calendar of the file to a collection of absences. */
	private static void collectStarts(final Collection<?> imported, final List<LocalDate> starts) {
		// Flattens nested collections depth first, appending each absence's start; an item that is
		// neither an absence nor a collection makes the cast throw ClassCastException.
		for (Object item : imported) {
			if (item instanceof Absence) {
				starts.add(((Absence) item).getStart());
			} else {
				collectStarts((Collection<?>) item, starts);
			}
		}
	}

	@Test
	void exportWritesTheTimetableAsExcelPngAndSvgFiles() throws Exception {
		Team team = newTeam();
		insert(team, "employees", employee("Ada", "Lovelace", LocalDate.of(2026, 3, 2), LocalDate.of(2026, 3, 6)),
				employee("Alan", "Turing", LocalDate.of(2026, 3, 9), LocalDate.of(2026, 3, 13)));
		// With the team node selected, both employees are evaluated, which is why both names are
		// looked for in the workbook below.
		select(team);
		TeamEvaluation evaluation = TeamEvaluationTest.evaluation();
		click(evaluation, "selectEvaluators");
		selectAllAndPressOk();
		File folder = OpenTeamTestSupport.tempDir("timetable");

		// an end before the start gives no timetable, so there is nothing to export
		TeamEvaluationTest.interval(evaluation, LocalDate.of(2026, 3, 31), LocalDate.of(2026, 3, 1));
		assertFalse(OpenTeamTestSupport.onEdt(() -> evaluation.getCommand("export").isEnabled()));

		TeamEvaluationTest.interval(evaluation, LocalDate.of(2026, 3, 1), LocalDate.of(2026, 3, 31));
		click(evaluation, "export");
		selectAllAndPressOk();
		OpenTeamTestSupport.chooseFile(folder);
		// Polls until the folder holds exactly three files; their extensions are collected and
		// compared below.
		OpenTeamTestSupport.waitFor(() -> folder.listFiles().length == 3);

		List<String> extensions = new ArrayList<>();
		for (File file : folder.listFiles()) {
			String name = file.getName();
			// The extension keeps its dot, so "plan.xlsx" gives ".xlsx", matching the entries of
			// the expected list.
			extensions.add(name.substring(name.lastIndexOf('.')));
			if (name.endsWith(".xlsx")) {
				try (Workbook workbook = WorkbookFactory.create(file)) {
					assertNotNull(cellWith(workbook, "Lovelace, Ada"));
					assertNotNull(cellWith(workbook, "Turing, Alan"));
				}
			} else if (name.endsWith(".svg")) {
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				// Turns off loading of an external DTD, so parsing the SVG needs no further files
				// or network access.
				factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
				assertEquals("svg", factory.newDocumentBuilder().parse(file).getDocumentElement().getNodeName());
			} else {
				// Any file that is neither workbook nor SVG is taken as the PNG; ImageIO.read
				// returns null for a format it cannot read, so such a file fails here with
				// NullPointerException.
				assertTrue(ImageIO.read(file).getWidth() > 0);
			}
		}
		extensions.sort(null);
		assertEquals(List.of(".png", ".svg", ".xlsx"), extensions);

		// by month, from late March to early May: the shaded year header spans the columns of March, April and May
		OpenTeamTestSupport.onEdt(() -> {
			((IComboBox<TemporalResolution>) evaluation.getView().findSubComponent("temporal-resolution")).setValue(TemporalResolution.Month);
			return null;
		});
		// The resolution was switched to months above, before this interval is typed, so the new
		// timetable is built by month.
		TeamEvaluationTest.interval(evaluation, LocalDate.of(2027, 3, 20), LocalDate.of(2027, 5, 10));
		File months = OpenTeamTestSupport.tempDir("months");
		click(evaluation, "export");
		selectAllAndPressOk();
		OpenTeamTestSupport.chooseFile(months);
		OpenTeamTestSupport.waitFor(() -> months.listFiles().length == 3);
		// The filter picks the single .xlsx file among the three written to the new folder.
		try (Workbook workbook = WorkbookFactory.create(months.listFiles((dir, name) -> name.endsWith(".xlsx"))[0])) {
			Row years = workbook.getSheetAt(0).getRow(0);
			// The year label is expected in the second cell, index 1, of the first row.
			assertEquals("2027", new DataFormatter().formatCellValue(years.getCell(1)));
			// getLastCellNum is one past the last cell index, so equal values mean the year row
			// ends at the same column as the month row beneath it.
			assertEquals(workbook.getSheetAt(0).getRow(1).getLastCellNum(), years.getLastCellNum(), "the year ends with the month columns");
			// Index getLastCellNum minus one is the year row's last cell; sharing the first year
			// cell's style means the shading runs across the whole span.
			assertEquals(years.getCell(1).getCellStyle(), years.getCell(years.getLastCellNum() - 1).getCellStyle());
		}
	}

	@Test
	void exportedSvgTimetableShowsTheTopHeaderOverEveryColumnByQuarterAndByYear() throws Exception {
		Team team = newTeam();
		insert(team, "employees", employee("Ada", "Lovelace", LocalDate.of(2026, 3, 2), LocalDate.of(2026, 3, 6)));
		select(team);
		TeamEvaluation evaluation = TeamEvaluationTest.evaluation();
		click(evaluation, "selectEvaluators");
		selectAllAndPressOk();
		IComboBox<TemporalResolution> resolution = OpenTeamTestSupport.onEdt(() -> (IComboBox<TemporalResolution>) evaluation.getView().findSubComponent("temporal-resolution"));
		// The current resolution is kept so the finally block can restore it, leaving later tests
		// the setting they found.
		TemporalResolution before = OpenTeamTestSupport.onEdt(resolution::getValue);
		try {
			// by quarter, from mid-February to early November: the year header spans the four quarter columns
			assertTopHeaderEndsWithTheColumns(evaluation, resolution, TemporalResolution.Quarter, LocalDate.of(2026, 2, 15), LocalDate.of(2026, 11, 10));
			// by year, from March 2021 to February 2024: the decade header spans the four year columns
			assertTopHeaderEndsWithTheColumns(evaluation, resolution, TemporalResolution.Year, LocalDate.of(2021, 3, 5), LocalDate.of(2024, 2, 1));
		} finally {
			OpenTeamTestSupport.onEdt(() -> {
				resolution.setValue(before);
				return null;
			});
		}
	}

	/** Exports the interval at that resolution as SVG and checks that the shaded top header row reaches the right edge of the last column. */
	private static void assertTopHeaderEndsWithTheColumns(final TeamEvaluation evaluation, final IComboBox<TemporalResolution> resolution,
			final TemporalResolution value, final LocalDate start, final LocalDate end) throws Exception {
		OpenTeamTestSupport.onEdt(() -> {
			resolution.setValue(value);
			return null;
		});
		TeamEvaluationTest.interval(evaluation, start, end);
		File folder = OpenTeamTestSupport.tempDir("svg");
		click(evaluation, "export");
		// Waits for a showing list that already has entries, because the loop below walks its
		// model only once.
		JList<?> list = OpenTeamTestSupport.waitForDialogComponent(JList.class, candidate -> candidate.isShowing() && candidate.getModel().getSize() > 0);
		OpenTeamTestSupport.onEdt(() -> {
			for (int i = 0; i < list.getModel().getSize(); i++) {
				// Each entry whose description mentions SVG is selected in turn; setSelectedIndex
				// replaces the selection, so with several matches the last one wins.
				if (((TypeInformation) ((EntityNode<?>) list.getModel().getElementAt(i)).getEntity()).getDescription().contains("SVG")) {
					list.setSelectedIndex(i);
				}
			}
			return null;
		});
		OpenTeamTestSupport.press("OK");
		OpenTeamTestSupport.chooseFile(folder);
		// Waits for a non-empty file as well as the count, so the parse below does not read a file
		// that exists but is still empty.
		OpenTeamTestSupport.waitFor(() -> folder.listFiles().length == 1 && folder.listFiles()[0].length() > 0);
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		Element svg = factory.newDocumentBuilder().parse(folder.listFiles()[0]).getDocumentElement();
		// the top header row is drawn from y 0 above the drawing area (whose shapes are clipped): its shaded
		// element ends where the last column ends, at the right edge of the image
		int right = 0;
		// Coordinates are parsed as integers: a matching rect whose x or width is missing or
		// fractional makes parseInt throw NumberFormatException.
		NodeList rects = svg.getElementsByTagName("rect");
		for (int i = 0; i < rects.getLength(); i++) {
			Element rect = (Element) rects.item(i);
			if ("0".equals(rect.getAttribute("y")) && !rect.getAttribute("style").contains("clip-path")) {
				// Keeps the furthest right edge, x plus width: a rect at x 700 with width 100
				// reaches 800, which must equal the svg element's width attribute.
				right = Math.max(right, Integer.parseInt(rect.getAttribute("x")) + Integer.parseInt(rect.getAttribute("width")));
			}
		}
		assertEquals(Integer.parseInt(svg.getAttribute("width")), right, value + " top header");
	}

	@Test
	void exportMergesTheTeamIntoTheChosenTemplate() throws Exception {
		OpenTeam app = OpenTeamTestSupport.start();
		OpenTeamTestSupport.onEdt(() -> {
			// Clearing the template path first makes the disabled check below independent of
			// settings left by earlier tests.
			app.getContext().getUserSettingsContext().setUserSetting(OpenTeam.PATH_SETTINGS_X_PATH, "exportTemplatePath", (File) null);
			return null;
		});
		Team team = newTeam();
		// without a template folder in the path settings there is nothing to export with
		assertFalse(OpenTeamTestSupport.onEdt(() -> app.getCommand("export").isEnabled()));

		File templates = OpenTeamTestSupport.tempDir("templates");
		// The template writes the team name and a colon, then per employee a space, first name,
		// space, surname and semicolon; for the team named Team with these two employees it yields
		// "Team: Ada Lovelace; Alan Turing;".
		Files.writeString(new File(templates, "employees.vm").toPath(),
				"$data.name:#foreach($employee in $tools.sort($data.employees, 'Unsorted')) $employee.firstName $employee.surname;#end");
		// the folder is chosen in Settings > Paths..., and Export is enabled as soon as the dialog closes
		OpenTeamTestSupport.click("editPathSettings");
		AbstractButton select = OpenTeamTestSupport.waitForDialogComponent(AbstractButton.class, button -> "Select export template path".equals(button.getText()));
		// doClick is posted with invokeLater because the chooser it opens blocks the thread
		// running it; the test thread stays free to pick the folder next.
		SwingUtilities.invokeLater(select::doClick);
		OpenTeamTestSupport.chooseFile(templates);
		OpenTeamTestSupport.press("OK");
		OpenTeamTestSupport.waitFor(() -> OpenTeamTestSupport.findWindow(window -> window instanceof JDialog) == null);
		assertTrue(OpenTeamTestSupport.onEdt(() -> app.getCommand("export").isEnabled()));
		insert(team, "employees", employee("Ada", "Lovelace", LocalDate.of(2026, 3, 2), LocalDate.of(2026, 3, 6)),
				employee("Alan", "Turing", LocalDate.of(2026, 3, 9), LocalDate.of(2026, 3, 13)));
		File result = new File(OpenTeamTestSupport.tempDir("export"), "employees.txt");
		// Here the target file is chosen before the selector dialog is answered, the reverse of
		// the other export tests.
		OpenTeamTestSupport.click("export");
		OpenTeamTestSupport.chooseFile(result);
		selectAllAndPressOk();
		OpenTeamTestSupport.waitFor(() -> result.length() > 0);
		// trim drops any leading or trailing whitespace of the written text before comparing.
		assertEquals("Team: Ada Lovelace; Alan Turing;", Files.readString(result.toPath()).trim());
		OpenTeamTestSupport.onEdt(() -> {
			// The path is cleared again so tests that run later start without a template folder.
			app.getContext().getUserSettingsContext().setUserSetting(OpenTeam.PATH_SETTINGS_X_PATH, "exportTemplatePath", (File) null);
			return null;
		});
	}

	/**
	 * Scans every sheet, row and cell in order and returns the first cell whose displayed text, as
	 * DataFormatter renders it, equals the given text; null when none does.
	 */
	private static Cell cellWith(final Workbook workbook, final String text) {
		for (Sheet sheet : workbook) {
			for (Row row : sheet) {
				for (Cell cell : row) {
					if (text.equals(new DataFormatter().formatCellValue(cell))) {
						return cell;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Looks up the team tree's controller by its include name on the running instance's main
	 * controller.
	 */
	static IController navigator() {
		return OpenTeam.getInstance().getUIContext().getMainController().findIncludeController("team-navigator");
	}

	/** Invokes a controller command as its menu item does, and returns at once. */
	static void click(final IController controller, final String commandKey) {
		// Posted instead of run and awaited, because a command that opens a modal dialog does not
		// return until the dialog closes; the caller answers that dialog afterwards.
		SwingUtilities.invokeLater(() -> {
			try {
				controller.getCommand(commandKey).invoke();
			} catch (Throwable exception) {
				// A failure is rethrown on the event dispatch thread, where it does not reach the
				// calling test.
				throw new IllegalStateException(exception);
			}
		});
	}

	/** Selects the team tree node of the given entity. */
	static void select(final IEntity entity) throws Exception {
		// find compares by identity, so the entity must be the very instance inserted into the
		// team; if no node holds it, null is passed to setSelection.
		OpenTeamTestSupport.onEdt(() -> {
			ITree tree = (ITree) navigator().getView().findSubComponent("team");
			tree.setSelection(find(tree.getContent(), entity));
			return null;
		});
	}

	private static IContentNode find(final IContentNode node, final IEntity entity) {
		// Depth first: the node itself is checked before its children, and == is used, not equals.
		if (node instanceof EntityNode && ((EntityNode<?>) node).getEntity() == entity) {
			return node;
		}
		// A node whose children list is null is treated as having none.
		for (IContentNode child : node.getChildren() == null ? List.<IContentNode>of() : node.getChildren()) {
			IContentNode result = find(child, entity);
			if (result != null) {
				return result;
			}
		}
		return null;
	}

	/** Selects every entry of the next selector dialog and confirms it. */
	static void selectAllAndPressOk() throws Exception {
		// Takes any showing list in a dialog, so it must be called after the command whose
		// selector it is meant to answer.
		JList<?> list = OpenTeamTestSupport.waitForDialogComponent(JList.class, candidate -> candidate.isShowing());
		OpenTeamTestSupport.onEdt(() -> {
			// Selects from index 0 to the last index, so every entry: a model of five entries
			// gives the interval 0 to 4.
			list.setSelectionInterval(0, list.getModel().getSize() - 1);
			return null;
		});
		OpenTeamTestSupport.press("OK");
	}
}

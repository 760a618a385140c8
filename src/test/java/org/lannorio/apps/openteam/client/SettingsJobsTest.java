/*
 * Checks that user settings edited in the settings dialogs persist across a restart, and that an
 * unreadable settings file survives an exit untouched. Each test calls run, which starts this
 * class's main in a child JVM whose working directory is a fresh temporary folder, so every run
 * reads and writes that folder's settings.xml. main takes its step from its only argument: edit
 * changes one value in each of three settings dialogs and exits, exit only exits, and show prints
 * the values as SETTING lines that the tests search for in the captured output.
 */
package org.lannorio.apps.openteam.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.lannorio.apps.openteam.client.OpenTeamTestSupport.chooseFile;
import static org.lannorio.apps.openteam.client.OpenTeamTestSupport.click;
import static org.lannorio.apps.openteam.client.OpenTeamTestSupport.findWindow;
import static org.lannorio.apps.openteam.client.OpenTeamTestSupport.onEdt;
import static org.lannorio.apps.openteam.client.OpenTeamTestSupport.press;
import static org.lannorio.apps.openteam.client.OpenTeamTestSupport.waitFor;
import static org.lannorio.apps.openteam.client.OpenTeamTestSupport.waitForDialogComponent;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.lannorio.apps.openteam.client.settings.PathSettings;
import org.lannorio.models.business.settings.v2.planning.PlanningSettings;
import org.lannorio.models.business.settings.v2.planning.RescheduleMode;
import org.lannorio.ui.faces.control.controls.calendarsheet.settings.CalendarSheetEditorSettings;

/**
 * The settings dialogs change the user settings, and the changes survive a restart: the program runs
 * twice in its own JVM and working directory, once to edit the settings and exit, once to show them.
 */
class SettingsJobsTest {

	@Test
	void settingsChangedInTheirDialogsSurviveARestart() throws Exception {
		// The canonical path keeps the expected strings equal to the absolute paths the child
		// builds from its working directory.
		File directory = OpenTeamTestSupport.tempDir("settings").getCanonicalFile();

		run(directory, "edit");
		assertTrue(new File(directory, "settings.xml").isFile(), "exit writes the user settings");
		// The second run reads the settings.xml that the first one wrote in the same directory.
		String shown = run(directory, "show");

		assertTrue(shown.contains("SETTING directoryForTemporaryFiles=" + new File(directory, "temporary").getAbsolutePath()), shown);
		assertTrue(shown.contains("SETTING exportTemplatePath=" + new File(directory, "templates").getAbsolutePath()), shown);
		assertTrue(shown.contains("SETTING gridWidth=3"), shown);
		assertTrue(shown.contains("SETTING contrastForAlternatingElements=50"), shown);
		assertTrue(shown.contains("SETTING rescheduleMode=ConsiderNumberOfWorkingDays"), shown);
	}

	@Test
	void aSettingsFileTheProgramCannotReadIsLeftAsItIs() throws Exception {
		File directory = OpenTeamTestSupport.tempDir("settings").getCanonicalFile();
		Path file = new File(directory, "settings.xml").toPath();
		// A settings document in a namespace the program does not read, written before the run.
		String newer = """
				<?xml version="1.0" encoding="UTF-8"?>
				<data xmlns:team-set2="https://www.organization.example/apps/open-team/client/settings/v2">
				  <team-set2:Settings id="476d2639-df4b-44db-882a-d7139c29a9f0" />
				</data>
				""";
		Files.writeString(file, newer);

		run(directory, "exit");
		assertEquals(newer, Files.readString(file), "exit does not write over a settings file that was not read");
	}

	/** Runs the program with {@link #main} in its own JVM and returns what it printed. */
	private static String run(final File directory, final String step) throws Exception {
		File output = new File(directory, step + ".log");
		// The same java binary and class path run main, and basedir is passed on so that
		// OpenTeamTestSupport.start in the child copies the project's open-team.config into the
		// temporary working directory. Output and errors go to one log file per step.
		Process process = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-cp", System.getProperty("java.class.path"), "-Dbasedir=" + new File(System.getProperty("basedir", ".")).getAbsolutePath(),
				SettingsJobsTest.class.getName(), step)
				.directory(directory).redirectErrorStream(true).redirectOutput(output).start();
		assertTrue(process.waitFor(2, TimeUnit.MINUTES), "the program ends");
		String printed = Files.readString(output.toPath());
		// A child whose exit command does not end the JVM reaches System.exit(1) in main, so
		// status 0 means the program ended itself; the log serves as the failure message.
		assertEquals(0, process.exitValue(), printed);
		return printed;
	}

	/** One run of the program: "edit" changes a setting in each settings dialog and exits, "exit" only exits, "show" prints them. */
	public static void main(final String[] args) throws Exception {
		OpenTeam app = OpenTeamTestSupport.start();
		if ("edit".equals(args[0])) {
			click("editPathSettings");
			// Waiting for the named field also waits for the path settings dialog to open.
			JTextField directory = waitForDialogComponent(JTextField.class, field -> "directoryForTemporaryFiles".equals(field.getName()));
			onEdt(() -> {
				directory.setText(new File("temporary").getAbsolutePath());
				return null;
			});
			// the export template folder is chosen with its Select button, its field takes no typing
			File templates = new File("templates").getAbsoluteFile();
			// The folder is created first so that the file chooser is handed an existing
			// directory.
			templates.mkdir();
			AbstractButton select = waitForDialogComponent(AbstractButton.class, button -> "Select export template path".equals(button.getText()));
			// This uses invokeLater, not onEdt, because the click opens a modal file dialog, which
			// would block an event-thread call until it closes, while chooseFile must answer it
			// from this thread.
			SwingUtilities.invokeLater(select::doClick);
			chooseFile(templates);
			press("OK");

			click("editCalendarSheetSettings");
			JSpinner gridWidth = waitForDialogComponent(JSpinner.class, spinner -> "gridWidth".equals(spinner.getName()));
			onEdt(() -> {
				// Each setValue takes the spinner's next value, so the grid width rises by two
				// steps.
				gridWidth.setValue(gridWidth.getNextValue());
				gridWidth.setValue(gridWidth.getNextValue());
				return null;
			});
			// a setting whose stored name differs from its field's name (contrast-for-alternating-elements)
			JSpinner contrast = waitForDialogComponent(JSpinner.class, spinner -> "contrastForAlternatingElements".equals(spinner.getName()));
			onEdt(() -> {
				contrast.setValue(Byte.valueOf((byte) 50));
				return null;
			});
			press("OK");

			click("editPlanningSettings");
			JComboBox<?> rescheduleMode = waitForDialogComponent(JComboBox.class, box -> "rescheduleMode".equals(box.getName()));
			onEdt(() -> {
				rescheduleMode.setSelectedItem(RescheduleMode.ConsiderNumberOfWorkingDays);
				return null;
			});
			press("OK");
			// Exit is invoked only once every dialog has closed, so the OK presses have all been
			// handled.
			waitFor(() -> findWindow(window -> window instanceof JDialog) == null);
		}
		if (!"show".equals(args[0])) {
			click("exit");
			// The exit command is expected to end the JVM while this thread sleeps; if it has not
			// done so within the timeout, status 1 makes run fail.
			Thread.sleep(OpenTeamTestSupport.TIMEOUT_MILLIS);
			System.exit(1);
		} else {
			// The settings are read on the event thread and printed with the SETTING prefix that
			// the tests match.
			onEdt(() -> {
				PathSettings paths = app.getUserSettingsContext().getUserSettings(OpenTeam.PATH_SETTINGS_X_PATH);
				CalendarSheetEditorSettings calendarSheet = app.getUserSettingsContext().getUserSettings(OpenTeam.CALENDAR_SHEET_EDITOR_SETTINGS_X_PATH);
				PlanningSettings planning = app.getUserSettingsContext().getUserSettings(OpenTeam.PLANNING_SETTINGS_X_PATH);
				System.out.println("SETTING directoryForTemporaryFiles=" + paths.getDirectoryForTemporaryFiles());
				System.out.println("SETTING exportTemplatePath=" + paths.getExportTemplatePath());
				System.out.println("SETTING gridWidth=" + calendarSheet.getGridWidth());
				System.out.println("SETTING contrastForAlternatingElements=" + calendarSheet.getContrastForAlternatingElements());
				System.out.println("SETTING rescheduleMode=" + planning.getRescheduleMode());
				return null;
			});
			System.exit(0);
		}
	}
}

/*
 * Each test starts the program without content and plays a user's steps through shared helpers.
 * Commands are clicked by key, dialog fields are filled by component name, and selector entries
 * are picked by their text. Instead of sleeping, tests wait on the model, the windows or the
 * repository's content state. That state is NewContent after creating or migrating and Modified
 * after a change. It is StoredModifieable after writing or after opening to modify, and
 * StoredUnmodifieable after a read-only opening. Results are checked in the written files and in
 * the lock file kept beside a file opened for modification.
 */
package org.lannorio.apps.openteam.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.lannorio.apps.openteam.client.OpenTeamTestSupport.answer;
import static org.lannorio.apps.openteam.client.OpenTeamTestSupport.chooseFile;
import static org.lannorio.apps.openteam.client.OpenTeamTestSupport.click;
import static org.lannorio.apps.openteam.client.OpenTeamTestSupport.find;
import static org.lannorio.apps.openteam.client.OpenTeamTestSupport.findWindow;
import static org.lannorio.apps.openteam.client.OpenTeamTestSupport.onEdt;
import static org.lannorio.apps.openteam.client.OpenTeamTestSupport.press;
import static org.lannorio.apps.openteam.client.OpenTeamTestSupport.waitFor;
import static org.lannorio.apps.openteam.client.OpenTeamTestSupport.waitForDialogComponent;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lannorio.apps.openteam.service.model.v10.team.Team;
import org.lannorio.model.content.node.EntityNode;
import org.lannorio.model.content.repository.ContentState;
import org.lannorio.system.type.TypeInformation;

import com.sun.net.httpserver.HttpServer;

/**
 * The file jobs of the main window (File, Edit and Help menus) driven as a user drives them.
 */
class FileJobsTest {

	/**
	 * The same value is typed into both the key and key repetition fields when writing, and into
	 * the key field when reading back.
	 */
	private static final String KEY = "0123456789abcdef"; // AesCryptoSet takes keys of 16 or 32 characters

	/**
	 * This is prefixed to every two-character short id of the version 9 sample, and subject() uses
	 * it again to find those subjects in the saved file.
	 */
	private static final String ID = "00000000-0000-0000-0000-0000000000"; // a test entity's UUID less its last two digits

	/**
	 * Replaced before each test by the instance that startWithoutContent returns.
	 */
	private OpenTeam app;

	@BeforeEach
	void startWithoutContent() throws Exception {
		this.app = OpenTeamTestSupport.startWithoutContent();
	}

	@Test
	void newFromTheFileMenuShowsAnEmptyTeamInTheTree() throws Exception {
		// The New item is found by its text in the first menu's popup, so this test goes through
		// the File menu itself rather than the "create" command key.
		JMenuItem item = onEdt(() -> {
			JMenu menu = ((JFrame) OpenTeamTestSupport.mainFrame()).getJMenuBar().getMenu(0);
			return find(menu.getPopupMenu(), JMenuItem.class, candidate -> "New".equals(candidate.getText()));
		});
		// The click is not waited for, so the test thread can fill the name dialog that the click
		// opens.
		SwingUtilities.invokeLater(item::doClick);
		type("name", "Alpha");
		press("OK");
		waitFor(() -> this.app.getModel().hasContent());

		JTree tree = teamTree();
		waitFor(() -> tree.getRowCount() == 1);
		// The tree's root entity must be the very team object the program holds, not merely an
		// equal one.
		assertSame(this.app.getTeam(), onEdt(() -> ((EntityNode<?>) tree.getPathForRow(0).getLastPathComponent()).getEntity()));
		assertEquals("Alpha", this.app.getTeam().getName());
		assertEquals(ContentState.NewContent, state());
	}

	@Test
	void newOverAnUnsavedTeamAsksOnceToSaveIt() throws Exception {
		createTeam("Iota");

		// Creating again over the unsaved Iota team raises one save question. It is answered No,
		// so Iota is dropped.
		click("create");
		answer(JOptionPane.NO_OPTION);
		type("name", "Kappa");
		press("OK");
		// The wait ends on either the new name or any dialog holding a JOptionPane. A second
		// question therefore stops the wait at once, and the next assertion reports it.
		waitFor(() -> "Kappa".equals(this.app.getTeam().getName()) || findWindow(window -> window instanceof JDialog && find((JDialog) window, JOptionPane.class, any -> true) != null) != null);
		assertEquals("Kappa", this.app.getTeam().getName(), "the new team comes without a second question");
		assertEquals(ContentState.NewContent, state());
	}

	@Test
	void saveAsWithAKeyWritesAnEncryptedFileThatOpenReadsBackWithTheKey() throws Exception {
		File file = new File(OpenTeamTestSupport.tempDir("files"), "alpha.team");
		createTeam("Alpha");

		saveAs(file, KEY);
		// ISO-8859-1 maps every byte to a character, so encrypted bytes that are not valid UTF-8
		// can still be read. The plain header tags match as ASCII.
		String written = Files.readString(file.toPath(), java.nio.charset.StandardCharsets.ISO_8859_1);
		assertTrue(written.startsWith("<info>") && written.contains("<encryptionAlgorithm>"));
		assertFalse(written.contains("Alpha</team10:Team.name>"), "the RDF behind the header is encrypted");
		// a second Save as offers the key again: confirmed as it stands, it encrypts that file too
		File second = new File(file.getParentFile(), "beta.team");
		// With a null key, saveAs only waits for the key field and confirms whatever it shows,
		// here the key from the first Save as.
		saveAs(second, null);
		assertTrue(Files.readString(second.toPath(), java.nio.charset.StandardCharsets.ISO_8859_1).contains("<encryptionAlgorithm>"), "the offered key is kept");
		click("close");
		waitFor(() -> !this.app.getModel().hasContent());

		click("read");
		select("team file");
		chooseFile(file);
		// The key is typed once on reading; only writing asks for a repetition.
		type("key", KEY);
		press("OK");
		waitFor(() -> this.app.getModel().hasContent());
		assertEquals("Alpha", this.app.getTeam().getName());
		assertEquals(ContentState.StoredUnmodifieable, state());
		assertTrue(onEdt(() -> ((Frame) OpenTeamTestSupport.mainFrame()).getTitle()).endsWith(file.getPath()), "the title follows the file");
		// lockOf maps alpha.team to alpha.lock in the same folder.
		assertFalse(lockOf(file).exists(), "read-only opening takes no lock");

		// read-only content is viewed, not edited: the team's editor opens with its fields locked
		onEdt(() -> {
			teamTree().setSelectionRow(0);
			return null;
		});
		// The View button is found by its text anywhere in the main frame.
		AbstractButton view = onEdt(() -> find((Container) OpenTeamTestSupport.mainFrame(), AbstractButton.class, button -> "View".equals(button.getText())));
		SwingUtilities.invokeLater(view::doClick);
		JTextField name = waitForDialogComponent(JTextField.class, field -> "name".equals(field.getName()) && field.isShowing());
		assertEquals("Alpha", name.getText());
		assertFalse(onEdt(() -> name.isEnabled() && name.isEditable()), "a viewed entity cannot be changed");
		// nothing is added to read-only content: Add > Resource planning is disabled as the other Add items are
		assertFalse(onEdt(() -> this.app.getUIContext().getMainController().findIncludeController("team-navigator").getCommand("addResourcePlanning").isEnabled()));
		press("Cancel");
	}

	@Test
	void openToModifyLocksTheFileAndSaveWritesTheChangeInPlace() throws Exception {
		File file = new File(OpenTeamTestSupport.tempDir("files"), "beta.team");
		createTeam("Beta");
		saveAs(file, null);
		click("close");
		waitFor(() -> !this.app.getModel().hasContent());

		// Opening to modify is expected to create the lock as soon as the content is loaded.
		click("readToModify");
		select("team file");
		chooseFile(file);
		waitFor(() -> this.app.getModel().hasContent());
		assertTrue(lockOf(file).exists());
		addCustomer("Customer 1");
		assertEquals(ContentState.Modified, state());

		click("write");
		// The file already exists from Save as, so the write is awaited through the content state
		// instead of the file.
		waitFor(() -> state() == ContentState.StoredModifieable);
		assertTrue(Files.readString(file.toPath()).contains("Customer 1"));
		click("close");
		// Closing is expected to remove the lock, and that removal is what the test waits for.
		waitFor(() -> !lockOf(file).exists());
	}

	@Test
	void reopenRecentlyUsedReadsTheLastFileWithoutAsking() throws Exception {
		File file = new File(OpenTeamTestSupport.tempDir("files"), "gamma.team");
		createTeam("Gamma");
		saveAs(file, null);
		click("close");
		waitFor(() -> !this.app.getModel().hasContent());

		// Neither select nor chooseFile is called: the recently used file, gamma.team, is read
		// directly.
		click("readRecentlyUsed");
		waitFor(() -> this.app.getModel().hasContent());
		assertEquals("Gamma", this.app.getTeam().getName());
		assertEquals(ContentState.StoredUnmodifieable, state());
		click("close");
		waitFor(() -> !this.app.getModel().hasContent());

		// The to-modify variant reads the same file but takes the lock and a modifiable state.
		click("readRecentlyUsedToModify");
		waitFor(() -> this.app.getModel().hasContent());
		assertEquals(ContentState.StoredModifieable, state());
		assertTrue(lockOf(file).exists());
	}

	@Test
	void closeAsksToSaveUnsavedChanges() throws Exception {
		File file = new File(OpenTeamTestSupport.tempDir("files"), "delta.team");
		createTeam("Delta");
		addCustomer("Customer 1");

		click("close");
		// Yes to the save question leads into the Save as sequence: selector, key dialog confirmed
		// empty, then the file chooser.
		answer(JOptionPane.YES_OPTION);
		select("team file");
		// OK is pressed only once the key dialog shows, so it confirms that dialog and not the
		// closing selector.
		waitForDialogComponent(JTextField.class, field -> "key".equals(field.getName()) && field.isShowing());
		press("OK");
		chooseFile(file);
		// The close completes only after the save, so the file must hold the added customer by
		// then.
		waitFor(() -> !this.app.getModel().hasContent());
		assertTrue(Files.readString(file.toPath()).contains("Customer 1"));
	}

	@Test
	void undoAndRedoATreeEdit() throws Exception {
		createTeam("Epsilon");
		addCustomer("Customer 1");

		// Undo removes the customer that addCustomer added, and redo restores it.
		click("undo");
		waitFor(() -> customers().isEmpty());
		click("redo");
		waitFor(() -> customers().size() == 1);
	}

	@Test
	void refreshRereadsTheTeamOfTheCollaborationService() throws Exception {
		File folder = OpenTeamTestSupport.tempDir("collaboration");
		Path teamFile = new File(folder, "zeta.team").toPath();
		// The folder holds a version 10 team named Before when the server starts over it.
		Files.writeString(teamFile, teamRdf("Before"));
		HttpServer server = OpenTeamTestSupport.startStandIn(folder);
		try {
			click("readToModify");
			select("team collaboration service");
			// The first select picks the service as the source, and the second picks the team from
			// the service's list.
			select("zeta");
			waitFor(() -> this.app.getModel().hasContent());
			assertEquals("Before", this.app.getTeam().getName());

			// The file on disk is rewritten, so the name can only change if Refresh reads the team
			// again from the service.
			Files.writeString(teamFile, teamRdf("After"));
			click("refresh");
			select("zeta"); // the service's content is always picked from its list
			waitFor(() -> "After".equals(this.app.getTeam().getName()));
		} finally {
			server.stop(0);
		}
	}

	@Test
	void aboutShowsTheProgramInfo() throws Exception {
		click("about");
		// The dialog is found by its component name "app-info" rather than by its title.
		waitFor(() -> findWindow(window -> "app-info".equals(window.getName())) != null);
		JDialog dialog = (JDialog) findWindow(window -> "app-info".equals(window.getName()));
		assertEquals("OpenTeam", find(dialog, JLabel.class, label -> "app".equals(label.getName())).getText());
		press("Close");
		waitFor(() -> !dialog.isShowing());
	}

	@Test
	void exitAsksToSaveAndStaysWhenCanceled() throws Exception {
		createTeam("Eta");
		Team team = this.app.getTeam();

		click("exit");
		answer(JOptionPane.CANCEL_OPTION);
		// Waiting until no dialog is left makes sure the cancel has been handled before the frame
		// and team are checked.
		waitFor(() -> findWindow(window -> window instanceof JDialog) == null);
		assertTrue(OpenTeamTestSupport.mainFrame().isShowing());
		assertSame(team, this.app.getTeam());
	}

	@Test
	void migrateOpensAVersion9TeamFileAsAVersion10TeamAndSaveWritesItsEmployees() throws Exception {
		File file = new File(OpenTeamTestSupport.tempDir("files"), "old-team.rdf");
		// a v9 team (business v4, calendar v2); each short id stands for the UUID ID + id
		Files.writeString(file.toPath(), """
				<?xml version="1.0" encoding="UTF-8"?>
				<rdf:RDF xmlns:rdf="http://www.w3.org/1999/02/22-rdf-syntax-ns#" xmlns:team9="https://www.organization.example/apps/open-team/service/model/v9" xmlns:buns4="https://www.organization.example/models/business/v4" xmlns:cal2="https://www.organization.example/models/calendar/v2">
				  <team9:Team rdf:ID="10"><team9:Team.name>Old team</team9:Team.name>
				    <team9:Team.employees rdf:resource="#e1" /><team9:Team.employees rdf:resource="#e2" /><team9:Team.organizationalUnits rdf:resource="#d1" />
				    <team9:Team.holidayCalendars rdf:resource="#c1" /><team9:Team.mainHolidayCalendar rdf:resource="#c1" /><team9:Team.customers rdf:resource="#b1" /></team9:Team>
				  <buns4:Employee rdf:ID="e1"><buns4:Person.surname>Ada</buns4:Person.surname><buns4:Employee.absences rdf:resource="#a1" /></buns4:Employee>
				  <buns4:Employee rdf:ID="e2"><buns4:Person.surname>Bob</buns4:Person.surname><buns4:Employee.absences rdf:resource="#a2" /></buns4:Employee>
				  <cal2:PeriodAbsence rdf:ID="a1"><cal2:PeriodCalendarElement.start>2024-03-04</cal2:PeriodCalendarElement.start><cal2:PeriodCalendarElement.end>2024-03-08</cal2:PeriodCalendarElement.end></cal2:PeriodAbsence>
				  <cal2:SingleDateAbsence rdf:ID="a2"><cal2:SingleDateCalendarElement.date>2024-05-10</cal2:SingleDateCalendarElement.date></cal2:SingleDateAbsence>
				  <buns4:OrganizationalUnit rdf:ID="d1"><buns4:OrganizationalUnit.name>Dev</buns4:OrganizationalUnit.name>
				    <buns4:OrganizationalUnit.members rdf:resource="#e1" /><buns4:OrganizationalUnit.members rdf:resource="#e2" /></buns4:OrganizationalUnit>
				  <cal2:HolidayCalendar rdf:ID="c1"><cal2:HolidayCalendar.name>Berlin</cal2:HolidayCalendar.name><cal2:HolidayCalendar.entries rdf:resource="#c2" /></cal2:HolidayCalendar>
				  <cal2:SingleDateHoliday rdf:ID="c2"><cal2:SingleDateHoliday.name>New Year</cal2:SingleDateHoliday.name><cal2:SingleDateCalendarElement.date>2024-01-01</cal2:SingleDateCalendarElement.date></cal2:SingleDateHoliday>
				  <team9:Customer rdf:ID="b1"><team9:PlanContainer.name>ACME</team9:PlanContainer.name><team9:PlanContainer.plans rdf:resource="#b2" /></team9:Customer>
				  <team9:Project rdf:ID="b2"><team9:Subproject.name>Rocket</team9:Subproject.name><team9:Subplan.planPhases rdf:resource="#b3" />
				    <team9:TrackedPlanPeriod.plannedStart>2024-01-01</team9:TrackedPlanPeriod.plannedStart><team9:TrackedPlanPeriod.plannedEnd>2024-06-28</team9:TrackedPlanPeriod.plannedEnd></team9:Project>
				  <team9:ProjectPhase rdf:ID="b3"><team9:PlanPhase.summary>Build</team9:PlanPhase.summary>
				    <team9:TrackedPlanPeriod.plannedStart>2024-01-01</team9:TrackedPlanPeriod.plannedStart><team9:TrackedPlanPeriod.plannedEnd>2024-03-29</team9:TrackedPlanPeriod.plannedEnd></team9:ProjectPhase>
				</rdf:RDF>
				""".replaceAll("\"(?<ref>#?)(?<id>[0-9a-f]{2})\"", "\"${ref}" + ID + "${id}\""));

		// Before the sample is written, replaceAll turns each quoted two-character hex id, with or
		// without '#', into ID plus that id. For example, rdf:ID="e1" becomes
		// rdf:ID="00000000-0000-0000-0000-0000000000e1" and "#a1" becomes
		// "#00000000-0000-0000-0000-0000000000a1". The declaration's "1.0" has a dot, so it stays.
		click("migrate");
		select("Read version 9 => 10 teams");
		chooseFile(file);
		waitFor(() -> this.app.getModel().hasContent());
		assertEquals("Old team", this.app.getTeam().getName());
		// Migrated content counts as new, so it has no file of its own until Save as.
		assertEquals(ContentState.NewContent, state());

		File saved = new File(file.getParentFile(), "migrated.team");
		saveAs(saved, null);
		String written = Files.readString(saved.toPath());
		// (?s) lets .* cross line breaks. The surname must come before the absence reference
		// inside the e1 subject.
		assertTrue(subject(written, "Employee", "e1").matches("(?s).*surname>Ada<.*absences rdf:resource=\"#" + ID + "a1\".*"));
		assertTrue(subject(written, "Employee", "e2").matches("(?s).*surname>Bob<.*absences rdf:resource=\"#" + ID + "a2\".*"));
		// subject() requires the element's local name to be exactly the given type. Both version 9
		// absence kinds must therefore be saved as Absence subjects, each mentioning schedulers.
		assertTrue(subject(written, "Absence", "a1").contains("schedulers") && subject(written, "Absence", "a2").contains("schedulers"));
		// The members must appear in the order e1, then e2.
		assertTrue(subject(written, "OrganizationalUnit", "d1").matches("(?s).*members rdf:resource=\"#" + ID + "e1\".*members rdf:resource=\"#" + ID + "e2\".*"));
	}

	@Test
	void migrateReadsAPreviousVersionTeamFileWithoutExtension() throws Exception {
		// A file name with no extension, as older team files could have.
		File file = new File(OpenTeamTestSupport.tempDir("files"), "oldteam");
		Files.writeString(file.toPath(), """
				<?xml version="1.0" encoding="UTF-8"?>
				<rdf:RDF xmlns:rdf="http://www.w3.org/1999/02/22-rdf-syntax-ns#" xmlns:team9="https://www.organization.example/apps/open-team/service/model/v9">
				  <team9:Team rdf:ID="%s10"><team9:Team.name>Team without extension</team9:Team.name></team9:Team>
				</rdf:RDF>
				""".formatted(ID));

		click("migrate");
		select("Read version 9 => 10 teams");
		chooseFile(file);
		// Any dialog also ends the wait, so a not-found notice makes the next assertion fail with
		// its message.
		waitFor(() -> this.app.getModel().hasContent() || findWindow(window -> window instanceof JDialog) != null);
		assertTrue(this.app.getModel().hasContent(), "the file is read, no notice that it is not found");
		assertEquals("Team without extension", this.app.getTeam().getName());
		assertEquals(ContentState.NewContent, state());
	}

	@Test
	void openingAFileThatIsNoTeamFileShowsANoticeAndKeepsTheTeam() throws Exception {
		File file = new File(OpenTeamTestSupport.tempDir("files"), "notes.team");
		Files.writeString(file.toPath(), "just some notes");
		createTeam("Theta");
		saveAs(new File(file.getParentFile(), "theta.team"), null);
		Team team = this.app.getTeam();

		click("read");
		select("team file");
		chooseFile(file);
		// The first JOptionPane shown is taken as the notice; its message must say that the file
		// is not valid.
		JOptionPane notice = waitForDialogComponent(JOptionPane.class, any -> true);
		assertTrue(String.valueOf(notice.getMessage()).contains("is not valid"));
		// Option 0 dismisses the notice.
		answer(0);
		waitFor(() -> findWindow(window -> window instanceof JDialog) == null);
		// The failed read must leave the earlier team object in place, not a copy or an empty
		// model.
		assertSame(team, this.app.getTeam());
		assertEquals("Theta", team.getName());
	}

	@Test
	void testOpensTheOfferPlanningWindow() throws Exception {
		click("test");
		// The "test" command must open a JFrame named "offer-planning-view".
		waitFor(() -> findWindow(window -> window instanceof JFrame && "offer-planning-view".equals(window.getName())) != null);
		JFrame frame = (JFrame) findWindow(window -> "offer-planning-view".equals(window.getName()));
		assertNotNull(find(frame, Component.class, any -> "calendar".equals(any.getName())));
		// The frame is disposed on the event dispatch thread, so it does not remain open after the
		// test.
		onEdt(() -> {
			frame.dispose();
			return null;
		});
	}

	private ContentState state() {
		return this.app.getModelRepository().getContentState();
	}

	private Collection<?> customers() {
		Collection<?> customers = this.app.getTeam().getCustomers();
		// A null collection becomes an empty list, so size() and isEmpty() work before the team
		// has any customer.
		return customers == null ? java.util.List.of() : customers;
	}

	private void createTeam(final String name) throws Exception {
		click("create");
		type("name", name);
		press("OK");
		waitFor(() -> this.app.getModel().hasContent());
	}

	/** Adds a customer to the team as the team tree's context menu does. */
	private void addCustomer(final String name) throws Exception {
		JTree tree = teamTree();
		// The count is taken first, so the wait for one more works whatever customers already
		// exist.
		int before = customers().size();
		onEdt(() -> {
			tree.setSelectionRow(0);
			return null;
		});
		// The command is invoked directly because the tree's context menu is not opened here.
		clickIn("team-navigator", "addCustomer");
		type("name", name);
		press("OK");
		waitFor(() -> customers().size() == before + 1);
	}

	/** Invokes a command of an included controller of the main window, as its menu or tool bar does. */
	private void clickIn(final String controllerId, final String commandKey) {
		// The command runs later on the event dispatch thread, so a dialog it opens does not block
		// the test. An exception it throws is raised on that thread and never reaches the caller.
		SwingUtilities.invokeLater(() -> {
			try {
				this.app.getUIContext().getMainController().findIncludeController(controllerId).getCommand(commandKey).invoke();
			} catch (Throwable exception) {
				throw new IllegalStateException(exception);
			}
		});
	}

	private void saveAs(final File file, final String key) throws Exception {
		click("writeAs");
		select("team file");
		// With a key, both key fields are typed. Without one, the test waits for the key dialog
		// and confirms it as it stands, which may be empty or may hold an earlier key.
		if (key != null) {
			type("key", key);
			type("keyRepetition", key);
		} else {
			waitForDialogComponent(JTextField.class, field -> "key".equals(field.getName()) && field.isShowing());
		}
		press("OK");
		chooseFile(file);
		// Both the file and the StoredModifieable state are awaited, so the next step sees a
		// finished save.
		waitFor(() -> file.isFile() && state() == ContentState.StoredModifieable);
	}

	private static JTree teamTree() {
		return find(find((Container) OpenTeamTestSupport.mainFrame(), Container.class, candidate -> "team".equals(candidate.getName())), JTree.class, any -> true);
	}

	private static File lockOf(final File file) {
		// Only ".team" is replaced, so "beta.team" yields "beta.lock". A name without ".team"
		// yields the file itself.
		return new File(file.getParentFile(), file.getName().replace(".team", ".lock"));
	}

	/** The predicates of the subject of that type and id in a saved team file. */
	private static String subject(final String rdf, final String type, final String id) {
		// For type "Employee" and id "e1", this matches <anyprefix:Employee rdf:ID="…e1"> up to
		// the first </anyprefix:Employee>. The lazy .*? stops there, and DOTALL lets the body span
		// lines. The test fails if no such subject exists.
		Matcher matcher = Pattern.compile("<\\w+:" + type + " rdf:ID=\"" + ID + id + "\">(.*?)</\\w+:" + type + ">", Pattern.DOTALL).matcher(rdf);
		assertTrue(matcher.find(), type + " " + id + " is saved");
		return matcher.group(1);
	}

	private static String teamRdf(final String name) {
		// The same id serves as the rdf:ID and as the id property, so the Before and After files
		// describe one team.
		String id = "5d0f2b7e-2f4c-4c61-9d1a-0c1f3c2b4a10";
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
				+ "<rdf:RDF xmlns:rdf=\"http://www.w3.org/1999/02/22-rdf-syntax-ns#\" xmlns:team10=\"https://www.organization.example/apps/open-team/service/model/v10\">\n"
				+ "  <team10:Team rdf:ID=\"" + id + "\">\n"
				+ "    <team10:AbstractUuidIdentifiedEntity.id>" + id + "</team10:AbstractUuidIdentifiedEntity.id>\n"
				+ "    <team10:Team.name>" + name + "</team10:Team.name>\n"
				+ "  </team10:Team>\n"
				+ "</rdf:RDF>\n";
	}

	/** Types the text into the field of that name in the dialog showing it. */
	private static void type(final String fieldName, final String text) throws Exception {
		// Only a showing field with that component name is taken; the dialog is neither confirmed
		// nor closed here.
		JTextField field = waitForDialogComponent(JTextField.class, candidate -> fieldName.equals(candidate.getName()) && candidate.isShowing());
		onEdt(() -> {
			field.setText(text);
			return null;
		});
	}

	/** Picks the entry shown with the given text in the next selector dialog and confirms it. */
	@SuppressWarnings("rawtypes")
	private static void select(final String text) throws Exception {
		JList list = waitForDialogComponent(JList.class, candidate -> candidate.isShowing() && candidate.getModel().getSize() > 0);
		// The loop stops at the first match. An EntityNode is compared through its entity, a
		// TypeInformation through its description, and anything else through its string form.
		boolean found = onEdt(() -> {
			for (int index = 0; index < list.getModel().getSize(); index++) {
				Object shown = list.getModel().getElementAt(index);
				Object entity = shown instanceof EntityNode ? ((EntityNode<?>) shown).getEntity() : shown;
				if ((entity instanceof TypeInformation ? ((TypeInformation) entity).getDescription() : String.valueOf(shown)).contains(text)) {
					list.setSelectedIndex(index);
					return true;
				}
			}
			return false;
		});
		// When nothing matches, Cancel closes the dialog before the assertion fails.
		press(found ? "OK" : "Cancel");
		assertTrue(found, text + " is offered");
	}
}

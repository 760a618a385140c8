/*
 * Runs the program end to end against a local HttpServer over a temporary folder. A team is
 * created and written into that folder as a team file, then opened for modification through the
 * collaboration service's list, and renamed through the tree's Edit button. The test then waits
 * for the change to appear as a modification file in the same folder. The two helpers fill and
 * confirm the next name editor or selector dialog.
 */
package org.lannorio.apps.openteam.client;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.lannorio.apps.openteam.client.OpenTeamTestSupport.chooseFile;
import static org.lannorio.apps.openteam.client.OpenTeamTestSupport.click;
import static org.lannorio.apps.openteam.client.OpenTeamTestSupport.find;
import static org.lannorio.apps.openteam.client.OpenTeamTestSupport.onEdt;
import static org.lannorio.apps.openteam.client.OpenTeamTestSupport.press;
import static org.lannorio.apps.openteam.client.OpenTeamTestSupport.waitFor;
import static org.lannorio.apps.openteam.client.OpenTeamTestSupport.waitForDialogComponent;

import java.awt.Container;
import java.io.File;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

class CollaborationServiceTest {

	@Test
	void opensATeamListedByTheServiceAndPostsAChangeMadeInTheTree() throws Exception {
		OpenTeam app = OpenTeamTestSupport.startWithoutContent();
		File folder = OpenTeamTestSupport.tempDir("collaboration");
		// The server is stopped in the finally block, so it does not outlive the test even when a
		// step fails.
		HttpServer server = OpenTeamTestSupport.startStandIn(folder);
		try {
			// the team file on the server side, written by the program (the id has a space: it must be URL-encoded)
			click("create");
			enterName("Team one");
			click("writeAs");
			select("description=team file,");
			press("OK"); // no encryption key
			chooseFile(new File(folder, "Team one.team"));
			waitFor(() -> new File(folder, "Team one.team").isFile());

			click("readToModify");
			select("description=team collaboration service,");
			select("id=Team one,");
			Container frame = (Container) OpenTeamTestSupport.mainFrame();
			// The tree is looked up inside the container named "team". Waiting for one row makes
			// sure the opened team is shown before row 0 is selected.
			JTree tree = find(find(frame, Container.class, candidate -> "team".equals(candidate.getName())), JTree.class, any -> true);
			waitFor(() -> tree.getRowCount() == 1);

			// the change: select the team in the tree, Edit, rename it
			AbstractButton edit = find(find(frame, Container.class, candidate -> "team.tool-bar".equals(candidate.getName())),
					AbstractButton.class, button -> "Edit".equals(button.getText()));
			onEdt(() -> {
				tree.setSelectionRow(0);
				return null;
			});
			// invokeLater does not wait for the click, so the test thread stays free to fill the
			// editor dialog that the click opens.
			SwingUtilities.invokeLater(edit::doClick);
			enterName("Team one renamed");

			File posted = new File(folder, "Team one.modification-000001.rdf");
			waitFor(posted::isFile);
			assertTrue(Files.readString(posted.toPath()).contains("Team one renamed"));
		} finally {
			server.stop(0);
		}
	}

	/** Enters the name in the next editor dialog and confirms it. */
	private static void enterName(final String text) throws Exception {
		// Only a showing field is accepted, so a "name" field left over from an earlier dialog is
		// not taken.
		JTextField name = waitForDialogComponent(JTextField.class, field -> "name".equals(field.getName()) && field.isShowing());
		onEdt(() -> {
			name.setText(text);
			return null;
		});
		press("OK");
	}

	/** Selects the entry whose text holds the given text in the next selector dialog, and confirms it. */
	private static void select(final String text) throws Exception {
		// A list counts only once it shows entries. The loop does not stop at a match, so the last
		// entry containing the text is selected; if none does, OK is pressed on the selection as
		// it stands.
		JList<?> list = waitForDialogComponent(JList.class, candidate -> candidate.isShowing() && candidate.getModel().getSize() > 0);
		onEdt(() -> {
			for (int index = 0; index < list.getModel().getSize(); index++) {
				if (String.valueOf(list.getModel().getElementAt(index)).contains(text)) {
					list.setSelectedIndex(index);
				}
			}
			return null;
		});
		press("OK");
	}
}

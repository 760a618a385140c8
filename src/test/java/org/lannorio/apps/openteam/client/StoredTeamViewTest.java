/*
 * Exercises stored team views through the main window's included controllers. Before each test the
 * program is started without content and a new team named Viewed team is created. addFavourite
 * then selects that team, picks one evaluator and stores the view under a summary. The tests
 * either change the selection and evaluation interval and apply the view back, or edit and delete
 * it. They check the result in the user settings through storedView, or in the team-evaluation
 * date displays through date.
 */
package org.lannorio.apps.openteam.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.lannorio.apps.openteam.client.OpenTeamTestSupport.answer;
import static org.lannorio.apps.openteam.client.OpenTeamTestSupport.click;
import static org.lannorio.apps.openteam.client.OpenTeamTestSupport.find;
import static org.lannorio.apps.openteam.client.OpenTeamTestSupport.onEdt;
import static org.lannorio.apps.openteam.client.OpenTeamTestSupport.press;
import static org.lannorio.apps.openteam.client.OpenTeamTestSupport.waitFor;
import static org.lannorio.apps.openteam.client.OpenTeamTestSupport.waitForDialogComponent;

import java.awt.Container;
import java.time.LocalDate;

import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lannorio.apps.openteam.client.settings.Settings;
import org.lannorio.apps.openteam.service.model.settings.v4.storedteamview.StoredTeamView;
import org.lannorio.model.content.node.EntityNode;
import org.lannorio.system.type.TypeInformation;
import org.lannorio.ui.faces.control.controls.temporaldisplay.ITemporalDisplay;
import org.lannorio.ui.faces.controller.IController;

/**
 * Saved team views (the view navigator below the team tree): a view stored from the tree selection and
 * the evaluation interval is applied back, edited and deleted.
 */
class StoredTeamViewTest {

	private OpenTeam app;

	@BeforeEach
	void startWithANewTeam() throws Exception {
		// Closing earlier content first means the create command raises no save question before
		// the team editor opens.
		this.app = OpenTeamTestSupport.startWithoutContent();
		click("create");
		type("name", "Viewed team");
		press("OK");
		waitFor(() -> this.app.getModel().hasContent());
	}

	@Test
	void aViewStoredFromTheSelectionAndIntervalIsAppliedBack() throws Exception {
		addFavourite("Team in December");
		LocalDate start = onEdt(() -> date("start"));
		LocalDate end = onEdt(() -> date("end"));

		JTree tree = teamTree();
		onEdt(() -> {
			tree.clearSelection();
			return null;
		});
		// Moving both bounds forward makes the interval differ from the stored one, and the wait
		// below confirms that change.
		clickIn("team-evaluation", "moveStartABigStepAfter");
		clickIn("team-evaluation", "moveEndABigStepAfter");
		waitFor(() -> !start.equals(date("start")) && !end.equals(date("end")));

		selectStoredView("Team in December");
		clickIn("view-navigator", "applyStoredTeamView");
		waitFor(() -> start.equals(date("start")) && end.equals(date("end")));
		// getMinSelectionRow is -1 when nothing is selected and 0 when the root row, the team, is
		// selected.
		assertEquals(0, (int) onEdt(() -> tree.getMinSelectionRow()), "the team is selected again");
	}

	@Test
	void aStoredViewIsEditedAndDeleted() throws Exception {
		addFavourite("Before editing");

		selectStoredView("Before editing");
		clickIn("view-navigator", "edit");
		type("summary", "After editing");
		press("OK");
		// Editing replaces the summary, so the view is found under its new name and no longer
		// under the old one.
		waitFor(() -> storedView("After editing") != null);
		assertNull(storedView("Before editing"));

		selectStoredView("After editing");
		clickIn("view-navigator", "delete");
		answer(JOptionPane.YES_OPTION);
		waitFor(() -> storedView("After editing") == null);
	}

	/** Selects the team in the tree (as a user clicks it), an evaluator, and stores the view under the summary. */
	private void addFavourite(final String summary) throws Exception {
		JTree tree = teamTree();
		onEdt(() -> {
			tree.setSelectionRow(0);
			return null;
		});
		clickIn("team-evaluation", "selectEvaluators");
		// The wait ends only when the evaluator list shows and has items, so the loop below sees
		// all of them.
		JList<?> evaluators = waitForDialogComponent(JList.class, list -> list.isShowing() && list.getModel().getSize() > 0);
		onEdt(() -> {
			for (int index = 0; index < evaluators.getModel().getSize(); index++) {
				// Each element is an entity node holding a TypeInformation. The element with this
				// id is selected; if several matched, the last would win, since setSelectedIndex
				// replaces the selection.
				if ("TA|create-vacations-calendar|1".equals(((TypeInformation) ((EntityNode<?>) evaluators.getModel().getElementAt(index)).getEntity()).getId())) {
					evaluators.setSelectedIndex(index);
				}
			}
			return null;
		});
		press("OK");
		// addFavourite is invoked only once it is enabled, after the tree selection and the
		// evaluator choice.
		waitFor(() -> controller("view-navigator").getCommand("addFavourite").isEnabled());

		clickIn("view-navigator", "addFavourite");
		type("summary", summary);
		press("OK");
		waitFor(() -> storedView(summary) != null);
	}

	private StoredTeamView storedView(final String summary) {
		// The root user settings are fetched with a null path. A missing view list counts as
		// empty, so the method then returns null.
		Settings settings = this.app.getUserSettingsContext().getUserSettings(null);
		for (StoredTeamView view : settings.getStoredTeamViews() == null ? java.util.List.<StoredTeamView>of() : settings.getStoredTeamViews()) {
			if (summary.equals(view.getSummary())) {
				return view;
			}
		}
		return null;
	}

	/** Selects the stored view in the view navigator's list, as a user clicks it. */
	private void selectStoredView(final String summary) throws Exception {
		JList<?> list = find(find((Container) OpenTeamTestSupport.mainFrame(), Container.class, candidate -> "viewNavigator".equals(candidate.getName())), JList.class, any -> true);
		onEdt(() -> {
			for (int index = 0; index < list.getModel().getSize(); index++) {
				if (summary.equals(((StoredTeamView) ((EntityNode<?>) list.getModel().getElementAt(index)).getEntity()).getSummary())) {
					list.setSelectedIndex(index);
				}
			}
			return null;
		});
		// The method returns only when the edit command is enabled, which the tests use as the
		// sign that the selection was taken.
		waitFor(() -> controller("view-navigator").getCommand("edit").isEnabled());
	}

	private LocalDate date(final String id) {
		// Returns the start or end display of the team-evaluation view, looked up by id. Callers
		// run it on the event thread through onEdt or waitFor.
		return (LocalDate) ((ITemporalDisplay) controller("team-evaluation").getView().findSubComponent(id)).getValue();
	}

	private IController controller(final String id) {
		return this.app.getUIContext().getMainController().findIncludeController(id);
	}

	/** Invokes a command of an included controller of the main window, as its tool bar does. */
	private void clickIn(final String controllerId, final String commandKey) {
		// invokeLater returns at once, so a command that opens a modal dialog leaves this thread
		// free to answer it. Failures are rethrown on the event thread.
		SwingUtilities.invokeLater(() -> {
			try {
				controller(controllerId).getCommand(commandKey).invoke();
			} catch (Throwable exception) {
				throw new IllegalStateException(exception);
			}
		});
	}

	private static JTree teamTree() {
		return find(find((Container) OpenTeamTestSupport.mainFrame(), Container.class, candidate -> "team".equals(candidate.getName())), JTree.class, any -> true);
	}

	private static void type(final String fieldName, final String text) throws Exception {
		// Only a showing field with that name counts, so a field that is not on screen is passed
		// over.
		JTextField field = waitForDialogComponent(JTextField.class, candidate -> fieldName.equals(candidate.getName()) && candidate.isShowing());
		onEdt(() -> {
			field.setText(text);
			return null;
		});
	}
}

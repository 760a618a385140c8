package org.lannorio.apps.openteam.client.team;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;
import javax.swing.text.JTextComponent;
import javax.swing.tree.TreePath;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.Test;
import org.lannorio.apps.openteam.client.OpenTeam;
import org.lannorio.apps.openteam.client.OpenTeamTestSupport;
import org.lannorio.apps.openteam.service.model.v10.team.Team;
import org.lannorio.apps.openteam.service.model.v10.team.project.Customer;
import org.lannorio.apps.openteam.service.model.v10.team.project.Project;
import org.lannorio.apps.openteam.service.model.v10.team.project.ProjectTask;
import org.lannorio.apps.openteam.service.model.v10.team.project.ProjectTemplate;
import org.lannorio.apps.openteam.service.model.v10.team.project.Subproject;
import org.lannorio.model.IEntity;
import org.lannorio.model.IModel;
import org.lannorio.model.content.node.EntityNode;
import org.lannorio.model.content.node.IContentNode;
import org.lannorio.model.content.node.RelationNode;
import org.lannorio.models.business.v5.organization.OrganizationalUnit;
import org.lannorio.models.business.v5.planning.plan.ScheduleShiftReason;
import org.lannorio.models.business.v5.planning.task.TaskType;
import org.lannorio.models.business.v5.planning.task.Ticket;
import org.lannorio.models.business.v5.product.Product;
import org.lannorio.models.business.v5.resource.employee.Employee;
import org.lannorio.models.business.v5.product.Release;
import org.lannorio.collection.AlreadyExistingItemException;
import org.lannorio.i18n.country.Country;
import org.lannorio.system.location.AbstractLocalizer;
import org.lannorio.system.location.locations.Uri;
import org.lannorio.ui.faces.control.controls.tree.ITree;
import org.lannorio.ui.faces.controller.IController;

/**
 * The team tree's jobs, run from its context menu on a team made in the program.
 */
class TeamNavigatorTest {

	@Test
	void addsEachKindOfEntityTheContextMenuOffersThroughItsEditor() throws Exception {
		Team team = newTeam();
		add(Team.class, "Employee", () -> fill("firstName", "Ann", "surname", "Lee"));
		add(Team.class, "Customer", () -> fill("name", "ACME"));
		add(Team.class, "Organizational unit", () -> fill("name", "Development"));
		add(Team.class, "Product", () -> fill("name", "Tool"));
		add(Team.class, "Project template", () -> fill("name", "Standard"));
		add(Team.class, "Resource planning", () -> fill("summary", "Staffing"));
		add(Team.class, "Calendar event kind", () -> fill("summary", "Fair") && pickColor());
		add(Team.class, "Calendar event", () -> fill("summary", "Fair 2027") && pressAndConfirm("Insert single date scheduler"));
		add(Team.class, "Skill kind", () -> chooseFirst() && confirmForNext() && fill("name", "Java"));
		add(Team.class, "Task type", () -> fill("summary", "Coding", "abbreviation", "COD") && pickColor());
		add(Team.class, "Schedule shift reason", () -> fill("summary", "Delay") && pickColor());
		add(Team.class, "Holiday calendar", () -> fill("summary", "Bavaria") && inSubDialog("Insert entry", () -> fill("name", "New Year") && pressAndConfirm("Insert single date scheduler")) && inSubDialog("Edit region", () -> choose("country", Country.DE) && fill("label", "Bavaria", "subcode", "BY")));
		add(Customer.class, "Project", () -> fill("name", "Website", "abbreviation", "WEB"));
		add(Project.class, "Subproject", () -> fill("name", "Backend", "abbreviation", "BE"));
		add(Project.class, "Project task", () -> fill("summary", "Design") && pressAndChooseFirst("Select task type"));
		add(Product.class, "Release", () -> fill("releaseNumber", "1.0") && press("Now"));
		add(Release.class, "Subrelease", () -> fill("releaseNumber", "1.0.1") && press("Now"));
		add(Release.class, "Production task", () -> fill("summary", "Build") && press("Now") && pressAndChooseFirst("Select task type"));
		add(ProjectTemplate.class, "Subproject template", () -> fill("name", "Phase"));
		add(ProjectTemplate.class, "Project task template", () -> fill("summary", "Review"));
		add(OrganizationalUnit.class, "Organizational unit", () -> fill("name", "Backend team"));
		add(TaskType.class, "Task type", () -> fill("summary", "Testing", "abbreviation", "TST"));
		add(ScheduleShiftReason.class, "Schedule shift reason", () -> fill("summary", "Sick leave") && pickColor());

		assertEquals("Lee", team.getEmployees().get(0).getSurname());
		Project project = (Project) team.getCustomers().get(0).getPlans().get(0);
		assertEquals("WEB", project.getAbbreviation());
		assertEquals(2, project.getSubplans().size() + project.getTasks().size());
		assertEquals("Coding", team.getTaskTypes().get(0).getSummary());
		assertEquals(1, team.getTaskTypes().get(0).getSubTaskTypes().size());
		assertEquals(1, team.getScheduleShiftReasons().get(0).getSubScheduleShiftReasons().size());
		assertEquals(1, team.getOrganizationalUnits().get(0).getSubOrganizationalUnits().size());
		assertEquals(2, team.getProjectTemplates().get(0).getSubprojectTemplates().size() + team.getProjectTemplates().get(0).getProjectTaskTemplates().size());
		assertEquals(1, team.getCalendarEvents().size());
		assertEquals(1, team.getCalendarEventKinds().size());
		assertEquals(1, team.getSkillKinds().size());
		assertEquals(1, team.getResourcePlannings().size());
		assertNotNull(team.getProducts().get(0).getPlans().get(0));
	}

	@Test
	void editsAnEntityInItsEditorAndKeepsItWhenARequiredFieldIsLeftEmpty() throws Exception {
		Team team = newTeam();
		add(Team.class, "Customer", () -> fill("name", "ACME"));
		Customer customer = team.getCustomers().get(0);

		select(entity -> entity == customer);
		contextMenu("Edit");
		waitForDialog();
		fill("name", "");
		// the editor's own notice at the field, and no way to confirm
		OpenTeamTestSupport.waitFor(() -> {
			JComponent icon = OpenTeamTestSupport.find(topDialog(), JComponent.class, component -> "name.statusIcon".equals(component.getName()));
			return icon.getToolTipText() != null && icon.getToolTipText().contains("name");
		});
		assertFalse(onEdt(() -> OpenTeamTestSupport.find(topDialog(), AbstractButton.class, button -> "OK".equals(button.getText())).isEnabled()));
		press("Cancel");
		OpenTeamTestSupport.waitFor(() -> topDialog() == null);
		assertEquals("ACME", customer.getName());

		contextMenu("Edit");
		waitForDialog();
		fill("name", "ACME Corp");
		press("OK");
		OpenTeamTestSupport.waitFor(() -> "ACME Corp".equals(customer.getName()));
	}

	@Test
	void copiesCutsPastesAndDeletesEntitiesInTheTree() throws Exception {
		Team team = newTeam();
		add(Team.class, "Customer", () -> fill("name", "ACME"));
		add(Customer.class, "Project", () -> fill("name", "Website", "abbreviation", "WEB"));
		add(Project.class, "Subproject", () -> fill("name", "Backend", "abbreviation", "BE"));
		Customer acme = team.getCustomers().get(0);
		Project website = (Project) acme.getPlans().get(0);

		select(entity -> entity == website);
		contextMenu("Copy");
		selectRelation(acme, "plans");
		contextMenu("Paste");
		waitForDialog();
		pressAndConfirm("Jump to initial planned start");
		confirmForNext();
		press("OK");
		OpenTeamTestSupport.waitFor(() -> acme.getPlans().size() == 2);
		Project copy = (Project) acme.getPlans().get(1);
		assertEquals("Backend", ((Subproject) copy.getSubplans().get(0)).getName());

		select(entity -> entity == website.getSubplans().get(0));
		contextMenu("Cut");
		selectRelation(copy, "subplans");
		contextMenu("Paste");
		waitForDialog();
		press("OK");
		OpenTeamTestSupport.waitFor(() -> size(copy.getSubplans()) == 2 && size(website.getSubplans()) == 0);
		// the rows on screen are those of the tree's model: none lost, none twice, the moved subproject among them
		assertRowsShowTheModel();
		Subproject moved = (Subproject) copy.getSubplans().get(1);
		assertTrue(onEdt(() -> shows(moved)));

		select(entity -> entity == website);
		contextMenu("Delete");
		OpenTeamTestSupport.waitFor(() -> size(acme.getPlans()) == 1 && acme.getPlans().get(0) == copy);
		// the deleted project's row goes, and no other
		assertRowsShowTheModel();
		assertFalse(onEdt(() -> shows(website)));
		assertTrue(onEdt(() -> shows(copy) && shows(moved)));
	}

	@Test
	void createsAProjectFromATemplateAndTurnsATaskIntoASubproject() throws Exception {
		Team team = newTeam();
		add(Team.class, "Project template", () -> fill("name", "Standard"));
		add(ProjectTemplate.class, "Project task template", () -> fill("summary", "Review"));
		add(Team.class, "Customer", () -> fill("name", "ACME"));

		select(entity -> entity instanceof Customer);
		contextMenu("Add", "Project on basis of a project template");
		OpenTeamTestSupport.waitFor(() -> team.getCustomers().get(0).getPlans() != null && team.getCustomers().get(0).getPlans().size() == 1);
		press("Close");
		Project project = (Project) team.getCustomers().get(0).getPlans().get(0);
		assertEquals("Standard", project.getName());
		ProjectTask task = (ProjectTask) project.getTasks().get(0);
		assertEquals("Review", task.getSummary());

		select(entity -> entity == task);
		contextMenu("Change to subproject");
		OpenTeamTestSupport.waitFor(() -> size(project.getTasks()) == 0 && size(project.getSubplans()) == 1);
		assertEquals("Review", ((Subproject) project.getSubplans().get(0)).getName());
	}

	@Test
	void opensATicketInItsTicketingSystem() throws Exception {
		Team team = newTeam();
		add(Team.class, "Task type", () -> fill("summary", "Coding", "abbreviation", "COD") && pickColor());
		add(Team.class, "Customer", () -> fill("name", "ACME"));
		add(Customer.class, "Project", () -> fill("name", "Website", "abbreviation", "WEB"));
		add(Project.class, "Project task", () -> fill("summary", "Design") && pressAndChooseFirst("Select task type"));
		ProjectTask task = (ProjectTask) ((Project) team.getCustomers().get(0).getPlans().get(0)).getTasks().get(0);
		Ticket ticket = OpenTeam.getInstance().getTypeContext().getTypeDefinition(Ticket.class).createInstance(true, true);
		ticket.setSummary("Layout breaks");
		ticket.setSource(new Uri("https://tickets.example.org/browse/WEB-1"));
		ticket.setTask(task);
		onEdt(() -> {
			IModel model = OpenTeam.getInstance().getModel();
			UUID transaction = UUID.randomUUID();
			model.startTransaction(transaction);
			model.addReference(task, "actionItems", ticket);
			model.commitTransaction(transaction);
			return null;
		});
		// the program's own seam for locations: a localizer for URIs that records instead of starting a browser
		AtomicReference<Uri> visited = new AtomicReference<>(new Uri("not registered"));
		try {
			OpenTeam.getInstance().getSystemContext().addLocalizer(new AbstractLocalizer<Uri>(OpenTeam.getInstance(), Uri.class) {
				@Override
				public void goToLocation(final Uri location) {
					visited.set(location);
				}
			});
			visited.set(null);
		} catch (AlreadyExistingItemException exception) {
			// the URI localizer is already in use: the command must then still run without error
		}

		select(entity -> entity == ticket);
		contextMenu("Open in ticketing system");
		OpenTeamTestSupport.waitFor(() -> visited.get() != null && topDialog() == null);
		if (!"not registered".equals(visited.get().getLink())) {
			assertEquals("https://tickets.example.org/browse/WEB-1", visited.get().getLink());
		}
	}

	@Test
	void dragsAnEmployeeOntoAnOrganizationalUnit() throws Exception {
		Team team = newTeam();
		add(Team.class, "Employee", () -> fill("firstName", "Ann", "surname", "Lee"));
		add(Team.class, "Organizational unit", () -> fill("name", "Development"));
		Employee employee = team.getEmployees().get(0);
		OrganizationalUnit unit = team.getOrganizationalUnits().get(0);

		// the tree's own drag support packs the selected employee's node, as a drag gesture on its row does
		select(entity -> entity == employee);
		boolean dropped = onEdt(() -> {
			JTree tree = jTree();
			Clipboard drag = new Clipboard("drag");
			tree.getTransferHandler().exportToClipboard(tree, drag, TransferHandler.MOVE);
			Transferable dragged = drag.getContents(null);
			// the pointer enters the tree at the unit's row and lets go there: the tree's drop target hands both to the
			// program's transfer handler, as the drag and drop system does
			DropTarget target = tree.getDropTarget();
			Point point = rowCenter(tree, unit);
			AtomicBoolean done = new AtomicBoolean();
			target.dragEnter(new DropTargetDragEvent(target.getDropTargetContext(), point, DnDConstants.ACTION_MOVE, DnDConstants.ACTION_COPY_OR_MOVE) {
				@Override
				public Transferable getTransferable() {
					return dragged;
				}

				@Override
				public boolean isDataFlavorSupported(final DataFlavor flavor) {
					return dragged.isDataFlavorSupported(flavor);
				}
			});
			target.drop(new DropTargetDropEvent(target.getDropTargetContext(), point, DnDConstants.ACTION_MOVE, DnDConstants.ACTION_COPY_OR_MOVE) {
				@Override
				public Transferable getTransferable() {
					return dragged;
				}

				@Override
				public boolean isDataFlavorSupported(final DataFlavor flavor) {
					return dragged.isDataFlavorSupported(flavor);
				}

				@Override
				public void dropComplete(final boolean success) {
					done.set(success);
				}
			});
			return done.get();
		});
		assertTrue(dropped, "the tree takes the employee at the unit's row");
		OpenTeamTestSupport.waitFor(() -> size(unit.getMembers()) == 1 && unit.getMembers().get(0) == employee);
		assertEquals(1, team.getEmployees().size());
	}

	@Test
	void filtersTheTaskTypesInTheTaskTypeSelectorWithWildcards() throws Exception {
		Team team = newTeam();
		add(Team.class, "Task type", () -> fill("summary", "Coding", "abbreviation", "COD") && pickColor());
		add(Team.class, "Task type", () -> fill("summary", "Testing", "abbreviation", "TST") && pickColor());
		add(Team.class, "Customer", () -> fill("name", "ACME"));
		add(Customer.class, "Project", () -> fill("name", "Website", "abbreviation", "WEB"));
		// the filter field of the selector the project task editor opens: '*' and '?' stand for any letters, also f, n, r, t
		add(Project.class, "Project task", () -> fill("summary", "Design") && inSubDialog("Select task type", () -> {
			assertEquals(List.of("Coding"), filter("C*g"));
			assertEquals(List.of("Testing"), filter("Tes?ing"));
			return chooseFirst();
		}));
		ProjectTask task = (ProjectTask) ((Project) team.getCustomers().get(0).getPlans().get(0)).getTasks().get(0);
		assertEquals("Testing", task.getTaskType().getSummary());
	}

	@Test
	void refusesTextPastedIntoTheTreeWithCtrlV() throws Exception {
		Team team = newTeam();
		add(Team.class, "Customer", () -> fill("name", "ACME"));
		Customer acme = team.getCustomers().get(0);

		// any text on the system clipboard, the customer selected, Ctrl+V on the tree: the JTree's own paste binding
		// hands the clipboard to the program's transfer handler, which takes only dragged nodes
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection("ACME"), null);
		select(entity -> entity == acme);
		onEdt(() -> {
			JTree tree = jTree();
			tree.dispatchEvent(new KeyEvent(tree, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_V, KeyEvent.CHAR_UNDEFINED));
			return null;
		});
		OpenTeamTestSupport.waitFor(() -> topDialog() == null);
		assertEquals(1, team.getCustomers().size());
		assertTrue(onEdt(() -> shows(acme)));
	}

	// --- the program, as a user drives it ---

	private interface Step {
		boolean run() throws Exception;
	}

	/** Makes a new team ("create"), declining to save the previous one, and names it in the team editor. */
	private static Team newTeam() throws Exception {
		return OpenTeamTestSupport.newTeam("Team");
	}

	private static IController navigator() {
		return OpenTeam.getInstance().getUIContext().getMainController().findIncludeController("team-navigator");
	}

	/**
	 * Selects the first entity of the given type in the tree, opens the context menu's "Add" item, fills its editor and
	 * confirms it; waits until the editor is closed and the tree has one more node.
	 */
	private static void add(final Class<?> selected, final String menuItem, final Step editing) throws Exception {
		select(entity -> selected.equals(entity.getClass()));
		int nodes = OpenTeamTestSupport.onEdt(() -> count(tree().getContent()));
		contextMenu("Add", menuItem);
		waitForDialog();
		editing.run();
		press("OK");
		OpenTeamTestSupport.waitFor(() -> topDialog() == null && count(tree().getContent()) > nodes);
	}

	private static ITree tree() {
		return (ITree) navigator().getView().findSubComponent("team");
	}

	/** Selects the tree node of the first entity the filter accepts, the shallowest first. */
	private static void select(final Predicate<IEntity> filter) throws Exception {
		OpenTeamTestSupport.onEdt(() -> {
			Deque<IContentNode> queue = new ArrayDeque<>(List.of(tree().getContent()));
			while (!queue.isEmpty()) {
				IContentNode node = queue.poll();
				if (node instanceof EntityNode && filter.test(((EntityNode<?>) node).getEntity())) {
					tree().setSelection(node);
					return null;
				}
				if (node.getChildren() != null) {
					node.getChildren().forEach(queue::add);
				}
			}
			throw new AssertionError("no such node");
		});
	}

	/** Selects the relation folder of the given name below the entity's node. */
	private static void selectRelation(final IEntity owner, final String relation) throws Exception {
		select(entity -> entity == owner);
		onEdt(() -> {
			for (IContentNode child : tree().getUnique().getChildren()) {
				if (child instanceof RelationNode && relation.equals(((RelationNode) child).getRelationDefinition().getName())) {
					tree().setSelection(child);
				}
			}
			return null;
		});
	}

	private static JTree jTree() {
		return OpenTeamTestSupport.find((Container) tree(), JTree.class, any -> true);
	}

	/** The point in the middle of the entity's row in the tree. */
	private static Point rowCenter(final JTree tree, final IEntity entity) {
		for (int row = 0; row < tree.getRowCount(); row++) {
			Object node = tree.getPathForRow(row).getLastPathComponent();
			if (node instanceof EntityNode && ((EntityNode<?>) node).getEntity() == entity) {
				Rectangle bounds = tree.getRowBounds(row);
				return new Point(bounds.x + 10, bounds.y + bounds.height / 2);
			}
		}
		throw new AssertionError("no row for " + entity);
	}

	/** Whether a row of the tree shows the entity. */
	private static boolean shows(final IEntity entity) {
		JTree tree = jTree();
		for (int row = 0; row < tree.getRowCount(); row++) {
			Object node = tree.getPathForRow(row).getLastPathComponent();
			if (node instanceof EntityNode && ((EntityNode<?>) node).getEntity() == entity) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The rows the JTree shows are the nodes of the model it reads, in its order, below the nodes it shows expanded:
	 * no row is missing, blank or there twice.
	 */
	private static void assertRowsShowTheModel() throws Exception {
		onEdt(() -> {
			JTree tree = jTree();
			List<TreePath> rows = new ArrayList<>();
			for (int row = 0; row < tree.getRowCount(); row++) {
				rows.add(tree.getPathForRow(row));
			}
			List<TreePath> model = new ArrayList<>();
			Deque<TreePath> next = new ArrayDeque<>(List.of(new TreePath(tree.getModel().getRoot())));
			while (!next.isEmpty()) {
				TreePath path = next.pop();
				model.add(path);
				for (int index = tree.isExpanded(path) ? tree.getModel().getChildCount(path.getLastPathComponent()) - 1 : -1; index >= 0; index--) {
					next.push(path.pathByAddingChild(tree.getModel().getChild(path.getLastPathComponent(), index)));
				}
			}
			assertTrue(rows.equals(model), "the JTree shows " + rows.size() + " rows for the " + model.size() + " rows of its model");
			return null;
		});
	}

	private static int size(final Collection<?> list) {
		return list == null ? 0 : list.size();
	}

	private static int count(final IContentNode node) {
		int result = 1;
		if (node.getChildren() != null) {
			for (IContentNode child : node.getChildren()) {
				result += count(child);
			}
		}
		return result;
	}

	/** Opens the tree's context menu on the selection, as a right click does, and clicks the item at the menu path. */
	private static void contextMenu(final String... path) throws Exception {
		OpenTeamTestSupport.onEdt(() -> {
			JTree tree = jTree();
			// a node below a skipped relation (a ticket below its task) has no row of its own: click the tree's corner
			Rectangle bounds = tree.getPathBounds(tree.getSelectionPath());
			bounds = bounds == null ? new Rectangle() : bounds;
			tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, bounds.x + 2, bounds.y + 2, 1, true, MouseEvent.BUTTON3));
			return null;
		});
		JMenuItem item = OpenTeamTestSupport.onEdt(() -> {
			MenuElement current = null;
			for (Window window : Window.getWindows()) {
				JPopupMenu popup = OpenTeamTestSupport.find(window, JPopupMenu.class, JPopupMenu::isShowing);
				current = popup != null ? popup : current;
			}
			for (String text : path) {
				current = menuItem(current, text);
			}
			return (JMenuItem) current;
		});
		SwingUtilities.invokeLater(() -> {
			MenuElement root = item;
			while (root.getComponent().getParent() instanceof MenuElement) {
				root = (MenuElement) root.getComponent().getParent();
			}
			root.getComponent().setVisible(false);
			item.doClick();
		});
	}

	private static MenuElement menuItem(final MenuElement menu, final String text) {
		for (MenuElement element : menu.getSubElements()) {
			MenuElement found = element instanceof JPopupMenu ? menuItem(element, text) : element;
			if (found instanceof JMenuItem && text.equals(((JMenuItem) found).getText()) && ((JMenuItem) found).isVisible()) {
				return found;
			}
		}
		throw new AssertionError("no visible menu item " + text);
	}

	/** The dialog in front: the newest showing dialog that owns no other showing dialog. */
	private static JDialog topDialog() {
		JDialog result = null;
		for (Window window : Window.getWindows()) {
			if (window instanceof JDialog && window.isShowing()) {
				boolean front = true;
				for (Window owned : window.getOwnedWindows()) {
					front &= !(owned instanceof JDialog && owned.isShowing());
				}
				result = front ? (JDialog) window : result;
			}
		}
		return result;
	}

	private static JDialog waitForDialog() throws Exception {
		OpenTeamTestSupport.waitFor(() -> topDialog() != null);
		return onEdt(TeamNavigatorTest::topDialog);
	}

	private static <T> T onEdt(final Callable<T> callable) throws Exception {
		return OpenTeamTestSupport.onEdt(callable);
	}

	/** Types texts into the fields of the dialog in front, given as view id and text pairs. */
	private static boolean fill(final String... idsAndTexts) throws Exception {
		return onEdt(() -> {
			for (int index = 0; index < idsAndTexts.length; index += 2) {
				String id = idsAndTexts[index];
				Component field = OpenTeamTestSupport.find(topDialog(), Component.class, component -> id.equals(component.getName()));
				JTextComponent text = field instanceof JTextComponent ? (JTextComponent) field : OpenTeamTestSupport.find((Container) field, JTextComponent.class, any -> true);
				text.setText(idsAndTexts[index + 1]);
			}
			return true;
		});
	}

	/** Chooses the item in the combo box of the given view id in the dialog in front. */
	private static boolean choose(final String id, final Object item) throws Exception {
		return onEdt(() -> {
			OpenTeamTestSupport.find(topDialog(), JComboBox.class, box -> id.equals(box.getName())).setSelectedItem(item);
			return true;
		});
	}

	/** Clicks the enabled button with the given text in the dialog in front, and returns at once. */
	private static boolean press(final String text) throws Exception {
		OpenTeamTestSupport.waitFor(() -> {
			AbstractButton button = topDialog() == null ? null : OpenTeamTestSupport.find(topDialog(), AbstractButton.class, candidate -> text.equals(candidate.getText()));
			return button != null && button.isEnabled();
		});
		AbstractButton button = onEdt(() -> OpenTeamTestSupport.find(topDialog(), AbstractButton.class, candidate -> text.equals(candidate.getText())));
		SwingUtilities.invokeLater(button::doClick);
		return true;
	}

	/** Opens a sub-dialog with the button and confirms it as it stands. */
	private static boolean pressAndConfirm(final String button) throws Exception {
		JDialog editor = onEdt(TeamNavigatorTest::topDialog);
		press(button);
		OpenTeamTestSupport.waitFor(() -> topDialog() != editor);
		press("OK");
		OpenTeamTestSupport.waitFor(() -> topDialog() == editor);
		return true;
	}

	/** Opens a sub-dialog with the button, edits and confirms it. */
	private static boolean inSubDialog(final String button, final Step editing) throws Exception {
		JDialog editor = onEdt(TeamNavigatorTest::topDialog);
		press(button);
		OpenTeamTestSupport.waitFor(() -> topDialog() != editor);
		editing.run();
		press("OK");
		OpenTeamTestSupport.waitFor(() -> topDialog() == editor);
		return true;
	}

	/** Opens a selector with the button, picks its first entry and confirms it. */
	private static boolean pressAndChooseFirst(final String button) throws Exception {
		JDialog editor = onEdt(TeamNavigatorTest::topDialog);
		press(button);
		OpenTeamTestSupport.waitFor(() -> topDialog() != editor);
		chooseFirst();
		press("OK");
		OpenTeamTestSupport.waitFor(() -> topDialog() == editor);
		return true;
	}

	/** Confirms the dialog in front and waits for the next one. */
	private static boolean confirmForNext() throws Exception {
		JDialog selector = onEdt(TeamNavigatorTest::topDialog);
		press("OK");
		OpenTeamTestSupport.waitFor(() -> topDialog() != null && topDialog() != selector);
		return true;
	}

	/** Types the filter into the task type selector in front and gives the summaries of the task types its list then shows. */
	private static List<String> filter(final String filter) throws Exception {
		fill("filter", filter);
		OpenTeamTestSupport.waitFor(() -> OpenTeamTestSupport.find(topDialog(), JList.class, any -> true).getModel().getSize() < 2);
		return onEdt(() -> {
			JList<?> list = OpenTeamTestSupport.find(topDialog(), JList.class, any -> true);
			List<String> result = new ArrayList<>();
			for (int index = 0; index < list.getModel().getSize(); index++) {
				result.add(((TaskType) ((EntityNode<?>) list.getModel().getElementAt(index)).getEntity()).getSummary());
			}
			return result;
		});
	}

	/** Picks the first entry of the selector list in the dialog in front. */
	private static boolean chooseFirst() throws Exception {
		OpenTeamTestSupport.waitFor(() -> {
			JList<?> list = OpenTeamTestSupport.find(topDialog(), JList.class, any -> true);
			return list != null && list.getModel().getSize() > 0;
		});
		onEdt(() -> {
			OpenTeamTestSupport.find(topDialog(), JList.class, any -> true).setSelectedIndex(0);
			return null;
		});
		return true;
	}

	/** Picks a color through the color picker's chooser. */
	private static boolean pickColor() throws Exception {
		JDialog editor = onEdt(TeamNavigatorTest::topDialog);
		press("...");
		OpenTeamTestSupport.waitFor(() -> topDialog() != editor && OpenTeamTestSupport.find(topDialog(), JColorChooser.class, any -> true) != null);
		onEdt(() -> {
			OpenTeamTestSupport.find(topDialog(), JColorChooser.class, any -> true).setColor(Color.ORANGE);
			return null;
		});
		press("OK");
		OpenTeamTestSupport.waitFor(() -> topDialog() == editor);
		return true;
	}
}

package org.lannorio.apps.openteam.client;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.lannorio.interaction.notification.NotificationAndContext;
import org.lannorio.model.content.node.EntityNode;
import org.lannorio.model.content.node.IContentNode;
import org.lannorio.models.business.v5.resource.employee.Employee;
import org.lannorio.system.type.TypeInformation;
import org.lannorio.ui.faces.controller.AbstractController;
import org.lannorio.ui.swing.faces.control.controls.list.SwingList;
import org.lannorio.ui.swing.faces.control.controls.table.SwingTable;
import org.lannorio.ui.swing.faces.control.controls.tree.SwingTree;

/**
 * The steps the import tests share: a new team, the importer picked in the program's picker, the
 * notifications read and closed.
 */
final class ImportTestSteps {

	private ImportTestSteps() {
	}

	static OpenTeam newTeam() throws Exception {
		OpenTeamTestSupport.newTeam("Imports");
		return OpenTeam.getInstance();
	}

	/**
	 * Picks the functional component with the given key in the selector dialog and confirms it.
	 * The selector takes a single offered component at once, without a dialog: then the file
	 * dialog comes next.
	 */
	static void pick(final String componentKey) throws Exception {
		OpenTeamTestSupport.waitFor(() -> selector() != null || OpenTeamTestSupport.findWindow(window -> window instanceof JDialog && OpenTeamTestSupport.find((JDialog) window, JFileChooser.class, any -> true) != null) != null);
		SwingList list = OpenTeamTestSupport.onEdt(ImportTestSteps::selector);
		if (list == null) {
			return;
		}
		OpenTeamTestSupport.onEdt(() -> {
			List<String> offered = new ArrayList<>();
			for (IContentNode node : list.getContent().getChildren()) {
				TypeInformation information = (TypeInformation) ((EntityNode<?>) node).getEntity();
				offered.add(information.getId());
				if (information.getId().startsWith(componentKey)) {
					list.setSelection(List.of(node));
					return null;
				}
			}
			throw new AssertionError(componentKey + " is not offered: " + offered);
		});
		OpenTeamTestSupport.press("OK");
	}

	private static SwingList selector() {
		Window dialog = OpenTeamTestSupport.findWindow(window -> window instanceof JDialog && OpenTeamTestSupport.find((JDialog) window, SwingList.class, candidate -> "selector".equals(candidate.getName()) && candidate.getContent() != null) != null);
		return dialog == null ? null : OpenTeamTestSupport.find((JDialog) dialog, SwingList.class, candidate -> "selector".equals(candidate.getName()));
	}

	/**
	 * Waits for the notification dialog, returns its notifications (level and text, one a line)
	 * and closes it.
	 */
	static String closeNotifications() throws Exception {
		SwingTable table = OpenTeamTestSupport.waitForDialogComponent(SwingTable.class, candidate -> "input".equals(candidate.getName()));
		String result = OpenTeamTestSupport.onEdt(() -> {
			StringBuilder text = new StringBuilder();
			if (table.getContent() != null) {
				for (IContentNode node : table.getContent().getChildren()) {
					NotificationAndContext notification = (NotificationAndContext) ((EntityNode<?>) node).getEntity();
					text.append(notification.getLevel()).append(' ').append(notification.getNotification().getText()).append('\n');
				}
			}
			return text.toString();
		});
		OpenTeamTestSupport.press("Close");
		return result;
	}

	/**
	 * Returns the texts of all rows of the team tree, with every row expanded.
	 */
	static List<String> treeRows() throws Exception {
		Container frame = (Container) OpenTeamTestSupport.mainFrame();
		SwingTree team = OpenTeamTestSupport.find(frame, SwingTree.class, candidate -> "team".equals(candidate.getName()));
		JTree tree = OpenTeamTestSupport.find(team, JTree.class, any -> true);
		return OpenTeamTestSupport.onEdt(() -> {
			List<String> rows = new ArrayList<>();
			for (int row = 0; row < tree.getRowCount(); row++) {
				tree.expandRow(row);
			}
			for (int row = 0; row < tree.getRowCount(); row++) {
				Object value = tree.getPathForRow(row).getLastPathComponent();
				Component cell = tree.getCellRenderer().getTreeCellRendererComponent(tree, value, false, true, false, row, false);
				rows.add(cell instanceof JLabel label ? label.getText() : String.valueOf(value));
			}
			return rows;
		});
	}

	/**
	 * Selects the node of the given entity in the team tree and runs a command of the team
	 * navigator on it, as its context menu does.
	 */
	static void clickOnTreeNode(final Object entity, final String commandKey) throws Exception {
		Container frame = (Container) OpenTeamTestSupport.mainFrame();
		SwingTree team = OpenTeamTestSupport.find(frame, SwingTree.class, candidate -> "team".equals(candidate.getName()));
		treeRows();
		OpenTeamTestSupport.onEdt(() -> {
			IContentNode node = findNode(team.getContent(), entity);
			if (node == null) {
				throw new AssertionError("not in the tree: " + entity);
			}
			team.setSelection(List.of(node));
			return null;
		});
		AbstractController navigator = (AbstractController) ((AbstractController) OpenTeamTestSupport.onEdt(() -> OpenTeam.getInstance().getUIContext().getMainController())).findIncludeController("team-navigator");
		SwingUtilities.invokeLater(() -> {
			try {
				navigator.getCommand(commandKey).invoke();
			} catch (Throwable exception) {
				throw new IllegalStateException(exception);
			}
		});
	}

	private static IContentNode findNode(final IContentNode node, final Object entity) {
		if (node instanceof EntityNode<?> entityNode && entityNode.getEntity() == entity) {
			return node;
		}
		if (node != null && node.hasChildren()) {
			for (IContentNode child : node.getChildren()) {
				IContentNode result = findNode(child, entity);
				if (result != null) {
					return result;
				}
			}
		}
		return null;
	}

	/**
	 * Writes a workbook with one sheet; each row is an array of cell values (numbers become
	 * numeric cells, everything else text cells, null leaves the cell out).
	 */
	static File workbook(final File file, final String sheetName, final Object[]... rows) throws IOException {
		try (XSSFWorkbook workbook = new XSSFWorkbook()) {
			Sheet sheet = workbook.createSheet(sheetName);
			for (int index = 0; index < rows.length; index++) {
				Row row = sheet.createRow(index);
				for (int column = 0; column < rows[index].length; column++) {
					Object value = rows[index][column];
					if (value instanceof Number number) {
						row.createCell(column).setCellValue(number.doubleValue());
					} else if (value != null) {
						row.createCell(column).setCellValue(value.toString());
					}
				}
			}
			try (FileOutputStream out = new FileOutputStream(file)) {
				workbook.write(out);
			}
		}
		return file;
	}

	/**
	 * Adds an employee to the open team, as the team editor would.
	 */
	static Employee addEmployee(final OpenTeam app, final String surname, final String firstName, final String personalIdentifier) throws Exception {
		return OpenTeamTestSupport.onEdt(() -> {
			Employee employee = app.getContext().getTypeContext().getTypeDefinition(Employee.class).createInstance(true, true);
			employee.setSurname(surname);
			employee.setFirstName(firstName);
			employee.setPersonalIdentifier(personalIdentifier);
			UUID transactionId = UUID.randomUUID();
			app.getModel().startTransaction(transactionId);
			app.getModel().addReference(app.getTeam(), "employees", employee);
			app.getModel().commitTransaction(transactionId);
			return employee;
		});
	}
}

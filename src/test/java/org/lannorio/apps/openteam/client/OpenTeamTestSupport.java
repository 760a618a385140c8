package org.lannorio.apps.openteam.client;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.lannorio.apps.openteam.service.model.v10.team.Team;
import org.lannorio.model.content.repository.ContentState;

import com.sun.net.httpserver.HttpServer;

/**
 * Starts OpenTeam once per test run, as its main method does, and drives it as a user does: commands
 * run on the event thread, modal dialogs are answered from the test thread.
 */
public final class OpenTeamTestSupport {

	public static final long TIMEOUT_MILLIS = 30_000;

	private static OpenTeam app;

	private OpenTeamTestSupport() {
	}

	/**
	 * Starts the program in the working directory (the build's test-run folder), with the project's
	 * open-team.config beside it, and waits for the main window.
	 */
	public static synchronized OpenTeam start() throws Exception {
		if (app == null) {
			File config = new File(System.getProperty("basedir", "."), "open-team.config");
			if (config.isFile()) {
				Files.copy(config.toPath(), new File("open-team.config").toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
			OpenTeam.main(new String[0]);
			app = OpenTeam.getInstance();
			waitFor(() -> findWindow(window -> window == mainFrame()) != null);
		} else {
			dismissDialogs();
		}
		return app;
	}

	/**
	 * Starts the program and closes what an earlier test left open, unsaved.
	 */
	public static OpenTeam startWithoutContent() throws Exception {
		start();
		if (onEdt(() -> app.getModel().hasContent())) {
			ContentState state = onEdt(() -> app.getModelRepository().getContentState());
			click("close");
			if (state == ContentState.NewContent || state == ContentState.Modified) {
				answer(JOptionPane.NO_OPTION);
			}
			waitFor(() -> !app.getModel().hasContent());
		}
		return app;
	}

	/**
	 * Makes a new team with the command "create", declining to save the previous one (the question may come
	 * before and after the team editor), and names it in the team editor.
	 */
	public static Team newTeam(final String name) throws Exception {
		start();
		Team previous = onEdt(app::getTeam);
		click("create");
		Predicate<JTextComponent> nameField = field -> "name".equals(field.getName()) || "name".equals(field.getParent().getName());
		boolean named = false;
		for (long end = System.currentTimeMillis() + TIMEOUT_MILLIS; onEdt(() -> app.getTeam() == null || app.getTeam() == previous); Thread.sleep(50)) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("no new team");
			}
			if (onEdt(() -> findWindow(window -> window instanceof JDialog && find((JDialog) window, JOptionPane.class, any -> true) != null) != null)) {
				press("No");
			} else if (!named && onEdt(() -> findWindow(window -> window instanceof JDialog && find((JDialog) window, JTextComponent.class, nameField) != null) != null)) {
				JTextComponent field = waitForDialogComponent(JTextComponent.class, nameField);
				onEdt(() -> {
					field.setText(name);
					return null;
				});
				press("OK");
				named = true;
			}
		}
		return onEdt(app::getTeam);
	}

	/**
	 * Closes the dialogs a failed test left open, as a user's Escape would, until none shows.
	 */
	private static void dismissDialogs() throws Exception {
		for (int round = 0; round < 20; round++) {
			Thread.sleep(200);
			Window dialog = onEdt(() -> findWindow(window -> window instanceof JDialog));
			if (dialog == null) {
				return;
			}
			onEdt(() -> {
				dialog.dispose();
				return null;
			});
		}
	}

	public static Window mainFrame() {
		return (Window) app.getUIContext().getMainWindow();
	}

	/**
	 * Invokes a command by its key on the event thread and returns at once, like a menu click.
	 */
	public static void click(final String commandKey) {
		SwingUtilities.invokeLater(() -> {
			try {
				app.getCommand(commandKey).invoke();
			} catch (Throwable exception) {
				throw new IllegalStateException(exception);
			}
		});
	}

	/**
	 * Runs on the event thread and waits for the result.
	 */
	public static <T> T onEdt(final Callable<T> callable) throws Exception {
		AtomicReference<T> result = new AtomicReference<>();
		AtomicReference<Exception> failure = new AtomicReference<>();
		try {
			SwingUtilities.invokeAndWait(() -> {
				try {
					result.set(callable.call());
				} catch (Exception exception) {
					failure.set(exception);
				}
			});
		} catch (InvocationTargetException exception) {
			throw new IllegalStateException(exception.getCause());
		}
		if (failure.get() != null) {
			throw failure.get();
		}
		return result.get();
	}

	/**
	 * Waits until the event thread has handled everything queued so far, and then until the condition holds.
	 */
	public static void waitFor(final BooleanSupplier condition) throws Exception {
		long end = System.currentTimeMillis() + TIMEOUT_MILLIS;
		while (!onEdt(condition::getAsBoolean)) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("Timed out waiting");
			}
			Thread.sleep(50);
		}
	}

	public static Window findWindow(final Predicate<Window> filter) {
		for (Window window : Window.getWindows()) {
			if (window.isShowing() && filter.test(window)) {
				return window;
			}
		}
		return null;
	}

	public static <C extends Component> C find(final Container root, final Class<C> type, final Predicate<C> filter) {
		for (Component component : root.getComponents()) {
			if (type.isInstance(component) && filter.test(type.cast(component))) {
				return type.cast(component);
			}
			if (component instanceof Container) {
				C result = find((Container) component, type, filter);
				if (result != null) {
					return result;
				}
			}
		}
		return null;
	}

	/**
	 * Waits for a dialog holding a component of the given type, and returns that component.
	 */
	public static <C extends Component> C waitForDialogComponent(final Class<C> type, final Predicate<C> filter) throws Exception {
		AtomicReference<C> result = new AtomicReference<>();
		waitFor(() -> {
			Window dialog = findWindow(window -> (window instanceof JDialog) && find((JDialog) window, type, filter) != null);
			if (dialog != null) {
				result.set(find((JDialog) dialog, type, filter));
			}
			return result.get() != null;
		});
		return result.get();
	}

	/**
	 * Answers the next file dialog with the given file.
	 */
	public static void chooseFile(final File file) throws Exception {
		JFileChooser chooser = waitForDialogComponent(JFileChooser.class, any -> true);
		onEdt(() -> {
			chooser.setSelectedFile(file);
			chooser.approveSelection();
			return null;
		});
	}

	/**
	 * Presses the button with the given text in the next dialog that shows one.
	 */
	public static void press(final String buttonText) throws Exception {
		AbstractButton button = waitForDialogComponent(AbstractButton.class, candidate -> buttonText.equals(candidate.getText()) && candidate.isShowing());
		onEdt(() -> {
			button.doClick();
			return null;
		});
	}

	/**
	 * Answers the next option pane (a question or a message) with the option of the given index.
	 */
	public static void answer(final int optionIndex) throws Exception {
		JOptionPane pane = waitForDialogComponent(JOptionPane.class, any -> true);
		onEdt(() -> {
			Object[] options = pane.getOptions();
			pane.setValue(options == null ? Integer.valueOf(optionIndex) : options[optionIndex]);
			return null;
		});
	}

	/**
	 * Starts the collaboration-service stand-in (stubs/collaboration-service) on a free port and points the working
	 * directory's open-team.config at it. The program reads a provider's settings once, so a port an earlier test of
	 * this JVM has set there stays in use.
	 */
	public static HttpServer startStandIn(final File folder) throws Exception {
		Path config = Path.of("open-team.config");
		String settings = Files.readString(config);
		Matcher port = Pattern.compile("IP\\|find-teams\\|1\\.port=(\\d+)").matcher(settings);
		int free = port.find() && !"47811".equals(port.group(1)) ? Integer.parseInt(port.group(1)) : 0;
		// the stand-in is in the unnamed package, so it is started by name
		HttpServer server = (HttpServer) Class.forName("CollaborationServiceStub").getMethod("start", Path.class, int.class)
				.invoke(null, folder.toPath(), free);
		Files.writeString(config, settings.replaceAll("((?:find-teams|select-team|modify-service-model)\\|1\\.port=)\\d+", "$1" + server.getAddress().getPort()));
		return server;
	}

	public static File tempDir(final String name) throws IOException {
		return Files.createTempDirectory(new File(".").toPath().toAbsolutePath(), name).toFile();
	}
}

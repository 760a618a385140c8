package org.lannorio.ui.swing.faces.control;

import java.awt.Window;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JWindow;
import javax.swing.KeyStroke;

import org.lannorio.command.MissingCommandException;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.system.type.UnsupportedTypeException;
import org.lannorio.ui.faces.container.actions.CommandConsumeKey;
import org.lannorio.ui.faces.container.actions.ICommandTargetConsumeKey;
import org.lannorio.ui.swing.app.client.context.ISwingContext;
import org.lannorio.ui.swing.faces.command.SwingCommandWrapper;

/**
 * The class {@code SwingControlUtilities} is a utility class for actions that
 * are committed onto Swing controls.
 * 
 */
public final class SwingControlUtilities {

  /**
   * The class {@code SwingControlUtilities} cannot be instantiated.
   */
  @SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
  private SwingControlUtilities() {
    // This space is intentionally left blank.
  }

  /**
   * Activates a callback command to a given single control for a particular key
   * stroke.<br>
   * The callback command corresponds to a consumption of a key.
   * 
   * @param context
   *          The operating environment for the command. Cannot be {@code null}.
   * @param control
   *          The UI control to which the key stroke is bound.<br>
   *          Cannot be {@code null}.
   * @param keyCode
   *          The code of the key, as specified by {@code java.awt.event.KeyEvent}.
   * @param modifiers
   *          The modifiers of the key stroke, as specified by
   *          {@code java.awt.event.InputEvent}. The value 0 represents the
   *          absence of modifiers.
   * @param <C>
   *          The type of the {@code UiComponent}.
   *          
   * @see org.lannorio.ui.faces.container.actions.CommandConsumeKey
   * @see #activateKeyExpress(ISwingContext, Window, int, int)
   */
  @SuppressWarningsReason(reasons = Reason.Checkstyle_UncriticalFatalExceptionWithinUnreachableCode)
  public static <C extends JComponent & ICommandTargetConsumeKey> void
    activateKeyExpress(ISwingContext context, C control, int keyCode,
      int modifiers) {
    String actionKey;
    KeyEvent keyEvent;
    KeyStroke keyStroke;

    // The action key holds the key code and the modifiers, so bindings that differ only in
    // modifiers get separate action-map entries.
    actionKey = Integer.toString(keyCode) + "_" + Integer.toString(modifiers);
    // A stroke built from a key code has CHAR_UNDEFINED as its key char, and the event carries
    // that value.
    keyStroke = KeyStroke.getKeyStroke(keyCode, modifiers);
    // One event with timestamp 0 is built here and handed to the command for every activation of
    // this binding.
    keyEvent = new KeyEvent(control, KeyEvent.KEY_PRESSED, 0L, modifiers,
        keyCode, keyStroke.getKeyChar());
    // WHEN_ANCESTOR_OF_FOCUSED_COMPONENT fires while the control or any of its descendants has
    // focus.
    control.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(
        keyStroke, actionKey);
    try {
      control.getActionMap().put(actionKey, new SwingCommandWrapper(context,
          new CommandConsumeKey(context, control, keyEvent)));
    }
    catch (MissingCommandException exception) {
      // A MissingCommandException is rethrown unchecked as FatalException.
      throw new FatalException(exception);
    }
  }

  /**
   * Activates a callback command to a given single window for a particular key
   * stroke.<br>
   * The callback command corresponds to a consumption of a key.
   * 
   * @param context
   *          The operating environment for the command. Cannot be {@code null}.
   * @param window
   *          The window to which the key stroke is bound.<br>
   *          Cannot be {@code null}.
   * @param keyCode
   *          The code of the key, as specified by {@code java.awt.event.KeyEvent}.
   * @param modifiers
   *          The modifiers of the key stroke, as specified by
   *          {@code java.awt.event.InputEvent}. The value 0 represents the
   *          absence of modifiers.
   * @param <W>
   *          The type of the window.
   *          
   * @throws UnsupportedTypeException
   *           If the type of the {@code Window} provided as the {@code window}
   *           argument cannot be handled.
   * @see org.lannorio.ui.faces.container.actions.CommandConsumeKey
   * @see #activateKeyExpress(ISwingContext, JComponent, int, int)
   */
  @SuppressWarningsReason(reasons = Reason.Checkstyle_UncriticalFatalExceptionWithinUnreachableCode)
  public static <W extends Window & ICommandTargetConsumeKey> void
    activateKeyExpress(ISwingContext context, W window, int keyCode,
      int modifiers) {
    String actionKey;
    KeyEvent keyEvent;
    KeyStroke keyStroke;

    // The action key holds only the key code, so strokes that differ only in modifiers share one
    // action key.
    actionKey = Integer.toString(keyCode);
    keyStroke = KeyStroke.getKeyStroke(keyCode, modifiers);
    // One event with timestamp 0 is built here and handed to the command for every activation of
    // this binding.
    keyEvent = new KeyEvent(window, KeyEvent.KEY_PRESSED, 0L, modifiers,
        keyCode, keyStroke.getKeyChar());
    try {
      // Only these three Swing window types have a root pane to bind on. The binding uses
      // WHEN_IN_FOCUSED_WINDOW, so it fires whenever the window holds focus. Plain AWT windows
      // reach the final branch.
      if (window instanceof JDialog) {

        // ########################################################################
        // # For JDialog
        // ########################################################################
        ((JDialog) window).getRootPane().registerKeyboardAction(
            new SwingCommandWrapper(context,
                new CommandConsumeKey(context, window, keyEvent)), actionKey,
            keyStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
      }
      else if (window instanceof JFrame) {

        // ########################################################################
        // # For JFrame
        // ########################################################################
        ((JFrame) window).getRootPane().registerKeyboardAction(
            new SwingCommandWrapper(context,
                new CommandConsumeKey(context, window, keyEvent)), actionKey,
            keyStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
      }
      else if (window instanceof JWindow) {

        // ########################################################################
        // # For JWindow
        // ########################################################################
        ((JWindow) window).getRootPane().registerKeyboardAction(
            new SwingCommandWrapper(context,
                new CommandConsumeKey(context, window, keyEvent)), actionKey,
            keyStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
      }
      else {
        // Thrown outside the catch, so it reaches the caller unchanged.
        throw new UnsupportedTypeException(window.getClass());
      }
    }
    catch (MissingCommandException exception) {
      // A MissingCommandException is rethrown unchecked as FatalException.
      throw new FatalException(exception);
    }
  }

}
